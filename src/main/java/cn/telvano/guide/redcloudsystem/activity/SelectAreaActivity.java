/*
 * Lets the user pick an area by drilling down a hierarchy, one level per screen. Each screen takes
 * its parent area's level, name, id and code from the intent, then fetches and lists that parent's
 * child areas over HTTP. Tapping an item below level 3 opens another screen for that child.
 * Tapping a level-3 item, or the label showing the parent itself, stores the chosen id, code and
 * name through BaseApplication.putString and asks AppManager to finish SelectAreaActivity. The
 * HTTP callback fills areas and signals the main-thread handler with 0 for a list, 1 for an error
 * and 2 for no children.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.AreaAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.AreaResult;
import cn.telvano.guide.redcloudsystem.bean.AreaVo;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.manager.AppManager;
import cn.telvano.guide.redcloudsystem.util.LogUtil;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class SelectAreaActivity extends BaseActivity {

    private Gson gson = new Gson();
    private int level;
    private String areaName;
    private String areaId;
    private String areaCode;
    /**
     * Replaced by the HTTP callback thread before it sends message 0; the handler then reads it to
     * build the adapter.
     */
    private List<AreaVo> areas = new ArrayList<>();


    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.tvMyself)
    TextView tvMyself;

    @Bind(R.id.lv)
    ListView lv;

    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private AreaAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_select;
    }

    @Override
    public void initView() {
        // Registered so that the later AppManager.finishActivity(SelectAreaActivity.class) call
        // can reach this screen.
        AppManager.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);

        tvTitle.setText("选择地区");

        tvMyself.setOnClickListener(this);

        // Defaults to 1 when the extra is missing; loadAreas requests level + 1, so a screen
        // opened at level 1 lists level-2 areas.
        level = getIntent().getIntExtra("lvl", 1);
        areaName = getIntent().getStringExtra("name");
        areaId = getIntent().getStringExtra("areaid");
        areaCode = getIntent().getStringExtra("areacode");
        LogUtil.logInfo(level + "  " + areaName + "  " + areaId);

        tvMyself.setText(areaName);

        // Tapping the empty layout retries: with a network it shows the loading state and
        // refetches, and without one it only shows the network error and sends no request.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.loading));
                    loadAreas(areaId, level);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.network_error));
                }
            }
        });


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AreaVo area = (AreaVo) adapterView.getItemAtPosition(i);
                // Level 3 is the deepest pick: any other level opens a new screen with the tapped
                // area as its parent and records its name under lastlevelselectareaname.
                if(area.getLvl() != 3){
                    Intent intent = new Intent(SelectAreaActivity.this, SelectAreaActivity.class);
                    intent.putExtra("lvl", area.getLvl());
                    intent.putExtra("name", area.getName());
                    intent.putExtra("areaid", area.getId());
                    intent.putExtra("areacode", area.getCode());
                    BaseApplication.putString("lastlevelselectareaname", area.getName());
                    startActivity(intent);
                    overridePendingTransition(R.anim.page_in, R.anim.page_out);
                }else{
                    // A level-3 pick is final, so its id, code and name become the stored
                    // selection before the screens close.
                    BaseApplication.putString("selectareaid", area.getId());
                    BaseApplication.putString("selectareacode", area.getCode());
                    BaseApplication.putString("selectareaname", area.getName());
                    AppManager.getInstance().finishActivity(SelectAreaActivity.class);
                }

            }
        });
    }

    @Override
    public void initData() {
        // Clears the stored selection each time a screen loads, so leaving with back keeps it
        // cleared; only a level-3 tap or a tap on the parent label sets it again.
        BaseApplication.putString("selectareaid", "");
        BaseApplication.putString("selectareacode", "");
        BaseApplication.putString("selectareaname", "");
        loadAreas(areaId, level);
    }


    private void loadAreas(String areaId, int level) {
        // Locale.US keeps %d formatted with ASCII digits; the path ends with the parent id and the
        // child level, e.g. level 2 gives a final segment of 3.
        String url = String.format(Locale.US, "https://area-service.example/api/public/area/pid/%s/%d", areaId, level + 1);

        HttpClientHelper.getWithoutCache(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp background thread, so it reports only through the handler and
                // touches no views.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Only HTTP 200 with result code "1000" and a non-null list sends 0 (non-empty
                    // list) or 2 (empty list); any other status, code, null result or exception
                    // while reading or parsing sends 1.
                    if (response.code() == 200) {
                        String resultJson = response.body().string();
                        AreaResult result = gson.fromJson(resultJson, AreaResult.class);
                        if (result != null && result.code.equals("1000") && result.result != null) {
                            if (result.result.size() > 0) {
                                areas = result.result;
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        // In the success branch body().string() reads and closes the body, so only
                        // this branch closes it explicitly.
                        response.body().close();
                        handler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvMyself:
                // Selects the parent area this screen was opened for, and clears the name
                // remembered from an earlier drill-down tap.
                BaseApplication.putString("selectareaid", areaId);
                BaseApplication.putString("selectareaname", areaName);
                BaseApplication.putString("selectareacode", areaCode);
                BaseApplication.putString("lastlevelselectareaname", "");
                AppManager.getInstance().finishActivity(SelectAreaActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Created while the activity is constructed, so with no explicit Looper it is bound to the
     * main thread and runs the UI updates that the HTTP callback cannot.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The null checks skip UI work once the binder's unbind has cleared the view
                    // fields.
                    if (lv != null) {
                        emptyLayout.setVisibility(View.GONE);
                        adapter = new AreaAdapter(SelectAreaActivity.this, areas);
                        lv.setAdapter(adapter);
                    }
                    break;
                case 1:
                    if (emptyLayout != null) {
                        // Both branches show the error state; the message depends on whether a
                        // network is currently available, offering a reload when one is.
                        if (NetworkUtils.isNetworkAvailable()) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.reload));
                        } else {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.network_error));
                        }
                    }
                    break;
                case 2:
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.SEARCH_IDLE);
                        emptyLayout.setEnabled(false);
                    }
                    break;
            }
        }
    };
}
