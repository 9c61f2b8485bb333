/*
 * Lists related approval documents in a RecyclerView, with a category heading on the first two
 * rows, and lets the user open or download each row's first attached file. bindHolder fills the
 * texts, tags the row's status view with the file name, and shows "已下载" when that file already
 * sits under ConfigStore.docPath plus "1/". Tapping checkDocument runs downloadDocument. Its
 * download callbacks compare that tag through isBoundTo before writing, so they do not write into
 * a view that has since been rebound to a different file name. A download counts as complete only
 * when the last reported progress reached 100%; otherwise the received file is deleted.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;
import cn.telvano.guide.redcloudsystem.bean.ApprovalListResult;
import cn.telvano.guide.redcloudsystem.bean.Filelist;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.CustomDialog;
import cn.telvano.guide.redcloudsystem.util.DateUtils;
import cn.telvano.guide.redcloudsystem.util.FileOpener;
import cn.telvano.guide.redcloudsystem.util.FileUtils;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class NewRelaOfficialDocAdapter extends RecyclerView.Adapter<NewRelaOfficialDocAdapter.RelaOfficialDocViewHolder> {
    /**
     * Must not be null, since getItemCount reads its size directly; a position indexes it one to
     * one.
     */
    private List<ApprovalListResult> docs;
    private Context context;
    private String title;

    public NewRelaOfficialDocAdapter(Context context, List<ApprovalListResult> docs, String title) {
        this.context = context;
        this.docs = docs;
        this.title = title;

    }

    /**
     * 设置TextView中的内容，如果为null显示占位符---
     */
    private void setTextOrDefault(TextView tv, String content) {

        if (content == null) {
            tv.setText("---");
        } else {
            tv.setText(content);
        }

    }

    /**
     * Accepts a name only if, once made canonical, it resolves strictly inside the download
     * folder; "../x" resolves outside and fails, and a null name or an IOException also gives
     * false.
     */
    private boolean isInsideFileDir(String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            File dir = new File(ConfigStore.docPath + "1/").getCanonicalFile();
            File target = new File(dir, fileName).getCanonicalFile();
            return target.getPath().startsWith(dir.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The status view's tag holds the file name of the row it currently shows, as set in
     * bindHolder; a null tag or another name gives false. The name is not null here, because
     * downloadDocument only starts a download after isInsideFileDir accepted it.
     */
    private boolean isBoundTo(TextView statusView, Filelist fileInfo) {
        return fileInfo.getFileName().equals(statusView.getTag());
    }

    /**
     * An existing local file is opened with no request; otherwise the status view is made visible
     * and the file is fetched into the checked folder under its own name.
     */
    private void downloadDocument(final String url, final Filelist fileInfo, final TextView statusView) {

        if (!isInsideFileDir(fileInfo.getFileName())) {
            ToastUtil.showText(context.getString(R.string.download_failure));
            return;
        }
        String filePath = ConfigStore.docPath + "1/" + fileInfo.getFileName();
        final File file = new File(filePath);
        if (FileUtils.isFileExist(file.getPath())) {
            FileOpener.openFile(context, file);
        } else {
            if (url.equals("无")) {

                ToastUtil.showText("暂无批文");
                return;
            }
            statusView.setVisibility(View.VISIBLE);
            HttpClientHelper.get(url, new FileCallBack(ConfigStore.docPath + "1/", fileInfo.getFileName()) {
                // Written by every inProgress call and read in onResponse, so it reflects only the
                // last progress report.
                private boolean finished = false;

                @Override
                public void onResponse(final File response, int id) {
                    // Completion is judged by the reported progress having reached 100%. Any other
                    // value means the transfer did not finish, so the received file is deleted
                    // rather than left to be opened later as a complete copy.
                    if (finished) {
                        // context must be an Activity for this cast; while that activity is
                        // finishing, no dialog is shown and the completed file stays on disk.
                        if (!((Activity) context).isFinishing()) {
                            if (isBoundTo(statusView, fileInfo)) {
                                statusView.setText("已下载");
                            }
                            final CustomDialog customDialog = new CustomDialog(context);
                            customDialog.setHeaderColor("#ffffff");
                            customDialog.setTitle(context.getString(R.string.download_sucess));
                            customDialog.setIconVisible(true);
                            customDialog.setIconDrawable(context.getResources().getDrawable(R.mipmap.success));
                            customDialog.setPositiveButton(context.getString(R.string.open_doc), new CustomDialog.OnOpenClickListener() {
                                @Override
                                public void onClick(CustomDialog dialog) {
                                    FileOpener.openFile(context, response);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(context.getString(R.string.cancel), new CustomDialog.NegativeClickListener() {
                                @Override
                                public void onClick(CustomDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }

                    } else {
                        response.delete();
                    }

                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);

                    // This is set before the binding check, so completion is tracked even after
                    // the row's view was reused. Worked values: 0.996 gives (int) 99.6 = 99, so
                    // false; 1.0 gives 100, so true; any negative progress gives false.
                    finished = progress >= 0f && (int) (progress * 100) == 100;
                    if (!isBoundTo(statusView, fileInfo)) {
                        return;
                    }
                    // Negative progress shows the failure text instead of a percentage; -1.0 would
                    // otherwise read as -100%.
                    if (progress < 0f) {
                        statusView.setText("下载失败");
                    } else {
                        statusView.setText((int) (progress * 100) + "%");
                    }


                }

                @Override
                public void onError(Call call, Exception e, int id) {

                    // The whole block is guarded, so a failure while building or showing the
                    // dialog, such as a window that is gone, is printed and dropped.
                    try {
                        if (isBoundTo(statusView, fileInfo)) {
                            statusView.setVisibility(View.GONE);
                        }
                        final CustomDialog customDialog = new CustomDialog(context);
                        customDialog.setHeaderColor("#ffffff");
                        customDialog.setTitle(context.getString(R.string.download_failure));
                        customDialog.setIconVisible(true);
                        customDialog.setIconDrawable(context.getResources().getDrawable(R.mipmap.failure));
                        customDialog.setPositiveButton(context.getString(R.string.try_again), new CustomDialog.OnOpenClickListener() {
                            @Override
                            public void onClick(CustomDialog dialog) {
                                dialog.dismiss();
                                // A partial file has to go, because downloadDocument opens any
                                // file it finds at this path instead of fetching it.
                                if (FileUtils.isFileExist(file.getPath())) {
                                    FileUtils.deleteFile(file.getPath());
                                }
                                dialog.dismiss();
                                // Retries with the same url, file record and status view,
                                // re-running the name check.
                                downloadDocument(url, fileInfo, statusView);
                            }
                        }).show();
                    } catch (Exception error) {
                        error.printStackTrace();
                    }


                }
            });
        }
    }


    public RelaOfficialDocViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_rela_official_doc_item, parent, false);
        return new RelaOfficialDocViewHolder(view);
    }

    public void bindHolder(final RelaOfficialDocViewHolder holder, int position) {
        final ApprovalListResult result = docs.get(position);

        // Headings depend only on position: rows 0 and 1 get their two labels and every later row
        // hides the heading, whatever the record holds.
        if (position == 0) {
            holder.categroyTitle.setVisibility(View.VISIBLE);
            holder.categroyTitle.setText("三定批文");
        } else if (position == 1) {
            holder.categroyTitle.setVisibility(View.VISIBLE);
            holder.categroyTitle.setText("其他相关批文");
        } else {
            holder.categroyTitle.setVisibility(View.GONE);

        }

        if (result.getAppDate() == null) {
            holder.docDate.setText("---");
        } else {
            // appDate is numeric text; Long.parseLong throws NumberFormatException on anything
            // else.
            String newDate = DateUtils.formatDate("", Long.parseLong(result.getAppDate()));
            holder.docDate.setText(newDate);
        }
        setTextOrDefault(holder.docName, result.getName());
        setTextOrDefault(holder.docNum, result.getAppNum());

        setTextOrDefault(holder.docOrg, result.getPayOrgName());
        if ("1".equals(result.getIsSimple())){
            setTextOrDefault(holder.docPrompt, result.getSimpleAppRemarks());
        }else{
            setTextOrDefault(holder.docPrompt, result.getRemarks());
        }


        // Hiding the status and clearing the tag before this record is examined means a view
        // reused from another row neither shows that row's text nor matches its running download.
        holder.tvProgress.setVisibility(View.GONE);
        holder.tvProgress.setTag(null);
        // The first file's name becomes the tag that isBoundTo compares; rows with no files keep a
        // null tag.
        if (result != null && result.getFilelist() != null && result.getFilelist().size() > 0) {
            String fileName = result.getFilelist().get(0).getFileName();
            holder.tvProgress.setTag(fileName);
            String filePath = ConfigStore.docPath + "1/" + fileName;
            final File file = new File(filePath);

            // Only existence is checked, so any file at this path counts as downloaded; deleting
            // incomplete responses keeps partial files from showing this state.
            if (file.exists()) {
                holder.tvProgress.setVisibility(View.VISIBLE);
                holder.tvProgress.setText("已下载");
            }
        }


        // The listener captures this row's record and holder, so a tap downloads the current
        // record's first file into the current status view.
        holder.checkDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Filelist> fileList = result.getFilelist();
                if (fileList != null && fileList.size() > 0) {
                    Filelist fileInfo = fileList.get(0);
                    String url = "https://portal.example/api/z/file/download/" + fileInfo.getId();
                    downloadDocument(url, fileInfo, holder.tvProgress);
                } else {
                    ToastUtil.showText("暂无批文");
                }

            }
        });
        // The flag lives in a new listener on every bind: the first tap allows 10 lines, the next
        // returns to 6, and so on.
        holder.docPrompt.setOnClickListener(new View.OnClickListener() {
            boolean expanded = true;

            @Override
            public void onClick(View v) {
                if (expanded == true) {
                    holder.docPrompt.setMaxLines(10);
                    expanded = false;
                } else if (expanded == false) {
                    holder.docPrompt.setMaxLines(6);
                    expanded = true;
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return docs.size();
    }

    @Override
    public void onBindViewHolder(RelaOfficialDocViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public RelaOfficialDocViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * tvProgress serves as the row's download status and carries the file name tag that isBoundTo
     * reads.
     */
    class RelaOfficialDocViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rela_official_doc_category)

        TextView categroyTitle;
        @Bind(R.id.tv_rela_official_doc_name)
        TextView docName;
        @Bind(R.id.tv_rela_official_doc_number)
        TextView docNum;
        @Bind(R.id.tv_rela_official_doc_date)
        TextView docDate;
        @Bind(R.id.tv_rela_official_doc_org)
        TextView docOrg;
        @Bind(R.id.checkDocument)
        LinearLayout checkDocument;
        @Bind(R.id.progress)
        TextView tvProgress;
        @Bind(R.id.tv_rela_official_doc_prompt)
        TextView docPrompt;


        public RelaOfficialDocViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
