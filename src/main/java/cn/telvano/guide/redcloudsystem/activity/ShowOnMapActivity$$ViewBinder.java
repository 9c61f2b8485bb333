/*
 * Binds the five view fields of a ShowOnMapActivity: toolbar, title, cancel button, map view and
 * other-map label, looked up by resource id. Each findRequiredView call fails with the quoted
 * field description if the view is absent, and castView converts the view to the field's declared
 * type.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

import com.amap.api.maps2d.MapView;

public class ShowOnMapActivity$$ViewBinder<T extends ShowOnMapActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.three_def_info_detail_toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.three_def_info_detail_toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.tv_three_def_info_detail_title, "field 'title'");
		target.title = finder.castView(view, R.id.tv_three_def_info_detail_title, "field 'title'");
		view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
		target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
		view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
		target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
		view = finder.findRequiredView(source, R.id.otherMap, "field 'otherMap'");
		target.otherMap = finder.castView(view, R.id.otherMap, "field 'otherMap'");
	}

	/**
	 * Sets each field that bind filled back to null, so after unbinding the activity no longer
	 * references those views.
	 */
	@Override public void unbind(T target) {
		target.toolbar = null;
		target.title = null;
		target.cancel = null;
		target.mapView = null;
		target.otherMap = null;
	}
}
