/*
 * Adapts a list of AMap geocoding results into rows of two text views. Row views are recycled
 * through a view holder kept as the row tag. The list is kept by reference, so changes the caller
 * makes to it appear once the list view is notified. A null list counts as empty.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

import com.amap.api.services.geocoder.GeocodeAddress;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    /**
     * Has package visibility and is read on every getView, so replacing or mutating it changes
     * what later rows show.
     */
    List<GeocodeAddress> addresses;
    private Context context;

    public AddressAdapter(Context context, List<GeocodeAddress> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses != null ? addresses.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed for any position, so callers that need the GeocodeAddress must
        // read it from addresses by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        if (convertView != null) {
            // On reuse the holder from the tag supplies both text views, avoiding findViewById per
            // row.
            holder = (AddressViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.address_item, null);
            holder = new AddressViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
            holder.addressText = (TextView) convertView.findViewById(R.id.tvAddress);
            convertView.setTag(holder);
        }
        // Both text views are filled from the same getFormatAddress value.
        GeocodeAddress address = addresses.get(position);
        holder.nameText.setText(address.getFormatAddress());
        holder.addressText.setText(address.getFormatAddress());
        return convertView;
    }

    class AddressViewHolder {
        TextView nameText;
        TextView addressText;
    }
}
