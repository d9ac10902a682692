/*
 * Full-screen game canvas that passes show, hide and key events to Main and paints frames into its
 * off-screen buffer. Nothing appears until paintFrame runs: it hands Main the buffer Graphics with
 * a fixed 128 by 128 size, then flushGraphics copies the buffer to the display.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class MainCanvas extends GameCanvas {
   private final Main game;
   private Graphics graphics;

   MainCanvas(Main game) {
      // Passing false keeps key events flowing to keyPressed and keyReleased instead of
      // suppressing game-key events.
      super(false);
      this.game = game;
      this.setFullScreenMode(true);
      // The buffer Graphics is fetched once here and fetched again in paintFrame if it is still
      // null.
      this.graphics = this.getGraphics();
   }

   protected final void showNotify() {
      this.game.onShow();
   }

   protected final void hideNotify() {
      // Losing visibility asks Main for a pause rather than pausing directly.
      this.game.requestPause();
   }

   protected final void keyPressed(int keyCode) {
      this.game.onKeyPressed(keyCode);
   }

   protected final void keyReleased(int keyCode) {
      this.game.onKeyReleased(keyCode);
   }

   public final void paintFrame() {
      if (this.graphics == null) {
         this.graphics = this.getGraphics();
      }

      this.game.paint(this.graphics, 128, 128);
      this.flushGraphics();
   }
}
