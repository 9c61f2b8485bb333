// Stand-in for the NetEase IM UIKit's friend list.
package com.netease.nim.uikit.business.contact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * With no IM server there are no friends, so the list holds only the app's own rows from its
 * ContactsCustomization.
 */
public class ContactsFragment extends Fragment {

    private ContactsCustomization customization;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        showFuncItems();
        return listView;
    }

    public void setContactsCustomization(ContactsCustomization customization) {
        this.customization = customization;
        if (listView != null) {
            showFuncItems();
        }
    }

    private void showFuncItems() {
        final List<AbsContactItem> items = customization != null
                ? customization.onGetFuncItems() : new ArrayList<AbsContactItem>();
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                AbsContactViewHolder holder = convertView != null ? (AbsContactViewHolder) convertView.getTag() : null;
                if (holder == null) {
                    try {
                        holder = customization.onGetFuncViewHolderClass().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    holder.create(parent.getContext());
                    holder.getView().setTag(holder);
                }
                holder.refresh(position, items.get(position));
                return holder.getView();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                customization.onFuncItemClick(items.get(position));
            }
        });
    }
}
