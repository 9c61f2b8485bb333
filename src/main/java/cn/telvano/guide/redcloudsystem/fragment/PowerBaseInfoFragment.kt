/*
 * Fetches one item's detail as JSON by its id, parses it with Gson, fills a column of labelled
 * rows, then passes the delegated items to the hosting PowerListDetailActivity. initData reads the
 * "id" and "typeName" arguments and starts loadDetail. The EmptyLayout overlay shows the loading,
 * error or no-data state and retries when tapped. The parsed result is kept in detailInfo so that
 * the implementation-basis row can open its full text in ExeRefActivity when tapped. onViewCreated
 * calls initView before initData.
 */
package cn.telvano.guide.redcloudsystem.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.activity.ExeRefActivity
import cn.telvano.guide.redcloudsystem.activity.PowerListDetailActivity
import cn.telvano.guide.redcloudsystem.base.BaseFragment
import cn.telvano.guide.redcloudsystem.bean.PoweDetailInfo
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper
import cn.telvano.guide.redcloudsystem.util.NetworkUtils
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout
import cn.telvano.guide.redcloudsystem.widget.TextItemView
import com.google.gson.Gson
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.android.synthetic.main.fragment_powerlist_base_info.*
import okhttp3.Call

/**
 * 权力详情基本信息
 *
 */
class PowerBaseInfoFragment : BaseFragment() {
    /**
     * Stays null until a response parses; the tvItem3 touch handler reads implementBasis from it.
     */
    var detailInfo: PoweDetailInfo? = null
    private var itemId: String = ""
    private var typeName: String = ""

    private fun loadDetail() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        emptyLayout.setErrorMessage(getString(R.string.loading))
        // If there is no "id" argument, itemId is "" and the URL ends at the trailing slash.
        val url = String.format("https://api.example/api/app/itm/ael/%s", itemId)
        HttpClientHelper.get(url, object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                e.printStackTrace()
                // emptyLayout is read with a safe call here because the synthetic view reference
                // can be null once the view is gone.
                emptyLayout?.setErrorType(EmptyLayout.NETWORK_ERROR)
            }

            override fun onResponse(response: String, id: Int) {
                try {
                    // A null parse result, such as from an empty body, throws the
                    // NullPointerException below. So the no-data state covers parse failures,
                    // empty responses and any exception raised inside showDetail.
                    detailInfo = Gson().fromJson(response, PoweDetailInfo::class.java)
                    detailInfo?.let {
                        showDetail(it)
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
                    } ?: throw NullPointerException()
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyLayout?.setErrorType(EmptyLayout.NODATA)
                }
            }
        })
    }

    fun showDetail(poweDetailInfo: PoweDetailInfo) {
        tvItemName.setContent(poweDetailInfo.result.name)
        tvItemCode.setContent(poweDetailInfo.result.localCode)
        tvItemType.setContent(typeName)

        tvItem1.setContent(poweDetailInfo.result.oorgNameRe)
        tvItem2.setContent(poweDetailInfo.result.sorgNameRe)

        tvItem3.setContent(poweDetailInfo.result.implementBasis)
        // The content row is capped at three lines. If the TextView reports more lines, the row is
        // recoloured as a link, and the tap handler in initView repeats the same check.
        tvItem3.setContentMaxLine(3)
        val itemContent3 = tvItem3.findViewById<TextView>(R.id.tv_content)
        if (itemContent3.lineCount > 3) {
            tvItem3.setContentTextColor(resources.getColor(R.color.link_text_color))
        }
        tvItem4.setContent(poweDetailInfo.result.superviseWay)
        tvItem5.setContent(poweDetailInfo.result.flowImgUrl)
        tvItem6.setContent(poweDetailInfo.result.remarks)
        tvItemOtherCo.setContent(poweDetailInfo.result.otherSorgNameRe)
        tvItemDeptNameRe.setContent(poweDetailInfo.result.deptNameRe)
        tvItemCoDepart.setContent(poweDetailInfo.result.otherDeptnameRe)
        // Joins each duty content that is non-null, non-empty and not "--", and ends each one with
        // ";". For example, "A", "--", "B" gives "A;B;".
        var dutyArray = ""
        for (duty in poweDetailInfo.result.dutyVos) {
            if(duty.content != null && duty.content != "--" && duty.content != "") {
                dutyArray += duty.content
                dutyArray += ";"
            }
        }
        tvItemDutyArray.setContent(dutyArray)
        tvItemExeObj.setContent(poweDetailInfo.result.objectImNameRe)
        // Only govLevel "1" shows 本级管理; any other value, including null, shows 分级管理.
        tvItemExeLev.setContent(if (("1" == poweDetailInfo.result.govLevel)) "本级管理" else "分级管理")
        tvItemBorder.setContent(poweDetailInfo.result.authDivision)
        tvItemContent.setContent(poweDetailInfo.result.govContent)
        //动态拉取内容
        for (ext in poweDetailInfo.result.extContents) {
            // Adds one TextItemView to llExt for each extContents entry. Rows are appended, so
            // another call to showDetail adds further rows rather than replacing them.
            val tvItem = TextItemView(activity)
            tvItem.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            llExt.addView(tvItem)
            tvItem.setTitle(ext.colZhName)
            tvItem.setContent(ext.content)
        }
        (activity as PowerListDetailActivity).showDutyItems(poweDetailInfo.result.delItemVos)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates with the base class's mInflater. attachToRoot is false because the fragment
        // manager attaches the returned view.
        return mInflater.inflate(R.layout.fragment_powerlist_base_info, container, false)
    }

    override fun initData() {
        // Missing arguments fall back to "", which is then used in the request URL and the type
        // row.
        itemId = arguments?.getString("id") ?: ""
        typeName = arguments?.getString("typeName") ?: ""
        loadDetail()
    }

    override fun initView(view: View) {
        super.initView(view)
        tvItem3.findViewById<TextView>(R.id.tv_content).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                // Acts only on ACTION_UP. It returns false so the TextView still receives the
                // event.
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    val itemContent3 = tvItem3.findViewById<TextView>(R.id.tv_content)
                    // Opens the full text only when it exceeds the three-line cap set in
                    // showDetail. If no detail has loaded, the content falls back to "".
                    if (itemContent3.lineCount > 3) {
                        val intent = Intent(activity, ExeRefActivity::class.java)
                        intent.putExtra("title", "实施依据")
                        val content = detailInfo?.result?.implementBasis ?: ""
                        intent.putExtra("content", content)
                        startActivity(intent)
                        activity?.overridePendingTransition(R.anim.page_in, R.anim.page_out)
                    }
                }
                return false
            }
        })
        emptyLayout.setOnLayoutClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Connectivity is checked first. An offline tap shows the network error message
                // without sending a request.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
                    emptyLayout.setErrorMessage(getString(R.string.loading))
                    loadDetail()
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                    emptyLayout.setErrorMessage(getString(R.string.network_error))
                }
            }
        })
    }
}
