/*
 * Shows list statistics for the area whose code, name and level are kept in BaseApplication: it
 * fetches a JSON report over HTTP, parses it with Gson and fills two ListViews. initView sets up
 * the header, the click listeners and the EmptyLayout retry, and initData then calls
 * requestStatistics. The callback either hides the EmptyLayout and hands the parsed report to
 * onInfoLoaded, or shows the error state. localInfo keeps the last parsed report, so onClick can
 * switch listView1 between the org and type breakdowns without sending another request. The text
 * of tvTag is shared state: onClick writes "部门" or "类别", and onInfoLoaded reads it to pick an
 * adapter.
 */
package cn.telvano.guide.redcloudsystem.activity

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.adapter.LocalByOrgAdapter
import cn.telvano.guide.redcloudsystem.adapter.LocalByTypeAdapter
import cn.telvano.guide.redcloudsystem.adapter.LowerLevelAdapter
import cn.telvano.guide.redcloudsystem.base.BaseActivity
import cn.telvano.guide.redcloudsystem.base.BaseApplication
import cn.telvano.guide.redcloudsystem.bean.StatisticsLocalInfo
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper
import cn.telvano.guide.redcloudsystem.util.NetworkUtils
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout
import com.google.gson.Gson
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class StatisticsLocalActivity : BaseActivity() {
    /**
     * Null until a response parses; it is set even when the report's code is not "1000", which is
     * why onClick checks the code again before using it.
     */
    var localInfo: StatisticsLocalInfo? = null

    override fun getLayoutId(): Int = R.layout.activity_statistics_local

    override fun initView() {
        // Starts in the loading state because initData sends the request right after initView.
        this.findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NETWORK_LOADING)
        this.findViewById<EmptyLayout>(R.id.emptyLayout).setErrorMessage(getString(R.string.loading))
        this.findViewById<ImageView>(R.id.ivBack).visibility = View.VISIBLE
        this.findViewById<ImageView>(R.id.ivMore).visibility = View.GONE
        this.findViewById<TextView>(R.id.tvTitle).text = BaseApplication.getString("areaName", "")
        // Inflating with the list as parent but without attaching it gives the header the list's
        // layout params; addHeaderView then adds it.
        val header1 = LayoutInflater.from(this).inflate(R.layout.statistic_local_headview1, this.findViewById<ListView>(R.id.listView1), false)
        this.findViewById<ListView>(R.id.listView1).addHeaderView(header1)

        // Appends the suffix to the area name, so an empty areaName leaves only the suffix.
        findViewById<TextView>(R.id.tvTagTop).text = BaseApplication.getString("areaName", "") + "级清单数"

        this.findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tvTab1).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tvTab2).setOnClickListener(this)

        this.findViewById<LinearLayout>(R.id.llOrg).setOnClickListener(this)
        this.findViewById<LinearLayout>(R.id.llType).setOnClickListener(this)

        // This is a plain string compare, so any other level, including the empty default, keeps
        // both views visible.
        if(BaseApplication.getString("areaLevel", "")=="3"){
            findViewById<LinearLayout>(R.id.tvLine1).visibility = View.GONE
            findViewById<TextView>(R.id.tvLine2).visibility = View.GONE
        }

        // Tapping the EmptyLayout retries, but it only sends a new request when a network is
        // available; otherwise it just shows the network error message.
        this.findViewById<EmptyLayout>(R.id.emptyLayout).setOnLayoutClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (NetworkUtils.isNetworkAvailable()) {
                    this@StatisticsLocalActivity.findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NETWORK_LOADING)
                    this@StatisticsLocalActivity.findViewById<EmptyLayout>(R.id.emptyLayout).setErrorMessage(this@StatisticsLocalActivity.getString(R.string.loading))
                    requestStatistics()
                } else {
                    this@StatisticsLocalActivity.findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NETWORK_ERROR)
                    this@StatisticsLocalActivity.findViewById<EmptyLayout>(R.id.emptyLayout).setErrorMessage(this@StatisticsLocalActivity.getString(R.string.network_error))

                }
            }
        })
    }

    override fun initData() {
        requestStatistics()

    }

    private fun requestStatistics() {
        // The areaCode is put in as the last path segment; the empty default leaves the URL ending
        // in a slash.
        val url = "https://stats.example/api/itm/stats/app/local/%s".format(BaseApplication.getString("areaCode", ""))
        HttpClientHelper.get(url, object : StringCallback() {
            override fun onResponse(response: String, id: Int) {
                try {
                    // Guards against findViewById returning null for the EmptyLayout when the
                    // callback arrives.
                    if (this@StatisticsLocalActivity.findViewById<EmptyLayout>(R.id.emptyLayout) != null) {
                        // The layout is hidden before parsing, so a parse failure has to show it
                        // again in the catch block.
                        this@StatisticsLocalActivity.findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.HIDE_LAYOUT)
                    }
                    localInfo = Gson().fromJson(response, StatisticsLocalInfo::class.java)
                    // If fromJson returns null, let skips onInfoLoaded and the lists stay as they
                    // were.
                    localInfo?.let {
                        onInfoLoaded(it)
                    }
                } catch (e: Exception) {
                    // Any exception from parsing or from onInfoLoaded reading a missing nested
                    // field ends here and is shown as a network error.
                    e.printStackTrace()
                    if (this@StatisticsLocalActivity.findViewById<EmptyLayout>(R.id.emptyLayout) != null) {
                        this@StatisticsLocalActivity.findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NETWORK_ERROR)
                    }
                }
            }

            // Transport failures show the error layout; tapping it then retries through the
            // listener set in initView.
            override fun onError(call: Call, e: Exception, id: Int) {
                if (this@StatisticsLocalActivity.findViewById<EmptyLayout>(R.id.emptyLayout) != null) {
                    this@StatisticsLocalActivity.findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NETWORK_ERROR)
                }
            }
        })
    }

    private fun onInfoLoaded(info: StatisticsLocalInfo) {
        // Only code "1000" fills the views; any other code leaves them unchanged, even though the
        // EmptyLayout is already hidden.
        if(info.code=="1000"){
            this.findViewById<TextView>(R.id.tvOrgNum).text=info.result.currLvlItemInfo.itemNumsSum.orgNum.toString()
            // Shows totalSub over total, e.g. totalSub 12 and total 30 give "12/30".
            this.findViewById<TextView>(R.id.tvTotal).text=info.result.currLvlItemInfo.itemNumsSum.totalSub.toString()+"/"+info.result.currLvlItemInfo.itemNumsSum.total.toString()
            // The adapter depends on tvTag: "类别" gives the type breakdown, and any other text
            // gives the org breakdown. So a choice made before the response arrives is still
            // honored.
            this.findViewById<ListView>(R.id.listView1).adapter= if (this.findViewById<TextView>(R.id.tvTag).text.toString()=="类别") LocalByTypeAdapter(this,info.result.currLvlItemInfo.itemTypesSum) else LocalByOrgAdapter(this,info.result.currLvlItemInfo.orgItemNumsSum)
            // The lower-level list is filled whichever tab is showing.
            this.findViewById<ListView>(R.id.listView2).adapter= LowerLevelAdapter(this,info.result.lowLvlItemInfo)
        }

    }

    /**
     * Handles the back button, the two tabs and the two breakdown selectors registered in
     * initView.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> {
                this@StatisticsLocalActivity.finish()
                // Called after finish so the custom page animations replace the default exit
                // transition.
                this@StatisticsLocalActivity.overridePendingTransition(R.anim.page_in, R.anim.page_out)
            }
            // The tabs only toggle which container is visible and swap text colors; they never
            // trigger a request.
            R.id.tvTab1 -> {
                this@StatisticsLocalActivity.findViewById<ListView>(R.id.listView1).visibility = View.VISIBLE
                this@StatisticsLocalActivity.findViewById<LinearLayout>(R.id.ll2).visibility = View.GONE
                this@StatisticsLocalActivity.findViewById<TextView>(R.id.tvTab1).setTextColor(ContextCompat.getColor(this@StatisticsLocalActivity, R.color.primary_color))
                this@StatisticsLocalActivity.findViewById<TextView>(R.id.tvTab2).setTextColor(ContextCompat.getColor(this@StatisticsLocalActivity, R.color.normal_text_color))
            }
            R.id.tvTab2 -> {
                this@StatisticsLocalActivity.findViewById<ListView>(R.id.listView1).visibility = View.GONE
                this@StatisticsLocalActivity.findViewById<LinearLayout>(R.id.ll2).visibility = View.VISIBLE
                this@StatisticsLocalActivity.findViewById<TextView>(R.id. tvTab1).setTextColor(ContextCompat.getColor(this@StatisticsLocalActivity, R.color.normal_text_color))
                this@StatisticsLocalActivity.findViewById<TextView>(R.id.tvTab2).setTextColor(ContextCompat.getColor(this@StatisticsLocalActivity, R.color.primary_color))
            }
            // Highlights the org selector and sets tvTag. listView1 is rebuilt only from a cached
            // report with code "1000". Before that, only the tag changes, and onInfoLoaded reads
            // it later.
            R.id.llOrg->{
                this@StatisticsLocalActivity.findViewById<TextView>(R.id.tvTag).text="部门"
                this@StatisticsLocalActivity.findViewById<TextView>(R.id.tvOrg).setTextColor(ContextCompat.getColor(this@StatisticsLocalActivity, R.color.primary_color))
                this@StatisticsLocalActivity.findViewById<TextView>(R.id.tvOrgLine).setBackgroundColor(ContextCompat.getColor(this@StatisticsLocalActivity, R.color.primary_color))

                this@StatisticsLocalActivity.findViewById<TextView>(R.id.tvType).setTextColor(ContextCompat.getColor(this@StatisticsLocalActivity, R.color.normal_text_color))
                this@StatisticsLocalActivity.findViewById<TextView>(R.id.tvTypeLine).setBackgroundColor(ContextCompat.getColor(this@StatisticsLocalActivity, R.color.transparent))
                localInfo?.takeIf { it.code=="1000" }?.let {
                    this@StatisticsLocalActivity.findViewById<ListView>(R.id.listView1).adapter= LocalByOrgAdapter(this,it.result.currLvlItemInfo.orgItemNumsSum)
                }
            }
            // Mirror of the llOrg case: it highlights the type selector and, when a successful
            // report is cached, shows the per-type breakdown.
            R.id.llType->{
                this@StatisticsLocalActivity.findViewById<TextView>(R.id.tvTag).text="类别"
                this@StatisticsLocalActivity.findViewById<TextView>(R.id.tvOrg).setTextColor(ContextCompat.getColor(this@StatisticsLocalActivity, R.color.normal_text_color))
                this@StatisticsLocalActivity.findViewById<TextView>(R.id.tvOrgLine).setBackgroundColor(ContextCompat.getColor(this@StatisticsLocalActivity, R.color.transparent))

                this@StatisticsLocalActivity.findViewById<TextView>(R.id.tvType).setTextColor(ContextCompat.getColor(this@StatisticsLocalActivity, R.color.primary_color))
                this@StatisticsLocalActivity.findViewById<TextView>(R.id.tvTypeLine).setBackgroundColor(ContextCompat.getColor(this@StatisticsLocalActivity, R.color.primary_color))
                localInfo?.takeIf { it.code=="1000" }?.let {
                    this@StatisticsLocalActivity.findViewById<ListView>(R.id.listView1).adapter= LocalByTypeAdapter(this,it.result.currLvlItemInfo.itemTypesSum)
                }
            }
        }
    }
}
