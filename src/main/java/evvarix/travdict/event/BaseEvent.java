package evvarix.travdict.event;

/**
 * Base of every event posted on the EventBus: the message text it is built with.
 */
public class BaseEvent {
    public String msg;

    public BaseEvent(String msg) {
        this.msg = msg;
    }
}
