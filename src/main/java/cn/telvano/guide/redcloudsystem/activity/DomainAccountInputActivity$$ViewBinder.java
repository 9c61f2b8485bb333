/*
 * Binds the eight views of the domain account form to DomainAccountInputActivity's fields through
 * ButterKnife. bind looks each view up by resource id and casts it to the field type, and unbind
 * sets the same fields back to null.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class DomainAccountInputActivity$$ViewBinder<T extends DomainAccountInputActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup carries the field's description for reporting a missing view. Some field
   * names differ from their ids, for example personName is bound from person_domain_name and
   * cancel from img_cancel.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_domain_name, "field 'personName'");
    target.personName = finder.castView(view, R.id.person_domain_name, "field 'personName'");
    view = finder.findRequiredView(source, R.id.org_domain_name, "field 'orgName'");
    target.orgName = finder.castView(view, R.id.org_domain_name, "field 'orgName'");
    view = finder.findRequiredView(source, R.id.ivClearName, "field 'ivClearName'");
    target.ivClearName = finder.castView(view, R.id.ivClearName, "field 'ivClearName'");
    view = finder.findRequiredView(source, R.id.ivClearDomain, "field 'ivClearDomain'");
    target.ivClearDomain = finder.castView(view, R.id.ivClearDomain, "field 'ivClearDomain'");
    view = finder.findRequiredView(source, R.id.domain_suffix, "field 'domainSuffix'");
    target.domainSuffix = finder.castView(view, R.id.domain_suffix, "field 'domainSuffix'");
    view = finder.findRequiredView(source, R.id.domain_suffix_content, "field 'suffixContent'");
    target.suffixContent = finder.castView(view, R.id.domain_suffix_content, "field 'suffixContent'");
    view = finder.findRequiredView(source, R.id.img_cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.img_cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
  }

  /**
   * Drops the activity's references to every view that bind assigned. It pairs with an earlier
   * bind on the same target.
   */
  @Override public void unbind(T target) {
    target.personName = null;
    target.orgName = null;
    target.ivClearName = null;
    target.ivClearDomain = null;
    target.domainSuffix = null;
    target.suffixContent = null;
    target.cancel = null;
    target.submit = null;
  }
}
