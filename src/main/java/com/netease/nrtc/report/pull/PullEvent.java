/*
 * Builds a cycle-reported pull event with the session user id, the given channel and remote ids as
 * passed, a type and the creation time.
 */
package com.netease.nrtc.report.pull;

import com.netease.nrtc.engine.impl.SessionIds;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class PullEvent extends AbsEvent {

    private String cid;
    /**
     * Read from SessionIds at construction, so the event keeps the user id current at that moment.
     */
    private String uid = String.valueOf(SessionIds.userId);
    private int type;
    private long time;
    private String pullUid;

    public PullEvent(String cid, String pullUid, int type) {
        this.cid = cid;
        this.pullUid = pullUid;
        this.type = type;
        this.time = System.currentTimeMillis();
    }

    @Override
    public void extraJson(JSONObject json) throws JSONException {
        json.put("uid", uid);
        json.put("cid", cid);
        json.put("pull_uid", pullUid);
        json.put("type", type);
        json.put("time", time);
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }
}
