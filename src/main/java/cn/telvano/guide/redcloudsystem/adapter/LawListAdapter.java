/*
 * Binds LawInfo records into rows with a title, an issuing department and a combined line of
 * document number, timeliness and issue date. The mode field picks which text gets keyword
 * highlighting from ChannelData.highlightKeyword and is rendered through Html.fromHtml, while the
 * other text is set as plain. Rows carry their LawInfo as tag, and the adapter's single click
 * listener passes it to an external LawItemClickListener.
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
import cn.telvano.guide.redcloudsystem.data.ChannelData;
import cn.telvano.guide.redcloudsystem.bean.LawInfo;

import java.util.ArrayList;

public class LawListAdapter extends RecyclerView.Adapter<LawListAdapter.LawViewHolder> implements
    View.OnClickListener{
    public ArrayList<LawInfo> items = new ArrayList<>();

    private LawItemClickListener clickListener;

    /**
     * A value of 0 highlights the title; any other value highlights the document number instead.
     * setMode changes it without notifying the adapter.
     */
    private int mode = 0;

    public LawListAdapter(ArrayList<LawInfo> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(LawViewHolder holder, int position) {
        LawInfo lawInfo = items.get(position);
        // Each field shows -- when it is null, empty or the literal string none. For example,
        // documentNo X with an empty timeliness and issueDate none gives X/--/--发布 on the other
        // line.
        String department = TextUtils.isEmpty(lawInfo.issueDepartment) ||
            lawInfo.issueDepartment.equals("none") ? "--" : lawInfo.issueDepartment;
        String document = TextUtils.isEmpty(lawInfo.documentNo) || lawInfo.documentNo.equals("none")?
            "--" : lawInfo.documentNo;
        String timeliness = TextUtils.isEmpty(lawInfo.timeliness) || lawInfo.timeliness.equals("none")?
            "--" : lawInfo.timeliness;
        String date = TextUtils.isEmpty(lawInfo.issueDate) || lawInfo.issueDate.equals("none")?
            "--" : lawInfo.issueDate;

        // Only the text holding highlighted output goes through Html.fromHtml, so the markup from
        // highlightKeyword is rendered there while the other text view gets a plain string.
        if (mode == 0) {
            String other = document + "/" + timeliness + "/" + date + "发布";
            holder.titleView.setText(Html.fromHtml(ChannelData.highlightKeyword(lawInfo.title)));
            holder.otherView.setText(other);
        } else {
            String other = ChannelData.highlightKeyword(document) + "/" + timeliness + "/" + date + "发布";
            holder.titleView.setText(lawInfo.title);
            holder.otherView.setText(Html.fromHtml(other));
        }

        holder.departmentView.setText(department);
        // onClick reads this tag back to identify the tapped record.
        holder.itemView.setTag(lawInfo);
    }

    @Override
    public LawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.law_item, parent,
            false);
        view.setOnClickListener(this);
        return new LawViewHolder(view);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnItemClickListener(LawItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (LawInfo)v.getTag());
        }
    }


    public static interface LawItemClickListener {
        void onItemClick(View view, LawInfo lawInfo);
    }

    public static class LawViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView departmentView;
        public TextView otherView;

        public LawViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView)itemView.findViewById(R.id.tvName);
            departmentView = (TextView)itemView.findViewById(R.id.tvDepartment);
            otherView = (TextView) itemView.findViewById(R.id.tvOther);
        }
    }
}
