/*
 * Shows approval history records as a timeline in a RecyclerView and lets the user open a record's
 * approval document or its detail screen. onCreateViewHolder and onBindViewHolder hand off to
 * inflateViewHolder and bindHolder, and the view type from getItemViewType decides, in the holder
 * constructor, which timeline connector lines are hidden. Tapping the approval text asks the
 * server for the record's files and passes the first one to downloadDocument. downloadDocument
 * opens a copy already under ConfigStore.docPath plus "1/", or downloads it there while the row's
 * progress bar tracks it. Success and failure are reported through CustomDialog, and failure
 * offers a retry that deletes any partial file and starts again.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.ThreeDefInfoDetailActivity;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;
import cn.telvano.guide.redcloudsystem.bean.ApprovalHisResult;
import cn.telvano.guide.redcloudsystem.bean.Filelist;
import cn.telvano.guide.redcloudsystem.bean.OfsApproval;
import cn.telvano.guide.redcloudsystem.callback.ApprovalCallBack;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.CustomDialog;
import cn.telvano.guide.redcloudsystem.util.DateUtils;
import cn.telvano.guide.redcloudsystem.util.FileOpener;
import cn.telvano.guide.redcloudsystem.util.FileUtils;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.widget.NumberProgressBar;
import cn.telvano.guide.redcloudsystem.widget.TimeLineMarker;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class HisJunctureAdapter extends RecyclerView.Adapter<HisJunctureAdapter.HisJunctureViewHolder> {
    /**
     * One row per record, in list order; a position indexes straight into this list.
     */
    private List<ApprovalHisResult> approvalHistory;
    private Context context;
    /**
     * orgName, orgId and threeDefType are passed unchanged as extras when a record's detail screen
     * is opened.
     */
    private String orgName;
    private String orgId;
    private String threeDefType;
    private String source;

    public HisJunctureAdapter(Context context, List<ApprovalHisResult> approvalHis, String orgName, String orgId, String threeDefType, String source) {
        this.context = context;
        this.approvalHistory = approvalHis;
        this.orgName = orgName;
        this.orgId = orgId;
        this.threeDefType = threeDefType;
        this.source = source;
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
     * Resolves the name against the canonical download folder and accepts it only if the result
     * lies strictly inside that folder. For example "a.pdf" becomes <dir>/a.pdf and passes, while
     * "../a.pdf" resolves to the parent and fails. Appending File.separator stops a sibling such
     * as <dir>x from matching the prefix. A null name or an IOException also gives false.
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
     * The name check runs first, so neither the existence test nor the download uses a path
     * outside the folder. A file already on disk is opened with no request, which is why the retry
     * path deletes a partial file before calling back in.
     */
    private void downloadDocument(final String url, final Filelist fileInfo, final NumberProgressBar progressBar) {
        if (!isInsideFileDir(fileInfo.getFileName())) {
            ToastUtil.showText(context.getString(R.string.download_failure));
            return;
        }
        String filePath = ConfigStore.docPath + "1/" + fileInfo.getFileName();
        final File file = new File(filePath);
        if (FileUtils.isFileExist(file.getPath())) {
            FileOpener.openFile(context, file);
        } else {
            if (url.equals("无")){
                ToastUtil.showText("待部门提供!");
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            // FileCallBack saves into the same folder and name that the existence test used, so a
            // later call finds the file and opens it instead of downloading again.
            HttpClientHelper.get(url, new FileCallBack(ConfigStore.docPath + "1/", fileInfo.getFileName()) {
                @Override
                public void onResponse(final File response, int id) {
                    // The response comes once the whole file is saved, so the success dialog
                    // appears.
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                    final CustomDialog customDialog = new CustomDialog(context);
                    customDialog.setHeaderColor("#ffffff");
                    customDialog.setTitle(context.getString(R.string.download_sucess));
                    customDialog.setIconVisible(true);
                    customDialog.setIconDrawable(context.getResources().getDrawable(R.mipmap.success));
                    try {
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
                    } catch (WindowManager.BadTokenException e) {
                        // the window is already gone, so the dialog is not shown
                    }
                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);
                    // progress is a fraction: 0.457 gives (int) 45.7 = 45 on the bar, and 1.0
                    // gives 100.
                    progressBar.setProgress((int) (progress * 100));
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    progressBar.setVisibility(View.GONE);
                    final CustomDialog customDialog = new CustomDialog(context);
                    customDialog.setHeaderColor("#ffffff");
                    customDialog.setTitle(context.getString(R.string.download_failure));
                    customDialog.setIconVisible(true);
                    customDialog.setIconDrawable(context.getResources().getDrawable(R.mipmap.failure));
                    try {
                    customDialog.setPositiveButton(context.getString(R.string.try_again), new CustomDialog.OnOpenClickListener() {
                        @Override
                        public void onClick(CustomDialog dialog) {
                            // Removes whatever part of the file was written; otherwise the
                            // existence test in downloadDocument would open it instead of fetching
                            // again.
                            if (FileUtils.isFileExist(file.getPath())) {
                                FileUtils.deleteFile(file.getPath());
                            }
                            dialog.dismiss();
                            // Calling back in re-runs the name check and the existence test with
                            // the same url, file record and progress bar.
                            downloadDocument(url, fileInfo, progressBar);
                        }
                    }).show();
                    } catch (WindowManager.BadTokenException ex) {
                        // the window is already gone, so the dialog is not shown
                    }
                }
            });
        }
    }


    public HisJunctureViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_his_juncture, parent, false);
        return new HisJunctureViewHolder(view, viewType);
    }

    /**
     * Every record-dependent view state is set on each call, because RecyclerView reuses a holder
     * for other positions.
     */
    public void bindHolder(final HisJunctureViewHolder holder, int position) {
        final ApprovalHisResult history = approvalHistory.get(position);

        if (history.getAppDate() == null) {
            holder.mTxtDate.setText("---");
        } else {

            // appDate holds a number as text; Long.parseLong throws NumberFormatException for
            // anything that is not a whole number, and only null falls back to the placeholder.
            String newDate = DateUtils.formatDate("", Long.parseLong(history.getAppDate()));
            holder.mTxtDate.setText(newDate);
        }

        setTextOrDefault(holder.mTxtName, history.getAppName());

        // "1".equals keeps a null isSimple on the plain remarks branch instead of throwing.
        if ("1".equals(history.getIsSimple())) {
            setTextOrDefault(holder.mTxtDigest, history.getSimpleAppRemarks());
        } else {
            setTextOrDefault(holder.mTxtDigest, history.getRemarks());
        }
        // A new listener on each bind captures this row's record and holder, replacing the one set
        // for a previous position.
        holder.mTxtApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record id picks which approval is fetched, and only the first entry of its
                // file list is downloaded.
                HttpClientHelper.get("https://portal.example/api/ofs/bases/" + history.getId() + "/approvals", new ApprovalCallBack() {
                    @Override
                    public void onResponse(OfsApproval response, int id) {
                        // Responses with any other code are ignored.
                        if (response.getCode().equals("1000")) {
                            List<Filelist> fileList = response.getResult().getFilelist();
                            if (fileList != null && fileList.size() > 0) {
                                Filelist fileInfo = fileList.get(0);
                                String url = "https://portal.example/api/z/file/download/" + fileInfo.getId();
                                downloadDocument(url, fileInfo, holder.progressBar);
                            } else {
                                ToastUtil.showText("暂无批文");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });

            }
        });
        // Clearing the listener and restoring the colour saved at construction undoes what an
        // earlier record set on this reused view, before the branches below decide afresh.
        holder.mTxtThreequery.setOnClickListener(null);
        holder.mTxtThreequery.setTextColor(holder.defaultThreequeryColors);
        // A null isSimple or "1" greys the text and marks it not clickable, "2" opens the detail
        // screen, and any other value keeps the default colour with no listener.
        if (approvalHistory.get(position).getIsSimple() == null || approvalHistory.get(position).getIsSimple().equals("1")) {
            holder.mTxtThreequery.setClickable(false);
            holder.mTxtThreequery.setTextColor(Color.GRAY);
        } else if (approvalHistory.get(position).getIsSimple().equals("2")) {
            holder.mTxtThreequery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent detailInfoIntent = new Intent(context, ThreeDefInfoDetailActivity.class);
                    // The receiving activity reads these extras by key name, so renaming a key
                    // here breaks that link.
                    detailInfoIntent.putExtra("historyjuncture2threedefbaseinfbaseid", history.getId());
                    detailInfoIntent.putExtra("homepageofschange2historyjunctureorgname", orgName);
                    detailInfoIntent.putExtra("homepageofschange2historyjunctureorgid", orgId);
                    detailInfoIntent.putExtra("homepageofschange2threedeftype", threeDefType);
                    detailInfoIntent.putExtra("tag", "relaDocFromHis");
                    context.startActivity(detailInfoIntent);
                }
            });
        }
        // The expanded flag lives in this listener and starts as true on every bind, so the first
        // tap lifts the limit to 1000 lines, the next returns it to 6, and the two alternate after
        // that.
        holder.mTxtDigest.setOnClickListener(new View.OnClickListener() {
            boolean expanded = true;

            @Override
            public void onClick(View v) {
                if (expanded == true) {
                    holder.mTxtDigest.setMaxLines(1000);
                    expanded = false;
                } else if (expanded == false) {
                    holder.mTxtDigest.setMaxLines(6);
                    expanded = true;
                }

            }
        });


    }
    @Override
    public int getItemCount() {
        return approvalHistory == null ? 0 : approvalHistory.size();
    }
    @Override
    public int getItemViewType(int position) {
        // With three records maxPosition is 2, so position 0 gives 4, position 2 gives 8 and
        // position 1 gives 0; with one record maxPosition is 0 and the single row gives 16.
        // Separate types keep RecyclerView from reusing a holder whose marker was shaped for
        // another position.
        int maxPosition = approvalHistory.size() - 1;
        // 16: only item, 4: first item, 8: last item, 0: any other item
        return 0 == maxPosition ? 16 : (0 == position ? 4 : (maxPosition == position ? 8 : 0));

    }
    @Override
    public void onBindViewHolder(HisJunctureViewHolder holder, int position) {
        bindHolder(holder, position);
    }
    @Override
    public HisJunctureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    class HisJunctureViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_date)
        TextView mTxtDate;
        @Bind(R.id.item_approval_name)
        TextView mTxtName;
        @Bind(R.id.txt_approval_his_juncture)
        TextView mTxtApproval;
        @Bind(R.id.txt_threequery_his_juncture)
        TextView mTxtThreequery;
        @Bind(R.id.item_approval_digest)
        TextView mTxtDigest;
        @Bind(R.id.load_juncture_progressbar)
        NumberProgressBar progressBar;
        /**
         * Read in the constructor, before any bind greys the text, so bindHolder can restore the
         * layout's own colours.
         */
        ColorStateList defaultThreequeryColors;

        public HisJunctureViewHolder(View itemView, int type) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultThreequeryColors = mTxtThreequery.getTextColors();
            // Types 8 and 0 keep both connector lines as the layout provides them.
            TimeLineMarker timeLineMarker = (TimeLineMarker) itemView.findViewById(R.id.item_time_line_mark);
            // 16: only item, 4: first item
            if (type == 16) {
                timeLineMarker.setBeginLine(null);
                timeLineMarker.setEndLine(null);
            } else if (type == 4) {
                timeLineMarker.setBeginLine(null);
            }

        }

    }

}
