/*
 * Connects the domain search screen's six widgets to the fields of a DomainNameSearchActivity
 * through ButterKnife's Finder. Each lookup is required and cast to the field's type, so a missing
 * id or wrong view type stops binding with an error that names the field. unbind sets back to null
 * the same six fields.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

/**
 * Writes the target's package-visible fields directly, so it works for the activity and any
 * subclass.
 */
public class DomainNameSearchActivity$$ViewBinder<T extends DomainNameSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
        target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view = (View) finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
        target.spinner = (Spinner) finder.castView(view, R.id.spinner, "field 'spinner'");
        view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
        view = (View) finder.findRequiredView(source, R.id.llHis, "field 'llHis'");
        target.llHis = (LinearLayout) finder.castView(view, R.id.llHis, "field 'llHis'");
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    }

    /**
     * After this call the fields are null and must not be used by late listeners.
     */
    @Override
    public void unbind(T target) {
        target.tvSearch = null;
        target.spinner = null;
        target.lv = null;
        target.llHis = null;
        target.etSearch = null;
        target.ivBack = null;
    }
}
