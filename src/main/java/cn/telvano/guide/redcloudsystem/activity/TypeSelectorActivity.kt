/*
 * Lets the user pick an item type from a grid and an organisation from a searchable list, then
 * returns both choices to the calling activity. initData builds the type grid from ChannelData's
 * area config and requests the organisation list for the area code passed in the intent. The HTTP
 * callback keeps only entries with both a name and an id in allOrgs and posts a message to the
 * handler, which switches the EmptyLayout state and fills the list. Every text change re-filters
 * allOrgs into searchResults and installs a new adapter. Taps on the grid and the list store the
 * selection in four fields that tvOK copies into the result intent.
 */
package cn.telvano.guide.redcloudsystem.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.adapter.OrgAdapter
import cn.telvano.guide.redcloudsystem.adapter.GridTypeAdapter
import cn.telvano.guide.redcloudsystem.base.BaseActivity
import cn.telvano.guide.redcloudsystem.bean.OrgListResponse
import cn.telvano.guide.redcloudsystem.bean.OrgListResponse.OrgItem
import cn.telvano.guide.redcloudsystem.bean.TypeInfo
import cn.telvano.guide.redcloudsystem.data.ChannelData
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper
import cn.telvano.guide.redcloudsystem.util.NetworkUtils
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout
import cn.telvano.guide.redcloudsystem.widget.SupportGridView

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

/**
 * @ClassName TypeSelectorActivity
 * @Description 筛选条件页面
 */
class TypeSelectorActivity : BaseActivity() {
    /**
     * Message codes sent from the HTTP callback to handler; each one picks a branch in
     * handleMessage.
     */
    private val msgEmpty = 0x01
    private val msgLoaded = 0x02
    private val msgError = 0x03
    /**
     * Read from the "areaCode" intent extra in initView, before initData uses it to build the
     * request URL.
     */
    private var areaCode: String = ""
    /**
     * Stay empty until the user taps a grid cell or a list row, so tvOK can return empty strings.
     */
    var itemType = ""
    var itemName = ""
    var orgId = ""
    var orgName = ""
    /**
     * The list that the current adapter shows; it is rebuilt from allOrgs after every edit of the
     * search field.
     */
    private val searchResults = ArrayList<OrgItem>()
    /**
     * Holds only parsed organisations whose orgName and orgId are both non-null; it is cleared
     * before each refill.
     */
    private val allOrgs = ArrayList<OrgItem>()
    override fun getLayoutId(): Int = R.layout.activity_type_selector

    /**
     * Created on the main thread during activity construction, so handleMessage applies the
     * network result on that thread.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == msgLoaded) {
                // The layout lookup keeps a late message from touching views that are no longer
                // there.
                if (findViewById<View>(R.id.emptyLayout) != null) {
                    findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.HIDE_LAYOUT)
                    // An unfiltered first view: the list starts with every loaded organisation
                    // before anything is typed.
                    searchResults.addAll(allOrgs)
                    val adapter = OrgAdapter(this@TypeSelectorActivity, searchResults)
                    val listView: ListView = findViewById(R.id.listView)
                    listView.adapter = adapter
                    // Copies the tapped name into the search box and stores its id and name;
                    // setting the text also triggers afterTextChanged, which re-filters by that
                    // name.
                    listView.onItemClickListener = object : AdapterView.OnItemClickListener {
                        override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                            val item = parent.getItemAtPosition(position) as OrgItem
                            findViewById<EditText>(R.id.etSearch).setText(item.orgName)
                            orgId = item.orgId
                            orgName = item.orgName
                        }
                    }
                }
            } else if (msg.what == msgEmpty) {
                if (findViewById<View>(R.id.emptyLayout) != null) {
                    // On an empty result the type grid section is hidden as well as the list.
                    val llType: LinearLayout = findViewById(R.id.llType)
                    llType.visibility = View.GONE
                    findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NODATA)
                    findViewById<EmptyLayout>(R.id.emptyLayout).setErrorMessage(getString(R.string.data_empty))
                }
            } else if (msg.what == msgError) {
                if (findViewById<View>(R.id.emptyLayout) != null) {
                    // Both branches show NETWORK_ERROR; only the offline branch replaces the
                    // message with the network error string.
                    if (NetworkUtils.isNetworkAvailable()) {
                        findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NETWORK_ERROR)
                    } else {
                        findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NETWORK_ERROR)
                        findViewById<EmptyLayout>(R.id.emptyLayout).setErrorMessage(getString(R.string.network_error))
                    }
                }
            }
        }
    }

    override fun initView() {
        areaCode = intent.getStringExtra("areaCode")
        findViewById<TextView>(R.id.tvOK).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
        // Clearing the text also fires afterTextChanged with an empty string, which restores the
        // full list.
        findViewById<ImageView>(R.id.ivClear).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<EditText>(R.id.etSearch).setText("")
                findViewById<ImageView>(R.id.ivClear).setVisibility(View.GONE)
            }

        })
        // Only afterTextChanged does work: it toggles the clear button, then rebuilds
        // searchResults and passes the query to the adapter.
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    findViewById<ImageView>(R.id.ivClear).setVisibility(View.VISIBLE)
                } else {
                    findViewById<ImageView>(R.id.ivClear).setVisibility(View.GONE)
                }
                searchResults.clear()
                filterOrgs(s.toString(), allOrgs, searchResults)
                val listView: ListView = findViewById(R.id.listView)
                listView.adapter = OrgAdapter(this@TypeSelectorActivity, searchResults, s.toString())
            }

        })
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled = false
                // Either the IME send action or a hardware Enter key hides the keyboard and
                // reports the event as consumed; other actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window.decorView.windowToken, 0)
                    handled = true
                }
                return handled
            }
        })
    }

    /**
     * Appends to resultList without clearing it, so the caller must clear it first; entries with a
     * null orgName are skipped.
     */
    fun filterOrgs(input: String, srcList: ArrayList<OrgItem>, resultList: ArrayList<OrgItem>) {
        for (item in srcList) {
            if (item.orgName == null) continue
            // An empty input is contained in every name, so an empty query matches all
            // organisations.
            if (item.orgName.contains(input)) {
                resultList.add(item)
            } else if (!input.length.equals(0)) {
                // 名称须包含输入中的每个字符
                val inputArr = input.split("")
                // split("") yields every character plus empty strings at both ends, and the empty
                // strings always match. The check ignores order and repeats: for name "Red Cloud",
                // input "dR" is not a substring, but 'd' and 'R' both occur, so it is added.
                var isNeed = true
                for (str in inputArr) {
                    if (!item.orgName.contains(str)) {
                        isNeed = false
                    }
                }
                if (isNeed) {
                    resultList.add(item)
                }
            }
        }
    }

