/*
 * Lists account verification records as verify_item rows showing the area, name, phone and a
 * status-dependent date. Status "01" shows only the application time. "02" and "03" also show a
 * red or green result badge, the reviewer's name and the review time. Each row is tagged with its
 * VerifyItem. The adapter's onClick forwards that tag to the optional VerifyClickListener.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.VerifyItem;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;

import java.util.ArrayList;
import java.util.Date;

public class VerifyAdapter extends RecyclerView.Adapter<VerifyAdapter.VerifyViewHolder> implements View.OnClickListener {

    private VerifyClickListener clickListener;
    public ArrayList<VerifyItem> verifies = new ArrayList<>();
    public VerifyAdapter(ArrayList<VerifyItem> verifies) {
        this.verifies = verifies;
    }

    @Override
    public void onBindViewHolder(VerifyViewHolder holder, int position) {
        VerifyItem verifyItem = verifies.get(position);
        holder.area.setText(verifyItem.areaName);
        // The badge and the reviewer line are cleared and hidden first because a recycled holder
        // may still show them from a rejected or approved row; only the "02" and "03" branches
        // show them again.
        holder.pass.setText("");
        holder.pass.setVisibility(View.GONE);

        // The spaces inside the short labels pad them toward the width of the four-character date
        // labels used below.
        holder.name.setText("姓       名：" + verifyItem.fullName);
        holder.verifyName.setText("");
        holder.verifyName.setVisibility(View.GONE);
        holder.phone.setText("电       话："+verifyItem.mobile);
        // Status "01" shows only the application time, taken from registerTime as epoch
        // milliseconds; the badge and reviewer stay hidden.
        if ("01".equals(verifyItem.status)) {
            holder.date.setText("申请时间：" + StringUtils2.formatDate(new Date(verifyItem.registerTime)));
        } else if ("02".equals(verifyItem.status)) {
            holder.pass.setVisibility(View.VISIBLE);
            holder.verifyName.setVisibility(View.VISIBLE);
            holder.pass.setText("拒绝");
            holder.pass.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.pass.setTextColor(Color.RED);

            holder.verifyName.setText("审核人：" + verifyItem.reviewFullNameRe);
            holder.date.setText("拒绝时间：" + StringUtils2.formatDate(new Date(verifyItem.reviewTime)));
        } else if ("03".equals(verifyItem.status)) {
            holder.pass.setVisibility(View.VISIBLE);
            holder.verifyName.setVisibility(View.VISIBLE);
            holder.pass.setText("通过");
            holder.pass.setBackgroundResource(R.drawable.bg_stroke_green);
            holder.pass.setTextColor(Color.GREEN);

            holder.verifyName.setText("审核人：" + verifyItem.reviewFullNameRe);
            holder.date.setText("通过时间：" +StringUtils2.formatDate(new Date(verifyItem.reviewTime)));
        }

        // The tag is refreshed on each bind so onClick reports the record now shown in the row.
        holder.itemView.setTag(verifyItem);
    }

    @Override
    public VerifyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.verify_item, viewGroup, false);
        itemView.setOnClickListener(this);
        return new VerifyViewHolder(itemView);
    }

    public void setClickListener(VerifyClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return verifies == null? 0 : verifies.size();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (VerifyItem) v.getTag());
        }
    }

    public interface VerifyClickListener {
        void onItemClick(View v, VerifyItem item);
    }


    public static class VerifyViewHolder extends RecyclerView.ViewHolder {
        public TextView area;
        public TextView pass;
        public TextView name;
        public TextView verifyName;
        public TextView phone;
        public TextView date;

        public VerifyViewHolder(View itemView) {
            super(itemView);
            area = itemView.findViewById(R.id.tvArea);
            pass = itemView.findViewById(R.id.tvPass);
            name = itemView.findViewById(R.id.tvName);
            verifyName = itemView.findViewById(R.id.tvVerifyName);
            phone = itemView.findViewById(R.id.tvPhone);
            date = itemView.findViewById(R.id.tvDate);
        }
    }
}
