/*
 * Checks ReqNetBean and RespNetBean without Android. A request body is a map of the bean's fields,
 * read through reflection on the private body field. A response reports success and its fields
 * from what was put into it.
 */
package evvarix.travdict;

import org.junit.Test;

import java.util.Map;

import evvarix.travdict.bean.TravBean;
import evvarix.travdict.bean.TravSiteBean;
import evvarix.travdict.bean.netbean.ReqNetBean;
import evvarix.travdict.bean.netbean.RespNetBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NetBeanTest {

    @Test
    public void requestBodyCarriesTheBeanFields() throws Exception {
        TravBean trav = new TravBean();
        trav.id = 5;
        trav.travName = "川西";
        ReqNetBean req = new ReqNetBean();
        req.setBody(trav);
        java.lang.reflect.Field field = ReqNetBean.class.getDeclaredField("body");
        field.setAccessible(true);
        Map<?, ?> body = (Map<?, ?>) field.get(req);
        assertEquals("川西", body.get("travName"));
        // The body holds uid as the text "0", though the bean never set it, and holds id as the
        // long 5 rather than as text.
        assertEquals("0", body.get("uid"));
        assertEquals(5L, body.get("id"));

        TravSiteBean site = new TravSiteBean();
        site.travId = 5;
        site.addr = "康定";
        // A second setBody replaces the whole map, so the site's body no longer has the trip's
        // travName.
        req.setBody(site);
        body = (Map<?, ?>) field.get(req);
        assertEquals("康定", body.get("addr"));
        assertEquals(5L, body.get("travId"));
        assertFalse(body.containsKey("travName"));
    }

    @Test
    public void responseSucceedsOnlyOnCode0001AndDefaultsMissingFields() {
        RespNetBean resp = new RespNetBean();
        // A fresh response is not a success. Its funCode and token read as empty text, and its uid
        // reads as null.
        assertFalse(resp.isSuccess());
        assertEquals("", resp.getFunCode());
        assertEquals("", resp.getToken());
        assertEquals(null, resp.getUid());

        resp.setRespCode("0002");
        assertFalse(resp.isSuccess());
        resp.setRespCode("0001");
        resp.setFunCode("010102");
        resp.setToken("t");
        // A uid put as the number 42 is read back as the text "42".
        resp.put("uid", 42);
        assertTrue(resp.isSuccess());
        assertEquals("010102", resp.getFunCode());
        assertEquals("t", resp.getToken());
        assertEquals("42", resp.getUid());
    }
}
