/*
 * Shows each DelItem as a row of three TextItemView fields holding its content, terms and
 * traceObjects. getView inflates item_duty only when the list offers no recycled row. It then
 * caches the three views in a Holder stored as the row's tag, and later calls reuse that Holder
 * instead of looking the views up again. Item ids are simply positions.
 */
package cn.telvano.guide.redcloudsystem.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.bean.PoweDetailInfo
import cn.telvano.guide.redcloudsystem.widget.TextItemView

import java.util.ArrayList

/**
 * 事权信息适配器
 */

class DutyAdapter(private val context: Context?, private val delItemVos: ArrayList<PoweDetailInfo.DelItem>) : BaseAdapter() {

    override fun getItem(position: Int): PoweDetailInfo.DelItem {
        return delItemVos[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return delItemVos.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val view: View
        val holder: Holder

        if (convertView == null) {
            // attachToRoot is false: the parent supplies the layout params, and the list itself
            // attaches the returned row.
            view = LayoutInflater.from(context).inflate(R.layout.item_duty, parent,false)
            holder = Holder()

            holder.tvItemContent = view.findViewById<View>(R.id.tvItemContent) as TextItemView
            holder.tvItemRef = view.findViewById<View>(R.id.tvItemRef) as TextItemView
            holder.tvItemObj = view.findViewById<View>(R.id.tvItemObj) as TextItemView

            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as Holder
        }

        // All three fields are set on every call, because a recycled row still shows the previous
        // item's text.
        holder.tvItemContent.setContent(delItemVos[position].content)
        holder.tvItemRef.setContent(delItemVos[position].terms)
        holder.tvItemObj.setContent(delItemVos[position].traceObjects)

        return view
    }

    private class Holder {
        lateinit var tvItemContent: TextItemView
        lateinit var tvItemRef: TextItemView
        lateinit var tvItemObj: TextItemView
    }
}
