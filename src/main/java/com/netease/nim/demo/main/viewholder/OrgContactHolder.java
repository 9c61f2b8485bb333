/*
 * Binds an organisation contact row. inflate finds the avatar, name and description views in
 * org_contact_holder, and refresh fills the first two from the item's IContact.
 */
package com.netease.nim.demo.main.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

import com.netease.nim.demo.main.adapter.OrgContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * 组织通讯录联系人item: avatar and name, with a description line that subclasses fill.
 */
public class OrgContactHolder extends OrgContactViewHolder<ContactItem> {

    protected HeadImageView head;

    protected TextView name;

    /**
     * Hidden until a subclass shows it.
     */
    protected TextView desc;

    @Override
    public View inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the layout parameters of the root element in the XML are
        // not applied.
        View view = inflater.inflate(R.layout.org_contact_holder, null);
        head = view.findViewById(R.id.img_head);
        name = view.findViewById(R.id.tv_nickname);
        desc = view.findViewById(R.id.tv_desc);
        return view;
    }

    @Override
    public void refresh(OrgContactDataAdapter adapter, int position, ContactItem item) {
        IContact contact = item.getContact();
        // The avatar is looked up by the contact's id, while the name shown is its display name.
        head.loadBuddyAvatar(contact.getContactId());
        name.setText(contact.getDisplayName());
    }
}
