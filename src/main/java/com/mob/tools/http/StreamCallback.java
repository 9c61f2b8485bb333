/*
 * Callback that receives a response as a raw InputStream and may throw any Throwable.
 */
package com.mob.tools.http;

import java.io.InputStream;

public interface StreamCallback {
	
	public void onStream(InputStream res) throws Throwable;
	
}
