/*
 * Shows a paged, expandable list of entries for one area, fetched by posting the `params` map as
 * JSON. The network callback never touches views; it posts a message code to a main-thread
 * `Handler`, which merges the page into `items` according to `loadMode`. Pull-to-refresh,
 * load-more, the empty-layout retry and results from the area and type selector screens all go
 * through `loadData`, sharing the `params`, `page`, `loadMode` and `loading` state. `initData`
 * reads the `areaCode` that `initView` takes from the intent, so `initView` must run first. For
 * area codes longer than five characters, an area configuration is also fetched and stored in
 * `ChannelData`.
 */
package cn.telvano.guide.redcloudsystem.activity

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.adapter.PowerListAdapter
import cn.telvano.guide.redcloudsystem.base.BaseActivity
import cn.telvano.guide.redcloudsystem.bean.PowerListResponse
import cn.telvano.guide.redcloudsystem.data.ChannelData
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper
import cn.telvano.guide.redcloudsystem.util.JsonParser
import cn.telvano.guide.redcloudsystem.util.LogUtil
import cn.telvano.guide.redcloudsystem.util.NetworkUtils
import cn.telvano.guide.redcloudsystem.extensions.setDrawableRight
import cn.telvano.guide.redcloudsystem.extensions.toast
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout
import cn.telvano.guide.redcloudsystem.widget.XExpandableListView
import com.google.gson.Gson
import com.zhy.http.okhttp.callback.StringCallback
import java.io.IOException
import kotlinx.android.synthetic.main.activity_list.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ListActivity : BaseActivity() {

    // 0 = initial load, 1 = pull to refresh, 2 = load more
    var loadMode = 0
    /**
     * `totalElements` and `totalPages` are overwritten by every response with code "1000",
     * including ones whose content is empty.
     */
    var totalElements = 0
    var totalPages = 0
    /**
     * Zero-based page index; it is mirrored as a string into `params["page"]` before each request.
     */
    var page = 0
    /**
     * Set at the start of `loadData` and cleared only at the end of `handleMessage`, so refresh
     * and load-more gestures are ignored while a request is outstanding.
     */
    private var loading = false

    /**
     * Created on the first successful initial load; refresh and load-more update it only through
     * safe calls, so they change nothing on screen before that.
     */
    var adapter: PowerListAdapter? = null
    /**
     * The one request body, built in `initData` and then changed in place by refresh, load-more,
     * failed load-more and selector results. Being `lateinit`, it throws if read before
     * `initData`.
     */
    lateinit var params: MutableMap<String, Any>

    /**
     * Keeps the name from the launching intent so that the selector's "本地区" choice can be shown as
     * the real area name.
     */
    private var localAreaName = ""
    private var areaName = ""
    private var areaCode = ""
    var itemType = ""
    private var itemName = ""
    private var orgName = ""
    var orgId: String = ""

    var pageSize = 20
    private var searchName = ""

    /**
     * Message codes sent from the network thread to `handler`.
     */
    private val emptyWhat = 1
    private val successWhat = 2
    private val failWhat = 3

    /**
     * Backing list for the adapter; it is cleared and refilled in place rather than replaced.
     */
    var items: ArrayList<PowerListResponse.Item> = ArrayList()

    override fun initView() {
        ivBack.visibility = View.VISIBLE
        ivMore.visibility = View.VISIBLE
        ivMore.setImageResource(R.mipmap.search_bbs)

        areaCode = intent.getStringExtra("areaCode")
        areaName = intent.getStringExtra("areaName")
        localAreaName = intent.getStringExtra("areaName")

        tvTitle.text = areaName
        tvTitle.setDrawableRight(R.mipmap.arrow_down_white)

        tvTitle.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        rlChose.setOnClickListener(this)
        ivMore.setOnClickListener(this)

        expandableListView.setGroupIndicator(null)
        expandableListView.setPullLoadEnable(false)
        expandableListView.setPullRefreshEnable(true)
        expandableListView.overScrollMode = View.OVER_SCROLL_NEVER

        expandableListView.setXListViewListener(object : XExpandableListView.XListViewListener {
            override fun onRefresh() {
                // Refresh always restarts from page 0. The header hint shows the total count from
                // the previous response, not the one being fetched.
                if (loading) return
                page = 0
                params["page"] = page.toString()
                loadMode = 1
                val tv = expandableListView.headView.findViewById<TextView>(R.id.xlistview_header_hint_textview)
                tv.text = ("共" + totalElements + "条数据")
                loadData(params, loadMode)
            }

            override fun onLoadMore() {
                if (loading) return
                // Pages are zero-based: with `totalPages` 3, pages 0 to 2 exist, so load-more
                // advances only while `page` < 2.
                if (page < totalPages - 1) {
                    page++
                    params["page"] = page.toString()
                    loadMode = 2
                    loadData(params, loadMode)
                }
            }
        })

        // Opens the detail screen for a sub-entry, passing its id as a string and its type.
        // Returning true consumes the click.
        expandableListView.setOnChildClickListener(ExpandableListView.OnChildClickListener { parent, v, groupPosition, childPosition, id ->
            val intent = Intent(this@ListActivity, PowerListDetailActivity::class.java)
            intent.putExtra("id", items[groupPosition].aelSubList[childPosition].id.toString())
            intent.putExtra("typeName", items[groupPosition].aelSubList[childPosition].type)
            startActivity(intent)
            true
        })


        // A level "0" group opens detail directly. A level "1" group with no sub-items shows a
        // toast. Returning false for other groups lets the list expand or collapse them.
        expandableListView.setOnGroupClickListener(ExpandableListView.OnGroupClickListener { parent, v, groupPosition, id ->
            if (items[groupPosition].levels == "0") {
                val intent = Intent(this@ListActivity, PowerListDetailActivity::class.java)
                intent.putExtra("id", items[groupPosition].id.toString())
                intent.putExtra("typeName", items[groupPosition].type)
                startActivity(intent)
                return@OnGroupClickListener true
            }

            if (items[groupPosition].levels == "1" && items[groupPosition].subItemCount == 0) {
                this@ListActivity.toast("该主项暂无子项")
                return@OnGroupClickListener true
            }
            false
        })


        // Tapping the empty layout retries as a full initial load, but only when the network is
        // reported available.
        emptyLayout.setOnLayoutClickListener(View.OnClickListener {
            if (NetworkUtils.isNetworkAvailable()) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
                emptyLayout.setErrorMessage(getString(R.string.loading))
                loadMode=0
                loadData(params, loadMode)
            } else {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                emptyLayout.setErrorMessage(getString(R.string.network_error))
            }
        })
    }

    /**
     * Request body defaults: page 0, size 20, and empty name, item type and org id, which means no
     * filter.
     */
    override fun initData() {
        params = mutableMapOf(
                "areaCode" to areaCode,
                "page" to page.toString(),
                "size" to pageSize.toString(),
                "name" to searchName,
                "itemType" to itemType,
                "orgId" to orgId)
        loadMode = 0
        loadData(params, 0)
        // Area config is fetched only for codes longer than five characters. `onActivityResult`
        // applies the same rule, where shorter codes also hide the filter bar.
        if (areaCode != "" && areaCode.length > 5) {
            loadAreaConfig(areaCode)
        }
    }

    private fun loadData(map: Map<String, Any>, loadMode: Int) {
        loading = true

        // Only the initial load shows the full-screen loading state; refresh and load-more rely on
        // the list's own header and footer.
        if (loadMode == 0) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
            emptyLayout.setErrorMessage(getString(R.string.loading))
        }

        val body = Gson().toJson(map)
        HttpClientHelper.postJson("https://service.example/api/app/itm/ael/list", body, object : Callback {
            // Both callbacks run off the main thread, so they only set totals and post messages.
            override fun onFailure(call: Call, e: IOException) {
                handler.sendEmptyMessage(failWhat)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                // A non-200 HTTP status counts as failure. A 200 whose server code is not "1000",
                // or whose content is null or empty, counts as empty.
                if (response.code() == 200) {

                    val json = response.body()!!.string()
                    val response = Gson().fromJson(json, PowerListResponse::class.java)
                    if (response.code == "1000") {
                        val items = response.result.content
                        totalElements = response.result.totalElements
                        totalPages = response.result.totalPages

                        if (items != null && items.size > 0) {
                            val msg = Message.obtain()
                            msg.obj = items
                            msg.what = successWhat
                            handler.sendMessage(msg)
                        } else {
                            handler.sendEmptyMessage(emptyWhat)
                        }
                    } else {
                        handler.sendEmptyMessage(emptyWhat)
                    }
                } else {
                    response.close()
                    handler.sendEmptyMessage(failWhat)
                }
                } catch (e: Exception) {
                    handler.sendEmptyMessage(emptyWhat)
                }
            }
        })
    }

    /**
     * Runs on the thread that created the activity and applies each result to the views.
     * `emptyLayout` is null-checked before any view work.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {

            when {
                msg.what === successWhat -> {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)

                        // Load-more is enabled only if items remain after this page. For example,
                        // with `page` 1 and `pageSize` 20 the limit is 40: 35 total elements
                        // disables it, while 45 enables it.
                        if (totalElements <= page * pageSize + pageSize) {
                            expandableListView.setPullLoadEnable(false)
                        } else {
                            expandableListView.setPullLoadEnable(true)
                        }

                        // An initial load builds a new adapter, a refresh replaces the list
                        // contents, and a load-more appends to them.
                        if (loadMode == 0) {
                            items.clear()
                            items.addAll(msg.obj as ArrayList<PowerListResponse.Item>)
                            adapter = PowerListAdapter(this@ListActivity, items)
                            expandableListView.setAdapter(adapter)
                        } else if (loadMode == 1) {
                            items.clear()
                            items.addAll(msg.obj as ArrayList<PowerListResponse.Item>)
                            adapter?.setGroups(items)
                            adapter?.notifyDataSetChanged()
                            expandableListView.stopRefresh()
                        } else if (loadMode == 2) {
                            items.addAll(msg.obj as ArrayList<PowerListResponse.Item>)
                            adapter?.setGroups(items)
                            adapter?.notifyDataSetChanged()
                            expandableListView.stopLoadMore()
                        }
                        // The filter bar becomes usable once any data has arrived.
                        rlChose.isEnabled = true
                    }
                }
                msg.what === emptyWhat -> {
                    if (emptyLayout != null) {
                        if (loadMode == 1) expandableListView.stopRefresh()
                        if (loadMode == 2) expandableListView.stopLoadMore()
                        // An empty load-more page keeps the rows already shown; the no-data view
                        // appears only when nothing is on screen or the load was not a load-more.
                        if (loadMode != 2 || items.isEmpty()) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA)
                        emptyLayout.setErrorMessage(getString(R.string.data_empty))

                        // The filter bar is disabled only when no filter is applied, so an empty
                        // filtered result still lets the user change the filter.
                        if (itemType == "" && orgId == "")
                            rlChose.isEnabled = false
                        }
                    }
                }
                msg.what === failWhat -> {
                    if (emptyLayout != null) {
                        if (loadMode == 1) expandableListView.stopRefresh()
                        // A failed load-more rolls `page` back, so the next attempt asks for the
                        // same page again.
                        if (loadMode == 2) {
                            page--
                            params["page"] = page.toString()
                            expandableListView.stopLoadMore()
                        }
                        if (loadMode == 0 || items.isEmpty()) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)

                        if (itemType == "" && orgId == "")
                            rlChose.isEnabled = false
                        }
                    }
                }
            }
            // Cleared for every message type, which re-enables refresh and load-more.
            loading = false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.ivBack -> {
                finish()
                overridePendingTransition(R.anim.page_in, R.anim.page_out)
            }
            // Opens search for the current area, tagging the caller as "ListActivity".
            R.id.ivMore -> {
                val intent = Intent(this, PowerListSearchActivity::class.java)
                intent.putExtra("from", "ListActivity")
                intent.putExtra("areaCode", areaCode)
                startActivity(intent)
                overridePendingTransition(R.anim.page_in, R.anim.page_out)
            }
            // Request code 1 is the area selector and 2 is the type selector; both results are
            // handled in `onActivityResult`.
            R.id.tvTitle -> {
                val selectAreaIntent = Intent(this, AreaSelectorActivity::class.java)
                startActivityForResult(selectAreaIntent, 1)
                overridePendingTransition(R.anim.page_in_from_bottom, R.anim.page_out_to_bottom)
            }
            R.id.rlChose -> {
                val intent = Intent(this, TypeSelectorActivity::class.java)
                intent.putExtra("areaCode", areaCode)
                startActivityForResult(intent, 2)
                overridePendingTransition(R.anim.page_in_from_bottom, R.anim.page_out_to_bottom)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data, for example from pressing back, changes nothing and triggers no
        // reload.
        if (data == null) return
        // Any returned selection reloads from scratch as an initial load.
        loadMode = 0
        when (requestCode) {

            1 -> {
                areaCode = data.getStringExtra("areaCode")
                areaName = data.getStringExtra("areaName")
                if (areaName == "本地区") {
                    areaName = localAreaName
                }
                tvTitle.text = areaName
                params["areaCode"] = areaCode

                // Codes of five or fewer characters hide the type/department filter bar.
                if (areaCode != "" && areaCode.length <= 5) {
                    rlChose.visibility = View.GONE
                } else {
                    rlChose.visibility = View.VISIBLE
                }
                // Changing area clears both filters and resets the label, because they belong to
                // the previous area.
                itemType = ""
                orgId = ""
                tvType.text = "不限类别/不限部门"

                if (areaCode != "" && areaCode.length > 5) {
                    loadAreaConfig(areaCode)
                }
            }

            2 -> {
                itemType = data.getStringExtra("itemType")
                // "-1" from the type selector means no item type, stored as an empty string.
                if (itemType == "-1") itemType = ""
                itemName = data.getStringExtra("itemName")
                orgId = data.getStringExtra("orgId")
                orgName = data.getStringExtra("orgName")
                tvType.text = "不限类别/不限部门"
                // The label shows whichever of item name and org name are present, joined by "/"
                // when both are, and the default text when neither is.
                if (itemName.isNotEmpty() && orgName.isNotEmpty()) tvType.text = "$itemName/$orgName"
                if (itemName.isNotEmpty() && orgName.isEmpty()) tvType.text = itemName
                if (itemName.isEmpty() && orgName.isNotEmpty()) tvType.text = orgName
            }
        }
        // A new selection always restarts at page 0 with the updated filters.
        page = 0
        params["itemType"] = itemType
        params["orgId"] = orgId
        params["page"] = page
        loadData(params, loadMode)
    }


    /**
     * The area code is inserted into the config URL path, and the request runs independently of
     * the list request.
     */
    private fun loadAreaConfig(areaCode: String) {
        val url = String.format("https://service.example/api/comm/areaConf/%s", areaCode)
        HttpClientHelper.get(url, AreaConfCallback())
    }

    /**
     * Stores the parsed configuration globally in `ChannelData.areaConfig`. Errors are only
     * logged, so any earlier config stays in place.
     */
    class AreaConfCallback : StringCallback() {
        override fun onError(call: Call, e: Exception, id: Int) {
            LogUtil.logInfo("error")
        }

        override fun onResponse(response: String, id: Int) {
            ChannelData.areaConfig = JsonParser.parseAreaConfig(response)
        }
    }
}
