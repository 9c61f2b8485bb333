/*
 * Picks a share target and returns it to the caller as a result Intent with two extras: data,
 * holding the chosen id, and type, 1 for a person and 2 for a group. initView binds the toolbar,
 * the list and two buttons. initData queries recent contacts and, when they arrive, fills the
 * list, and tapping a row finishes the screen. The buttons instead open the NIM contact selector
 * for a single buddy or team, and onActivityResult turns that pick into the same result shape.
 */
package com.netease.nim.demo.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;

import com.netease.nim.demo.main.adapter.ShareRecentAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class ShareRecentActivity extends BaseActivity {
    /**
     * Assigned in initView and read in the query callback, so initView must have run before the
     * recent-contacts result arrives.
     */
    ListView listView;
    TextView tvCreatNew;
    TextView tvCreatNewGroup;

    @Override
    public void initData() {
        // The query is asynchronous: the adapter and row click handler are installed only when
        // onResult runs.
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

                    @Override
                    public void onResult(int code, List<RecentContact> recents,
                                         Throwable e) {

                        ShareRecentAdapter shareRecentAdapter = new ShareRecentAdapter(ShareRecentActivity.this, recents);
                        listView.setAdapter(shareRecentAdapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                // The cast expects the adapter to hand back RecentContact items.
                                RecentContact item = (RecentContact) parent.getItemAtPosition(position);
                                intent.putExtra("data", item.getContactId());
                                // Same codes as onActivityResult: a P2P session gives 1 and any
                                // other session type gives 2, so tapping a team chat returns type
                                // 2.
                                intent.putExtra("type", item.getSessionType() == SessionTypeEnum.P2P ? 1 : 2);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        });
                    }
                });
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("选择");
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        listView = findViewById(R.id.contact_list_view);
        tvCreatNew = findViewById(R.id.tvCreatNew);
        tvCreatNewGroup = findViewById(R.id.tvCreatNewGroup);
        // Both buttons go to this activity's onClick, which tells them apart by view id.
        tvCreatNew.setOnClickListener(this);
        tvCreatNewGroup.setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves this screen open with no result set.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // The selector's picks arrive under RESULT_DATA. When CommonUtil.isEmpty reports none, the
        // screen also stays open.
        ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
        if (CommonUtil.isEmpty(selected)) {
            return;
        }

        // Request code 0 comes from the buddy picker and gives type 1, and code 1 comes from the
        // team picker and gives type 2. Only the first id is used, which matches maxSelectNum 1,
        // and other codes do nothing.
        switch (requestCode) {
            case 0:
                Intent intent = new Intent();
                intent.putExtra("data", selected.get(0));
                intent.putExtra("type", 1);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case 1:
                Intent intent1 = new Intent();
                intent1.putExtra("data", selected.get(0));
                intent1.putExtra("type", 2);
                setResult(Activity.RESULT_OK, intent1);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCreatNew:
                // Single-choice buddy picker started with request code 0, which onActivityResult
                // maps to type 1.
                ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                option.title = "选择好友";
                option.type = ContactSelectActivity.ContactSelectType.BUDDY;
                option.multi = false;
                option.maxSelectNum = 1;
                NimUIKit.startContactSelector(ShareRecentActivity.this, option, 0);
                break;
            case R.id.tvCreatNewGroup:
                // Single-choice team picker started with request code 1, which onActivityResult
                // maps to type 2.
                ContactSelectActivity.Option option1 = new ContactSelectActivity.Option();
                option1.title = "选择群组";
                option1.type = ContactSelectActivity.ContactSelectType.TEAM;
                option1.multi = false;
                option1.maxSelectNum = 1;
                NimUIKit.startContactSelector(ShareRecentActivity.this, option1, 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_recent;
    }


}
