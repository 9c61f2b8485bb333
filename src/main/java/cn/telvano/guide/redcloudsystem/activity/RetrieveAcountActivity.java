/*
 * Shows the accounts linked to a phone number and lets the user pick one before returning to
 * login. initView reads the phone number and account array from the intent. initData relies on
 * those values, fills the list and keeps the chosen entry in domainName. Confirming with a choice
 * closes every activity registered with AppManager and starts Login with the phone number and
 * account; without a choice it only shows a toast.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.AccountSelectAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.manager.AppManager;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;

/**
 * 账号找回：从手机号关联的账号中选择一个
 */

public class RetrieveAcountActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btnOK)
    Button btnOK;
    @Bind(R.id.lv)
    ListView lv;
    private AccountSelectAdapter accountAdapter;
    private String phoneNum;
    private String[] accounts;

    /**
     * Stays null until an item is tapped or there is exactly one account; the confirm button
     * checks it.
     */
    private String domainName;


    @Override
    public void initView() {
        // Registered so that finishAllActivity on confirm also closes this screen.
        AppManager.getInstance().addActivity(RetrieveAcountActivity.this);
        btnOK.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);

        tvTitle.setText("账号找回");

        phoneNum = getIntent().getStringExtra("phoneNum");
        accounts = getIntent().getStringArrayExtra("accounts");
    }

    @Override
    public void initData() {
        // A null or empty array leaves the list without an adapter, so confirm can only show the
        // toast.
        if ((accounts != null) && (accounts.length > 0)) {
            accountAdapter = new AccountSelectAdapter(RetrieveAcountActivity.this, accounts);
            // With one account, e.g. ["a"], that account is preselected and stored, so confirm
            // works without a tap.
            if (accounts.length == 1) {
                accountAdapter.selectItem(0);
                domainName = accounts[0];
            }
            lv.setAdapter(accountAdapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks the tapped row and redraws the list, then records that account as the
                    // one confirm will send.
                    accountAdapter.selectItem(position);
                    accountAdapter.notifyDataSetChanged();
                    domainName = accounts[position];
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;


            case R.id.btnOK: {
                if (!TextUtils.isEmpty(domainName)) {
                    AppManager.getInstance().finishAllActivity();
                    Intent intent = new Intent(RetrieveAcountActivity.this, Login.class);
                    intent.putExtra("phoneNum", phoneNum);
                    intent.putExtra("domainName", domainName);
                    startActivity(intent);
                } else {
                    ToastUtil.showText("请选择一个账号");
                }
                break;

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_retrieve;
    }
}
