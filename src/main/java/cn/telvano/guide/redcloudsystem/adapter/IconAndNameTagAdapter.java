/*
 * Adapts a list of IconAndNameTag beans to grid cells that show each tag's icon and name. Cells
 * are inflated once and reused through a ViewHolder kept in the view's tag.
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
import cn.telvano.guide.redcloudsystem.bean.IconAndNameTag;

import java.util.List;

/**
 * Grid of tags, each shown as its icon over its name. getItem returns the IconAndNameTag itself.
 */
public class IconAndNameTagAdapter extends BaseAdapter {
    private Context context;
    private List<IconAndNameTag> tags;

    public IconAndNameTagAdapter(Context context, List<IconAndNameTag> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // The list must not be null: unlike some of the other adapters here, size() is read
        // without a check.
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_icon_and_name_tag, parent, false);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.img_tag_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_tag_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IconAndNameTag tag = tags.get(position);
        // getIcon is used as a drawable resource id, so it has to name an existing drawable.
        holder.iconView.setImageResource(tag.getIcon());
        holder.nameView.setText(tag.getName());
        return convertView;
    }

    /**
     * Holds the icon and name views of one inflated cell, so a recycled cell skips the lookups.
     */
    private static class ViewHolder {
        ImageView iconView;
        TextView nameView;
    }
}
