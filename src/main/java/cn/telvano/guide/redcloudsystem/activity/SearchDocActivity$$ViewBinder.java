/*
 * Copies six views from the search layout into the matching fields of a SearchDocActivity when
 * bind runs, and sets those fields back to null when unbind runs. Each view is looked up by id and
 * then cast to its field's type, so the fields can be used directly once bind returns.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.MaterialSearchView;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

public class SearchDocActivity$$ViewBinder<T extends SearchDocActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing, so a layout without any of these six ids
        // fails at bind rather than later; the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = (XRecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
        target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
        target.searchView = (MaterialSearchView) finder.castView(view, R.id.search_view, "field 'searchView'");
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.llHis, "field 'llHis'");
        target.llHis = (LinearLayout) finder.castView(view, R.id.llHis, "field 'llHis'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields read as null, so code running later must not rely on them.
        target.ivBack = null;
        target.rv = null;
        target.emptyLayout = null;
        target.searchView = null;
        target.lv = null;
        target.llHis = null;
    }
}
