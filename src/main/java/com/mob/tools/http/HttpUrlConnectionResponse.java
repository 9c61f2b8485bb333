/*
 * Adapts an HttpURLConnection to HttpResponseWrapper by passing each call straight to the
 * connection.
 */
package com.mob.tools.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class HttpUrlConnectionResponse implements HttpResponseWrapper {
    private HttpURLConnection connection;

    public HttpUrlConnectionResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public InputStream getErrorStream() throws IOException {
        return connection.getErrorStream();
    }

    @Override
    public Map<String, List<String>> getHeaders() throws IOException {
        // Header names map to value lists exactly as the connection reports them. Unlike the
        // HttpClient adapter, values are not split on commas here.
        return connection.getHeaderFields();
    }

    @Override
    public int getStatusCode() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }
}
