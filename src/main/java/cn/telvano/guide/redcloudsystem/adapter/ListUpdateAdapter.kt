/*
 * Shows one row per ProviceInfo with its area name, last update time and import type. getView
 * reuses recycled rows through a Holder in the view tag, then turns the raw fields into display
 * text. A lastUpdateTime of 0 shows a dash placeholder, and any other value is wrapped in a Date
 * as epoch milliseconds and formatted by StringUtils2.formatDate. impType is mapped to one of
 * three fixed labels.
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
import cn.telvano.guide.redcloudsystem.util.StringUtils2

import java.util.Date

class ListUpdateAdapter(private val context: Context, private val provinceList: ArrayList<StatisticsCentralInfo.ProviceInfo>) : BaseAdapter() {
    /**
     * Holds the three row TextViews so a recycled row binds without new lookups.
     */
    private class Holder {
        lateinit var tvKey: TextView
        lateinit var tvValue: TextView
        lateinit var tvImpType: TextView
    }

    override fun getItem(position: Int): StatisticsCentralInfo.ProviceInfo {
        return provinceList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return provinceList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: Holder
        val view: View
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_update, parent, false)
            holder = Holder()
            with(holder) {
                tvKey = view.findViewById(R.id.tvKey)
                tvValue = view.findViewById(R.id.tvValue)
                tvImpType = view.findViewById(R.id.tvImpType)
            }
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as Holder
        }
        holder.tvKey.setText(provinceList[position].areaName)
        // 0L stands for no update; without this check, Date(0) would be formatted as the epoch
        // start.
        if(provinceList[position].lastUpdateTime == 0L){
            holder.tvValue.text = "更新：--"
        }else {
            holder.tvValue.text = "更新：${StringUtils2.formatDate(Date(provinceList[position].lastUpdateTime))}"
        }
        // 1 and 2 have their own labels and any other value falls to the last label, so impType 0
        // or 3 shows the same text as an interface-sourced entry.
        if(provinceList[position].impType == 1){
            holder.tvImpType.text = "录入"
        }else if(provinceList[position].impType == 2){
            holder.tvImpType.text = "EXCEL导入"
        }else{
            holder.tvImpType.text = "接口对接"
        }
        return view
    }

}
