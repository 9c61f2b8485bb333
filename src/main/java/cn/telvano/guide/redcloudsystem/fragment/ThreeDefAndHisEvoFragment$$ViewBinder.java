/*
 * Binds and releases the five view fields of ThreeDefAndHisEvoFragment: the segmented group, its
 * two radio buttons, the cancel image and the title text.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class ThreeDefAndHisEvoFragment$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.fragment.ThreeDefAndHisEvoFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each field is looked up as required, failing with its quoted description when the id is
     * absent, and cast to the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.segmentedGroup = finder.castView((View) finder.findRequiredView(source, R.id.three_def_and_his_evo_segmented, "field 'segmentedGroup'"), R.id.three_def_and_his_evo_segmented, "field 'segmentedGroup'");
        target.threeDefRadio = finder.castView((View) finder.findRequiredView(source, R.id.rbt_three_def, "field 'threeDefRadio'"), R.id.rbt_three_def, "field 'threeDefRadio'");
        target.historyRadio = finder.castView((View) finder.findRequiredView(source, R.id.rbt_history_evo, "field 'historyRadio'"), R.id.rbt_history_evo, "field 'historyRadio'");
        target.cancel = finder.castView((View) finder.findRequiredView(source, R.id.three_def_and_history_evo_cancel, "field 'cancel'"), R.id.three_def_and_history_evo_cancel, "field 'cancel'");
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'title'"), R.id.title_text, "field 'title'");
    }
    /**
     * Nulls the same five fields that bind sets, so they must not be used after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.segmentedGroup = null;
        target.threeDefRadio = null;
        target.historyRadio = null;
        target.cancel = null;
        target.title = null;
    }
}
