/*
 * Picture event that carries nothing beyond the message passed to BaseEvent.
 */
package evvarix.travdict.event;

public class PicBeanEvent extends BaseEvent {
    public PicBeanEvent(String msg) {
        super(msg);
    }
}
