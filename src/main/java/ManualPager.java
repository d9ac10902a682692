/**
 * Scrolls the shared page on direction input, repeating while the key stays held. getKeyTime,
 * given the last move time and 500, gates the repeats. Direction 1 moves up a line and 4 down a
 * line; with reverse set they move a whole page, back through moveBack and forward by the page's
 * line count. A forward move is undone when the layout reports no more text.
 */
final class ManualPager extends PageLayout {
   private boolean reverse = false;

   ManualPager(Main main) {
      super(main);
   }

   final void setReverse(boolean reverse) {
      this.reverse = reverse;
   }

   public final void update() {
      long keyTime = this.main.getKeyTime(lastTick, 500);
      // A negative key time means no move is due yet.
      if (keyTime >= 0L) {
         int direction = this.main.getDirectionBits();
         int previousCount = firstLine;
         if (direction == 1) {
            if (this.reverse) {
               this.moveBack();
            } else {
               --firstLine;
            }
         } else if (direction == 4) {
            if (this.reverse) {
               firstLine += pageLineCount;
            } else {
               ++firstLine;
            }
         }

         if (firstLine < 0) {
            firstLine = 0;
         } else if (firstLine > previousCount && !this.isReady()) {
            firstLine = previousCount;
         }

         if (firstLine != previousCount) {
            this.layoutPage();
            StateMachine.markDirty(true);
            // lastTick changes only on an actual move, so repeat timing counts from the last
            // visible step.
            lastTick = keyTime;
         }

      }
   }
}
