package cn.telvano.guide.redcloudsystem.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the finished documents in a download folder: plain files, not hidden ones and not the
 * "tmp_" files that downloads write before they are renamed.
 */
public class DocFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        return file.isFile() && !name.startsWith(".") && !name.startsWith("tmp_");
    }
}
