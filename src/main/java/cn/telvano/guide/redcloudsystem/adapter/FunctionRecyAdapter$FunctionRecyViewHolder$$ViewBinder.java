/*
 * Connects FunctionRecyViewHolder's mTxt field to the txt_fun_recy view inside the holder's item
 * view, failing when that view is absent, and nulls the field again in unbind.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class FunctionRecyAdapter$FunctionRecyViewHolder$$ViewBinder<T extends FunctionRecyAdapter.FunctionRecyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_fun_recy, "field 'mTxt'");
    target.mTxt = finder.castView(view, R.id.txt_fun_recy, "field 'mTxt'");
  }

  @Override public void unbind(T target) {
    target.mTxt = null;
  }
}
