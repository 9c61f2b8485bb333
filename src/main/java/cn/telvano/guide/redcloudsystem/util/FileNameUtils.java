package cn.telvano.guide.redcloudsystem.util;

/**
 * File names from paths and URLs.
 */
public class FileNameUtils {

    /**
     * The part after the last "/" or "\", e.g. "a/b/c.pdf" gives "c.pdf"; a name without a
     * separator is returned whole.
     */
    public static String getName(String path) {
        int cut = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(cut + 1);
    }
}
