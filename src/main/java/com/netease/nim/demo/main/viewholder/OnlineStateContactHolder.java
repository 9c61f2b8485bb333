/*
 * Extends the contact row. After the base holder fills it, the description line either shows a
 * short online-state text from the UI kit's provider or is hidden.
 */
package com.netease.nim.demo.main.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.netease.nim.demo.main.adapter.OrgContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.impl.NimUIKitImpl;

/**
 * 带在线状态描述的联系人、群组item
 */
public class OnlineStateContactHolder extends OrgContactHolder {

    @Override
    public void refresh(OrgContactDataAdapter adapter, int position, ContactItem item) {
        super.refresh(adapter, position, item);

        IContact contact = item.getContact();
        // A state is shown only for contacts of type 1 and only when online state is enabled; in
        // every other case the description is hidden.
        if (contact.getContactType() == 1 && NimUIKitImpl.enableOnlineState()) {
            String content = NimUIKitImpl.getOnlineStateContentProvider().getSimpleDisplay(contact.getContactId());
            // An empty or null string from the provider hides the line rather than showing a blank
            // one.
            if (TextUtils.isEmpty(content)) {
                desc.setVisibility(View.GONE);
            } else {
                desc.setVisibility(View.VISIBLE);
                desc.setText(content);
            }

        } else {
            desc.setVisibility(View.GONE);
        }
    }
}
