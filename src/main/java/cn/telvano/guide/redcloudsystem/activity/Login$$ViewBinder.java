/*
 * Binds the Login activity's view fields to its layout and releases them again. bind looks up each
 * id in source through the Finder and casts the view into the matching field of target. unbind
 * clears the same eleven fields.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class Login$$ViewBinder<T extends Login> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error carrying the description string, such as "field
     * 'title'", if the id is not in the layout. Binding stops at the first missing view, so later
     * fields stay unset. castView converts the plain View to the field's declared type; for
     * example, R.id.phone_number becomes an AutoCompleteTextView for phoneNumber.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
        target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
        view = finder.findRequiredView(source, R.id.check_code, "field 'checkCode'");
        target.checkCode = finder.castView(view, R.id.check_code, "field 'checkCode'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'login'");
        target.login = finder.castView(view, R.id.btn_login, "field 'login'");
        view = finder.findRequiredView(source, R.id.tvWXLogin, "field 'tvWXLogin'");
        target.tvWXLogin = finder.castView(view, R.id.tvWXLogin, "field 'tvWXLogin'");
        view = finder.findRequiredView(source, R.id.get_phone_check_code, "field 'getPhoneCheckCode'");
        target.getPhoneCheckCode = finder.castView(view, R.id.get_phone_check_code, "field 'getPhoneCheckCode'");
        view = finder.findRequiredView(source, R.id.img_clear_phone_number, "field 'ivClearPhoneNum'");
        target.ivClearPhoneNum = finder.castView(view, R.id.img_clear_phone_number, "field 'ivClearPhoneNum'");
        view = finder.findRequiredView(source, R.id.ivClearCode, "field 'ivClearCode'");
        target.ivClearCode = finder.castView(view, R.id.ivClearCode, "field 'ivClearCode'");
        view = finder.findRequiredView(source, R.id.domain_phone_number_prompt, "field 'phoneNumberPrompt'");
        target.phoneNumberPrompt = finder.castView(view, R.id.domain_phone_number_prompt, "field 'phoneNumberPrompt'");
        view = finder.findRequiredView(source, R.id.phone_check_code_voice_prompt, "field 'textVoiceCheckCodePrompt'");
        target.textVoiceCheckCodePrompt = finder.castView(view, R.id.phone_check_code_voice_prompt, "field 'textVoiceCheckCodePrompt'");
        view = finder.findRequiredView(source, R.id.tvPrivateLaw, "field 'tvPrivateLaw'");
        target.tvPrivateLaw = finder.castView(view, R.id.tvPrivateLaw, "field 'tvPrivateLaw'");
    }

    /**
     * Sets to null exactly the fields that bind filled, so the activity holds no views after it is
     * torn down. PhoneCodeTimer checks getPhoneCheckCode for null because a tick or finish can
     * still arrive after this runs.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.phoneNumber = null;
        target.checkCode = null;
        target.login = null;
        target.tvWXLogin = null;
        target.getPhoneCheckCode = null;
        target.ivClearPhoneNum = null;
        target.ivClearCode = null;
        target.phoneNumberPrompt = null;
        target.textVoiceCheckCodePrompt = null;
        target.tvPrivateLaw = null;
    }
}
