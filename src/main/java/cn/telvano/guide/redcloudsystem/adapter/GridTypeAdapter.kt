/*
 * Shows TypeInfo items as text cells and highlights the ones whose check flag is true. select
 * clears the flag on every item, sets it on one position and calls notifyDataSetChanged, so the
 * host view rebinds each cell. getView then paints the checked cell with a solid primary
 * background and white text, and every other cell with a gray stroke. Rows are recycled through a
 * Holder kept in each view's tag.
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
import cn.telvano.guide.redcloudsystem.bean.TypeInfo

class GridTypeAdapter(private val context: Context, private val typeList: ArrayList<TypeInfo>) :
        BaseAdapter() {
    /**
     * Caches the TextView lookup so a recycled cell skips findViewById; it is stored in the cell's
     * tag.
     */
    private class Holder {
        lateinit var tvItem: TextView
    }

    override fun getItem(position: Int): TypeInfo {
        return typeList[position]
    }

    /**
     * Writes to the list passed into the constructor, so the caller's list sees the new flags; a
     * position out of range throws only after all flags are already cleared.
     */
    fun select(position: Int) {
        for (info in typeList) {
            info.check = false
        }
        typeList[position].check = true
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return typeList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: Holder
        val view: View
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false)
            holder = Holder()
            with(holder) {
                tvItem = view.findViewById(R.id.tvItem)
            }
            view.tag = holder
        } else {
            view = convertView
            // The cast holds because every view this adapter inflates is tagged with a Holder
            // before it is returned.
            holder = convertView.tag as Holder
        }
        // Comparing with true sends false, or null if the field allows it, to the unselected
        // style; both branches set background and colour so a recycled cell never keeps the other
        // style.
        if (typeList[position].check == true) {
            holder.tvItem.setBackgroundResource(R.drawable.item_bg_solid_primary)
            holder.tvItem.setTextColor(Color.WHITE)
        } else {
            holder.tvItem.setBackgroundResource(R.drawable.item_bg_stroke_gray)
            holder.tvItem.setTextColor(context.resources.getColor(R.color.normal_text_color))
        }
        holder.tvItem.setText(typeList[position].itemName)
        return view
    }

}
