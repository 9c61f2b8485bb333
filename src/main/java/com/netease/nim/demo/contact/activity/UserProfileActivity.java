package com.netease.nim.demo.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.base.BaseActivity;

/**
 * 个人资料: shows what is known of a contact tapped in a contact list.
 */
public class UserProfileActivity extends BaseActivity {

    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_FROM = "from";

    /**
     * Only source is 1, the organisation address book.
     */
    private static final int FROM_ORG_CONTACTS = 1;

    public static void start(Context context, String account) {
        start(context, account, 0);
    }

    /**
     * @param from 1 when account is an entry of the organisation address book (see
     *             OrgContactFragment): "--,userId,yunxinId" for a colleague with an IM account,
     *             "__,userId,orgName,mobile,email,fullName" for one without
     */
    public static void start(Context context, String account, int from) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle("个人资料");
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        int from = getIntent().getIntExtra(EXTRA_FROM, 0);
        TextView text = new TextView(this);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setText(from == FROM_ORG_CONTACTS ? describeOrgContact(account) : "账号：" + account);
        setContentView(text);
    }

    private static String describeOrgContact(String account) {
        String[] fields = account.split(",", -1);
        if ("__".equals(fields[0]) && fields.length >= 6) {
            return "姓名：" + fields[5] + "\n单位：" + fields[2] + "\n手机：" + fields[3] + "\n邮箱：" + fields[4];
        }
        if ("--".equals(fields[0]) && fields.length >= 3) {
            return "云信账号：" + fields[2];
        }
        return "账号：" + account;
    }
}
