/*
 * Shows a list of FunctionResp duty texts in a RecyclerView, with one TextView row per item.
 * onCreateViewHolder inflates item_function_recy, and the holder binds its text view through
 * ButterKnife. onBindViewHolder fills that text from the item at the given position, with fallback
 * text for a null item or a null duty content. The row count is the size of the list passed to the
 * constructor.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.FunctionResp;

import java.util.List;

public class FunctionRecyAdapter extends RecyclerView.Adapter<FunctionRecyAdapter.FunctionRecyViewHolder> {
    private Context context;
    private List<FunctionResp> items;

    public FunctionRecyAdapter(Context context, List<FunctionResp> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public FunctionRecyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return buildViewHolder(viewGroup, viewType);
    }

    public FunctionRecyViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_recy, parent, false);
        return new FunctionRecyViewHolder(itemView);
    }

    public void setTextOrDefault(TextView view, String text) {
        // A null duty text shows "---" instead of a blank row.
        if (text == null) {
            view.setText("---");
        } else {
            view.setText(text);
        }
    }

    public void fillViewHolder(FunctionRecyViewHolder holder, int position) {
        FunctionResp base = items.get(position);
        // A null entry in the list shows the no-data message instead of failing on getDutyContent.
        if (base != null) {
            setTextOrDefault(holder.mTxt, base.getDutyContent());
        } else {
            holder.mTxt.setText("暂无数据!");
        }
    }

    @Override
    public void onBindViewHolder(FunctionRecyViewHolder holder, int position) {
        fillViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FunctionRecyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_fun_recy)
        TextView mTxt;

        public FunctionRecyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
