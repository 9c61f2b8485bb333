/*
 * Adapts a list of OrganizationVo beans to single-text rows that show each name. The row's
 * TextView is kept as the view's tag, so recycled rows are refilled without lookups.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.OrganizationVo;

import java.util.List;

/**
 * List of organizations by name. The list is kept by reference, so a caller that refills it then
 * calls notifyDataSetChanged. getItem returns the OrganizationVo itself.
 */
public class OrganizationAdapter extends BaseAdapter {
    private Context context;
    private List<OrganizationVo> orgs;

    public OrganizationAdapter(Context context, List<OrganizationVo> orgs) {
        this.context = context;
        this.orgs = orgs;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the adapter can be built before the data arrives.
        return orgs != null ? orgs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return orgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids change when the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameText;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_organization, parent, false);
            nameText = (TextView) convertView.findViewById(R.id.txt_organization_name);
            convertView.setTag(nameText);
        } else {
            nameText = (TextView) convertView.getTag();
        }
        // Reads the list at draw time, so rows follow whatever the list holds then.
        nameText.setText(orgs.get(position).getName());
        return convertView;
    }
}
