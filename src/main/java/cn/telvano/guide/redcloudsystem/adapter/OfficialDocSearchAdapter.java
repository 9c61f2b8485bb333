/*
 * Shows official-document search results in a RecyclerView and lets each row open or download its
 * document file. onBindViewHolder fills a row from one SearchedResult, marks it downloaded when
 * the file already exists under the document directory's "1/" folder, and tags the progress view
 * with the file name. Tapping the open area passes a download URL, that name and the progress view
 * to toCheckAndDownFile, which opens a local copy or downloads one, reporting progress and showing
 * a success or retry dialog. Callbacks touch the progress view only while isBoundTo finds its tag
 * still equal to their file name, since rows are recycled.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;
import cn.telvano.guide.redcloudsystem.bean.SearchedResult;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.CustomDialog;
import cn.telvano.guide.redcloudsystem.util.FileNameUtils;
import cn.telvano.guide.redcloudsystem.util.FileOpener;
import cn.telvano.guide.redcloudsystem.util.FileUtils;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class OfficialDocSearchAdapter extends RecyclerView.Adapter<OfficialDocSearchAdapter.OfficialDocSearchViewHolder> {


    /**
     * Read by position on every bind; it may be null, which getItemCount reports as zero items.
     */
    private List<SearchedResult> list;

    private Context context;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public OfficialDocSearchAdapter(Context context, List<SearchedResult> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public OfficialDocSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.official_doc_search_item, parent, false);
        return new OfficialDocSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OfficialDocSearchViewHolder holder, final int position) {
        final SearchedResult result = list.get(position);
        String appName = result.getAppName();
        if (!StringUtils2.isEmpty(appName)) {
            // From API 24 the single-argument Html.fromHtml is deprecated, so the mode-taking
            // overload is used there; both parse the name's HTML markup into styled text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.docName.setText(Html.fromHtml(appName, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.docName.setText(Html.fromHtml(appName));
            }
        } else {
            // Clearing is needed because the holder may be recycled and still show a previous
            // row's name.
            holder.docName.setText("");
        }
        toCheckIsNull(holder.docId, result.getAppNumStr());
        // Rows flagged isSimple "1" show the simple remarks; any other value, including null,
        // shows the regular remarks.
        if ("1".equals(result.getIsSimple())) {
            toCheckIsNull(holder.remarks, result.getSimpleAppRemarks());
        } else {
            toCheckIsNull(holder.remarks, result.getRemarks());
        }
        String name = null;
        if (!StringUtils2.isEmpty(result.getFileName())) {
            name = FileNameUtils.getName(result.getFileName());
        } else {
            name = result.getFileName();
        }
        // This path must match the directory and name that toCheckAndDownFile downloads into, or
        // finished files would not show as downloaded on the next bind.
        String path = ConfigStore.docPath + "1/" + name;
        File file = new File(path);
        if (file.exists()) {
            holder.tvProgress.setVisibility(View.VISIBLE);
            holder.tvProgress.setText("已下载");
        } else {
            holder.tvProgress.setVisibility(View.GONE);
        }
        final String fileName = name;
        // The tag records which file this row currently stands for; download callbacks started
        // from an earlier binding check it so they stop writing into a row that now shows another
        // result.
        holder.tvProgress.setTag(fileName);
        holder.openDocu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download is addressed by file id, while the saved file is named from the
                // fileName captured above.
                String url = "https://files.example/api/z/file/download/" + result.getFileId();
                toCheckAndDownFile(url, fileName, holder.tvProgress);
            }
        });

    }


    @Override
    public int getItemCount() {
        if (list != null && list.size() > 0)
            return list.size();
        else
            return 0;
    }
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
    }

    //*****************view hold构造******************
    static class OfficialDocSearchViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.official_doc_name)
        TextView docName;
        @Bind(R.id.official_doc_identifier)
        TextView docId;

        @Bind(R.id.open_document)
        LinearLayout openDocu;
        @Bind(R.id.progress)
        TextView tvProgress;
        @Bind(R.id.official_doc_remarks)
        TextView remarks;

        public OfficialDocSearchViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @Bind fields through the matching view binder, and
            // onBindViewHolder relies on them being set right after construction.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Compares the view's current tag with a download's file name; a null name matches only an
     * untagged view, and calling equals on the name avoids dereferencing a null tag.
     */
    private boolean isBoundTo(TextView tv, String name) {
        return name == null ? tv.getTag() == null : name.equals(tv.getTag());
    }

    private void toCheckAndDownFile(final String url, final String name, final TextView tv) {
        String path = ConfigStore.docPath + "1/" + name;
        final File file = new File(path);
        // An existing local copy is opened directly, with no download and no progress display.
        if (FileUtils.isFileExist(file.getPath())) {
            FileOpener.openFile(context, file);
        } else {
            // This name stands for a result without a document, so a toast is shown instead of
            // requesting a download.
            if ("无".equals(name)) {
                ToastUtil.showText("暂无批文");
                return;
            }
            tv.setVisibility(View.VISIBLE);

            // FileCallBack saves the response into the same directory and name that
            // onBindViewHolder checks.
            HttpClientHelper.get(url, new FileCallBack(ConfigStore.docPath + "1/", name) {
                // Tracks whether the last progress report reached 100%, since onResponse alone
                // does not decide success here.
                private boolean finished = false;

                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);
                    // Recomputed on every report, so a later report below 100% clears it again; a
                    // negative progress never counts as finished.
                    finished = progress >= 0 && (int) (progress * 100) == 100;
                    if (!isBoundTo(tv, name)) {
                        return;
                    }
                    if (progress < 0) {
                        tv.setText("下载失败");
                    } else {
                        int proInt = (int) (progress * 100);
                        tv.setText(proInt + "%");
                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    try {
                        // The view is hidden only if it still belongs to this file, but the retry
                        // dialog appears either way.
                        if (isBoundTo(tv, name)) {
                            tv.setVisibility(View.GONE);
                        }
                        CustomDialog customDialog = new CustomDialog(context);
                        customDialog.setHeaderColor("#ffffff");
                        customDialog.setTitle(context.getString(R.string.download_failure));
                        customDialog.setIconVisible(true);
                        Drawable icFailure = context.getResources().getDrawable(R.mipmap.failure);
                        customDialog.setIconDrawable(icFailure);
                        customDialog.setPositiveButton(context.getString(R.string.try_again), new CustomDialog.OnOpenClickListener() {
                            @Override
                            public void onClick(CustomDialog customDialog) {
                                customDialog.dismiss();
                                // Any partial file is removed before retrying, otherwise
                                // toCheckAndDownFile would find it and open it instead of
                                // downloading again.
                                if (FileUtils.isFileExist(file.getPath())) {
                                    FileUtils.deleteFile(file.getPath());
                                }
                                customDialog.dismiss();
                                toCheckAndDownFile(url, name, tv);
                            }
                        }).show();
                    } catch (Exception e1) {
                        // Failures while building or showing the dialog are only printed, so the
                        // error callback itself does not throw.
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onResponse(File response, int id) {
                    onFileDownloaded(response, id);
                }

                public void onFileDownloaded(final File response, int id) {

                    // The download counts as complete only if the last reported progress reached
                    // 100%. Otherwise the file is deleted as partial. For example, a final 0.999
                    // counts as 99% and the file is removed.
                    if (finished) {
                        if (isBoundTo(tv, name)) {
                            tv.setText("已下载");
                        }
                        final CustomDialog customDialog = new CustomDialog(context);
                        customDialog.setHeaderColor("#ffffff");
                        customDialog.setTitle(context.getString(R.string.download_sucess));
                        customDialog.setIconVisible(true);
                        Drawable icSucess = context.getResources().getDrawable(R.mipmap.success);
                        customDialog.setIconDrawable(icSucess);
                        try {
                            customDialog.setPositiveButton(context.getString(R.string.open_doc), new CustomDialog.OnOpenClickListener() {
                                @Override
                                public void onClick(CustomDialog customDialog) {
                                    FileOpener.openFile(context, response);
                                    customDialog.dismiss();
                                }
                            }).setNegativeButton(context.getString(R.string.cancel), new CustomDialog.NegativeClickListener() {
                                @Override
                                public void onClick(CustomDialog customDialog) {
                                    customDialog.dismiss();
                                }
                            }).show();
                        }
                        catch (WindowManager.BadTokenException e) {
                            // 窗口已失效时忽略
                        }

                    } else {
                        response.delete();
                    }
                }
            });
        }
    }

    /**
     * 判断是否为Null
     */
    private void toCheckIsNull(TextView tv, String str) {
        // A null value shows a dash placeholder so a recycled row never keeps old text; other
        // values are parsed as HTML with the single-argument call.
        if (str == null) {
            tv.setText("---");
        } else {
            tv.setText(Html.fromHtml(str));
        }
    }
}
