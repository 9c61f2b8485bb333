/*
 * Searches forum topics by keyword, shows the results in a pull-to-refresh list with paging, and
 * keeps a saved list of past queries. A submitted query, a tap on a history row or a retry tap
 * sets query, page and mode, then calls loadData, which requests one page over OkHttp. The
 * callback parses the JSON into TopicResponse, stores totalCount and newTopics in fields, and
 * posts MSG_SUCCESS, MSG_EMPTY or MSG_ERROR to MessageHandler. The handler reads mode to decide
 * whether updateList rebuilds, replaces or appends the list, or whether stopLoading just ends a
 * pending gesture. The history is written through FileUtils after every change, and
 * ChannelData.keyword follows the current query until the activity is destroyed.
 */
package cn.telvano.guide.redcloudsystem.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.adapter.HistoryAdapter
import cn.telvano.guide.redcloudsystem.adapter.TopicAdapter
import cn.telvano.guide.redcloudsystem.base.BaseActivity
import cn.telvano.guide.redcloudsystem.bean.TopicInfo
import cn.telvano.guide.redcloudsystem.bean.TopicResponse
import cn.telvano.guide.redcloudsystem.data.ChannelData
import cn.telvano.guide.redcloudsystem.enums.DetailPage
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper
import cn.telvano.guide.redcloudsystem.util.FileUtils
import cn.telvano.guide.redcloudsystem.util.NetworkUtils
import cn.telvano.guide.redcloudsystem.util.PageNavigator
import cn.telvano.guide.redcloudsystem.widget.AVLoadingIndicatorView
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout
import cn.telvano.guide.redcloudsystem.widget.MaterialSearchView
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView

