/*
 * Puts a drawable resource at a TextView's right at its minimum size, clearing the other compound
 * drawables.
 */
package cn.telvano.guide.redcloudsystem.extensions

import android.widget.TextView

fun TextView.setDrawableRight(id: Int) {
    val drawable = this.context.resources.getDrawable(id)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    this.setCompoundDrawables(null, null, drawable, null)
}
