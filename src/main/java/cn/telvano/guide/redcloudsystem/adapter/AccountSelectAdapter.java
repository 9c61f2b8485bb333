/*
 * Shows account name strings as single-choice cards. Each card shows the account and a heading
 * chosen by counting the dots in it. The checked array runs parallel to labels and holds at most
 * one true entry once selectItem has been called. getView reads that array to pick the border and
 * check icon. selectItem only changes the array, so the caller must notify the list for the
 * highlight to move.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;

public class AccountSelectAdapter extends BaseAdapter {

    private Context context;
    private String[] labels;
    /**
     * Has the same length as labels, fixed in the constructor, and starts all false, so no card is
     * highlighted until selectItem runs.
     */
    private boolean[] checked;

    public AccountSelectAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
        checked = new boolean[labels.length];
    }

    /**
     * Clears every flag before setting one, which keeps the choice single. For example,
     * selectItem(2) on three labels leaves [false, false, true]. A pos outside the array throws,
     * and only after the flags are already cleared.
     */
    public void selectItem(int pos) {
        for (int i=0; i < checked.length; i++){
            checked[i] = false;
        }
        checked[pos] = true;
    }

    @Override
    public int getCount() {
        return labels != null ? labels.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder holder;
        // A recycled row already carries its holder as the tag, so the findViewById lookups run
        // only when a row is first inflated.
        if (convertView != null){
            holder = (AccountViewHolder) convertView.getTag();
        } else{
            convertView = View.inflate(context, R.layout.account_retreive_item, null);
            holder = new AccountViewHolder();
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rlItem);
            holder.titleText = (TextView) convertView.findViewById(R.id.tvAccountTitle);
            holder.accountText = (TextView) convertView.findViewById(R.id.tvAccount);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.ivChose);
            convertView.setTag(holder);
        }
        // Both branches set both the background and the icon, so a recycled row never keeps the
        // previous row's highlight.
        if (checked[position]){
            holder.itemLayout.setBackgroundResource(R.drawable.bg_stroke_yellow);
            holder.checkIcon.setImageResource(R.mipmap.account_checked);
        } else{
            holder.checkIcon.setImageResource(R.mipmap.account_unchecked);
            holder.itemLayout.setBackgroundResource(R.drawable.bg_stroke_grey);
        }
        // Exactly two dots selects the first heading; any other count, such as one dot, selects
        // the second. For example, "x.y.z" gets the first heading.
        holder.titleText.setText(StringUtils2.countChar(labels[position],'.') == 2 ? "编制域名账号" : "机构域名账号");
        holder.accountText.setText(labels[position]);
        return convertView;
    }

    class AccountViewHolder {
        RelativeLayout itemLayout;
        TextView titleText;
        TextView accountText;
        ImageView checkIcon;
    }
}
