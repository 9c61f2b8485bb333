/*
 * Shows a paged list of discussion topics sorted by hot or newest and lets the user refresh it,
 * load more pages, open a topic, copy a topic's text or leave a message. Taps, pull-to-refresh,
 * load-more and a returning message screen set sortType, page and loadMode, then call loadData.
 * The network callback stores totalCount and newTopics and posts a message code (1 empty or error,
 * 2 data, 3 failure) to the handler. The handler runs on the main thread and calls updateList or
 * finishLoading. loadMode is read only when the response is handled, so it must be set before
 * loadData is called.
 */
package cn.telvano.guide.redcloudsystem.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.TextView

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.adapter.TopicAdapter
import cn.telvano.guide.redcloudsystem.base.BaseActivity
import cn.telvano.guide.redcloudsystem.bean.TopicInfo
import cn.telvano.guide.redcloudsystem.bean.TopicResponse
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper
import cn.telvano.guide.redcloudsystem.util.StringUtils2
import cn.telvano.guide.redcloudsystem.util.NetworkUtils
import cn.telvano.guide.redcloudsystem.widget.AVLoadingIndicatorView
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView

import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent

import java.io.IOException

import kotlinx.android.synthetic.main.activity_communication.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 业务交流
 */
class CommunicationActivity : BaseActivity() {
    /**
     * Total number of topics reported by the server; updateList compares it with page*pageSize to
     * decide whether another page exists.
     */
    private var totalCount: Int = 0
    private var adapter:TopicAdapter?=null
    /**
     * Direction the send button was last animated for: 1 after hiding on a downward scroll, -1
     * after showing on an upward scroll, 0 at start. It stops the animation from restarting on
     * every scroll event.
     */
    private var  scrollState=0
    private var loadMode = 0//0初始加载 1下拉刷新 2 加载更多
    private var sortType=2//1 最热 2最新
    private val pageSize=20
    /**
     * One-based page number placed in the request path; onLoadMore increments it before
     * requesting.
     */
    private var page:Int=1
    private val topics=ArrayList<TopicInfo>()
    /**
     * Replaced on the OkHttp callback thread just before message 2 is sent, then read by
     * updateList on the main thread.
     */
    private var newTopics=ArrayList<TopicInfo>()

