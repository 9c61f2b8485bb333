/*
 * Shows statistics for one area: six ring-style pie charts with hand-built legends, a horizontal
 * bar chart, and text lines for GDP, population and counts. initView reads the area id, code and
 * name, a tab tag and a four-string array from the intent, then picks the starting tab. initData
 * posts the area id and code; on a "1000" reply it feeds each item list to showPieChart or
 * showAreaBarChart, and any other outcome puts emptyLayout into an error or no-data state whose
 * tap can retry. onClick switches between three panels. onScrollChanged moves a header strip into
 * a fixed slot once scrolling passes the top measured in onWindowFocusChanged. The popupWindow
 * field is shared by every pie chart's selection listener and by onDestroy.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.StatisticResponse;
import cn.telvano.guide.redcloudsystem.callback.StatisticResponseCallback;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.ScreenUtil;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.ObservableScrollView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.Call;

public class StatisticsActivity extends BaseActivity implements ObservableScrollView.OnScrollChangedListener {

    @Bind(R.id.ivGoback)
    ImageView ivGoback;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.chart1)
    PieChart chart1;
    @Bind(R.id.chart2)
    PieChart chart2;
    @Bind(R.id.chart3)
    PieChart chart3;
    @Bind(R.id.chart4)
    PieChart chart4;
    @Bind(R.id.chart5)
    PieChart chart5;
    @Bind(R.id.chart6)
    PieChart chart6;
    @Bind(R.id.chart7)
    HorizontalBarChart chart7;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.ll3)
    LinearLayout ll3;
    @Bind(R.id.ll4)
    LinearLayout ll4;
    @Bind(R.id.ll5)
    LinearLayout ll5;
    @Bind(R.id.ll6)
    LinearLayout ll6;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Bind(R.id.btnOrg)
    Button btnOrg;
    @Bind(R.id.btnStaff)
    Button btnStaff;
    @Bind(R.id.btnPower)
    Button btnPower;
    @Bind(R.id.llOrg)
    LinearLayout llOrg;
    @Bind(R.id.llStaff)
    LinearLayout llStaff;
    @Bind(R.id.llPower)
    LinearLayout llPower;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvGdp)
    TextView tvGdp;
    @Bind(R.id.tvPopulation)
    TextView tvPopulation;
    @Bind(R.id.tvOrg)
    TextView tvOrg;
    @Bind(R.id.tvStaff)
    TextView tvStaff;
    @Bind(R.id.tvPower)
    TextView tvPower;
    @Bind(R.id.tvDuty)
    TextView tvDuty;

    private ObservableScrollView scrollView;
    private LinearLayout topView;
    private LinearLayout tvTopView;
    private LinearLayout fixedView;
    private String areaId;
    private String areaCode;
    private String areaName;

    /**
     * Each pie palette holds 12 colours. The legend row for item i wraps around the palette, as the
     * data set does, so a series with more than 12 items reuses colours.
     */
    public static final int[] CHART1_COLORS = new int[]{Color.parseColor("#c1928f"), Color.parseColor("#6c7980"),
            Color.parseColor("#d8b8a1"), Color.parseColor("#485a74"), Color.parseColor("#c6a575"),
            Color.parseColor("#915961"), Color.parseColor("#776a50"), Color.parseColor("#52786f"),
            Color.parseColor("#aba9c7"), Color.parseColor("#91a274"), Color.parseColor("#95bdb3"),
            Color.parseColor("#b8ba7b")};
    public static final int[] CHART2_COLORS = new int[]{Color.parseColor("#95bdb3"), Color.parseColor("#d8b8a1"),
            Color.parseColor("#776a50"), Color.parseColor("#6c7980"), Color.parseColor("#c1928f"),
            Color.parseColor("#485a74"), Color.parseColor("#c6a575"), Color.parseColor("#915961"),
            Color.parseColor("#52786f"), Color.parseColor("#aba9c7"), Color.parseColor("#91a274"),
            Color.parseColor("#b8ba7b")};
    public static final int[] CHART3_COLORS = new int[]{Color.parseColor("#d8bda1"), Color.parseColor("#9fbccb"),
            Color.parseColor("#9ebb93"), Color.parseColor("#cbac7f"), Color.parseColor("#c6a575"),
            Color.parseColor("#915961"), Color.parseColor("#776a50"), Color.parseColor("#52786f"),
            Color.parseColor("#aba9c7"), Color.parseColor("#91a274"), Color.parseColor("#95bdb3"),
            Color.parseColor("#b8ba7b")};

    public static final int[] CHART4_COLORS = new int[]{Color.parseColor("#485a74"), Color.parseColor("#9fbccb"),
            Color.parseColor("#9ebb93"), Color.parseColor("#cbac7f"), Color.parseColor("#aba9c7"),
            Color.parseColor("#915961"), Color.parseColor("#776a50"), Color.parseColor("#52786f"),
            Color.parseColor("#aba9c7"), Color.parseColor("#91a274"), Color.parseColor("#95bdb3"),
            Color.parseColor("#b8ba7b")};
    public static final int[] CHART5_COLORS = new int[]{Color.parseColor("#eb9597"), Color.parseColor("#c6a575"),
            Color.parseColor("#95bdb3"), Color.parseColor("#485a74"), Color.parseColor("#c6a575"),
            Color.parseColor("#915961"), Color.parseColor("#776a50"), Color.parseColor("#52786f"),
            Color.parseColor("#aba9c7"), Color.parseColor("#91a274"), Color.parseColor("#95bdb3"),
            Color.parseColor("#b8ba7b")};
    public static final int[] CHART6_COLORS = new int[]{Color.parseColor("#eb9597"), Color.parseColor("#6c7980"),
            Color.parseColor("#c6a575"), Color.parseColor("#485a74"), Color.parseColor("#c6a575"),
            Color.parseColor("#915961"), Color.parseColor("#776a50"), Color.parseColor("#52786f"),
            Color.parseColor("#aba9c7"), Color.parseColor("#91a274"), Color.parseColor("#95bdb3"),
            Color.parseColor("#b8ba7b")};
    /**
     * All 18 entries are the same colour, so every bar is drawn alike however many items there
     * are.
     */
    public static final int[] BAR_COLORS = new int[]{Color.parseColor("#95bdb3"), Color.parseColor("#95bdb3"),
            Color.parseColor("#95bdb3"), Color.parseColor("#95bdb3"), Color.parseColor("#95bdb3"),
            Color.parseColor("#95bdb3"), Color.parseColor("#95bdb3"), Color.parseColor("#95bdb3"),
            Color.parseColor("#95bdb3"), Color.parseColor("#95bdb3"), Color.parseColor("#95bdb3"),
            Color.parseColor("#95bdb3"), Color.parseColor("#95bdb3"), Color.parseColor("#95bdb3"),
            Color.parseColor("#95bdb3"), Color.parseColor("#95bdb3"), Color.parseColor("#95bdb3"),
            Color.parseColor("#95bdb3")};

    /**
     * Y offset of topView inside its parent, captured in onWindowFocusChanged and used by
     * onScrollChanged as the pinning threshold.
     */
    private int fixedTop;
    /**
     * The placeholders are replaced in initView by the intent's "data" array, even when that array
     * is null. Only indexes 0, 2 and 3 are read, into tvOrg, tvPower and tvDuty.
     */
    String[] dataArray = new String[]{"--", "--", "--", "--"};
    /**
     * Read only in initView: 1 opens the staff panel, and any other value opens the organisation
     * panel.
     */
    int tag = 0;// 0,机构；1,人员
    /**
     * Holds the slice-label popup. A new selection dismisses the current one, so at most one is
     * showing from this field.
     */
    PopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    public void initView() {
        // These four views have no @Bind field, so they are looked up directly. Registering the
        // scroll listener is what makes onScrollChanged drive the header pinning.
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        topView = (LinearLayout) findViewById(R.id.ll_topView);
        tvTopView = (LinearLayout) findViewById(R.id.tv_topView);
        fixedView = (LinearLayout) findViewById(R.id.ll_fixedView);
        scrollView.setOnObservableScrollViewScrollChanged(this);
        // areaId and areaCode become the form parameters in initData, and areaName prefixes the
        // GDP title. A missing extra leaves the value null.
        areaId = getIntent().getStringExtra("areaID");
        areaCode = getIntent().getStringExtra("areaCode");
        areaName = getIntent().getStringExtra("areaName");
        tag = getIntent().getIntExtra("tag", 0);

        ivGoback.setOnClickListener(this);
        btnOrg.setOnClickListener(this);
        btnStaff.setOnClickListener(this);
        btnPower.setOnClickListener(this);

        // A tap on the error overlay only re-runs initData when the network is available, showing
        // the loading state first. Otherwise it just shows the network error again, with no
        // request.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.loading));
                    initData();
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.network_error));
                }
            }
        });
        // The array is expected to hold at least four strings, since indexes 0, 2 and 3 are read.
        // tvStaff is not set from it but later from the response sums.
        String[] data = getIntent().getExtras().getStringArray("data");
        dataArray = data;
        if (null != dataArray) {
            tvOrg.setText(dataArray[0]);
            tvPower.setText(dataArray[2]);
            tvDuty.setText(dataArray[3]);
        }
        // Applies the same visibility and colour pattern as the btnStaff or btnOrg case in
        // onClick, but without sending an analytics event.
        if (tag == 1) {//人员统计
            llOrg.setVisibility(View.GONE);
            llStaff.setVisibility(View.VISIBLE);
            llPower.setVisibility(View.GONE);
            btnOrg.setTextColor(getResources().getColor(R.color.normal_text_color));
            btnStaff.setTextColor(getResources().getColor(R.color.primary_color));
            btnPower.setTextColor(getResources().getColor(R.color.normal_text_color));
        } else {//机构统计
            llOrg.setVisibility(View.VISIBLE);
            llStaff.setVisibility(View.GONE);
            llPower.setVisibility(View.GONE);
            btnOrg.setTextColor(getResources().getColor(R.color.primary_color));
            btnStaff.setTextColor(getResources().getColor(R.color.normal_text_color));
            btnPower.setTextColor(getResources().getColor(R.color.normal_text_color));
        }
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("areaId", areaId);
        params.put("areaCode", areaCode);
        // Both callbacks skip all view work when emptyLayout is null, which is what the binder's
        // unbind leaves, so a reply after unbinding does nothing.
        HttpClientHelper.postForm("https://api.example/api/app/home/stats", params, new StatisticResponseCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Both branches set NETWORK_ERROR. Only the message differs: a reload prompt when
                // the network is up, a network error text when it is not.
                if (null != emptyLayout) {
                    if (NetworkUtils.isNetworkAvailable()) {// 有网
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        emptyLayout.setErrorMessage(getString(R.string.reload));
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        emptyLayout.setErrorMessage(getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onResponse(StatisticResponse response, int id) {
                if (null != emptyLayout) {
                    // Success needs a non-null response whose code equals "1000". Any other reply
                    // shows the no-data state and leaves the charts untouched.
                    if (null != response && response.code.equals("1000")) {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        // Organisation breakdowns use the unit 个 and staff breakdowns 名. Each list
                        // is drawn independently, so one empty list hides only its own legend
                        // container.
                        showPieChart(response.result.xzXtlbStats, chart1, ll1, CHART1_COLORS, "个");
                        showPieChart(response.result.xzJgxzStats, chart2, ll2, CHART2_COLORS, "个");
                        showPieChart(response.result.syHylbStats, chart3, ll3, CHART3_COLORS, "个");
                        showPieChart(response.result.syDwlbStats, chart4, ll4, CHART4_COLORS, "个");
                        showPieChart(response.result.empxStats, chart5, ll5, CHART5_COLORS, "名");
                        showPieChart(response.result.empsStats, chart6, ll6, CHART6_COLORS, "名");
                        // Reverses aelStats in place, so after this call the response's list is in
                        // the reversed order.
                        showAreaBarChart(response.result.aelStats, chart7);
                        // With areaName "A" and gdpDate "Y" the title reads "A -- Y年". Without a
                        // date it is just the area name.
                        if (null != response.result.areaGdp) {// 国民经济
                            if (!TextUtils.isEmpty(response.result.areaGdp.gdpDate)) {
                                tvName.setText(areaName + " -- " + response.result.areaGdp.gdpDate + "年");
                            } else {
                                tvName.setText(areaName);
                            }
                            // The GDP line is written only when totalGdp is non-empty and not
                            // exactly "0". A value such as "0.0" would still be shown.
                            if (!TextUtils.isEmpty(response.result.areaGdp.totalGdp) && !"0".equals(response.result.areaGdp.totalGdp)) {
                                tvGdp.setText("GDP：" + response.result.areaGdp.totalGdp + "亿元");
                            }
                            // A missing population or the string "0" leaves tvPopulation
                            // unchanged.
                            if (!TextUtils.isEmpty(response.result.areaGdp.totalPeople) && !"0".equals(response.result.areaGdp.totalPeople)) {
                                tvPopulation.setText("常住人口：" + response.result.areaGdp.totalPeople + "人");
                            }
                        }
                        // The staff count is the sum of num over both staff lists, and a null list
                        // adds nothing. For example, nums 3 and 5 in one list and 2 in the other
                        // give 10.
                        int staffTotal = 0;
                        if (null != response.result.empxStats) {
                            for (StatisticResponse.Result.Item item : response.result.empxStats) {
                                staffTotal += item.num;
                            }
                        }
                        if (null != response.result.empsStats) {
                            for (StatisticResponse.Result.Item item : response.result.empsStats) {
                                staffTotal += item.num;
                            }
                        }
                        tvStaff.setText(String.valueOf(staffTotal));
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.data_empty));
                    }
                }
            }
        });
    }

    //行政区域柱状图
    private void showAreaBarChart(ArrayList<StatisticResponse.Result.Item> items, HorizontalBarChart barChart) {
        // 手动翻转x坐标轴
        if (null != items) {
            // Reversing makes the first server item appear at the top, because the horizontal
            // chart places x index 0 at the bottom. The caller's list is modified.
            Collections.reverse(items);
        }
        // Unlike the pie path, an empty list hides the whole llPower panel rather than only a
        // legend container.
        if (null == items || 0 == items.size()) {
            llPower.setVisibility(View.GONE);
            barChart.setNoDataText(getResources().getString(R.string.data_empty));
            barChart.setNoDataTextColor(getResources().getColor(R.color.normal_text_color));
            barChart.clear();
            barChart.invalidate();
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) barChart.getLayoutParams();// 对应一个LinearLayout中的view
            // Each bar gets 40dp of height, so 5 items give a 200dp chart, converted to pixels.
            // The cast needs the chart's parent to be a LinearLayout.
            params.height = ScreenUtil.dpToPx(this, 40) * items.size();
            barChart.setLayoutParams(params);
            barChart.clear();
            barChart.setTouchEnabled(false);//是否可触摸
            barChart.setDrawBarShadow(false);
            barChart.setDrawValueAboveBar(true);
            barChart.setDescription("");
            // MPAndroidChart draws value labels only while the visible entry count stays below
            // this limit, so roughly more than 20 bars lose their numbers.
            barChart.setMaxVisibleValueCount(20);
            barChart.setPinchZoom(false);
            barChart.setDrawGridBackground(false);
            AxisValueFormatter formatter = new ItemAxisFormatter(items);
            XAxis xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Granularity 1, one label per item and the -0.5 to size-0.5 range put exactly one
            // label on each bar index with half a bar of margin at each end. With 3 items the axis
            // spans -0.5 to 2.5 and labels sit at 0, 1 and 2.
            xAxis.setGranularity(1f);//最小间距
            xAxis.setLabelCount(items.size());
            xAxis.setTextSize(12f);
            xAxis.setAxisMinValue(-0.5f);
            xAxis.setAxisMaxValue(items.size() - 0.5f);
            xAxis.setValueFormatter(formatter);
            xAxis.setEnabled(true);
            // Both value axes start at zero with five labels, not forced, so bars grow from a
            // common baseline on either side.
            YAxis right = barChart.getAxisRight();
            right.setLabelCount(5, false);
            right.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//labels设置显示位置
            right.setAxisMinValue(0f);
            right.setEnabled(true);//是否绘制坐标轴
            YAxis left = barChart.getAxisLeft();
            left.setAxisMinValue(0f);
            left.setEnabled(true);
            left.setLabelCount(5, false);
            Legend l = barChart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setForm(Legend.LegendForm.SQUARE);
            l.setFormSize(9f);
            l.setTextSize(11f);
            l.setXEntrySpace(4f);
            setBarData(items, barChart);
        }
    }

    /**
     * 柱状图数据
     *
     * @param items
     */
    private void setBarData(ArrayList<StatisticResponse.Result.Item> items, BarChart mChart) {
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        for (int i = 0; i < items.size(); i++) {
            // The x value is the list index, which is what ItemAxisFormatter turns back into
            // keyName. The keyName is also attached as the entry's data object.
            yVals1.add(new BarEntry(i, items.get(i).num, (Object) items.get(i).keyName));
        }
        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "");
        set1.setDrawValues(true);
        set1.setColors(BAR_COLORS);
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // A width of 0.7 within each 1.0 index step leaves a 0.3 gap between neighbouring bars.
        data.setBarWidth(0.7f);
        mChart.setData(data);
        mChart.invalidate();
    }

    /**
     * 饼状图数据
     *
     * @param items     数据
     * @param pieChart  饼状图
     * @param container 容器
     * @param colors    色值
     * @param unit      单位
     */
    private void showPieChart(ArrayList<StatisticResponse.Result.Item> items, final PieChart pieChart, LinearLayout container, int[] colors, final String unit) {
        // A null or empty list hides the legend container and clears the chart so the no-data text
        // is drawn.
        if (null == items || 0 == items.size()) {
            container.setVisibility(View.GONE);
            pieChart.setNoDataText(getResources().getString(R.string.data_empty));
            pieChart.setNoDataTextColor(getResources().getColor(R.color.normal_text_color));
            pieChart.clear();
            pieChart.invalidate();
        } else {
            // A list whose counts add up to zero is handled like an empty one, and the method
            // returns before building entries or the selection listener.
            int num = 0;
            for (StatisticResponse.Result.Item item : items) {
                num += item.num;
            }
            if (num == 0) {
                container.setVisibility(View.GONE);
                pieChart.setNoDataText(getResources().getString(R.string.data_empty));
                pieChart.setNoDataTextColor(getResources().getColor(R.color.normal_text_color));
                pieChart.invalidate();
                return;
            }
            // Clearing the chart and removing old rows first keeps repeated calls from stacking
            // legend rows or data.
            pieChart.clear();
            container.removeAllViews();
            pieChart.setDrawSliceText(false);
            // Entries keep their raw counts; percentages appear only in the legend rows, through
            // StringUtils2.
            pieChart.setUsePercentValues(false);
            pieChart.setDescription("");
            pieChart.setTransparentCircleRadius(0);
            pieChart.setDrawCenterText(true);
            pieChart.setCenterTextSize(18f);
            pieChart.setCenterTextColor(getResources().getColor(R.color.normal_text_color));
            // Drops any selection left over from a previous data set.
            pieChart.highlightValues(null);
            // The built-in legend is turned off because the container rows take its place.
            pieChart.getLegend().setEnabled(false);// 相关DataSet的图例相关
            if (null == items || 0 == items.size()) {
                chart1.setNoDataText(getResources().getString(R.string.data_empty));
            } else {
                ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                int totalNum = 0;
                for (StatisticResponse.Result.Item item : items) {
                    totalNum += item.num;
                }
                // The centre shows the total with its unit: items of 3 and 7 with unit 个 give
                // "10个".
                pieChart.setCenterText(totalNum + unit);
                for (int i = 0; i < items.size(); i++) {
                    StatisticResponse.Result.Item item = items.get(i);
                    if (null != container) {
                        View view = View.inflate(this, R.layout.chart_item, null);
                        TextView tvColor = (TextView) view.findViewById(R.id.tvColor);
                        TextView tvName = (TextView) view.findViewById(R.id.tvName);
                        // The row colour uses the same index as the slice, wrapped around the
                        // palette as the data set does, so legend and slice colours match.
                        tvColor.setBackgroundColor(colors[i % colors.length]);
                        // Each row reads keyName, the share from StringUtils2.formatPercent(num,
                        // totalNum), then the count and unit. An item "A" with 3 of 10 ends in
                        // "3个".
                        tvName.setText(item.keyName + "  " + StringUtils2.formatPercent(item.num, totalNum) + "  " + item.num + unit);

                        container.addView(view);
                    }
                    // This label, for example "A 3个", is what the selection popup displays.
                    entries.add(new PieEntry(item.num, item.keyName + " " + item.num + unit));
                }
                PieDataSet dataSet = new PieDataSet(entries, "");
                dataSet.setSliceSpace(1f);
                dataSet.setSelectionShift(5f);
                dataSet.setColors(colors);

                PieData data = new PieData(dataSet);
                // The value text is transparent, so no numbers are painted on the slices even
                // though a PercentFormatter is set.
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(12f);
                data.setValueTextColor(Color.TRANSPARENT);
                pieChart.setData(data);
                pieChart.setRotationEnabled(false);
                // A 75% hole turns the pie into a ring that leaves room for the centre total.
                pieChart.setHoleRadius(75f);
                pieChart.invalidate();

                pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // The popup sits at the highlight's pixel point plus the chart's screen
                        // position, lifted 15dp. A chart at screen (0, 300) with a highlight at
                        // (120, 80) and 15dp equal to 45px places it at (120, 335).
                        float x = h.getXPx();
                        float y = h.getYPx();
                        int locationOnScreen[] = new int[2];
                        pieChart.getLocationOnScreen(locationOnScreen);
                        TextView view = new TextView(StatisticsActivity.this);
                        view.setTextColor(Color.WHITE);
                        int padding = ScreenUtil.dpToPx(StatisticsActivity.this, 5);
                        view.setPadding(padding, padding, padding, padding);
                        view.setBackgroundResource(R.drawable.popup_corner_bg);
                        final PieEntry entry = (PieEntry) e;
                        view.setText(entry.getLabel());
                        // Dismissing the previous popup first keeps only one label showing when
                        // slices are tapped in turn.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.showAtLocation(pieChart, Gravity.NO_GRAVITY, (int) x + locationOnScreen[0], (int) y + locationOnScreen[1] - ScreenUtil.dpToPx(StatisticsActivity.this, 15));

                    }

                    @Override
                    public void onNothingSelected() {
                        // The reference is kept after dismissal; the next selection replaces it
                        // and onDestroy checks isShowing before dismissing.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The top is read once the window has focus because views are laid out by then. It is
            // read again each time focus returns.
            fixedTop = topView.getTop();
        }
    }

    @Override
    public void onScrollChanged(int l, int scrollY, int oldl, int oldScrollY) {
        // With fixedTop 600, scrollY 650 moves the strip into fixedView and 590 moves it back. The
        // parent checks keep it from being re-added on every scroll event, which would throw
        // because a view can have only one parent.
        if (scrollY >= fixedTop) {
            if (tvTopView.getParent() != fixedView) {
                topView.removeView(tvTopView);
                fixedView.addView(tvTopView);
            }
        } else {
            if (tvTopView.getParent() != topView) {
                fixedView.removeView(tvTopView);
                topView.addView(tvTopView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab button logs its own analytics event name, shows only its panel and highlights
        // only itself.
        switch (v.getId()) {
            case R.id.ivGoback:
                finish();
                break;
            case R.id.btnOrg:
                MobclickAgent.onEvent(this, "StatisticsOrg");
                llOrg.setVisibility(View.VISIBLE);
                llStaff.setVisibility(View.GONE);
                llPower.setVisibility(View.GONE);
                btnOrg.setTextColor(getResources().getColor(R.color.primary_color));
                btnStaff.setTextColor(getResources().getColor(R.color.normal_text_color));
                btnPower.setTextColor(getResources().getColor(R.color.normal_text_color));
                break;
            case R.id.btnStaff:
                MobclickAgent.onEvent(this, "StatisticsStaff");
                llOrg.setVisibility(View.GONE);
                llStaff.setVisibility(View.VISIBLE);
                llPower.setVisibility(View.GONE);
                btnOrg.setTextColor(getResources().getColor(R.color.normal_text_color));
                btnStaff.setTextColor(getResources().getColor(R.color.primary_color));
                btnPower.setTextColor(getResources().getColor(R.color.normal_text_color));
                break;
            case R.id.btnPower:
                MobclickAgent.onEvent(this, "StatisticsPower");
                llOrg.setVisibility(View.GONE);
                llStaff.setVisibility(View.GONE);
                llPower.setVisibility(View.VISIBLE);
                btnOrg.setTextColor(getResources().getColor(R.color.normal_text_color));
                btnStaff.setTextColor(getResources().getColor(R.color.normal_text_color));
                btnPower.setTextColor(getResources().getColor(R.color.primary_color));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing popup before the activity goes away keeps Android from reporting a
        // leaked window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Turns a bar axis value into the item's keyName. It keeps the same list object the bar
     * entries came from, after it was reversed, so indexes line up with the bars.
     */
    class ItemAxisFormatter implements AxisValueFormatter {

        ArrayList<StatisticResponse.Result.Item> itemss;

        public ItemAxisFormatter(ArrayList<StatisticResponse.Result.Item> items) {
            itemss = items;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The float is truncated to an index, so 2.0 maps to item 2 and -0.4 maps to item 0.
            // The axis range and granularity keep labels on whole indexes within the list.
            return itemss.get((int) value).keyName;
        }

        @Override
        public int getDecimalDigits() {
            return 0;
        }

    }

}
