/*
 * Gathers one outgoing stats sample and any number of incoming ones for a channel and user, and
 * writes them out when the cycle reporter serializes the event. Incoming samples must be added
 * through addRxStats before extraJson runs to be included.
 */
package com.netease.nrtc.report.stats;

import com.netease.nrtc.stats.RTCStats;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RtcStatsEvent extends AbsEvent {
    private List<RTCStats> stats;
    private RTCStats txStats;
    private long channelId;
    private long userId;

    public RtcStatsEvent(long channelId, long userId, RTCStats txStats) {
        stats = new ArrayList<>();
        this.channelId = channelId;
        this.userId = userId;
        this.txStats = txStats;
    }

    /**
     * Null is accepted here and skipped when serialized.
     */
    public void addRxStats(RTCStats stats) {
        this.stats.add(stats);
    }

    @Override
    public void extraJson(JSONObject json) throws JSONException {
        // tx is omitted when no outgoing stats were given, while rx is always written, possibly as
        // an empty array.
        if (txStats != null) {
            json.put("tx", txStats.toJson());
        }

        JSONArray jsonArray = new JSONArray();
        for (RTCStats rx : stats) {
            if (rx != null) {
                jsonArray.put(rx.toJson());
            }
        }
        json.put("rx", jsonArray);
        json.put("uid", userId);
        json.put("cid", channelId);
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }
}
