/*
 * Shows a two-tab detail screen for an item whose id and typeName arrive as intent extras, using a
 * ViewPager fed by TabAdapter and a tab strip styled in setupTabs. The base-info fragment receives
 * id and typeName as arguments. The duty-item fragment is filled through showDutyItems, which also
 * decides whether the second tab can be reached at all.
 */
package cn.telvano.guide.redcloudsystem.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.base.BaseActivity
import cn.telvano.guide.redcloudsystem.bean.PoweDetailInfo
import cn.telvano.guide.redcloudsystem.fragment.PowerBaseInfoFragment
import cn.telvano.guide.redcloudsystem.fragment.PowerDutyItemFragment

import kotlinx.android.synthetic.main.activity_powerlist_detail.*

/**
 * 权责清单详情
 */

class PowerListDetailActivity : BaseActivity() {
    var tabTitles = arrayOf("基本信息", "责任事项")
        private set;
    var infoId: String? = ""
        private set;
    var typeName: String = ""
        private set;
    // Both fragments are created once with the activity, and TabAdapter returns these same
    // instances whenever it asks for a page.
    val baseInfoFragment = PowerBaseInfoFragment()
    val dutyItemFragment = PowerDutyItemFragment()
    override fun initView() {
        tvTitle.setText("权责清单")
        ivBack.setVisibility(View.VISIBLE)
        infoId = intent.getStringExtra("id")
        typeName = intent.getStringExtra("typeName")
        ivBack.setOnClickListener(this)

        val dm = resources.displayMetrics;
        pager.adapter = TabAdapter(supportFragmentManager);
        tabs.setViewPager(pager)
        setupTabs(dm);
    }

    private fun setupTabs(dm: DisplayMetrics) {
        tabs.setShouldExpand(true)
        tabs.setDividerColor(0)
        // Heights are given in dp and converted to pixels with the screen density; for example,
        // 2dp at density 3.0 becomes 6 px.
        tabs.setUnderlineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, dm).toInt())
        tabs.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, dm).toInt())
        tabs.setTextSize(getResources().getDimension(R.dimen.text_17).toInt())
        tabs.setIndicatorColor(Color.parseColor("#D22222"))
        tabs.setTextColor(Color.parseColor("#000000"))
        tabs.setBackgroundColor(Color.parseColor("#ffffff"))
        tabs.setSelectedTextColor(Color.parseColor("#D22222"))
        tabs.setTabBackground(0)
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.ivBack -> finish()
        }
    }

    fun showDutyItems(delItemVos: ArrayList<PoweDetailInfo.DelItem>) {
        // A non-empty list goes to the duty fragment and paging is enabled. An empty list turns
        // off swiping and hides the tab strip, so only the first page is reachable.
        if (delItemVos.size > 0) {
            dutyItemFragment.showDelItems(delItemVos)
            pager.setScrollable(true)
            tabs.visibility = View.VISIBLE
        } else {
            pager.setScrollable(false)
            tabs.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_powerlist_detail
    }

    override fun initData() {

    }

    inner class TabAdapter(supportFragmentManager: FragmentManager) : FragmentPagerAdapter(supportFragmentManager) {
        override fun getCount(): Int {
            // The page count follows tabTitles, so positions are 0 and 1, and getItem returns null
            // for any other position.
            return tabTitles.size;
        }

        override fun getItem(position: Int): Fragment? {
            when (position) {
                0 -> {
                    val bundle: Bundle = Bundle()
                    // Arguments are rebuilt from the intent extras each time page 0 is requested.
                    bundle.putString("id", infoId)
                    bundle.putString("typeName", typeName)
                    baseInfoFragment.setArguments(bundle)
                    return baseInfoFragment
                }
                1 -> {
                    return dutyItemFragment
                }
                else -> return null
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles.get(position)
        }

    }
}
