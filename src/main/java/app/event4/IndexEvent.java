/*
 * Carries one int index, given at construction and changeable later through the setter or the
 * field.
 */
package app.event4;

public class IndexEvent {
    public int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
