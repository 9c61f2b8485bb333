/*
 * Lists favourited articles as favorite_item rows with the type name and the title; the date field
 * is kept empty. Each bind tags the row with its FavoriteArticle. The adapter handles both clicks
 * and long clicks on every row and forwards the tagged article to whichever listener is set.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.FavoriteArticle;

import java.util.ArrayList;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> implements View.OnClickListener, View.OnLongClickListener {


    private FavoriteLongClickListener longClickListener;
    private FavoriteClickListener clickListener;
    public ArrayList<FavoriteArticle> favorites = new ArrayList<>();

    public FavoriteAdapter(ArrayList<FavoriteArticle> favorites) {
        this.favorites = favorites;
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        // The FavoriteArticle bound here is the same object that the click and long-click
        // callbacks later read back from the tag.
        FavoriteArticle favorite = favorites.get(position);

        holder.type.setText(favorite.typeName);
        // The date text is cleared on each bind, so a recycled row never shows leftover text.
        holder.date.setText("");
        holder.title.setText(favorite.contentTitle);
        // Both onClick and onLongClick depend on this tag being current for the row.
        holder.itemView.setTag(favorite);
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.favorite_item, viewGroup, false);
        itemView.setOnClickListener(this);
        // Long clicks go through this same adapter instance, just as ordinary clicks do.
        itemView.setOnLongClickListener(this);
        return new FavoriteViewHolder(itemView);
    }

    public void setLongClickListener(FavoriteLongClickListener itemLongClickListener) {
        this.longClickListener = itemLongClickListener;
    }

    public void setClickListener(FavoriteClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return favorites == null? 0 : favorites.size();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (FavoriteArticle)v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(longClickListener!=null){
            longClickListener.onItemLongClick(v, (FavoriteArticle)v.getTag());
            return true;
        }
        return false;
    }

    public interface FavoriteLongClickListener {
        void onItemLongClick(View v, FavoriteArticle article);
    }

    public interface FavoriteClickListener {
        void onItemClick(View v, FavoriteArticle article);
    }


    public static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public TextView type;
        public TextView date;
        public TextView title;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tvDate);
            type = itemView.findViewById(R.id.tvType);
            title =itemView.findViewById(R.id.tvTitle);

        }
    }
}
