/*
 * Lists the app's past versions, fetched as JSON from a fixed version address, and opens a detail
 * screen for the tapped entry. `initData` puts `EmptyLayout` into its loading state and issues the
 * request. On success it hides `EmptyLayout` and fills the list from `getAndroid_history`. On
 * failure it shows the network-error state, and tapping that layout runs `initData` again. An item
 * tap passes the entry's version name, description and update plan to
 * `HistoryVersionUpdateDetail`.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.VersionAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.Android;
import cn.telvano.guide.redcloudsystem.bean.OAUpdate;
import cn.telvano.guide.redcloudsystem.bean.Update;
import cn.telvano.guide.redcloudsystem.callback.OAUpdateCallback;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

import java.util.List;

import okhttp3.Call;

public class HistoryVersionList extends BaseActivity {
    @Bind(R.id.cancel)
    ImageView cancel;
    @Bind(R.id.history_version_list)
    ListView listView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * This field is shared between the response callback, which sets it, and the item-click
     * listener, which indexes it by list position.
     */
    private List<Android> androidVersions;
    private Update update;

    @Override
    public void initView() {
        cancel.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The field stays null until a response arrives, so taps made before then do
                // nothing.
                if (androidVersions != null) {
                    Android android = androidVersions.get(position);
                    if (android != null) {
                        Intent intent = new Intent(HistoryVersionList.this, HistoryVersionUpdateDetail.class);
                        intent.putExtra("versionName", android.getVersionName());
                        intent.putExtra("description", android.getDescription());
                        intent.putExtra("versionUpdatePlan", android.getVersionUpdatePlan());
                        startActivity(intent);
                    }
                }
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        OAUpdateCallback oaUpdateCallback = new OAUpdateCallback() {
            @Override
            public void onResponse(OAUpdate response, int id) {
                // The layout is hidden first, so that the catch block below can switch it back to
                // the error state.
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    update = response.getUpdate();
                    // A response without a current Android entry leaves the list unchanged.
                    if (update != null && update.getAndroid() != null) {
                        androidVersions = update.getAndroid_history();
                        final VersionAdapter adapter = new VersionAdapter(HistoryVersionList.this, androidVersions);
                        listView.setAdapter(adapter);
                    }
                } catch (Exception ignored) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onError(Call call, Exception ignored, int id) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        };
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        HttpClientHelper.get("https://versions.example/app/version.json", oaUpdateCallback);

    }

    @Override
    public void onClick(View v) {
        if (v == cancel) finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_version_list;
    }

}
