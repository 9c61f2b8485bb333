/*
 * Organization contacts screen. initView titles the toolbar with whatever
 * BaseApplication.getString returns for key orgName, with an empty-string default. It also
 * registers a NIM contact event listener that opens UserProfileActivity with an extra argument of
 * 1 on avatar or item clicks. Unlike ContactsActivity, it sets no fragment customization.
 */
package com.netease.nim.demo.contact.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;

public class OrgContactsActivity extends BaseActivity {

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(BaseApplication.getString("orgName",""));
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Uses the same static registration as ContactsActivity and differs only in passing 1 to
        // UserProfileActivity.start. Long presses do nothing.
        NimUIKit.setContactEventListener(new ContactEventListener() {
            @Override
            public void onAvatarClick(Context context, String account) {
                UserProfileActivity.start(context, account,1);
            }

            @Override
            public void onItemClick(Context context, String account) {
                //好友列表点击进入个人详情页
                UserProfileActivity.start(context, account,1);
            }

            @Override
            public void onItemLongClick(Context context, String account) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_org_contacts;
    }

    /**
     * initData and onClick stay empty because no view here is given a click listener.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
