/*
 * Shows one topic as a header (title, author, content and reply count from the launching intent)
 * above a paged list of answers, fetched 20 per page, and lets the user post a reply from a popup
 * editor. Network callbacks run off the main thread and report only through message codes sent to
 * the handler, which then updates the empty layout, the list and the popup. loadMode tells
 * updateAnswerList whether to rebuild the adapter, replace the list or append to it, and page,
 * pageSize and totalCount decide when the list stops offering more pages. loadData needs the
 * topicId that initView reads from the intent, and updateAnswerList needs the header views that
 * initView builds.
 */
package cn.telvano.guide.redcloudsystem.activity

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.os.Message
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.adapter.AnswerAdapter
import cn.telvano.guide.redcloudsystem.app.AppContext
import cn.telvano.guide.redcloudsystem.base.BaseActivity
import cn.telvano.guide.redcloudsystem.base.BaseApplication
import cn.telvano.guide.redcloudsystem.bean.AnswerInfo
import cn.telvano.guide.redcloudsystem.bean.AnswerResponse
import cn.telvano.guide.redcloudsystem.bean.ReplyResponse
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper
import cn.telvano.guide.redcloudsystem.manager.MyLinearLayoutManager
import cn.telvano.guide.redcloudsystem.util.NetworkUtils
import cn.telvano.guide.redcloudsystem.util.ScreenUtil
import cn.telvano.guide.redcloudsystem.util.StringUtils2
import cn.telvano.guide.redcloudsystem.widget.AVLoadingIndicatorView
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView

import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent

import java.io.IOException

import kotlinx.android.synthetic.main.activity_answer.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Screen for one topic's answers; the base class supplies the layout through getLayoutId and calls
 * initView, initData and onClick.
 */
class AnswerActivity : BaseActivity() {

    /** 主贴title */
    private var titleView: TextView? = null
    /** 主贴作者 */
    private var authorView: TextView? = null
    /** 主贴内容 */
    private var contentView: TextView? = null
    /** 回复数量 */
    private var replyCountView: TextView? = null

    /**
     * Read from the intent extra "id" (0 if absent) and used both in the list request path and in
     * the reply body.
     */
    private var topicId: Int = 0
    /**
     * Starts from the intent extra "count"; after a successful reply it takes the server's count,
     * which the next updateAnswerList shows.
     */
    private var replyCount: Int = 0

    /**
     * Total answers reported by the latest page response; updateAnswerList compares it with page *
     * pageSize to stop load-more.
     */
    private var totalCount: Int = 0

    /**
     * 全部的帖子数据
     */
    private val answers: ArrayList<AnswerInfo> = ArrayList()

    /**
     * The page just fetched; the callback fills it before posting MSG_LOAD_SUCCESS, and
     * updateAnswerList copies it into answers according to loadMode.
     */
    private var pendingAnswers: ArrayList<AnswerInfo> = ArrayList()

    /**
     * Created only in MODE_INIT; refresh and load-more reuse it and just notify it of changes to
     * answers.
     */
    private var adapter: AnswerAdapter? = null

    /**
     * Inflated once in initView and added to every new adapter, so the topic stays above the
     * answers after a rebuild.
     */
    private var headerView: View? = null

    private val gson = Gson()

    /**
     * One of the MODE_* values; set before each loadData so the handler knows which list update or
     * spinner to finish.
     */
    private var loadMode = MODE_INIT

    /** 每页请求的数量 */
    private val pageSize = 20

    /** 当前请求的页数 */
    private var page: Int = 1

    /**
     * 0 at start, 1 once the submit bar has been hidden, -1 once shown, so repeated scroll events
     * in one direction don't restart the animation.
     */
    private var scrollState = 0

    /**
     * The popup and its views are rebuilt on every tap of etContent, so these fields always point
     * at the latest popup.
     */
    private var replyPopup: PopupWindow? = null

