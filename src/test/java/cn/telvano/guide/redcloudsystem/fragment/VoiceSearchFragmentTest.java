/*
 * Feeds recognizer results to the voice search page by hand and checks where the spoken phrase
 * goes. When the page is started from a matter list, sending the phrase closes it and opens the
 * search with the phrase typed in. When it is started with from set to 3, it returns the phrase as
 * a result and starts nothing. The recognizer is reached through SpeechRecognizer.getRecognizer,
 * and its deliverResult supplies the text, so no audio is involved.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.DetailActivity;
import cn.telvano.guide.redcloudsystem.activity.MatterListActivity;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;

import com.iflytek.cloud.SpeechRecognizer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VoiceSearchFragmentTest extends PhoneTest {

    /**
     * Builds one recognizer result in JSON, where sn and ls take the given number and flag and the
     * word sits in ws[0].cw[0].w. For example, piece(2, "经营", true) gives
     * {"sn":2,"ls":true,"ws":[{"cw":[{"w":"经营"}]}]}.
     */
    static String piece(int sn, String word, boolean last) {
        return "{\"sn\":" + sn + ",\"ls\":" + last + ",\"ws\":[{\"cw\":[{\"w\":\"" + word + "\"}]}]}";
    }

    static Activity voicePage(int from) {
        Bundle args = new Bundle();
        args.putInt("from", from);
        return Phone.launch(DetailActivity.class, new Intent(Phone.app(), DetailActivity.class)
                .putExtra("BUNDLE_KEY_PAGE", DetailPage.VOICE_SEARCH.getValue()).putExtra("BUNDLE_KEY_ARGS", args));
    }

    @Test
    public void aSpokenPhraseOpensTheSearchWithIt() {
        Bundle b = new Bundle();
        b.putString("orgId", "o201");
        b.putStringArrayList("rightTags", new ArrayList<>(Arrays.asList("行政许可")));
        MatterListActivity list = Phone.launch(MatterListActivity.class,
                new Intent(Phone.app(), MatterListActivity.class).putExtra("rightTagBundle", b));
        list.findViewById(R.id.rights_img_voice).performClick();
        Activity voice = Phone.follow(2000);

        voice.findViewById(R.id.voice_start_and_stop).performClick();
        // Two pieces, the second marked last, are joined into one phrase in the text box.
        SpeechRecognizer.getRecognizer().deliverResult(piece(1, "食品", false), false);
        SpeechRecognizer.getRecognizer().deliverResult(piece(2, "经营", true), true);
        assertEquals("食品经营", ((EditText) voice.findViewById(R.id.voice_content)).getText().toString());
        // Sending finishes the voice page and starts the search page.
        voice.findViewById(R.id.voice_content_send).performClick();
        assertTrue(voice.isFinishing());

        Activity search = Phone.follow(2000);
        assertEquals("食品经营", ((EditText) search.findViewById(R.id.msv_input)).getText().toString());
        RecyclerView powers = SearchFragmentTest.results(search, RightsSearchFragment.class);
        // Reuses the search helpers: the typed phrase alone is enough to find 1 power.
        SearchFragmentTest.waitForRows(powers, 1);
        assertTrue(Phone.texts(search).contains("食品经营许可"));
    }

    @Test
    public void askedForAResultThePhraseGoesBack() {
        // With from set to 3, the page answers its caller instead of opening the search.
        Activity voice = voicePage(3);
        voice.findViewById(R.id.voice_start_and_stop).performClick();
        SpeechRecognizer.getRecognizer().deliverResult(piece(1, "行政处罚法", true), true);
        voice.findViewById(R.id.voice_content_send).performClick();

        assertTrue(voice.isFinishing());
        // The page returns result code 1, with the phrase under the extra key
        // telvano.redcloudsystem.action.VOICESEARCH.
        assertEquals(1, shadowOf(voice).getResultCode());
        assertEquals("行政处罚法", shadowOf(voice).getResultIntent().getStringExtra("telvano.redcloudsystem.action.VOICESEARCH"));
        assertEquals(null, Phone.nextStarted());
    }

    @Test
    public void deletingWhileListeningEndsTheRecording() {
        Activity voice = voicePage(0);
        voice.findViewById(R.id.voice_start_and_stop).performClick();
        // The start button sets the recognizer listening.
        assertTrue(SpeechRecognizer.getRecognizer().isListening());
        // Tapping delete while the recognizer is listening stops it.
        voice.findViewById(R.id.voice_content_delete).performClick();
        assertFalse(SpeechRecognizer.getRecognizer().isListening());
    }
}
