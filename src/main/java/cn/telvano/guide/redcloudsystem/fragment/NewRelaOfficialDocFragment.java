/*
 * Shows official-document approvals for one organization or one base, and the "tag" extra of the
 * hosting activity's intent chooses which. onCreate reads the ids and the tag from that intent,
 * and onCreateView inflates and binds the layout. It then calls initViews to set up the list and
 * the loading/error overlay, and loadData to send the request. In list mode the results fill a
 * RecyclerView, with the redefined entry moved to the top. In detail mode the single approval
 * fills text views, and tapping the document text opens the first attached file, downloading it
 * first if no saved copy exists.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.NewRelaOfficialDocAdapter;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.ApprovalListResult;
import cn.telvano.guide.redcloudsystem.bean.Filelist;
import cn.telvano.guide.redcloudsystem.bean.OfsApproval;
import cn.telvano.guide.redcloudsystem.bean.OfsApprovalList;
import cn.telvano.guide.redcloudsystem.callback.ApprovalCallBack;
import cn.telvano.guide.redcloudsystem.callback.ApprovalListCallback;
import cn.telvano.guide.redcloudsystem.callback.OnItemClickListener;
import cn.telvano.guide.redcloudsystem.callback.OnItemLongClickListener;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.CustomDialog;
import cn.telvano.guide.redcloudsystem.util.DateUtils;
import cn.telvano.guide.redcloudsystem.util.FileOpener;
import cn.telvano.guide.redcloudsystem.util.FileUtils;
import cn.telvano.guide.redcloudsystem.util.ListDividerDecoration;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.NumberProgressBar;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewRelaOfficialDocFragment extends BaseFragment implements OnItemClickListener, OnItemLongClickListener {

    /**
     * Organization id used in the list request and handed to the adapter; it is read from the
     * intent only while still null.
     */
    private String orgId;
    private NewRelaOfficialDocAdapter adapter;
    /**
     * Selects the mode in loadData: "relaDocFromThreedef" gives the list, "relaDocFromHis" gives
     * the single-approval detail.
     */
    private String tag;
    /**
     * Base id that the detail-mode request is built from.
     */
    private String baseId;
    private View rootView;
    @Bind(R.id.recy_rela_official_doc)
    RecyclerView mRecy;
    @Bind(R.id.is_from_three_def)
    RelativeLayout isFromThreeDef;
    @Bind(R.id.is_from_history)
    LinearLayout isFromHistory;
    @Bind(R.id.txt_name_approval)
    TextView mTxtNameApproval;
    @Bind(R.id.txt_num_apprpval)
    TextView mTxtNumApprpval;
    @Bind(R.id.txt_date_apprpval)
    TextView mTxtDateApprpval;
    @Bind(R.id.txt_department_dispatch)
    TextView mTxtDepartmentDispatch;
    @Bind(R.id.txt_official_doc)
    TextView mTxtFfficialDoc;
    @Bind(R.id.txt_abstract)
    TextView mTxtAbstract;
    @Bind(R.id.load_assist_progressbar)
    NumberProgressBar numberProgressBar;
    /**
     * Raw result of the list request; the redefined element is removed from it in place, so after
     * a load it may hold one item fewer than the response.
     */
    private List<ApprovalListResult> approvalList;
    @Bind(R.id.empty_rela_official_doc)
    EmptyLayout emptyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An orgId that is already set is kept; only a null value is filled from the intent extra.
        if (orgId == null) {
            orgId = getActivity().getIntent().getStringExtra("homepageofschange2historyjunctureorgid");
        }
        // tag and baseId are re-read from the intent on every create.
        tag = getActivity().getIntent().getStringExtra("tag");
        baseId = getActivity().getIntent().getStringExtra("historyjuncture2threedefbaseinfbaseid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates through the base class's mInflater, not the inflater argument.
        rootView = mInflater.inflate(R.layout.fragment_rela_official_doc_new, container, false);
        // Binding has to come first, because initViews and loadData both use the bound fields.
        ButterKnife.bind(this, rootView);
        initViews();
        // A fresh request is sent every time the view is created.
        loadData();
        return rootView;
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Starts in the loading state, so the overlay covers the list until a response or an error
        // changes it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
        mRecy.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecy.setLayoutManager(linearLayoutManager);
        mRecy.addItemDecoration(new ListDividerDecoration(getActivity(), ListDividerDecoration.HORIZONTAL_DIVIDER, 2, getResources().getColor(R.color.white)));
        // A tap on the overlay is the retry path for every error and no-data state.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads only when the network is available; otherwise it shows the network-error
                // tip and sends no request.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
                    loadData();
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                }
            }
        });
    }

    /**
     * 查找isRedefined为1的元素
     *
     * @param approvals 集合
     * @return 该元素的下标，没有则返回-1
     */
    private int findRedefinedIndex(List<ApprovalListResult> approvals) {
        int resultIndex = -1;
        // Stops at the first match, so only the earliest "1" counts and null values are skipped;
        // for values [null, "0", "1", "1"] the result is 2.
        for (int i = 0; i < approvals.size(); i++) {
            String isRedefined = approvals.get(i).getIsRedefined();
            if (isRedefined != null && isRedefined.equals("1")) {
                resultIndex = i;
                break;
            }
        }
        return resultIndex;
    }

    /**
     * 加载批复数据
     */
    private void loadData() {
        // tag must be non-null here. Any value other than the two handled ones sends no request
        // and leaves the overlay in its loading state.
        if (tag.equals("relaDocFromThreedef")) {
            isFromHistory.setVisibility(View.GONE);
            isFromThreeDef.setVisibility(View.VISIBLE);
            // List mode shows the three-def header, hides the history block and asks for the
            // organization's approvals.
            HttpClientHelper.get("https://service.example/api/ofs/orgs/" + orgId + "/mainApprovals", new ApprovalListCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Callbacks can arrive after the fragment has been detached, and getString and
                    // the views need an attached fragment, so the handler returns early.
                    if (! isAdded())
                        return;

                    // Both branches set NETWORK_ERROR; they differ only in the message, a
                    // click-to-refresh hint or the no-network tip.
                    if (NetworkUtils.isNetworkAvailable()) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                    }
                }

                @Override
                public void onResponse(OfsApprovalList response, int id) {
                    if (! isAdded())
                        return;

                    // Only the code "1000" takes the success path; any other code shows the
                    // no-data state with its message.
                    if (response.getCode().equals("1000")) {
                        approvalList = response.getResult();
                        // A null or empty result shows NODATA without setting a message.
                        if (approvalList != null && approvalList.size() > 0) {
                            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            // 新建的集合，isRedefined为1的单独拿出来，放到第一位，其余按原顺序加入。
                            ArrayList<ApprovalListResult> newApprovalList = new ArrayList<>();
                            // Example: results A, B, C with B redefined give index 1, so the new
                            // list is B, A, C; with no match the order stays A, B, C.
                            int redefinedIndex = findRedefinedIndex(approvalList); // 获取isRedefined为1的index
                            if (redefinedIndex != -1) {
                                newApprovalList.add(approvalList.get(redefinedIndex));
                                // The element is copied before it is removed by index, so nothing
                                // is lost from the new list.
                                approvalList.remove(redefinedIndex);
                                newApprovalList.addAll(approvalList);
                            } else {
                                newApprovalList.addAll(approvalList);
                            }

                            // A new adapter is built on each successful load and replaces any
                            // earlier one.
                            adapter = new NewRelaOfficialDocAdapter(getActivity(), newApprovalList, orgId);
                            mRecy.setAdapter(adapter);
                        } else {
                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                        }

                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.no_data));
                    }
                }
            });
        } else if (tag.equals("relaDocFromHis")) {
            // Detail mode shows the history block, hides the three-def header and asks for the
            // base's single approval.
            isFromHistory.setVisibility(View.VISIBLE);
            isFromThreeDef.setVisibility(View.GONE);
            HttpClientHelper.get("https://service.example/api/ofs/bases/" + baseId + "/approvals", new ApprovalCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (! isAdded())
                        return;

                    if (NetworkUtils.isNetworkAvailable()) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                    }
                }

                @Override
                public void onResponse(final OfsApproval response, int id) {
                    // Hides the overlay and fills each detail field from the single result.
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    toCheckIsNull(mTxtNameApproval, response.getResult().getName());
                    toCheckIsNull(mTxtNumApprpval, response.getResult().getAppNum());
                    // The date string is parsed as a long and formatted by DateUtils with an empty
                    // first argument; a null date shows "---" instead.
                    if (response.getResult().getAppDate() == null) {
                        mTxtDateApprpval.setText("---");
                    } else {
                        String dateStr = DateUtils.formatDate("", Long.parseLong(response.getResult().getAppDate()));
                        mTxtDateApprpval.setText(dateStr);
                    }
                    toCheckIsNull(mTxtDepartmentDispatch, response.getResult().getPayOrgName());
                    toCheckIsNull(mTxtAbstract, response.getResult().getRemarks());
                    // The listener keeps this response, so every tap works on this result's first
                    // file.
                    mTxtFfficialDoc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Filelist> filelist = response.getResult().getFilelist();
                            // Only the first file is offered; a null or empty file list shows the
                            // toast instead.
                            if (filelist != null && filelist.size() > 0) {
                                Filelist f = filelist.get(0);
                                // The download address is built from the file's id.
                                String url = "https://service.example/api/z/file/download/" + f.getId();
                                downloadFile(url, f, numberProgressBar);
                            } else {
                                ToastUtil.showText("待部门提供！");
                            }
                        }
                    });
                }
            });
        }

    }

    /**
     * Opens the saved copy when one exists at the target path; otherwise it downloads to that path
     * and shows progress on the bar.
     */
    private void downloadFile(final String url, final Filelist myFile, final NumberProgressBar progressBar) {
        // Every document goes into the same "1/" folder under ConfigStore.docPath, so two files
        // with the same name share one path, and a later tap opens whichever was saved first.
        String destFileDir = ConfigStore.docPath + "1/"; // 下载文件的保存目录
        // Only the last path component of the server's file name is used, so the file lands
        // directly in destFileDir.
        final String fileName = localFileName(myFile.getFileName());
        String destFilePah = destFileDir + fileName;
        final File destFile = new File(destFilePah);
        // A file that already exists at the full path is opened at once, with no request.
        if (FileUtils.isFileExist(destFilePah)){
            FileOpener.openFile(getActivity(),destFile);
        }else{
            if (url.equals("无")) {
                ToastUtil.showText("待部门提供！");
                return;
            }
            // The bar is shown before the request, so progress updates are visible from the start.
            progressBar.setVisibility(View.VISIBLE);
            // FileCallBack saves the body under destFileDir with fileName and hands the saved file
            // to onResponse.
            HttpClientHelper.get(url, new FileCallBack(destFileDir, fileName) {
                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);
                    // The progress fraction is scaled to a percentage and truncated, so 0.375
                    // becomes 37.
                    progressBar.setProgress((int) (progress * 100));
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Hiding the bar and deleting the partial file come before the attachment
                    // check, so this cleanup runs even after the fragment is detached. Deleting
                    // the file stops the existence check from later opening an incomplete
                    // download.
                    progressBar.setVisibility(View.GONE);
                    destFile.delete();
                    if (! isAdded())
                        return;
                    // The failure dialog's positive button only dismisses it.
                    CustomDialog customDialog = new CustomDialog(getActivity());
                    customDialog.setHeaderColor("#ffffff");
                    customDialog.setTitle(getString(R.string.download_failure));
                    customDialog.setIconVisible(true);
                    customDialog.setIconDrawable(getResources().getDrawable(R.mipmap.failure));
                    customDialog.setPositiveButton(getString(R.string.try_again), new CustomDialog.OnOpenClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                        }
                    }).show();
                }

                @Override
                public void onResponse(File file, int id) {
                    // Success handling lives in onDownloadComplete.
                    onDownloadComplete(file, id);
                }

                public void onDownloadComplete(final File file, int id) {
                    // The response comes once the whole file is saved, so the success dialog
                    // appears.
                    // Resetting to 0 makes the next download start from an empty bar.
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                    // The bar is reset before this check, so it is cleared even when no dialog can
                    // be shown.
                    if (! isAdded())
                        return;
                    CustomDialog customDialog = new CustomDialog(getActivity());
                    customDialog.setHeaderColor("#ffffff");
                    customDialog.setTitle(getString(R.string.download_sucess));
                    customDialog.setIconVisible(true);
                    customDialog.setIconDrawable(getResources().getDrawable(R.mipmap.success));
                    try {
                        customDialog.setPositiveButton(getString(R.string.open_doc), new CustomDialog.OnOpenClickListener() {
                            @Override
                            public void onClick(CustomDialog customDialog) {
                                // Opens the file that the callback saved, then closes the dialog.
                                FileOpener.openFile(getActivity(), file);
                                customDialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new CustomDialog.NegativeClickListener() {
                            @Override
                            public void onClick(CustomDialog customDialog) {
                                customDialog.dismiss();
                            }
                        }).show();
                    } catch (WindowManager.BadTokenException e) {
                        // 在请求网络数据后关闭此页面，然后dialog弹出时，此处会有异常，捕获即可。
                    }
                }
            });
        }

    }

    /**
     * Returns the last path component, so "docs/a/report.pdf" gives "report.pdf"; a null name
     * gives null.
     */
    private static String localFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        return new File(fileName).getName();
    }

    @Override
    public void onItemClick(View view, int postion) {

    }

    @Override
    public void onItemLongClick(View view, int postion) {

    }

}
