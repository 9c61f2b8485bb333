/*
 * Base for screens that build themselves through overridable hooks and need a wait dialog.
 * onCreate sets the layout when getLayoutId is non-zero, binds ButterKnife fields, and then calls
 * the hooks in a fixed order. The class also acts as the click listener subclasses register and
 * implements WaitDialogView with one reused ProgressDialog. onDestroy dismisses that dialog and
 * unbinds the views.
 */
package cn.telvano.guide.redcloudsystem.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import cn.telvano.guide.redcloudsystem.callback.WaitDialogView;

/**
 * Activity 基类: sets the layout from getLayoutId, binds the views, then runs the hooks in the
 * order init, initView, initViews, initData.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, WaitDialogView {

    protected LayoutInflater inflater;
    private ProgressDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
        // Zero means "no layout". A subclass that keeps the default 0 gets no setContentView and
        // must set its content itself.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binding comes after setContentView so that the annotated views can be found.
        ButterKnife.bind(this);
        // init receives the saved state. The hooks after it run in order, so initData can rely on
        // views set up in initView or initViews.
        init(savedInstanceState);
        initView();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so that it does not outlive its window.
        hideWaitDialog();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void init(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public ProgressDialog showWaitDialog(int resId) {
        return showWaitDialog(getString(resId));
    }

    @Override
    public ProgressDialog showWaitDialog(String title) {
        // Created on first use and reused afterwards, so repeated calls only change the message.
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(this);
            // Back presses cannot dismiss it; it stays until hideWaitDialog is called.
            waitDialog.setCancelable(false);
        }
        waitDialog.setMessage(title);
        waitDialog.show();
        return waitDialog;
    }

    @Override
    public void hideWaitDialog() {
        // Safe to call when no dialog was ever shown or it is already hidden.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
