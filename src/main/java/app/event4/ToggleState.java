/*
 * Holds one boolean enabled that starts false, set both by the initializer and by the constructor.
 */
package app.event4;

public class ToggleState {
    public boolean enabled = false;

    public ToggleState(){
        this.enabled = false;
    }
}
