/*
 * Turns a JSON server reply into an RtcConfig plus a status code, an error description and a
 * record flag. The string constructor parses a full reply: it reads the code, keeps only desc when
 * the code is not 200, and otherwise fills channel fields, then address lists through parseIps and
 * optional settings through parseOptions. The no-argument constructor is paired with parseIpsJson
 * for a reply that carries only the ips section; it goes through the same parseIps path into the
 * same rtcConfig. Callers read the results through the getters after parsing.
 */
package com.netease.nrtc.engine.impl;

import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.yunxin.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {
	/**
	 * Status from the reply; it stays 0 until parsed, and any value other than 200 means only desc
	 * was read and rtcConfig keeps its defaults.
	 */
	private int code;
	private String desc = "";
	private RtcConfig rtcConfig = new RtcConfig();
	private boolean isRecord = false;

	public boolean isRecord() {
		return isRecord;
	}

	public RtcConfig getRtcConfig() {
		return rtcConfig;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * Empty input is rejected before parsing; malformed JSON or a missing required key surfaces as
	 * a JSONException from parseConfig.
	 */
	public ConfigParser(String configStr) throws Exception {
		if (StringUtils.isEmpty(configStr))
			throw new IllegalArgumentException("config json is empty!");

		parseConfig(configStr);
	}

	public ConfigParser() {}

	private void parseConfig(String configStr) throws Exception {
		JSONObject info = new JSONObject(configStr);
		// getInt throws when "code" is absent, so a reply without a code aborts parsing entirely.
		code = info.getInt("code");

		// For example {"code":414,"desc":"x"} leaves code 414, desc "x" and an untouched
		// rtcConfig.
		if (code != 200) {
			if (!info.isNull("desc"))
				desc = info.getString("desc");
			return;
		}
		// "source" is optional and defaults to 0, while cid, token and ips are required and throw
		// if absent; the token bytes use the platform default charset.
		rtcConfig.appKeyChannel = info.optInt("source", 0);
		rtcConfig.channel = info.getLong("cid");
		rtcConfig.encryptToken = info.getString("token").getBytes();

		JSONObject ipsJson = info.getJSONObject("ips");
		parseIps(ipsJson);

		if (!info.isNull("config")){
			parseOptions(info.getJSONObject("config"));
		}
	}

	public void parseIpsJson(String ipStr) throws Exception {
		JSONObject info = new JSONObject(ipStr);
		code = info.getInt("code");
		if (code != 200) {
			if (!info.isNull("desc"))
				desc = info.getString("desc");
			return;
		}

		JSONObject ipsJson = info.getJSONObject("ips");
		parseIps(ipsJson);
	}

	private void parseIps(JSONObject ipsJson) throws Exception {
		// turnaddrs is required and is an array of arrays; empty inner arrays are dropped, e.g.
		// [["a","b"],[]] becomes [["a","b"]], and if every group is empty rtcConfig.turn keeps its
		// previous value.
		JSONArray turns = ipsJson.getJSONArray("turnaddrs");

		List<List<String>> turnaddrs = new ArrayList<List<String>>();
		for (int i = 0; i < turns.length(); ++i) {
			List<String> turnList = new ArrayList<String>();
			JSONArray ipArray = turns.getJSONArray(i);
			for (int j = 0; j < ipArray.length(); ++j) {
				turnList.add(ipArray.getString(j));
			}
			if (turnList.size() > 0)
				turnaddrs.add(turnList);
		}
		if (turnaddrs.size() > 0)
			rtcConfig.turn = turnaddrs;

		// Each optional list sits in its own try block, so a malformed proxyaddrs does not stop
		// detectTurnAddrs or reproxyaddrs; since the field is assigned only after the loop, a
		// failure leaves it unchanged.
		try {
			if (!ipsJson.isNull("proxyaddrs")) {
				List<String> proxyServers = new ArrayList<String>();
				JSONArray proxyServersArray = ipsJson
						.getJSONArray("proxyaddrs");
				for (int i = 0; i < proxyServersArray.length(); i++) {
					proxyServers.add(proxyServersArray.getString(i));
				}
				if (proxyServers.size() > 0)
					rtcConfig.proxy = proxyServers;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		try {
			if(!ipsJson.isNull("detectTurnAddrs")) {
				List<String> detectTurnServers = new ArrayList<String>();
				JSONArray detectTurnServersArray = ipsJson
						.getJSONArray("detectTurnAddrs");
				for (int i = 0; i < detectTurnServersArray.length(); i++) {
					detectTurnServers.add(detectTurnServersArray.getString(i));
				}
				if (detectTurnServers.size() > 0)
					rtcConfig.detect = detectTurnServers;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		try {
			if(!ipsJson.isNull("reproxyaddrs")) {
				List<String> proxyServers = new ArrayList<String>();
				JSONArray proxyServersArray = ipsJson
						.getJSONArray("reproxyaddrs");
				for (int i = 0; i < proxyServersArray.length(); i++) {
					proxyServers.add(proxyServersArray.getString(i));
				}
				if (proxyServers.size() > 0)
					rtcConfig.reproxy = proxyServers;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		// optJSONObject yields null when the key is absent or not an object, and fromJson can
		// itself return null.
		JSONObject logTraceJson = ipsJson.optJSONObject("logtrace");
		if (logTraceJson != null) {
			rtcConfig.logTrace = LogTrace.fromJson(logTraceJson);
		}

		// Unlike the lists above, grey and token are unguarded, so a non-boolean grey throws out
		// of parseIps.
		if (!ipsJson.isNull("grey")) {
			rtcConfig.grayReleased = ipsJson.getBoolean("grey");
		}

		if (!ipsJson.isNull("token")) {
			rtcConfig.roomServerToken = ipsJson.getString("token");
		}
	}

	/**
	 * Each key is applied only when present and non-null, and optBoolean falls back to the current
	 * value, so a non-boolean entry keeps the existing setting; a JSONException such as "net" not
	 * being an object skips the remaining options and is only printed.
	 */
	private void parseOptions(JSONObject obj) {
		if (obj == null)
			return;
		try {
			if (!obj.isNull("net")) {
				JSONObject net = obj.getJSONObject("net");
				if (!net.isNull("p2p")) {
					rtcConfig.p2p = net.optBoolean("p2p", rtcConfig.p2p);
				}				
				if (!net.isNull("dtunnel")) {
					rtcConfig.dTunnel = net.optBoolean("dtunnel", rtcConfig.dTunnel);
				}
				if (!net.isNull("record")) {
					isRecord = net.optBoolean("record", isRecord);
				}
			}
			if (!obj.isNull("sdk")) {
				JSONObject sdk = obj.getJSONObject("sdk");
				if (!sdk.isNull("gpl")) {
					rtcConfig.gpl = sdk.optBoolean("gpl", rtcConfig.gpl);
				}
			}
			
			if (!obj.isNull("quality_level_limit")) {
				// optInt yields 0 for a non-numeric value, which mapQualityLevel turns into the
				// current default; a server value of 5 becomes 6.
				int quality_level_limit = obj.optInt("quality_level_limit");
				rtcConfig.limitVideoQuality = mapQualityLevel(quality_level_limit, rtcConfig.limitVideoQuality);
			}	
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// Server levels 5 and 6 map to local levels 6 and 5; unknown levels keep the default.
	private int mapQualityLevel(int serverLevel, int defaultLevel) {
		switch (serverLevel) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 6;
		case 6:
			return 5;
		case 7:
			return 7;
		default:
			return defaultLevel;
		}
	}
	
}
