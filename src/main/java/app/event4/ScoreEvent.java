/*
 * Carries one int score, given at construction and replaceable through setScore.
 */
package app.event4;

public class ScoreEvent {
    public int score;

    public ScoreEvent(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
