/*
 * A full-screen comment-entry dialog: the layout is inflated in onCreateView, the views are looked
 * up and the window is stretched to full size in initViews, and setListeners then wires the two
 * buttons. The clear button closes the dialog. The submit button only validates the text and sets
 * a one-shot flag; later taps show a "please don't repeat" toast.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import cn.telvano.guide.redcloudsystem.R;

public class CustomDialogFragment extends DialogFragment {
    private Button btnClear;
    private Button btnSubmit;
    private CheckBox checkBox;
    private EditText etContent;
    /**
     * Starts false and is set to true on the first valid submit; nothing in this class sets it
     * back.
     */
    private boolean isSubmitting = false;

    private void initViews(View rootView) {
        checkBox = (CheckBox) rootView.findViewById(R.id.cbAnonymous);
        etContent = (EditText) rootView.findViewById(R.id.etContentDetail);
        btnClear = (Button) rootView.findViewById(R.id.btnClear);
        btnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
        // Focus goes to the text field so typing can start at once.
        etContent.requestFocus();
        // 获取Dialog的Window
        Window window = getDialog().getWindow();
        // 设置window的属性
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置Dialog在窗口中显示的位置
        getDialog().getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 使用ViewGroup.LayoutParams，以便Dialog 高度充满整个屏幕
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Changes to params take effect only once they are written back with setAttributes.
        window.setAttributes(params);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the buttons stay
        // visible above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void setListeners() {
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text needs at least two characters; with "a" (length 1) the length > 1 test
                // fails and the "content cannot be empty" toast is shown.
                if (etContent.getText().toString().length() > 1) {
                    if (!isSubmitting) {
                        isSubmitting = true;
                    } else {
                        Toast.makeText(getActivity(), "正在评论，请勿重复操作", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.edit_layout, null);
        // A ColorDrawable of 0 is fully transparent, which removes the default dialog frame
        // background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initViews(rootView);
        // This runs after initViews because the listeners are attached to the buttons that
        // initViews assigns.
        setListeners();
        return rootView;
    }
}
