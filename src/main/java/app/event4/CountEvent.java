/*
 * Carries a single int count, set at construction and publicly writable.
 */
package app.event4;

public class CountEvent {
   public int count;

   public CountEvent(int count) {
      this.count = count;
   }
}