    /**
     * The grid needs no network, so it is ready while the organisation request is still in flight.
     */
    override fun initData() {
        setupTypeGrid()
        loadOrgList(areaCode)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivClose -> {
                finish()
                overridePendingTransition(R.anim.page_in_from_bottom, R.anim.page_out_to_bottom)
            }
            R.id.tvOK -> {
                val intent = Intent()
                intent.putExtra("itemType", itemType)
                intent.putExtra("itemName", itemName)
                intent.putExtra("orgId", orgId)
                intent.putExtra("orgName", orgName)
                // Result code 3 with the four selection extras; the caller must check for this
                // code.
                setResult(3, intent)
                finish()
                overridePendingTransition(R.anim.page_in_from_bottom, R.anim.page_out_to_bottom)
            }
        }
    }

    private fun setupTypeGrid() {
        val gridData: ArrayList<TypeInfo> = ArrayList()
        // Position 0 is an "all categories" entry with an empty itemType, placed ahead of the
        // configured types.
        gridData.add(TypeInfo("", "所有类别", false))
        // One cell is added per config entry: the map key becomes itemType and the value becomes
        // itemName.
        val itemTypes = ChannelData.areaConfig.result.itemTypes
        for ((key, value) in itemTypes) {
            gridData.add(TypeInfo(key, value, false))
        }
        val adapter = GridTypeAdapter(this, gridData)
        val gridView: SupportGridView = findViewById(R.id.gridView)
        gridView.setAdapter(adapter)
        gridView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The adapter is told the position so it can show which cell is chosen, while the
                // fields keep the values that are returned.
                adapter.select(position)
                val info = parent.getItemAtPosition(position) as TypeInfo
                itemType = info.itemType
                itemName = info.itemName
            }
        })
    }

    /**
     * Puts the EmptyLayout into its loading state before the request, so the user sees progress
     * until a handler message replaces it.
     */
    private fun loadOrgList(areaCode: String) {
        findViewById<EmptyLayout>(R.id.emptyLayout).setErrorType(EmptyLayout.NETWORK_LOADING)
        findViewById<EmptyLayout>(R.id.emptyLayout).setErrorMessage(getString(R.string.loading))
        // The area code is substituted as the last path segment of the request URL.
        val url = String.format("https://service.example/api/itm/ael/itemOrg/%s", areaCode)
        HttpClientHelper.get(url, object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                handler.sendEmptyMessage(msgError)
            }

            override fun onResponse(response: String, id: Int) {
                // A JSON syntax error becomes null and is reported as empty, not as an error.
                val orgResponse = try { Gson().fromJson(response, OrgListResponse::class.java) } catch (e: JsonParseException) { null }
                // Only code "1000" with at least one result counts as loaded; an unparsed body,
                // another code or an empty array all post msgEmpty.
                if (orgResponse != null && orgResponse.code == "1000" && orgResponse.result.size > 0) {
                    val result = orgResponse.result
                    allOrgs.clear()
                    for (item in result) {
                        if (item.orgName != null && item.orgId != null) {
                            allOrgs.add(item)
                        }
                    }
                    // If every entry lacks a name or an id, msgLoaded is still sent and the list
                    // shows no rows.
                    handler.sendEmptyMessage(msgLoaded)
                } else {
                    handler.sendEmptyMessage(msgEmpty)
                }
            }
        })
    }

    /**
     * Returns the live list rather than a copy, so callers see later reloads and can change it.
     */
    fun getAllOrgsList(): ArrayList<OrgItem> {
        return allOrgs
    }

    /**
     * Also live, and it is replaced in content on every keystroke.
     */
    fun getSearchResultList(): ArrayList<OrgItem> {
        return searchResults
    }
}
