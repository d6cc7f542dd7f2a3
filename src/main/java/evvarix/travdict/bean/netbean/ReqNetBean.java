/*
 * Request envelope holding a function code, the user's token, a random request id, an app id and a
 * body map. setBody replaces the body map with the map a bean produces.
 */
package evvarix.travdict.bean.netbean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import evvarix.travdict.AppApplication;
import evvarix.travdict.utils.MathUtils;

public class ReqNetBean implements Serializable{
    String funCode ;
    String token = "";
    String requestid = "";
    String appId = "YOUR_APP_ID";
    Map<String, Object> body = new HashMap<>();



    /**
     * Each new request takes a fresh random request id and the token held in AppApplication at
     * construction time.
     */
    public ReqNetBean(){
        requestid =  "" + MathUtils.getRandom(1000000) ;
        token = AppApplication.userToken;

    }

    public void setFunCode(String fc){
        funCode = fc;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFunCode() {
        return funCode;
    }

    public String getToken() {
        return token;
    }

    public void setBody(INetBeanBody beanBody) {
        this.body = beanBody.toNetBeanBody();
    }
}
