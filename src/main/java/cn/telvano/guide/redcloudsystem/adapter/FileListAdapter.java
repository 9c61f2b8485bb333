/*
 * Shows FileInfo entries as rows with name, formatted size and date, plus a checkbox that appears
 * only in select mode. Each bound row carries its FileInfo as the item view's tag. The adapter
 * itself is the click and long-click listener on every row, so it reads that tag back and hands
 * the FileInfo to whichever external listener has been set.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.FileInfo;

import java.util.ArrayList;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder>
    implements View.OnClickListener, View.OnLongClickListener {
    public ArrayList<FileInfo> files = new ArrayList<>();

    private OnItemClickListener clickListener;

    private OnItemLongClickListener longClickListener;

    /**
     * Read only in onBindViewHolder. setSelectMode does not notify the adapter, so rows already on
     * screen keep their checkbox visibility until they are rebound.
     */
    private boolean selectMode;

    public FileListAdapter(ArrayList<FileInfo> files) {
        this.files = files;
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        FileInfo fileInfo = files.get(position);

        holder.nameView.setText(fileInfo.fileName);
        holder.sizeView.setText(cn.telvano.guide.redcloudsystem.util.FileUtils.formatFileSize(fileInfo.fileSize));
        holder.dateView.setText(fileInfo.date);
        // The tag is how onClick and onLongClick find which FileInfo a tapped row shows, since one
        // listener object serves every row.
        holder.itemView.setTag(fileInfo);

        if (selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The checked state is set on every bind, not only when it changes, because a recycled
            // holder still carries the previous row's state.
            holder.checkBox.setChecked(fileInfo.chosen);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent,
            false);

        // Listeners are attached once per created view rather than on each bind, because the row's
        // item is found through its tag and not through a captured position.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);

        return new FileViewHolder(view);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and files.get is never reached.
        return files == null ? 0 : files.size();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (FileInfo)v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(v, (FileInfo)v.getTag());
        }

        // Without a listener the press is left to the click on release.
        return longClickListener != null;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, FileInfo data);
    }

    public static interface OnItemLongClickListener {
        void onItemLongClick(View view, FileInfo data);
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView sizeView;
        public TextView dateView;
        public CheckBox checkBox;

        public FileViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView)itemView.findViewById(R.id.tvName);
            sizeView = (TextView)itemView.findViewById(R.id.tvSize);
            dateView = (TextView)itemView.findViewById(R.id.tvDate);
            checkBox = (CheckBox)itemView.findViewById(R.id.cbFile);
        }
    }
}
