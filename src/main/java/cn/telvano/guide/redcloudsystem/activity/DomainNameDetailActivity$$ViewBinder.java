/*
 * Connects the domain detail screen's widgets to the matching fields of a DomainNameDetailActivity
 * and later lets go of them. bind looks up each view by id in source and casts it to the field's
 * type. ButterKnife's Finder throws if a required id is missing or the view has another type, and
 * the field description in each call names the field in that error. unbind sets back to null every
 * field that bind assigned, so the two methods cover the same seventeen fields.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.TextItemView;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

/**
 * Generic over T so the same binder also serves subclasses of DomainNameDetailActivity, whose
 * fields it writes directly; those fields must therefore not be private.
 */
public class DomainNameDetailActivity$$ViewBinder<T extends DomainNameDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each lookup is then cast to its field's
        // type in a second step.
        View view;
        // Every view here is looked up as required, so any id missing from the layout stops
        // binding with an error instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = (ImageView) finder.castView(view, R.id.iv_more, "field 'ivMore'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The empty layout is bound like the other views; the activity's loading, error and
        // no-data states all go through it.
        view = (View) finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
        target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
        view = (View) finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
        target.llItem = (LinearLayout) finder.castView(view, R.id.llItem, "field 'llItem'");
        // The twelve dns* rows that follow are all TextItemView, one per whois field the activity
        // fills in.
        view = (View) finder.findRequiredView(source, R.id.dnsName, "field 'dnsName'");
        target.dnsName = (TextItemView) finder.castView(view, R.id.dnsName, "field 'dnsName'");
        view = (View) finder.findRequiredView(source, R.id.dnsID, "field 'dnsID'");
        target.dnsID = (TextItemView) finder.castView(view, R.id.dnsID, "field 'dnsID'");
        view = (View) finder.findRequiredView(source, R.id.dnsUpdatedDate, "field 'dnsUpdatedDate'");
        target.dnsUpdatedDate = (TextItemView) finder.castView(view, R.id.dnsUpdatedDate, "field 'dnsUpdatedDate'");
        view = (View) finder.findRequiredView(source, R.id.dnsRegDate, "field 'dnsRegDate'");
        target.dnsRegDate = (TextItemView) finder.castView(view, R.id.dnsRegDate, "field 'dnsRegDate'");
        view = (View) finder.findRequiredView(source, R.id.dnsExpirDate, "field 'dnsExpirDate'");
        target.dnsExpirDate = (TextItemView) finder.castView(view, R.id.dnsExpirDate, "field 'dnsExpirDate'");
        view = (View) finder.findRequiredView(source, R.id.dnsRegName, "field 'dnsRegName'");
        target.dnsRegName = (TextItemView) finder.castView(view, R.id.dnsRegName, "field 'dnsRegName'");
        view = (View) finder.findRequiredView(source, R.id.dnsRegOrg, "field 'dnsRegOrg'");
        target.dnsRegOrg = (TextItemView) finder.castView(view, R.id.dnsRegOrg, "field 'dnsRegOrg'");
        view = (View) finder.findRequiredView(source, R.id.dnsStatus, "field 'dnsStatus'");
        target.dnsStatus = (TextItemView) finder.castView(view, R.id.dnsStatus, "field 'dnsStatus'");
        view = (View) finder.findRequiredView(source, R.id.dnsServer1, "field 'dnsServer1'");
        target.dnsServer1 = (TextItemView) finder.castView(view, R.id.dnsServer1, "field 'dnsServer1'");
        view = (View) finder.findRequiredView(source, R.id.dnsServer2, "field 'dnsServer2'");
        target.dnsServer2 = (TextItemView) finder.castView(view, R.id.dnsServer2, "field 'dnsServer2'");
        view = (View) finder.findRequiredView(source, R.id.dnsServer3, "field 'dnsServer3'");
        target.dnsServer3 = (TextItemView) finder.castView(view, R.id.dnsServer3, "field 'dnsServer3'");
        view = (View) finder.findRequiredView(source, R.id.dnsSEC, "field 'dnsSEC'");
        target.dnsSEC = (TextItemView) finder.castView(view, R.id.dnsSEC, "field 'dnsSEC'");
    }

    /**
     * Clears exactly the fields set in bind. After this the activity must not touch any of them,
     * for example from a late network callback, or it gets a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.ivMore = null;
        target.tvTitle = null;
        target.emptyLayout = null;
        target.llItem = null;
        target.dnsName = null;
        target.dnsID = null;
        target.dnsUpdatedDate = null;
        target.dnsRegDate = null;
        target.dnsExpirDate = null;
        target.dnsRegName = null;
        target.dnsRegOrg = null;
        target.dnsStatus = null;
        target.dnsServer1 = null;
        target.dnsServer2 = null;
        target.dnsServer3 = null;
        target.dnsSEC = null;
    }
}
