/*
 * Builds a domain account from an optional personal name, a required organization name and a
 * suffix chosen in a bottom dialog, and returns it to the calling activity. initView prefills the
 * form with the values from the last successful submit. submitAccount joins the parts with dots,
 * saves them again and finishes with result code 100, carrying the account and a login type.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.util.ClearButtonHelper;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;

public class DomainAccountInputActivity extends BaseActivity {
    @Bind(R.id.person_domain_name)
    EditText personName;
    @Bind(R.id.org_domain_name)
    EditText orgName;
    @Bind(R.id.ivClearName)
    ImageView ivClearName;
    @Bind(R.id.ivClearDomain)
    ImageView ivClearDomain;
    @Bind(R.id.domain_suffix)
    LinearLayout domainSuffix;
    @Bind(R.id.domain_suffix_content)
    TextView suffixContent;
    @Bind(R.id.img_cancel)
    ImageView cancel;
    @Bind(R.id.submit)
    TextView submit;
    /**
     * Created anew by each showTypeDialog. The three dialog cases in onClick cancel it, and their
     * clicks come only from the dialog's own view, so it is assigned by then.
     */
    private AlertDialog typeDialog;
    private String savedPersonName;
    private String savedOrgName;
    private String savedSuffix;
    /**
     * Set by submitAccount: 4 when only the organization name is given, 3 when a personal name is
     * given too.
     */
    private int loginType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_domain_account_input;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        domainSuffix.setOnClickListener(this);
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
        ClearButtonHelper.attach(personName, ivClearName);
        ClearButtonHelper.attach(orgName, ivClearDomain);

        // Reads the values that submitAccount saved under these keys. Each one is copied into its
        // field only when it is not empty.
        savedPersonName = BaseApplication.getString("personDomainRecord", "");
        savedOrgName = BaseApplication.getString("orgNameRecord", "");
        savedSuffix = BaseApplication.getString("domainSuffixRecord", "");


        if (!StringUtils2.isEmpty(savedPersonName)) {
            personName.setText(savedPersonName);
        }
        if (!StringUtils2.isEmpty(savedOrgName)) {
            orgName.setText(savedOrgName);
        }
        if (!StringUtils2.isEmpty(savedSuffix)) {
            suffixContent.setText(savedSuffix);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.domain_suffix:
                showTypeDialog();
                break;
            // The suffix options live in the dialog's layout and reach this method through
            // bindTypeDialogClicks. Picking one shows its string resource as the suffix and closes
            // the dialog.
            case R.id.zhengwu:
                suffixContent.setText(getString(R.string.gov));
                typeDialog.cancel();
                break;
            case R.id.gongyi:
                suffixContent.setText(getString(R.string.org));
                typeDialog.cancel();
                break;
            case R.id.dialog_cancel:
                typeDialog.cancel();
                break;
            case R.id.img_cancel:
                finish();
                overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;
            case R.id.submit:
                submitAccount();
                break;
        }
    }

    private void bindTypeDialogClicks(View view) {
        view.findViewById(R.id.zhengwu).setOnClickListener(this);
        view.findViewById(R.id.gongyi).setOnClickListener(this);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(this);
    }

    private void showTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with no parent, because the dialog supplies the container through setView.
        View view = LayoutInflater.from(this).inflate(R.layout.domain_name_type_dialog, null);
        bindTypeDialogClicks(view);
        builder.setView(view);
        typeDialog = builder.create();
        typeDialog.setCanceledOnTouchOutside(true);
        Window window = typeDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Docked to the bottom of the screen with the dialog_style animations and a transparent
        // background. An alpha of 1.0 keeps the window fully opaque.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        window.setBackgroundDrawableResource(R.color.transparent);
        wl.alpha = 1.0f;
        window.setAttributes(wl);
        typeDialog.show();
    }

    private void submitAccount() {
        Intent data = new Intent();
        String name = personName.getText().toString().trim();
        String org = orgName.getText().toString().trim();
        String suffix = suffixContent.getText().toString();
        // The organization name is required, and leaving it empty only shows a toast and keeps the
        // screen open. For example, org "abc" with suffix S and no name gives "abc.S" with type 4,
        // and adding name "x" gives "x.abc.S" with type 3.
        if (!StringUtils2.isEmpty(org)) {
            loginType = 4;
            String domainName = org + "." + suffix;
            if (!StringUtils2.isEmpty(name)) {
                loginType = 3;
                domainName = name + "." + domainName;
            }

            data.putExtra("domainAccount", domainName);
            data.putExtra("loginType", loginType);
            // The trimmed name and organization and the suffix are saved only on a successful
            // submit, so the next visit is prefilled with them.
            BaseApplication.putString("personDomainRecord", name);
            BaseApplication.putString("orgNameRecord", org);
            BaseApplication.putString("domainSuffixRecord", suffix);
            // The caller must check for result code 100 before it reads the domainAccount and
            // loginType extras.
            setResult(100, data);
            finish();
        } else {
            ToastUtil.showText("中文域名不能为空!");
        }

    }

}
