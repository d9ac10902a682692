/*
 * Lays out and draws a page of text inside a rectangle, splitting the text into lines whose
 * character counts are cached in a 700-entry table. The text, page position and reveal state are
 * static, so all pager instances share one page. setup must run before setText, because layoutPage
 * reads the area height and width that setup stores. Paging methods change firstLine and call
 * layoutPage, which measures lines from firstLine until the height is used and records in
 * pageReady whether more text follows. Subclass flags select wrapping, flow, timed reveal,
 * start-at-end and alignment behaviour.
 */
import javax.microedition.lcdui.Graphics;

class PageLayout {
   protected Main main;
   protected int plainFont;
   protected int markedFont;
   /**
    * Rectangle packed into one long, read back through Main.rectWidth and Main.rectHeight.
    */
   protected long area;
   protected int availWidth;
   /**
    * Area height; lines are added while their running bottom stays within it.
    */
   protected int limit;
   protected boolean wrapping = true;
   protected boolean flowMode = false;
   protected boolean timed = false;
   protected boolean startAtEnd = false;
   protected boolean bottomAlign = false;
   protected static String text;
   protected static int firstLine;
   /**
    * Index in text where firstLine begins, rebuilt from the cached lengths by computeCharOffset.
    */
   protected static int charOffset;
   protected static boolean pageReady;
   /**
    * Characters per line, indexed by line number from the text start; -1 marks a line not yet
    * measured.
    */
   protected static short[] lineLengths;
   protected static int pageLineCount;
   protected static long lastTick;
   /**
    * Start y minus 1 for drawing and layout; -1 means the top, and lower values shift the page up
    * so its top line is clipped.
    */
   protected static int lineIndex;
   protected static int scrollOffset;
   /**
    * Timed reveal state: revealedChars of line revealLine, which starts at text index revealOffset
    * and is drawn at revealY; revealDelay 1 is normal speed and 0 is fast.
    */
   protected static int revealedChars;
   protected static int revealLine;
   protected static int revealOffset;
   protected static int revealY;
   protected static int revealDelay;

   PageLayout(Main main) {
      this.main = main;
   }

   public void setup(long area, int plainFont, int markedFont) {
      this.area = area;
      this.availWidth = Main.rectWidth(area);
      this.limit = Main.rectHeight(area);
      this.plainFont = plainFont;
      this.markedFont = markedFont;
      firstLine = 0;
      charOffset = 0;
      pageReady = true;
      this.clearWidths();
   }

   /**
    * The cache is cleared before layout because cached lengths belong to the previous text.
    */
   public final void setText(String newText) {
      text = newText;
      this.clearWidths();
      this.reset();
      this.layoutPage();
   }

   /**
    * Default paging: direction 1 moves back one area height through moveBack and 4 moves forward
    * by this page's line count.
    */
   public void update() {
      int direction = this.main.getDirectionBits();
      int previousCount = firstLine;
      if (direction == 1) {
         this.moveBack();
      } else if (direction == 4) {
         firstLine += pageLineCount;
      }

      if (firstLine < 0) {
         firstLine = 0;
      } else if (firstLine > previousCount && !this.isReady()) {
         firstLine = previousCount;
      }

      if (firstLine != previousCount) {
         this.layoutPage();
         StateMachine.markDirty(true);
         this.main.clearHeldKeys();
      }

   }

