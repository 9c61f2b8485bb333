/*
 * Lists organization names, one TextView per row, reused through a Holder kept in the row's tag.
 * With an empty keyWord, the default, each name is shown as plain text. Otherwise the name and
 * keyword go to StringUtils2.highlightKeyword, and the returned string is parsed by Html.fromHtml,
 * so the row shows styled text rather than raw markup.
 */
package cn.telvano.guide.redcloudsystem.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import cn.telvano.guide.redcloudsystem.R
import cn.telvano.guide.redcloudsystem.bean.OrgListResponse
import cn.telvano.guide.redcloudsystem.util.StringUtils2

import java.util.ArrayList

/**
 * 机构
 */

class OrgAdapter(private val context: Context, private val orgList: ArrayList<OrgListResponse.OrgItem>, private val keyWord: String= "") : BaseAdapter() {

    override fun getItem(position: Int): OrgListResponse.OrgItem {
        return orgList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return orgList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val view: View
        val holder: Holder

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_org, parent,false)
            holder = Holder()
            holder.tvName = view.findViewById<View>(R.id.tvName) as TextView
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as Holder
        }

        // keyWord is non-null, so this checks only for the empty string the constructor defaults
        // to. Any non-empty keyword takes the HTML path, even one that does not appear in the
        // name.
        if (TextUtils.isEmpty(keyWord)) {
            holder.tvName.text = orgList[position].orgName
        } else {
            // highlight the search keyword inside the organization name
            holder.tvName.text = Html.fromHtml(StringUtils2.highlightKeyword(orgList[position].orgName, keyWord))
        }

        return view
    }

    private class Holder {
        lateinit var tvName: TextView
    }
}
