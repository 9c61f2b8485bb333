/*
 * Connects each of the ten view fields of BindPhoneActivity to its view in the bound layout, and
 * on unbind sets the same ten fields back to null.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field uses the same two-step lookup: findRequiredView fails with an error naming the
     * field when the id is missing from source, and castView fails with the same description when
     * the view found is not of the field's type. A layout change therefore shows up at bind time
     * rather than as a later null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The first two lookups pass numeric ids instead of R.id constants; the finder treats them
        // like the rest.
        target.ivBack = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131296837, "field 'ivBack'"), 2131296837, "field 'ivBack'");
        target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, 2131297780, "field 'tvTitle'"), 2131297780, "field 'tvTitle'");
        target.phoneNumber = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'");
        target.checkCode = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.check_code, "field 'checkCode'"), R.id.check_code, "field 'checkCode'");
        target.getPhoneCheckCode = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.get_phone_check_code, "field 'getPhoneCheckCode'"), R.id.get_phone_check_code, "field 'getPhoneCheckCode'");
        target.tvVoiceCode = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvVoiceCode, "field 'tvVoiceCode'"), R.id.tvVoiceCode, "field 'tvVoiceCode'");
        target.ivClearPhoneNum = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_clear_phone_number, "field 'ivClearPhoneNum'"), R.id.img_clear_phone_number, "field 'ivClearPhoneNum'");
        target.ivClearCode = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivClearCode, "field 'ivClearCode'"), R.id.ivClearCode, "field 'ivClearCode'");
        target.ivStep = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivStep, "field 'ivStep'"), R.id.ivStep, "field 'ivStep'");
        target.btnBind = (Button)finder.castView((View)finder.findRequiredView(source, R.id.btnBind, "field 'btnBind'"), R.id.btnBind, "field 'btnBind'");
    }

    /**
     * Dropping the references lets the views be released with the layout; any code touching these
     * fields after unbind sees null.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.phoneNumber = null;
        target.checkCode = null;
        target.getPhoneCheckCode = null;
        target.tvVoiceCode = null;
        target.ivClearPhoneNum = null;
        target.ivClearCode = null;
        target.ivStep = null;
        target.btnBind = null;
    }
}
