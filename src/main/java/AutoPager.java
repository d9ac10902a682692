/**
 * Types out each page gradually. update calls tick until isPageShown reports that the page's last
 * line is fully revealed, then waits for held input 8 before calling advance. Setting timed makes
 * the base paint draw only the revealed part of the current line, and wrapping is off so pages
 * never back-fill.
 */
final class AutoPager extends PageLayout {
   AutoPager(Main main) {
      super(main);
      this.wrapping = false;
      this.timed = true;
   }

   public final void update() {
      if (this.isPageShown()) {
         // On the first frame a page is complete, held keys are cleared and revealDelay becomes 1,
         // so a key still held from speeding up the reveal does not also turn the page.
         if (revealDelay == 0) {
            this.main.clearHeldKeys();
            revealDelay = 1;
         } else if (this.main.isHeld(8) && this.isReady()) {
            this.main.clearHeldKeys();
            this.advance();
         }
      } else {
         this.tick();
      }

   }

   public final boolean isPageShown() {
      boolean lastLine = revealLine == firstLine + pageLineCount - 1;
      boolean fullyShown = revealedChars >= lineLengths[revealLine];
      return lastLine && fullyShown;
   }

   private void tick() {
      if (!this.main.isHeld(8)) {
         revealDelay = 1;
      } else {
         revealDelay = 0;
      }

      long now = StateMachine.currentTime();
      // revealDelay doubles as the speed: while 8 is held it is 0, so a step fires whenever any
      // time has passed and reveals 10 characters instead of 2.
      if (now - lastTick > revealDelay) {
         // A finished line moves the reveal to the next one: revealY grows by the line spacing
         // plus 1 and revealOffset by the finished line's length.
         if (revealedChars >= lineLengths[revealLine]) {
            revealedChars = 0;
            int font = this.main.selectFont(-1, text, revealOffset, this.markedFont, this.plainFont);
            revealY = revealY + this.main.getLineSpacing(font) + 1;
            revealOffset += lineLengths[revealLine];
            ++revealLine;
         } else {
            int step = 2;
            if (revealDelay == 0) {
               step = 10;
            }

            // Example: line length 7, 6 revealed, step 2 gives min(8, 7) = 7, so the line ends
            // exactly at its length and the next step moves on.
            revealedChars = Main.min(revealedChars + step, lineLengths[revealLine]);
         }

         lastTick = now;
      }

      if (this.isPageShown()) {
         StateMachine.refresh();
      } else {
         StateMachine.markDirty(false);
      }

   }
}
