/*
 * Shows the delegated items handed over by the hosting activity as a list through DutyAdapter, or
 * the EmptyLayout no-data state when the list is empty. The fragment loads nothing itself, and its
 * lifecycle overrides only defer to BaseFragment. showDelItems needs the view to exist, because it
 * reads the synthetic listView and emptyLayout.
 */
package cn.telvano.guide.redcloudsystem.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.adapter.DutyAdapter
import cn.telvano.guide.redcloudsystem.base.BaseFragment
import cn.telvano.guide.redcloudsystem.bean.PoweDetailInfo
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout
import kotlinx.android.synthetic.main.fragment_power_duty_item.*

class PowerDutyItemFragment : BaseFragment() {
    fun showDelItems(delItemVos: ArrayList<PoweDetailInfo.DelItem>) {
        if (delItemVos.size == 0) {
            // The null check skips the no-data state if the view has not been created yet.
            if (emptyLayout != null) {
                emptyLayout.setErrorType(EmptyLayout.NODATA) //无数据
            }
        } else {
            // Each call installs a new DutyAdapter over the given list, replacing any earlier
            // adapter.
            listView.adapter = DutyAdapter(context, delItemVos)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return mInflater.inflate(R.layout.fragment_power_duty_item, container, false)
    }

    override fun initData() {
        super.initData()
    }

    override fun initView(view: View) {
        super.initView(view)
    }
}
