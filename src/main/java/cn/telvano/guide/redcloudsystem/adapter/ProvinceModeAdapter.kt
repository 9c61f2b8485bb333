/*
 * Lists provinces with the list mode each one uses, reusing the item_province row layout and its
 * two TextViews: the area name as key and a mode label as value. Rows are recycled through a
 * Holder stored in the view tag, so views are looked up only when a row is first inflated.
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
 * 省市权责清单模式适配器
 */

class ProvinceModeAdapter(private val context: Context, private val provinceList: ArrayList<StatisticsCentralInfo.ProviceInfo>) : BaseAdapter() {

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

        if (convertView == null) {
            // attachToRoot is false, so the list attaches the row, not the inflater.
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
        // Only itemModel 1 yields "权责两张单"; any other value, such as 0 or 2, falls through to
        // "权责一张单".
        holder.tvValue.text = if (provinceList[position].itemModel == 1) "权责两张单" else "权责一张单"

        return view
    }

    private class Holder {
        lateinit var tvKey: TextView
        lateinit var tvValue: TextView
    }
}
