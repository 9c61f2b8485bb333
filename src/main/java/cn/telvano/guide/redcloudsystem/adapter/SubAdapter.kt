/*
 * Lists lower-level areas from StatisticsLocalInfo with the same item_province layout and value
 * format as ProvinceAdapter: the area name, then sumNumSub / sumNum, so 5 and 8 read "5 / 8".
 * getView inflates a row and caches its two TextViews in a Holder tag only when no recycled row is
 * offered.
 */
package cn.telvano.guide.redcloudsystem.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.bean.StatisticsLocalInfo

import java.util.ArrayList

/**
 * 下级地区统计适配器
 */

class SubAdapter(private val context: Context, private val provinceList: ArrayList<StatisticsLocalInfo.LowerLvlInfo>) : BaseAdapter() {

    override fun getItem(position: Int): StatisticsLocalInfo.LowerLvlInfo {
        return provinceList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return provinceList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val view: View
        val holder: Holder

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_province, parent,false)
            holder = Holder()

            holder.tvKey = view.findViewById<View>(R.id.tvKey) as TextView
            holder.tvValue = view.findViewById<View>(R.id.tvValue) as TextView

            view.tag = holder
        } else {
            view = convertView
            // A recycled row already carries the Holder set when it was inflated, so its views are
            // found without another lookup.
            holder = convertView.tag as Holder
        }

        holder.tvKey.text = provinceList[position].areaName
        // Set on every call, since a reused row still shows the previous area's numbers.
        holder.tvValue.text = "${provinceList[position].sumNumSub} / ${provinceList[position].sumNum}"

        return view
    }

    private class Holder {
        lateinit var tvKey: TextView
        lateinit var tvValue: TextView
    }
}
