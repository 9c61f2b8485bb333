/*
 * Feeds a ViewPager a fixed list of CPLawFragment pages and titles each tab from the channel at
 * the same index, so channels needs at least as many entries as fragments. Construction first
 * strips every supplied fragment from the FragmentManager. After that, the pager pulls pages
 * through getItem and instantiateItem.
 */
package cn.telvano.guide.redcloudsystem.adapter

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.ViewGroup

import cn.telvano.guide.redcloudsystem.base.BaseFragment
import cn.telvano.guide.redcloudsystem.bean.CPLawTypeResponse
import cn.telvano.guide.redcloudsystem.fragment.CPLawFragment

import java.util.ArrayList
import java.util.HashMap

/**
 * 法律法规适配器
 */
class CPLawPagerAdapter(fm: FragmentManager, private val fragments: ArrayList<CPLawFragment>, private val channels: List<CPLawTypeResponse.CPLawType>) : FragmentStatePagerAdapter(fm) {

    private val fragmentManager: FragmentManager = fm
    /**
     * Filled by instantiateItem; re-instantiating a position overwrites that position's entry.
     */
    private var fragmentMap: MutableMap<Int, CPLawFragment> = HashMap()

    init {
        val ft = fragmentManager.beginTransaction()
        for (frag in fragments) {
            ft.remove(frag)
        }
        ft.commit()
        // Runs the removals now, so they have finished before the pager adds these fragment
        // instances again; a fragment still added to the manager cannot be added a second time.
        fragmentManager.executePendingTransactions()
    }

    override fun getItem(position: Int): BaseFragment? {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (channels[position].clsName2 == null) "" else channels[position].clsName2
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as CPLawFragment
        fragmentMap.put(position, fragment)
        return fragment
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE: pages are always recreated
        return -2
    }
}
