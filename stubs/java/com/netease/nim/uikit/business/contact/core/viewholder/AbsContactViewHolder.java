// Stand-in for the NetEase IM UIKit's contact-list row holder.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

public abstract class AbsContactViewHolder<T extends AbsContactItem> {

    protected Context context;
    protected View view;

    public void create(Context context) {
        this.context = context;
        view = inflate(LayoutInflater.from(context));
    }

    public final View getView() {
        return view;
    }

    public abstract View inflate(LayoutInflater inflater);

    public abstract void refresh(int position, T item);
}
