/*
 * Runs a search screen for laws. A submitted keyword, whether typed, spoken or tapped from
 * history, is moved to the front of a history list that is saved to "cplaw_history.dat". A
 * non-blank keyword is then POSTed as JSON. The OkHttp callback posts code 1, 2 or 3 to the
 * handler, which changes the empty layout and builds the result list. initView loads the history
 * and creates the lateinit historyAdapter, so it has to run before search uses them. Tapping a
 * result that has a urlPath opens it in WebViewActivity.
 */
package cn.telvano.guide.redcloudsystem.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.adapter.CPLawAdapter
import cn.telvano.guide.redcloudsystem.adapter.HistoryAdapter
import cn.telvano.guide.redcloudsystem.base.BaseActivity
import cn.telvano.guide.redcloudsystem.bean.CPLawResponse
import cn.telvano.guide.redcloudsystem.enums.DetailPage
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper
import cn.telvano.guide.redcloudsystem.util.FileUtils
import cn.telvano.guide.redcloudsystem.util.NetworkUtils
import cn.telvano.guide.redcloudsystem.util.PageNavigator
import cn.telvano.guide.redcloudsystem.widget.AVLoadingIndicatorView
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout
import cn.telvano.guide.redcloudsystem.widget.MaterialSearchView
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.android.synthetic.main.activity_cplaw_search.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class CPLawsSearchActivity : BaseActivity(), MaterialSearchView.OnVoiceClickListener {
    /**
     * Most recent first. initView replaces it with the loaded list before creating historyAdapter,
     * so later clear/remove/add calls change the same list object the adapter shows.
     */
    var history = ArrayList<String>()
    /**
     * The last keyword searched. The empty-layout retry reruns it, and setupLawList passes it to
     * the adapter through setKeyword.
     */
    var query = ""
    lateinit var historyAdapter: HistoryAdapter
    /**
     * Replaced as a whole by each non-empty response before code 2 is posted, so setupLawList
     * reads the new list.
     */
    var laws = ArrayList<CPLawResponse.CPLaw>()

    // 1: no results, 2: results loaded, 3: request failed
    private val handler = object : Handler() {
        // Handler() binds to the looper of the thread that creates the activity, so these view
        // updates are made there and not on the OkHttp thread. The null checks skip the update if
        // emptyLayout is gone.
        override fun dispatchMessage(msg: Message) {
            when (msg.what) {
                // A failure shows the reload message when the network is up (for example a non-200
                // or unparsable reply) and network_error when it is down.
                3 -> if(emptyLayout!=null){
                    if (NetworkUtils.isNetworkAvailable()) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                        emptyLayout.setErrorMessage(getString(R.string.reload))
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                        emptyLayout.setErrorMessage(getString(R.string.network_error))
                    }
                }
                2 -> {
                    if(emptyLayout!=null){
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
                        setupLawList()
                    }
                }
                1 -> if(emptyLayout!=null){
                    emptyLayout.setErrorType(EmptyLayout.NODATA)
                    emptyLayout.setErrorMessage(getString(R.string.data_empty))
                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_cplaw_search
    }

    override fun initData() {

    }

    /**
     * A blank keyword such as "   " sends no request. It shows the idle state and, if there is any
     * history, the history list.
     */
    private fun search(keyword: String) {
        if (TextUtils.isEmpty(keyword.trim())) {
            emptyLayout.setErrorType(EmptyLayout.SEARCH_IDLE)
            searchView.setSearchFocused(true)
            if (history.size > 0) {
                historyAdapter.notifyDataSetChanged()
                llHis.visibility = View.VISIBLE
            }
        } else {
            llHis.visibility = View.GONE
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
            emptyLayout.setErrorMessage(getString(R.string.loading))
            requestLaws(keyword)
        }

        // The keyboard is hidden on both paths, including the retry from the empty layout.
        hideKeyboard()
    }

    private fun openLawPage(law: CPLawResponse.CPLaw) {
        // Laws without a urlPath do nothing when tapped. For example, urlPath "abc" gives the url
        // ending in "/html/abc".
        if(law.urlPath!=null&&emptyLayout!=null){
            val url = String.format("https://lawsearch.example/api/bdt/law/html/%s", law.urlPath)
            startActivity(Intent(this@CPLawsSearchActivity, WebViewActivity::class.java).putExtra("title", law.title).putExtra("url", url).putExtra("from", "CPLaw"))
        }

    }

    private fun setupLawList() {
        // A new adapter is built on every success, so its keyword always matches the query that
        // produced the list.
        val cpLawAdapter = CPLawAdapter(laws)
        cpLawAdapter.setKeyword(query)
        rvLaw.adapter = cpLawAdapter
        cpLawAdapter.setClickListener(object : CPLawAdapter.OnCPLawClickListener {
            override fun onItemClick(view: View, law: CPLawResponse.CPLaw) {
                openLawPage(law)
            }
        })
    }

    private fun requestLaws(keyword: String) {
        // Only the first page of up to 100 items is asked for. initView turns load-more off, so no
        // further pages are fetched.
        val json = mapOf("pageSize" to 100, "pageIndex" to 0, "title" to keyword)

        HttpClientHelper.postJson("https://lawsearch.example/api/bdt/law/sssxCCDI", Gson().toJson(json), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.sendEmptyMessage(3)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.code() == 200) {
                    val json = response.body()!!.string()
                    // Malformed JSON gives null and is reported as code 3, the same as a network
                    // or HTTP failure.
                    val lawResponse = try {
                        Gson().fromJson<CPLawResponse>(json, CPLawResponse::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }

                    if (lawResponse == null) {
                        handler.sendEmptyMessage(3)
                    } else {
                        val list = lawResponse.result
                        // Elvis binds tighter than '>', so this is (size or 0) > 0. A null result
                        // and an empty list both post code 1.
                        if (list?.size ?: 0 > 0) {
                            laws = list as ArrayList<CPLawResponse.CPLaw>
                            handler.sendEmptyMessage(2)
                        } else {
                            handler.sendEmptyMessage(1)
                        }
                    }

                } else {
                    // The body is read only on 200. Other codes just close the response and report
                    // a failure.
                    response.close()
                    handler.sendEmptyMessage(3)
                }
            }
        })
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }


    fun initSearchView() {
        searchView.setVoiceSearch(false)
        searchView.setCancelVisibility(false)
        searchView.setSearchFocused(true)
        searchView.setOnVoiceClickListener(this)
        searchView.setCursorDrawable(R.drawable.custom_cursor)
        searchView.setHintTextColor(ContextCompat.getColor(this, R.color.light_text_color))
        searchView.setEllipsize(true)
        searchView.setHint(getString(R.string.search_input_hint))
        searchView.setOnQueryTextListener(object : MaterialSearchView.QueryTextListener {
            // A repeated query moves to the front instead of being duplicated, so [a, b] becomes
            // [b, a] after submitting b. An empty query is not recorded, but the history is still
            // saved and search shows the idle state.
            override fun onQueryTextSubmit(query: String): Boolean {
                this@CPLawsSearchActivity.query = query
                if (this@CPLawsSearchActivity.history.contains(query)) {
                    this@CPLawsSearchActivity.history.remove(query)
                }
                if (!TextUtils.isEmpty(query)) {
                    this@CPLawsSearchActivity.history.add(0, query)
                }
                FileUtils.saveHistory(this@CPLawsSearchActivity, this@CPLawsSearchActivity.history, "cplaw_history.dat")
                search(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })
    }

    /**
     * The spoken text comes back through onActivityResult.
     */
    override fun onVoiceClick() {
        val bundle = Bundle().apply{
            putInt("from",3)
        }
        PageNavigator.openDetailPage(this, 1, DetailPage.VOICE_SEARCH,bundle)
    }

    override fun initView() {
        initSearchView()
        ivBack.visibility = View.VISIBLE
        ivBack.setOnClickListener(this)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        rvLaw.layoutManager = layoutManager
        rvLaw.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.commu_divider))
        rvLaw.setRefreshProgressStyle(AVLoadingIndicatorView.BALL_CLIP_ROTATE_MULTIPLE)
        rvLaw.setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER)
        rvLaw.setArrowImageView(R.mipmap.pull_to_refresh_arrow)
        rvLaw.setLoadingMoreEnabled(false)
        rvLaw.setPullRefreshEnabled(false)

        history = FileUtils.loadHistory(this, "cplaw_history.dat")
        historyAdapter = HistoryAdapter(this, history, "cplaw_history.dat")
        // The header stub shifts each row by one, so record i sits at position i+1 and the footer
        // at history.size + 1. For example, with 3 records the footer is position 4.
        lv.addHeaderView(ViewStub(this))
        val footerView = View.inflate(this, R.layout.record_footer, null)
        lv.addFooterView(footerView)
        lv.adapter = historyAdapter
        lv.setOnItemClickListener { parent, view, position, id ->

            // the footer after the header and all records clears the history
            if (position == history.size + 1) {
                history.clear()
                FileUtils.saveHistory(this, history, "cplaw_history.dat")
                historyAdapter.notifyDataSetChanged()
                llHis.visibility = View.GONE
            } else {
                // getItemAtPosition accounts for the header. The tapped record moves to the front,
                // is saved and put in the search box before the search runs.
                query = parent.getItemAtPosition(position) as String
                history.remove(query)
                history.add(0, query)
                FileUtils.saveHistory(this, history, "cplaw_history.dat")
                searchView.setContentText(query)
                search(query)
            }

        }
        if (history.size > 0) {
            llHis.visibility = View.VISIBLE
        }

        // Retry reruns the last query only when the network is available. Otherwise it keeps
        // showing the network error.
        emptyLayout.setOnLayoutClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
                    emptyLayout.setErrorMessage(getString(R.string.loading))
                    search(query)
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                    emptyLayout.setErrorMessage(getString(R.string.network_error))
                }
            }
        })
    }

    /**
     * Only resultCode 1 with data starts a search. The recognized text is read from the
     * voice-search extra and run like a typed query, but unlike a typed query it is not added to
     * the history.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            if (resultCode == 1) {
                query = data.getStringExtra("telvano.redcloudsystem.action.VOICESEARCH")
                searchView.setContentText(query)
                search(query)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Does the same as tapping the history footer: it empties the list, saves it,
            // refreshes the adapter and hides the panel.
            R.id.tvClear -> {
                history.clear()
                FileUtils.saveHistory(this, history, "cplaw_history.dat")
                historyAdapter.notifyDataSetChanged()
                llHis.visibility = View.GONE
            }
            R.id.ivBack -> {
                hideKeyboard()
                finish()
            }
        }

    }
}
