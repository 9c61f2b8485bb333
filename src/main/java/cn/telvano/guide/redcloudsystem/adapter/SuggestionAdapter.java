/*
 * Adapts a list of strings to single-text rows, one suggestion per row, reusing each row's
 * TextView through the view's tag.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

import java.util.List;

/**
 * List of search suggestions. getItem returns the suggestion text.
 */
public class SuggestionAdapter extends BaseAdapter {
    private Context context;
    private List<String> suggestions;

    public SuggestionAdapter(Context context, List<String> suggestions) {
        this.context = context;
        this.suggestions = suggestions;
    }

    @Override
    public int getCount() {
        // A null list gives an empty dropdown instead of an exception.
        return suggestions != null ? suggestions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_suggestion, parent, false);
            textView = (TextView) convertView.findViewById(R.id.txt_suggestion);
            // The TextView is the tag itself, since a row has no other view.
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        // Each string is shown exactly as stored, with no trimming or highlighting.
        textView.setText(suggestions.get(position));
        return convertView;
    }
}
