/*
 * Copies one file, byte for byte, through a fixed buffer.
 */
package com.evvovo.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copies.
 */
public class FileUtil {
    /**
     * Copies from to to; an existing target is only replaced when overwrite is set. A failed
     * copy throws, so the caller can tell the user.
     */
    public static boolean copyFile(String from, String to, boolean overwrite) throws IOException {
        File source = new File(from);
        File target = new File(to);
        // A missing or non-file source, or an existing target without overwrite, gives false and
        // touches nothing.
        if (!source.isFile() || target.exists() && !overwrite) {
            return false;
        }
        if (target.getParentFile() != null) {
            // The result of mkdirs is not checked; if the folders are still missing, opening the
            // output throws.
            target.getParentFile().mkdirs();
        }
        // Both streams close however the block ends, and an IOException goes to the caller.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read gives -1 at the end of the file, which stops the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        }
    }
}
