package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.AreaVo;

import java.util.List;

/**
 * Plain list of AreaVo names. getItem returns the AreaVo itself.
 */
public class AreaAdapter extends BaseAdapter {

    private Context context;
    private List<AreaVo> areas;

    public AreaAdapter(Context context, List<AreaVo> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public int getCount() {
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
        AreaViewHolder holder;
        // A recycled row reuses the holder from its tag. A new row is inflated without a parent.
        if (convertView != null) {
            holder = (AreaViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.area_item, null);
            holder = new AreaViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.ivDelete);
            convertView.setTag(holder);
        }
        // Only the name is set per row; anything else on a recycled row keeps its previous state.
        holder.nameText.setText(areas.get(position).getName());
        return convertView;
    }

    class AreaViewHolder {
        TextView nameText;
        ImageView deleteIcon;
    }
}
