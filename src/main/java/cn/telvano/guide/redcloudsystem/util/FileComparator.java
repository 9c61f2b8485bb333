package cn.telvano.guide.redcloudsystem.util;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import cn.telvano.guide.redcloudsystem.bean.FileInfo;

/**
 * Orders FileInfo rows by the key the sort menu offers: 0 by name (Chinese collation), 1 by time,
 * newest first, 2 by size, largest first.
 */
public class FileComparator implements Comparator<FileInfo> {

    private static final int BY_NAME = 0;
    private static final int BY_TIME = 1;
    private static final int BY_SIZE = 2;

    private final int sortBy;
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    public FileComparator(int sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    public int compare(FileInfo a, FileInfo b) {
        switch (sortBy) {
            case BY_TIME:
                return compareLong(b.time, a.time);
            case BY_SIZE:
                return compareLong(b.fileSize, a.fileSize);
            default:
                return collator.compare(a.fileName, b.fileName);
        }
    }

    private static int compareLong(long x, long y) {
        return x < y ? -1 : (x == y ? 0 : 1);
    }
}
