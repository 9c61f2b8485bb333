/*
 * Checks that a ConcatContentSource of two string parts gives their summed byte length, reads back
 * as one UTF-8 stream, keeps returning -1 at its end, and last reports the whole length to its
 * listener.
 */
package com.mob.tools.http;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

public class ConcatContentSourceTest {

    @Test
    public void aBodyOfSeveralPartsReadsAsOneWithItsProgress() throws Throwable {
        ConcatContentSource body = new ConcatContentSource()
                .append(new StringContentSource().append("--part\r\n"))
                .append(new StringContentSource().append("内容"));
        // 8 bytes for "--part\r\n" plus 3 for each of the two UTF-8 characters.
        assertEquals(14, body.contentLength());
        final long[] progress = {0};
        body.setListener(len -> progress[0] = len);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 4-byte reads split the second character's bytes over two reads.
        byte[] buf = new byte[4];
        try (InputStream in = body.open()) {
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            assertEquals(-1, in.read(buf)); // the end stays the end
            assertEquals(-1, in.read());
        }
        assertEquals("--part\r\n内容", new String(out.toByteArray(), StandardCharsets.UTF_8));
        assertEquals(14, progress[0]);
    }
}
