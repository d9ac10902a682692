import javax.microedition.lcdui.Image;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The game in MicroEmulator's headless mode, started once per test run, with keys and a screen grab. */
final class Emulator {
    /**
     * Game keys are negative codes. Digit, '*' and '#' keys are pressed as their characters.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    /**
     * Stays -1 until start() records the state that holds right after the MIDlet appears.
     */
    static int firstState = -1;
    private static Main main;

    static synchronized Main start() throws InterruptedException {
        if (main == null) {
            Thread host = new Thread(() -> Headless.main(new String[] {
                "--usesystemclassloader", "--rms", "memory", "--resizableDevice", "128", "128", "Main"}));
            // A daemon thread, so the emulator doesn't keep the JVM running after the tests.
            host.setDaemon(true);
            host.start();
            long end = System.currentTimeMillis() + 10000;
            // Polls every 10 ms, for at most 10 s.
            while (!(MIDletBridge.getCurrentMIDlet() instanceof Main) && System.currentTimeMillis() < end)
                Thread.sleep(10);
            main = (Main) MIDletBridge.getCurrentMIDlet();
            // Read at once, so the loading states can be seen before the game leaves them.
            firstState = StateMachine.getState();
        }
        return main;
    }

    /** Starts the MIDlet again in the same emulator, as a player would after leaving the game. */
    static Main restart() throws InterruptedException {
        Main old = main;
        ((org.microemu.app.Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        long end = System.currentTimeMillis() + 10000;
        while ((MIDletBridge.getCurrentMIDlet() == old || !(MIDletBridge.getCurrentMIDlet() instanceof Main)) && System.currentTimeMillis() < end)
            Thread.sleep(10);
        main = (Main) MIDletBridge.getCurrentMIDlet();
        return main;
    }

    static boolean waitForState(int state, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Polls every 20 ms. The state is checked once more at the end, so a state reached right
        // at the deadline still counts.
        while (StateMachine.getState() != state && System.currentTimeMillis() < end)
            Thread.sleep(20);
        return StateMachine.getState() == state;
    }

    /** Presses and releases a key on the game's canvas, then lets a few frames run. */
    static void press(int key) throws InterruptedException {
        main.board.keyPressed(key);
        // The key is held for 60 ms and followed by 140 ms of frames, about 200 ms per press.
        Thread.sleep(60);
        main.board.keyReleased(key);
        Thread.sleep(140);
    }

    static boolean hasItem(String label) {
        for (int i = 0; i < StateMachine.getMenuItemCount(); i++)
            if (label.equals(StateMachine.menuItemLabel(i)))
                return true;
        return false;
    }

    /** Moves the highlight of the state's menu to the item with this label and runs it with FIRE. */
    static void select(String label) throws InterruptedException {
        int index = -1;
        for (int i = 0; i < StateMachine.getMenuItemCount(); i++)
            if (label.equals(StateMachine.menuItemLabel(i)))
                index = i;
        if (index < 0)
            throw new AssertionError("no menu item " + label + " in state " + StateMachine.getState());
        // Only DOWN is pressed, so an item above the highlight is reached only if the menu wraps
        // around.
        while (StateMachine.getMenuSelection() != index)
            press(DOWN);
        press(FIRE);
    }

    /** Presses the key until the game is in the state (at most 40 times). */
    static boolean pressUntil(int key, int state) throws InterruptedException {
        // Each try waits up to 300 ms, so the call can take about 40 × 500 ms = 20 s.
        for (int i = 0; i < 40 && StateMachine.getState() != state; i++) {
            press(key);
            waitForState(state, 300);
        }
        return StateMachine.getState() == state;
    }

    /** The screen as the game paints it now: 128x128 RGB values. */
    static int[] screen() {
        Image image = Image.createImage(128, 128);
        synchronized (main) {
            // Painted into a new image rather than the canvas, so what the game shows is left as
            // it is.
            StateMachine.markDirty(true);
            main.paint(image.getGraphics(), 128, 128);
        }
        int[] rgb = new int[128 * 128];
        image.getRGB(rgb, 0, 128, 0, 0, 128, 128);
        return rgb;
    }

    /** The screen as the game last painted it itself, on its canvas. */
    static int[] shown() throws Exception {
        // Reads GameCanvas's private back buffer, which holds what the game itself last drew.
        // Renaming that field breaks this.
        java.lang.reflect.Field buffer = javax.microedition.lcdui.game.GameCanvas.class.getDeclaredField("offscreenBuffer");
        buffer.setAccessible(true);
        int[] rgb = new int[128 * 128];
        ((Image) buffer.get(main.board)).getRGB(rgb, 0, 128, 0, 0, 128, 128);
        return rgb;
    }

    /** How many pixels of the given colour lie in the rectangle. */
    static int count(int[] rgb, int colour, int x, int y, int w, int h) {
        int n = 0;
        for (int j = y; j < y + h; j++)
            for (int i = x; i < x + w; i++)
                if ((rgb[j * 128 + i] & 0xFFFFFF) == colour)
                    n++;
        return n;
    }
}
