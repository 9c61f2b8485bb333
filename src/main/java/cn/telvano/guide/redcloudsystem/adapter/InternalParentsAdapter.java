/*
 * Feeds an ExpandableListView with two levels: each InternalParents is a group row, and its
 * getChildren list gives the child rows. Every child lookup goes through childrenOf. Group rows
 * show the name and, only when children exist, their count and an expand or fold icon. Child rows
 * show only a name. Both row kinds reuse views through tags: a GroupViewHolder for groups and the
 * bare TextView for children.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.InternalParents;
import cn.telvano.guide.redcloudsystem.bean.P_Children;

import java.util.List;

/**
 * Two-level list of internal departments: each InternalParents is a group with its child
 * departments under it. getGroup and getChild return the beans themselves.
 */
public class InternalParentsAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<InternalParents> parents;

    public InternalParentsAdapter(Context context, List<InternalParents> parents) {
        this.context = context;
        this.parents = parents;
    }

    /**
     * The one place child lists are read. It may return null, so callers that count children check
     * for that.
     */
    private List<P_Children> childrenOf(int groupPosition) {
        return parents.get(groupPosition).getChildren();
    }

    @Override
    public int getGroupCount() {
        return parents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<P_Children> children = childrenOf(groupPosition);
        // A null child list counts as zero children, which also hides the count and the icon in
        // getGroupView.
        return children != null ? children.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only called for positions below getChildrenCount, so with a null list it is never
        // reached.
        return childrenOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Both ids are plain positions: group ids are unique among groups, and child ids only
        // within their group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_internal_parents, parent, false);
            holder = new GroupViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_internal_parent_name);
            holder.countText = (TextView) convertView.findViewById(R.id.txt_internal_parent_count);
            holder.expandIcon = (ImageView) convertView.findViewById(R.id.img_internal_parent_expand);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.nameText.setText(parents.get(groupPosition).getName());
        // A department without children shows neither a count nor the expand icon.
        int count = getChildrenCount(groupPosition);
        // For example, a group with 3 children shows "3" and the expand icon, which switches to
        // the fold icon while the group is open. A group with 0 children hides both.
        if (count > 0) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(String.valueOf(count));
            holder.expandIcon.setVisibility(View.VISIBLE);
            holder.expandIcon.setImageResource(isExpanded ? R.mipmap.click_to_fold : R.mipmap.click_to_expand);
        } else {
            // GONE rather than INVISIBLE, so a childless row leaves no gap. Both views are set on
            // every call because a recycled row may still show an earlier group's state.
            holder.countText.setVisibility(View.GONE);
            holder.expandIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView nameText;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_internal_parents_child, parent, false);
            nameText = (TextView) convertView.findViewById(R.id.txt_internal_child_name);
            // A child row has one view, so the TextView itself is the tag and no holder class is
            // needed.
            convertView.setTag(nameText);
        } else {
            nameText = (TextView) convertView.getTag();
        }
        nameText.setText(childrenOf(groupPosition).get(childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child clicks reach the list's child click listener.
        return true;
    }

    /**
     * Caches the three views of a group row, so a recycled row skips the lookups.
     */
    private static class GroupViewHolder {
        TextView nameText;
        TextView countText;
        ImageView expandIcon;
    }
}
