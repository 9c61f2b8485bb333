/*
 * Connects ChannelActivity's recycler view and collapse icon to their views in the bound layout,
 * and clears both references on unbind.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class ChannelActivity$$ViewBinder<T extends ChannelActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView and castView fail at bind time, naming the field, if either view is missing
     * or of another type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.icon_collapse = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.icon_collapse, "field 'icon_collapse'"), R.id.icon_collapse, "field 'icon_collapse'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.icon_collapse = null;
    }
}
