/*
 * Shows area names in a grid whose selection is kept in each AreaItem's check flag. The flags live
 * on the items of the list handed in, so selectItem changes objects the caller also holds, then
 * asks for a redraw. getView paints a checked cell with a solid primary background and white text,
 * and every other cell with a gray outline and normal text color.
 */
package cn.telvano.guide.redcloudsystem.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.bean.AreaItem

import java.util.ArrayList

/**
 * 地区选择适配器
 */

class GridAreaAdapter(private val context: Context, private val areaList: ArrayList<AreaItem>) : BaseAdapter() {

    override fun getItem(position: Int): AreaItem {
        return areaList[position]
    }

    /**
     * Clears every flag before setting one, so exactly one item stays checked: selecting 2 in a
     * four-item list leaves 0, 1 and 3 unchecked. An out-of-range position throws after the flags
     * are already cleared.
     */
    fun selectItem(position: Int) {
        for (item in areaList) item.check = false
        areaList[position].check = true
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return areaList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view: View
        val holder: Holder

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_text, parent,false)
            holder = Holder()

            holder.tvItem = view.findViewById<View>(R.id.tvItem) as TextView

            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as Holder
        }

        // Both branches set the background and the color, since a recycled cell may still carry
        // the other state.
        if (areaList[position].check) {
            holder.tvItem.setBackgroundResource(R.drawable.item_bg_solid_primary)
            holder.tvItem.setTextColor(Color.WHITE)
        } else {
            holder.tvItem.setBackgroundResource(R.drawable.item_bg_stroke_gray)
            holder.tvItem.setTextColor(context.resources.getColor(R.color.normal_text_color))
        }

        holder.tvItem.text = areaList[position].name

        return view
    }

    private class Holder {
        lateinit var tvItem: TextView
    }
}
