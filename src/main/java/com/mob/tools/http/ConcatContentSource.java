/*
 * Joins several ContentSource bodies into one. append queues sources in order, openStream opens
 * each and chains the streams through a ConcatInputStream, and contentLength sums the parts so the
 * total matches the chained bytes.
 */
package com.mob.tools.http;

import java.io.InputStream;
import java.util.ArrayList;

public class ConcatContentSource extends ContentSource {
	private ArrayList<ContentSource> sources;
	
	public ConcatContentSource() {
		sources = new ArrayList<ContentSource>();
	}
	
	protected InputStream openStream() throws Throwable {
		ConcatInputStream cis = new ConcatInputStream();
		ArrayList<InputStream> opened = new ArrayList<InputStream>();
		try {
			for (ContentSource cs : sources) {
				InputStream is = cs.openStream();
				opened.add(is);
				cis.addStream(is);
			}
		} catch (Throwable t) {
			// If one source fails to open, the streams opened before it are closed, close errors
			// are swallowed, and the first Throwable is rethrown.
			for (InputStream is : opened) {
				try {
					is.close();
				} catch (Throwable e) {
				}
			}
			throw t;
		}
		return cis;
	}
	
	protected long contentLength() throws Throwable {
		long len = 0;
		for (ContentSource cs : sources) {
			len += cs.contentLength();
		}
		return len;
	}
	
	public ConcatContentSource append(ContentSource cs) throws Throwable {
		sources.add(cs);
		return this;
	}
	
	public String toString() {
		StringBuilder s = new StringBuilder();
		for (ContentSource cs : sources) {
			s.append(cs.toString());
		}
		return s.toString();
	}
	
}
