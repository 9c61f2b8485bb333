package cn.telvano.guide.redcloudsystem.widget;

import android.app.Dialog;
import android.content.Context;

import cn.telvano.guide.redcloudsystem.R;

/**
 * A dialog without title bar or window background, so the content view set by the caller is all
 * that shows.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.alert_dialog);
    }
}
