/*
 * Builds a text body by appending strings and serves it as UTF-8 bytes. contentLength counts
 * encoded bytes, not characters, so "é" counts as two.
 */
package com.mob.tools.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class StringContentSource extends ContentSource {
	private StringBuilder buffer;
	
	
	public StringContentSource() {
		buffer = new StringBuilder();
	}
	
	protected InputStream openStream() throws Throwable {
		String str = buffer.toString();
		return new ByteArrayInputStream(str.getBytes("utf-8"));
	}
	
	protected long contentLength() throws Throwable {
		return buffer.toString().getBytes("utf-8").length;
	}
	
	public StringContentSource append(String s) {
		buffer.append(s);
		return this;
	}
	
	public String toString() {
		return buffer.toString();
	}
	
}
