/*
 * Lists per-province statistics as item_province rows, each pairing the area name with the text
 * sumNumSub / sumNum; for sumNumSub 12 and sumNum 30 the value reads "12 / 30". Rows are recycled
 * through a Holder cached in the view tag, so getView inflates only when the list supplies no old
 * row.
 */
package cn.telvano.guide.redcloudsystem.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.bean.StatisticsCentralInfo

import java.util.ArrayList

/**
 * 省市统计适配器
 */

class ProvinceAdapter(private val context: Context, private val provinceList: ArrayList<StatisticsCentralInfo.ProviceInfo>) : BaseAdapter() {

    override fun getItem(position: Int): StatisticsCentralInfo.ProviceInfo {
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

        // First use of a row: inflate it and cache the two TextViews. Later calls read them back
        // from the tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_province, parent,false)
            holder = Holder()

            holder.tvKey = view.findViewById<View>(R.id.tvKey) as TextView
            holder.tvValue = view.findViewById<View>(R.id.tvValue) as TextView

            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as Holder
        }

        holder.tvKey.text = provinceList[position].areaName
        // Both numbers are formatted on every call, overwriting whatever a recycled row showed
        // before.
        holder.tvValue.text = "${provinceList[position].sumNumSub} / ${provinceList[position].sumNum}"

        return view
    }

    private class Holder {
        lateinit var tvKey: TextView
        lateinit var tvValue: TextView
    }
}
