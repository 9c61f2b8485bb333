/*
 * Lets a user write a titled post, optionally anonymous, and sends it as JSON to the forum save
 * endpoint. A send click runs checkInput, which returns true to reject the post. If the post
 * passes, a progress dialog is shown and submitTopic disables the send button and posts the
 * request asynchronously. The OkHttp callback runs off the UI thread, so it only sends message
 * codes to SendHandler. SendHandler dismisses the dialog and then either finishes with RESULT_OK
 * or re-enables the button. Text watchers cap the title at 50 characters and the body at 2000 and
 * keep the counters updated.
 */
package cn.telvano.guide.redcloudsystem.activity

import android.app.Activity
import android.app.ProgressDialog
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.app.AppContext
import cn.telvano.guide.redcloudsystem.base.BaseActivity
import cn.telvano.guide.redcloudsystem.base.BaseApplication
import cn.telvano.guide.redcloudsystem.bean.ResponseStatus
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper
import cn.telvano.guide.redcloudsystem.util.DialogUtil
import cn.telvano.guide.redcloudsystem.util.StringUtils2

import com.google.gson.Gson

import java.io.IOException

import kotlinx.android.synthetic.main.activity_leave_msg.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 留言
 */
class LeaveMsgActivity : BaseActivity() {
    /**
     * Encodes the request map and decodes the ResponseStatus reply in submitTopic.
     */
    private val gson = Gson()
    /**
     * Stays null until the first send click, which creates it; SendHandler dismisses it whatever
     * the outcome.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Built with no explicit Looper while the activity is constructed, so it uses that thread's
     * looper and carries network results back to the UI thread.
     */
    private val handler: SendHandler = SendHandler()

    /**
     * 检查用户状态和资格
     */
    private fun checkInput(title: String, content: String): Boolean {
        // Returns true when the post must be blocked and false when it may be sent. Each check
        // shows its own toast and the method stops at the first failure: account status, then
        // account name, then missing names, then emoji, then a blank title.
        if ("01" == BaseApplication.getString("userstatus", "")) {
            Toast.makeText(this, "未审核用户暂不能发表内容", Toast.LENGTH_SHORT).show()
            return true
        }

        if ("手机云平台" == BaseApplication.getString("accountName", "")) {
            Toast.makeText(this, "试用账号暂不能发表内容", Toast.LENGTH_SHORT).show()
            return true
        }

        // Blocks only when both nickname and organization name are empty; either one being set is
        // enough.
        if (TextUtils.isEmpty(BaseApplication.getString("nickName", "")) && TextUtils.isEmpty(BaseApplication.getString("orgName", ""))) {
            Toast.makeText(this, "该用户不能发表内容", Toast.LENGTH_SHORT).show()
            return true
        }

        if (StringUtils2.containsEmoji(title) || StringUtils2.containsEmoji(content)) {
            Toast.makeText(this, "不支持表情输入", Toast.LENGTH_SHORT).show()
            return true
        } else {
            // Trims characters at or below the space character from both ends: first moves forward
            // to the first visible character, then last moves backward. Example: title "  ab "
            // gives first 2 and last 3, so the checked text is "ab"; an empty title leaves last at
            // -1 and the range empty.
            var first = 0
            var last = title.length - 1

            var startFlag = false

            while (first <= last) {
                val c: Char? = if (startFlag) title[last] else title[first]

                val isWhiteSpace = c!!.compareTo(' ') <= 0

                if (!startFlag) {
                    if (!isWhiteSpace) {
                        startFlag = true
                    } else {
                        first++
                    }
                } else {
                    if (!isWhiteSpace) {
                        break
                    } else {
                        last--
                    }
                }
            }

            // Only the title must be non-blank; the content may be empty, and the untrimmed title
            // is what gets submitted.
            if (TextUtils.isEmpty(title.subSequence(first, last + 1).toString())) {
                Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show()
                return true
            } else {
                return false
            }
        }
    }

