/*
 * Adapts the lower-level area entries of StatisticsLocalInfo to two-column rows: the area name on
 * the left and the pair of sums on the right. A row is inflated once and then refilled from the
 * entry at its position, with its views kept in a ViewHolder.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.StatisticsLocalInfo;

import java.util.List;

/**
 * Lower-level areas of the local statistics, one row each: the area name and its counts as
 * "sub / total", in the same item_province row as LocalByOrgAdapter.
 */
public class LowerLevelAdapter extends BaseAdapter {
    private Context context;
    private List<StatisticsLocalInfo.LowerLvlInfo> areas;

    public LowerLevelAdapter(Context context, List<StatisticsLocalInfo.LowerLvlInfo> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public int getCount() {
        // A null list shows an empty list instead of throwing.
        return areas != null ? areas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // item_province has a key view and a value view, which the holder below caches.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_province, parent, false);
            holder = new ViewHolder();
            holder.keyText = (TextView) convertView.findViewById(R.id.tvKey);
            holder.valueText = (TextView) convertView.findViewById(R.id.tvValue);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StatisticsLocalInfo.LowerLvlInfo area = areas.get(position);
        holder.keyText.setText(area.areaName);
        // Joins the two sums with " / " and no number formatting. For example, sumNumSub 3 and
        // sumNum 10 show "3 / 10".
        holder.valueText.setText(area.sumNumSub + " / " + area.sumNum);
        return convertView;
    }

    /**
     * Cached key and value views of one row, kept in the row's tag.
     */
    private static class ViewHolder {
        TextView keyText;
        TextView valueText;
    }
}
