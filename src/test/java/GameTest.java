import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The game's jobs, played through its keys in MicroEmulator; each test starts and ends at the title menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    @Test
    public void a_startReachesTitleMenuWithItsItemsDrawn() throws Exception {
        assertTrue("the loading screens come first", Emulator.firstState == 98 || Emulator.firstState == 99);
        assertTrue("title menu reached", Emulator.waitForState(100, 40000));
        assertEquals("New game", StateMachine.queueLabel(0));
        int[] screen = Emulator.screen();
        assertTrue("first item's text drawn", Emulator.count(screen, 0xFFFFFF, 8, 51, 75, 9) > 20);
    }

    @Test
    public void b_titleMenuItemsAndAPathIntoTheCareerAndBack() throws Exception {
        Emulator.select("Help");
        assertEquals(113, StateMachine.getState());
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(100, StateMachine.getState());
        Emulator.select("About");
        assertEquals(111, StateMachine.getState());
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.select("New game");
        assertEquals(103, StateMachine.getState());
        Emulator.press(Emulator.LEFT_SOFT);
        Emulator.press(Emulator.FIRE);
        assertEquals("the story so far", 104, StateMachine.getState());
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 76));
        Emulator.press(Emulator.FIRE);
        assertTrue("the map", Emulator.waitForState(22, 5000));
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.select("Status");
        assertTrue(Emulator.waitForState(119, 5000));
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.select("Title menu");
        assertTrue(Emulator.waitForState(100, 5000));
        Emulator.select("Continue");
        assertTrue("back in the career", Emulator.waitForState(22, 5000));
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.select("Title menu");
        assertTrue(Emulator.waitForState(100, 5000));
    }
}
