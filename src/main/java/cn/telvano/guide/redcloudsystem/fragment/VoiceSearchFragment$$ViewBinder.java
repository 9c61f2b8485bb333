/*
 * Attaches VoiceSearchFragment's eight view fields to its layout: bind finds each view by id in
 * the source and casts it to the field's type, and unbind clears every field to null.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class VoiceSearchFragment$$ViewBinder<T extends VoiceSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails binding, and the quoted
   * text names the field in that error; the order of the lookups carries no meaning.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.voiceLine, "field 'voiceLine'");
    target.voiceLine = finder.castView(view, R.id.voiceLine, "field 'voiceLine'");
    view = finder.findRequiredView(source, R.id.voice_content, "field 'voiceContent'");
    target.voiceContent = finder.castView(view, R.id.voice_content, "field 'voiceContent'");
    view = finder.findRequiredView(source, R.id.speech_time, "field 'speechTime'");
    target.speechTime = finder.castView(view, R.id.speech_time, "field 'speechTime'");
    view = finder.findRequiredView(source, R.id.voice_start_and_stop, "field 'startAndStopBtn'");
    target.startAndStopBtn = finder.castView(view, R.id.voice_start_and_stop, "field 'startAndStopBtn'");
    view = finder.findRequiredView(source, R.id.voice_content_delete, "field 'deleteVoice'");
    target.deleteVoice = finder.castView(view, R.id.voice_content_delete, "field 'deleteVoice'");
    view = finder.findRequiredView(source, R.id.voice_content_send, "field 'sendVoice'");
    target.sendVoice = finder.castView(view, R.id.voice_content_send, "field 'sendVoice'");
    view = finder.findRequiredView(source, R.id.voice_text, "field 'operatePrompt'");
    target.operatePrompt = finder.castView(view, R.id.voice_text, "field 'operatePrompt'");
    view = finder.findRequiredView(source, R.id.voice_search_cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.voice_search_cancel, "field 'cancel'");
  }

  /**
   * Leaves the fragment with no view references once its view is released; any later use of these
   * fields meets null.
   */
  @Override public void unbind(T target) {
    target.voiceLine = null;
    target.voiceContent = null;
    target.speechTime = null;
    target.startAndStopBtn = null;
    target.deleteVoice = null;
    target.sendVoice = null;
    target.operatePrompt = null;
    target.cancel = null;
  }
}
