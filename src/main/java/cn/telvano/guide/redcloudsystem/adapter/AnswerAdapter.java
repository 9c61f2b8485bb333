/*
 * Shows answers in a RecyclerView, with an optional header view at position 0, and passes taps and
 * long presses on answer rows to listeners. getItemViewType returns 0 for the header slot and 2
 * for answer rows. onCreateViewHolder wraps the single header view for type 0, and
 * onBindViewHolder shifts positions back by one when a header exists. Binding stores each row's
 * AnswerInfo as the view tag, and the click handlers read that tag to tell the listeners which
 * answer was hit.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.AnswerInfo;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;

import java.util.ArrayList;

public class AnswerAdapter  extends RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder> implements View.OnClickListener,View.OnLongClickListener {

    /**
     * Replaced by the list passed to the constructor. The adapter reads the caller's list
     * directly, so changes to it need a notify call.
     */
    public ArrayList<AnswerInfo> answers = new ArrayList<>();
    private View headerView;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    /**
     * Compared against "Comment" on every bind, so the constructor must not receive null, or
     * binding throws.
     */
    private String mode = "";


    public interface OnItemClickListener {
        void onItemClick(View view,AnswerInfo info);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, AnswerInfo info);
    }

    public class AnswerViewHolder extends RecyclerView.ViewHolder{

        public TextView  authorText;
        public TextView  dateText;
        public TextView  contentText;
        public TextView  replyCountText;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            // The header holder leaves all four text fields null, which is fine because
            // onBindViewHolder never touches them for view type 0.
            if (itemView == headerView) return;
            authorText = (TextView) itemView.findViewById(R.id.tvAuthor);
            contentText = (TextView) itemView.findViewById(R.id.tvContent);
            dateText = (TextView) itemView.findViewById(R.id.tvDate);
            replyCountText = (TextView) itemView.findViewById(R.id.tvReplyCount);
        }
    }

    public AnswerAdapter(ArrayList<AnswerInfo> answerlist, String mode) {
        this.answers = answerlist;
        this.mode = mode;
    }


    @Override
    public void onBindViewHolder(AnswerViewHolder holder, int position) {
        //这里加载数据的时候要注意，是从position=1开始，因为position=0已经被header占用了
        int viewType = getItemViewType(position);
        if (viewType == 2) {
            if (holder instanceof AnswerViewHolder) {
                // With a header, position 3 maps to answers index 2; without one, it maps to index
                // 3.
                AnswerInfo info = answers.get(headerView != null ? position-1 : position);

                // The author name is chosen in a fixed order: the anonymous flag, then nickname,
                // then orgname, then username. A name is skipped if it is empty or the literal
                // text "null". Past the anonymous check, info.user must not be null.
                if (info.anmous){
                    holder.authorText.setText("匿名用户");
                } else if (!TextUtils.isEmpty(info.user.nickname) && !"null".equals(info.user.nickname)) {
                    holder.authorText.setText(info.user.nickname);
                } else if (!TextUtils.isEmpty(info.user.orgname) && !"null".equals(info.user.orgname)) {
                    holder.authorText.setText(info.user.orgname);
                } else {
                    holder.authorText.setText(info.user.username);
                }

                holder.contentText.setText(Html.fromHtml(StringUtils2.toHtml(info.content)));
                // A value of 10 or more characters keeps only its first 10. A shorter value is
                // shown whole, and a null inTime becomes the text "null" through string
                // concatenation.
                String date = info.inTime != null && info.inTime.length() >= 10 ? info.inTime.substring(0, 10) : "" + info.inTime;
                holder.dateText.setText(date);
                holder.replyCountText.setText(info.replyReplyCount+"条评论");
                // The reply count is only ever hidden here, so holders created by one adapter all
                // follow that adapter's single mode.
                if (mode.equals("Comment")) holder.replyCountText.setVisibility(View.GONE);

                // onClick and onLongClick read this tag, so it must be set before the row can be
                // tapped.
                holder.itemView.setTag(info);
            }
        } else if(viewType == 0){
            //headerView不需要绑定数据
        }
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //如果headerView已存在且viewType为0则返回headerView
        if(headerView != null && viewType == 0) return new AnswerViewHolder(headerView);

        // attachToRoot is false because RecyclerView adds the row itself. Only inflated answer
        // rows get this adapter as click listener, so the header never triggers the item
        // callbacks.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_item, parent, false);
        layout.setOnClickListener(this);
        layout.setOnLongClickListener(this);
        return new AnswerViewHolder(layout);
    }

    public void addHeader(View header){
        headerView = header;
        // Reports one inserted slot at position 0, matching the extra count that getItemCount adds
        // once headerView is set.
        this.notifyItemInserted(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;

    }
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra slot is counted for position 0 when a header is present.
        int count = answers != null ? answers.size() : 0;
        return headerView != null ? 1 + count : count;
    }

    @Override
    public int getItemViewType(int position) {
        // With no header, every position is an answer row, so bind uses positions unshifted.
        if(headerView == null) {
            return 2;
        }
        if(position == 0) {
            return 0;
        }
        return 2;
    }

    @Override
    public void onClick(View v) {
        // The tag is the AnswerInfo stored during bind. Without a registered listener the tap is
        // ignored.
        if (clickListener != null) clickListener.onItemClick(v,(AnswerInfo) v.getTag());
    }

    /**
     * Always consumes the long press, so no click follows on release.
     */
    @Override
    public boolean onLongClick(View itemView) {
        if (longClickListener != null){
            longClickListener.onItemLongClick(itemView,(AnswerInfo) itemView.getTag());
        }
        return true;
    }

}
