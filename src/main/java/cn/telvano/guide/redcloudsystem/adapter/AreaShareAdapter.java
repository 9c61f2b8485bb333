/*
 * Adapts a list of AreaShare beans to single-text rows that show each area's name. It stores the
 * list it is given, with no copy of its own.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.AreaShare;

import java.util.List;

/**
 * List of shared areas (or of one area's districts) by name. getItem returns the AreaShare itself.
 */
public class AreaShareAdapter extends BaseAdapter {
    private Context context;
    private List<AreaShare> areas;

    public AreaShareAdapter(Context context, List<AreaShare> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception.
        return areas != null ? areas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, with no link to the area itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameText;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area_share, parent, false);
            nameText = (TextView) convertView.findViewById(R.id.txt_area_share_name);
            // The tag holds the TextView itself, so a recycled row skips the findViewById lookup.
            convertView.setTag(nameText);
        } else {
            nameText = (TextView) convertView.getTag();
        }
        nameText.setText(areas.get(position).getName());
        return convertView;
    }
}
