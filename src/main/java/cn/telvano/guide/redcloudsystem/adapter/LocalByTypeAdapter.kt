/*
 * Lists ItemTypes entries, one row each, showing name and a "numSub / num" text. It inflates
 * item_province, the same layout LocalByOrgAdapter uses, and reuses rows through a Holder stored
 * in the view tag. The list is held by reference, so the caller has to call notifyDataSetChanged
 * after changing it.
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

class LocalByTypeAdapter(private val context: Context, private val provinceList: ArrayList<StatisticsLocalInfo.ItemTypes>) : BaseAdapter() {
    private class Holder {
        lateinit var tvKey: TextView
        lateinit var tvValue: TextView
    }

    override fun getItem(position: Int): StatisticsLocalInfo.ItemTypes {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_province, parent, false)
            holder = Holder()
            with(holder) {
                tvKey = view.findViewById(R.id.tvKey)
                tvValue = view.findViewById(R.id.tvValue)
            }
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as Holder
        }
        holder.tvKey.setText(provinceList[position].name)
        // The counts are interpolated, not divided: numSub 5 and num 8 give "5 / 8", so a num of 0
        // cannot fail and simply shows 0.
        holder.tvValue.text = "${provinceList[position].numSub} / ${provinceList[position].num}"
        return view
    }

}
