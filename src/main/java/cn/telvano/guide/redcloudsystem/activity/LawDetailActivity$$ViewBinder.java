/*
 * Connects a LawDetailActivity's view fields to the views in its inflated layout through
 * ButterKnife's Finder. bind looks up each view by resource id in the given source, casts it to
 * the field's declared type and stores it on the target. unbind clears the same thirteen fields to
 * null, so the activity no longer holds references to its views.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.X5WebView;

/**
 * The type bound T lets one binder fill the fields of LawDetailActivity or any subclass of it.
 * Because the fields are assigned directly from this class, they must stay accessible to it, so
 * they cannot be private in the activity.
 */
public class LawDetailActivity$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.activity.LawDetailActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup goes through findRequiredView, so each id must exist in the layout. The quoted
	 * text names the field in the failure the Finder reports when a view is missing, or when
	 * castView finds a view of the wrong type.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
		target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
		view = (View) finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
		target.ivMore = (ImageView) finder.castView(view, R.id.ivMore, "field 'ivMore'");
		view = (View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
		target.txtTitle = (TextView) finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
		view = (View) finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
		target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
		view = (View) finder.findRequiredView(source, R.id.tvLawTitle, "field 'tvLawTitle'");
		target.tvLawTitle = (TextView) finder.castView(view, R.id.tvLawTitle, "field 'tvLawTitle'");
		view = (View) finder.findRequiredView(source, R.id.tvDepartment, "field 'tvDepartment'");
		target.tvDepartment = (TextView) finder.castView(view, R.id.tvDepartment, "field 'tvDepartment'");
		view = (View) finder.findRequiredView(source, R.id.tvNo, "field 'tvNo'");
		target.tvNo = (TextView) finder.castView(view, R.id.tvNo, "field 'tvNo'");
		view = (View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
		target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
		view = (View) finder.findRequiredView(source, R.id.tvExeDate, "field 'tvExeDate'");
		target.tvExeDate = (TextView) finder.castView(view, R.id.tvExeDate, "field 'tvExeDate'");
		view = (View) finder.findRequiredView(source, R.id.tvTimeLine, "field 'tvTimeLine'");
		target.tvTimeLine = (TextView) finder.castView(view, R.id.tvTimeLine, "field 'tvTimeLine'");
		view = (View) finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
		target.tvLevel = (TextView) finder.castView(view, R.id.tvLevel, "field 'tvLevel'");
		view = (View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
		target.tvContent = (X5WebView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
		// backView is stored as a plain View, so it skips the castView step the other fields need.
		view = (View) finder.findRequiredView(source, R.id.backView, "field 'backView'");
		target.backView = view;
	}

	/**
	 * Must clear exactly the fields that bind set. A field added to bind but left out here would
	 * keep its view referenced after unbinding.
	 */
	@Override
	public void unbind(T target) {
		target.ivBack = null;
		target.ivMore = null;
		target.txtTitle = null;
		target.emptyLayout = null;
		target.tvLawTitle = null;
		target.tvDepartment = null;
		target.tvNo = null;
		target.tvDate = null;
		target.tvExeDate = null;
		target.tvTimeLine = null;
		target.tvLevel = null;
		target.tvContent = null;
		target.backView = null;
	}
}
