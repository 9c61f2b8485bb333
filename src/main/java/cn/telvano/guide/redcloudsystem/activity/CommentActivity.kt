/*
 * Shows one post's replies as a paged, pull-to-refresh list under a header built from intent
 * extras, and lets the user post a reply from a popup editor. Network calls go through
 * HttpClientHelper with OkHttp callbacks that run off the main thread. Those callbacks only store
 * results in fields and post a message code to handler, which does all the view work. The shared
 * fields page and mode decide which page loadData fetches and how updateList merges pendingAnswers
 * into answers: reset rebuilds the adapter, refresh replaces the list and load-more appends. A
 * successful reply sets page back to 1 and mode to reset, so the list reloads from the start.
 */
package cn.telvano.guide.redcloudsystem.activity

import android.content.ClipboardManager
import android.content.Context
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
import android.view.WindowManager
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.adapter.AnswerAdapter
import cn.telvano.guide.redcloudsystem.app.AppContext
import cn.telvano.guide.redcloudsystem.base.BaseActivity
import cn.telvano.guide.redcloudsystem.base.BaseApplication
import cn.telvano.guide.redcloudsystem.bean.AnswerInfo
import cn.telvano.guide.redcloudsystem.bean.AnswerResponse
import cn.telvano.guide.redcloudsystem.bean.ReplyReplyResponse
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

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import okhttp3.Call
import okhttp3.Response

/**
 * Overrides hooks of BaseActivity; initView registers this activity as the click listener for the
 * back, more and input views, and the popup editor registers it for its own buttons.
 */
class CommentActivity : BaseActivity() {
    private var headerView: View? = null
    private var headerTitle: TextView? = null
    private var authorView: TextView? = null
    private var contentView: TextView? = null
    private var countView: TextView? = null
    /**
     * Id of the post whose replies are listed, read from the "id" extra (0 if absent); it is used
     * both in the list URL and in the reply body.
     */
    private var replyId: Int = 0
    private val pageSize = 20
    /**
     * Count shown in the header. It starts from the "count" extra and is replaced by the server's
     * count after a successful reply, which shows the next time updateList runs.
     */
    private var commentCount: Int = 0
    /**
     * Server's total number of replies from the last successful load; it is compared against page
     * * pageSize to decide when there are no more pages.
     */
    private var totalCount: Int = 0
    private val answers = ArrayList<AnswerInfo>()
    /**
     * Page fetched by the most recent load. It is written on the network thread before a message
     * is posted, then merged into answers by updateList on the main thread.
     */
    private var pendingAnswers: ArrayList<AnswerInfo> = ArrayList()
    private var adapter: AnswerAdapter? = null
    private val gson = Gson()

    /**
     * One of the MODE_ constants; it starts at MODE_RESET (0) so the first load builds the
     * adapter.
     */
    private var mode: Int = 0
    /**
     * Last direction the submit bar was animated for: 1 after hiding, -1 after showing, 0 before
     * any scroll. It stops the animation from restarting on every scroll event in the same
     * direction.
     */
    private var scrollDirection: Int = 0
    private var popupWindow: PopupWindow? = null

    private var clearButton: Button? = null
    private var anonymousCheck: CheckBox? = null
    private var submitButton: Button? = null
    private var editText: EditText? = null

    /**
     * 1-based page number sent in the list URL; it is set to 1 on refresh or after a reply and
     * incremented on load-more.
     */
    private var page = 1
    /**
     * Text kept from the popup editor when it is dismissed and put back the next time it opens; it
     * is cleared after a successful reply.
     */
    private var draftText = ""

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity. Network callbacks post codes here so that all view changes happen
     * on that thread.
     */
    private val handler = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            when {
                // Each branch acts only when findViewById still finds the views; otherwise the
                // message is dropped. Both load outcomes hide the empty layout first.
                msg.what == MSG_LOAD_FAILED || msg.what == MSG_LOAD_SUCCESS -> if (findViewById<EmptyLayout>(R.id.emptyLayout) != null) {
                    findViewById<EmptyLayout>(R.id.emptyLayout)?.setErrorType(EmptyLayout.HIDE_LAYOUT)
                    // A failed refresh only ends the refresh animation and keeps the current list
                    // on screen.
                    if (msg.what == MSG_LOAD_FAILED && mode == MODE_REFRESH) {
                        findViewById<XRecyclerView>(R.id.lvAnswer).refreshComplete()
                    } else {
                        // A failed load-more empties pendingAnswers, so updateList appends nothing
                        // and just ends the load-more indicator. A failed reset load rebuilds the
                        // adapter from whatever pendingAnswers currently holds.
                        if (msg.what == MSG_LOAD_FAILED && mode == MODE_LOAD_MORE) {
                            pendingAnswers = ArrayList()
                        }
                        updateList()
                    }
                }

                msg.what == MSG_REPLY_SUCCESS -> if (findViewById<RelativeLayout>(R.id.llSubmit) != null && findViewById<EmptyLayout>(R.id.emptyLayout) != null) {
                    Toast.makeText(this@CommentActivity, "发送成功", Toast.LENGTH_SHORT).show()
                    // Reloads from the first page in reset mode so the new reply appears and the
                    // adapter is rebuilt. setNoMore(false) re-enables load-more, which an earlier
                    // last page may have turned off.
                    page = 1
                    mode = MODE_RESET
                    findViewById<XRecyclerView>(R.id.lvAnswer).setNoMore(false)
                    loadData()
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window.decorView.windowToken, 0)
                    dismissPopup(popupWindow)
                    draftText = ""
                    // Re-enables the button that sendReply disabled to block a second submission
                    // while a request is in flight.
                    submitButton!!.isEnabled = true
                }

