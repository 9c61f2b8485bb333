/*
 * Lets the user pick an area from a tree of up to three levels and returns the area's code and
 * name to the caller. requestData loads the tree from a per-user file cache if it was saved within
 * the last hour, and otherwise fetches it from the network and rewrites the cache. showAreaTree
 * passes two lists to AddressSelector: provinceItems for the upper column and cityItems for the
 * lower column. Its item-click and tab listeners refill those shared lists as the user moves down
 * or back up the tree, and they set or clear selectedArea. Pressing OK sends selectedArea back
 * with result code 3.
 */
package cn.telvano.guide.redcloudsystem.activity

import android.content.Intent
import android.view.View

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.base.BaseActivity
import cn.telvano.guide.redcloudsystem.base.BaseApplication
import cn.telvano.guide.redcloudsystem.bean.AreaItem
import cn.telvano.guide.redcloudsystem.bean.AreaTreeItem
import cn.telvano.guide.redcloudsystem.bean.AreaTreeResponse
import cn.telvano.guide.redcloudsystem.data.ConfigStore
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper
import cn.telvano.guide.redcloudsystem.libraries.addressselector.AddressCity
import cn.telvano.guide.redcloudsystem.libraries.addressselector.AddressSelector
import cn.telvano.guide.redcloudsystem.libraries.addressselector.OnAddressItemClickListener
import cn.telvano.guide.redcloudsystem.util.AesHexUtil
import cn.telvano.guide.redcloudsystem.util.FileUtils
import cn.telvano.guide.redcloudsystem.util.NetworkUtils
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout

import com.google.gson.Gson
import com.zhy.http.okhttp.callback.StringCallback

import java.io.File

import kotlinx.android.synthetic.main.activity_area_info.*

import okhttp3.Call

