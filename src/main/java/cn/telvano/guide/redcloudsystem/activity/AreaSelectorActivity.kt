/*
 * Lets the user pick an area code and name and returns them to the caller with result code 3,
 * either by tapping a recent-history cell or by drilling through the area tree and confirming.
 * initData loads the per-user history into the grid and then calls requestData, which shows the
 * tree from a one-hour file cache or fetches it from the server. showAreaTree hands the tree to
 * AddressSelector, and its click and tab listeners rewrite levelItems, childItems and
 * selectedItem, which the OK button reads. Confirming a pick other than the local area also
 * rewrites the stored history.
 */
package cn.telvano.guide.redcloudsystem.activity

import android.content.Intent
import android.view.View
import android.widget.AdapterView

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.adapter.GridAreaAdapter
import cn.telvano.guide.redcloudsystem.base.BaseActivity
import cn.telvano.guide.redcloudsystem.base.BaseApplication
import cn.telvano.guide.redcloudsystem.bean.AreaItem
import cn.telvano.guide.redcloudsystem.bean.AreaTreeItem
import cn.telvano.guide.redcloudsystem.bean.AreaTreeResponse
import cn.telvano.guide.redcloudsystem.data.ConfigStore
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper
import cn.telvano.guide.redcloudsystem.libraries.addressselector.AddressSelector
import cn.telvano.guide.redcloudsystem.util.AesHexUtil
import cn.telvano.guide.redcloudsystem.util.FileUtils
import cn.telvano.guide.redcloudsystem.util.NetworkUtils
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.callback.StringCallback

import kotlinx.android.synthetic.main.activity_area_selector.*

import okhttp3.Call

/**
 * 功能:区域选择
 */

class AreaSelectorActivity : BaseActivity() {
    /**
     * Top-level tree nodes, kept so that going back to tab 0 can restore the first level.
     */
    private val rootItems = arrayListOf<AreaTreeItem>()
    /**
     * Nodes shown for the current parent level, passed to setCities together with childItems.
     */
    private val levelItems = arrayListOf<AreaTreeItem>()
    /**
     * Children of the node last opened; cleared when a leaf closes the drill-down.
     */
    private val childItems = arrayListOf<AreaTreeItem>()
    /**
     * Set only when a node without children is clicked, and reset to null by any drill-down or tab
     * change, so OK returns nothing unless a leaf is chosen.
     */
    private var selectedItem : AreaItem? = null
    /**
     * In memory, index 0 is always the local-area entry added in initData; the saved copy holds
     * only the user's picks.
     */
    private var historyItems = arrayListOf<AreaItem>()
    /**
     * Both cache keys embed userId, so each user gets separate history and tree caches.
     */
    private val historyCacheKey = AesHexUtil.encryptToHex("area_history" + BaseApplication.getString("userId",""))
    private val treeCacheKey = AesHexUtil.encryptToHex("area_tree" + BaseApplication.getString("userId",""))

    override fun getLayoutId(): Int {
        return R.layout.activity_area_selector
    }