    private var anonymousCheckBox: CheckBox? = null
    private var clearButton: Button? = null
    private var submitButton: Button? = null
    private var editText: EditText? = null

    /**
     * Text kept between popup openings: written by the dismiss listener, restored into the editor
     * on the next open, and cleared after a successful submit.
     */
    private var draftContent: String = ""

    /**
     * Dismisses only a popup that exists and is showing, so handler branches can call it when no
     * popup was opened.
     */
    private fun dismissPopup(popup: PopupWindow?) {
        if (popup != null && popup.isShowing) {
            popup.dismiss()
        }
    }

    /**
     * Runs on the main thread and is the only place where results from the network callbacks reach
     * the views; each branch does nothing when emptyLayout is null.
     */
    private val handler: Handler = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            when (msg.what) {
                // A failed or empty page: in MODE_INIT the list is built from an empty
                // pendingAnswers so the header still appears, and refresh only stops its spinner.
                MSG_LOAD_FAILURE -> {
                    if (emptyLayout != null) {
                        emptyLayout!!.setErrorType(EmptyLayout.HIDE_LAYOUT)
                        if (loadMode == MODE_INIT) {
                            pendingAnswers = ArrayList()
                            updateAnswerList()
                        } else if (loadMode == MODE_REFRESH) {
                            lvAnswer!!.refreshComplete()
                        } else if (loadMode == MODE_LOAD_MORE) {
                            // Undoes the increment made in onLoadMore, e.g. a failed page 3 sets
                            // page back to 2, so the next load-more asks for page 3 again.
                            page--
                            lvAnswer!!.loadMoreComplete()
                        }
                    }
                }
                MSG_LOAD_SUCCESS -> {
                    if (emptyLayout != null) {
                        emptyLayout!!.setErrorType(EmptyLayout.HIDE_LAYOUT)
                        updateAnswerList()
                    }
                }
                // After a reply is saved the list is reloaded from page 1 as a fresh build, and
                // setNoMore(false) lets load-more work again.
                MSG_SUBMIT_SUCCESS -> {
                    if (llSubmit != null && emptyLayout != null) {
                        Toast.makeText(this@AnswerActivity, "发送成功", Toast.LENGTH_SHORT).show()
                        page = 1
                        loadMode = MODE_INIT
                        lvAnswer!!.setNoMore(false)
                        loadData()
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0) //强制隐藏键盘
                        dismissPopup(replyPopup)
                        // Cleared after dismissPopup, because dismissing runs the dismiss
                        // listener, which would otherwise store the posted text as the draft
                        // again.
                        draftContent = ""
                        // Re-enables the button that the submit click disabled; every submit
                        // outcome ends by enabling it.
                        submitButton!!.isEnabled = true
                    }
                }
                MSG_SUBMIT_FAILURE -> {
                    if (emptyLayout != null) {
                        Toast.makeText(this@AnswerActivity, "发送失败", Toast.LENGTH_SHORT).show()
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0) //强制隐藏键盘
                        dismissPopup(replyPopup)
                        submitButton!!.isEnabled = true
                    }
                }
                MSG_SUBMIT_ERROR -> {
                    if (emptyLayout != null) {
                        // msg.obj carries the server's description; a missing or non-string value
                        // falls back to the generic failure text.
                        Toast.makeText(this@AnswerActivity, "${msg.obj as? String ?: "发送失败"}", Toast.LENGTH_SHORT).show()
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0) //强制隐藏键盘
                        dismissPopup(replyPopup)
                        submitButton!!.isEnabled = true
                    }
                }
                // A transport failure stops any running spinner and shows the error layout, whose
                // click listener in initView retries loadData.
                MSG_NETWORK_ERROR -> {
                    if (emptyLayout != null) {
                        if (loadMode == MODE_REFRESH) {
                            lvAnswer!!.refreshComplete()
                        } else if (loadMode == MODE_LOAD_MORE) {
                            lvAnswer!!.loadMoreComplete()
                        }

                        // Network available but the request failed: the layout offers a reload;
                        // with no network it shows the network error text.
                        if (NetworkUtils.isNetworkAvailable()) {
                            emptyLayout!!.setErrorType(EmptyLayout.NETWORK_ERROR)
                            emptyLayout!!.setErrorMessage(getString(R.string.reload))
                        } else {
                            emptyLayout!!.setErrorType(EmptyLayout.NETWORK_ERROR)
                            emptyLayout!!.setErrorMessage(getString(R.string.network_error))
                        }

                    }
                }
            }
        }
    }

    /**
     * 刷新UI列表
     */
    private fun updateAnswerList() {

        /* 设置帖子数量 */
        replyCountView!!.text = "$replyCount" + "条回答"


        // MODE_INIT binds a new adapter to answers, adds the header and attaches the click
        // handlers; the other modes reuse that adapter.
        if (loadMode == MODE_INIT) {
            answers.clear()
            answers.addAll(pendingAnswers)
            adapter = AnswerAdapter(answers, "Answer")
            lvAnswer!!.adapter = adapter
            adapter!!.addHeader(headerView)
            adapter!!.setOnItemClickListener(object : AnswerAdapter.OnItemClickListener {
                override fun onItemClick(view: View, info: AnswerInfo) {
                    /* 获取回复列表 */
                    val intent: Intent = Intent(this@AnswerActivity, CommentActivity::class.java)
                    // Passes the answer's id, display name, content and nested reply count to
                    // CommentActivity.
                    intent.putExtra("id", info.id)
                    var username = ""
                    // Name falls back from nickname to orgname to username, with the literal
                    // string "null" treated as empty, e.g. nickname "null" and orgname "Sales"
                    // give "Sales".
                    if (!TextUtils.isEmpty(info.user.nickname) && "null" != info.user.nickname) {
                        username = info.user.nickname
                    } else if (!TextUtils.isEmpty(info.user.orgname) && "null" != info.user.orgname) {
                        username = info.user.orgname
                    } else {
                        username = info.user.username
                    }
                    intent.putExtra("username", username)
                    intent.putExtra("content", info.content)
                    intent.putExtra("count", info.replyReplyCount)
                    startActivity(intent)
                }
            })
            adapter!!.setOnItemLongClickListener(object : AnswerAdapter.OnItemLongClickListener {
                override fun onItemLongClick(view: View, info: AnswerInfo) {
                    /* 长按复制回复的内容至剪贴板 */
                    val strings: Array<String> = arrayOf("复制")
                    // A one-item dialog; index 0 copies the answer to the clipboard as plain text
                    // produced by StringUtils2.toPlainText.
                    val dialog: AlertDialog.Builder = AlertDialog.Builder(this@AnswerActivity).setItems(strings) { _, i ->
                        when (i) {
                            0 -> {
                                val manager: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                manager.text =
                                        "${StringUtils2.toPlainText(info.content)!!}"
                            }
                        }
                    }
                    dialog.create().show()
                }
            })
        } else if (loadMode == MODE_REFRESH) {
            // Refresh replaces the whole list with the new first page.
            answers.clear()
            answers.addAll(pendingAnswers)
            adapter!!.notifyDataSetChanged()
            lvAnswer!!.refreshComplete()
        } else if (loadMode == MODE_LOAD_MORE) {
            // Load-more appends the new page after the answers already shown.
            answers.addAll(pendingAnswers)
            adapter!!.notifyDataSetChanged()
            lvAnswer!!.loadMoreComplete()
        }


        // Stops load-more once the pages requested cover the total, e.g. totalCount 45: page 2
        // gives 45 <= 40, false; page 3 gives 45 <= 60, true.
        if (totalCount <= page * pageSize) {
            lvAnswer!!.setNoMore(true)
        }
    }

    /**
     * Posts a reply as JSON and reports the outcome to the handler as MSG_SUBMIT_SUCCESS,
     * MSG_SUBMIT_ERROR or MSG_SUBMIT_FAILURE.
     */
    private fun submitReply(content: String) {
        // The submit click already rejects blank text; this check covers other callers.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "发送内容为空", Toast.LENGTH_SHORT).show()
            return
        }

        /* 构造发送的数据json体 */
        val bodyMap: HashMap<String, Any?> = hashMapOf()
        // The body holds topicId, content, anonymous as the string "1" or "0" from the checkbox,
        // and the stored token.
        bodyMap.put("topicId", topicId)
        bodyMap.put("content", content)
        bodyMap.put("anonymous", if (anonymousCheckBox!!.isChecked) 1.toString() else 0.toString())
        val token = AppContext.getInstance().getDecodedPref("token")
        bodyMap.put("token", token)


        // The callback runs off the main thread, so it does no view work and only sends messages.
        HttpClientHelper.postJson("https://forum.example/api/reply/save/", gson.toJson(bodyMap), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.sendEmptyMessage(MSG_SUBMIT_FAILURE)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    /* 判断返回描述 */
                    if (response.code() != 200) {
                        response.close()
                        handler.sendEmptyMessage(MSG_SUBMIT_FAILURE)
                        return
                    }
                    /* 获取发送成功后的返回消息 */
                    val responseData = response.body()
                    if (responseData != null) {
                        val json = responseData.string()
                        /* 解析返回的json数据 */
                        val replyResponse = gson.fromJson(json, ReplyResponse::class.java)
                        /* 判断是否成功 */
                        if (replyResponse != null && 1000 == replyResponse.code) {
                            // Stores the new count from the callback thread before the success
                            // message, so the reload triggered by that message shows it.
                            setReplyCount(replyResponse!!.detail.topic.replyCount)
                            handler.sendEmptyMessage(MSG_SUBMIT_SUCCESS)
                        } else {
                            val msg: Message = Message.obtain()
                            if (replyResponse != null) {
                                msg.obj = replyResponse.description
                                msg.what = MSG_SUBMIT_ERROR
                                handler.sendMessage(msg)
                            } else {
                                // A null parse result is thrown here so the catch below turns it
                                // into MSG_SUBMIT_FAILURE.
                                throw NullPointerException()
                            }
                        }
                    } else {
                        throw NullPointerException()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    handler.sendEmptyMessage(MSG_SUBMIT_FAILURE)
                }
            }
        })
    }

    /**
     * Requests one page whose path ends in topicId, pageSize and page, e.g. topic 12, page 2 gives
     * ".../12/20/2"; results go to the handler.
     */
    private fun loadData() {

        /* 获取回复列表 */
        HttpClientHelper.getWithoutCache("http://forum.example/api/reply/" + topicId + "/" + pageSize + "/" + page, object : Callback {
            // Transport failures show the network error layout instead of the load-failure
            // handling.
            override fun onFailure(call: Call, e: IOException) {
                handler.sendEmptyMessage(MSG_NETWORK_ERROR)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A non-200 status is handled like an empty page, through MSG_LOAD_FAILURE.
                    if (response.code() != 200) {
                        response.close()
                        handler.sendEmptyMessage(MSG_LOAD_FAILURE)
                        return
                    }
                    /* 获取回复列表 */
                    val responseData = response.body()
                    if (responseData != null) {
                        val json = responseData.string()
                        /* 解析返回的json数据 */
                        val answerResponse = gson.fromJson(json, AnswerResponse::class.java)

                        // An empty page counts as a failure, so a load-more past the last page
                        // rolls page back, and an empty first page still shows the header.
                        if (answerResponse.detail.content == null || answerResponse.detail.content.size <= 0) {
                            handler.sendEmptyMessage(MSG_LOAD_FAILURE)
                            return
                        }

                        // Updated only by a non-empty page, so the no-more check uses the total
                        // from the latest page that loaded.
                        totalCount = answerResponse.detail.totalElements

                        // Set before the message is sent, so the handler reads this page.
                        pendingAnswers = answerResponse.detail.content
                        handler.sendEmptyMessage(MSG_LOAD_SUCCESS)
                    } else {
                        throw NullPointerException()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    handler.sendEmptyMessage(MSG_LOAD_FAILURE)
                }
            }
        })
    }

    /**
     * Called from the submit callback with the server's reply count.
     */
    fun setReplyCount(count: Int) {
        replyCount = count
    }

    /**
     * The first load runs with loadMode still MODE_INIT, so its result builds the adapter.
     */
    override fun initData() {
        loadData()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        ivBack!!.visibility = View.VISIBLE
        ivMore!!.visibility = View.GONE

        llSubmit!!.visibility = View.VISIBLE

        tvTitle!!.text = "回 答"

        // A vertical MyLinearLayoutManager with a divider decoration; the pull-to-refresh and
        // load-more indicators are XRecyclerView styles.
        val manager: MyLinearLayoutManager = MyLinearLayoutManager(this)
        manager.setOrientation(LinearLayoutManager.VERTICAL)
        lvAnswer!!.layoutManager = manager

        val dividerItemDecoration = DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                R.drawable.commu_divider)
        lvAnswer!!.addItemDecoration(dividerItemDecoration)

        lvAnswer!!.setRefreshProgressStyle(AVLoadingIndicatorView.BALL_CLIP_ROTATE_MULTIPLE)
        lvAnswer!!.setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER)
        lvAnswer!!.setArrowImageView(R.mipmap.pull_to_refresh_arrow)

        /* 设置主贴信息头view */
        headerView = LayoutInflater.from(this).inflate(R.layout.answer_header, lvAnswer, false)
        // The header views are found once here; updateAnswerList later rewrites replyCountView
        // after each load.
        titleView = headerView!!.findViewById(R.id.tvCommuTitle) as TextView
        authorView = headerView!!.findViewById(R.id.tvAuthor) as TextView
        contentView = headerView!!.findViewById(R.id.tvCommuContent) as TextView
        replyCountView = headerView!!.findViewById(R.id.tvReplyCount) as TextView

        titleView!!.text = intent.getStringExtra("title")
        authorView!!.text = intent.getStringExtra("username")

        /* 当内容为null或者内容为空白字符串的时候 隐藏该View */
        var hasContent = true
        // The content row is hidden when the extra is null or only whitespace; otherwise it is
        // converted by StringUtils2.toHtml and rendered through Html.fromHtml.
        if (intent.getStringExtra("content") == null) {
            hasContent = false
        } else {
            if (TextUtils.isEmpty(intent.getStringExtra("content").trim())) {
                hasContent = false
            } else {
                contentView!!.text = Html.fromHtml(StringUtils2.toHtml(intent.getStringExtra("content")))
                hasContent = true
            }
        }
        if (!hasContent) {
            contentView!!.visibility = View.GONE
        }

        // Shown right away so the header has a count before the first page arrives.
        replyCount = intent.getIntExtra("count", 0)
        replyCountView!!.text = "$replyCount" + "条回答"

        topicId = intent.getIntExtra("id", 0)

        // The loading state stays until a handler message hides the layout or switches it to an
        // error.
        emptyLayout!!.setErrorType(EmptyLayout.NETWORK_LOADING)
        emptyLayout!!.setErrorMessage(getString(R.string.loading))



        // All three views route to onClick below; the popup buttons are added there when the popup
        // is built.
        ivBack!!.setOnClickListener(this)
        ivMore!!.setOnClickListener(this)
        etContent!!.setOnClickListener(this)


        // Refresh restarts at page 1; load-more increments page before the request, and
        // MSG_LOAD_FAILURE undoes that if the page fails.
        lvAnswer!!.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                page = 1
                loadMode = MODE_REFRESH
                loadData()
            }

            override fun onLoadMore() {
                page++
                loadMode = MODE_LOAD_MORE
                loadData()
            }

        })

        /* 设置滚动监听 当向上滑动时 隐藏回复框 反之当向下滑动时 显示 */
        lvAnswer!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Scrolling down (dy > 0) hides the submit bar and scrolling up shows it; scrollState
            // skips the animation when the bar is already in that state.
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                if (dy > 0) {
                    if (scrollState == 1) {
                        /* 当前是收起的 */

                    } else {
                        // Slides the bar 300 px down over 500 ms while it is set to GONE.
                        val animation = TranslateAnimation(0f, 0f, 0f, 300f)
                        animation.duration = 500
                        llSubmit!!.startAnimation(animation)
                        llSubmit!!.visibility = View.GONE
                        scrollState = 1
                    }
                } else if (dy < 0) {
                    if (scrollState == -1) {
                        /* 当前是展开的 */

                    } else {
                        // Made visible first so the slide up from 300 px to 0 can be seen.
                        llSubmit!!.visibility = View.VISIBLE
                        val animation = TranslateAnimation(0f, 0f, 300f, 0f)
                        animation.duration = 500
                        llSubmit!!.startAnimation(animation)
                        scrollState = -1
                    }
                }
            }
        })

        // Tapping the error layout retries only when the network is available; otherwise it keeps
        // showing the network error.
        emptyLayout!!.setOnLayoutClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout!!.setErrorType(EmptyLayout.NETWORK_LOADING)
                    emptyLayout!!.setErrorMessage(getString(R.string.loading))
                    loadData()
                } else {
                    emptyLayout!!.setErrorType(EmptyLayout.NETWORK_ERROR)
                    emptyLayout!!.setErrorMessage(getString(R.string.network_error))
                }
            }

        })

    }

    /**
     * One listener for the back and more icons, the reply field, and the popup's clear and submit
     * buttons, told apart by view id.
     */
    @SuppressLint("InflateParams")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> finish()
            R.id.ivMore -> {
                MobclickAgent.onEvent(this, "AnswerClick")
                // Toggles the submit bar between VISIBLE and GONE without the scroll animation.
                llSubmit!!.visibility = if (llSubmit!!.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            /* 回复框 */
            R.id.etContent -> {
                // Inflates a new editor each time and fills it with the saved draft, so text
                // survives closing and reopening the popup.
                val popupView: View = View.inflate(this, R.layout.edit_layout, null)
                anonymousCheckBox = popupView.findViewById(R.id.cbAnonymous) as CheckBox?
                editText = popupView.findViewById(R.id.etContentDetail) as EditText?
                editText!!.setText(draftContent)
                clearButton = popupView.findViewById(R.id.btnClear) as Button?
                submitButton = popupView.findViewById(R.id.btnSubmit) as Button?


                clearButton!!.setOnClickListener(this)
                submitButton!!.setOnClickListener(this)

                // Below API 26 the popup wraps its content and sits at the bottom; from 26 on it
                // fills the parent and is placed from the top.
                if (Build.VERSION.SDK_INT < 26) {
                    replyPopup = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                } else {
                    replyPopup = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }

                // Focusable so the editor can take input; outside touches with the non-null
                // background dismiss it, which saves the draft.
                replyPopup!!.setFocusable(true)
                replyPopup!!.setOutsideTouchable(true)
                replyPopup!!.setBackgroundDrawable(BitmapDrawable())

                replyPopup!!.setAnimationStyle(R.style.dialog_style)


                editText!!.setFocusable(true)
                editText!!.setFocusableInTouchMode(true)
                replyPopup!!.setFocusable(true)
                // Resizes the popup window when the keyboard appears, keeping the editor above it.
                replyPopup!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                editText!!.requestFocus()

                // Asks the input method manager to show the keyboard for the focused editor.
                val inm: InputMethodManager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                /* 显示键盘 */
                inm.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS)

                if (Build.VERSION.SDK_INT < 26) {
                    replyPopup!!.showAtLocation(findViewById<View>(R.id.activityRoot), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                } else {
                    // On API 26 and above the popup is placed 44 dp below the top, converted to
                    // pixels by ScreenUtil.dpToPx.
                    replyPopup!!.showAtLocation(findViewById<View>(R.id.activityRoot), Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, ScreenUtil.dpToPx(this, 44f))
                }


                // Saves the editor text as draftContent whenever the popup closes for any reason.
                replyPopup!!.setOnDismissListener(PopupWindow.OnDismissListener {
                    draftContent = if (editText == null) {
                        throw NullPointerException()
                    } else {
                        editText!!.text.toString()
                    }
                })

                // Long press offers a paste item that appends the clipboard's first item to the
                // end of the text and moves the cursor there; errors such as an empty clipboard
                // are only printed.
                editText!!.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View): Boolean {
                        val strings: Array<String> = arrayOf("粘贴")
                        val dialog: AlertDialog.Builder = AlertDialog.Builder(this@AnswerActivity).setItems(strings) { _, i ->
                            when (i) {
                                0 -> {
                                    try {
                                        val cbm: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                        val item = cbm.primaryClip.getItemAt(0)
                                        val content = item.text.toString()
                                        if (editText == null) {
                                            throw NullPointerException()
                                        } else {
                                            editText!!.setText(editText!!.text.toString() + content)
                                            editText!!.setSelection(editText!!.text.toString().length)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                        dialog.create().show()
                        // Returns false, so the long click is not consumed by this listener.
                        return false
                    }
                })

            }
            // Empties the editor only; draftContent changes on the next dismiss.
            R.id.btnClear -> {
                editText!!.setText("")
            }
            // Account and content checks run in order, and any failure shows a toast and returns
            // before the button is disabled.
            R.id.btnSubmit -> {
                val content = editText!!.text.toString()


                // Account values are read from BaseApplication with "" as default, so a missing
                // value never matches these literals.
                if ("01" == BaseApplication.getString("userstatus", "")) {
                    Toast.makeText(this, "未审核用户暂不能发表内容", Toast.LENGTH_SHORT).show()
                    return
                }
                if ("手机云平台" == BaseApplication.getString("accountName", "")) {
                    Toast.makeText(this, "试用账号暂不能发表内容", Toast.LENGTH_SHORT).show()
                    return
                }

                // Posting needs either a nickname or an org name to be stored.
                if (TextUtils.isEmpty(BaseApplication.getString("nickName", ""))
                        && TextUtils.isEmpty(BaseApplication.getString("orgName", ""))) {
                    Toast.makeText(this, "该用户不能发表内容", Toast.LENGTH_SHORT).show()
                    return
                }

                // Whitespace-only text is rejected by trimming first.
                if (TextUtils.isEmpty(content.trim())) {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show()
                    return
                }
                if (StringUtils2.containsEmoji(content)) {
                    Toast.makeText(this, "不支持表情输入", Toast.LENGTH_SHORT).show()
                    return
                }

                // Disabled until a submit message re-enables it, so a second tap can't send the
                // same reply twice.
                submitButton!!.isEnabled = false
                submitReply(content)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_answer
    }

    /**
     * MSG_* values are message codes for the handler and MODE_* values are stored in loadMode; the
     * two groups share numbers but never mix, while the MSG_* codes differ from each other.
     */
    companion object {
        private val MSG_SUBMIT_SUCCESS = 3
        private val MSG_SUBMIT_ERROR = 4
        private val MSG_NETWORK_ERROR: Int = 5
        private val MSG_SUBMIT_FAILURE: Int = 6
        private val MODE_INIT: Int = 0
        private val MODE_REFRESH: Int = 1
        private val MODE_LOAD_MORE: Int = 2
        private val MSG_LOAD_FAILURE: Int = 1
        private val MSG_LOAD_SUCCESS: Int = 2
    }
}