class AreaInfoActivity : BaseActivity() {
    // 用户当前选择的地区
    private var selectedArea: AreaItem? = null
    /**
     * Keeps the complete first-level list, so tab 0 can restore it after provinceItems has been
     * replaced with second-level items.
     */
    private val allItems = ArrayList<AreaTreeItem>()
    /**
     * Holds first-level items at first, and second-level items once the user has clicked a
     * second-level entry that has children.
     */
    private val provinceItems = ArrayList<AreaTreeItem>()
    private val cityItems = ArrayList<AreaTreeItem>()
    /**
     * The cache file name is built from the user id, so each user reads and writes a separate
     * cache file.
     */
    private val cacheFileName = AesHexUtil.encryptToHex("area_tree" + BaseApplication.getString("userId",""))
    override fun initView() {
        tvOK.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        // The empty layout doubles as a retry button, but it only reloads when the network is
        // available.
        emptyLayout.setOnLayoutClickListener(View.OnClickListener {
            if (NetworkUtils.isNetworkAvailable()) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
                emptyLayout.setErrorMessage(getString(R.string.loading))
                requestData()
            } else {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                emptyLayout.setErrorMessage(getString(R.string.network_error))
            }
        })
    }

    override fun initData() {
        requestData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivClose -> {
                finish()
                overridePendingTransition(R.anim.page_in_from_bottom, R.anim.page_out_to_bottom)
            }
            R.id.tvOK -> {
                if (selectedArea != null) {
                    var intent = Intent()
                    intent.putExtra("areaCode", selectedArea!!.areaCode)
                    intent.putExtra("areaName", selectedArea!!.name)
                    // When no area is selected, the activity closes without setting a result.
                    setResult(3, intent)
                }
                finish()
                overridePendingTransition(R.anim.page_in_from_bottom, R.anim.page_out_to_bottom)
            }
        }
    }

    fun requestData() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        emptyLayout.setErrorMessage(getString(R.string.loading))
        // 如果有一小时以内的缓存，那么直接从文件里面读取
        val cacheDirectory: File = ConfigStore.getCacheDirectory()
        val content = FileUtils.readFile(cacheDirectory.absolutePath + "/" + cacheFileName)
        // Short content is treated as missing. For example, a cache saved 30 minutes ago is
        // 1,800,000 ms old, which is under 3,600,000 ms, so it is used; a 150-character file is
        // refetched whatever its age.
        if (content.length > 200 && 3600 * 1000L > System.currentTimeMillis() - BaseApplication.getLong("adress_tree_save_timestamp",0)) {
            val areaTreeResponse = Gson().fromJson(content, AreaTreeResponse::class.java)
            showAreaTree(areaTreeResponse)
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        } else {// 否则从网络获取并更新文件缓存
            val url = String.format("https://guide.example/api/comm/area/tree/%s", "000000000")
            HttpClientHelper.get(url, object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                    }
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        // Parsing runs before the write, so a response that fails to parse goes to
                        // the catch block and is never cached or timestamped.
                        val areaTreeResponse = Gson().fromJson(response, AreaTreeResponse::class.java)
                        val cacheDirectory: File = ConfigStore.getCacheDirectory()
                        FileUtils.writeFile(cacheDirectory.absolutePath + "/" + cacheFileName, response)
                        BaseApplication.putLong("adress_tree_save_timestamp", System.currentTimeMillis())
                        showAreaTree(areaTreeResponse)
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (emptyLayout != null) {
                            emptyLayout.setErrorType(EmptyLayout.NODATA)
                        }
                    }

                }
            })
        }
    }

    fun initAddressData(result: ArrayList<AreaTreeItem>) {
        allItems.addAll(result)
        provinceItems.addAll(result)
        // The result must contain at least one item, because the first item's children fill the
        // second column.
        cityItems.addAll(result[0].child)
        addressSelector.setCities(provinceItems, cityItems)
        addressSelector.setFirstTabData(result[0])
    }

    fun showAreaTree(areaTree: AreaTreeResponse) {
        addressSelector.setTabAmount(3)
        // 初始化地址
        val result = areaTree.result
        initAddressData(result)

        // 地址Item点击监听
        addressSelector.setOnItemClickListener(object : OnAddressItemClickListener {
            override fun onItemClick(selector: AddressSelector, city: AddressCity, position: Int) {
                // A first-level click empties cityItems first, so the move-up check below is
                // false, and provinceItems keeps the first-level list.
                if (city.lvl == 1) {//一级分类点击
                    cityItems.clear()//此处把二级数据清空
                    selector.setFirstTabData(city as AreaTreeItem)
                }
                if (city.child.size > 0) { // 如果点选的Item还有下级数据，那么更新下级数据
                    selectedArea = null
                    // If the lower column already holds items and the upper column is not yet
                    // second level, the clicked item is a second-level entry, so its siblings move
                    // up to become the upper column.
                    if (cityItems.size > 0 && provinceItems[0].lvl != 2) {
                        // cityItems有值，provinceItems为一级数据，表示当前点击的是二级数据
                        // 我们需要将二级数据暂存到provinceItems
                        provinceItems.clear()
                        provinceItems.addAll(cityItems)
                    }
                    // 更新cityItems为下级数据
                    cityItems.clear()
                    cityItems.addAll(city.child)
                    selector.setCities(provinceItems, cityItems)
                } else {// 如果到下级数据了，或者没有下级数据。那么标识已选地区，以备确认选择提交之用
                    // && binds tighter than ||, so the check reads leaf == 0, or leaf == 1
                    // together with city being in the upper column; in either case the lower
                    // column is emptied.
                    if (city.leaf == 0 || city.leaf == 1 && provinceItems.contains(city)) {
                        cityItems.clear()
                    }
                    // Only an item with no children becomes the selection. Every drill-down click
                    // above sets the selection back to null.
                    selectedArea = AreaItem(city.code, city.name, false)
                }
                selector.setCities(provinceItems, cityItems)
            }
        })
        // Tab切换监听
        addressSelector.setOnTabSelectedListener(object : AddressSelector.OnTabSelectedListener {
            // Any tab switch clears the selection, so OK returns nothing until a childless item is
            // clicked again. Tab indices other than 0 and 1 only clear it.
            override fun onTabSelected(addressSelector: AddressSelector, tab: AddressSelector.Tab) {
                selectedArea = null
                when (tab.index) {
                    0 -> {//一级
                        provinceItems.clear()
                        provinceItems.addAll(allItems)
                        cityItems.clear()
                        cityItems.addAll(tab.city.child)
                        addressSelector.setCities(provinceItems, cityItems)//一级二级都更新
                    }
                    1 -> {//【二级】
                        cityItems.clear()
                        // Tab 1 rebuilds only the lower column from the tab's stored city, leaving
                        // the second-level list in provinceItems as it is.
                        cityItems.addAll(tab.city.child)//【三级】
                        addressSelector.setCities(provinceItems, cityItems)//一级不用更新
                    }
                }
            }

            override fun onTabReselected(addressSelector: AddressSelector, tab: AddressSelector.Tab) {

            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_area_info

}
