/*
 * Binds the back icon, title text, confirm button and list of the account selection screen to the
 * activity's fields. It throws through the finder if a view id is missing from the layout. unbind
 * sets the same four fields back to null; both methods must list the same fields so none keeps a
 * stale view.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class RetrieveAcountActivity$$ViewBinder<T extends RetrieveAcountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    target.btnOK = (Button) finder.castView(view, R.id.btnOK, "field 'btnOK'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.btnOK = null;
    target.lv = null;
  }
}
