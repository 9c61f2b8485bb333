/*
 * Lists system notices in a RecyclerView and marks each row read or unread with an icon. Click and
 * long-click listeners are handed to every holder when it is created; a click or long click on a
 * row calls the listener with the row's adapter position, swaps in the read icon and records that
 * position in readStatus. Binding shows the read icon for any position present in readStatus and
 * otherwise restores the icon the layout started with.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.SysNotice;
import cn.telvano.guide.redcloudsystem.callback.OnItemClickListener;
import cn.telvano.guide.redcloudsystem.callback.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SysNoticeAdapter extends RecyclerView.Adapter {
    private ArrayList<SysNotice> notices;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * The constructor replaces this empty map with the caller's, so read marks are written into
     * and read from the caller's map; keys are adapter positions, not notice ids.
     */
    Map<Integer, Boolean> readStatus = new HashMap<Integer, Boolean>();

    public SysNoticeAdapter(Context context, ArrayList<SysNotice> notices,Map<Integer, Boolean> readStatus) {
        this.context = context;
        this.notices = notices;
        this.readStatus = readStatus;
    }

    class SysNoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @Bind(R.id.txt_item_title)
        TextView mTxtTitle;
        @Bind(R.id.txt_item_time)
        TextView mTxtTime;
        @Bind(R.id.txt_item_content)
        TextView mTxtContent;
        @Bind(R.id.txt_item_addressor)
        TextView mTxtAddressor;
        @Bind(R.id.img_msg)
        ImageView mImgMsg;
        private OnItemClickListener clickListener;
        private OnItemLongClickListener longClickListener;
        /**
         * Saved from the freshly inflated layout so a recycled holder that showed the read icon
         * can be reset to the unread one.
         */
        private Drawable unreadIcon;
        public SysNoticeViewHolder(View view, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            unreadIcon = mImgMsg.getDrawable();
            this.clickListener = clickListener;
            this.longClickListener = longClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The read icon changes only when a listener is set.
            if (clickListener != null){
                clickListener.onItemClick(v, getAdapterPosition());
                // 显示为已读
                mImgMsg.setImageResource(R.mipmap.msg_readed);
                readStatus.put(getAdapterPosition(), true);
            }

        }

        @Override
        public boolean onLongClick(View v) {
            if (longClickListener != null) {
                longClickListener.onItemLongClick(v, getAdapterPosition());
                // 显示为已读
                mImgMsg.setImageResource(R.mipmap.msg_readed);
                readStatus.put(getAdapterPosition(), true);
            }
            // Returning true consumes the long press even without a listener, so no click follows
            // it.
            return true;
        }
    }

    public SysNoticeViewHolder inflateHolder(ViewGroup parent, int viewType) {

        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_notice, parent, false);
        // Listeners are copied into the holder here, so setting a listener after rows have been
        // created does not reach those existing holders.
        return new SysNoticeViewHolder(view, onItemClickListener, onItemLongClickListener);
    }

    public void bindHolder(SysNoticeViewHolder holder, int position) {
        SysNotice notice = notices.get(position);
        holder.mTxtTitle.setText(notice.getTitle());
        holder.mTxtTime.setText(notice.getTime());
        holder.mTxtContent.setText(notice.getContent());
        holder.mTxtAddressor.setText(notice.getAddressor());

        // 已读的条目显示已读图标
        if (readStatus.containsKey(position)) {
            // Only the key's presence counts, so an entry stored as false still shows as read.
            holder.mImgMsg.setImageResource(R.mipmap.msg_readed);
        } else {
            // Resetting is required because the holder may come from a row that showed the read
            // icon.
            holder.mImgMsg.setImageDrawable(holder.unreadIcon);
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener longListener) {
        this.onItemLongClickListener = longListener;
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SysNoticeViewHolder instances.
        SysNoticeViewHolder todoHolder = (SysNoticeViewHolder) holder;
        bindHolder(todoHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SysNoticeViewHolder holder = inflateHolder(parent, viewType);
        return holder;
    }
}
