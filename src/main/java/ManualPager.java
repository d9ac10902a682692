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
      if (keyTime >= 0L) {
         int direction = this.main.getDirectionBits();
         int previousCount = itemCount;
         if (direction == 1) {
            if (this.reverse) {
               this.moveBack();
            } else {
               --itemCount;
            }
         } else if (direction == 4) {
            if (this.reverse) {
               itemCount += newCount;
            } else {
               ++itemCount;
            }
         }

         if (itemCount < 0) {
            itemCount = 0;
         } else if (itemCount > previousCount && !this.isReady()) {
            itemCount = previousCount;
         }

         if (itemCount != previousCount) {
            this.layoutPage();
            StateMachine.markDirty(true);
            lastTick = keyTime;
         }

      }
   }
}
