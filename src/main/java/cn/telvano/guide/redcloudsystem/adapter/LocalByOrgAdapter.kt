/*
 * Lists OrgItem entries, one row each, showing orgName and an "orgNumSub / orgNum" text. It
 * inflates item_province, the same layout LocalByTypeAdapter uses, and reuses rows through a
 * Holder stored in the view tag. The list is held by reference, so the caller has to call
 * notifyDataSetChanged after changing it.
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

class LocalByOrgAdapter(private val context: Context, private val provinceList: ArrayList<StatisticsLocalInfo.OrgItem>) : BaseAdapter() {
    private class Holder {
        lateinit var tvKey: TextView
        lateinit var tvValue: TextView
    }

    override fun getItem(position: Int): StatisticsLocalInfo.OrgItem {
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
        holder.tvKey.setText(provinceList[position].orgName)
        // The two numbers are printed as they are, with no division: orgNumSub 3 and orgNum 10
        // give "3 / 10", and an orgNum of 0 shows as a literal 0.
        holder.tvValue.text = "${provinceList[position].orgNumSub} / ${provinceList[position].orgNum}"
        return view
    }

}
