/*
 * Lets a bean supply the key/value map that ReqNetBean.setBody places into a request.
 */
package evvarix.travdict.bean.netbean;

import java.util.Map;

public interface INetBeanBody {
    Map<String,Object> toNetBeanBody();
}
