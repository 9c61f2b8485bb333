/*
 * Feeds an AbsContactDataList to a ListView and creates each row through a view holder class
 * registered for the item's type. Holders must be registered through addViewHolder before the
 * adapter is set on the list, because getViewTypeCount and getItemViewType are derived from the
 * registered types. The adapter keeps its own copy of the letter-to-position index map, refills it
 * in place whenever data is applied, and hands that same map to the LivIndex built by
 * createLivIndex. load runs the overridable hooks around the data refresh, and an optional disable
 * filter decides which rows are enabled.
 */
package com.netease.nim.demo.main.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.demo.main.viewholder.OrgContactViewHolder;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItemFilter;
import com.netease.nim.uikit.business.contact.core.model.AbsContactDataList;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.netease.nim.uikit.common.ui.liv.LivIndex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组织架构adapter
 */
public class OrgContactDataAdapter extends BaseAdapter {

    private final Context context;
    private AbsContactDataList datas;
    /**
     * Maps an item type to the holder class created for rows of that type. The capacity of 6 is
     * only an initial sizing.
     */
    private final SparseArray<Class<? extends OrgContactViewHolder<? extends AbsContactItem>>> viewHolderMap; // 类型-ViewHolder

    /**
     * Kept as one instance and refilled in place, so the map passed to a LivIndex is the same map
     * that later loads refill.
     */
    private final HashMap<String, Integer> indexes = new HashMap<>();

    private ContactItemFilter disableFilter;
    private ContactItemFilter filter;

    private final ContactGroupStrategy groupStrategy;

    public OrgContactDataAdapter(Context context, AbsContactDataList datas, ContactGroupStrategy strategy) {
        this.context = context;
        this.groupStrategy = strategy;
        this.datas = datas;
        this.viewHolderMap = new SparseArray<>(6);
        // Indexes are copied at construction, so createLivIndex has data even before load is
        // called.
        updateIndexes(datas.getIndexes());
    }
    private Map<String, Integer> getIndexes() {
        return indexes;
    }
    /**
     * Shows the data given to the constructor once the list holds this adapter, with the hooks
     * around it: onPreReady before, onPostLoad after.
     */
    public final void load() {
        onPreReady();
        updateData(datas);
        onPostLoad(isEmpty(), null, true);
    }

    /**
     * Indexes are refreshed before notifyDataSetChanged, so the redrawn list and the letter index
     * describe the same data.
     */
    private void updateData(final AbsContactDataList datas) {
        this.datas = datas;
        updateIndexes(datas.getIndexes());
        this.notifyDataSetChanged();
    }

    private void updateIndexes(Map<String, Integer> indexes) {
        // Clearing first drops letters that no longer appear in the new data. putAll alone would
        // leave their old positions behind.
        this.indexes.clear();
        this.indexes.putAll(indexes);
    }
    public void addViewHolder(int key, Class<? extends OrgContactViewHolder<? extends AbsContactItem>> value) {
        this.viewHolderMap.put(key, value);
    }

    public final LivIndex createLivIndex(ListView listView, LetterIndexView letterIndexView, TextView tvLetterOverlay, ImageView ivLetterDialog) {
        return new LivIndex(listView, letterIndexView, tvLetterOverlay, ivLetterDialog, getIndexes());
    }

    @Override
    public int getCount() {
        return datas != null ? datas.getCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas != null ? datas.getItem(position) : null;
    }

    @Override
    public int getViewTypeCount() {
        // ListView reads this value when the adapter is set, so every addViewHolder call must come
        // before that.
        return viewHolderMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item == null) {
            return -1;
        }
        int itemType = ((AbsContactItem) item).getItemType();
        // Returns the type's position inside the SparseArray, which runs from 0 to
        // getViewTypeCount()-1 as ListView expects. For example, with types 1 and 5 registered, an
        // item of type 5 gets 1. A type that was never registered gives a negative value.
        return viewHolderMap.indexOfKey(itemType);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public final TextQuery getQuery() {
        return datas != null ? datas.getQuery() : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        @SuppressWarnings("unchecked")
        AbsContactItem item = (AbsContactItem) getItem(position);
        if (item == null) {
            return null;
        }
        OrgContactViewHolder holder = null;
        try {
            if (convertView != null) {
                // A recycled row carries its holder in the tag set at the end of this method, so
                // the holder is reused instead of rebuilt.
                holder = (OrgContactViewHolder) convertView.getTag();
            }
            if (holder == null) {
                // The holder class is instantiated by reflection and so needs an accessible
                // no-argument constructor. If the type is unregistered or instantiation fails, the
                // exception is caught below and the row is returned as null.
                holder = (OrgContactViewHolder) viewHolderMap.get(item.getItemType()).newInstance();
                if (holder != null) {
                    holder.create(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (holder == null) {
            return null;
        }

        // refresh binds the item to the holder's views before the root view is fetched. The root's
        // tag is then set so that the next recycle of this row finds the holder.
        holder.refresh(this, position, item);
        convertView = holder.getView();
        if (convertView != null) {
            convertView.setTag(holder);
            return convertView;
        }

        return null;
    }



    @Override
    public boolean isEmpty() {
        return (datas != null) ? datas.isEmpty() : true;
    }

    @Override
    public boolean isEnabled(int position) {
        if (disableFilter != null) {
            // The disable filter marks items to switch off, so an item it accepts is reported as
            // not enabled.
            return !disableFilter.filter((AbsContactItem) getItem(position));
        }
        return true;
    }

    public final void setDisableFilter(ContactItemFilter disableFilter) {
        this.disableFilter = disableFilter;
    }

    public final void setFilter(ContactItemFilter filter) {
        this.filter = filter;
    }

    /**
     * Hook that load runs before the data is applied. It does nothing by default.
     */
    protected void onPreReady() {

    }


    protected List<? extends AbsContactItem> onNonDataItems() {
        return null;
    }

    /**
     * Hook that load runs after the refresh, receiving the empty state, a null query and true.
     */
    protected void onPostLoad(final boolean empty, final String query, final boolean all) {
    }
}