                msg.what == MSG_REPLY_FAILED -> if (findViewById<EmptyLayout>(R.id.emptyLayout) != null) {
                    Toast.makeText(this@CommentActivity, "发送失败", Toast.LENGTH_SHORT).show()
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window.decorView.windowToken, 0)
                    dismissPopup(popupWindow)
                    submitButton!!.isEnabled = true
                }

                msg.what == MSG_REPLY_ERROR -> if (findViewById<EmptyLayout>(R.id.emptyLayout) != null) {
                    // Shows the server's description passed in msg.obj, falling back to the
                    // generic failure text when it is missing or not a String.
                    Toast.makeText(this@CommentActivity, "" + (msg.obj as? String ?: "发送失败"), Toast.LENGTH_SHORT).show()
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window.decorView.windowToken, 0)
                    dismissPopup(popupWindow)
                    submitButton!!.isEnabled = true
                }

                msg.what == MSG_NETWORK_ERROR -> if (findViewById<EmptyLayout>(R.id.emptyLayout) != null) {
                    // Ends whichever indicator the failed request started, then shows the error
                    // layout. The text depends on whether any network is available, and tapping
                    // the layout retries.
                    if (mode == MODE_REFRESH) {
                        findViewById<XRecyclerView>(R.id.lvAnswer).refreshComplete()
                    } else if (mode == MODE_LOAD_MORE) {
                        findViewById<XRecyclerView>(R.id.lvAnswer).loadMoreComplete()
                    }
                    if (NetworkUtils.isNetworkAvailable()) {
                        findViewById<EmptyLayout>(R.id.emptyLayout)?.setErrorType(EmptyLayout.NETWORK_ERROR)
                        findViewById<EmptyLayout>(R.id.emptyLayout)?.setErrorMessage(getString(R.string.reload))
                    } else {
                        findViewById<EmptyLayout>(R.id.emptyLayout)?.setErrorType(EmptyLayout.NETWORK_ERROR)
                        findViewById<EmptyLayout>(R.id.emptyLayout)?.setErrorMessage(getString(R.string.network_error))
                    }
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_answer

    override fun initData() {
        loadData()
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ivBack).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivMore).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.llSubmit).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTitle).text = "评 论"

        val layoutManager: LinearLayoutManager = MyLinearLayoutManager(this)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)

        findViewById<XRecyclerView>(R.id.lvAnswer).layoutManager = layoutManager
        findViewById<XRecyclerView>(R.id.lvAnswer).addItemDecoration(DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL,
                R.drawable.commu_divider))
        findViewById<XRecyclerView>(R.id.lvAnswer).setRefreshProgressStyle(AVLoadingIndicatorView.BALL_CLIP_ROTATE_MULTIPLE)
        findViewById<XRecyclerView>(R.id.lvAnswer).setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER)
        findViewById<XRecyclerView>(R.id.lvAnswer).setArrowImageView(R.mipmap.pull_to_refresh_arrow)

        // Inflated with the list as parent only to get layout params. It is not attached here;
        // adapter.addHeader adds it when updateList builds the adapter.
        headerView = LayoutInflater.from(this).inflate(R.layout.answer_header, findViewById<XRecyclerView>(R.id.lvAnswer), false)
        headerTitle = headerView!!.findViewById<View>(R.id.tvCommuTitle) as TextView
        authorView = headerView!!.findViewById<View>(R.id.tvAuthor) as TextView
        contentView = headerView!!.findViewById<View>(R.id.tvCommuContent) as TextView
        countView = headerView!!.findViewById<View>(R.id.tvReplyCount) as TextView
        headerTitle!!.visibility = View.GONE
        authorView!!.text = intent.getStringExtra("username")
        // The content extra goes through StringUtils2.toHtml and is then rendered as HTML.
        contentView!!.text = Html.fromHtml(StringUtils2.toHtml(intent.getStringExtra("content")))
        commentCount = intent.getIntExtra("count", 0)

        countView!!.text = commentCount.toString() + "条回答"

        replyId = intent.getIntExtra("id", 0)

        // Shows the loading state until the first load message hides it.
        findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NETWORK_LOADING)
        findViewById<EmptyLayout>(R.id.emptyLayout).setErrorMessage(getString(R.string.loading))

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivMore).setOnClickListener(this)
        findViewById<TextView>(R.id.etContent).setOnClickListener(this)

        // Pull-down and scroll-to-end both reuse loadData. The page and mode set here tell
        // loadData which page to fetch and tell updateList how to merge it.
        findViewById<XRecyclerView>(R.id.lvAnswer).setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                page = 1
                mode = MODE_REFRESH
                loadData()
            }

            override fun onLoadMore() {
                page++
                mode = MODE_LOAD_MORE
                loadData()
            }
        })

        findViewById<XRecyclerView>(R.id.lvAnswer).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // Positive dy means the content scrolls toward its end, which slides the submit
                // bar 300 pixels down over 500 ms and hides it; negative dy shows the bar and
                // slides it back up. The scrollDirection check makes each fire only once per
                // change of direction.
                if (dy > 0 && scrollDirection != 1) {
                    //滑动隐藏
                    val animation = TranslateAnimation(
                            0f, 0f, 0f, 300f
                    )
                    animation.duration = 500
                    findViewById<RelativeLayout>(R.id.llSubmit).startAnimation(animation)
                    findViewById<RelativeLayout>(R.id.llSubmit).visibility = View.GONE
                    scrollDirection = 1
                } else if (dy < 0 && scrollDirection != -1) {
                    //滑动显示
                    findViewById<RelativeLayout>(R.id.llSubmit).visibility = View.VISIBLE
                    val animation = TranslateAnimation(
                            0f, 0f, 300f, 0f
                    )
                    animation.duration = 500
                    findViewById<RelativeLayout>(R.id.llSubmit).startAnimation(animation)
                    scrollDirection = -1
                }
            }
        })

        // Retries with the current page and mode when a network is available; otherwise it keeps
        // the error state with the network-error text.
        findViewById<EmptyLayout>(R.id.emptyLayout).setOnLayoutClickListener {
            if (NetworkUtils.isNetworkAvailable()) {
                findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NETWORK_LOADING)
                findViewById<EmptyLayout>(R.id.emptyLayout).setErrorMessage(getString(R.string.loading))
                loadData()
            } else {
                findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NETWORK_ERROR)
                findViewById<EmptyLayout>(R.id.emptyLayout).setErrorMessage(getString(R.string.network_error))
            }
        }
    }

    /**
     * Posts the reply as JSON with replyId, content, an anonymous flag as the string "1" or "0",
     * and the stored token. The submit button stays disabled until handler receives a reply
     * message. Every path of the callback, including parse exceptions, posts exactly one such
     * message.
     */
    private fun sendReply(s: String) {
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(this, "发送内容为空", Toast.LENGTH_SHORT).show()
            return
        }
        submitButton!!.isEnabled = false
        val params = HashMap<String, Any>()
        params["replyId"] = replyId
        params["content"] = s
        params["anonymous"] = (if (anonymousCheck!!.isChecked) 1 else 0).toString()
        val token = AppContext.getInstance().getDecodedPref("token")
        params["token"] = token
        HttpClientHelper.postJson("https://forum.example/api/replyReply/save/", gson.toJson(params), object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.sendEmptyMessage(MSG_REPLY_FAILED)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                try {
                    // Any non-200 status counts as a failure; the response is closed because its
                    // body is not read.
                    if (response.code() != 200) {
                        response.close()
                        handler.sendEmptyMessage(MSG_REPLY_FAILED)
                        return
                    }

                    val body = response.body()!!.string()
                    val replyResponse = gson.fromJson(body, ReplyReplyResponse::class.java)
                    // Code 1000 means the reply was saved. The server's reply count is stored
                    // before the success message, so the reload that follows shows it.
                    if (1000 == replyResponse.code) {
                        setCommentCount(replyResponse.detail.reply.replyReplyCount)
                        handler.sendEmptyMessage(MSG_REPLY_SUCCESS)
                    } else {
                        val msg = Message.obtain()
                        msg.obj = replyResponse.description
                        msg.what = MSG_REPLY_ERROR
                        handler.sendMessage(msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    handler.sendEmptyMessage(MSG_REPLY_FAILED)
                }

            }

        })

    }

    /**
     * Only stores the value; updateList refreshes the header text.
     */
    fun setCommentCount(commentCount: Int) {
        this.commentCount = commentCount
    }

    /**
     * Handles the header buttons and the buttons inside the popup editor.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> {
                finish()
                overridePendingTransition(R.anim.page_in, R.anim.page_out)
            }

            // Toggles the submit bar's visibility without updating scrollDirection.
            R.id.ivMore -> findViewById<RelativeLayout>(R.id.llSubmit).visibility = if (findViewById<RelativeLayout>(R.id.llSubmit).visibility == View.VISIBLE) View.GONE else View.VISIBLE

            R.id.etContent -> {
                // Each tap builds a new popup from a fresh layout, so anonymousCheck, editText,
                // clearButton and submitButton refer to the views of the latest popup.
                val view = View.inflate(this, R.layout.edit_layout, null)
                anonymousCheck = view.findViewById(R.id.cbAnonymous)
                editText = view.findViewById(R.id.etContentDetail)
                editText!!.setText(draftText)
                clearButton = view.findViewById(R.id.btnClear)
                submitButton = view.findViewById(R.id.btnSubmit)
                clearButton!!.setOnClickListener(this)
                submitButton!!.setOnClickListener(this)
                // Below Android O the popup wraps its content and sits at the bottom; from O on it
                // fills the window and is placed at the top, offset by 44 dp.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    popupWindow = PopupWindow(
                            view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                } else {
                    popupWindow = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT)
                }
                popupWindow!!.isFocusable = true
                // 设置允许在外点击消失
                popupWindow!!.isOutsideTouchable = true
                // An empty background drawable is set together with outside touch so that touches
                // outside the popup dismiss it.
                popupWindow!!.setBackgroundDrawable(BitmapDrawable())
                // 设置动画效果
                popupWindow!!.animationStyle = R.style.dialog_style
                popupWindow!!.isFocusable = true
                popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                editText!!.requestFocus()

                //自动弹出键盘
                val manager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS)
                editText!!.requestFocus()
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    popupWindow!!.showAtLocation(findViewById<View>(R.id.activityRoot), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                } else {
                    popupWindow!!.showAtLocation(findViewById<View>(R.id.activityRoot), Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, ScreenUtil.dpToPx(this, 44f))
                }

                // Saves the unsent text on any dismissal, including a tap outside, so it is
                // restored the next time the popup opens.
                popupWindow!!.setOnDismissListener { draftText = editText!!.text.toString() }

                // Offers a single paste item that appends the text of the first clipboard item and
                // moves the cursor to the end. An empty clipboard throws inside the try and is
                // only logged. Returning false leaves the long click unconsumed.
                editText!!.setOnLongClickListener {
                    val menuItemList = arrayOf("粘贴")
                    val dlg = AlertDialog.Builder(this@CommentActivity)
                    dlg.setItems(menuItemList) { dialog, i ->
                        try {
                            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clipData = clipboard.primaryClip
                            val item = clipData!!.getItemAt(0)
                            val paste = item.text.toString()
                            editText!!.setText(editText!!.text.toString() + paste)
                            editText!!.setSelection(editText!!.text.toString().length)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    dlg.create().show()
                    false
                }
            }

            R.id.btnClear -> editText!!.setText("")

            // Checks run in order: the stored user status, a blocked account name, then a
            // requirement that the user has a nickname or an organisation name. Only then is the
            // content checked for blank text (trimming characters at or below space) and for
            // emoji. The untrimmed text is what gets sent.
            R.id.btnSubmit -> {
                val content = editText!!.text.toString()
                if ("01" == BaseApplication.getString("userstatus", "")) {
                    Toast.makeText(this, "未审核用户暂不能发表内容", Toast.LENGTH_SHORT).show()
                } else if ("手机云平台" == BaseApplication.getString("accountName", "")) {
                    Toast.makeText(this, "试用账号暂不能发表内容", Toast.LENGTH_SHORT).show()
                } else if (!TextUtils.isEmpty(BaseApplication.getString("nickName", "")) || !TextUtils.isEmpty(BaseApplication.getString("orgName", ""))) {
                    if (TextUtils.isEmpty(content.trim { it <= ' ' })) {
                        Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show()
                    } else {
                        if (StringUtils2.containsEmoji(content)) {
                            Toast.makeText(this, "不支持表情输入", Toast.LENGTH_SHORT).show()
                        } else {
                            //提交内容
                            sendReply(content)
                        }
                    }
                } else {
                    Toast.makeText(this, "该用户不能发表内容", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Takes the popup as a parameter and dismisses it only if it exists and is showing, so reply
     * messages that arrive after a tap outside do nothing here.
     */
    private fun dismissPopup(popupWindow: PopupWindow?) {
        if (popupWindow != null && popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    /**
     * Runs on the main thread from handler. In reset mode, such as the first load or a reload
     * after a reply, answers is replaced and a new adapter with the header and a long-click copy
     * menu is set on the list. Refresh replaces answers in the existing adapter and load-more
     * appends to it; both rely on an adapter built by an earlier reset.
     */
    private fun updateList() {
        countView!!.text = commentCount.toString() + "条评论"
        if (mode == MODE_RESET) {
            answers.clear()
            answers.addAll(pendingAnswers)
            adapter = AnswerAdapter(answers, "Comment")
            findViewById<XRecyclerView>(R.id.lvAnswer).adapter = adapter
            adapter!!.addHeader(headerView)
            adapter!!.setOnItemLongClickListener(object : AnswerAdapter.OnItemLongClickListener {
                override fun onItemLongClick(view: View, answer: AnswerInfo) {
                    val menuItemList = arrayOf("复制")
                    val dlg = AlertDialog.Builder(this@CommentActivity)
                    dlg.setItems(menuItemList) { dialog, i ->
                        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // Copies the answer's content after converting it to plain text.
                        clipboard.text = StringUtils2.toPlainText(answer.content)!! + ""
                    }
                    dlg.create().show()
                }
            })
        } else if (mode == MODE_REFRESH) {
            answers.clear()
            answers.addAll(pendingAnswers)
            adapter!!.notifyDataSetChanged()
            findViewById<XRecyclerView>(R.id.lvAnswer).refreshComplete()
        } else if (mode == MODE_LOAD_MORE) {
            answers.addAll(pendingAnswers)
            adapter!!.notifyDataSetChanged()
            findViewById<XRecyclerView>(R.id.lvAnswer).loadMoreComplete()
        }

        // Marks the last page once the fetched pages cover the total. With 45 replies and pageSize
        // 20, page 1 covers 20 and page 2 covers 40, both below 45. Page 3 covers 60 and sets
        // no-more.
        if (totalCount <= page * pageSize) {

            findViewById<XRecyclerView>(R.id.lvAnswer).setNoMore(true)
        }
    }

    /**
     * Fetches one page of replies for replyId from a path built from replyId, pageSize and page,
     * bypassing the cache.
     */
    private fun loadData() {
        HttpClientHelper.getWithoutCache("http://forum.example/api/replyReply/$replyId/$pageSize/$page", object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.sendEmptyMessage(MSG_NETWORK_ERROR)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                try {
                    // A non-200 status is reported as a load failure, and the unread response is
                    // closed.
                    if (response.code() != 200) {
                        response.close()
                        handler.sendEmptyMessage(MSG_LOAD_FAILED)
                        return
                    }

                    val body = response.body()!!.string()
                    val answerResponse = gson.fromJson(body, AnswerResponse::class.java)
                    // A missing or empty content list is reported as a load failure; this is also
                    // how a request for a page past the last one ends.
                    if (answerResponse.detail.content == null || answerResponse.detail.content.size <= 0) {
                        handler.sendEmptyMessage(MSG_LOAD_FAILED)
                        return
                    }

                    // Both fields are written before the message is sent, so the handler sees this
                    // page's data.
                    totalCount = answerResponse.detail.totalElements
                    pendingAnswers = answerResponse.detail.content
                    handler.sendEmptyMessage(MSG_LOAD_SUCCESS)
                } catch (e: Exception) {
                    e.printStackTrace()
                    handler.sendEmptyMessage(MSG_LOAD_FAILED)
                }

            }

        })
    }

    /**
     * Message codes posted to handler, and the modes that tell updateList how to merge a loaded
     * page.
     */
    companion object {
        private const val MSG_REPLY_SUCCESS = 3
        private const val MSG_LOAD_SUCCESS = 2
        private const val MSG_LOAD_FAILED = 1
        private const val MSG_REPLY_ERROR = 4
        private const val MSG_NETWORK_ERROR = 5
        private const val MSG_REPLY_FAILED = 6

        private const val MODE_RESET = 0
        private const val MODE_REFRESH = 1
        private const val MODE_LOAD_MORE = 2
    }
}
