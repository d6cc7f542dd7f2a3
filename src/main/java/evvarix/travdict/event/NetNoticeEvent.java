/*
 * Network notice event carrying only the message given to BaseEvent.
 */
package evvarix.travdict.event;

public class NetNoticeEvent extends BaseEvent {
    public NetNoticeEvent(String msg) {
        super(msg);
    }
}
