/*
 * Describes one route: its name, owner id, date, description, sync flag, background picture file
 * and picture count. Identity is the pair of id and userId, which the DAO list lookups rely on.
 * The bean also supplies a cache key, a map for network requests and the location of its
 * background image.
 */
package evvarix.travdict.bean;

import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import evvarix.travdict.bean.netbean.INetBeanBody;
import evvarix.travdict.utils.FileUtils;

/**
 * 线路
 */
public class TravBean implements Serializable,INetBeanBody {
    public static final String TAB_NAME = "trav";

    public String travName;//线路名称
    public String userId = "0";
    public String adddate = "";
    public String travDesc = "";
    public int isSync = 0;
    public long id;
    public String backpic = "";
    public int picCount = 0;

    /**
     * Two routes are equal only when both id and userId match. hashCode mixes the same two fields,
     * so the two methods stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TravBean travBean = (TravBean) o;

        if (id != travBean.id) return false;
        return userId != null ? userId.equals(travBean.userId) : travBean.userId == null;

    }

    @Override
    public int hashCode() {
        int result = userId != null ? userId.hashCode() : 0;
        result = 31 * result + (int) (id ^ (id >>> 32));
        return result;
    }

    /**
     * Joins the table name, user id and id. For example, userId "0" and id 5 give "trav0:5".
     */
    public String getDbKey(){
        return TAB_NAME + userId + ":" + id;
    }

    /**
     * Sends only uid, id, travName, adddate and travDesc. isSync, backpic and picCount are not
     * included.
     */
    @Override
    public Map<String, Object> toNetBeanBody() {
        Map<String,Object> data = new HashMap<String,Object>();
        data.put("uid",userId);
        data.put("id",id);
        data.put("travName",travName);
        data.put("adddate",adddate);
        data.put("travDesc",travDesc);
       return data;
    }

    public Uri getPicFileUri() {
        return FileUtils.getFileUri(FileUtils.getImagePath()+backpic);
    }

    public String getPicFilePath() {
        return FileUtils.getImagePath()+backpic;
    }
}
