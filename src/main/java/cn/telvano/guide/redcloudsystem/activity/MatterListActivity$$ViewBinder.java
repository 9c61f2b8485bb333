/*
 * Looks up each view that MatterListActivity marks with @Bind in the given source and stores it in
 * the matching field of the target, then clears those fields again on unbind. ButterKnife calls
 * bind with a Finder that knows how to search the source. Each field takes one findRequiredView
 * call and one castView call with the same id, and the quoted field text is what the error names
 * if that view is absent or of another type.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class MatterListActivity$$ViewBinder<T extends MatterListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup and only carries a value between one find and its
   * cast, so the order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Some ids are written as numbers and the rest through R.id names; in each pair the lookup and
    // the cast take the same id.
    view = finder.findRequiredView(source, 2131296837, "field 'ivBack'");
    target.ivBack = finder.castView(view, 2131296837, "field 'ivBack'");
    view = finder.findRequiredView(source, 2131296857, "field 'ivMore'");
    target.ivMore = finder.castView(view, 2131296857, "field 'ivMore'");
    view = finder.findRequiredView(source, 2131297780, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131297780, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lllsearch, "field 'lllsearch'");
    target.lllsearch = finder.castView(view, R.id.lllsearch, "field 'lllsearch'");
    view = finder.findRequiredView(source, R.id.rights_search, "field 'rightsSearch'");
    target.rightsSearch = finder.castView(view, R.id.rights_search, "field 'rightsSearch'");
    view = finder.findRequiredView(source, R.id.rights_img_voice, "field 'voice'");
    target.voice = finder.castView(view, R.id.rights_img_voice, "field 'voice'");
    view = finder.findRequiredView(source, R.id.smartTab_list, "field 'viewPagerTab'");
    target.viewPagerTab = finder.castView(view, R.id.smartTab_list, "field 'viewPagerTab'");
    view = finder.findRequiredView(source, R.id.three_def_info_list_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.three_def_info_list_viewpager, "field 'viewPager'");
  }

  /**
   * Sets every field that bind filled back to null, so the target stops holding its views after
   * the binding ends; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.lllsearch = null;
    target.rightsSearch = null;
    target.voice = null;
    target.viewPagerTab = null;
    target.viewPager = null;
  }
}
