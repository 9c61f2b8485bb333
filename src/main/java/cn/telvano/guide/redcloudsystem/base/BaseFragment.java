/*
 * Base fragment for the app's screens. It takes the host activity in onCreate and keeps the layout
 * inflater from onCreateView, so inflateView works only after both have run. Page start and end
 * are reported to the analytics agent in onResume and onPause. Wait-dialog calls are passed to the
 * host activity when it implements WaitDialogView. The empty hooks (initData, reloadData,
 * initView, onClick, onBackPressed and others) give subclasses fixed names to override.
 */
package cn.telvano.guide.redcloudsystem.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.data.ChannelData;
import cn.telvano.guide.redcloudsystem.callback.WaitDialogView;
import cn.telvano.guide.redcloudsystem.util.LogUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * Fragment 基类
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Null when the host is not an AppCompatActivity, because onCreate then only logs.
     */
    protected AppCompatActivity mActivity;

    // 布局管理器
    protected LayoutInflater mInflater;

    // 给这个布局用的ActionBar
    protected ActionBar mActionBar;

    // 加载更多 刷新
    public static final int STATE_NONE = 0;
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOADMORE = 2;
    public static final int STATE_NOMORE = 3;
    public static final int STATE_PRESSNONE = 4;
    /**
     * Static, so one paging state is shared by every fragment instance; it holds one of the five
     * STATE_ codes, 0 to 4.
     */
    public static int mState = STATE_NONE;// 查询下一页状态

    public AppContext getApplication() {
        return AppContext.getInstance();
    }

    /**
     * 点击事件的处理函数
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * 创建View
     *
     * @param inflater           布局管理者
     * @param container          容器
     * @param savedInstanceState 实例状态
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // The support Fragment default returns null, so subclasses must build and return their own
        // view; calling this super method still stores mInflater.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 毁灭
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 暂停
     */
    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timed since onResume; both calls use the same simple class name, so each
        // subclass is tracked as its own page.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * 继续
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reset to 1 on every resume of any subclass, overwriting whatever another screen left
        // there.
        ChannelData.selectedIndex = 1;
        //友盟页面统计
        MobclickAgent.onPageStart(getClass().getSimpleName());

    }

    protected void hideWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof WaitDialogView)
            ((WaitDialogView) activity).hideWaitDialog();
    }

    protected View inflateView(int resId) {
        // Needs mInflater, which is set only in onCreateView; the view is returned with no parent.
        return mInflater.inflate(resId, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取父Activity，赋值全局变量。
        if (getActivity() instanceof AppCompatActivity)
            mActivity = (AppCompatActivity) getActivity();
        else
            LogUtil.logDebug("There is some error! Activity is not subclass of AppCompatActivity!");
    }

    protected ProgressDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    protected int getLayoutId() {
        return 0;
    }

    protected ProgressDialog showWaitDialog(int resid) {
        FragmentActivity activity = getActivity();
        if (activity instanceof WaitDialogView) {
            WaitDialogView loading = (WaitDialogView) activity;
            return loading.showWaitDialog(resid);
        }
        // Null when the host activity does not implement WaitDialogView, so callers must check
        // before using the dialog.
        return null;
    }

    public void initData() {
    }

    public void reloadData() {
    }

    public void loadShareAreas() {
    }

    public void initView(View view) {
    }

    public void toCheckIsNull(TextView textView, String str) {
        // Null shows "---"; an empty string is not caught and shows as blank.
        if (str == null) {
            textView.setText("---");
        } else {
            textView.setText(str);
        }
    }

    protected ProgressDialog showWaitDialog(String message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof WaitDialogView) {
            WaitDialogView loading = (WaitDialogView) activity;
            return loading.showWaitDialog(message);
        }
        return null;
    }

    /**
     * 返回按键监听
     *
     * @return 是否处理了返回按键
     */
    public boolean onBackPressed() {
        return false;
    }
}
