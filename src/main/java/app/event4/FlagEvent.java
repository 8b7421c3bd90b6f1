/*
 * Wraps one boolean enabled value, set at construction and changeable through its public field or
 * its setter.
 */
package app.event4;

public class FlagEvent {
    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean enabled;
    public boolean getEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
