/*
 * Lists history strings, each row with a delete icon. A tap on the icon removes that string from
 * the shared list and refreshes the rows. It then writes the shortened list back through
 * FileUtils.saveHistory under the key given to the constructor, so the stored history follows
 * every removal.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

import java.util.List;

public class HistoryAdapter extends BaseAdapter{
    private Context context;
    private List<String> items;
    /**
     * Passed unchanged to saveHistory to choose which stored history list is rewritten.
     */
    private String key;

    public HistoryAdapter(Context context, List<String> items, String key) {
        this.context = context;
        this.items = items;
        this.key = key;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder = null;

        if (convertView != null) {
            holder = (HistoryViewHolder)convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.history_item, null);
            holder = new HistoryViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.tvName);
            holder.deleteButton = (ImageView)convertView.findViewById(R.id.ivDelete);

            convertView.setTag(holder);
        }

        // Rebound on every call so a recycled row deletes its current position
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is removed first so that both the refresh and the save see the list
                // without it. Removing by index shifts later entries down, e.g. deleting position
                // 2 of five entries moves the old positions 3 and 4 to 2 and 3.
                items.remove(position);
                HistoryAdapter.this.notifyDataSetChanged();
                cn.telvano.guide.redcloudsystem.util.FileUtils.saveHistory(context, items, key);
            }
        });

        holder.nameView.setText(items.get(position));

        return convertView;
    }

    class HistoryViewHolder {
        TextView nameView;
        ImageView deleteButton;
    }
}
