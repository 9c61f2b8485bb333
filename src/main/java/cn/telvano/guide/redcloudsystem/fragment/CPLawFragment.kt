/*
 * Loads the law list for the code passed in the fragment's arguments, shows it in a recycler view
 * and opens a tapped law in WebViewActivity. onCreate stores the "code" argument, and
 * onViewCreated runs initView and then initData, which sends the request. The HTTP callback parses
 * the JSON into CPLawResponse and hands it to showLaws, which sets the adapter. EmptyLayout acts
 * as a status overlay across these steps, moving from loading to hidden, no data or network error.
 * While it shows, tapping it retries the request.
 */
package cn.telvano.guide.redcloudsystem.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.activity.WebViewActivity
import cn.telvano.guide.redcloudsystem.adapter.CPLawAdapter
import cn.telvano.guide.redcloudsystem.base.BaseFragment
import cn.telvano.guide.redcloudsystem.bean.CPLawResponse
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper
import cn.telvano.guide.redcloudsystem.util.NetworkUtils
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView
import com.google.gson.Gson
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import java.util.ArrayList

/**
 *
 * name: 法规列表页
 */
class CPLawFragment : BaseFragment() {
    /**
     * Category code inserted into the list URL; it stays empty until onCreate reads the arguments.
     */
    private var lawCode = ""

    override fun initData() {
        super.initData()
        requestLaws()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return mInflater.inflate(R.layout.fragment_law, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // initView must run first so the empty layout already shows loading when the request goes
        // out.
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with a "code" string argument, since a null value fails
        // this cast to String.
        lawCode = arguments?.getString("code") as String
    }


    private fun showLaws(response: CPLawResponse) {
        // The response can arrive after the view is gone, so this returns without touching a
        // missing view hierarchy.
        if (view?.findViewById<EmptyLayout>(R.id.empl) == null) {
            return
        } else {
            // Only "1000" counts as success; any other code is shown as a network error, just like
            // a failed request.
            if (response.code == "1000") {
                // A successful response with a null or empty result shows the no-data state
                // instead of a list.
                if (response.result != null && response.result!!.size > 0) {
                    view!!.findViewById<EmptyLayout>(R.id.empl).setErrorType(EmptyLayout.HIDE_LAYOUT)
                    val lawList = response.result
                    // Each successful response builds a new adapter that replaces the previous
                    // one, and its click listener forwards to openLawPage.
                    val cpLawAdapter = CPLawAdapter(lawList as ArrayList)
                    view!!.findViewById<XRecyclerView>(R.id.rvLaw).adapter = cpLawAdapter
                    cpLawAdapter.setClickListener(object : CPLawAdapter.OnCPLawClickListener {
                        override fun onItemClick(view: View, cpLaw: CPLawResponse.CPLaw) {
                            openLawPage(cpLaw)
                        }
                    })
                } else {
                    view!!.findViewById<EmptyLayout>(R.id.empl).setErrorType(EmptyLayout.NODATA)
                }
            } else {
                view!!.findViewById<EmptyLayout>(R.id.empl).setErrorType(EmptyLayout.NETWORK_ERROR)
            }
        }
    }

    private fun requestLaws() {
        // lawCode fills the first path segment, so a code "A1" gives .../listCCDI/A1/100.
        val url = String.format("https://service.example/api/bdt/law/listCCDI/%s/%s", lawCode, "100")
        HttpClientHelper.get(url, object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                // A transport failure only switches to the error state, and the safe calls skip it
                // if the view is gone.
                view?.findViewById<EmptyLayout>(R.id.empl)?.setErrorType(EmptyLayout.NETWORK_ERROR)
            }

            override fun onResponse(response: String, id: Int) {
                // Malformed JSON and any exception thrown inside showLaws both end here and show
                // the error state.
                try {
                    val cpLawResponse = Gson().fromJson(response, CPLawResponse::class.java)
                    showLaws(cpLawResponse)
                } catch (e: Exception) {
                    e.printStackTrace()
                    view?.findViewById<EmptyLayout>(R.id.empl)?.setErrorType(EmptyLayout.NETWORK_ERROR)
                }
            }
        })
    }

    private fun openLawPage(law: CPLawResponse.CPLaw) {
        // A law with no url path does nothing when clicked.
        if (law.urlPath == null) return
        // Starting an activity needs an attached fragment, and the activity!! below relies on this
        // check.
        if (isAdded) {
            // A urlPath of "x1" gives .../law/html/x1.
            val url = String.format("https://service.example/api/bdt/law/html/%s", law.urlPath)
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("title", law.title)
            intent.putExtra("url", url)
            intent.putExtra("from", "CPLaw")
            startActivity(intent)
            activity!!.overridePendingTransition(R.anim.page_in, R.anim.page_out)
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // Loading stays visible until the request callback switches the layout to another state.
        view.findViewById<EmptyLayout>(R.id.empl).setErrorType(EmptyLayout.NETWORK_LOADING)
        view.findViewById<EmptyLayout>(R.id.empl).setErrorMessage(getString(R.string.loading))
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        view.findViewById<XRecyclerView>(R.id.rvLaw).layoutManager = linearLayoutManager
        view.findViewById<XRecyclerView>(R.id.rvLaw).addItemDecoration(DividerItemDecoration(activity
                , LinearLayoutManager.VERTICAL
                , R.drawable.commu_divider))
        // Pull-to-refresh and load-more are both off, so the list loads once and reloads only
        // through a tap on the empty layout.
        view.findViewById<XRecyclerView>(R.id.rvLaw).setPullRefreshEnabled(false)
        view.findViewById<XRecyclerView>(R.id.rvLaw).setLoadingMoreEnabled(false)
        view.findViewById<EmptyLayout>(R.id.empl).setOnLayoutClickListener {
            // A retry happens only when a connection is reported; otherwise the error state is
            // shown with the network error message.
            if (NetworkUtils.isNetworkAvailable()) {
                view.findViewById<EmptyLayout>(R.id.empl).setErrorType(EmptyLayout.NETWORK_LOADING)
                view.findViewById<EmptyLayout>(R.id.empl).setErrorMessage(getString(R.string.loading))
                requestLaws()
            } else {
                view.findViewById<EmptyLayout>(R.id.empl).setErrorType(EmptyLayout.NETWORK_ERROR)
                view.findViewById<EmptyLayout>(R.id.empl).setErrorMessage(getString(R.string.network_error))
            }
        }
    }
}
