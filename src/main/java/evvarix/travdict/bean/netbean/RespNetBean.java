/*
 * Response read as a map: funCode, respCode, uid and token are stored as entries and read through
 * MapUtils. body is a separate field and is not one of the map entries.
 */
package evvarix.travdict.bean.netbean;

import java.util.HashMap;
import java.util.Map;

import evvarix.travdict.utils.MapUtils;

public class RespNetBean extends HashMap<String,Object>{
    /**
     * Success means respCode is exactly "0001". A missing code counts as failure.
     */
    public boolean isSuccess(){
        return (getRespCode() != null && getRespCode().equals("0001"));
    }

    Map<String,Object> body ;

    public void setFunCode(String fc){
        this.put("funCode",fc);
    }

    public void setRespCode(String respCode) {
        this.put("respCode",respCode);
    }

    public String getRespCode() {
        return MapUtils.getString(this,"respCode");
    }

    public String getUid() {
        return MapUtils.getString(this,"uid");
    }

    public void setToken(String token) {
        this.put("token",token);
    }
    public void setBody(Map<String, Object> body) {
        this.body = body;
    }

    /**
     * A missing funCode or token gives an empty string rather than null.
     */
    public String getFunCode() {
        return MapUtils.getString(this,"funCode","");
    }

    public String getToken() {
        return MapUtils.getString(this,"token","");
    }


}
