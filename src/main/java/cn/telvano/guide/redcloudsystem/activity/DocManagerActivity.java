/*
 * Lists the document files in one of three numbered subfolders of a configured document path,
 * switched by three tabs, and lets the user open, sort, select and delete them. loadFiles refills
 * the shared fileList from disk and attaches a new FileListAdapter over it. Item clicks either
 * open the file or, in edit mode, toggle its chosen flag. The editMode flag, set by enterEditMode
 * and cleared by reset, decides what clicks do and whether the sort and delete buttons are
 * enabled. Deleting removes every chosen file, resets edit mode and reloads the current folder.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.FileListAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.FileInfo;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;
import cn.telvano.guide.redcloudsystem.util.DocFileFilter;
import cn.telvano.guide.redcloudsystem.util.FileComparator;
import cn.telvano.guide.redcloudsystem.util.FileOpener;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.widget.AVLoadingIndicatorView;
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class DocManagerActivity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvEdit)
    TextView tvEdit;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.rvFile)
    XRecyclerView rvFile;
    @Bind(R.id.tvApproval)
    TextView tvApproval;
    @Bind(R.id.tvPublic)
    TextView tvPublic;
    @Bind(R.id.tvData)
    TextView tvData;
    @Bind(R.id.tvDelete)
    TextView tvDelete;
    @Bind(R.id.tvSort)
    TextView tvSort;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Bind(R.id.operation)
    LinearLayout operation;

    /**
     * True while the list is in selection mode. Item clicks then toggle a file's chosen flag
     * instead of opening it, and both Back and the edit button leave this mode through reset.
     */
    private boolean editMode;

    /**
     * Enables or disables a bottom button and sets its text color and top icon to match. The icon
     * is picked by view id, and only tvSort and tvDelete have one, so callers pass only those two
     * views.
     */
    private void setTextViewState(TextView tv, boolean state) {
        tv.setClickable(state);
        tv.setEnabled(state);

        Drawable drawable = null;
        if (state) {
            tv.setTextColor(getResources().getColor(R.color.normal_text_color));
            if (tv.getId() == R.id.tvSort) {
                drawable = getResources().getDrawable(R.drawable.icon_sort_selector);
            } else if (tv.getId() == R.id.tvDelete) {
                drawable = getResources().getDrawable(R.drawable.icon_delete_file_selector);
            }
        } else {
            tv.setTextColor(getResources().getColor(R.color.light_text_color));
            if (tv.getId() == R.id.tvSort) {
                drawable = getResources().getDrawable(R.mipmap.file_sort_disable);
            } else if (tv.getId() == R.id.tvDelete) {
                drawable = getResources().getDrawable(R.mipmap.file_delete_disable);
            }
        }

        // setCompoundDrawables draws nothing useful without explicit bounds, so the icon is sized
        // to its minimum width and height. It goes in the top slot, above the label.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 重置编辑状态
     */
    private void reset() {
        // Clears every file's chosen flag, so the next edit session starts with nothing selected.
        // Sorting is re-enabled only when there is at least one file to sort.
        if (fileList != null && fileList.size() > 0) {
            for (FileInfo file : fileList) {
                file.chosen = false;
            }

            setTextViewState(tvSort, true);
        } else {
            setTextViewState(tvSort, false);
        }

        editMode = false;
        tvEdit.setText("编辑");
        if (fileAdapter != null) {
            fileAdapter.setSelectMode(editMode);
            fileAdapter.notifyDataSetChanged();
        }

        // Nothing is selected after reset, so delete always ends disabled here.
        setTextViewState(tvDelete, false);
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        editMode = true;
        tvEdit.setText("取消");
        // The adapter is told the new mode and redrawn. Before the first non-empty load the
        // adapter is null, and this step is skipped.
        if (fileAdapter != null) {
            fileAdapter.setSelectMode(editMode);
            fileAdapter.notifyDataSetChanged();
        }

        // Delete is enabled only if at least one file is chosen. Each click that toggles a file
        // calls this method again, so the button follows the current selection.
        if (fileList != null) {
            boolean anyChosen = false;
            for (FileInfo file : fileList) {
                if (file.chosen) {
                    anyChosen = true;
                    break;
                }
            }

            setTextViewState(tvDelete, anyChosen);
        }

        // Sorting stays disabled for as long as edit mode lasts.
        setTextViewState(tvSort, false);
    }

    /**
     * Shared by the adapter, the click handlers, sorting and deletion. loadFiles clears and
     * refills this same instance rather than replacing it.
     */
    ArrayList<FileInfo> fileList = new ArrayList<>();
    FileListAdapter fileAdapter;
    /**
     * Number of the current tab, 1 to 3. It selects the folder to list, and the delete action
     * reloads this same folder.
     */
    int fileType = 1;

    /**
     * 遍历给定目录所有文件
     */
    private void loadFiles(int type) {
        // Cleared first so that an empty or missing folder leaves no stale entries. The old
        // adapter is then redrawn in the empty branch.
        fileList.clear();

        // The type is appended straight onto the base path, so type 2 gives docPath followed by
        // "2". No separator is added here.
        String path = ConfigStore.docPath + type;
        File dir = new File(path);
        // listFiles returns null when the path is not a readable directory. A null result and an
        // empty array both take the no-data branch.
        File[] files = dir.listFiles(new DocFileFilter());
        if (files != null && files.length > 0) {

            FileInfo file;

            for (File f : files) {
                file = new FileInfo();
                file.fileName = f.getName();
                file.path = f.getAbsolutePath();
                file.fileSize = f.length();
                // time keeps the raw modification time in milliseconds, and date holds the
                // formatted text of that same timestamp.
                file.time = f.lastModified();
                file.date = StringUtils2.formatDate(new Date(f.lastModified()));
                fileList.add(file);
            }

            emptyLayout.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
            setTextViewState(tvSort, true);

            // A new adapter is built on every non-empty load and given the current editMode. A
            // reload during edit mode therefore keeps the rows in select mode.
            fileAdapter = new FileListAdapter(fileList);
            fileAdapter.setSelectMode(editMode);
            rvFile.setAdapter(fileAdapter);
            fileAdapter.setOnItemClickListener(new FileListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, FileInfo file) {
                    // In edit mode a click toggles the file and calls enterEditMode again. That
                    // redraws the rows and recomputes whether delete is enabled.
                    if (editMode) {
                        file.chosen = !file.chosen;
                        enterEditMode();
                    } else {
                        //直接打开预览
                        FileOpener.openFile(DocManagerActivity.this, new File(file.path));
                    }
                }
            });

            fileAdapter.setOnItemLongClickListener(new FileListAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View v, FileInfo file) {
                    // A long press outside edit mode chooses the pressed file and enters edit mode
                    // with it selected. Inside edit mode, long presses do nothing.
                    if (!editMode) {
                        file.chosen = !file.chosen;
                        enterEditMode();
                    }
                }
            });
        } else {
            // Shows the no-data message, hides the edit button because there is nothing to select,
            // and disables sorting.
            emptyLayout.setErrorType(EmptyLayout.NODATA);
            emptyLayout.setErrorMessage("暂无文件");
            tvEdit.setVisibility(View.GONE);
            setTextViewState(tvSort, false);
            if (fileAdapter != null) {
                fileAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initData() {
        // Starts on folder 1, the same as fileType's default.
        fileType = 1;
        loadFiles(1);
    }

    @Override
    public void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("我的文档");

        // All of these buttons route to this activity's onClick, which dispatches by view id.
        ivBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvApproval.setOnClickListener(this);
        tvPublic.setOnClickListener(this);
        tvData.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvSort.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFile.setLayoutManager(layoutManager);

        rvFile.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL, R.drawable.commu_divider));
        rvFile.setRefreshProgressStyle(AVLoadingIndicatorView.BALL_CLIP_ROTATE_MULTIPLE);
        rvFile.setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER);
        rvFile.setArrowImageView(R.mipmap.pull_to_refresh_arrow);
        // Pull-to-refresh and load-more are both off, so the list changes only through loadFiles
        // and sorting.
        rvFile.setPullRefreshEnabled(false);
        rvFile.setLoadingMoreEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivBack:
                finish();
                break;
            // Each tab records an analytics event, highlights its own label, returns the other two
            // labels to normal color, then loads folder 1, 2 or 3.
            case R.id.tvApproval:
                MobclickAgent.onEvent(this, "FileManageApproval");
                tvApproval.setTextColor(getResources().getColor(R.color.primary_color));
                tvPublic.setTextColor(getResources().getColor(R.color.normal_text_color));
                tvData.setTextColor(getResources().getColor(R.color.normal_text_color));
                fileType = 1;
                loadFiles(fileType);
                break;
            case R.id.tvPublic:
                MobclickAgent.onEvent(this, "FileManagePublic");
                tvApproval.setTextColor(getResources().getColor(R.color.normal_text_color));
                tvPublic.setTextColor(getResources().getColor(R.color.primary_color));
                tvData.setTextColor(getResources().getColor(R.color.normal_text_color));
                fileType = 2;
                loadFiles(fileType);
                break;
            case R.id.tvData:
                MobclickAgent.onEvent(this, "FileManageData");
                tvApproval.setTextColor(getResources().getColor(R.color.normal_text_color));
                tvPublic.setTextColor(getResources().getColor(R.color.normal_text_color));
                tvData.setTextColor(getResources().getColor(R.color.primary_color));
                fileType = 3;
                loadFiles(fileType);
                break;

            case R.id.tvDelete:

                // Removes each chosen file from storage. The result of each delete is not checked,
                // and the reload shows whatever remains on disk.
                if (fileList != null) {
                    for (FileInfo file : fileList) {
                        if (file.chosen) {
                            new File(file.path).delete();
                        }
                    }

                    // reset runs before loadFiles so that editMode is already false when the new
                    // adapter receives its select mode.
                    reset();
                    loadFiles(fileType);
                }
                break;

            case R.id.tvEdit:
                if (!editMode) {
                    enterEditMode();
                } else {
                    reset();
                }
                break;

            case R.id.tvSort:
                // The index of the picked label, 0, 1 or 2, is passed to FileComparator. fileList
                // is then sorted in place and the adapter redrawn.
                final String[] sorts = new String[]{"按文件名", "按时间", "按文件大小"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setItems(sorts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (fileList != null) {
                            Collections.sort(fileList, new FileComparator(which));
                            if (fileAdapter != null) {
                                fileAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                builder.create().show();
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While in edit mode, any key leaves edit mode and is consumed. Back therefore cancels the
        // selection first instead of closing the screen.
        if (editMode) {
            reset();
            return true;
        }

        // Outside edit mode, Back finishes the activity with the page transition animation, and
        // the event is still passed on to the superclass.
        if (keyCode == event.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.page_in, R.anim.page_out);
        }

        return super.onKeyDown(keyCode, event);
    }

}
