/*
 * Shows a toast from any Context, short by default unless another duration is given.
 */
package cn.telvano.guide.redcloudsystem.extensions

import android.content.Context
import android.widget.Toast

fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}
