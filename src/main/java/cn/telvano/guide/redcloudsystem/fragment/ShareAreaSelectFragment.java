/*
 * Lists the areas that share information with the user's area and lets the user pick one.
 * onCreateView inflates the layout once, wires the item click and calls loadShareAreas. That
 * method either fetches the list from a remote endpoint or shows an explanatory prompt. Each
 * outcome shows either the list or the prompt, not both. A tap stores the chosen area in
 * AppContext, sets a result on the host activity and closes the area screen.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.AreaActivity;
import cn.telvano.guide.redcloudsystem.adapter.AreaShareAdapter;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.AreaShare;
import cn.telvano.guide.redcloudsystem.bean.AreaShareVo;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.manager.AppManager;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ShareAreaSelectFragment extends BaseFragment {
    private View rootView;
    @Bind(R.id.lv_area_share)
    ListView shareAreaList;
    @Bind(R.id.rl_share_area_prompt)
    RelativeLayout rlSharePromptArea;
    @Bind(R.id.share_area_prompt)
    TextView sharePrompt;

    private void initListeners() {
        shareAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's AreaShare comes from the adapter. Its id, code, name and level
                // (as text) are saved to AppContext, and isShareArea is set to true.
                AreaShare areaShare = (AreaShare) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                AppContext.putString("areaId", areaShare.getId());
                AppContext.putString("areaCode", areaShare.getCode());
                AppContext.putString("areaName", areaShare.getName());
                AppContext.putString("areaLevel", areaShare.getLvl() + "");
                AppContext.putBoolean("isShareArea", true);
                // Result code 1 carries no extras. The selection is available only through the
                // values just stored.
                mActivity.setResult(1, intent);
                AppManager.getInstance().finishActivity(AreaActivity.class);
            }
        });
    }

    /**
     * 获取共享地区
     */
    @Override
    public void loadShareAreas() {
        // Sharing is possible only when the stored isPublic flag is 1. A missing value counts as
        // 0, which shows the explanatory prompt and sends no request.
        int isPublic = AppContext.getInt("isPublic", 0);
        if (isPublic == 1) {
            rlSharePromptArea.setVisibility(View.GONE);
            shareAreaList.setVisibility(View.VISIBLE);
            // The list is made visible before the request, so a successful reply only needs to
            // attach an adapter.
            HttpClientHelper.get("https://service.example/api/share/areas/list", new StringCallback() {

                public void handleResponse(String response, int id) {
                    // Parsing and adapter creation run inside one try block, so any exception,
                    // including one from a malformed body, falls back to the failure prompt.
                    try {
                        AreaShareVo areaShareVo = new Gson().fromJson(response,AreaShareVo.class);
                        // Code "1000" means success. Code "2000" shows the server's message as a
                        // toast, and any other code leaves the views as they are.
                        if (areaShareVo != null && areaShareVo.code.equals("1000")) {
                            List<AreaShare> areaShares = areaShareVo.result;
                            // An empty or absent list replaces the list with a prompt saying that
                            // no shared areas exist yet.
                            if (areaShares != null && areaShares.size() > 0) {
                                AreaShareAdapter areaAdapter = new AreaShareAdapter(mActivity, areaShares);
                                shareAreaList.setAdapter(areaAdapter);
                            } else {
                                rlSharePromptArea.setVisibility(View.VISIBLE);
                                sharePrompt.setText("          没有共享地区\n赶紧去电脑上申请共享吧！");
                                shareAreaList.setVisibility(View.GONE);
                            }
                        } else if (areaShareVo != null && areaShareVo.code.equals("2000")) {
                            ToastUtil.showText(areaShareVo.msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        rlSharePromptArea.setVisibility(View.VISIBLE);
                        sharePrompt.setText("获取共享地区失败，请稍后重试");
                        shareAreaList.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A transport failure shows the same failure prompt as a parsing error.
                    e.printStackTrace();
                    rlSharePromptArea.setVisibility(View.VISIBLE);
                    sharePrompt.setText("获取共享地区失败，请稍后重试");
                    shareAreaList.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(String response, int id) {
                    // Passes the body to handleResponse, which does all of the handling.
                    handleResponse(response, id);
                }
            });
        } else {
            rlSharePromptArea.setVisibility(View.VISIBLE);
            sharePrompt.setText("您所在的地区暂未出台信息公开办法，\n    还不能跟其他地区成为共享地区。");
            shareAreaList.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view, its listeners and the request are set up only once per instance. A reused view
        // is detached from its previous parent before it is returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_share_area_select, container, false);
            ButterKnife.bind(this, rootView);
            initListeners();
            loadShareAreas();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }
}
