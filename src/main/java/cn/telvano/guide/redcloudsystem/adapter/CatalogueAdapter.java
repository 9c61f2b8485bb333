/*
 * Feeds an ExpandableListView a two-level catalogue: each AelItemCatalogueEntity is a group, and
 * the entries of its getAelItemDeploiedEntityList are its children. Group rows show the item name,
 * the organization name, a child count and a fold/expand icon, while child rows show only the
 * child's item name. Both view builders reuse convertView through a holder kept in its tag, so
 * each inflated row looks up its views by id only once.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.AelItemCatalogueEntity;

import java.util.List;
import java.util.Objects;

public class CatalogueAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<AelItemCatalogueEntity> catalogues;

    public CatalogueAdapter(Context context,List<AelItemCatalogueEntity> catalogues) {
        this.catalogues = catalogues;
        this.context=context;
    }

    /**
     * 重新设置catalogues
     * @param catalogues
     */
    public void setCatalogues(List<AelItemCatalogueEntity> catalogues){
        // Replaces the list reference only. No change notification is sent here, so the list shows
        // the new data once the caller notifies it.
        this.catalogues=catalogues;
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return catalogues.get(groupPosition).getAelItemDeploiedEntityList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are plain positions, so they are unique only within one group. The list tells
        // children apart by combining this value with the group id.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder is cached in the tag. Otherwise the cached holder is reused and only the text is
        // rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.internal_organization_sub_item, null);
            holder = new ChildViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name_organization_sub);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.nameText.setText(catalogues.get(groupPosition).getAelItemDeploiedEntityList().get(childPosition).getItemName());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group needs a non-null child list; an empty list gives a group with no children.
        return catalogues.get(groupPosition).getAelItemDeploiedEntityList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return catalogues.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return catalogues.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Hashes the group's id, so a null id gives 0. Because hasStableIds returns true, the list
        // relies on this value to track the same group across data changes.
        return Objects.hashCode(catalogues.get(groupPosition).getId());
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_right_resp, null);
            holder = new GroupViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name_organization);
            holder.nameLayout = (LinearLayout) convertView.findViewById(R.id.ll_name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.img_internal_organization);
            holder.countText = (TextView) convertView.findViewById(R.id.txt_num_internal_organization);
            holder.countLayout = (LinearLayout) convertView.findViewById(R.id.ll_internal_organization);
            holder.orgNameText = (TextView) convertView.findViewById(R.id.tvOrgName);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.nameText.setText(catalogues.get(groupPosition).getItemName());
        holder.orgNameText.setText(catalogues.get(groupPosition).getOrgName());


        // The count badge appears only for groups with at least one child; for example, three
        // children show "3". Otherwise it is set to GONE, which also hides a count left on a
        // recycled row.
        if (catalogues.get(groupPosition).getAelItemDeploiedEntityList().size() > 0) {
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.countText.setText(String.valueOf(catalogues.get(groupPosition).getAelItemDeploiedEntityList().size()));
        } else {
            holder.countLayout.setVisibility(View.GONE);
        }

        // The icon follows the group's current state: an expanded group shows the fold image and a
        // collapsed one shows the expand image.
        if (isExpanded) {
            // 展开
            holder.iconView.setImageResource(R.mipmap.click_to_fold);
        } else {
            // 合并
            holder.iconView.setImageResource(R.mipmap.click_to_expand);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Declares that the ids from getGroupId and getChildId stay tied to the same items when
        // the data changes.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        public TextView nameText;
        private LinearLayout nameLayout;
        private ImageView iconView;
        private TextView countText;
        private LinearLayout countLayout;
        private TextView orgNameText;
    }

    class ChildViewHolder {
        public TextView nameText;
    }
}
