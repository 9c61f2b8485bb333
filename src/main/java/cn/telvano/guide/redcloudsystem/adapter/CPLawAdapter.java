/*
 * Shows a list of law titles in a RecyclerView, optionally with a search keyword highlighted, and
 * reports taps to one listener. Each row view gets the adapter itself as its click handler when it
 * is created. Binding stores the row's law in the view tag, and onClick reads that tag back, so
 * the listener receives the law currently bound to the tapped row, even after the row has been
 * recycled.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.CPLawResponse;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;

import java.util.ArrayList;

public class CPLawAdapter extends RecyclerView.Adapter<CPLawAdapter.CPLawViewHolder> implements View.OnClickListener {
    private ArrayList<CPLawResponse.CPLaw> laws = new ArrayList<>();
    private String keyword;

    public CPLawAdapter(ArrayList<CPLawResponse.CPLaw> laws) {
        this.laws = laws;
    }

    @Override
    public CPLawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cplaw, parent, false);
        view.setOnClickListener(this);
        return new CPLawViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CPLawViewHolder holder, int position) {
        CPLawResponse.CPLaw law = laws.get(position);
        // An empty or null keyword shows the raw title. Otherwise the title goes through
        // StringUtils2.highlightKeyword and the returned markup is rendered with Html.fromHtml.
        if (TextUtils.isEmpty(keyword)) {
            holder.titleText.setText(law.title);
        } else {
            holder.titleText.setText(Html.fromHtml(StringUtils2.highlightKeyword(law.title, keyword)));
        }
        holder.itemView.setTag(law);
    }
    /**
     * Only stores the keyword; rows already on screen keep their text until they are bound again.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return laws == null ? 0 : laws.size();
    }

    public static class CPLawViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public CPLawViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.title);
        }
    }

    private OnCPLawClickListener listener;

    public void setClickListener(OnCPLawClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is registered.
        if (listener != null) {
            listener.onItemClick(v, (CPLawResponse.CPLaw) v.getTag());
        }
    }

    public interface OnCPLawClickListener {
        void onItemClick(View v, CPLawResponse.CPLaw cpLaw);
    }
}
