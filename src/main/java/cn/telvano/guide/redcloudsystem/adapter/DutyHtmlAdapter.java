/*
 * Lists duty items like DutyAdapter2 and uses the same duty_item layout, but the duty content goes
 * through ChannelData.highlightKeyword and is then parsed as HTML, so highlighted parts show as
 * styled text. The organisation name stays plain text. Clicks pass the DutyList stored as the row
 * tag to the optional DutyHtmlClickListener.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.DutyList;
import cn.telvano.guide.redcloudsystem.data.ChannelData;

import java.util.ArrayList;

public class DutyHtmlAdapter extends RecyclerView.Adapter<DutyHtmlAdapter.DutyHtmlViewHolder> implements View.OnClickListener {

    private DutyHtmlClickListener clickListener;
    public ArrayList<DutyList> duties = new ArrayList<>();
    public DutyHtmlAdapter(ArrayList<DutyList> duties) {
        this.duties = duties;
    }

    @Override
    public void onBindViewHolder(DutyHtmlViewHolder holder, int position) {
        DutyList duty = duties.get(position);
        // The steps run in a fixed order: highlightKeyword works on the raw content, the null
        // fallback comes next, and Html.fromHtml turns the markup into styled text last. The
        // fallback therefore applies only when highlightKeyword returns null.
        holder.itemName.setText(Html.fromHtml(textOrDefault(ChannelData.highlightKeyword(duty.getDutyContent()))));
        // The organisation name is set as plain text, so markup in it shows literally.
        holder.orgName.setText(textOrDefault(duty.getOrgName()));
        holder.itemView.setTag(duty);
    }

    @Override
    public DutyHtmlViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.duty_item, viewGroup, false);
        itemView.setOnClickListener(this);
        return new DutyHtmlViewHolder(itemView);
    }

    public void setClickListener(DutyHtmlClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return duties == null? 0 : duties.size();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The row tag set in onBindViewHolder is cast back to the DutyList that was bound at
            // that position.
            clickListener.onItemClick(v, (DutyList) v.getTag());
        }
    }

    public interface DutyHtmlClickListener {
        void onItemClick(View v, DutyList duty);
    }

    public static class DutyHtmlViewHolder extends RecyclerView.ViewHolder {
        public TextView itemName;
        public TextView orgName;

        public DutyHtmlViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.duty_list_item_name);
            orgName =itemView.findViewById(R.id.tvOrgName);
        }
    }

    public String textOrDefault(String input) {
        return input != null? input : "事项名称获取失败";
    }
}
