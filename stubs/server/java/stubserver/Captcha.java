/*
 * Draws the digits with a 3x5 bitmap font, scaled fourfold with blank margins, into raw grey rows.
 * chunk then frames the PNG's IHDR, deflated IDAT and IEND chunks, each with its length and CRC.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** The picture code: a small PNG showing the digits, drawn from a 3x5 font. */
class Captcha {

    private static final String[] FONT = {"75557", "26227", "71747", "71717", "55711", "74717", "74757", "71111", "75757", "75717"};
    private static final int SCALE = 4;

    static byte[] png(String digits) throws IOException {
        int w = (digits.length() * 4 + 1) * SCALE, h = 7 * SCALE;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int col = x / SCALE - 1, row = y / SCALE - 1, d = col / 4, bit = col % 4;
                boolean ink = col >= 0 && row >= 0 && row < 5 && d < digits.length() && bit < 3
                        && ((FONT[digits.charAt(d) - '0'].charAt(row) - '0') >> (2 - bit) & 1) == 1;
                raw.write(ink ? 0x20 : 0xEE);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 0, 0, 0, 0}); // 8-bit grey
        chunk(out, "IHDR", ihdr.toByteArray());
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            raw.writeTo(z);
        }
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
