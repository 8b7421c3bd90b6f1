/*
 * Saves and loads one JSON text file named eventConfig inside a given directory. Both methods
 * swallow errors, so a failed save is only printed, and a failed read returns whatever text was
 * read so far, possibly empty.
 */
package com.obtenia.burypointlib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

class FileUtils {
    public static final String EVENT_ALIAS_CONFIG = "eventConfig"; //别名配置表

    public static void saveJsonStr(String filePath, String json) {
        File cacheDir = new File(filePath, EVENT_ALIAS_CONFIG);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(cacheDir);
            outputStream.write(json.getBytes("utf-8"));
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getJsonStr(String filePath) {
        File cacheDir = new File(filePath, EVENT_ALIAS_CONFIG);
        BufferedReader in = null;
        String jsonStr = "";
        StringBuffer sb = new StringBuffer();
        try {
            in = new BufferedReader(new FileReader(cacheDir));
            // Lines are joined without separators, so a multi-line file comes back as one line;
            // JSON survives because newlines there are only whitespace.
            while ((jsonStr = in.readLine()) != null) {
                sb.append(jsonStr);
            }
        } catch (Exception e) {

        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        return sb.toString();
    }
}
