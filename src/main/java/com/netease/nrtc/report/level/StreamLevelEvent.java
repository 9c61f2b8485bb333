/*
 * Builds a cycle-reported event with the session ids, a creation time and a stream_level object
 * that maps stream types to 1 or 0.
 */
package com.netease.nrtc.report.level;

import com.netease.nrtc.engine.impl.SessionIds;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> 上报主流或者辅流是否开启大小流的情况
 */
public class StreamLevelEvent extends AbsEvent {
    /**
     * Static, so it is shared by every instance: each extraJson adds or overwrites its own key,
     * and a report carries every stream type written so far, e.g. events (true, 0) then (false, 1)
     * give {"0":1,"1":0} on the second report.
     */
    private static JSONObject levelMap = new JSONObject();

    private String cid = String.valueOf(SessionIds.channelId);
    private String uid;
    private long time;
    private int streamType;
    private boolean enabled;

    public StreamLevelEvent(boolean enabled, int streamType) {
        this.enabled = enabled;
        this.streamType = streamType;
        this.uid = String.valueOf(SessionIds.userId);
        this.time = System.currentTimeMillis();
    }

    @Override
    public void extraJson(JSONObject json) throws JSONException {
        json.put("uid", uid);
        json.put("cid", cid);
        // The key is the stream type as a decimal string, and the order follows extraJson calls,
        // not construction.
        levelMap.put(streamType + "", enabled ? 1 : 0);
        json.put("stream_level", levelMap);
        json.put("time", time);
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }
}
