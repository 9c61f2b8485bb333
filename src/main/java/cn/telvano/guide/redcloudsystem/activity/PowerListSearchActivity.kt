/*
 * Shows a keyword search over power lists split into paged tabs, with one PowerListSeachFragment
 * per page. Without a "from" extra, initData builds three fragments, each given its areaCodes
 * entry and the current keyword in its arguments. With that extra it builds a single fragment for
 * the intent's areaCode and hides the tab strip. The keyboard search action and the tvSearch
 * button both push the typed keyword into every fragment's name, call reload, then hide the soft
 * keyboard.
 */
package cn.telvano.guide.redcloudsystem.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.base.BaseActivity
import cn.telvano.guide.redcloudsystem.fragment.PowerListSeachFragment
import cn.telvano.guide.redcloudsystem.util.ClearButtonHelper

import kotlinx.android.synthetic.main.activity_powerlist_search.*

class PowerListSearchActivity : BaseActivity() {
    // Tab titles: index i pairs with areaCodes[i] in initData and is what getPageTitle returns for
    // page i.
    var levelNames = arrayOf("省级", "市级", "县级")
    private val areaCodes = arrayOf("00", "00000", "000000000")
    lateinit var adapter: PowerListPagerAdapter
    var keyword = ""
    private var areaCodeLevel1 = ""
    // Filled once in initData; the pager adapter and both search paths read this same list, so its
    // order is the page order.
    val fragments = ArrayList<PowerListSeachFragment>()

    override fun getLayoutId(): Int {
        return R.layout.activity_powerlist_search
    }

    override fun initView() {
        disablePermanentMenuKey()
        // Fires on the keyboard's search action or on an Enter key event; event is null for plain
        // IME actions, so it is checked before keyCode is read.
        etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                keyword = etSearch.text.toString()
                for (i in fragments.indices) {
                    // The name is set before reload so each fragment reloads with the new keyword
                    // rather than the previous one.
                    fragments[i].name = keyword
                    fragments[i].reload()
                }
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                        window.decorView.windowToken, 0)
                // Returning true consumes the action; any other action or key falls through to
                // false and the editor's default handling.
                return@setOnEditorActionListener true
            }
            false
        }
        ClearButtonHelper.attach(etSearch, ivClear)
        ivBack.setOnClickListener(this)
        tvSearch.setOnClickListener(this)
    }

    override fun initData() {

        val areaCode = intent.getStringExtra("areaCode")
        // Without a "from" extra every level gets a page; with it, one page is built from the
        // intent's areaCode and an empty name.
        if (intent.getStringExtra("from") == null) {
            for (i in levelNames.indices) {
                val fragment = PowerListSeachFragment()
                val bundle = Bundle()
                bundle.putString("areaCode", areaCodes[i])
                // keyword holds the field's current value, which stays empty until a search is
                // made.
                bundle.putString("name", keyword)
                bundle.putString("areaCodeLevel1", areaCodeLevel1)
                fragment.setArguments(bundle)
                fragments.add(fragment)
            }
        } else {
            val fragment = PowerListSeachFragment()
            val bundle = Bundle()
            bundle.putString("areaCode", areaCode)
            bundle.putString("name", "")
            bundle.putString("areaCodeLevel1", "")
            fragment.setArguments(bundle)
            fragments.add(fragment)
            // Hiding the strip leaves a single page with no visible label, though getPageTitle
            // would still return levelNames[0] for it.
            tabs.setVisibility(View.GONE)
        }
        adapter = PowerListPagerAdapter(supportFragmentManager, fragments)
        // A limit of 3 is at least the page count, so every page is created up front and none is
        // torn down while swiping between them.
        pager.setOffscreenPageLimit(3)
        pager.setAdapter(adapter)
        tabs.setViewPager(pager)
        val dm = resources.displayMetrics
        setupTabs(dm)

    }

    private fun setupTabs(metrics: DisplayMetrics) {
        tabs.setShouldExpand(true)
        tabs.setDividerColor(Color.TRANSPARENT)
        // Converts dp to pixels by screen density and truncates; at density 2.0 the underline is 2
        // px and the indicator 4 px.
        tabs.setUnderlineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics).toInt())
        tabs.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, metrics).toInt())
        tabs.setTextSize(resources.getDimension(R.dimen.text_17).toInt())
        tabs.setIndicatorColor(Color.parseColor("#D22222"))
        tabs.setTextColor(Color.parseColor("#000000"))
        tabs.setBackgroundColor(Color.parseColor("#ffffff"))
        tabs.setSelectedTextColor(Color.parseColor("#D22222"))
        tabs.setTabBackground(0)
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.tvSearch -> {
                keyword = etSearch.text.toString()
                for (i in fragments.indices) {
                    fragments[i].name = keyword
                    fragments[i].reload()
                }
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                        window.decorView.windowToken, 0)
            }
            R.id.ivBack -> {
                // finish only schedules teardown, so the window token is still valid for hiding
                // the keyboard right after it.
                finish()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                        window.decorView.windowToken, 0)
            }
            else -> {
            }
        }
    }

    // The fragments constructor parameter is not stored; getItem and getCount read the enclosing
    // activity's fragments list through the inner-class reference.
    inner class PowerListPagerAdapter(fm: FragmentManager, fragments: ArrayList<PowerListSeachFragment>) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return levelNames[position]
        }

    }

    // Clears the cached hardware-menu-key flag via reflection so the overflow menu is always shown
    private fun disablePermanentMenuKey() {
        try {
            val config = ViewConfiguration.get(this)
            // A missing field or denied access throws here and lands in the catch below, leaving
            // the menu-key behaviour unchanged.
            with(ViewConfiguration::class.java.getDeclaredField("sHasPermanentMenuKey")) {
                isAccessible = true
                setBoolean(config, false)

            }
        }catch(e:Exception){
            e.printStackTrace()
        }
    }
}
