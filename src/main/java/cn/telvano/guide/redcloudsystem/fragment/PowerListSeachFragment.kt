/*
 * Shows search results as a paged expandable list filled from a JSON POST endpoint, and opens a
 * detail screen when an entry is tapped. The search inputs come from fragment arguments in
 * onCreate. initData or reload packs them into the shared params map, and fetchData posts that
 * map. The OkHttp callback only records the totals and sends a message. The Handler then updates
 * the list and EmptyLayout on the thread that created it, according to mode: 0 for first load or
 * reload, 1 for pull-to-refresh, 2 for load-more. The loading, page and mode fields are shared by
 * the list listeners, the callback and the Handler.
 */
package cn.telvano.guide.redcloudsystem.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.activity.PowerListDetailActivity
import cn.telvano.guide.redcloudsystem.adapter.PowerListAdapter
import cn.telvano.guide.redcloudsystem.base.BaseFragment
import cn.telvano.guide.redcloudsystem.bean.PowerListResponse
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper
import cn.telvano.guide.redcloudsystem.util.NetworkUtils
import cn.telvano.guide.redcloudsystem.util.ToastUtil
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout
import cn.telvano.guide.redcloudsystem.widget.XExpandableListView

import com.google.gson.Gson

import java.io.IOException

import kotlinx.android.synthetic.main.fragment_powerlist_serach.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * @Description:     权力清单 - 展示搜索结果
 */
class PowerListSeachFragment : BaseFragment() {

    /**
     * Filters sent with every request; itemType and orgId are never assigned here, so they go out
     * as empty strings.
     */
    private var areaCode = ""
    private var itemType = ""
    private var orgId = ""
    private var areaCodeLevel1 = ""
    /**
     * Sent as the search filter and also handed to the adapter through setKeyword on every
     * successful load.
     */
    var name = ""
    /**
     * Zero-based page index, sent as a string together with the fixed page size.
     */
    var page = 0
    val pageSize = 20
    var mode = 0
    /**
     * Written on the OkHttp callback thread and read by the Handler and the list listeners.
     */
    var totalElements = 0
    var totalPages = 0
    /**
     * Set by fetchData and cleared only when the Handler processes a result, so refresh and
     * load-more are ignored while a request is open.
     */
    private var loading = false
    var expandableAdapter: PowerListAdapter? = null
    /**
     * initData runs right after initView, so this map exists before any listener can fire.
     */
    lateinit var params: MutableMap<String, Any>
    /**
     * Backing list that both the adapter and the click listeners index by group position.
     */
    val items = ArrayList<PowerListResponse.Item>()


