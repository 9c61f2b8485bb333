/*
 * Common view of an HTTP response, implemented over both Apache HttpClient and HttpURLConnection,
 * giving status, headers, body and error body.
 */
package com.mob.tools.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface HttpResponseWrapper {
	InputStream getErrorStream() throws IOException;

	Map<String, List<String>> getHeaders() throws IOException;

	int getStatusCode() throws IOException;

	InputStream getInputStream() throws IOException;
}
