/*
 * Site event pairing a message with the TravSiteBean it concerns, held in a public field.
 */
package evvarix.travdict.event;

import evvarix.travdict.bean.TravSiteBean;

public class SiteBeanEvent extends BaseEvent {
    public TravSiteBean bean = null;
    public SiteBeanEvent(String msg,TravSiteBean bean) {
        super(msg);
        this.bean=bean;
    }
}
