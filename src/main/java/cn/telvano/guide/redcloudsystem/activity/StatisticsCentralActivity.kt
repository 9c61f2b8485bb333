/*
 * Fetches nationwide item statistics over HTTP, parses the JSON with Gson into
 * StatisticsCentralInfo, and binds totals, averages, a two-part weighted bar and three province
 * lists. emptyLayout carries the loading, error and hidden states: initView sets loading, and a
 * response hides it. A failed request or parse shows the network error, and clicking that error
 * retries the load when the network is available. The three tab labels switch the visible list by
 * clearing all of them first and then highlighting the clicked one.
 */
package cn.telvano.guide.redcloudsystem.activity

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.adapter.ListUpdateAdapter
import cn.telvano.guide.redcloudsystem.adapter.ProvinceAdapter
import cn.telvano.guide.redcloudsystem.adapter.ProvinceModeAdapter
import cn.telvano.guide.redcloudsystem.base.BaseActivity
import cn.telvano.guide.redcloudsystem.bean.StatisticsCentralInfo
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper
import cn.telvano.guide.redcloudsystem.util.NetworkUtils
import cn.telvano.guide.redcloudsystem.util.ProvinceComparator
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout

import com.google.gson.Gson
import com.zhy.http.okhttp.callback.StringCallback

import java.util.Collections

import kotlinx.android.synthetic.main.activity_statistics_central.*

import okhttp3.Call

class StatisticsCentralActivity : BaseActivity() {

    private fun bindStatistics(info: StatisticsCentralInfo) {
        // Only code "1000" binds data; any other code leaves the views as inflated, even though
        // onResponse has already hidden emptyLayout.
        if (info.code == "1000") {
            tvWithoutSub.text = info.result.itemNumsSum.total.toString()
            tvWithSub.text = info.result.itemNumsSum.totalSub.toString()
            tvAvgWithoutSub.text = "（省级平均：" + info.result.itemNumsSum.avg.toString() + "）"
            tvAvgWithSub.text = "（省级平均：" + info.result.itemNumsSum.avgSub.toString() + "）"
            // The map entries keyed "0" and "1" feed the bar; if either is missing, the !! in
            // setTagWeights throws and onResponse's catch shows the network error.
            setTagWeights(info.result.itemModelsSum["0"], info.result.itemModelsSum["1"])
            listView1.adapter = ProvinceAdapter(this, info.result.proviceItemInfo)
            listView2.adapter = ProvinceModeAdapter(this, info.result.proviceItemInfo)
            val array = info.result.proviceItemInfo
            // Sorting a copy keeps the response order for listView1 and listView2, which share the
            // original list, while listView3 gets the ProvinceComparator order.
            val list = ArrayList(array)
            Collections.sort(list, ProvinceComparator())
            listView3.adapter = ListUpdateAdapter(this, list)
        }
    }

    private fun setTagWeights(tag1Count: Int?, tag2Count: Int?) {
        val tag1Params = tvTag1.layoutParams as LinearLayout.LayoutParams
        val tag2Params = tvTag2.layoutParams as LinearLayout.LayoutParams
        // Weights split the row in proportion to the counts: counts 30 and 10 give weights 30f and
        // 10f, so the spare width divides 3:1.
        tag1Params.weight = tag1Count!!.toFloat()
        tag2Params.weight = tag2Count!!.toFloat()
        // Reassigning the params makes the views lay out again with the changed weights.
        tvTag1.layoutParams = tag1Params
        tvTag2.layoutParams = tag2Params
        // tvLen1 gets the same LayoutParams object as tvTag1, and tvLen2 the same one as tvTag2,
        // so each pair always carries the same weight.
        tvLen1.layoutParams = tag1Params
        tvLen2.layoutParams = tag2Params
        tvTag1.text = tag1Count.toString()
        tvTag2.text = tag2Count.toString()
    }

    private fun loadStatistics() {
        HttpClientHelper.get("https://service.example/api/itm/stats/central", object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                // emptyLayout is reached with a safe call inside the callbacks, so a null view
                // lookup is skipped rather than thrown.
                emptyLayout?.setErrorType(EmptyLayout.NETWORK_ERROR)
            }

            override fun onResponse(response: String, id: Int) {
                try {
                    // Hidden before parsing so that a successful parse shows the content; a throw
                    // during parsing or binding switches it back to the error state.
                    emptyLayout?.setErrorType(EmptyLayout.HIDE_LAYOUT)
                    val info = Gson().fromJson(response, StatisticsCentralInfo::class.java)
                    bindStatistics(info)
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyLayout?.setErrorType(EmptyLayout.NETWORK_ERROR)
                }

            }
        })
    }

    /**
     * Resets every tab to hidden and unhighlighted so that showTab only has to switch one on.
     */
    private fun hideAllLists() {
        listView1.visibility = View.GONE
        listView2.visibility = View.GONE
        ll3.visibility = View.GONE
        tvTab1.setTextColor(ContextCompat.getColor(this, R.color.normal_text_color))
        tvTab2.setTextColor(ContextCompat.getColor(this, R.color.normal_text_color))
        tvTab3.setTextColor(ContextCompat.getColor(this, R.color.normal_text_color))
    }

    /**
     * Takes a view id; an id that matches none of the three tabs leaves everything hidden.
     */
    private fun showTab(i: Int) {
        when (i) {
            R.id.tvTab1 -> {
                listView1.visibility = View.VISIBLE
                tvTab1.setTextColor(ContextCompat.getColor(this, R.color.primary_color))
            }
            R.id.tvTab2 -> {
                listView2.visibility = View.VISIBLE
                tvTab2.setTextColor(ContextCompat.getColor(this, R.color.primary_color))
            }
            R.id.tvTab3 -> {
                ll3.visibility = View.VISIBLE
                tvTab3.setTextColor(ContextCompat.getColor(this, R.color.primary_color))
            }
        }
    }

    override fun initData() {
        loadStatistics()
    }

    override fun initView() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        emptyLayout.setErrorMessage(getString(R.string.loading))
        ivBack.visibility = View.VISIBLE
        ivMore.visibility = View.GONE
        tvTitle.text = "全国"
        val header1 = LayoutInflater.from(this).inflate(R.layout.statistic_central_headview1, listView1, false)
        val header2 = LayoutInflater.from(this).inflate(R.layout.statistic_central_headview2, listView1, false)
        // Both headers are added here, before bindStatistics sets the adapters, which older
        // ListView versions require.
        listView1.addHeaderView(header1)
        listView2.addHeaderView(header2)
        ivBack.setOnClickListener(this)
        tvTab1.setOnClickListener(this)
        tvTab2.setOnClickListener(this)
        tvTab3.setOnClickListener(this)
        emptyLayout.setOnLayoutClickListener {
            // Connectivity is checked first; when offline, the error is shown again with the
            // network message and no request is sent.
            if (NetworkUtils.isNetworkAvailable()) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
                emptyLayout.setErrorMessage(getString(R.string.loading))
                loadStatistics()
            } else {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                emptyLayout.setErrorMessage(getString(R.string.network_error))
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> {
                finish()
                // Called right after finish to replace the default exit animation with page_in and
                // page_out.
                overridePendingTransition(R.anim.page_in, R.anim.page_out)
            }
            else -> {
                // Only ivBack and the three tab labels get this listener, so only tab clicks reach
                // this branch.
                hideAllLists()
                showTab(view.id)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_statistics_central
    }
}
