/*
 * Shows the signed-in user's account details. onCreate reads the portrait URL from the arguments,
 * and onCreateView inflates and binds the views, then init loads the portrait with Glide,
 * registers the two click targets and requests the user record from the server. The EmptyLayout
 * shows loading until the reply either hides it and fills the five text fields or switches it to
 * no-data. Tapping the portrait row opens a full portrait view and the close icon finishes the
 * activity. Views are unbound in onDestroy, which nulls the bound fields.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.PortraitPhotoActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.UserInfoResponse;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 账号信息页
 */

public class AccountInfoDetailFragment extends BaseFragment {

    @Bind(R.id.account_detail_cancel)
    ImageView cancel; // 关闭

    @Bind(R.id.ll)
    LinearLayout ll;

    @Bind(R.id.iv_portrait)
    RoundImageView portrait; // 头像

    @Bind(R.id.tv_nick_name)
    TextView nickName; // 昵称

    @Bind(R.id.tv_office_name)
    TextView officeName; // 部门

    @Bind(R.id.tv_mobile_number)
    TextView mobileNum; // 手机号码

    @Bind(R.id.tv_email)
    TextView eMail; // 邮箱

    @Bind(R.id.tv_address_name)
    TextView address; // 地址

    @Bind(R.id.rl_account_qr_code)
    RelativeLayout accountQrCode; // 个人二维码

    @Bind(R.id.accountinfo_empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Read from the "portrait_photo" argument; stays null when there are no arguments, and is then
     * passed as null to Glide and PortraitPhotoActivity.
     */
    private String portraitUrl; // 头像Url

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(null != bundle){
            portraitUrl = bundle.getString("portrait_photo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = mInflater.inflate(R.layout.fragment_account_info_detial, container, false);
        // Must run before init, because loadPortrait, bindClickListeners and loadUserInfo all use
        // the bound fields and would find them null otherwise.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * The portrait and listeners are set up at once, while the text fields are filled later, when
     * the asynchronous user request answers.
     */
    public void init() {
        loadPortrait();
        bindClickListeners();
        loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll:
                // Opens the portrait viewer with the same URL used for the thumbnail.
                PortraitPhotoActivity.start(mActivity, portraitUrl);
                break;
            case R.id.account_detail_cancel: // 关闭-返回
                // Last case, so it needs no break; any other id is ignored.
                mActivity.finish();
        }
    }

    /**
     * 点击事件注册
     */
    private void bindClickListeners() {
        cancel.setOnClickListener(this);
        ll.setOnClickListener(this);
    }

    /**
     * 请求网络，加载头像
     */
    private void loadPortrait() {

        // No disk cache, so the portrait is fetched again on each open; a null or failing URL
        // shows the default portrait, both while loading and on error.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.portrait_default)
                .error(R.mipmap.portrait_default);
        RequestBuilder<Drawable> builder = Glide.with(mActivity).load(portraitUrl);
        builder.apply(options);
        builder.into(portrait);
    }

    private void loadUserInfo() {
        // Stored user id, defaulting to empty; an empty id yields a request path with an empty
        // segment, ".../users//r", which is expected to end in no-data.
        String userId = BaseApplication.getString("userId", "");

        // 2: 加载中, 3: 加载失败, 4: 隐藏
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        HttpClientHelper.get("https://service.example/api/sys/users/" + userId + "/r", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                // Checked because onDestroy unbinds the views and sets emptyLayout to null, and
                // the network reply can arrive after that.
                if (emptyLayout != null)
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    UserInfoResponse userInfoResponse = new Gson().fromJson(response, UserInfoResponse.class);
                    // A null parse result or a missing result object shows no-data; a malformed
                    // body makes Gson throw, and the catch below shows no-data as well.
                    if (userInfoResponse != null && userInfoResponse.result != null) {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        officeName.setText(valueOrNone(userInfoResponse.result.getOrgName())); // 部门信息
                        mobileNum.setText(valueOrNone(userInfoResponse.result.getMobile())); // 手机号码
                        address.setText(valueOrNone(userInfoResponse.result.getAreaName())); // 地址
                        nickName.setText(valueOrNone(userInfoResponse.result.getNickName())); // 昵称
                        eMail.setText(valueOrNone(userInfoResponse.result.getEmail())); // 电子邮箱

                    }else{
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (emptyLayout != null)
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                }
            }
        });
    }

    /**
     * 未填写时显示无
     */
    private String valueOrNone(String origin){
        // Returns "无" whenever StringUtils2.isEmpty reports the value as empty (for example null
        // or ""), so an unfilled field shows "无" rather than a blank.
        return StringUtils2.isEmpty(origin) ? "无" : origin;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the ViewBinder's unbind, nulling all ten bound view fields.
        ButterKnife.unbind(this);
    }

}
