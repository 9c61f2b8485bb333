/*
 * Adapts two parallel arrays to grid cells: icons holds drawable resource ids and titles holds the
 * labels. Index i of both arrays makes cell i. getView inflates a cell once, keeps its views in a
 * ViewHolder and refills them for each position.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

/**
 * Grid of icons with their titles, from two arrays of the same length and order. getItem returns
 * the title.
 */
public class GridIconAdapter extends BaseAdapter {
    private Context context;
    private int[] icons;
    private String[] titles;

    public GridIconAdapter(Context context, int[] icons, String[] titles) {
        this.context = context;
        this.icons = icons;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from titles alone, so icons must be at least as long. For example, with
        // 4 titles and 3 icons, cell 3 throws ArrayIndexOutOfBoundsException when it is drawn.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with attachToRoot false so that the grid itself attaches the cell and its
            // layout parameters still apply.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_icon, parent, false);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.img_grid_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_grid_icon_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.iconView.setImageResource(icons[position]);
        holder.titleView.setText(titles[position]);
        return convertView;
    }

    /**
     * Caches the two child views of an inflated cell. It is kept in the view's tag so that reused
     * cells skip findViewById.
     */
    private static class ViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}
