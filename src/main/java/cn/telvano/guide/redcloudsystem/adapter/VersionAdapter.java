/*
 * Fills a list with one row per Android entry, each reading 版本： followed by the entry's version
 * name and 更新详情. Rows are recycled through a holder kept in the view's tag, so the text view is
 * looked up only once per inflated row.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.Android;

import java.util.List;

public class VersionAdapter extends BaseAdapter{
    public List<Android> versions;

    public VersionAdapter(Context context, List<Android> list) {
        versions = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getItem and getView, which do not check for null
        // themselves, are not asked for any position.
        return versions != null ? versions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return versions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        VersionViewHolder holder = null;

        if (view == null) {
            //创建Item的View
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_version_item, viewGroup, false);
            holder = new VersionViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (VersionViewHolder) view.getTag();
        }

        Android version = versions.get(position);
        if (version != null) {
            // The text is rewritten on every call because a recycled row still holds the previous
            // entry's text.
            holder.textView.setText("版本：" + version.getVersionName() +"更新详情");
        }
        return view;
    }

    class VersionViewHolder {

        TextView textView;

        public VersionViewHolder(View itemView) {
            textView = (TextView) itemView.findViewById(R.id.history_text);
        }
    }
}
