/*
 * Apache HttpClient request that carries a body, reports PATCH as its method, and is built from a
 * URL string.
 */
package com.mob.tools.http;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public class PatchRequest extends HttpEntityEnclosingRequestBase {

	public PatchRequest(String url) {
		super.setURI(URI.create(url));
	}
	
	public String getMethod() {
		return "PATCH";
	}
	
}
