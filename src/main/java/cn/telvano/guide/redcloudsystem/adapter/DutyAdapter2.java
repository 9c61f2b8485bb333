/*
 * Lists duty items as duty_item rows showing the duty content and the organisation name, with a
 * fixed fallback text for either value when it is null. Each bind tags the row with its DutyList.
 * onClick, registered on every row, forwards that tag to the optional DutyClickListener.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.DutyList;

import java.util.ArrayList;

public class DutyAdapter2 extends RecyclerView.Adapter<DutyAdapter2.DutyViewHolder> implements View.OnClickListener {

    private DutyClickListener clickListener;
    public ArrayList<DutyList> duties = new ArrayList<>();
    public DutyAdapter2(ArrayList<DutyList> duties) {
        this.duties = duties;
    }

    @Override
    public void onBindViewHolder(DutyViewHolder holder, int position) {
        DutyList duty = duties.get(position);
        holder.itemName.setText(textOrDefault(duty.getDutyContent()));
        holder.orgName.setText(textOrDefault(duty.getOrgName()));
        // The tag is refreshed on each bind because holders are reused for other positions, and
        // onClick relies on it.
        holder.itemView.setTag(duty);
    }

    @Override
    public DutyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.duty_item, viewGroup, false);
        itemView.setOnClickListener(this);
        return new DutyViewHolder(itemView);
    }

    public void setClickListener(DutyClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return duties == null? 0 : duties.size();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Without a listener set, taps are ignored.
            clickListener.onItemClick(v, (DutyList) v.getTag());
        }
    }

    public interface DutyClickListener {
        void onItemClick(View v, DutyList duty);
    }

    public static class DutyViewHolder extends RecyclerView.ViewHolder {
        public TextView itemName;
        public TextView orgName;

        public DutyViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.duty_list_item_name);
            orgName =itemView.findViewById(R.id.tvOrgName);

        }
    }

    public String textOrDefault(String input) {
        // Only null is replaced, so an empty string still shows an empty field. The same fallback
        // text is also used for a missing organisation name.
        return input != null? input : "事项名称获取失败";
    }
}
