/*
 * Shows one review record, passed in through the launching Intent, as a read-only screen of
 * labelled rows with a back button. The @Bind fields are filled by the generated binder. initView
 * and initData both write into those fields, so they rely on binding having been done first.
 * initView sets the title and wires the back icon to this activity's onClick. initData copies each
 * VerifyItem field into its row, and uses the status value to choose labels and whether the remark
 * row is shown.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.VerifyItem;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.widget.TextItemView;

import java.util.Date;

public class VerifyResultActivity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView ivBack;

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.tiDate)
    TextItemView tiDate;

    @Bind(R.id.tiName)
    TextItemView tiName;

    @Bind(R.id.tiArea)
    TextItemView tiArea;

    @Bind(R.id.tiPhone)
    TextItemView tiPhone;

    @Bind(R.id.tiOrg)
    TextItemView tiOrg;

    @Bind(R.id.tiDepartment)
    TextItemView tiDepartment;

    @Bind(R.id.tiAccount)
    TextItemView tiAccount;

    @Bind(R.id.tiResult)
    TextItemView tiResult;

    @Bind(R.id.tiVerifyName)
    TextItemView tiVerifyName;

    @Bind(R.id.tiVevifyDate)
    TextItemView tiVevifyDate;

    @Bind(R.id.tiRemark)
    TextItemView tiRemark;

    /**
     * Set only in initData from the Intent extra. Every row's content is derived from it.
     */
    private VerifyItem verifyItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_result;
    }

    @Override
    public void initView() {
        tvTitle.setText("审核结果");
        ivBack.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The extra key must match the key used by the sender. If the Intent has no such extra,
        // verifyItem is null and the next line throws.
        this.verifyItem = (VerifyItem) getIntent().getSerializableExtra("verifyItem");
        // registerTime is passed to new Date(long), so it is read as milliseconds since the epoch
        // before StringUtils2 formats it.
        tiDate.setContent(StringUtils2.formatDate(new Date(verifyItem.registerTime)));
        tiName.setContent(verifyItem.fullName);
        tiArea.setContent(verifyItem.areaName);
        tiPhone.setContent(verifyItem.mobile);
        tiOrg.setContent(verifyItem.orgName);
        tiDepartment.setContent(verifyItem.deptName);
        // The account is built by joining two fields with a dot. For example, fullName "a" and
        // orgDomainName "b.c" give "a.b.c".
        tiAccount.setContent(verifyItem.fullName + "." + verifyItem.orgDomainName);
        // "03".equals is safe on null, so any status other than "03", including null, takes the
        // second label.
        tiResult.setContent("03".equals(verifyItem.status) ? "通过" : "拒绝");
        tiVerifyName.setContent(verifyItem.reviewFullNameRe);
        tiVevifyDate.setTitle("03".equals(verifyItem.status) ? "通过时间：" : "拒绝时间：");
        tiVevifyDate.setContent(StringUtils2.formatDate(new Date(verifyItem.reviewTime)));
        // The remark row is hidden only for status "03". Its content is still set in every case,
        // so the text is ready whichever way visibility goes.
        tiRemark.setVisibility("03".equals(verifyItem.status) ? View.GONE : View.VISIBLE);
        tiRemark.setContent(verifyItem.refuseReason);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
