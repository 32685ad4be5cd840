/* Stand-in for toolsfinal's FileUtils (the library is not served): hands on to commons-io, whose
 * copy also creates the destination's folder. */
package cn.finalteam.toolsfinal.io;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    public static void copyFile(File source, File destination) throws IOException {
        org.apache.commons.io.FileUtils.copyFile(source, destination);
    }
}
