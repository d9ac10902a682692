import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TitleMenuTest {
    @Test
    public void startReachesTitleMenuWithItsItemsDrawn() throws Exception {
        Emulator.start();
        assertTrue("the loading screens come first", Emulator.firstState == 98 || Emulator.firstState == 99);
        assertTrue("title menu reached", Emulator.waitForState(100, 40000));
        assertEquals("New game", StateMachine.queueLabel(0));
        int[] screen = Emulator.screen();
        assertTrue("first item's text drawn", Emulator.count(screen, 0xFFFFFF, 8, 51, 75, 9) > 20);
    }
}
