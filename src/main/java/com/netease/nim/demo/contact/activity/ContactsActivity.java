/*
 * Contacts screen built on the NIM UI kit. initView gives the toolbar a title and an up arrow, and
 * registers a contact event listener that opens UserProfileActivity for avatar and item clicks. It
 * then customizes the ContactsFragment found in the layout so that its function rows come from
 * FuncViewHolder.FuncItem. The layout from getLayoutId must hold a toolbar and a fragment with id
 * contact_list_fragment, because both lookups are used directly.
 */
package com.netease.nim.demo.contact.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;

import com.netease.nim.demo.main.viewholder.FuncViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.ContactsFragment;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.List;

public class ContactsActivity extends BaseActivity{
    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("通讯录");
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // 定制化（个人名片跳转）
        NimUIKit.setContactEventListener(new ContactEventListener() {
            @Override
            public void onAvatarClick(Context context, String account) {
                UserProfileActivity.start(context, account);
            }

            @Override
            public void onItemClick(Context context, String account) {//好友列表点击进入个人详情页
                UserProfileActivity.start(context, account);
            }

            @Override
            public void onItemLongClick(Context context, String account) {

            }
        });
        ContactsFragment contactsFragment = (ContactsFragment) getSupportFragmentManager().findFragmentById(R.id.contact_list_fragment);
        // The cast expects the layout's fragment to be a ContactsFragment. Through these three
        // callbacks the fragment gets its function items, the holder class that draws them, and
        // the handler for a tap.
        contactsFragment.setContactsCustomization(new ContactsCustomization() {
            @Override
            public void onFuncItemClick(AbsContactItem contactItem) {
                // A tap on a function row is passed along with this activity as the context.
                FuncViewHolder.FuncItem.handle(ContactsActivity.this, contactItem);
            }

            @Override
            public List<AbsContactItem> onGetFuncItems() {
                return FuncViewHolder.FuncItem.provide();
            }

            @Override
            public Class<? extends AbsContactViewHolder<? extends AbsContactItem>> onGetFuncViewHolderClass() {
                return FuncViewHolder.class;
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    /**
     * initData and onClick stay empty because initView attaches no click listener to this
     * activity.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

}
