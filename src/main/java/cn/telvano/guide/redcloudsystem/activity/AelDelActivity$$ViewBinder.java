/*
 * Copies the three views of an AelDelActivity into its fields by layout id. The finder reports the
 * named field when an id is absent. Unbind clears the same three fields so the activity stops
 * holding the views.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class AelDelActivity$$ViewBinder<T extends AelDelActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.img_back = finder.castView((View) finder.findRequiredView(source, R.id.img_back, "field 'img_back'"), R.id.img_back, "field 'img_back'");

        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_power_or_right, "field 'toolbar'"), R.id.toolbar_power_or_right, "field 'toolbar'");

        target.title = finder.castView((View) finder.findRequiredView(source, R.id.txt_power_or_right, "field 'title'"), R.id.txt_power_or_right, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        target.img_back = null;
        target.toolbar = null;
        target.title = null;
    }
}