    /**
     * 提交留言
     */
    private fun submitTopic(title: String, content: String) {
        // Disabled before the request so repeated taps cannot post twice; failure or a server
        // message re-enables it, and success finishes the activity.
        btnSend.isEnabled = false

        val params: HashMap<String, String> = HashMap<String, String>();
        params["title"] = title
        params["content"] = content
        params["anonymous"] = (if (checkBox.isChecked) 1 else 0).toString()
        val token = AppContext.getInstance().getDecodedPref("token")
        params["token"] = token

        // These callbacks run on an OkHttp worker thread, so they touch no views and only post
        // message codes to handler.
        HttpClientHelper.postJson("https://forum.example/api/topic/save/", gson.toJson(params), object : Callback {
            override fun onResponse(call: Call, response: Response) {
                try {
                    // An HTTP 200 with a null parse result counts as failure, and so does any
                    // thrown exception; a JSON code other than 200 forwards its description for
                    // display.
                    if (response.code() == 200) {
                        val result = response.body()!!.string()
                        val status: ResponseStatus? = gson.fromJson(result, ResponseStatus::class.java)
                        if (status != null) {
                            if (status.code == 200) {
                                handler.sendEmptyMessage(MSG_SUCCESS)
                            } else {
                                val msg = Message.obtain()
                                msg.what = MSG_SERVER_MSG
                                msg.obj = status.description
                                handler.sendMessage(msg)
                            }
                        } else {
                            handler.sendEmptyMessage(MSG_FAILURE)
                        }
                    } else {
                        // Closed explicitly because the body is not read on this path; on the 200
                        // path string() consumes the body.
                        response.close()
                        handler.sendEmptyMessage(MSG_FAILURE)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    handler.sendEmptyMessage(MSG_FAILURE)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                handler.sendEmptyMessage(MSG_FAILURE)
            }
        })
    }

    /**
     * 发送handler
     */
    private inner class SendHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // Dismissed before branching so every outcome clears the dialog.
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            when (msg.what) {
                MSG_SUCCESS -> {
                    Toast.makeText(this@LeaveMsgActivity, "发送成功", Toast.LENGTH_SHORT).show()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                MSG_FAILURE -> {
                    Toast.makeText(this@LeaveMsgActivity, "发送失败", Toast.LENGTH_SHORT).show()
                    btnSend.isEnabled = true
                }
                MSG_SERVER_MSG -> {
                    // Falls back to the generic failure text when the description is null or not a
                    // String.
                    Toast.makeText(this@LeaveMsgActivity, (msg.obj as? String) ?: "发送失败", Toast.LENGTH_SHORT).show()
                    btnSend.isEnabled = true
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_leave_msg
    }

    override fun initView() {
        tvTitle.text = "提问"
        ivBack.setOnClickListener(this)
        tvSend.visibility = View.GONE
        btnSend.setOnClickListener(this)

        etTitle.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        etTitle.addTextChangedListener(object : TextWatcher {
            // setText here re-enters this watcher, but the second pass sees exactly 50 characters
            // and stops; setSelection moves the cursor to the end.
            override fun afterTextChanged(s: Editable) {
                val MAX_SIZE = 50
                if (s.length > MAX_SIZE) {
                    etTitle.setText(s.subSequence(0, MAX_SIZE))
                    etTitle.setSelection(MAX_SIZE)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val MAX_SIZE = 50
                // Lengths above the cap leave the counter unchanged. Example: pasting 60
                // characters skips the update, afterTextChanged cuts the text to 50, and the
                // change that follows turns the count red.
                if (s.length < MAX_SIZE) {
                    tvCount.text = s.length.toString() + "/" + MAX_SIZE
                } else if (s.length == MAX_SIZE) {
                    tvCount.text = Html.fromHtml("<font color=red>" + s.length + "</font>/" + MAX_SIZE)
                }
            }

        })

        etContent.addTextChangedListener(object : TextWatcher {
            // Same truncate-and-count scheme as the title, with a 2000-character cap shown in
            // tvContent.
            override fun afterTextChanged(s: Editable) {
                val MAX_SIZE = 2000
                if (s.length > MAX_SIZE) {
                    etContent.setText(s.subSequence(0, MAX_SIZE))
                    etContent.setSelection(MAX_SIZE)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val MAX_SIZE = 2000
                if (s.length < MAX_SIZE) {
                    tvContent.text = s.length.toString() + "/" + MAX_SIZE
                } else if (s.length == MAX_SIZE) {
                    tvContent.text = Html.fromHtml("<font color=red>" + s.length + "</font>/" + MAX_SIZE)
                }
            }

        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> finish()
            R.id.btnSend -> {
                val title = etTitle.text.toString()
                val content = etContent.text.toString()
                // The dialog and request happen only when checkInput returns false.
                if (!checkInput(title, content)) {
                    progressDialog = DialogUtil.createProgressDialog(this, resources.getString(R.string.sending))
                    progressDialog!!.show()

                    submitTopic(title, content)
                }
            }
        }
    }

    override fun initData() {
        // do nothing

    }

    companion object {
        /**
         * Message what codes shared between the network callback and SendHandler.
         */
        private val MSG_SUCCESS = 1
        private val MSG_FAILURE = 2
        private val MSG_SERVER_MSG = 3
    }
}
