/*
 * Stores tracking configuration as one text file named eventConfig inside a given directory.
 * writeConfig overwrites it with UTF-8 bytes, and readConfig returns its lines joined without
 * separators, or an empty string if the file cannot be read.
 */
package tracking;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

public class EventConfigFile {
    public static final String FILE_NAME = "eventConfig";
    /**
     * 读取打点文件
     *
     * @param dir 文件路径
     */
    public static String readConfig(String dir) {
        File file = new File(dir, FILE_NAME);
        BufferedReader reader = null;
        // If opening or reading fails, whatever was appended so far is returned, so a missing file
        // yields "".
        StringBuffer sb = new StringBuffer();
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            while ((tempString = reader.readLine()) != null) {
                // Line breaks are dropped: "a\nb" reads back as "ab".
                sb.append(tempString);
            }
            reader.close();
        } catch (Exception e) {

        }

        return sb.toString();
    }

    /**
     * 将cfg写入配置文件中
     *
     * @param dir 文件路径
     * @param cfg 配置内容
     */
    public static void writeConfig(String dir, String cfg) {
        File file = new File(dir, FILE_NAME);
        try {
            FileOutputStream stream = new FileOutputStream(file);
            // FileOutputStream truncates any existing file, so earlier content is replaced rather
            // than appended to.
            stream.write(cfg.getBytes("utf-8"));
            stream.flush();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
