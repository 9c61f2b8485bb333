/*
 * Serves a file as a body. setPath must be called before openStream, contentLength or toString,
 * because file is assigned only there.
 */
package com.mob.tools.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileContentSource extends ContentSource {
	private File file;
	
	protected InputStream openStream() throws Throwable {
		return new FileInputStream(file);
	}
	
	protected long contentLength() throws Throwable {
		return file.length();
	}
	
	public void setPath(String path) {
		file = new File(path);
	}
	
	public String toString() {
		return file.toString();
	}
	
}
