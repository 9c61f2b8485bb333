/*
 * Shows a section label row in the organisation contact list. inflate builds the row from a layout
 * and keeps its name text view, and refresh then writes the label item's text into that view.
 */
package com.netease.nim.demo.main.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

import com.netease.nim.demo.main.adapter.OrgContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;

/**
 * Label view holder
 */
public class LabelHolder extends OrgContactViewHolder<LabelItem> {

    /**
     * Set only in inflate and used in refresh, so it stays null until create has run.
     */
    private TextView name;

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.nim_contacts_abc_item, null);
        name = view.findViewById(R.id.tv_nickname);
        return view;
    }

    @Override
    public void refresh(final OrgContactDataAdapter adapter, final int position, final LabelItem item) {
        name.setText(item.getText());
    }
}
