package com.welreno.common.tools;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

public class ZipUtils {
    /** Writes the files into one zip stream, each under its own name, then closes it. */
    public static void toZip(List<File> files, OutputStream out) {
        app.util3.ZipUtils.zip(files, out);
    }
}
