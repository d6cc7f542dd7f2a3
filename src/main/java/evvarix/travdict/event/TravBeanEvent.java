/*
 * Trip event pairing a message with the TravBean it concerns, held in a public field.
 */
package evvarix.travdict.event;

import evvarix.travdict.bean.TravBean;

public class TravBeanEvent extends BaseEvent {
    public TravBean bean = null;
    public TravBeanEvent(String msg,TravBean bean) {
        super(msg);
        this.bean=bean;
    }
}
