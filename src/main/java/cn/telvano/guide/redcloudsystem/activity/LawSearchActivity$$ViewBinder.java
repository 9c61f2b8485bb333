/*
 * Connects the law search screen's seven view fields to views found by id in source, and clears
 * them again on unbind. The activity can use these fields only after bind has run, and after
 * unbind they are null.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class LawSearchActivity$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.activity.LawSearchActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        
        view = finder.findRequiredView(source, R.id.rvLaw, "field 'rvLaw'");
        target.rvLaw = finder.castView(view, R.id.rvLaw, "field 'rvLaw'");
        
        view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
        
        view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
        
        view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = finder.castView(view, R.id.rg, "field 'rg'");
        
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        
        view = finder.findRequiredView(source, R.id.llHis, "field 'llHis'");
        target.llHis = finder.castView(view, R.id.llHis, "field 'llHis'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.rvLaw = null;
        target.emptyLayout = null;
        target.searchView = null;
        target.rg = null;
        target.lv = null;
        target.llHis = null;
    }
}
