/*
 * Shows a tabbed pager of law categories: it fetches the category list for the "dnfg" dictionary,
 * then builds one CPLawFragment per category, keyed by clsCode2, behind a tab strip. EmptyLayout
 * covers the screen while loading or on failure, and tapping it retries if the network is up. The
 * search icon opens CPLawsSearchActivity.
 */
package cn.telvano.guide.redcloudsystem.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.adapter.CPLawPagerAdapter
import cn.telvano.guide.redcloudsystem.base.BaseActivity
import cn.telvano.guide.redcloudsystem.bean.CPLawTypeResponse
import cn.telvano.guide.redcloudsystem.fragment.CPLawFragment
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper
import cn.telvano.guide.redcloudsystem.util.NetworkUtils
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout

import com.google.gson.Gson
import com.zhy.http.okhttp.callback.StringCallback

import kotlinx.android.synthetic.main.activity_cplaw_list.*

import okhttp3.Call

/**
 * 功能:党纪法规列表
 */
class CPLawsActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_cplaw_list
    }

    override fun initData() {
        requestLawTypes()
    }

    override fun initView() {
        tvTitle.text = "党纪法规"
        ivBack.visibility = View.VISIBLE
        ivMore.setImageResource(R.mipmap.search_bbs)
        ivMore.visibility = View.VISIBLE
        ivBack.setOnClickListener(this)
        ivMore.setOnClickListener(this)

        // Retry checks connectivity first, so with no network it only shows the error message and
        // sends no request.
        emptyLayout.setOnLayoutClickListener(View.OnClickListener {
            if (NetworkUtils.isNetworkAvailable()) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
                emptyLayout.setErrorMessage(getString(R.string.loading))
                requestLawTypes()
            } else {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                emptyLayout.setErrorMessage(getString(R.string.network_error))
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivMore -> {
                startActivity(Intent(this, CPLawsSearchActivity::class.java))
                overridePendingTransition(R.anim.page_in, R.anim.page_out)
            }
            R.id.ivBack -> finish()
        }
    }

    private fun requestLawTypes() {
        val url = String.format("https://service.example/api/bdt/law/dic/%s", "dnfg")
        HttpClientHelper.get(url, object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
            }

            // Parse failures show the network-error state, the same as a failed request.
            override fun onResponse(response: String, id: Int) {
                try {
                    val gson = Gson()
                    val collectNewsResp = gson.fromJson(response, CPLawTypeResponse::class.java)
                    showLawTypes(collectNewsResp)
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                }
            }
        })
    }

    private fun showLawTypes(response: CPLawTypeResponse) {
        // The synthetic view reference can be null if the callback arrives after the layout is
        // gone, so the result is then ignored.
        if (emptyLayout == null)
            return
        // A code of "1000" with a non-empty list shows the pages. A code of "1000" with an empty
        // list shows no data, and any other code shows the network error.
        if (response.code == "1000" && response.result != null && response.result.size > 0) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
            val fragments = ArrayList<CPLawFragment>()
            for (resultItem in response.result) {
                val fragment = CPLawFragment()
                val param = Bundle()
                // Each fragment receives its category's clsCode2 under "code". The adapter also
                // gets response.result, in the same order as the fragments.
                param.putString("code", resultItem.clsCode2)
                fragment.arguments = param
                fragments.add(fragment)
            }
            vp.adapter = CPLawPagerAdapter(supportFragmentManager, fragments, response.result)
            tab.setViewPager(vp)
            vp.currentItem = 0
        } else if (response.code == "1000") {
            emptyLayout.setErrorType(EmptyLayout.NODATA)
        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
        }
    }
}
