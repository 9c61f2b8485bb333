/*
 * Runs the registration form for a new user. The area row opens SelectAreaActivity, and
 * onActivityResult reads the chosen area from BaseApplication storage. When the area changes,
 * loadOrgDomain fetches that area's organisation, fills the read-only org field and keeps its
 * domainName and orgId. The OK button validates the form, and registerUser posts one JSON body
 * built from user, ext and area entities. Both network callbacks report back only through the
 * handler's codes 1 to 6, so registration depends on an area pick and a successful org lookup
 * happening first.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.OrgDomainResponse;
import cn.telvano.guide.redcloudsystem.bean.StatusObject;
import cn.telvano.guide.redcloudsystem.bean.UserAreaEntity;
import cn.telvano.guide.redcloudsystem.bean.UserEntity;
import cn.telvano.guide.redcloudsystem.bean.UserExtEntity;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.manager.AppManager;
import cn.telvano.guide.redcloudsystem.util.ClearButtonHelper;
import cn.telvano.guide.redcloudsystem.util.LogUtil;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RegisterActivity extends BaseActivity {


    @Bind(R.id.btnOK)
    Button btnOK;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etArea)
    EditText etArea;
    @Bind(R.id.etOrg)
    EditText etOrg;
    @Bind(R.id.etDepartment)
    EditText etDepartment;
    @Bind(R.id.rlArea)
    RelativeLayout rlArea;
    @Bind(R.id.ivClearName)
    ImageView ivClearName;
    @Bind(R.id.ivClearDepartment)
    ImageView ivClearDepartment;

    private String areaId;
    private String areaCode;
    /**
     * Area id whose org lookup is current; it starts null, and loadOrgDomain discards replies for
     * any other id.
     */
    private String lastAreaId;
    private String phoneNum;
    /**
     * Name sent with the last register request, kept so that the success message can build the
     * full domain.
     */
    private String registeredName;

    private String domainName;//根据areaid获取到domainname

    private String orgId;//根据areaid获取到orgid

    /**
     * One Gson instance parses both responses and serialises the register body.
     */
    private Gson gson = new Gson();

    /**
     * Created on the main thread, so the network callbacks hand UI work to it by code: 1 failure,
     * 2 registered, 3 and 6 server message in obj, 4 org name in obj, 5 no org.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // A failed or non-200 call is reported as a network fault when no network is
                    // available, and as a server fault otherwise.
                    if (!NetworkUtils.isNetworkAvailable()) {//没网络
                        ToastUtil.showText("网络故障");
                    } else {//服务器故障
                        ToastUtil.showText("服务器故障");
                    }
                    break;
                case 2:
                    Intent intent=new Intent(RegisterActivity.this, RegisterDoneActivity.class);
                    intent.putExtra("phoneNum",phoneNum);
                    // The full domain is the name sent in the register request, a dot, then the
                    // domain from the area lookup. For example, "abc" and "d.gov" give "abc.d.gov".
                    intent.putExtra("domainName",registeredName+"."+domainName);
                    startActivity(intent);
                    break;
                case 3:
                    ToastUtil.showText((String) msg.obj);
                    break;
                case 4:
                    // The local copy and null check cover a message arriving after unbind has set
                    // the field to null.
                    EditText etOrg2 = etOrg;
                    if (etOrg2 != null) {
                        etOrg2.setText((String) msg.obj);
                    }
                    break;
                case 5:
                    ToastUtil.showText("没有默认部门");//该地区无可选部门
                    break;
                case 6:
                    // Concatenation shows the text "null" rather than passing a null message.
                    ToastUtil.showText(""+msg.obj);
                    break;


                default:
                    break;
            }
        }
    };

    /**
     * 根据区域（areaid）获取域信息（包含部门）
     */
    private void loadOrgDomain(final String areaid) {

        // The area id goes into the URL path; a transport failure reports code 1.
        HttpClientHelper.getWithoutCache(String.format("https://register.example/api/public/orginfos/bb/%s", areaid), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                int code = response.code();
                if (code == 200) {
                    String result = response.body().string();
                    LogUtil.logPair(getClass().getName(), result);
                    OrgDomainResponse datas = gson.fromJson(result, OrgDomainResponse.class);
                    // Success needs code "1000" and a non-null result list; any other body
                    // forwards the server's msg as code 6.
                    if ("1000".equals(datas.code) && datas.result != null) {
                        //请求成功返回
                        if (!areaid.equals(lastAreaId)) {
                            // The user picked another area while this request was running, so the
                            // reply is dropped and the org and orgId stay tied to the newest
                            // choice.
                            return;
                        }
                        if (datas.result.size() > 0) {
                            //获取到数据，这里我取第一个
                            Message message = Message.obtain();
                            // Only the first entry is used. domainName and orgId are written here
                            // on the callback's thread, and only the display name travels in the
                            // message.
                            message.what = 4;
                            domainName = datas.result.get(0).orgDomainName;
                            message.obj = datas.result.get(0).name;
                            orgId = datas.result.get(0).id;
                            handler.sendMessage(message);
                        } else {
                            //未找到默认部门,设置提示文字
                            handler.sendEmptyMessage(5);
                        }
                    } else {
                        Message m = Message.obtain();
                        m.what = 6;
                        m.obj = datas.msg;
                        handler.sendMessage(m);
                    }
                } else {
                    // The body is never read on this path, so it is closed here to release the
                    // response.
                    response.body().close();
                    handler.sendEmptyMessage(1);
                }
            }
        });


    }

    @Override
    public void initView() {
        // Registering with AppManager lets RegisterDoneActivity's finishAllActivity close this
        // screen too.
        AppManager.getInstance().addActivity(this);

        btnOK.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        // A null KeyListener blocks typing, so the org text can only come from the lookup.
        etOrg.setKeyListener(null);//设置部门不可编辑
        etArea.setOnClickListener(this);
        rlArea.setOnClickListener(this);

        // getStringExtra gives null if the caller passed no phone number, and that null is then
        // sent and forwarded as is.
        phoneNum=getIntent().getStringExtra("phoneNum");

        tvTitle.setText("用户注册");

        //清除按钮帮助类
        ClearButtonHelper.attach(etName, ivClearName);
        ClearButtonHelper.attach(etDepartment, ivClearDepartment);

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Neither requestCode nor resultCode is checked. The selection is re-read from storage
        // with "" as the default, so a cancelled picker leaves whatever was stored last.
        areaId = BaseApplication.getString("selectareaid", "");
        areaCode = BaseApplication.getString("selectareacode", "");


        String areaname = BaseApplication.getString("selectareaname", "");
        etArea.setText(areaname);
        LogUtil.logInfo(areaname);
        LogUtil.logInfo(areaId);

        // Example: on first return lastAreaId is null, so an empty stored id still enters. That
        // clears the org but sends no request, because the id is empty. Picking the same area
        // again skips both steps.
        if (!areaId.equals(lastAreaId)){
            lastAreaId=areaId;
            etOrg.setText("");//清空部门
            if (!TextUtils.isEmpty(lastAreaId)){
                loadOrgDomain(lastAreaId);//根据区域获取所属部门和域名信息
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.etArea:
            case R.id.rlArea:
                // Starts the picker from a fixed area id with its display name and level 0; the
                // result returns through onActivityResult.
                Intent intent = new Intent(this, SelectAreaActivity.class);
                intent.putExtra("areaid", "BF85D0CF07A31132E04011ACAA466294");
                intent.putExtra("name", "中央");
                intent.putExtra("lvl", 0);
                startActivityForResult(intent, 1);
                break;
            // Checks run in order and the first failure shows a toast and stops. The order is name
            // present, at most 10 chars, valid; then area; then org; then department present, at
            // most 30 chars, valid. An 11-character name stops at the length check.
            case R.id.btnOK:
                if (TextUtils.isEmpty(etName.getText().toString())){
                    Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if (etName.getText().toString().length()>10){
                    Toast.makeText(this, "姓名长度过长，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if (!StringUtils2.isValidText(etName.getText().toString())){
                    Toast.makeText(this, "姓名输入有误，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if (TextUtils.isEmpty(etArea.getText().toString())){
                    Toast.makeText(this, "地区不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if (TextUtils.isEmpty(etOrg.getText().toString())){
                    Toast.makeText(this, "部门不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if (TextUtils.isEmpty(etDepartment.getText().toString())){
                    Toast.makeText(this, "处（科）室不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if (etDepartment.getText().toString().length()>30){
                    Toast.makeText(this, "处（科）室名称过长，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if (!StringUtils2.isValidText(etDepartment.getText().toString())){
                    Toast.makeText(this, "处（科）室输入有误，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Area and org are sent as the stored areaCode and areaId and the looked-up orgId,
                // not as the field texts.
                registerUser(etName.getText().toString(), areaCode, areaId, orgId, etDepartment.getText().toString(),phoneNum);

                break;
            case R.id.ivBack:
                finish();
                break;
        }

    }






    /**
     * 注册用户
     */
    public void registerUser(String fullname, String areacode, String areaid, String orgunitid, String depts, String mobile) {
        // Stored before posting so that handler case 2 can build "name.domain" after success.
        registeredName = fullname;
        // The body has three keys: userEntity with the department, userExtEntity with mobile,
        // orgId and full name, and userAreaEntity with the area id and code.
        Map<String, Object> map = new HashMap<>();
        map.put("userEntity", new UserEntity(depts));

        UserExtEntity userExt = new UserExtEntity();
        userExt.mobile = mobile;

        userExt.orgId = orgunitid;
        userExt.fullName = fullname;
        map.put("userExtEntity", userExt);

        map.put("userAreaEntity", new UserAreaEntity(areaid, areacode));

        HttpClientHelper.postJson("https://register.example/api/public/users/c", gson.toJson(map), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                int code = response.code();
                // HTTP 200 with code "1000" sends 2. HTTP 200 with any other code sends 3 with the
                // server msg. A non-200 response or a transport failure sends 1.
                if (code == 200) {
                    String result = response.body().string();
                    LogUtil.logPair(getClass().getName(), result);
                    StatusObject status = gson.fromJson(result, StatusObject.class);
                    if ("1000".equals(status.code)) {
                        //注册成功
                        handler.sendEmptyMessage(2);
                    } else {
                        Message m = Message.obtain();
                        m.what = 3;
                        m.obj = status.msg;
                        handler.sendMessage(m);
                    }
                } else {
                    response.body().close();
                    handler.sendEmptyMessage(1);
                }
            }
        });

    }

}