    /**
     * Mode 0 replaces the list and builds a new adapter with its listeners, mode 1 replaces the
     * contents in place, and mode 2 appends the new page to the existing topics.
     */
    private fun updateList(){
        when(loadMode){
            0->{
                topics.clear()
                topics.addAll(newTopics)
                // The adapter is created only here, so modes 1 and 2 expect an earlier mode-0 load
                // to have succeeded.
                adapter=TopicAdapter(this,topics)
                lvCommu.adapter = adapter
                adapter!!.setClickListener(object :TopicAdapter.TopicClickListener{
                    override fun onItemClick(view: View, topicInfo: TopicInfo) {
                        MobclickAgent.onEvent(this@CommunicationActivity, "BBSDetail")
                        val detailIntent= Intent(this@CommunicationActivity,AnswerActivity::class.java)
                        detailIntent.putExtra("id",topicInfo.id)
                        detailIntent.putExtra("title",topicInfo.title)
                        // The display name falls back from nickname to orgname to username, and
                        // the literal text "null" counts as empty at each step.
                        var userName=topicInfo.user.nickname
                        if (TextUtils.isEmpty(userName)||"null"==userName){
                            userName=topicInfo.user.orgname
                        }
                        if (TextUtils.isEmpty(userName)||"null"==userName){
                            userName=topicInfo.user.username
                        }
                        detailIntent.putExtra("username",userName)
                        detailIntent.putExtra("content",topicInfo.content)
                        detailIntent.putExtra("count",topicInfo.replyCount)
                        startActivity(detailIntent)
                    }

                })
                adapter!!.setLongClickListener(object :TopicAdapter.TopicLongClickListener{
                    override fun onItemLongClick(view: View, topicInfo: TopicInfo) {
                        val ss= arrayOf("复制")
                        val builder = AlertDialog.Builder(this@CommunicationActivity)
                        // The dialog has only the copy item, so the index in which is not checked.
                        builder.setItems(ss,DialogInterface.OnClickListener{
                            dialog, which ->
                            val cm   =  getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // Appending an empty string turns the plain-text result into a String
                            // for the clipboard.
                            cm.text= StringUtils2.toPlainText(topicInfo.content)!!+""
                        })
                        builder.create().show()
                    }

                })
            }
            1->{
                topics.clear()
                topics.addAll(newTopics)
                adapter!!.notifyDataSetChanged()
                lvCommu.refreshComplete()
            }
            2->{
                topics.addAll(newTopics)
                adapter!!.notifyDataSetChanged()
                lvCommu.loadMoreComplete()
            }
        }
        // Example with totalCount 45: page 2 gives 40, so more pages remain; page 3 gives 60, so
        // no-more is set. With totalCount 40, page 2 already gives 40 <= 40.
        if (totalCount<=page*pageSize){
            lvCommu.setNoMore(true)
        }
    }
    /**
     * Resets paging and shows the loading overlay without fetching; callers follow it with
     * loadData. Setting loadMode to 0 makes the next successful response rebuild the adapter.
     */
    private fun changeSort(type:Int){
        sortType=type
        page=1
        loadMode=0
        updateTabs(type)
        // Clears a no-more flag left over from the last page of the previous sort.
        lvCommu.setNoMore(false)
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        emptyLayout.setErrorMessage(getString(R.string.loading))
    }
    /**
     * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
     * minimum size.
     */
    private fun setLeftDrawable(view: TextView,resId:Int){
        val drawable=resources.getDrawable(resId)
        drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
        view.setCompoundDrawables(drawable,null,null,null)
    }
    /**
     * 2 highlights the recent tab and 1 the hot tab; any other value leaves both tabs unchanged.
     */
    private fun updateTabs(type: Int){
        if (type==2) {
            tvHot.setTextColor(resources.getColor(R.color.normal_text_color))
            setLeftDrawable(tvHot, R.drawable.bbs_hot)
            tvRecent.setTextColor(resources.getColor(R.color.primary_color))
            setLeftDrawable(tvRecent, R.drawable.bbs_new_pressed)
        }else if (type==1){
            tvRecent.setTextColor(resources.getColor(R.color.normal_text_color))
            setLeftDrawable(tvRecent, R.drawable.bbs_new)
            tvHot.setTextColor(resources.getColor(R.color.primary_color))
            setLeftDrawable(tvHot, R.drawable.bbs_hot_pressed)
        }
    }
    /**
     * Mode 0 has no pull or load-more indicator running, so nothing is stopped.
     */
    private fun finishLoading(){
        when(loadMode){
            1->lvCommu.refreshComplete()
            2->lvCommu.loadMoreComplete()
        }
    }
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        // Overrides dispatchMessage, so every message comes here directly. Each branch touches
        // views only when emptyLayout resolves to non-null.
        override fun dispatchMessage(msg: Message) {
            when(msg.what){
                1->{
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA)
                        emptyLayout.setErrorMessage(getString(R.string.data_empty))
                        finishLoading()
                    }
                }
                // Hides the overlay before updateList shows the list.
                2->{
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
                        updateList()
                    }
                }
                // Both cases use NETWORK_ERROR; only the text differs, depending on whether a
                // network is available now.
                3->{
                    if (emptyLayout != null) {
                        finishLoading()
                        if (NetworkUtils.isNetworkAvailable()){
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                            emptyLayout.setErrorMessage(getString(R.string.reload))
                        }else{
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                            emptyLayout.setErrorMessage(getString(R.string.network_error))
                        }
                    }
                }
            }
        }
    }
    private val gson=Gson()
    /**
     * The path ends in sortType/pageSize/page; for example, newest order on the first page ends in
     * index/2/20/1.
     */
    private fun loadData(){
        HttpClientHelper.getWithoutCache("http://bbs.example/api/index/"+sortType+"/"+pageSize+"/"+page, object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // A non-200 reply closes the body and is shown as empty, like a reply with no
                // topics.
                if (response.code() == 200) {
                    try {
                        val body = response.body()?.string()
                        val topicResponse = gson.fromJson(body,TopicResponse::class.java)
                        // totalCount and newTopics are overwritten only when a non-empty page
                        // arrives. A null or empty content list sends message 1.
                        if (topicResponse.detail.content!=null&&topicResponse.detail.content.size>0){
                            totalCount=topicResponse.detail.totalElements
                            newTopics=topicResponse.detail.content
                            handler.sendEmptyMessage(2)
                        }else{
                            handler.sendEmptyMessage(1)
                        }
                    } catch (e: Exception) {
                        // A read or JSON parse failure is also shown as empty data.
                        e.printStackTrace()
                        handler.sendEmptyMessage(1)
                    }

                }else{
                    response.body()?.close()
                    handler.sendEmptyMessage(1)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                // A transport failure sends message 3, which shows the error overlay.
                handler.sendEmptyMessage(3)
            }

        })
    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.ivMore->{
                MobclickAgent.onEvent(this@CommunicationActivity, "BBSSearch")
                startActivity(Intent(this, SearchBBSActivity::class.java))
            }
            // Both sort tabs restart from page 1 in mode 0, so the adapter is rebuilt.
            R.id.rlRecent->{
                MobclickAgent.onEvent(this@CommunicationActivity, "BBSRecent")
                changeSort(2)
                loadData()
            }
            R.id.rlHot->{
                MobclickAgent.onEvent(this@CommunicationActivity, "BBSHot")
                changeSort(1)
                loadData()
            }
            R.id.ivSendMsg->{
                MobclickAgent.onEvent(this@CommunicationActivity, "SendMsg")
                // Request code 0 is not checked; onActivityResult looks only at the result code.
                startActivityForResult(Intent(this,LeaveMsgActivity::class.java),0)
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_communication
    }

    override fun initData() {
        loadData()
    }

    override fun initView() {
        ivBack.visibility=View.VISIBLE
        ivMore.visibility=View.VISIBLE
        ivMore.setOnClickListener(this)
        ivMore.setImageResource(R.mipmap.search_bbs)
        tvTitle.text="业务交流"
        rlRecent.setOnClickListener(this)
        rlHot.setOnClickListener(this)
        ivSendMsg.setOnClickListener(this)
        // The overlay shows loading until the first response arrives through the handler.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        emptyLayout.setErrorMessage(getString(R.string.loading))
        ivBack.setOnClickListener(this)
        val layoutManager=LinearLayoutManager(this)
        layoutManager.orientation=LinearLayoutManager.VERTICAL
        lvCommu.layoutManager=layoutManager
        lvCommu.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.commu_divider))
        lvCommu.setRefreshProgressStyle(AVLoadingIndicatorView.BALL_CLIP_ROTATE_MULTIPLE)
        lvCommu.setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER)
        lvCommu.setArrowImageView(R.mipmap.pull_to_refresh_arrow)
        // onRefresh resets to page 1 and replaces the list; onLoadMore requests the next page and
        // appends it.
        lvCommu.setLoadingListener(object : XRecyclerView.LoadingListener{
            override fun onLoadMore() {
                page++
                loadMode=2
                loadData()
            }

            override fun onRefresh() {
                page=1
                loadMode=1
                loadData()
            }

        })
        lvCommu.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                if (dy>0&&scrollState!=1){
                    // A downward scroll slides the button 300 px down over 500 ms. Its visibility
                    // is set to GONE right after the animation starts.
                    val animation = TranslateAnimation(0.0f, 0.0f, 0.0f, 300.0f)
                    animation.duration = 500
                    ivSendMsg.startAnimation(animation)
                    ivSendMsg.visibility= View.GONE
                    scrollState=1
                }else if (dy<0&&scrollState!=-1){
                    ivSendMsg.visibility= View.VISIBLE
                    val animation = TranslateAnimation(0.0f, 0.0f, 300.0f, 0.0f)
                    animation.duration= 500
                    ivSendMsg.startAnimation(animation)
                    scrollState=-1
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {

            }

        })
        // Tapping the overlay retries only when a network is available. loadMode is left as it
        // was, so the retry uses the last mode that was set.
        emptyLayout.setOnLayoutClickListener(View.OnClickListener {
            if (NetworkUtils.isNetworkAvailable()) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
                emptyLayout.setErrorMessage(getString(R.string.loading))
                loadData()
            } else {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                emptyLayout.setErrorMessage(getString(R.string.network_error))
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When the message screen returns RESULT_OK, the list reloads from the first page sorted
        // by newest, whatever the request code.
        if (resultCode== Activity.RESULT_OK){
            changeSort(2)
            loadData()
        }
    }
}
