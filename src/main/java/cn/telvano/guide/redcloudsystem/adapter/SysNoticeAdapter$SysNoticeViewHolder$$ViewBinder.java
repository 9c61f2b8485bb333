/*
 * Fills the five view fields of a system-notice row holder, four text views and the read-state
 * image, by finding each view by id and casting it to the field's type; unbind nulls them again.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class SysNoticeAdapter$SysNoticeViewHolder$$ViewBinder<T extends SysNoticeAdapter.SysNoticeViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and any missing id makes findRequiredView throw, naming the field,
   * before the remaining fields are set.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_item_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_item_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.txt_item_time, "field 'mTxtTime'");
    target.mTxtTime = finder.castView(view, R.id.txt_item_time, "field 'mTxtTime'");
    view = finder.findRequiredView(source, R.id.txt_item_content, "field 'mTxtContent'");
    target.mTxtContent = finder.castView(view, R.id.txt_item_content, "field 'mTxtContent'");
    view = finder.findRequiredView(source, R.id.txt_item_addressor, "field 'mTxtAddressor'");
    target.mTxtAddressor = finder.castView(view, R.id.txt_item_addressor, "field 'mTxtAddressor'");
    view = finder.findRequiredView(source, R.id.img_msg, "field 'mImgMsg'");
    target.mImgMsg = finder.castView(view, R.id.img_msg, "field 'mImgMsg'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  public void unbind(T target) {
    target.mTxtTitle = null;
    target.mTxtTime = null;
    target.mTxtContent = null;
    target.mTxtAddressor = null;
    target.mImgMsg = null;
  }
}
