/*
 * Shows one pending registration passed in through the launching intent and lets the reviewer
 * approve or reject it. initView reads the VerifyItem extra and keeps its id as text, and initData
 * copies the item into the text views, so initView has to run first. The pass and refuse buttons
 * open a confirmation popup through showPopup with action 1 or 0, and the popup's confirm button
 * calls submitVerify. submitVerify posts a JSON status update whose callbacks run on an OkHttp
 * worker thread and report back as handler messages: 0 for failure, 1 for success, which closes
 * the popup and finishes, and 2 for a server message.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.StatusObject;
import cn.telvano.guide.redcloudsystem.bean.UserExtEntity;
import cn.telvano.guide.redcloudsystem.bean.VerifyItem;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.util.ScreenUtil;
import cn.telvano.guide.redcloudsystem.util.LogUtil;
import cn.telvano.guide.redcloudsystem.widget.TextItemView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class VerifyActivity extends BaseActivity {

    /**
     * Filled by VerifyActivity$$ViewBinder from the matching ids and set back to null on unbind.
     */
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvOrg)
    TextView tvOrg;
    @Bind(R.id.tvDepartment)
    TextView tvDepartment;
    @Bind(R.id.btnPass)
    Button btnPass;
    @Bind(R.id.btnRefuse)
    Button btnRefuse;


    /**
     * The most recently shown confirmation popup; each showPopup call replaces it, and message 1
     * dismisses it.
     */
    private PopupWindow popupWindow;
    /**
     * Created on the thread that builds the activity, so the network callbacks send it messages
     * and leave the view and finish work to that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            // A result that arrives after the user has already left, for example with back during
            // the request, is dropped instead of touching a closing activity.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Message 0: the connectivity check only picks the wording, request failed versus
                // network fault.
                case 0:
                    if (NetworkUtils.isNetworkAvailable()) {
                        ToastUtil.showText("请求失败");
                    } else {
                        ToastUtil.showText("网络故障");
                    }
                    break;
                // Message 1: the server accepted the decision; the popup is dismissed before
                // finish so it does not stay shown after the activity closes.
                case 1:
                    dismissPopup();
                    finish();
                    overridePendingTransition(R.anim.page_in, R.anim.page_out);
                    break;
                // Message 2: msg.obj carries the server's msg text for any code other than 1000.
                case 2:
                    ToastUtil.showText((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Both are set from the intent in initView; verifyId is the item's id as text for the request
     * path.
     */
    private VerifyItem verifyItem;
    private String verifyId;
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * action 1 means approve and 0 means reject. Each call inflates a new view and builds a new
     * PopupWindow, filling it with the same item details shown on the page.
     */
    private void showPopup(final int action) {
        View contentView = View.inflate(this, R.layout.verify_popup, null);
        TextItemView tiDate = (TextItemView) contentView.findViewById(R.id.tiDate);
        TextItemView tiName = (TextItemView) contentView.findViewById(R.id.tiName);
        TextItemView tiArea = (TextItemView) contentView.findViewById(R.id.tiArea);
        TextItemView tiPhone = (TextItemView) contentView.findViewById(R.id.tiPhone);
        CheckBox cbAgree = (CheckBox) contentView.findViewById(R.id.cbAgree);
        // registerTime is passed to new Date, so it is taken as epoch milliseconds.
        tiDate.setContent(StringUtils2.formatDate(new Date(verifyItem.registerTime)));
        tiName.setContent(verifyItem.fullName);
        tiArea.setContent(verifyItem.areaName);
        tiPhone.setContent(verifyItem.mobile);
        final LinearLayout llCheck = (LinearLayout) contentView.findViewById(R.id.llCheck);
        final EditText etReason = (EditText) contentView.findViewById(R.id.etReason);
        final Button btnEnsure = (Button) contentView.findViewById(R.id.btnEnsure);

        // Reject shows the reason box instead of the agreement row, and confirm is enabled at once
        // with the refuse background; approve leaves confirm to the checkbox listener below.
        if (action == 0) {
            llCheck.setVisibility(View.GONE);
            etReason.setVisibility(View.VISIBLE);
            btnEnsure.setText("确认拒绝");
            btnEnsure.setEnabled(true);
            btnEnsure.setBackgroundResource(R.drawable.corner_bg_refuse);

        } else {
            etReason.setVisibility(View.GONE);
            llCheck.setVisibility(View.VISIBLE);
            btnEnsure.setText("确认通过");
        }
        //设置PopupWindow的View
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below Android O the popup wraps its content and is anchored at the bottom. From O on
            // it fills the screen and is placed from the top with a 44 dp offset, matching the two
            // showAtLocation branches further down.
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        //设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.dialog_style);
        // Focus goes to the reason field before showing; with a focusable popup and ADJUST_RESIZE,
        // the keyboard resizes the popup instead of covering the field.
        etReason.setFocusable(true);
        etReason.setFocusableInTouchMode(true);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        etReason.requestFocus();
        // Only reject toggles the soft keyboard, since only that mode shows a text field.
        if (action == 0) {
            ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        //显示PopupWindow
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The popup is anchored to the layout's activityRoot view.
            popupWindow.showAtLocation((View) findViewById(R.id.activityRoot), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            popupWindow.showAtLocation((View) findViewById(R.id.activityRoot), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, ScreenUtil.dpToPx(this, 44.0F));
        }
        // In approve mode confirm is enabled and green only while the agreement box is checked;
        // unchecking disables it and turns it gray.
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnEnsure.setEnabled(true);
                    btnEnsure.setBackgroundResource(R.drawable.corner_bg_green);
                } else {
                    btnEnsure.setEnabled(false);
                    btnEnsure.setBackgroundResource(R.drawable.corner_bg_gray);
                }
            }
        });
        // 1 submits approval with isCheck "1"; 0 submits rejection with the typed reason, which
        // can be an empty string.
        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action == 1) {
                    submitVerify(1, verifyId, "03", "1", null);
                } else {
                    submitVerify(0, verifyId, "02", null, etReason.getText().toString());
                }
            }
        });
    }

    /**
     * Only action picks the outcome: 1 sets status 03 plus isCheck, anything else sets 02 plus
     * refuseReason. The entity is wrapped under the key userExtEntity, so the body is
     * {"userExtEntity":{...}}, and Gson's default drops null fields such as refuseReason on
     * approve. The id fills the request path.
     */
    private void submitVerify(int action, String id, String status, String isCheck, String refuseReason) {
        UserExtEntity userExtEntity = new UserExtEntity();
        // 03 通过，02 拒绝
        if (action == 1) {
            userExtEntity.status = "03";
            userExtEntity.isCheck = isCheck;

        } else {
            userExtEntity.status = "02";
            userExtEntity.refuseReason = refuseReason;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userExtEntity", userExtEntity);
        final String url = String.format("https://app.example/api/sys/users/%s/u", id);

        // Both callbacks run off the main thread, so they only post messages to handler.
        HttpClientHelper.postJson(url, new Gson().toJson(map), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // HTTP 200 alone is not success: the JSON code must also equal 1000.
                if (response.code() == 200) {
                    String resultStr = response.body().string();
                    LogUtil.logInfo(resultStr);
                    StatusObject statusObject = new Gson().fromJson(resultStr, StatusObject.class);
                    // Calling equals on the literal means a null code does not throw and goes to
                    // the message-2 path.
                    if ("1000".equals(statusObject.code)) {
                        handler.sendEmptyMessage(1);
                    } else {
                        // Message.obtain takes a message from the shared pool instead of
                        // allocating one.
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = statusObject.msg;
                        handler.sendMessage(msg);
                    }
                } else {
                    // A non-200 body is closed unread to release the connection, then reported as
                    // a generic failure.
                    response.body().close();
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify;
    }

    @Override
    public void initData() {


        // Needs verifyItem from initView; a missing extra would throw here.
        tvDate.setText(StringUtils2.formatDate(new Date(verifyItem.registerTime)));

        tvName.setText(verifyItem.fullName);
        tvArea.setText(verifyItem.areaName);
        tvPhone.setText(verifyItem.mobile);
        tvOrg.setText(verifyItem.orgName);
        tvDepartment.setText(verifyItem.deptName);
    }

    @Override
    public void initView() {
        // The activity itself handles clicks for back, pass and refuse, and onClick tells them
        // apart by view id.
        tvTitle.setText("审核");
        ivBack.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        btnPass.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);
        // The extra is required: reading verifyItem.id throws if it is absent.
        verifyItem = (VerifyItem) getIntent().getSerializableExtra("verifyItem");
        verifyId = String.valueOf(verifyItem.id);
    }

    @Override
    public void onClick(View v) {
        // Back finishes with the same transition used after a successful submit; pass and refuse
        // open the popup in mode 1 or 0.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;
            case R.id.btnPass:
                showPopup(1);
                break;
            case R.id.btnRefuse:
                showPopup(0);
                break;
        }
    }

}