   /**
    * lineY starts at lineIndex + 1 and grows by spacing plus 1 per line, so with limit 100 and
    * spacing 11 lines end at 12, 24 and so on; the eighth ends at 96, the ninth would reach 108,
    * and eight lines are kept.
    */
   protected void layoutPage() {
      int lineY = lineIndex + 1;
      pageLineCount = 0;
      this.computeCharOffset();
      int offset = charOffset;
      int font = -1;

      // Stops at the text end, at the area height, or at the end of the 700-line table.
      while(offset < text.length() && lineY < this.limit && firstLine + pageLineCount < 700) {
         font = this.main.selectFont(font, text, offset, this.markedFont, this.plainFont);
         // Each length is measured once and reused on later pages and backward moves.
         if (lineLengths[firstLine + pageLineCount] < 0) {
            lineLengths[firstLine + pageLineCount] = (short)this.main.fitLineLength(font, this.availWidth, text, offset);
         }

         lineY = lineY + this.main.getLineSpacing(font) + 1;
         // Flow mode also counts a last line that only partly fits, but moves offset only past
         // lines that end above the limit.
         if (this.flowMode) {
            if (lineY < this.limit) {
               offset += lineLengths[firstLine + pageLineCount];
            }
         } else if (lineY <= this.limit) {
            offset += lineLengths[firstLine + pageLineCount];
            ++pageLineCount;
         }

         if (this.flowMode) {
            ++pageLineCount;
         }
      }

      boolean hasMore;
      boolean bufferFull;
      if (this.wrapping) {
         if (this.flowMode) {
            hasMore = offset < text.length() && firstLine + pageLineCount < 700;
            // A full table whose last line overflowed still counts as ready, so paging forward is
            // allowed.
            bufferFull = firstLine + pageLineCount == 700 && lineY > this.limit;
            if (hasMore || bufferFull) {
               this.setReady(true);
               return;
            }

            this.setReady(false);
            boolean movedBack = false;

            // the end of the text was reached: pull earlier lines back onto the page
            for(; firstLine > 0 && lineY <= this.limit; ++pageLineCount) {
               movedBack = true;
               // Each pulled-back line adds one to the page; the loop ends once the height is
               // exceeded, so the new top line may be only partly visible.
               --firstLine;
               charOffset -= lineLengths[firstLine];
               font = this.main.selectFont(font, text, charOffset, this.markedFont, this.plainFont);
               lineY = lineY + this.main.getLineSpacing(font) + 1;
            }

            if (movedBack) {
               // Drawing then starts lineY - limit pixels above the area, so the last text line
               // ends at the bottom; canGoBack treats lineIndex below -1 as room to go back.
               lineIndex = this.limit - lineY - 1;
            }
         } else if (offset < text.length() && firstLine + pageLineCount < 700) {
            this.setReady(true);
         } else {
            this.setReady(false);

            while(firstLine > 0 && lineY <= this.limit) {
               // The font is picked from the start of the line above before testing whether that
               // line fits.
               font = this.main.selectFont(font, text, charOffset - lineLengths[firstLine - 1], this.markedFont, this.plainFont);
               lineY = lineY + this.main.getLineSpacing(font) + 1;
               if (lineY <= this.limit) {
                  --firstLine;
                  charOffset -= lineLengths[firstLine];
                  ++pageLineCount;
               }
            }
         }
      } else if (this.timed) {
         if (offset < text.length() && firstLine + pageLineCount < 700) {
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
      // 17 is HCENTER|TOP and 20 is LEFT|TOP in the Graphics anchor constants.
      int anchor = this.bottomAlign ? 17 : 20;
      if (this.timed) {
         // Already revealed lines are redrawn only on a full redraw; the current line is drawn
         // every frame.
         if (StateMachine.isFullRedraw()) {
            this.main.drawLines(g, text, charOffset, 0, lineLengths, firstLine, revealLine - firstLine, this.markedFont, this.plainFont, anchor);
         }

         // draw the current line only up to its revealed length
         short saved = lineLengths[revealLine];
         // The shared entry is patched so drawLines stops at the revealed count, then restored
         // before anything else reads it.
         lineLengths[revealLine] = (short)revealedChars;
         this.main.drawLines(g, text, revealOffset, revealY, lineLengths, revealLine, 1, this.markedFont, this.plainFont, anchor);
         lineLengths[revealLine] = saved;
      } else {
         // The y of lineIndex + 1 plus scrollOffset matches the lineY that layoutPage started
         // from.
         this.main.drawLines(g, text, charOffset, lineIndex + scrollOffset + 1, lineLengths, firstLine, pageLineCount, this.markedFont, this.plainFont, anchor);
      }

      this.main.popClip();
   }

   /**
    * With startAtEnd, a nonzero scrollOffset is cleared first as its own step, and the lines stay
    * where they are.
    */
   public void advance() {
      if (this.startAtEnd && scrollOffset > 0) {
         scrollOffset = 0;
      } else {
         firstLine += pageLineCount;
         int i;
         if (this.timed) {
            revealDelay = 1;
            revealedChars = 0;

            for(i = revealLine; i < firstLine; ++i) {
               revealOffset += lineLengths[i];
            }

            revealLine = firstLine;
            revealY = 0;
         }

         // Flow mode repeats the last, partly shown line at the top of the next page, starting at
         // y 0.
         if (this.flowMode) {
            lineIndex = -1;
            --firstLine;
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
      return (firstLine > 0 || lineIndex < -1) && this.wrapping;
   }

   protected final void setReady(boolean ready) {
      // A refresh is requested only when the flag actually changes.
      if (ready != pageReady) {
         pageReady = ready;
         StateMachine.refresh();
      }

   }

   protected final void clearWidths() {
      for(int i = 0; i < 700; ++i) {
         lineLengths[i] = -1;
      }

   }

   protected void reset() {
      firstLine = 0;
      charOffset = 0;
      pageReady = true;
      lineIndex = -1;
      if (this.startAtEnd) {
         scrollOffset = this.limit;
      } else {
         scrollOffset = 0;
      }

      revealedChars = 0;
      revealLine = 0;
      revealOffset = 0;
      revealY = 0;
      revealDelay = 1;
   }

   /**
    * Sums the cached lengths of the lines before firstLine, keeping charOffset consistent with the
    * table after any change of firstLine.
    */
   protected final void computeCharOffset() {
      charOffset = 0;

      for(int i = 0; i < firstLine; ++i) {
         charOffset += lineLengths[i];
      }

   }

   /**
    * Moves firstLine up by as many lines as fit in the area height, taking each line's font from
    * that line's own start; charOffset is left alone because layoutPage recomputes it. With limit
    * 100 and spacing 11 it moves back 8 lines, since a ninth would reach 108.
    */
   protected final void moveBack() {
      int height = 0;
      int offset = charOffset;

      for(int font = this.main.selectFont(-1, text, firstLine > 0 ? offset - lineLengths[firstLine - 1] : offset, this.markedFont, this.plainFont); height + this.main.getLineSpacing(font) + 1 <= this.limit && firstLine > 0; font = this.main.selectFont(-1, text, firstLine > 0 ? offset - lineLengths[firstLine - 1] : offset, this.markedFont, this.plainFont)) {
         --firstLine;
         offset -= lineLengths[firstLine];
         height = height + this.main.getLineSpacing(font) + 1;
      }

   }

   static {
      // Allocated once for the class, so every pager shares this one table.
      lineLengths = new short[700];
   }
}
