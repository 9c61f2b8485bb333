/*
 * Shows RightsInfo subjects as an expandable list, in which a subject with child
 * AelItemDeploiedEntity entries can be opened to show those children as separate rows beneath it.
 * Both kinds live in one flat displayItems list whose element class decides the view type.
 * Expanding or collapsing inserts or removes the children in that list and tells the RecyclerView.
 * The isExpandable flag on each RightsInfo records whether it is open, and row taps report the
 * bound object to a RightsClickListener.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.data.ChannelData;
import cn.telvano.guide.redcloudsystem.bean.AelItemDeploiedEntity;
import cn.telvano.guide.redcloudsystem.bean.RightsInfo;

import java.util.ArrayList;
import java.util.List;

public class RightsAdapter extends RecyclerView.Adapter<RightsAdapter.RightsViewHolder> implements View.OnClickListener {
    public ArrayList<RightsInfo> rights = new ArrayList<>();
    /**
     * Holds RightsInfo and AelItemDeploiedEntity objects in display order; RecyclerView positions
     * index into this list, not into rights.
     */
    public ArrayList<Object> displayItems;
    private RightsClickListener listener;

    public RightsAdapter(ArrayList<RightsInfo> rights) {
        this.rights = rights;
        displayItems = new ArrayList<>();
        buildItems();
    }

    /**
     * Appends rather than replaces, so it relies on displayItems having just been recreated, as
     * the constructor and setRights do. It resets every subject to collapsed, and a null or empty
     * rights list leaves the display empty.
     */
    public void buildItems(){
        if (rights != null && rights.size() > 0) {
            for (RightsInfo subject : rights) {
                subject.setExpandable(false);
                displayItems.add(subject);
            }
        }
    }

    public ArrayList<Object> getItems() {
        return displayItems;
    }
    /**
     * Replaces the whole display, dropping any expanded children, and refreshes every row.
     */
    public void setRights(ArrayList<RightsInfo> rights) {
        this.rights = rights;
        displayItems = new ArrayList<>();
        buildItems();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return displayItems == null ? 0 : displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a RightsInfo, such as a child entry, is type 1 and gets the subitem
        // layout.
        if (displayItems.get(position) instanceof RightsInfo) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RightsViewHolder holder, final int position) {

        // The switch uses the type the holder was created with, and each branch still checks the
        // element's class, so a mismatched element leaves the row's views unchanged apart from its
        // tag.
        switch (holder.type) {
            case 0: {
                RightsInfo subject =null;
                if (displayItems.get(position) instanceof RightsInfo) {
                    subject= (RightsInfo) displayItems.get(position);
                }
                if (subject != null) {
                    List<AelItemDeploiedEntity> list = subject.getAelItemDeploiedEntityList();
                    if (list != null && list.size() > 0) {
                        holder.toggleIcon.setVisibility(View.VISIBLE);
                        // The fold image marks an open subject and the expand image a closed one.
                        if (subject.isExpandable()) {
                            holder.toggleIcon.setImageResource(R.mipmap.click_to_fold);
                        } else {
                            holder.toggleIcon.setImageResource(R.mipmap.click_to_expand);

                        }
                        final RightsInfo clickedInfo = subject;
                        // A new listener is set on each bind so that it refers to this row's
                        // current subject. It reads the position from the holder at click time,
                        // changes the list, and only then flips the flag.
                        holder.subjectLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (clickedInfo.isExpandable()) {
                                    holder.toggleIcon.setImageResource(R.mipmap.click_to_expand);
                                    collapseItems(clickedInfo, holder.getAdapterPosition());

                                    clickedInfo.setExpandable(false);
                                } else {
                                    holder.toggleIcon.setImageResource(R.mipmap.click_to_fold);
                                    expandItems(clickedInfo, holder.getAdapterPosition());

                                    clickedInfo.setExpandable(true);
                                }
                            }
                        });
                    } else {
                        holder.toggleIcon.setVisibility(View.GONE);
                        // For subjects without children, taps on the subject layout go to the
                        // adapter's own onClick instead of toggling.
                        holder.subjectLayout.setOnClickListener(this);
                    }
                    holder.subjectName.setText(Html.fromHtml(textOrDash(ChannelData.highlightKeyword(subject.getItemName()))));
                    holder.orgName.setText(textOrDash(subject.getOrgName()));
                }
                break;
            }
            case 1: {
                AelItemDeploiedEntity subitem = null;
                if (displayItems.get(position) instanceof AelItemDeploiedEntity) {
                    subitem = (AelItemDeploiedEntity) displayItems.get(position);
                }
                if (subitem != null) {
                    holder.subItemName.setText(textOrDash(subitem.getItemName()));
                }
                break;
            }
        }

        // The bound object, whether subject or child, becomes the tag that onClick passes to the
        // listener.
        holder.itemView.setTag(this.displayItems.get(position));
    }

    @Override
    public RightsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=null;
        switch (viewType){
            case 0:{
                view= LayoutInflater.from(parent.getContext()).inflate(R.layout.rights_list_subject_item, parent,
                        false);

                break;
            }
            // Any view type other than 0 falls through to the subitem layout.
            default:
            case 1:{
                view= LayoutInflater.from(parent.getContext()).inflate(R.layout.rights_list_subitem_item, parent,
                        false);

                break;
            }
        }

        view.setOnClickListener(this);
        return new RightsViewHolder(view,viewType);
    }


    public void setOnItemClickListener(RightsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, v.getTag());
        }
    }

    /**
     * Inserts the subject's children directly after it in displayItems, with the subject found by
     * indexOf, which returns the first equal element. If the next element is another RightsInfo,
     * the children are inserted there; for example [A, B] with children a1, a2 of A becomes [A,
     * a1, a2, B]. If the next element is not a RightsInfo, nothing is added, so the same children
     * are not inserted twice. A subject at the end of the list has its children appended.
     */
    private void expandItems(RightsInfo subject, int position) {
        List<AelItemDeploiedEntity> subitems = subject.getAelItemDeploiedEntityList();
        int indexOfParent = displayItems.indexOf(subject);

        if (subitems != null && subitems.size() > 0) {
            if (indexOfParent != (displayItems.size() - 1)) {
                if (displayItems.get(indexOfParent+1) instanceof RightsInfo) {
                    displayItems.addAll((indexOfParent + 1), subitems);
                    notifyItemRangeInserted(indexOfParent + 2, subitems.size());
                }
            } else {
                displayItems.addAll(subitems);
                notifyItemRangeInserted(indexOfParent + 2, subitems.size());
            }
        }
    }

    /**
     * Removes the children only when every one of them is currently in displayItems. removeAll
     * drops each element equal to any child wherever it appears, and a null child list leaves
     * displayItems unchanged.
     */
    private void collapseItems(RightsInfo subject, int position) {
        int indexOfParent = displayItems.indexOf(subject);
        List<AelItemDeploiedEntity> subitems = subject.getAelItemDeploiedEntityList();
        if (subitems != null && displayItems.containsAll(subitems)){
            displayItems.removeAll(subitems);
            if (position == (displayItems.size() - 1)) {
                notifyItemRangeRemoved(indexOfParent + 2, subitems.size());
            } else {
                notifyItemRangeRemoved(indexOfParent + 2, subitems.size());
            }
        }

    }
    public interface RightsClickListener {
        void onItemClick(View view, Object data);
    }

    public static class RightsViewHolder extends RecyclerView.ViewHolder {
        public TextView subjectName,orgName;
        public LinearLayout subItemLayout;
        public LinearLayout subjectLayout;
        public TextView subItemName;
        public ImageView toggleIcon;
        /**
         * Fixed at creation from the view type; only the fields for that type are looked up, and
         * the others stay null.
         */
        public int type;

        public RightsViewHolder(View itemView, int viewType) {
            super(itemView);
            type=viewType;
            switch (viewType){
                case 0:{
                    subjectLayout = (LinearLayout) itemView.findViewById(R.id.ll_subject);
                    subjectName = (TextView) itemView.findViewById(R.id.rights_list_subject_item_name);
                    orgName = (TextView) itemView.findViewById(R.id.tv_subject_OrgName);
                    toggleIcon=(ImageView) itemView.findViewById(R.id.iv_toggle_icon);
                    break;
                }
                case 1:{
                    subItemLayout = (LinearLayout) itemView.findViewById(R.id.ll_subitem);
                    subItemName = (TextView) itemView.findViewById(R.id.rights_list_subitem_item_name);
                    break;
                }
            }
        }
    }

    /**
     * Substitutes --- for null only; an empty string is returned unchanged.
     */
    public String textOrDash(String value) {
        return value != null ? value : "---";
    }
}
