/*
 * Login outcome event: the message plus a success flag set once by the constructor.
 */
package evvarix.travdict.event;

public class LoginEvent extends BaseEvent {
    boolean isSuccess = false ;

    public boolean isSuccess(){
        return isSuccess ;
    }
    public LoginEvent(String msg,boolean isSuccess) {
        super(msg);
        this.isSuccess=isSuccess;
    }
}
