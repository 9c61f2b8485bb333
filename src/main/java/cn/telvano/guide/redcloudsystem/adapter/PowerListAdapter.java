/*
 * Feeds an ExpandableListView with a two-level list: each PowerListResponse.Item is a group, and
 * the entries in its aelSubList are its children. Group rows show the name, with an optional
 * search keyword highlighted through HTML, plus organisation name, type, a sub-item count shown
 * only when levels is "1", and an icon that reflects the expanded state. Both row kinds recycle
 * views through holders stored as view tags. setGroups and setKeyword only replace fields, so the
 * caller must notify the list afterwards for the change to show.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.PowerListResponse;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;

import java.util.List;

public class PowerListAdapter extends BaseExpandableListAdapter {

    /**
     * Read on every call with no null check, so it must always be a list, even an empty one.
     */
    private List<PowerListResponse.Item> groups;
    private Context context;
    /**
     * Null or empty means names are shown plain; otherwise each group name is passed through
     * highlightKeyword.
     */
    private String keyword;

    public PowerListAdapter(Context context, List<PowerListResponse.Item> groups){
        this.context = context;
        this.groups = groups;
    }

    /**
     * Does not notify the list by itself; call notifyDataSetChanged after it.
     */
    public void setGroups(List<PowerListResponse.Item> groups){
        this.groups = groups;
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group must have a non-null aelSubList, or counting its children throws.
        return groups.get(groupPosition).aelSubList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).aelSubList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids come from the items themselves. Together with hasStableIds returning true,
        // this lets the list match groups by id across data changes.
        return groups.get(groupPosition).id;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just positions, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View view;
        GroupViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout's root layout params are not applied
            // from the parent.
            view = LayoutInflater.from(context).inflate(R.layout.item_right_resp, null);
            holder = new GroupViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.txt_name_organization);
            holder.nameLayout = (LinearLayout) view.findViewById(R.id.ll_name);
            holder.foldIcon = (ImageView) view.findViewById(R.id.img_internal_organization);
            holder.countText = (TextView) view.findViewById(R.id.txt_num_internal_organization);
            holder.countLayout = (LinearLayout) view.findViewById(R.id.ll_internal_organization);
            holder.orgNameText = (TextView) view.findViewById(R.id.tvOrgName);
            holder.typeText = (TextView) view.findViewById(R.id.tvType);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupViewHolder) view.getTag();
        }

        // An empty or null keyword gives plain text. Otherwise the HTML returned by
        // highlightKeyword is rendered through Html.fromHtml.
        if(TextUtils.isEmpty(keyword)){
            holder.nameText.setText(groups.get(groupPosition).name);
        } else{
            holder.nameText.setText(Html.fromHtml(StringUtils2.highlightKeyword(groups.get(groupPosition).name, keyword)));
        }
        holder.orgNameText.setText(groups.get(groupPosition).oorgName);
        holder.typeText.setText(groups.get(groupPosition).type);

        // The string comparison is safe on null, so any levels value other than "1" hides the
        // count row. Both branches set visibility, so a recycled row never shows a stale count.
        if ("1".equals(groups.get(groupPosition).levels)) {
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.countText.setText(String.valueOf(groups.get(groupPosition).subItemCount));
        } else {
            holder.countLayout.setVisibility(View.GONE);
        }

        // isExpanded comes from the list on each call, so the icon follows the group's current
        // state even on recycled views.
        if (isExpanded) {
            holder.foldIcon.setImageResource(R.mipmap.click_to_fold);
        } else {
            holder.foldIcon.setImageResource(R.mipmap.click_to_expand);
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        ChildViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.internal_organization_sub_item, null);
            holder = new ChildViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.txt_name_organization_sub);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildViewHolder) view.getTag();
        }

        // Child rows show only the sub-item's name, looked up again by both positions.
        holder.nameText.setText(groups.get(groupPosition).aelSubList.get(childPosition).name);

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be selected and clicked.
        return true;
    }

    private class GroupViewHolder {
        private TextView nameText;
        private TextView countText;
        private LinearLayout countLayout;
        private LinearLayout nameLayout;
        private ImageView foldIcon;
        private TextView orgNameText;
        private TextView typeText;
    }

    class ChildViewHolder {
        TextView nameText;
    }
}
