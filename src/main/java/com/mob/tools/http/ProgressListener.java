/*
 * Callback that receives the cumulative count of bytes read so far from a ProgressInputStream.
 */
package com.mob.tools.http;

import java.io.IOException;

public interface ProgressListener {
	
	public void onProgress(long len) throws IOException;
	
}
