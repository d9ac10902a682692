final class AutoPager extends PageLayout {
   AutoPager(Main main) {
      super(main);
      this.wrapping = false;
      this.timed = true;
   }

   public final void update() {
      if (this.isItemDone()) {
         if (stepFlag == 0) {
            this.main.clearHeldKeys();
            stepFlag = 1;
         } else if (this.main.isHeld(8) && this.isReady()) {
            this.main.clearHeldKeys();
            this.advance();
         }
      } else {
         this.tick();
      }

   }

   public final boolean isItemDone() {
      boolean lastItem = markIndex == itemCount + newCount - 1;
      boolean fullyShown = elapsed >= itemWidths[markIndex];
      return lastItem && fullyShown;
   }

   private void tick() {
      if (!this.main.isHeld(8)) {
         stepFlag = 1;
      } else {
         stepFlag = 0;
      }

      long now = StateMachine.currentTime();
      if (now - lastTick > (long)stepFlag) {
         if (elapsed >= itemWidths[markIndex]) {
            elapsed = 0;
            int breakPos = this.main.selectFont(-1, text, markOffset, this.markedFont, this.plainFont);
            markLine = markLine + this.main.getLineSpacing(breakPos) + 1;
            markOffset += itemWidths[markIndex];
            ++markIndex;
         } else {
            int step = 2;
            if (stepFlag == 0) {
               step = 10;
            }

            elapsed = Main.min(elapsed + step, itemWidths[markIndex]);
         }

         lastTick = now;
      }

      if (this.isItemDone()) {
         StateMachine.refresh();
      } else {
         StateMachine.markDirty(false);
      }

   }
}
