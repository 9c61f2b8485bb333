/*
 * Binds the views of AccountInfoDetailFragment's layout into its fields and releases them again.
 * bind looks up each required view in source by id, casts it to the field's type and assigns it
 * straight into the target's fields, so those fields cannot be private. Each lookup carries a
 * "field '…'" description, which ButterKnife uses in its error when the id is missing or the view
 * has another type. unbind nulls the same ten fields so the fragment no longer holds views after
 * it is torn down.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.RoundImageView;

/**
 * 账号Fragemnt视图绑定
 *
 */
public class AccountInfoDetailFragment$$ViewBinder<T extends AccountInfoDetailFragment>  implements ButterKnife.ViewBinder<T>{

    /**
     * findRequiredView fails for any absent id, so the layout must contain all ten ids; castView
     * then checks the view against the declared field type, for example RoundImageView for
     * iv_portrait.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.cancel = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.account_detail_cancel, "field 'cancel'"), R.id.account_detail_cancel, "field 'cancel'");
        target.ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
        target.portrait = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_portrait, "field 'portrait'"), R.id.iv_portrait, "field 'portrait'");
        target.nickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'nickName'"), R.id.tv_nick_name, "field 'nickName'");
        target.officeName  = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_office_name, "field 'officeName'"), R.id.tv_office_name, "field 'officeName'");
        target.mobileNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mobile_number, "field 'mobileNum'"), R.id.tv_mobile_number, "field 'mobileNum'");
        target.eMail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_email, "field 'eMail'"), R.id.tv_email, "field 'eMail'");
        target.address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_name, "field 'address'"), R.id.tv_address_name, "field 'address'");
        target.accountQrCode = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_account_qr_code, "field 'accountQrCode'"), R.id.rl_account_qr_code, "field 'accountQrCode'");
        target.emptyLayout = (EmptyLayout) finder.castView((View) finder.findRequiredView(source, R.id.accountinfo_empty_layout, "field 'emptyLayout'"), R.id.accountinfo_empty_layout, "field 'emptyLayout'");
    }

    /**
     * Must clear exactly the fields bind sets; a field added to bind but not here keeps its view
     * alive after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.cancel = null;
        target.ll = null;
        target.portrait = null;
        target.nickName = null;
        target.officeName = null;
        target.mobileNum = null;
        target.eMail = null;
        target.address = null;
        target.accountQrCode = null;
        target.emptyLayout = null;
    }
}