import com.google.gson.Gson

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class SearchBBSActivity : BaseActivity(), MaterialSearchView.OnVoiceClickListener {

    /**
     * Assigned in initView, so performSearch and the history clicks depend on initView having run
     * first.
     */
    lateinit var historyAdapter: HistoryAdapter
        private set
    /**
     * Total number of matches reported by the server, compared with page * pageSize to decide
     * whether another page exists.
     */
    private var totalCount: Int = 0
    private lateinit var topicAdapter: TopicAdapter
    /**
     * Most recent query first. Each insertion first removes an equal entry, so a query appears at
     * most once.
     */
    var history: MutableList<String> = mutableListOf()
        private set
    private val pageSize: Int = 20
    /**
     * One-based page number sent in the request path; onLoadMore raises it before loading, and
     * stopLoading lowers it again when that load fails or returns nothing.
     */
    private var page: Int = 1
    private val topics = ArrayList<TopicInfo>()
    /**
     * Written by the network callback and read by updateList after the matching handler message;
     * it holds only the latest page, not the whole list.
     */
    private var newTopics = ArrayList<TopicInfo>()
    private val gson = Gson()
    /**
     * An empty or blank query means the idle state: no request is made and the history panel may
     * show.
     */
    private var query: String = ""
    val historyFileName = "bbs_record.dat"
    private var voiceQuery = ""
    //刷新模式 0为初始刷新模式 1为下拉刷新模式 2为上拉加载模式
    private var mode: Int = 0
    /**
     * The mode values match the numbers in the comment on mode; the message codes are what
     * loadData sends to MessageHandler.
     */
    companion object {
        private const val MSG_EMPTY = 1
        private const val MSG_SUCCESS = 2
        private const val MSG_ERROR = 3
        private const val MODE_RESET = 0
        private const val MODE_REFRESH = 1
        private const val MODE_LOAD_MORE = 2
    }

    /**
     * Created as a field while the activity is built, so it is bound to the main looper and all
     * view updates from network results happen there.
     */
    internal inner class MessageHandler() : Handler() {
        override fun dispatchMessage(msg: Message) {
            when (msg.what) {
                // When a refresh or load-more is pending, stopLoading only ends it and the current
                // list stays. Only in reset mode does the empty layout change: to no-data when
                // there is a query, otherwise to idle.
                MSG_EMPTY -> if (!stopLoading()) {
                    if (findViewById<EmptyLayout>(R.id.emptyLayout) != null) {
                        if (!TextUtils.isEmpty(query)) {
                            findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NODATA)
                            findViewById<EmptyLayout>(R.id.emptyLayout).setErrorMessage(getString(R.string.data_empty))
                        } else {
                            findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.SEARCH_IDLE)
                        }
                    }
                }
                // If the query has become empty by the time the reply arrives, the reply is
                // ignored and any old topics are cleared instead.
                MSG_SUCCESS -> if (!TextUtils.isEmpty(query)) {
                    findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.HIDE_LAYOUT)
                    this@SearchBBSActivity.updateList()
                } else if (topics.isNotEmpty()) {
                    topics.clear()
                    topicAdapter.notifyDataSetChanged()
                }
                // In reset mode with a query, both branches show a network error; the message is a
                // reload prompt when a connection exists and a network error text when none does.
                MSG_ERROR -> if (!stopLoading() && findViewById<EmptyLayout>(R.id.emptyLayout) != null) {
                    if (!TextUtils.isEmpty(query)) {
                        if (NetworkUtils.isNetworkAvailable()) {
                            findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NETWORK_ERROR)
                            findViewById<EmptyLayout>(R.id.emptyLayout).setErrorMessage(getString(R.string.reload))
                        } else {
                            findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NETWORK_ERROR)
                            findViewById<EmptyLayout>(R.id.emptyLayout).setErrorMessage(getString(R.string.network_error))
                        }
                    } else {
                        findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.SEARCH_IDLE)
                    }
                }
            }
        }
    }

    private val handler: MessageHandler = MessageHandler()

    /**
     * Returns true only when it ended a refresh or load-more gesture. For load-more it undoes the
     * earlier increment: a failed request for page 3 leaves page at 2, so the next pull asks for
     * page 3 again.
     */
    private fun stopLoading(): Boolean {
        when (mode) {
            MODE_REFRESH -> findViewById<XRecyclerView>(R.id.lvCommu).refreshComplete()
            MODE_LOAD_MORE -> {
                page--
                findViewById<XRecyclerView>(R.id.lvCommu).loadMoreComplete()
            }
            else -> return false
        }
        return true
    }

    /**
     * Reset mode builds a new adapter and click listener for each fresh search, refresh replaces
     * the contents in place, and load-more appends the new page to the existing topics.
     */
    private fun updateList() {
        when (mode) {

            MODE_RESET -> {
                topics.clear()
                topics.addAll(newTopics)
                topicAdapter = TopicAdapter(this, topics)
                findViewById<XRecyclerView>(R.id.lvCommu).adapter = topicAdapter
                findViewById<XRecyclerView>(R.id.lvCommu).setNoMore(false)
                topicAdapter.setClickListener(object :TopicAdapter.TopicClickListener{
                    override fun onItemClick(view: View?, data: TopicInfo?) {
                        // Opens AnswerActivity with the topic's fields and also moves the current
                        // query to the top of the saved history, as a submit does.
                        startActivity(Intent(this@SearchBBSActivity,AnswerActivity::class.java).apply {
                            putExtra("id",data!!.id)
                            putExtra("title",data.title)
                            putExtra("username",data.user.username)
                            putExtra("content",data.content)
                            putExtra("count",data.replyCount)
                            if(history.contains(query)){
                                history.remove(query)
                            }
                            if(!TextUtils.isEmpty(query)){
                                history.add(0,query)
                            }
                            FileUtils.saveHistory(this@SearchBBSActivity,history,historyFileName)
                        })
                    }

                })
            }

            MODE_REFRESH -> {
                topics.clear()
                topics.addAll(newTopics)
                topicAdapter.notifyDataSetChanged()
                this@SearchBBSActivity.findViewById<XRecyclerView>(R.id.lvCommu).refreshComplete()
                this@SearchBBSActivity.findViewById<XRecyclerView>(R.id.lvCommu).setNoMore(false)
            }

            MODE_LOAD_MORE -> {
                topics.addAll(newTopics)
                topicAdapter.notifyDataSetChanged()
                this@SearchBBSActivity.findViewById<XRecyclerView>(R.id.lvCommu).loadMoreComplete()
            }
        }
        // With totalCount 45 and pageSize 20, page 2 gives 40 < 45, so more can load; page 3 gives
        // 60, so loading stops. With totalCount exactly 40, page 2 already stops it.
        if (totalCount <= page * pageSize) {
            this@SearchBBSActivity.findViewById<XRecyclerView>(R.id.lvCommu).setNoMore(true)
        }
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the decor view's window token, so the keyboard closes whichever view holds focus.
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * Voice search is turned off in the view even though this activity is registered as its voice
     * listener.
     */
    private fun setupSearchView() {
        findViewById<MaterialSearchView>(R.id.searchView).setVoiceSearch(false)
        findViewById<MaterialSearchView>(R.id.searchView).setCancelVisibility(false)
        findViewById<MaterialSearchView>(R.id.searchView).setSearchFocused(true)
        findViewById<MaterialSearchView>(R.id.searchView).setOnVoiceClickListener(this)
        findViewById<MaterialSearchView>(R.id.searchView).setCursorDrawable(R.drawable.custom_cursor)
        findViewById<MaterialSearchView>(R.id.searchView).setHintTextColor(ContextCompat.getColor(this, R.color.light_text_color))
        findViewById<MaterialSearchView>(R.id.searchView).setEllipsize(true)
        findViewById<MaterialSearchView>(R.id.searchView).setHint(getString(R.string.search_input_hint))
        findViewById<MaterialSearchView>(R.id.searchView).setOnQueryTextListener(object : MaterialSearchView.QueryTextListener {
            // A new submit always restarts at page 1 in reset mode. An empty query is not saved to
            // history but still goes through performSearch, which then shows the idle state.
            // Returning false leaves any default submit handling to the view.
            override fun onQueryTextSubmit(newText: String): Boolean {
                query = newText
                ChannelData.keyword = query
                mode = MODE_RESET
                page = 1
                if (history.contains(query))
                    history.remove(query)
                if (!TextUtils.isEmpty(query))
                    history.add(0, query)
                FileUtils.saveHistory(this@SearchBBSActivity, history, historyFileName)
                this@SearchBBSActivity.performSearch()
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })
    }


    private fun performSearch() {
        // Trimming every character up to a space treats a blank or whitespace-only query as idle,
        // so no request is sent for it.
        if (TextUtils.isEmpty(query.trim{it <= ' '})) {
            findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.SEARCH_IDLE)
            findViewById<MaterialSearchView>(R.id.searchView).setSearchFocused(true)
            if (history.size > 0) {
                historyAdapter.notifyDataSetChanged()
                findViewById<LinearLayout>(R.id.llHis).visibility = View.VISIBLE
            }
        } else {
            findViewById<LinearLayout>(R.id.llHis).visibility = View.GONE
            findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NETWORK_LOADING)
            findViewById<EmptyLayout>(R.id.emptyLayout).setErrorMessage(getString(R.string.loading))
            this.loadData()
        }
        hideKeyboard()
    }


    private fun loadData() {
        // The keyword is percent-encoded with Uri.encode and followed by page size and page number
        // as path segments. Results reach the views only through handler messages.
        HttpClientHelper.getWithoutCache("http://forum.example/api/topic/search/" + Uri.encode(query) + "/" + pageSize + "/" + page, object:Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                handler.sendEmptyMessage(MSG_ERROR)
            }

            override fun onResponse(call: Call?, response: Response?) {

                // A status other than 200 and a parse failure are both reported as empty, not as
                // an error; only a failed call produces MSG_ERROR. The unread body is closed here.
                if (response!!.code() == 200) {
                    try {
                        val res = gson.fromJson(response.body()!!.string(), TopicResponse::class.java)
                        // A missing or empty content list counts as no results, and totalCount and
                        // newTopics keep their previous values.
                        if (res.detail.content != null && res.detail.content.size > 0) {
                            totalCount = res.detail.totalElements
                            newTopics = res.detail.content
                            handler.sendEmptyMessage(MSG_SUCCESS)
                        } else {
                            handler.sendEmptyMessage(MSG_EMPTY)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        handler.sendEmptyMessage(MSG_EMPTY)
                    }

                } else {
                    response.body()?.close()
                    handler.sendEmptyMessage(MSG_EMPTY)
                }
            }
        })
    }

    /**
     * Opens the voice search page; the recognised text comes back through onActivityResult.
     */
    override fun onVoiceClick() {
        val bundle = Bundle()
        bundle.putInt("from", 3)
        PageNavigator.openDetailPage(this, 1, DetailPage.VOICE_SEARCH, bundle)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bbs_search
    }

    override fun initData() {
    }

    /**
     * Sets up the search box, the back button, the topic list with its refresh and load-more
     * listeners, the retry action on the empty layout, and the history list loaded from storage.
     */
    override fun initView() {
        setupSearchView()
        findViewById<ImageView>(R.id.ivBack).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        val l = LinearLayoutManager(this)
        l.orientation = LinearLayoutManager.VERTICAL
        findViewById<XRecyclerView>(R.id.lvCommu).layoutManager = l
        findViewById<XRecyclerView>(R.id.lvCommu)
                .addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.commu_divider))
        findViewById<XRecyclerView>(R.id.lvCommu).setRefreshProgressStyle(AVLoadingIndicatorView.BALL_CLIP_ROTATE_MULTIPLE)
        findViewById<XRecyclerView>(R.id.lvCommu).setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER)
        findViewById<XRecyclerView>(R.id.lvCommu).setArrowImageView(R.mipmap.pull_to_refresh_arrow)
        findViewById<XRecyclerView>(R.id.lvCommu).setLoadingListener(object: XRecyclerView.LoadingListener {
            // Raises page first so loadData requests the next page; stopLoading lowers it again if
            // that request fails or returns nothing.
            override fun onLoadMore() {
                page++
                mode = MODE_LOAD_MORE
                this@SearchBBSActivity.loadData()
            }

            override fun onRefresh() {
                page = 1
                mode = MODE_REFRESH
                this@SearchBBSActivity.loadData()
            }
        })

        // A retry reloads with the current query, page and mode unchanged, or shows the network
        // error at once when there is no connection.
        findViewById<EmptyLayout>(R.id.emptyLayout).setOnLayoutClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                if (NetworkUtils.isNetworkAvailable()) {
                    findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NETWORK_LOADING)
                    findViewById<EmptyLayout>(R.id.emptyLayout).setErrorMessage(getString(R.string.loading))
                    loadData()
                } else {
                    findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NETWORK_ERROR)
                    findViewById<EmptyLayout>(R.id.emptyLayout).setErrorMessage(getString(R.string.network_error))
                }
            }
        })

        // History is loaded before the adapter is built so the adapter starts with the saved
        // queries.
        history = FileUtils.loadHistory(this, historyFileName)
        historyAdapter = HistoryAdapter(this, history, historyFileName)
        // The empty ViewStub header takes list position 0, so history rows start at position 1.
        findViewById<ListView>(R.id.lv).addHeaderView(ViewStub(this))
        val footerView = View.inflate(this, R.layout.record_footer, null)
        findViewById<ListView>(R.id.lv).addFooterView(footerView)
        findViewById<ListView>(R.id.lv).adapter = historyAdapter

        findViewById<ListView>(R.id.lv).onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->

            // the footer row, after the header and the records, clears the history
            if (position == history.size + 1) {
                history.clear()
                FileUtils.saveHistory(this@SearchBBSActivity, history, historyFileName)
                historyAdapter.notifyDataSetChanged()
                findViewById<LinearLayout>(R.id.llHis).visibility = View.GONE
            } else {
                // getItemAtPosition takes the header into account and returns the record string;
                // the picked query is moved to the front, saved, written into the search box and
                // searched.
                query = parent.getItemAtPosition(position) as String
                ChannelData.keyword = query
                history.remove(query)
                history.add(0, query)
                FileUtils.saveHistory(this@SearchBBSActivity, history, historyFileName)
                findViewById<MaterialSearchView>(R.id.searchView).setContentText(query)
                this@SearchBBSActivity.performSearch()
            }
        }
        // The history panel starts hidden and is shown only when saved records exist.
        if (history.size > 0) {
            findViewById<LinearLayout>(R.id.llHis).visibility = View.VISIBLE
        }
    }



    /**
     * Only a result code of 1 with data is accepted; the recognised text fills the search box but
     * does not start a search.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null && resultCode == 1) {
            voiceQuery = data.getStringExtra("telvano.redcloudsystem.action.VOICESEARCH")
            findViewById<MaterialSearchView>(R.id.searchView).setContentText(voiceQuery)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.ivBack) {
            hideKeyboard()
            finish()
        }
    }

    /**
     * Clears the shared keyword so it does not outlive this search screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        ChannelData.keyword = ""
    }
}
