/*
 * Holds one stored picture row: its own id, the site it belongs to, a description, the file name
 * and a sync flag. Equality and hash use only id. The file path and Uri are built by putting the
 * image directory in front of picName.
 */
package evvarix.travdict.bean;

import android.net.Uri;

import evvarix.travdict.utils.FileUtils;

public class PicBean {
    public static String TABLE_NAME = "pic";
    public long id;
    public long siteId;
    public String desc;
    public String picName;
    public int isSync;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PicBean picBean = (PicBean) o;

        return id == picBean.id;
    }
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public Uri getPicFileUri() {
        return FileUtils.getFileUri(FileUtils.getImagePath() + picName);
    }
    public String getPicFilePath() {
        return FileUtils.getImagePath() + picName;
    }
}
