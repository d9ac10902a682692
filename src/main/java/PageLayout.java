import javax.microedition.lcdui.Graphics;

class PageLayout {
   protected Main main;
   protected int plainFont;
   protected int markedFont;
   protected long area;
   protected int availWidth;
   protected int limit;
   protected boolean wrapping = true;
   protected boolean flowMode = false;
   protected boolean timed = false;
   protected boolean startAtEnd = false;
   protected boolean bottomAlign = false;
   protected static String text;
   protected static int itemCount;
   protected static int charOffset;
   protected static boolean pageReady;
   protected static short[] itemWidths;
   protected static int newCount;
   protected static long lastTick;
   protected static int lineIndex;
   protected static int scrollOffset;
   protected static int elapsed;
   protected static int markIndex;
   protected static int markOffset;
   protected static int markLine;
   protected static int stepFlag;

   PageLayout(Main main) {
      this.main = main;
   }

   public void setup(long area, int plainFont, int markedFont) {
      this.area = area;
      this.availWidth = Main.rectWidth(area);
      this.limit = Main.rectHeight(area);
      this.plainFont = plainFont;
      this.markedFont = markedFont;
      itemCount = 0;
      charOffset = 0;
      pageReady = true;
      this.clearWidths();
   }

   public final void setText(String newText) {
      text = newText;
      this.clearWidths();
      this.reset();
      this.layoutPage();
   }

   public void update() {
      int direction = this.main.getDirectionBits();
      int previousCount = itemCount;
      if (direction == 1) {
         this.moveBack();
      } else if (direction == 4) {
         itemCount += newCount;
      }

      if (itemCount < 0) {
         itemCount = 0;
      } else if (itemCount > previousCount && !this.isReady()) {
         itemCount = previousCount;
      }

      if (itemCount != previousCount) {
         this.layoutPage();
         StateMachine.markDirty(true);
         this.main.clearHeldKeys();
      }

   }

   protected void layoutPage() {
      int lineY = lineIndex + 1;
      newCount = 0;
      this.computeCharOffset();
      int offset = charOffset;
      int breakPos = -1;

      while(offset < text.length() && lineY < this.limit && itemCount + newCount < 700) {
         breakPos = this.main.selectFont(breakPos, text, offset, this.markedFont, this.plainFont);
         if (itemWidths[itemCount + newCount] < 0) {
            itemWidths[itemCount + newCount] = (short)this.main.fitLineLength(breakPos, this.availWidth, text, offset);
         }

         lineY = lineY + this.main.getLineSpacing(breakPos) + 1;
         if (this.flowMode) {
            if (lineY < this.limit) {
               offset += itemWidths[itemCount + newCount];
            }
         } else if (lineY <= this.limit) {
            offset += itemWidths[itemCount + newCount];
            ++newCount;
         }

         if (this.flowMode) {
            ++newCount;
         }
      }

      boolean hasMore;
      boolean bufferFull;
      if (this.wrapping) {
         if (this.flowMode) {
            hasMore = offset < text.length() && itemCount + newCount < 700;
            bufferFull = itemCount + newCount == 700 && lineY > this.limit;
            if (hasMore || bufferFull) {
               this.setReady(true);
               return;
            }

            this.setReady(false);
            boolean movedBack = false;

            // the end of the text was reached: pull earlier items back onto the page
            for(; itemCount > 0 && lineY <= this.limit; ++newCount) {
               movedBack = true;
               --itemCount;
               charOffset -= itemWidths[itemCount];
               breakPos = this.main.selectFont(breakPos, text, charOffset, this.markedFont, this.plainFont);
               lineY = lineY + this.main.getLineSpacing(breakPos) + 1;
            }

            if (movedBack) {
               lineIndex = this.limit - lineY - 1;
            }
         } else if (offset < text.length() && itemCount + newCount < 700) {
            this.setReady(true);
         } else {
            this.setReady(false);

            while(itemCount > 0 && lineY <= this.limit) {
               breakPos = this.main.selectFont(breakPos, text, charOffset - itemWidths[itemCount - 1], this.markedFont, this.plainFont);
               lineY = lineY + this.main.getLineSpacing(breakPos) + 1;
               if (lineY <= this.limit) {
                  --itemCount;
                  charOffset -= itemWidths[itemCount];
                  ++newCount;
               }
            }
         }
      } else if (this.timed) {
         if (offset < text.length() && itemCount + newCount < 700) {
            this.setReady(true);
         } else {
            this.setReady(false);
         }
      } else if (charOffset < text.length()) {
         this.setReady(true);
      } else {
         this.setReady(false);
      }

   }

