/*
 * Records speech with the iFlytek recognizer, shows the recognized text and hands it on as a
 * search query. The start button clears old text and partial results and begins a session;
 * recognizerListener drives the button image, timer and volume line, and feeds each result piece
 * into handleResult, which keys pieces by their "sn" value and writes the joined text once the
 * last piece arrives. Send either returns the text to the calling activity or opens the search
 * page, then closes the activity; delete clears it and cancel closes without it. The recognizer is
 * created with the view and released in onDestroy.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.util.LogUtil;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.util.SpeechResultParser;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;
import cn.telvano.guide.redcloudsystem.widget.VoiceLineView;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceSearchFragment extends BaseFragment {

    /**
     * Prefix for the session-id log line in onEvent.
     */
    private static String TAG = VoiceSearchFragment.class.getSimpleName();
    private View rootView;

    @Bind(R.id.voiceLine) VoiceLineView voiceLine;
    @Bind(R.id.voice_content) EditText voiceContent;
    @Bind(R.id.speech_time) Chronometer speechTime;
    @Bind(R.id.voice_start_and_stop) ImageView startAndStopBtn;
    @Bind(R.id.voice_content_delete) ImageView deleteVoice;
    @Bind(R.id.voice_content_send) ImageView sendVoice;
    @Bind(R.id.voice_text) TextView operatePrompt;
    @Bind(R.id.voice_search_cancel) ImageView cancel;

    //语音听写
    private SpeechRecognizer recognizer;
    /**
     * Opened on the preferences file named after the package; it supplies the recognizer settings
     * read in setRecognizerParams.
     */
    private SharedPreferences preferences;

    // 用HashMap存储听写结果
    private HashMap<String, String> resultMap = new LinkedHashMap<String, String>();
    //引擎类型
    private String engineType = "cloud";
    /**
     * Set by startListening when the session starts; cleared by onError, clearVoiceContent and
     * sendResult, which use it to decide whether a session must be ended.
     */
    private boolean listening = false;
    /**
     * Taken from the "from" argument, 0 when absent; the value 3 makes send return the text
     * through setResult instead of opening the search page.
     */
    private int from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the speech SDK with the app id from resources before any recognizer is created
        // in onCreateView.
        SpeechUtility.createUtility(getActivity(), "appid=" + getString(R.string.app_id));
        Bundle args = getArguments();
        if(args != null){
            from = args.getInt("from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated afresh on every call, so the recognizer in initRecognizer is created again each
        // time as well.
        rootView = mInflater.inflate(R.layout.fragment_speech_voice, container,false);
        ButterKnife.bind(this, rootView);
        initRecognizer();
        return rootView;
    }

    /**
     * 删除语音
     */
    private void clearVoiceContent() {
        // Setting the base before stopping leaves the timer showing zero.
        speechTime.setBase(SystemClock.elapsedRealtime());
        speechTime.stop();
        if(listening){
            listening = false;
            startAndStopBtn.setImageResource(R.mipmap.icon_record_play);
            // The running session is cancelled since its audio is being discarded along with the
            // text.
            recognizer.cancel();
        }

        // Only the toast depends on whether there was text; the timer and any session are reset
        // either way.
        if(TextUtils.isEmpty(voiceContent.getText().toString())){
            ToastUtil.showText("您没有说话,没有语音内容可删除!");
        }else{
            voiceContent.setText("");
            ToastUtil.showText("语音内容已清除");
        }
    }

    /**
     * 语音识别
     */
    private void initRecognizer() {
        recognizer = SpeechRecognizer.createRecognizer(getActivity(), null);
        preferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        recognizer.setParameter("domain", "iat");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin ");

        //设置参数
        setRecognizerParams();

        // Clicks from these four views all go to onClick below.
        startAndStopBtn.setOnClickListener(this);
        sendVoice.setOnClickListener(this);
        deleteVoice.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }


    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // The reported volume is multiplied by 6 before being passed to the line view.
            voiceLine.setVolume(volume*6);
        }

        @Override
        public void onBeginOfSpeech() {
            startAndStopBtn.setImageResource(R.mipmap.icon_voice_pressed);
            // The base is set right after starting so the timer counts from the start of speech.
            speechTime.start();
            speechTime.setBase(SystemClock.elapsedRealtime());
        }

        @Override
        public void onEndOfSpeech() {
            // Stops recording once speech ends and restores the button image and timer.
            recognizer.stopListening();
            startAndStopBtn.setImageResource(R.mipmap.icon_voice_normal);
            speechTime.stop();
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            handleResult(results, isLast);
        }

        @Override
        public void onError(SpeechError error) {
            // Clears listening so delete and send skip ending the session, and shows the SDK's own
            // error text.
            listening = false;
            startAndStopBtn.setImageResource(R.mipmap.icon_voice_normal);
            speechTime.stop();
            ToastUtil.showText(error.getPlainDescription(true));
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 输出会话id
            if (20001 == eventType) {
                String sid = obj.getString("session_id");
                LogUtil.logPair(TAG + "***************", "session id =" + sid);
            }
        }
    };

    /**
     * 处理语音识别结果
     */
    private void handleResult(RecognizerResult results, boolean isLast) {
        // The piece's text comes from SpeechResultParser; the same raw JSON is parsed a second
        // time only to read its "sn" field.
        String result = SpeechResultParser.parseResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            // On a parse failure sn stays null and the piece is stored under the null key, which a
            // HashMap accepts.
            e.printStackTrace();
        }
        // resultMap is a LinkedHashMap, so pieces keep arrival order, and a repeated sn replaces
        // its earlier text without moving it.
        resultMap.put(sn, result);
        // Only the last piece updates the box, joining every stored piece in order. Example: sn
        // "1" -> "hello " and sn "2" -> "world" give "hello world".
        if (isLast) {
            StringBuffer resultBuffer = new StringBuffer();
            for (String key : resultMap.keySet()) {
                resultBuffer.append(resultMap.get(key));
            }
            voiceContent.setText(resultBuffer.toString());
        }
    }
    /**
     * 发送语音
     */
    private void sendResult() {
        // Timer is reset the same way as in clearVoiceContent.
        speechTime.setBase(SystemClock.elapsedRealtime());
        speechTime.stop();
        if(listening){
            listening = false;
            startAndStopBtn.setImageResource(R.mipmap.icon_voice_pressed);
            // The text sent below is whatever the box holds right after this call.
            recognizer.stopListening();
        }

        // Trimmed, so text of only spaces counts as empty and nothing is sent.
        String speechResult = voiceContent.getText().toString().trim();
        if (TextUtils.isEmpty(speechResult)){
            ToastUtil.showText("语音内容为空!");
        }else{
            // With from 3 the caller gets the text under the
            // "telvano.redcloudsystem.action.VOICESEARCH" extra with result code 1; otherwise the
            // search detail page opens with the text, the from value and isOnMain set to true.
            if(from == 3){
                Intent intent = new Intent();
                intent.putExtra("telvano.redcloudsystem.action.VOICESEARCH",speechResult);
                getActivity().setResult(1,intent);
            }else{
                Bundle bundle = new Bundle();
                bundle.putString("telvano.redcloudsystem.action.VOICESEARCH", speechResult);
                bundle.putInt("from",from);
                bundle.putBoolean("isOnMain", true);
                PageNavigator.openDetailPage(getActivity(), DetailPage.SEARCH, bundle);
            }
            // The activity closes only after a non-empty send; an empty box leaves it open.
            getActivity().finish();
        }
    }

    /**
     * 设置recognizer参数
     */
    private void setRecognizerParams() {
        // 清空参数
        recognizer.setParameter("params", null);
        // 设置听写引擎
        recognizer.setParameter("engine_type", engineType);
        // 设置返回结果格式
        recognizer.setParameter("result_type", "json");

        // The stored language choice sets two values: "en_us" selects English and sets no accent,
        // while any other value selects Chinese and is passed on as the accent, "mandarin" when
        // nothing is stored.
        String language = preferences.getString("iat_language_preference",
                "mandarin");
        if (language.equals("en_us")) {
            // 设置语言
            recognizer.setParameter("language", "en_us");
        } else {
            // 设置语言
            recognizer.setParameter("language", "zh_cn");
            // 设置语言区域
            recognizer.setParameter("accent", language);
        }
        // 设置语音前端点
        recognizer.setParameter("vad_bos", preferences.getString(
                "iat_vadbos_preference", "3000"));

        // 设置语音后端点
        recognizer.setParameter("vad_eos",
                preferences.getString("iat_vadeos_preference", "800"));

        // 设置标点符号
        recognizer.setParameter("asr_ptt",
                preferences.getString("iat_punc_preference", "0"));

        // 设置音频格式
        recognizer.setParameter("audio_format","wav");
    }

    /**
     * 开始听写
     */
    private void startListening(){

        // "%s" shows only the elapsed time.
        speechTime.setFormat("%s");

        // A non-zero return means the session did not start; listening then stays false and only a
        // log line records the code.
        int ret = recognizer.startListening(recognizerListener);
        if (ret != 0) {
            LogUtil.logInfo("听写失败,错误码：" + ret);
        } else {
            listening = true;
            LogUtil.logInfo(getString(R.string.talk_start));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.voice_start_and_stop :
                // A new session starts from an empty box and an empty map, so handleResult joins
                // only this session's pieces.
                voiceContent.setText("");
                resultMap.clear();
                startListening();
                break ;
            case R.id.voice_content_delete :
                clearVoiceContent();
                break ;
            case R.id.voice_content_send:
                sendResult();
                break ;
            case R.id.voice_search_cancel:
                // Cancel closes the activity without setting a result.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends any running session before the recognizer's resources are released.
        recognizer.cancel();
        recognizer.destroy();
    }
}
