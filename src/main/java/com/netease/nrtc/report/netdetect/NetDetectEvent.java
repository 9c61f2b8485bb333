/*
 * Runs network detection against the detect addresses in an RtcConfig and reports the outcome once
 * through the immediate reporter. startDetect either reports at once with no results when there
 * are no detect addresses, or starts detection with a DetectResultHandler. That handler counts
 * callbacks and builds the event once all expected results have arrived. extraJson writes the ids,
 * the address sets from both configs and any kept results.
 */
package com.netease.nrtc.report.netdetect;

import android.content.Context;

import com.netease.nrtc.ReportDispatcher;
import com.netease.nrtc.engine.rawapi.INetDetectEngine;
import com.netease.nrtc.engine.rawapi.IRtcNetDetectHandler;
import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.engine.rawapi.RtcNetDetectResult;
import com.netease.nrtc.internal.NEMediaEngineConfig;
import com.netease.nrtc.utility.ListUtils;
import com.netease.yunxin.base.utils.CollectionUtils;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.ImmediatelyEventReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetDetectEvent extends AbsEvent {

    private final RtcConfig config;
    private NEMediaEngineConfig mediaConfig;
    private List<RtcNetDetectResult> results;

    /**
     * A null RtcConfig does nothing, and no event is reported.
     */
    public static void startDetect(Context context, RtcConfig rtcCfg, String paasKey, NEMediaEngineConfig mediaCfg) {
        if (rtcCfg == null) {
            return;
        }
        if (ListUtils.isEmpty(rtcCfg.detect)) {
            ReportDispatcher.report(new NetDetectEvent(rtcCfg, mediaCfg, null));
        } else {
            // Two acceleration types, 0 and 1, are probed, and the same set is passed to the
            // handler to size its expected count.
            Set<Integer> accTypes = CollectionUtils.newHashSet(0, 1);
            INetDetectEngine.startNetDetect(context, paasKey,
                    new DetectResultHandler(rtcCfg, mediaCfg, accTypes),
                    new HashSet<>(rtcCfg.detect), Collections.emptySet(), accTypes, 0, 1);
        }
    }

    private NetDetectEvent(RtcConfig config, NEMediaEngineConfig mediaCfg, List<RtcNetDetectResult> results) {
        this.config = config;
        this.mediaConfig = mediaCfg;
        this.results = results;
    }

    @Override
    public void extraJson(JSONObject json) throws JSONException {
        json.put("uid", config.userId);
        json.put("cid", config.channel);
        // The cast selects put(String, Object), so the collection is stored as a single value.
        json.put("detectaddrs", (Object) config.detect);

        // The media config holds comma-separated address strings, which are split into sets here.
        json.put("turnaddrs", (Object) CollectionUtils.splitToSet(mediaConfig.getTurnIp(), ","));
        json.put("proxyaddrs", (Object) CollectionUtils.splitToSet(mediaConfig.getProxyIp(), ","));

        // detectres is left out when there are no results, as on the no-address path, and null
        // entries are skipped.
        if (!ListUtils.isEmpty(results)) {
            JSONArray jsonArray = new JSONArray();
            for (RtcNetDetectResult item : results) {
                if (item != null) {
                    jsonArray.put(item.toJsonObj());
                }
            }
            json.put("detectres", jsonArray);
        }
    }

    @Override
    public Class reportClass() {
        return ImmediatelyEventReporter.class;
    }

    /**
     * Collects detection callbacks and reports once all expected ones have arrived; its state
     * belongs to one startDetect call.
     */
    private static class DetectResultHandler implements IRtcNetDetectHandler {

        private List<RtcNetDetectResult> results;
        private RtcConfig config;
        private NEMediaEngineConfig mediaConfig;
        private int expectedCount;
        private int receivedCount;

        DetectResultHandler(RtcConfig cfg, NEMediaEngineConfig mediaCfg, Set<Integer> detectRulers) {
            this.results = new ArrayList<>();
            this.config = cfg;
            this.mediaConfig = mediaCfg;
            // One callback is expected per address and type, e.g. 3 addresses × 2 types = 6.
            this.expectedCount = cfg.detect.size() * detectRulers.size();
        }

        @Override
        public void onDetectResult(int result, RtcNetDetectResult info) {
            // Only results with code 200 are kept, but every callback counts toward expectedCount
            // so the report is sent once all detections have finished.
            if (result == 200) {
                results.add(info);
            }
            receivedCount++;

            // Equality fires the report exactly once when the count is reached; if fewer callbacks
            // arrive, nothing is reported.
            if (expectedCount == receivedCount) {
                ReportDispatcher.report(new NetDetectEvent(config, mediaConfig, results));
            }
        }
    }

}
