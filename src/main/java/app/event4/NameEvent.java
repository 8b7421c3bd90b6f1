/*
 * Carries one name string, given at construction and replaceable through setName.
 */
package app.event4;

public class NameEvent {

    public String name;

    public NameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
