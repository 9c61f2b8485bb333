/*
 * Builds one channel-type report for the cycle reporter, carrying the session's channel and user
 * ids, the given type and its creation time.
 */
package com.netease.nrtc.report.channel;

import com.netease.nrtc.engine.impl.SessionIds;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelTypeEvent extends AbsEvent {

    /**
     * Field initializers read SessionIds when the event is constructed, so later session changes
     * do not alter an event already built.
     */
    private String cid = String.valueOf(SessionIds.channelId);
    private String uid = String.valueOf(SessionIds.userId);
    private int type;
    private long time;

    public ChannelTypeEvent(int type) {
        this.type = type;
        this.time = System.currentTimeMillis();
    }

    @Override
    public void extraJson(JSONObject json) throws JSONException {
        json.put("uid", uid);
        json.put("cid", cid);
        json.put("type", type);
        json.put("time", time);
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

}
