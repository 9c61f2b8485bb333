/*
 * Builds a cycle-reported event for a pull of a remote user's stream, including the time elapsed
 * since PullTimeTracker recorded the pull's start.
 */
package com.netease.nrtc.report.pull;

import com.netease.nrtc.engine.impl.SessionIds;
import com.netease.nrtc.report.PullTimeTracker;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class PullDurationEvent extends AbsEvent {

    private String cid;
    private String uid = String.valueOf(SessionIds.userId);
    private int type;
    private long time;
    private String pullUid;
    /**
     * Stays -1 when no start time was recorded, i.e. when the tracker returns 0 or less.
     */
    private long duration = -1L;

    public PullDurationEvent(long cid, long pullUid, int type) {
        // Ids are stored as strings while the tracker lookup below still uses the numeric pullUid.
        this.cid = String.valueOf(cid);
        this.pullUid = String.valueOf(pullUid);
        this.type = type;
        this.time = System.currentTimeMillis();

        // A start recorded 1000 ms earlier gives a duration of about 1000; time and duration come
        // from separate clock reads.
        long start = PullTimeTracker.getInstance().getPullStartTime(pullUid);
        if (start > 0) {
            duration = System.currentTimeMillis() - start;
        }
    }

    @Override
    public void extraJson(JSONObject json) throws JSONException {
        json.put("uid", uid);
        json.put("cid", cid);
        json.put("pull_uid", pullUid);
        json.put("type", type);
        json.put("time", time);
        json.put("duration", duration);
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }
}
