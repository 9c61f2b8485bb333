/*
 * Callback that receives an HTTP response through the HttpResponseWrapper view.
 */
package com.mob.tools.http;

public interface ResponseCallback {

	public void onResponse(HttpResponseWrapper res) throws Throwable;
	
}
