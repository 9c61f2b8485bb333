/*
 * Holds log-trace data read from the "logtrace" JSON object: channel and user ids, a device id and
 * an optional NosToken for upload. fromJson is the only way to fill it, and isValid reports
 * whether a nonzero cid and a token are both present.
 */
package com.netease.nrtc.engine.impl;

import com.netease.yunxin.nos.sdk.NosToken;

import java.net.URLDecoder;

import org.json.JSONObject;

public class LogTrace {
	private long cid;
	private long uid;
	private String deviceId;
	private NosToken tokenInfo;

	/**
	 * Missing numbers become 0 and missing strings become empty; any exception yields null rather
	 * than a partly built object.
	 */
	public static LogTrace fromJson(JSONObject obj) {
		try {
			LogTrace logTrace = new LogTrace();
			logTrace.cid = obj.optLong("cid");
			logTrace.uid = obj.optLong("uid");
		
			logTrace.deviceId = obj.optString("deviceid");
	
			JSONObject jsonToken = obj.optJSONObject("tokenInfo");
			if (jsonToken != null) {
				NosToken token = new NosToken();
				token.setBucket(jsonToken.optString("bucket"));
				token.setToken(jsonToken.optString("token"));
				String objectName = jsonToken.optString("objectName");
				// objectName is URL-decoded with the platform default charset before it is stored.
				token.setObjectName(URLDecoder.decode(objectName));
				// expireAt is read as an int and becomes 0 when absent.
				token.setExpire(jsonToken.optInt("expireAt"));
				logTrace.tokenInfo = token;
			}
			return logTrace;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public NosToken getTokenInfo() {
		return tokenInfo;
	}

	public long getCid() {
		return cid;
	}

	public long getUid() {
		return uid;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public boolean isValid() {
		return cid != 0 && tokenInfo != null;
	}
}