    override fun initData() {
        val history = BaseApplication.getString(historyCacheKey, "")
        if (history!=null&&history.isNotEmpty()){
            val type = object : TypeToken<ArrayList<AreaItem>>() {}.type
            historyItems = Gson().fromJson(history,type)
        }
        // The local entry goes in after loading, so with five saved picks the grid shows six
        // cells.
        historyItems.add(0, AreaItem(BaseApplication.getString("areaCode", ""), "本地区", false))

        val adapter = GridAreaAdapter(this, historyItems)
        gridView.adapter = adapter
        // A history tap returns at once and leaves the stored history unchanged.
        gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            adapter.selectItem(position)
            val intent = Intent()
            val selectedItem = parent.getItemAtPosition(position) as AreaItem
            intent.putExtra("areaCode", selectedItem.areaCode)
            intent.putExtra("areaName", selectedItem.name)
            setResult(3, intent)
            finish()
            overridePendingTransition(R.anim.page_in_from_bottom, R.anim.page_out_to_bottom)
        }
        requestData()
    }

    override fun initView() {
        tvOK.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        emptyLayout.setOnLayoutClickListener {
            if (NetworkUtils.isNetworkAvailable()) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
                emptyLayout.setErrorMessage(getString(R.string.loading))
                requestData()
            } else {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                emptyLayout.setErrorMessage(getString(R.string.network_error))
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvOK -> {
                // With nothing selected, OK just closes without calling setResult.
                if (selectedItem != null){
                    if (selectedItem!!.areaCode != BaseApplication.getString("areaCode", "")){//保存历史记录
                        // Removing an existing equal entry first moves a repeated pick to the
                        // front instead of duplicating it.
                        if (historyItems.contains(selectedItem)){//已有此地区则删除后添加到第一位
                            historyItems.remove(selectedItem)
                        }
                        // Example: local plus five saved gives size 6, so the oldest pick at index
                        // 5 is dropped. Removing the local entry at index 0 and adding the pick
                        // leaves five entries to save.
                        if (historyItems.size == 6){//如果没有此地区、历史记录够6条删除第6条
                            historyItems.removeAt(5)
                        }
                        historyItems.removeAt(0)//删除第1条，第1条是本省定位地区
                        historyItems.add(0, AreaItem(selectedItem!!.areaCode, selectedItem!!.name, false))
                        BaseApplication.putString(historyCacheKey, Gson().toJsonTree(historyItems).toString())
                    }
                    val intent = Intent()
                    intent.putExtra("areaCode", selectedItem!!.areaCode)
                    intent.putExtra("areaName", selectedItem!!.name)
                    setResult(3, intent)
                }
                finish()
                overridePendingTransition(R.anim.page_in_from_bottom, R.anim.page_out_to_bottom)
            }
            R.id.ivClose -> {
                finish()
                overridePendingTransition(R.anim.page_in_from_bottom, R.anim.page_out_to_bottom)
            }
        }
    }


    fun requestData() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        emptyLayout.setErrorMessage(getString(R.string.loading))
        // The cache file is named by the per-user key under the app cache directory.
        val cacheCityTextCn = FileUtils.readFile(ConfigStore.getCacheDirectory().absolutePath + "/" + treeCacheKey)
        // 缓存的区域树一小时内有效
        if (cacheCityTextCn.length > 200 && System.currentTimeMillis() - BaseApplication.getLong("adress_tree_save_timestamp", 0L) < 60 * 60 * 1000) {
            val cacheTree = Gson().fromJson<AreaTreeResponse>(cacheCityTextCn, AreaTreeResponse::class.java)
            showAreaTree(cacheTree)
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        } else {
            val url = String.format("https://service.example/api/comm/area/tree/%s", "000000000")
            HttpClientHelper.get(url, object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                    emptyLayout?.setErrorType(EmptyLayout.NETWORK_ERROR)
                }
                override fun onResponse(response: String, id: Int) {
                    try {
                        val gson = Gson()
                        val tree = gson.fromJson<AreaTreeResponse>(response, AreaTreeResponse::class.java)
                        // The response is written to the cache and timestamped only after it
                        // parses, so malformed text is never cached.
                        FileUtils.writeFile(ConfigStore.getCacheDirectory().absolutePath + "/" + treeCacheKey, response)
                        BaseApplication.putLong("adress_tree_save_timestamp", System.currentTimeMillis())
                        showAreaTree(tree)
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any parse or display failure, including an empty result list that
                        // setTreeData cannot index, shows the no-data state.
                        emptyLayout?.setErrorType(EmptyLayout.NODATA)
                    }
                }
            })
        }
    }


    /**
     * Requires a non-empty list: the first root opens on tab one, showing the roots with that
     * root's children.
     */
    fun setTreeData(result: ArrayList<AreaTreeItem>) {
        rootItems.addAll(result)
        levelItems.addAll(result)
        childItems.addAll(result[0].child)
        addressSelector.setCities(levelItems, childItems)
        addressSelector.setFirstTabData(result[0])
    }

    fun showAreaTree(areaTreeResponse: AreaTreeResponse) {
        addressSelector.setTabAmount(3)
        val list = areaTreeResponse.result
        setTreeData(list)
        // Example: with roots shown, clicking a level-1 node clears childItems and loads its
        // children. Clicking one of those children that itself has children moves the level-1
        // children into levelItems (whose first item is not level 2) and loads the grandchildren.
        // A further level-2 click only replaces childItems.
        addressSelector.setOnItemClickListener { selector, city, position ->
            if (city.lvl == 1) {
                childItems.clear()
                selector.setFirstTabData(city as AreaTreeItem)
            }
            if (city.child.size > 0) {
                selectedItem = null
                if (childItems.size > 0 && levelItems[0].lvl != 2) {
                    levelItems.clear()
                    levelItems.addAll(childItems)
                }
                childItems.clear()
                childItems.addAll(city.child)
                selector.setCities(levelItems, childItems)
            } else {
                // A leaf clears the child list when leaf is 0, or when leaf is 1 and the node is
                // in the current level list.
                if (city.leaf == 0 || city.leaf == 1 && levelItems.contains(city)) {
                    childItems.clear()
                }
                selectedItem = AreaItem(city.code, city.name, false)
            }
            selector.setCities(levelItems, childItems)
        }
        addressSelector.setOnTabSelectedListener( object :AddressSelector.OnTabSelectedListener{
            override fun onTabReselected(addressSelector: AddressSelector?, tab: AddressSelector.Tab?) {
            }

            override fun onTabSelected(addressSelector: AddressSelector, tab: AddressSelector.Tab) {
                selectedItem = null
                // Tab 0 rebuilds from rootItems and tab 1 only reloads the tab node's children.
                // Any other tab just clears the selection.
                if (tab.index == 0) {
                    levelItems.clear()
                    levelItems.addAll(rootItems)
                    childItems.clear()
                    childItems.addAll(tab.city.child)
                    addressSelector.setCities(levelItems, childItems)
                } else if (tab.index == 1) {
                    childItems.clear()
                    childItems.addAll(tab.city.child)
                    addressSelector.setCities(levelItems, childItems)
                }
            }

        })

    }
}
