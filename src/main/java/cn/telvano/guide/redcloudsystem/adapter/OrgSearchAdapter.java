/*
 * Lists organization search results, each with a name and a type icon, and reports taps to one
 * OnOrgClickListener. Each row view gets the adapter as its click handler when created. Binding
 * stores the row's ResponseSearchOrg in the view tag, and onClick passes that tag on, so the
 * listener receives whichever result is currently bound to the tapped row.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.ResponseSearchOrg;

import java.util.ArrayList;

public class OrgSearchAdapter extends RecyclerView.Adapter<OrgSearchAdapter.OrgViewHolder> implements View.OnClickListener {
    public ArrayList<ResponseSearchOrg> orgs = new ArrayList<>();

    public OrgSearchAdapter(ArrayList<ResponseSearchOrg> orgs) {
        this.orgs = orgs;
    }

    @Override
    public OrgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_response_result_item, parent, false);
        view.setOnClickListener(this);
        return new OrgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrgViewHolder holder, int position) {
        holder.nameText.setText(orgs.get(position).getName());
        // The tag is rewritten on every bind, so a recycled row reports its current result.
        holder.itemView.setTag(orgs.get(position));
        // orgType "1" shows the administrative icon and "2" the institution icon. Any other value
        // shows no image. getOrgType must be non-null.
        if (orgs.get(position) != null){
            holder.typeIcon.setVisibility(View.VISIBLE);
            if (orgs.get(position).getOrgType().equals("1")){
                holder.typeIcon.setImageResource(R.mipmap.org_administrative);
            }else if (orgs.get(position).getOrgType().equals("2")){
                holder.typeIcon.setImageResource(R.mipmap.org_institution);
            }else {
                // Clearing the image keeps a recycled row from showing the previous result's icon.
                holder.typeIcon.setImageDrawable(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return orgs == null ? 0 : orgs.size();
    }

    public static class OrgViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        private ImageView typeIcon;

        public OrgViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.search_response_org_name);
            typeIcon = (ImageView) view.findViewById(R.id.img_type);
        }
    }

    private OnOrgClickListener listener;

    public void setOnOrgClickListener(OnOrgClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is registered.
        if (listener != null) {
            listener.onOrgClick(v, (ResponseSearchOrg) v.getTag());
        }
    }

    public interface OnOrgClickListener {
        void onOrgClick(View v, ResponseSearchOrg org);
    }
}
