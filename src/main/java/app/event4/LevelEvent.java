/*
 * Carries one int level, set at construction and exposed through a getter.
 */
package app.event4;

public class LevelEvent {
    public int level;

    public LevelEvent(int level) {
        this.level = level;
    }

    public int getLevel(){
        return this.level;
    }
}
