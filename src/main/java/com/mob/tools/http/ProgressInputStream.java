/*
 * Wraps a stream and reports the running total of bytes read to an optional listener after each
 * read that returns data. mark and reset save and restore that total together with the underlying
 * position, so re-read bytes are counted again from the marked count.
 */
package com.mob.tools.http;

import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends InputStream {
	private InputStream stream;
	private ProgressListener listener;
	private long bytesRead;
	private long markedBytesRead;
	
	public ProgressInputStream(InputStream stream) {
		this.stream = stream;
	}
	public int available() throws IOException {
		return stream.available();
	}
	public void close() throws IOException {
		stream.close();
	}
	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}
	public void mark(int readlimit) {
		stream.mark(readlimit);
		markedBytesRead = bytesRead;
	}
	public boolean markSupported() {
		return stream.markSupported();
	}
	public int read() throws IOException {
		int b = stream.read();
		if (b >= 0) {
			bytesRead ++;
			if (listener != null) {
				listener.onProgress(bytesRead);
			}
		}
		return b;
	}
	public int read(byte[] buffer, int offset, int length)
			throws IOException {
		int len = stream.read(buffer, offset, length);
		if (len > 0) {
			bytesRead += len;
			if (listener != null) {
				listener.onProgress(bytesRead);
			}
		}
		return len;
	}
	public synchronized void reset() throws IOException {
		stream.reset();
		bytesRead = markedBytesRead;
	}
	public long skip(long byteCount) throws IOException {
		// Skipped bytes are not added to bytesRead and trigger no callback, so skipping an offset
		// at open time leaves the reported count starting from zero.
		return stream.skip(byteCount);
	}

}
