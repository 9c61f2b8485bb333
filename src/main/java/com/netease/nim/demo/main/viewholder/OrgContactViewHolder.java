/*
 * Base class for contact list rows. create stores the context and calls the subclass's inflate to
 * build the row view, getView returns that view, and refresh fills it for one item. create must
 * run before getView or refresh.
 */
package com.netease.nim.demo.main.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.demo.main.adapter.OrgContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

/**
 * 联系人列表界面ViewHolder基类
 */
public abstract class OrgContactViewHolder<T extends AbsContactItem> {

    protected Context context;
    protected View view;

    /**
     * 创建ViewHolder, 初始化View
     *
     * @param context 提供父容器的上下文
     */
    public void create(Context context) {
        this.context = context;
        // Context is assigned first, so subclasses can already use it inside inflate.
        view = inflate(LayoutInflater.from(context));
    }

    public final View getView() {
        return view;
    }

    /**
     * 填充数据
     *
     * @param adapter  联系人列表适配器
     * @param position 当前位置
     * @param item     数据集合中的对象
     */
    public abstract void refresh(OrgContactDataAdapter adapter, int position, T item);

    public abstract View inflate(LayoutInflater inflater);
}
