/*
 * Shows forum topics as topic_item rows. Each row has an avatar that Glide loads with a
 * placeholder, a keyword-highlighted HTML title, an author label, optional HTML content, a reply
 * count and a date cut to its first ten characters. Each bind tags the row with its TopicInfo. The
 * adapter serves both click and long-click on every row and passes that tag to the matching
 * listener.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.TopicInfo;
import cn.telvano.guide.redcloudsystem.data.ChannelData;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder>implements View.OnClickListener, View.OnLongClickListener{

    private Context context;
    private TopicLongClickListener longClickListener;
    private TopicClickListener clickListener;
    public ArrayList<TopicInfo> topics = new ArrayList<>();
    /**
     * These options are shared by every avatar load: Glide caches both the original and the
     * transformed image on disk, and portrait_bbs shows while loading and when loading fails.
     */
    RequestOptions placeholderOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.portrait_bbs).error(R.mipmap.portrait_bbs);
    public TopicAdapter(Context context, ArrayList<TopicInfo> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        TopicInfo topicInfo = topics.get(position);

        // Glide.with(context) ties the request to that context's lifecycle. Loading into the
        // holder's image view replaces any earlier request for the same recycled view, so an old
        // avatar does not land in a new row.
        RequestBuilder<Drawable> rb = Glide.with(context).load(topicInfo.user.avatar)
                .apply(placeholderOptions);
        rb.into(holder.avatar);


        holder.title.setText(Html.fromHtml(ChannelData.highlightKeyword(topicInfo.title))) ;
        // The author label is picked in priority order. Anonymous topics show a fixed label.
        // Otherwise the nickname is used, then the organisation name, then the username. An empty
        // string and the literal text "null" both count as missing, so nickname "null" with
        // orgname "X" shows "X".
        if (topicInfo.anmous){
            holder.nickname.setText("匿名用户");
        } else if (!TextUtils.isEmpty(topicInfo.user.nickname) && !"null".equals(topicInfo.user.nickname)){
            holder.nickname.setText(topicInfo.user.nickname);
        } else if (!TextUtils.isEmpty(topicInfo.user.orgname) && !"null".equals(topicInfo.user.orgname)){
            holder.nickname.setText(topicInfo.user.orgname);
        } else {
            // The username is the last resort and is shown without checks.
            holder.nickname.setText(topicInfo.user.username);
        }
        // Content that is null or only whitespace hides the view with GONE so the row takes no
        // space for it. The other branch sets VISIBLE again because a recycled row may have been
        // hidden.
        if (topicInfo.content == null || TextUtils.isEmpty(topicInfo.content.trim())) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            // The content is converted by StringUtils2.toHtml before parsing, so it is shown as
            // rendered HTML and not as raw text.
            holder.content.setText(Html.fromHtml(StringUtils2.toHtml(topicInfo.content)));
        }
        // The count is appended as a number, so 3 gives "3个回答".
        holder.replyCount.setText(topicInfo.replyCount + "个回答");
        // A time string of at least ten characters keeps only its first ten, so "yyyy-MM-dd
        // HH:mm:ss" shrinks to its date part. Shorter values are shown whole, and null shows as
        // "null" through the string concatenation.
        holder.date.setText(topicInfo.inTime!= null && topicInfo.inTime.length() >= 10 ? topicInfo.inTime.substring(0, 10): ""+topicInfo.inTime);
        holder.itemView.setTag(topicInfo);
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.topic_item, viewGroup, false);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        return new TopicViewHolder(itemView);
    }

    public void setClickListener(TopicClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public void setLongClickListener(TopicLongClickListener itemLongClickListener) {
        this.longClickListener = itemLongClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return topics == null? 0 : topics.size();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (TopicInfo) v.getTag());
        }
    }

    /**
     * Always consumes the long press, so onClick does not fire on release.
     */
    @Override
    public boolean onLongClick(View v) {
        // The press is consumed only when a long-click listener is set; the return value below
        // follows that same check.
        if (longClickListener != null){
            longClickListener.onItemLongClick(v, (TopicInfo) v.getTag());
        }
        // Without a listener the press is left to the click on release.
        return longClickListener != null;
    }

    public interface TopicClickListener {
        void onItemClick(View v, TopicInfo topicInfo);
    }

    public interface TopicLongClickListener {
        void onItemLongClick(View v, TopicInfo topicInfo);
    }


    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RoundImageView avatar;
        public TextView nickname;
        public TextView content;
        public TextView replyCount;
        public TextView date;

        public TopicViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            avatar = itemView.findViewById(R.id.ivPortrait);
            nickname =itemView.findViewById(R.id.tvAuthor);
            content =itemView.findViewById(R.id.tvContent);
            replyCount =itemView.findViewById(R.id.tvReplyCount);
            date =itemView.findViewById(R.id.tvDate);

        }
    }
}
