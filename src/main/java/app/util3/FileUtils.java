/*
 * Static file helpers: one lists a directory into a mutable list, and one streams a file's bytes
 * into a zip stream.
 */
package app.util3;

import app.core5.IbgLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipOutputStream;

public abstract class FileUtils {
    public static ArrayList<File> listFiles(File dir) {
        File[] logFiles = dir.listFiles();

        // A null from listFiles, such as for a non-directory, gives an empty list. Copying into a
        // new ArrayList makes the fixed-size Arrays.asList result resizable.
        List<File> fileList = (logFiles == null) ? new ArrayList<>() : Arrays.asList(logFiles);
        return new ArrayList<>(fileList);
    }
    public static void copyFileToStream(File srcFile, ZipOutputStream zipOutputStream) throws IOException {
        InputStream in = null;
        try {
            in = new FileInputStream(srcFile);

            byte[] buf = new byte[2048];
            int len;
            // Writes in 2048-byte chunks into the entry the caller already opened. A missing file
            // is only logged, while other IOExceptions propagate after the input is closed.
            while ((len = in.read(buf)) >= 0)
                zipOutputStream.write(buf, 0, len);
        } catch (FileNotFoundException e) {
            IbgLogger.logError("IBG-Core", "FileNotFoundException: can not copy file to another stream");
        } finally {
            if (in != null)
                in.close();
        }
    }
}
