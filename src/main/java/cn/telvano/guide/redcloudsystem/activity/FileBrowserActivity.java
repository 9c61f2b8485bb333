/*
 * Downloads a file and shows it in a TbsReaderView, or shows where it was saved when the reader
 * cannot open its type. initView takes the URL, name and folder either from an IM message's file
 * attachment or from plain extras. It then removes leftover temp files and shows an existing copy
 * without downloading. Otherwise downloadFile writes to a tmp_ file and posts error, progress and
 * completion codes to handler, which renames the finished file before displayFile opens it. A
 * vertical swipe shows or hides the top bar.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tencent.smtt.sdk.TbsReaderView;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 文件浏览
 */
public class FileBrowserActivity extends BaseActivity implements TbsReaderView.ReaderCallback {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.rlNav)
    RelativeLayout rlNav;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * message is set only when the screen is opened through start. saveDir is joined to file names
     * by plain concatenation, so it is expected to end with a separator.
     */
    private IMMessage message;
    private String downloadUrl;
    private float touchDownY = 0;
    private float touchUpY = 0;
    private String saveDir;
    private TbsReaderView readerView;
    private String fileName;

    /**
     * Codes: 0 means the download failed, 1 carries a percent string in obj, and 2 carries the
     * temp file name in obj once the download is finished.
     */
    private Handler handler = new Handler() {
        public void dispatchMessage(Message msg) {

            switch (msg.what) {

                case 0:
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
                case 1:
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                        emptyLayout.setErrorMessage((String) msg.obj + "%");
                    }
                    return;

                case 2:
                    if (emptyLayout != null) {
                        String tmpFileName = (String) msg.obj;
                        // The final name is used only after a completed download, so a file that
                        // initView finds under that name is a finished one.
                        new File(saveDir + tmpFileName).renameTo(new File(saveDir + fileName));
                        emptyLayout.setVisibility(View.GONE);
                        displayFile(saveDir + fileName);
                    }
                    return;

            }
        }
    };

    @Override
    public void onCallBackAction(Integer o, Object o2, Object o3) {

    }

    /**
     * Keeps only the last path component, for example "docs/a/report.pdf" gives "report.pdf"; null
     * stays null.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    /**
     * Opens the viewer for an IM file message, which is passed as a Serializable extra under the
     * key initView reads back.
     */
    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_EXTRA_DATA", message);
        intent.setClass(context, FileBrowserActivity.class);
        context.startActivity(intent);
    }

    /**
     * Deletes entries whose names start with tmp_, the prefix downloadFile uses, which are left by
     * downloads that never reached the rename. list returns null for a missing folder, which skips
     * the loop, and delete failures are ignored.
     */
    private void cleanTempFiles(String dir) {

        File dirFile = new File(dir);
        String[] fileNames = dirFile.list();
        if (fileNames != null) {
            for (String fileName : fileNames) {
                if (fileName != null && fileName.startsWith("tmp_")) {
                    try {
                        File toDelFile = new File(dir + fileName);
                        toDelFile.delete();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchUpY = event.getRawY();
            if (touchUpY - touchDownY > 10) {
                rlNav.setVisibility(View.VISIBLE);
            } else if (touchUpY - touchDownY < -10) {
                rlNav.setVisibility(View.GONE);
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Takes the extension after the last dot, so "report.pdf" gives "pdf"; a path with no dot
     * passes the whole path. If preOpen refuses that type, the empty layout shows the save folder
     * with the /storage/emulated/0 prefix removed.
     */
    private void displayFile(String path) {

        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        bundle.putString("tempPath", ConfigStore.downloadPath);
        String fileExt = path.substring(path.lastIndexOf(".") + 1);
        if (readerView.preOpen(fileExt, false)) {
            readerView.openFile(bundle);
        } else {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
            String showPath = saveDir;
            if (!TextUtils.isEmpty(showPath) && showPath.contains("/storage/emulated/0")) {
                showPath = showPath.replace("/storage/emulated/0", "");
            }
            emptyLayout.setErrorMessage("不支持该文件类型，已下载至目录：\n" + showPath);
        }
    }

    private void downloadFile(String url) {

        // A time-based temp name; the handler renames the file to fileName once the download
        // completes.
        final String tmpFileName = "tmp_" + System.currentTimeMillis();

        HttpClientHelper.get(url, new FileCallBack(saveDir, tmpFileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                Message message = Message.obtain();
                message.what = 1;
                // The progress fraction is scaled to a whole percent, for example 0.456 becomes
                // "45" and shows as 45%.
                message.obj = String.valueOf((int) (progress * 100));
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(File response, int id) {
                Message message = Message.obtain();
                message.what = 2;
                message.obj = tmpFileName;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader view created in initView.
        readerView.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_browser;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        tvTitle.setText("浏览");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        // Created before the existing-file check and the download below, since displayFile and
        // onDestroy use it.
        readerView = new TbsReaderView(this, this);
        ll.addView(readerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        downloadUrl = getIntent().getStringExtra("downloadUrl");
        fileName = getIntent().getStringExtra("fileName");
        message = (IMMessage) getIntent().getSerializableExtra("INTENT_EXTRA_DATA");
        // Without an IM message, the URL and name come from extras. A missing name falls back to
        // the text after the URL's last slash, so ".../files/doc.pdf" gives "doc.pdf".
        if (message == null) {

            if (fileName == null) {
                fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
            }
            saveDir = ConfigStore.sharedDataPath;
        } else {
            FileAttachment fileAttachment = (FileAttachment) message.getAttachment();
            fileName = fileAttachment.getDisplayName();
            downloadUrl = fileAttachment.getUrl();
            saveDir = ConfigStore.instantPath;
        }
        fileName = baseName(fileName);
        // Both temp folders are cleaned before the check for an existing copy.
        cleanTempFiles(ConfigStore.sharedDataPath);
        cleanTempFiles(ConfigStore.instantPath);

        // A file already saved under its final name is shown at once instead of being downloaded
        // again.
        if (new File(saveDir + fileName).exists()) {

            emptyLayout.setVisibility(View.GONE);
            displayFile(saveDir + fileName);

        } else {
            downloadFile(downloadUrl);
        }
    }
}
