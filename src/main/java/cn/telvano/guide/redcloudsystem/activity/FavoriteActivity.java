/*
 * Shows the stored user's favourite articles in a pull-to-refresh list, with paging, delete by
 * long press, and a layout for empty and error states. The network callbacks in loadData and
 * deleteCollection do not touch views. They only post message codes to handler, which does the
 * view work on the thread that created it. loadMode records whether the pending request is the
 * first load, a refresh or a page append, and updateList and completeLoading branch on it.
 * loadedArticles carries the newest page from the callback to the handler, and articles is the
 * list the adapter shows.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.FavoriteAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.FavoriteArticle;
import cn.telvano.guide.redcloudsystem.bean.FavoriteArticleResponse;
import cn.telvano.guide.redcloudsystem.bean.Status;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.widget.AVLoadingIndicatorView;
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 我的收藏
 */
public class FavoriteActivity extends BaseActivity {


    /**
     * Message codes for handler. They are a separate set from the load modes below, so EMPTY and
     * REFRESH both being 1 does not clash.
     */
    private static final int EMPTY = 1;
    private static final int ERROR = 3;
    private static final int RESULT = 2;
    private static final int NO_MORE = 4;
    private static final int DELETE_FAIL = 5;
    private static final int DELETE_SUCCESS = 6;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.rvFavorite)
    XRecyclerView rvFavorite;
    private FavoriteAdapter adapter;
    /**
     * Paging values placed in the request path. pageIndex starts at 0 and is changed by the
     * refresh, load-more and activity-result paths.
     */
    private int pageSize = 20;
    private int pageIndex = 0;
    /**
     * articles is handed to the adapter and changed in place. loadedArticles is replaced by each
     * non-empty response and copied into articles by updateList.
     */
    private ArrayList<FavoriteArticle> articles = new ArrayList<>();
    private ArrayList<FavoriteArticle> loadedArticles = new ArrayList<>();
    private Gson gson = new Gson();
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    //正在删除的文章id
    private String deletingId = null;
    //数据加载方式
    private int loadMode = 0;
    private static final int DEFAULT = 0;
    private static final int REFRESH = 1;
    private static final int MORE = 2;
    /**
     * Created while the activity is constructed, so codes posted from OkHttp callback threads are
     * handled on that thread. dispatchMessage is overridden directly, so every message goes
     * through this switch.
     */
    private Handler handler = new Handler() {

        public void dispatchMessage(Message msg) {

            switch (msg.what) {

                case DELETE_FAIL:
                    Toast.makeText(FavoriteActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    break;
                case DELETE_SUCCESS:
                    // Removes the first article whose id matches the id carried in msg.obj. If the
                    // list was reloaded and no item matches, nothing changes.
                    String deletedId = (String) msg.obj;
                    int removeIndex = -1;
                    if (adapter != null && articles != null) {
                        for (int i = 0; i < articles.size(); i++) {
                            if (deletedId.equals(articles.get(i).id)) {
                                removeIndex = i;
                                break;
                            }
                        }
                        if (removeIndex != -1) {
                            articles.remove(removeIndex);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // An empty page after the first one means the end of the list was reached, so the
                // list stops offering load-more.
                case NO_MORE:
                    if (rvFavorite != null) {
                        rvFavorite.setNoMore(true);
                    }
                    return;

                // The null checks skip view work for messages that arrive after the views were
                // unbound.
                case EMPTY:
                    if (rvFavorite != null) {
                        completeLoading();
                    }
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.data_empty));
                    }
                    return;

                case RESULT:
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        updateList();
                    }
                    return;

                // Both branches set the same error type and differ only in text: a reload prompt
                // when a network is available, the network-error text when none is.
                case ERROR:
                    if (rvFavorite != null) {
                        completeLoading();
                    }
                    if (emptyLayout != null) {
                        if (NetworkUtils.isNetworkAvailable()) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.reload));
                        } else {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.network_error));
                        }
                    }
                    return;

                default:
                    return;
            }
        }
    };

    /**
     * Asks the server to delete one favourite by id and reports back through handler. Only an HTTP
     * 200 whose Status code is "1000" counts as success. The id travels in msg.obj so the
     * DELETE_SUCCESS branch can find the row. Any other status, a parse error or a null code ends
     * in DELETE_FAIL.
     */
    private void deleteCollection(final String id) {

        HttpClientHelper.getWithoutCache(String.format("https://service.example/api/bdt/law/collection/%s/delete/", id), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(DELETE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    try {
                        String data = response.body().string();

                        Status status = gson.fromJson(data, Status.class);
                        if (status != null && status.code.equals("1000")) {
                            handler.obtainMessage(DELETE_SUCCESS, id).sendToTarget();
                        } else {
                            handler.sendEmptyMessage(DELETE_FAIL);
                        }
                    } catch (Exception e) {
                        handler.sendEmptyMessage(DELETE_FAIL);
                    }
                } else {
                    // The body is closed here because this path never reads it; on the 200 path,
                    // string() reads it and releases it.
                    response.body().close();
                    handler.sendEmptyMessage(DELETE_FAIL);
                }
            }
        });
    }

    /**
     * Ends whichever spinner the current loadMode started. DEFAULT has no spinner, so nothing is
     * called.
     */
    private void completeLoading() {
        if (loadMode == REFRESH) {
            rvFavorite.refreshComplete();
        } else if (loadMode == MORE) {
            rvFavorite.loadMoreComplete();
        }
    }

    /**
     * Applies loadedArticles to the screen. REFRESH replaces the list, MORE appends to it, and
     * DEFAULT copies it in and builds the adapter with its listeners. REFRESH and MORE call
     * notifyDataSetChanged on the adapter built by an earlier DEFAULT pass.
     */
    private void updateList() {

        switch (loadMode) {

            case REFRESH:
                articles.clear();
                articles.addAll(loadedArticles);
                adapter.notifyDataSetChanged();
                rvFavorite.refreshComplete();
                break;

            case MORE:
                articles.addAll(loadedArticles);
                adapter.notifyDataSetChanged();
                rvFavorite.loadMoreComplete();
                break;

            // A DEFAULT pass makes a new adapter each time, so a retry from the empty layout
            // replaces the old adapter and listeners.
            case DEFAULT:
                articles.clear();
                articles.addAll(loadedArticles);
                adapter = new FavoriteAdapter(articles);
                rvFavorite.setAdapter(adapter);
                adapter.setClickListener(new FavoriteAdapter.FavoriteClickListener() {
                    @Override
                    public void onItemClick(View view, FavoriteArticle article) {

                        MobclickAgent.onEvent(FavoriteActivity.this,"CollectionItem");
                        Intent intent = new Intent(FavoriteActivity.this, WebViewActivity.class);
                        intent.putExtra("title", article.contentTitle);
                        intent.putExtra("url", article.contentPath);
                        intent.putExtra("from", article.typeId);
                        startActivity(intent);
                    }
                });
                // A long press opens the delete dialog for that article's id.
                adapter.setLongClickListener(new FavoriteAdapter.FavoriteLongClickListener() {
                    @Override
                    public void onItemLongClick(View view, FavoriteArticle article) {

                        showDeleteDialog(article.id);
                        deletingId = article.id;
                    }
                });
                break;
        }

        // Any page with results turns load-more back on, undoing an earlier NO_MORE.
        if (rvFavorite != null) {
            rvFavorite.setNoMore(false);
        }
    }

    /**
     * The dialog lists one item. Tapping it sends the delete request with no further confirmation.
     */
    private void showDeleteDialog(final String id) {
        String[] strings = new String[]{"删除"};
        AlertDialog.Builder builder = new AlertDialog.Builder(FavoriteActivity.this);
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteCollection(id);
            }
        });
        builder.show();
    }

    /**
     * Requests one page of favourites for the stored userId, which is an empty string if none is
     * stored, with pageIndex and pageSize as the last path segments. For example, pageIndex 2 and
     * pageSize 20 end the path in /2/20. A non-empty result goes to RESULT. An empty list gives
     * NO_MORE when pageIndex is above 0 and EMPTY on the first page. A missing result, a parse
     * failure or a non-200 code also gives EMPTY; only a transport failure gives ERROR.
     */
    private void loadData() {

        HttpClientHelper.getWithoutCache("https://service.example/api/bdt/law/collection/" + BaseApplication.getString("userId", "") + "/" + pageIndex + "/" + pageSize, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {

                if (response.code() == 200) {
                    try {
                        String data = response.body().string();
                        FavoriteArticleResponse resp = gson.fromJson(data, FavoriteArticleResponse.class);

                        if (resp != null && resp.result != null) {
                            if (resp.result.size() > 0) {

                                // Written on the callback thread and read when the handler
                                // processes RESULT.
                                loadedArticles = resp.result;
                                handler.sendEmptyMessage(RESULT);
                            } else {

                                if(pageIndex>0){
                                    handler.sendEmptyMessage(NO_MORE);
                                }else{
                                    handler.sendEmptyMessage(EMPTY);
                                }

                            }
                        } else {
                            handler.sendEmptyMessage(EMPTY);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(EMPTY);
                    }
                } else {
                    response.body().close();
                    handler.sendEmptyMessage(EMPTY);
                }
            }
        });
    }

    @Override
    public void initData() {

        loadData();
    }

    @Override
    public void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("我的收藏");
        // The loading state stays until the first response replaces it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.loading));
        ivBack.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFavorite.setLayoutManager(layoutManager);
        rvFavorite.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL, R.drawable.commu_divider));
        rvFavorite.setRefreshProgressStyle(AVLoadingIndicatorView.BALL_CLIP_ROTATE_MULTIPLE);
        rvFavorite.setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER);
        rvFavorite.setArrowImageView(R.mipmap.pull_to_refresh_arrow);
        // Refresh restarts at page 0 and load-more moves on one page. After the first load, two
        // load-mores request pages 1 and 2, and a refresh goes back to 0.
        rvFavorite.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadMode = REFRESH;
                loadData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                loadMode = MORE;
                loadData();
            }
        });
        // A tap on the empty layout reloads with the current loadMode and pageIndex only when a
        // network is available; otherwise it keeps the network error shown.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.loading));
                    loadData();
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.network_error));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            pageIndex = 1;
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite;
    }
}