    private val msgEmpty = 1// 数据为空
    private val msgSuccess = 2// 请求成功
    private val msgError = 3// 请求失败
    /**
     * The no-argument Handler uses the Looper of the creating thread, which moves callback results
     * back onto the UI thread.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A failed or empty load-more rolls the page back, so the next pull asks for the same
            // page again; for example, page 2 failing returns page to 1. A null emptyLayout is
            // taken to mean the view is gone.
            if (msg.what != msgSuccess && mode == 2) {
                page--
                params["page"] = page.toString()
                if (emptyLayout != null) {
                    expandableListView.stopLoadMore()
                }
            } else if (msg.what != msgSuccess && mode == 1 && emptyLayout != null) {
                expandableListView.stopRefresh()
            }
            if (msg.what == msgSuccess) {
                if (emptyLayout != null) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
                    // Load-more stays enabled only while rows remain beyond the loaded pages: with
                    // 45 elements, page 1 covers 40 and stays enabled, while page 2 covers 60 and
                    // disables it.
                    if (totalElements <= (page + 1) * pageSize) {
                        expandableListView.setPullLoadEnable(false)
                    } else {
                        expandableListView.setPullLoadEnable(true)
                    }
                    // Mode 0 builds a fresh adapter, and modes 1 and 2 reuse the existing one, so
                    // a first load must succeed before a refresh or load-more can update the list.
                    if (mode == 0) {
                        items.clear()
                        items.addAll(msg.obj as ArrayList<PowerListResponse.Item>)
                        expandableAdapter = PowerListAdapter(activity,items)
                        expandableAdapter?.setKeyword(name)
                        expandableListView.setAdapter(expandableAdapter)
                    } else if (mode == 1) {
                        items.clear()
                        items.addAll(msg.obj as ArrayList<PowerListResponse.Item>)
                        expandableAdapter?.setGroups(items)
                        expandableAdapter?.setKeyword(name)
                        expandableAdapter?.notifyDataSetChanged()
                        expandableListView.stopRefresh()
                    } else if (mode == 2) {
                        // Load-more appends to the existing rows instead of replacing them.
                        items.addAll(msg.obj as ArrayList<PowerListResponse.Item>)
                        expandableAdapter?.setGroups(items)
                        expandableAdapter?.setKeyword(name)
                        expandableAdapter?.notifyDataSetChanged()
                        expandableListView.stopLoadMore()
                    }
                }
            } else if (msg.what == msgEmpty) {
                if (emptyLayout != null) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA)
                    emptyLayout.setErrorMessage(getString(R.string.data_empty))
                }
            } else if (msg.what == msgError) {
                if (emptyLayout != null) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                        emptyLayout.setErrorMessage(getString(R.string.network_error))
                    }
                }
            }
            // Cleared for every message kind, which reopens the listeners for the next request.
            loading = false
        }
    }

    //获取数据
    private fun fetchData(map: Map<String, Any>, requestMode: Int) {
        loading = true
        // Only a first load shows the full-screen loading state; refresh and load-more use the
        // list header and footer.
        if (requestMode == 0) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
            emptyLayout.setErrorMessage(getString(R.string.loading))
        }
        HttpClientHelper.postJson("https://service.example/api/app/itm/ael/list", Gson().toJson(map), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.sendEmptyMessage(msgError)
            }

            override fun onResponse(call: Call, response: Response) {
                // A result counts as success only when the HTTP status is 200 and the body's code
                // is "1000"; every other outcome is reported as msgError.
                if (response.code() == 200) {
                    val result = response.body()!!.string()
                    val powerListResponse = Gson().fromJson(result, PowerListResponse::class.java)
                    if (powerListResponse.code == "1000") {
                        val content = powerListResponse.result.content
                        totalElements = powerListResponse.result.totalElements
                        totalPages = powerListResponse.result.totalPages
                        // Null or empty content becomes msgEmpty, which for a load-more also
                        // triggers the page rollback in the Handler.
                        if (content != null && content.size > 0) {
                            val message = Message.obtain()
                            message.obj = content
                            message.what = msgSuccess
                            handler.sendMessage(message)
                        } else {
                            handler.sendEmptyMessage(msgEmpty)
                        }
                    } else {
                        handler.sendEmptyMessage(msgError)
                    }
                } else {
                    response.close()
                    handler.sendEmptyMessage(msgError)
                }
            }
        })
    }

    override fun initData() {
        // Builds the request body from the current field values, with page 0.
        params = mutableMapOf(
                "areaCode" to areaCode, "page" to page.toString(),
                "size" to pageSize.toString(), "name" to name,
                "itemType" to itemType, "orgId" to orgId, "areaCodeLevel1" to areaCodeLevel1)
        mode = 0
        fetchData(params, 0)
    }

    override fun initView(view: View) {
        expandableListView.setGroupIndicator(null)
        // Load-more stays off until the first successful response decides whether more pages
        // exist.
        expandableListView.setPullLoadEnable(false)
        expandableListView.setPullRefreshEnable(true)
        expandableListView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        expandableListView.setXListViewListener(object : XExpandableListView.XListViewListener {
            override fun onRefresh() {
                if (!loading) {
                    page = 0
                    params["page"] = page.toString()
                    mode = 1
                    // The header shows the total from the previous response, since the new one has
                    // not arrived yet.
                    expandableListView.headView.findViewById<TextView>(R.id.xlistview_header_hint_textview).setText("共" + totalElements + "条数据")
                    fetchData(params, mode)
                } else {
                    // A refresh during an open request just closes the header without sending
                    // anything.
                    expandableListView.stopRefresh()
                }
            }

            override fun onLoadMore() {
                // Pages are zero-based, so with totalPages 3 load-more can request pages 1 and 2.
                if (!loading && page < totalPages - 1) {
                    page++
                    params["page"] = page.toString()
                    mode = 2
                    fetchData(params, mode)
                }
            }
        })
        expandableListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            val intent = Intent(activity, PowerListDetailActivity::class.java)
            // Passes the child's id and type to the detail screen; returning true consumes the
            // click.
            intent.putExtra("id", items[groupPosition].aelSubList[childPosition].id.toString())
            intent.putExtra("typeName", items[groupPosition].aelSubList[childPosition].type)
            startActivity(intent)
            true
        }
        // Level "0" groups open their own detail. Level "1" groups with no sub-items only show a
        // toast. Returning false for every other group lets the list expand or collapse it.
        expandableListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            if (items[groupPosition].levels == "0") {
                // 0:主项(有自己的详情)
                val intent = Intent(activity, PowerListDetailActivity::class.java)
                intent.putExtra("id", items[groupPosition].id.toString())
                intent.putExtra("typeName", items[groupPosition].type)
                startActivity(intent)
                true
            } else {
                if (items[groupPosition].levels == "1" && items[groupPosition].subItemCount == 0) {
                    // 1:集合项(无自己的详情),没有子项时只提示
                    ToastUtil.showText("该主项暂无子项")
                    true
                } else {
                    false
                }
            }
        }

        // Tapping the empty layout restarts from page 0 as a first load, but only when the network
        // is available.
        emptyLayout.setOnLayoutClickListener { if (NetworkUtils.isNetworkAvailable()) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
            emptyLayout.setErrorMessage(getString(R.string.loading))
            page = 0
            params["page"] = page.toString()
            mode = 0
            fetchData(params, mode)
        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
            emptyLayout.setErrorMessage(getString(R.string.network_error))
        }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each of these arguments must be present as a String; the cast fails on null.
        areaCode = arguments?.get("areaCode") as String
        name = arguments?.get("name") as String
        areaCodeLevel1 = arguments?.get("areaCodeLevel1") as String
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates through mInflater, which comes from BaseFragment, rather than through the
        // inflater parameter.
        return mInflater.inflate(R.layout.fragment_powerlist_serach, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //重置页码并重新获取数据
    fun reload() {
        // Rebuilds params from the current field values, so a changed name takes effect on the
        // next request.
        page = 0
        params = mutableMapOf("areaCode" to areaCode, "page" to page.toString(),
                "size" to pageSize.toString(), "name" to name,
                "itemType" to itemType, "orgId" to orgId, "areaCodeLevel1" to areaCodeLevel1)
        mode = 0
        fetchData(params, 0)
    }

}
