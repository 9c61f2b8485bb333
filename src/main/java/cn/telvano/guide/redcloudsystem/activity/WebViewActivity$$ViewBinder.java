/*
 * Copies the views of a WebViewActivity layout into the activity's fields and clears them again.
 * bind looks up each id in the source with findRequiredView, so a layout that lacks one of these
 * ids makes binding fail, and casts the view to the field's type. backView needs no cast because
 * its field is a plain View. unbind sets all seven fields to null, so the activity no longer holds
 * the views.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.share, "field 'share'");
        target.share = finder.castView(view, R.id.share, "field 'share'");
        view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
        target.pb = finder.castView(view, R.id.pb, "field 'pb'");
        view = finder.findRequiredView(source, R.id.backView, "field 'backView'");
        target.backView = view;
    }

    /**
     * Must mirror bind: a field added there has to be cleared here too.
     */
    @Override public void unbind(T target) {
        target.webView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.share = null;
        target.emptyLayout = null;
        target.pb = null;
        target.backView = null;
    }
}
