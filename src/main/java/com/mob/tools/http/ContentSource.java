/*
 * Base for request bodies: subclasses supply openStream and contentLength. open wraps the raw
 * stream in a ProgressInputStream that carries the listener, and skips offset bytes first when
 * offset is positive.
 */
package com.mob.tools.http;

import java.io.InputStream;

public abstract class ContentSource {
	private long offset;
	private ProgressListener listener;
	
	protected abstract InputStream openStream() throws Throwable;
	
	protected abstract long contentLength() throws Throwable;
	
	public void setOffset(long offset) {
		this.offset = offset;
	}
	
	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}
	
	public InputStream open() throws Throwable {
		ProgressInputStream pis = new ProgressInputStream(openStream());
		pis.setListener(listener);
		if (offset > 0) {
			try {
				pis.skip(offset);
			} catch (Throwable t) {
				pis.close();
				throw t;
			}
		}
		
		return pis;
	}
	
}
