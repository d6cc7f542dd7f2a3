package evvarix.travdict.utils;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

import evvarix.travdict.core.Const;

public class FileUtils {

    /**
     * The app's pictures folder, "travdict" in the device's pictures storage, ending with a
     * separator. It is made when missing.
     */
    public static String getImagePath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Const.SYS_PATH_PREFIX);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath() + File.separator;
    }

    public static Uri getFileUri(String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * The file name of a picture's Uri, which getImagePath joins back into its path.
     */
    public static String toFileName(Uri uri) {
        return uri.getLastPathSegment();
    }

    /**
     * The Uri of a new, unused file in the pictures folder: a picture for Const.MEDIA_TYPE_IMAGE, a
     * video otherwise.
     */
    public static Uri getOutputMediaFileUri(int type) {
        String suffix = type == Const.MEDIA_TYPE_IMAGE ? ".jpg" : ".mp4";
        String dir = getImagePath();
        long time = System.currentTimeMillis();
        while (new File(dir + time + suffix).exists()) {
            time++;
        }
        return getFileUri(dir + time + suffix);
    }
}
