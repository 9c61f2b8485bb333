/*
 * Connects the statistics screen's layout views to the matching fields of StatisticsActivity, and
 * later releases them. bind looks up each id in the source through the ButterKnife finder. It uses
 * the required lookup, so a missing view fails with the quoted field description, then casts the
 * view to the field's declared type. unbind nulls the same fields in the same order, so the
 * activity holds no view references afterwards. initView and the response handling read these
 * fields, so bind has to have run before they do.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class StatisticsActivity$$ViewBinder<T extends StatisticsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup, and each id is cast straight after it is found. If
   * a required lookup throws, the fields bound before it stay set and all fields after it stay
   * null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivGoback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.ivGoback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The cast type is inferred from the target field, so chart1 to chart6 come back as PieChart
    // and chart7 as HorizontalBarChart.
    view = finder.findRequiredView(source, R.id.chart1, "field 'chart1'");
    target.chart1 = finder.castView(view, R.id.chart1, "field 'chart1'");
    view = finder.findRequiredView(source, R.id.chart2, "field 'chart2'");
    target.chart2 = finder.castView(view, R.id.chart2, "field 'chart2'");
    view = finder.findRequiredView(source, R.id.chart3, "field 'chart3'");
    target.chart3 = finder.castView(view, R.id.chart3, "field 'chart3'");
    view = finder.findRequiredView(source, R.id.chart4, "field 'chart4'");
    target.chart4 = finder.castView(view, R.id.chart4, "field 'chart4'");
    view = finder.findRequiredView(source, R.id.chart5, "field 'chart5'");
    target.chart5 = finder.castView(view, R.id.chart5, "field 'chart5'");
    view = finder.findRequiredView(source, R.id.chart6, "field 'chart6'");
    target.chart6 = finder.castView(view, R.id.chart6, "field 'chart6'");
    view = finder.findRequiredView(source, R.id.chart7, "field 'chart7'");
    target.chart7 = finder.castView(view, R.id.chart7, "field 'chart7'");
    // ll1 to ll6 are the containers that showPieChart fills with one legend row per slice.
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.ll3, "field 'll3'");
    target.ll3 = finder.castView(view, R.id.ll3, "field 'll3'");
    view = finder.findRequiredView(source, R.id.ll4, "field 'll4'");
    target.ll4 = finder.castView(view, R.id.ll4, "field 'll4'");
    view = finder.findRequiredView(source, R.id.ll5, "field 'll5'");
    target.ll5 = finder.castView(view, R.id.ll5, "field 'll5'");
    view = finder.findRequiredView(source, R.id.ll6, "field 'll6'");
    target.ll6 = finder.castView(view, R.id.ll6, "field 'll6'");
    // emptyLayout is the overlay the activity switches between loading, error, no-data and hidden
    // states.
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    // The three buttons and the llOrg, llStaff and llPower panels are the tab strip and tab bodies
    // that onClick and initView toggle.
    view = finder.findRequiredView(source, R.id.btnOrg, "field 'btnOrg'");
    target.btnOrg = finder.castView(view, R.id.btnOrg, "field 'btnOrg'");
    view = finder.findRequiredView(source, R.id.btnStaff, "field 'btnStaff'");
    target.btnStaff = finder.castView(view, R.id.btnStaff, "field 'btnStaff'");
    view = finder.findRequiredView(source, R.id.btnPower, "field 'btnPower'");
    target.btnPower = finder.castView(view, R.id.btnPower, "field 'btnPower'");
    view = finder.findRequiredView(source, R.id.llOrg, "field 'llOrg'");
    target.llOrg = finder.castView(view, R.id.llOrg, "field 'llOrg'");
    view = finder.findRequiredView(source, R.id.llStaff, "field 'llStaff'");
    target.llStaff = finder.castView(view, R.id.llStaff, "field 'llStaff'");
    view = finder.findRequiredView(source, R.id.llPower, "field 'llPower'");
    target.llPower = finder.castView(view, R.id.llPower, "field 'llPower'");
    // These text views receive the area title, GDP, population and count strings from the intent
    // and the server response.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvGdp, "field 'tvGdp'");
    target.tvGdp = finder.castView(view, R.id.tvGdp, "field 'tvGdp'");
    view = finder.findRequiredView(source, R.id.tvPopulation, "field 'tvPopulation'");
    target.tvPopulation = finder.castView(view, R.id.tvPopulation, "field 'tvPopulation'");
    view = finder.findRequiredView(source, R.id.tvOrg, "field 'tvOrg'");
    target.tvOrg = finder.castView(view, R.id.tvOrg, "field 'tvOrg'");
    view = finder.findRequiredView(source, R.id.tvStaff, "field 'tvStaff'");
    target.tvStaff = finder.castView(view, R.id.tvStaff, "field 'tvStaff'");
    view = finder.findRequiredView(source, R.id.tvPower, "field 'tvPower'");
    target.tvPower = finder.castView(view, R.id.tvPower, "field 'tvPower'");
    view = finder.findRequiredView(source, R.id.tvDuty, "field 'tvDuty'");
    target.tvDuty = finder.castView(view, R.id.tvDuty, "field 'tvDuty'");
  }

  /**
   * Every one of the 29 fields set in bind is cleared here. The activity's request callbacks check
   * emptyLayout for null before touching views, and that is the state this method leaves.
   */
  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.tvTitle = null;
    target.chart1 = null;
    target.chart2 = null;
    target.chart3 = null;
    target.chart4 = null;
    target.chart5 = null;
    target.chart6 = null;
    target.chart7 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.ll5 = null;
    target.ll6 = null;
    target.emptyLayout = null;
    target.btnOrg = null;
    target.btnStaff = null;
    target.btnPower = null;
    target.llOrg = null;
    target.llStaff = null;
    target.llPower = null;
    target.tvName = null;
    target.tvGdp = null;
    target.tvPopulation = null;
    target.tvOrg = null;
    target.tvStaff = null;
    target.tvPower = null;
    target.tvDuty = null;
  }
}
