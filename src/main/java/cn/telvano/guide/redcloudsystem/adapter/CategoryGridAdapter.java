/*
 * Supplies a grid with one cell per CategoryInfo, showing its title and its icon resource. The
 * constructor keeps the given list by reference, and getView recycles cells through a holder
 * stored as the view's tag, so the two child views are looked up only once per inflated cell.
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
import cn.telvano.guide.redcloudsystem.bean.CategoryInfo;

import java.util.ArrayList;

public class CategoryGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CategoryInfo> categories;

    public CategoryGridAdapter(Context context, ArrayList<CategoryInfo> list) {
        this.context = context;
        categories = list;

        LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;

        // A null convertView means no cell is available for reuse, so the layout is inflated and a
        // new holder caches its views; a recycled cell returns its holder from the tag instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_info_grid, null);

            holder = new GridViewHolder();

            holder.iconView = ((ImageView) convertView.findViewById(R.id.img_item_icon));
            holder.nameView = ((TextView) convertView.findViewById(R.id.txt_item_name));

            convertView.setTag(holder);
        }  else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // Both values are set on every call because a recycled cell still shows the previous
        // item's text and icon.
        holder.nameView.setText( categories.get(position).title);
        holder.iconView.setImageResource(categories.get(position).icon);
        return convertView;
    }

    private class GridViewHolder
    {
        TextView nameView = null;
        ImageView iconView = null;
    }
}
