/*
 * Reads a list of streams back to back as one stream. index points at the current stream and moves
 * on only when a read returns end-of-stream and a later stream exists. End-of-stream is therefore
 * reported only once the last stream is drained. Streams are added before reading, and close
 * closes every added stream.
 */
package com.mob.tools.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ConcatInputStream extends InputStream {
	private ArrayList<InputStream> streams;
	private int index;
	
	ConcatInputStream() {
		streams = new ArrayList<InputStream>();
	}
	
	private boolean isEmpty() {
		if (streams == null || streams.size() <= 0) {
			return true;
		}
		return false;
	}
	
	public int available() throws IOException {
		if (isEmpty()) {
			return 0;
		}
		return streams.get(index).available();
	}
	
	public void close() throws IOException {
		for (InputStream s : streams) {
			s.close();
		}
	}
	
	public void addStream(InputStream s) throws Throwable {
		streams.add(s);
	}
	
	public int read() throws IOException {
		if (isEmpty()) {
			return -1;
		}
		int b;
		// move on to the next stream once the current one is exhausted
		do {
			b = streams.get(index).read();
			// With two streams, a -1 from the first moves index to 1 and loops to read again,
			// while a -1 from the last is returned as is.
			if (b < 0 && index + 1 < streams.size()) {
				index++;
				continue;
			}
			break;
		} while(true);
		return b;
	}
	
	public int read(byte[] buffer, int offset, int length)
			throws IOException {
		if (isEmpty()) {
			return -1;
		}
		int len;
		do {
			len = streams.get(index).read(buffer, offset, length);
			// Same rule as the single-byte read. A read of length 0 returns 0 without advancing,
			// since only a negative count moves on.
			if (len < 0 && index + 1 < streams.size()) {
				index++;
				continue;
			}
			break;
		} while(true);
		return len;
	}
	
	public long skip(long byteCount) throws IOException{
		throw new IOException();
	}
	
}
