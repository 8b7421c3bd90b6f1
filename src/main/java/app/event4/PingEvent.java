/*
 * Has no fields, so an instance carries meaning only through its type.
 */
package app.event4;

public class PingEvent {

    public PingEvent(){
    }

}
