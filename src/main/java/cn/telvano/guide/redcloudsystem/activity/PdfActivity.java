/*
 * Displays a PDF from a subfolder of ConfigStore.docPath, downloading it first when no local copy
 * exists. onCreate builds localPath from the dir and fileName extras, refuses paths that
 * canonicalize outside docPath, deletes leftover tmp_ files, and then either loads the file or
 * starts a download chosen by network type. downloadPdf writes under a temporary name and posts
 * messages to messageHandler, which shows progress or errors in the empty layout and, once done,
 * renames the file to fileName and loads it into the PDFView. Page changes update a "page/count"
 * label, and tvOther hands the local file to FileOpener.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.DialogUtil;
import cn.telvano.guide.redcloudsystem.util.FileOpener;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

public class PdfActivity extends BaseActivity implements OnPageChangeListener {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.pdfView)
    PDFView pdfView;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.tvOther)
    TextView tvOther;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private String downloadUrl;
    private String dir;
    private String fileName;
    /**
     * Set in onCreate to docPath + dir + "/" + fileName; the rename in messageHandler case 2
     * produces exactly this path.
     */
    private String localPath;

    @Override
    public void initView() {
        tvTitle.setText("\u6d4f\u89c8");

        ivBack.setOnClickListener(this);
        tvOther.setOnClickListener(this);
        // Tapping the empty layout retries the download only when a network is available;
        // otherwise it just shows the network error again.
        this.emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.loading));
                    downloadPdf(downloadUrl);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.network_error));
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;

            case R.id.tvOther:
                FileOpener.openFile(this, new File(localPath));
                break;
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Shows the current page over the total, e.g. page 3 of 10 as "3/10".
        text.setText(page + "/" + pageCount);
    }

    // 0: download failed, 1: download progress, 2: download finished
    private Handler messageHandler = new Handler() {
        // The Handler is built during the activity's construction on the main thread, so these
        // messages are handled on that thread's looper and may touch views.
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (emptyLayout != null) {
                        // Both branches show an error layout; only the message differs, offering a
                        // reload when a network exists.
                        if (NetworkUtils.isNetworkAvailable()) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.reload));
                        } else {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.network_error));
                        }
                    }
                    break;

                case 1:
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                        // msg.obj is the whole percent as text, so "42" is shown as "42%".
                        emptyLayout.setErrorMessage((String) msg.obj + "%");
                    }
                    break;

                case 2:
                    if (emptyLayout != null) {
                        String tempName = (String) msg.obj;
                        // Only a completed download is moved from its tmp_ name to fileName, so
                        // localPath never points at a partial file.
                        new File(ConfigStore.docPath + dir + "/" + tempName).renameTo(new File(ConfigStore
                                .docPath + dir
                                + "/" + fileName));
                        emptyLayout.setVisibility(View.GONE);
                        loadPdf(localPath);
                    }
                    break;

            }
        }
    };

    /**
     * Creates docPath + "1/", "2/" and "3/" when they are missing; the download folder is among
     * them only when dir is "1", "2" or "3".
     */
    private void createDirectories() {
        for (int index = 1; index < 4; index++) {
            File f = new File(ConfigStore.docPath + index + "/");
            if (!f.exists()) {
                f.mkdirs();
            }
        }
    }

    /**
     * Canonical paths resolve ".." and links, so a dir like "../x" lands outside docPath and
     * fails. The separator is appended before comparing so that a sibling such as "/a/docs2/f.pdf"
     * does not pass for base "/a/docs". An IOException counts as outside.
     */
    private boolean isInsideDocPath(String path) {
        try {
            String base = new File(ConfigStore.docPath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void deleteTempFiles(String path) {
        // list() yields null when the path is not a readable directory, and then nothing is
        // deleted.
        String fList[] = new File(path).list();
        if (fList != null) {
            int length = fList.length;
            for (int i = 0; i < length; i++) {
                // Only names with the "tmp_" prefix used by downloadPdf are removed, which clears
                // partial files left by downloads that never finished.
                if (fList[i] != null && fList[i].startsWith("tmp_")) {
                    try {
                        // path + name forms a valid file path only because callers pass the folder
                        // with a trailing "/".
                        new File(path + fList[i]).delete();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Opens the file in the PDFView at page 1 with this activity as page listener; a missing file
     * only gets a toast.
     */
    private void loadPdf(String localPath) {
        File pdf = new File(localPath);
        if (pdf.exists()) {
            // If the viewer throws, the file is handed to FileOpener to open elsewhere.
            try {
                PDFView.Configurator configurator = pdfView.fromFile(pdf);
                configurator.defaultPage(1);
                configurator.onPageChange(this);
                configurator.load();
            } catch (Exception e) {
                FileOpener.openFile(this, new File(localPath));
            }
        } else {
            ToastUtil.showText("\u6587\u4ef6\u4e0d\u5b58\u5728");
        }
    }

    private void downloadPdf(String downloadUrl) {
        // A fresh name per call, so a retry never writes into the file of an earlier attempt.
        final String tempName = "tmp_" + System.currentTimeMillis();
        HttpClientHelper.get(downloadUrl, new FileCallBack(ConfigStore.docPath + dir + "/",
                tempName) {
            @Override
            public void onResponse(File response, int id) {
                Message message = Message.obtain();
                message.what = 2;
                message.obj = tempName;
                messageHandler.sendMessage(message);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);

                Message message = Message.obtain();
                message.what = 1;
                // The fraction is scaled and truncated, so 0.427 is sent as "42".
                message.obj = String.valueOf((int) (progress * 100));
                messageHandler.sendMessage(message);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                messageHandler.sendEmptyMessage(0);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, and initView is then called here before the intent extras are
        // read.
        super.onCreate(savedInstanceState);

        initView();

        downloadUrl = getIntent().getStringExtra("downloadUrl");
        dir = getIntent().getStringExtra("dir");
        fileName = getIntent().getStringExtra("fileName");
        if (fileName == null) {
            // Without a fileName extra, the last segment of the URL is used, e.g.
            // ".../files/guide.pdf" gives "guide.pdf"; a null downloadUrl throws here.
            fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        }

        localPath = ConfigStore.docPath + dir + "/" + fileName;

        // Both the folder and the full path are checked, since fileName or dir may carry ".."
        // segments that escape docPath.
        if (!isInsideDocPath(ConfigStore.docPath + dir + "/") || !isInsideDocPath(localPath)) {
            ToastUtil.showText("\u6587\u4ef6\u4e0d\u5b58\u5728");
            finish();
            return;
        }

        createDirectories();

        // Runs before the existence check, so stale partial downloads in this folder are gone
        // before a new one starts.
        deleteTempFiles(ConfigStore.docPath + dir + "/");

        // A copy that is already present is shown straight away, with no network use.
        if (new File(localPath).exists()) {
            emptyLayout.setVisibility(View.GONE);
            loadPdf(localPath);
        } else {
            // Types 1 and 4 download at once. Types 2 and 3 ask first unless the AppContext
            // mobileDownloadAllowed flag is set. Any other value starts nothing, and the empty layout stays.
            switch (NetworkUtils.getNetworkType()) {
                case NetworkUtils.NETTYPE_WIFI:
                    downloadPdf(downloadUrl);
                    break;
                case NetworkUtils.NETTYPE_MOBILE_2G:
                case NetworkUtils.NETTYPE_MOBILE:
                    if (!AppContext.getInstance().isMobileDownloadAllowed()){
                        AlertDialog.Builder builder = DialogUtil.createBuilder(this);
                        builder.setMessage(Html.fromHtml("\u4f60\u6b63\u5904\u5728\u975eWIFI\u73af\u5883,\u4f1a\u6d88\u8017\u79fb\u52a8\u7f51\u7edc\u6d41\u91cf,\u662f\u5426\u7ee7\u7eed?"));
                        builder.setPositiveButton("\u7ee7\u7eed", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Setting the app-wide flag means later downloads on a mobile
                                // network skip this prompt for as long as AppContext keeps the
                                // flag.
                                AppContext.getInstance().setMobileDownloadAllowed(true);
                                downloadPdf(downloadUrl);
                            }
                        });
                        builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Refusing leaves the viewer, because no file can be shown without
                                // the download.
                                finish();
                                overridePendingTransition(R.anim.page_in, R.anim.page_out);
                            }
                        });
                        builder.show();
                    } else {
                        downloadPdf(downloadUrl);
                    }
                    break;
                case NetworkUtils.NETTYPE_OTHER:
                    downloadPdf(downloadUrl);
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }
}
