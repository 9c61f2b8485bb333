/*
 * Adapts an Apache HttpClient HttpResponse to HttpResponseWrapper, so callers read status, headers
 * and body the same way they do for HttpURLConnection. The error stream and the normal stream both
 * come from the same response entity.
 */
package com.mob.tools.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class HttpClientResponse implements HttpResponseWrapper {
	private HttpResponse response;
	
	public HttpClientResponse(HttpResponse response) {
		this.response = response;
	}
	
	public InputStream getErrorStream() throws IOException {
		return response.getEntity().getContent();
	}
	
	public Map<String, List<String>> getHeaders() throws IOException {
		Map<String, List<String>> headers = null;
		Header[] ha = response.getAllHeaders();
		if (ha != null) {
			headers = new HashMap<String, List<String>>();
			for (Header h : ha) {
				List<String> list = new ArrayList<String>();
				// Each value is split on commas and trimmed, so "a, b" becomes [a, b]. A repeated
				// header name replaces the earlier list in the map rather than adding to it.
				headers.put(h.getName(), list);
				String[] hv = h.getValue().split(",");
				if (hv != null) {
					for (String s : hv) {
						list.add(s.trim());
					}
				}
			}
		}
		
		return headers;
	}
	
	public int getStatusCode() throws IOException {
		return response.getStatusLine().getStatusCode();
	}
	
	public InputStream getInputStream() throws IOException {
		return response.getEntity().getContent();
	}
	
}