   public void paint(Graphics g) {
      this.main.pushRect(this.area);
      int anchor = this.bottomAlign ? 17 : 20;
      if (this.timed) {
         if (StateMachine.isFullRedraw()) {
            this.main.drawLines(g, text, charOffset, 0, itemWidths, itemCount, markIndex - itemCount, this.markedFont, this.plainFont, anchor);
         }

         // draw the current item only up to its revealed length
         short saved = itemWidths[markIndex];
         itemWidths[markIndex] = (short)elapsed;
         this.main.drawLines(g, text, markOffset, markLine, itemWidths, markIndex, 1, this.markedFont, this.plainFont, anchor);
         itemWidths[markIndex] = saved;
      } else {
         this.main.drawLines(g, text, charOffset, lineIndex + scrollOffset + 1, itemWidths, itemCount, newCount, this.markedFont, this.plainFont, anchor);
      }

      this.main.popClip();
   }

   public void advance() {
      if (this.startAtEnd && scrollOffset > 0) {
         scrollOffset = 0;
      } else {
         itemCount += newCount;
         int i;
         if (this.timed) {
            stepFlag = 1;
            elapsed = 0;

            for(i = markIndex; i < itemCount; ++i) {
               markOffset += itemWidths[i];
            }

            markIndex = itemCount;
            markLine = 0;
         }

         if (this.flowMode) {
            lineIndex = -1;
            --itemCount;
         }
      }

      this.layoutPage();
      if (this.timed) {
         StateMachine.refresh();
      }

      StateMachine.markDirty(true);
   }

   public final boolean isReady() {
      return pageReady;
   }

   public final boolean canGoBack() {
      return (itemCount > 0 || lineIndex < -1) && this.wrapping;
   }

   protected final void setReady(boolean ready) {
      if (ready != pageReady) {
         pageReady = ready;
         StateMachine.refresh();
      }

   }

   protected final void clearWidths() {
      for(int i = 0; i < 700; ++i) {
         itemWidths[i] = -1;
      }

   }

   protected void reset() {
      itemCount = 0;
      charOffset = 0;
      pageReady = true;
      lineIndex = -1;
      if (this.startAtEnd) {
         scrollOffset = this.limit;
      } else {
         scrollOffset = 0;
      }

      elapsed = 0;
      markIndex = 0;
      markOffset = 0;
      markLine = 0;
      stepFlag = 1;
   }

   protected final void computeCharOffset() {
      charOffset = 0;

      for(int i = 0; i < itemCount; ++i) {
         charOffset += itemWidths[i];
      }

   }

   protected final void moveBack() {
      int height = 0;
      int offset = charOffset;

      for(int breakPos = this.main.selectFont(-1, text, itemCount > 0 ? offset - itemWidths[itemCount - 1] : offset, this.markedFont, this.plainFont); height + this.main.getLineSpacing(breakPos) + 1 <= this.limit && itemCount > 0; breakPos = this.main.selectFont(-1, text, itemCount > 0 ? offset - itemWidths[itemCount - 1] : offset, this.markedFont, this.plainFont)) {
         --itemCount;
         offset -= itemWidths[itemCount];
         height = height + this.main.getLineSpacing(breakPos) + 1;
      }

   }

   static {
      itemWidths = new short[700];
   }
}
