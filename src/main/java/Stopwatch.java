/*
 * Measures running time in milliseconds with pauses left out, using state 0 for stopped, 1 for
 * running and 2 for paused. The clock is the system time, or a parent stopwatch's elapsed value,
 * so a child advances only as its parent's elapsed value is updated. elapsed changes only when
 * start, pause or updateElapsed run, so callers must call updateElapsed to read fresh time. A
 * shared Random supplies nextRandom.
 */
import java.util.Random;

final class Stopwatch {
   private int elapsed;
   private long pausedTotal;
   private long pauseStart;
   private long startTime;
   private int state = 0;
   private Stopwatch parent;
   private static Random random = new Random();

   Stopwatch(Stopwatch parent) {
      this.parent = parent;
   }

   final int getElapsed() {
      return this.elapsed;
   }

   static final int nextRandom() {
      return random.nextInt();
   }

   /**
    * From stopped it records the start time; from paused it adds the pause length to pausedTotal;
    * while running it only refreshes elapsed.
    */
   final void start() {
      long current = this.now();
      switch(this.state) {
         case 0:
            this.startTime = current;
            break;
         case 2:
            this.pausedTotal += current - this.pauseStart;
      }

      this.state = 1;
      this.updateElapsed();
   }

   final void pause() {
      if (this.state != 1) {
         return;
      }
      this.updateElapsed();
      this.pauseStart = this.now();
      this.state = 2;
   }

   final void reset() {
      this.elapsed = 0;
      this.pauseStart = 0L;
      this.startTime = 0L;
      this.pausedTotal = 0L;
      this.state = 0;
   }

   final void updateElapsed() {
      if (this.state == 1) {
         // Example: started at 1000 with 300 ms paused in total, a reading of 2500 gives 1200. The
         // int cast limits elapsed to about 24.8 days of milliseconds.
         this.elapsed = (int)(this.now() - this.startTime - this.pausedTotal);
      }

   }

   private final long now() {
      // A parent's value moves only when the parent's own elapsed is refreshed, so a child's clock
      // is as current as that.
      return this.parent == null ? System.currentTimeMillis() : this.parent.getElapsed();
   }
}
