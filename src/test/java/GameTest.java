/*
 * Plays the game end to end through Emulator's key presses and state polling, and checks state
 * numbers, Main's fields and pixel counts on the 128x128 screen. NAME_ASCENDING runs the tests in
 * the order of their letter prefixes, and all of them share one emulator and one Main, so later
 * tests rely on earlier ones: f continues the career left running by e and ends it, which is why
 * the tests after it begin with newGame. Helper methods walk fixed routes from the map to the
 * studio, shop and clubs, and several tests set Main's fields directly instead of playing for
 * money, energy or weeks. q and z restart the MIDlet and check what survives in the emulator's
 * record store.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The game's jobs, played through its keys in MicroEmulator; each test starts and ends at the title menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
    /**
     * Emulator.start caches the MIDlet, so the later start() calls in the tests return this same
     * Main without starting anything.
     */
    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    @Test
    public void a_startReachesTitleMenuWithItsItemsDrawn() throws Exception {
        // firstState is recorded once when the emulator starts, so this holds only because this
        // test runs first.
        assertTrue("the loading screens come first", Emulator.firstState == 98 || Emulator.firstState == 99);
        // The long timeout leaves room for the loading screens.
        assertTrue("title menu reached", Emulator.waitForState(100, 40000));
        assertEquals("New game", StateMachine.menuItemLabel(0));
        int[] screen = Emulator.screen();
        // More than 20 white pixels in the 75x9 strip at (8, 51) means the first item's glyphs
        // were drawn, not just an empty row.
        assertTrue("first item's text drawn", Emulator.count(screen, 0xFFFFFF, 8, 51, 75, 9) > 20);
    }

    @Test
    public void b_titleMenuItemsAndAPathIntoTheCareerAndBack() throws Exception {
        // Each page is left with RIGHT_SOFT, which returns to the title menu, state 100.
        Emulator.select("Help");
        assertEquals(113, StateMachine.getState());
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(100, StateMachine.getState());
        Emulator.select("About");
        assertEquals(111, StateMachine.getState());
        Emulator.press(Emulator.RIGHT_SOFT);
        // State 103 is the name entry; it is cancelled here so that newGame starts from the title
        // menu.
        Emulator.select("New game");
        assertEquals(103, StateMachine.getState());
        Emulator.press(Emulator.RIGHT_SOFT);
        newGame();
        // On the map (22), RIGHT_SOFT opens the menu holding Status and Title menu.
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.select("Status");
        assertTrue(Emulator.waitForState(119, 5000));
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.select("Title menu");
        assertTrue(Emulator.waitForState(100, 5000));
        // Continue is offered only while a career runs, and leads back to the map.
        Emulator.select("Continue");
        assertTrue("back in the career", Emulator.waitForState(22, 5000));
        toTitle();
    }

    @Test
    public void c_newGameTakesTheTypedName() throws Exception {
        Main main = Emulator.start();
        Emulator.select("New game");
        assertEquals(103, StateMachine.getState());
        // The name field starts filled with the default name.
        assertEquals("a name to start with", "Jay", main.inputText);
        // Each LEFT deletes one character, until the field is empty.
        while (main.inputText.length() > 0)
            Emulator.press(Emulator.LEFT);
        // Each group is one key pressed again and again, and the pause after it lets the entry
        // move on before the next group; eight groups are typed but the expected name holds seven
        // characters, the last one dropped at the box's width.
        for (String keys : new String[] {"22", "555", "22", "3", "4", "6", "7", "8"}) {
            for (char key : keys.toCharArray())
                Emulator.press(key);
            Thread.sleep(650);
        }
        assertEquals("the name stops at the box's width", "\u0411\u041e\u0411\u0414\u0418\u0420\u0424", main.inputText);
        // Four deletions leave three characters, which become the rapper's name checked below.
        for (int i = 0; i < 4; i++)
            Emulator.press(Emulator.LEFT);
        Emulator.press(Emulator.FIRE);
        // FIRE pages through to state 76, and one more FIRE reaches the map.
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 76));
        Emulator.press(Emulator.FIRE);
        assertTrue(Emulator.waitForState(22, 5000));
        assertEquals("\u0411\u041e\u0411", main.rapperName(0));
        // A new career starts with 25000, the base the money checks below subtract from.
        assertEquals(25000, main.money);
        toTitle();
    }

    @Test
    public void d_helpAndAboutPageUpAndDown() throws Exception {
        Emulator.select("Help");
        // firstLine is 0 on the first page and grows as the text pages on.
        assertEquals(0, PageLayout.firstLine);
        Emulator.press(Emulator.DOWN);
        int next = PageLayout.firstLine;
        assertTrue("DOWN shows the next page", next > 0);
        Emulator.press(Emulator.UP);
        assertEquals("UP goes back", 0, PageLayout.firstLine);
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.select("About");
        assertTrue(PageLayout.text.contains("Version 1.0.15"));
        Emulator.press(Emulator.FIRE);
        assertTrue("FIRE pages on", PageLayout.firstLine > 0);
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(100, StateMachine.getState());
    }

    /** New game with the default name, up to the map. Every rival starts as a friend (1000): a month's chart
     * entries and one talk or battle take at most 600 each from that, so no roll of an attack (below -700) on
     * the way out of a place, nor of a diss's answer, can change a test (the attack test makes its enemy). */
    static void newGame() throws Exception {
        // When New game leads to state 109 instead of the name entry, LEFT_SOFT goes past it
        // first; the next LEFT_SOFT takes the default name.
        Emulator.select("New game");
        if (StateMachine.getState() == 109)
            Emulator.press(Emulator.LEFT_SOFT);
        Emulator.press(Emulator.LEFT_SOFT);
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 76));
        Emulator.press(Emulator.FIRE);
        assertTrue(Emulator.waitForState(22, 5000));
        // Rapper 0 is the player, so this raises the player's relation with each of the six rivals
        // by 2000.
        for (int rapper = 1; rapper < 7; rapper++)
            Emulator.start().increaseRelation(0, rapper, 2000, false, false);
    }

    /** At home (the cursor starts there): rest a week, back to the home menu. */
    static void restAWeek() throws Exception {
        // Resting passes through state 33, then FIRE pages to 38 and on to the home menu, state 1.
        Emulator.select("Rest a week");
        assertTrue(Emulator.waitForState(33, 5000));
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 38));
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 1));
    }

    @Test
    public void e_aMonthAtHomeEndsInTheMonthlyTurn() throws Exception {
        Main main = Emulator.start();
        newGame();
        // FIRE on the map enters home, where the cursor starts; pages in state 10 lead to the home
        // menu.
        Emulator.press(Emulator.FIRE);
        assertTrue(Emulator.waitForState(10, 5000));
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 1));
        for (int week = 0; week < 4; week++)
            restAWeek();
        assertEquals(4, main.weeks);
        assertTrue("a new month", main.isMonthChanged());
        Emulator.press(Emulator.RIGHT_SOFT);
        // With the month changed, RIGHT_SOFT leads to the monthly turn (17) instead of the map's
        // menu.
        assertEquals("the monthly turn's changes", 17, StateMachine.getState());
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 57));
        // entryAtRank(0) gives the index of the top entry, whose name must appear in the news
        // page.
        assertTrue("the chart news", PageLayout.text.indexOf(main.entryNames[main.entryAtRank(0)]) >= 0);
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 22));
        assertTrue(!main.isMonthChanged());
        // Four rested weeks after the start move the date to the first week of the second month.
        assertEquals("Feb, year 1, wk 1/4", main.dateText(main.currentYear(), main.currentMonth(), main.currentWeek()));
        toTitle();
    }

    @Test
    public void f_theCareerEndsAfterThreeYears() throws Exception {
        Main main = Emulator.start();
        Emulator.select("Continue");
        assertTrue(Emulator.waitForState(22, 5000));
        // 143 weeks plus one rested week make 144, twelve months of four weeks three times over,
        // which ends the career.
        main.weeks = 143;
        Emulator.press(Emulator.FIRE);
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 1));
        restAWeek();
        Emulator.press(Emulator.RIGHT_SOFT);
        assertTrue("three years are over", Emulator.waitForState(110, 5000));
        assertTrue("the final status", Emulator.waitForState(117, 15000));
        assertTrue("no career runs any more", !main.isCareerRunning());
        Emulator.press(Emulator.FIRE);
        assertTrue(Emulator.waitForState(100, 5000));
        // With the career over, Continue disappears, so every later test starts its own career.
        assertTrue(!Emulator.hasItem("Continue"));
    }

    /** From the map, into the studio next to home, through to the producer list. */
    static void toProducers() throws Exception {
        // UP moves from home to the studio; its pages lead to 13, LEFT_SOFT to the feature choice
        // (3), and FIRE on to 5 and then the producer list (7).
        Emulator.press(Emulator.UP);
        Emulator.press(Emulator.FIRE);
        assertTrue("the studio's description", Emulator.waitForState(24, 5000));
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 13));
        Emulator.press(Emulator.LEFT_SOFT);
        assertEquals("who features", 3, StateMachine.getState());
        Emulator.press(Emulator.FIRE);
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 5));
        Emulator.press(Emulator.FIRE);
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 7));
    }

    static void toTitle() throws Exception {
        // FIRE pages back to the map, then the map's menu offers Title menu.
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 22));
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.select("Title menu");
        assertTrue(Emulator.waitForState(100, 5000));
    }

    @Test
    public void g_aRecordedTrackCostsWhatTheScreenSaidAndEntersTheChart() throws Exception {
        Main main = Emulator.start();
        newGame();
        // The record deal and energy are set directly instead of played for.
        main.signRecordDeal();
        main.energy = 300;
        toProducers();
        // The price is read before the session, so the money check compares with the cost the
        // screen showed.
        int price = main.sessionCost();
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 11));
        Emulator.press(Emulator.FIRE);
        assertEquals("the title", 12, StateMachine.getState());
        String title = main.inputText;
        // After FIRE the name field holds the proposed title, which later identifies the track in
        // the chart.
        assertTrue("a title is proposed", title.length() > 0);
        Emulator.press(Emulator.FIRE);
        assertEquals("in the chart", 32, StateMachine.getState());
        assertEquals(25000 - price, main.money);
        toTitle();
        Emulator.select("Continue");
        assertTrue(Emulator.waitForState(22, 5000));
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.select("Charts");
        Emulator.select("Hit chart");
        assertTrue(Emulator.waitForState(123, 5000));
        boolean listed = false;
        for (int i = 0; i < main.getItemCount(); i++)
            listed |= main.getItemLabel(i).equals(title);
        assertTrue("the chart lists the track", listed);
        // The pause lets the game paint its own canvas before shown() reads it.
        Thread.sleep(500);
        Emulator.press(Emulator.DOWN);
        int[] shown = Emulator.shown();
        // The highlight colour 0x225555: none may remain in the 27-pixel row at y 23 and over 500
        // pixels must fill the next row at y 50, so DOWN moved it one row on screen.
        assertTrue("DOWN moves the highlight on screen", Emulator.count(shown, 0x225555, 3, 23, 122, 27) == 0
            && Emulator.count(shown, 0x225555, 3, 50, 122, 27) > 500);
        // After DOWN the rank-1 entry is selected; a title this long cannot fit its row, so two
        // grabs 300 ms apart must differ while no key is pressed.
        main.entryNames[main.entryAtRank(1)] = "The Secret Street";
        // The same check runs in the list (123) and in its details (124); FIRE leads from one to
        // the other.
        for (int state = 123; state <= 124; state++) {
            assertEquals(state, StateMachine.getState());
            shown = Emulator.shown();
            Thread.sleep(300);
            assertTrue("a long selected title scrolls with no key", !java.util.Arrays.equals(shown, Emulator.shown()));
            Emulator.press(Emulator.FIRE); // Details, then Back
        }
        // Three RIGHT_SOFT presses back out of the chart screens to the map.
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.press(Emulator.RIGHT_SOFT);
        toTitle();
    }

    @Test
    public void h_aProducerThatCantBePaidIsRefused() throws Exception {
        Main main = Emulator.start();
        newGame();
        main.energy = 300;
        // 1000 is less than a session costs, so the producer page refuses with state 15.
        main.money = 1000;
        toProducers();
        Emulator.press(Emulator.FIRE);
        assertEquals("can't be paid", 15, StateMachine.getState());
        assertTrue(PageLayout.text.startsWith("You can't pay"));
        assertTrue("back to the producers", Emulator.pressUntil(Emulator.FIRE, 7));
        // The refusal leaves the money as it was.
        assertEquals(1000, main.money);
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.press(Emulator.RIGHT_SOFT);
        toTitle();
    }

    /** From home on the map to the shop's list. */
    static void toShop() throws Exception {
        // The shop lies three places to the right of home.
        for (int i = 0; i < 3; i++)
            Emulator.press(Emulator.RIGHT);
        Emulator.press(Emulator.FIRE);
        assertTrue("the shop", Emulator.waitForState(18, 5000));
    }

    /** In the shop's list: moves to the item and asks to buy it twice (the list, then its page). */
    static void buy(Main main, int item) throws Exception {
        while (main.getSelection() != item)
            Emulator.press(Emulator.DOWN);
        // The first LEFT_SOFT opens the item's page (19) and the second buys from there.
        Emulator.press(Emulator.LEFT_SOFT);
        assertEquals(19, StateMachine.getState());
        Emulator.press(Emulator.LEFT_SOFT);
    }

    @Test
    public void i_aPurchaseCostsItsPriceAndABetterCarReplacesTheOldOne() throws Exception {
        Main main = Emulator.start();
        newGame();
        toShop();
        buy(main, 0);
        // State 34 shows the changes; the first item's price comes off the starting 25000.
        assertEquals("what changed", 34, StateMachine.getState());
        assertEquals(25000 - main.purchasePrice(0), main.money);
        assertTrue(main.purchased[0]);
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 18));
        // Enough money is set for items 7 and 8, and buying 8 marks 7 as superseded.
        main.money = 200000;
        buy(main, 7);
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 18));
        buy(main, 8);
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 18));
        assertTrue("the better car replaces the first", main.isSuperseded(7));
        // Both prices are paid: replacing the first car returns nothing for it.
        assertEquals(200000 - main.purchasePrice(7) - main.purchasePrice(8), main.money);
        Emulator.press(Emulator.RIGHT_SOFT);
        toTitle();
    }

    @Test
    public void j_aPurchaseThatCantBePaidIsRefused() throws Exception {
        Main main = Emulator.start();
        newGame();
        toShop();
        // With only 100 the purchase is refused on page 67, and neither the item nor the money
        // changes.
        main.money = 100;
        buy(main, 2);
        assertEquals("refused", 67, StateMachine.getState());
        assertEquals("You can't buy that.", PageLayout.text);
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 18));
        assertTrue(!main.purchased[2]);
        assertEquals(100, main.money);
        Emulator.press(Emulator.RIGHT_SOFT);
        toTitle();
    }

    /** From home on the map to the menu of the club that many places to the right. */
    static void toClub(int places) throws Exception {
        // The places are counted from the map cursor where it stands, not from home.
        for (int i = 0; i < places; i++)
            Emulator.press(Emulator.RIGHT);
        Emulator.press(Emulator.FIRE);
        assertTrue("the club's description", Emulator.waitForState(24, 5000));
        Emulator.press(Emulator.LEFT_SOFT);
        assertTrue("the club's menu", Emulator.waitForState(79, 5000));
    }

    /** Through the pages to the club's menu, then out to the title menu. */
    static void leaveClub() throws Exception {
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 79));
        Emulator.press(Emulator.RIGHT_SOFT);
        toTitle();
    }

    /** In a cursor list: moves to the item with this label and takes it with FIRE. */
    static void choose(Main main, String label) throws Exception {
        // At most one DOWN per item, then the assertion fails if the label was never reached.
        for (int i = 0; i < main.getItemCount() && !label.equals(main.getItemLabel(main.getSelection())); i++)
            Emulator.press(Emulator.DOWN);
        assertEquals(label, main.getItemLabel(main.getSelection()));
        Emulator.press(Emulator.FIRE);
    }

    static boolean offers(Main main, String label) {
        for (int i = 0; i < main.getItemCount(); i++)
            if (label.equals(main.getItemLabel(i)))
                return true;
        return false;
    }

    /** In the club at home's right, from its menu: talks until the rapper there is a topic, and takes it. */
    static int talkToTheRapper(Main main) throws Exception {
        Emulator.select("Talk");
        assertTrue(Emulator.waitForState(70, 5000));
        // clubRivals[0] is the rapper at this club; the talk is left and started again up to 20
        // times until his topic is offered.
        int rapper = main.clubRivals[0];
        String topic = "Talk to " + main.rapperName(rapper);
        for (int i = 0; i < 20 && !offers(main, topic); i++) {
            choose(main, "Leave");
            assertTrue("leave ends the talk", Emulator.pressUntil(Emulator.FIRE, 79));
            Emulator.select("Talk");
            assertTrue(Emulator.waitForState(70, 5000));
        }
        choose(main, topic);
        assertTrue("what to say", Emulator.waitForState(74, 5000));
        return rapper;
    }

    @Test
    public void k_aDissInATalkCostsTheRelationItsAnswerTellsOfAndLeaveEndsTheTalk() throws Exception {
        Main main = Emulator.start();
        newGame();
        toClub(1);
        int rapper = talkToTheRapper(main);
        // The relation before the diss, to compare with after the answer.
        int relation = main.getRelation(0, rapper);
        choose(main, "Diss");
        assertTrue("the answer", Emulator.waitForState(72, 5000));
        assertTrue("it names him", PageLayout.text.indexOf(main.rapperName(rapper)) >= 0);
        assertTrue("he likes you less", main.getRelation(0, rapper) < relation);
        // FIRE pages from the answer to the changes (42) and back to the topics (70).
        assertTrue("what changed", Emulator.pressUntil(Emulator.FIRE, 42));
        assertTrue("the topics again", Emulator.pressUntil(Emulator.FIRE, 70));
        choose(main, "Leave");
        leaveClub();
    }

    @Test
    public void l_aClubsFeeIsPaidOnlyOutOfDebt() throws Exception {
        Main main = Emulator.start();
        newGame();
        toClub(2);
        // In debt, the fee page opens but LEFT_SOFT does not pay, and RIGHT_SOFT leaves to the
        // club's menu with the money untouched.
        main.money = -500;
        Emulator.select("Solo");
        assertTrue("the fee", Emulator.waitForState(82, 5000));
        // The starting fame is 30, so the fee is 200 + 10 × (150 - 30) = 1400.
        assertTrue("200 and 10 a point of fame short of 150", PageLayout.text.indexOf("$1,400") > 0);
        Emulator.press(Emulator.LEFT_SOFT);
        assertEquals("no paying in debt", 82, StateMachine.getState());
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(79, StateMachine.getState());
        assertEquals(-500, main.money);
        main.money = 5000;
        Emulator.select("Solo");
        assertTrue(Emulator.waitForState(82, 5000));
        Emulator.press(Emulator.LEFT_SOFT);
        assertTrue("the gig", Emulator.waitForState(77, 5000));
        // 5000 - 1400 = 3600 once the fee is paid.
        assertEquals(3600, main.money);
        // A tenth of the missing fame is added: 30 + (150 - 30) / 10 = 42.
        assertEquals("a tenth of the fame short of 150", 42, main.ratings[0]);
        leaveClub();
    }

    /**
     * Reads private fields of Main through reflection, for the battle's and shoot-out's inner
     * state.
     */
    static Object field(Main main, String name) throws Exception {
        java.lang.reflect.Field field = Main.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(main);
    }

    /** Challenges the rapper at the club at home's right to a rap battle and plays it to its result:
     * on the player's turns presses the rival's number for each box, or the next one, as the marker passes its middle. */
    static void rapBattle(Main main, boolean rightNumbers) throws Exception {
        // The rival's rating is set to 200 before he is challenged.
        main.ratings[talkToTheRapper(main)] = 200;
        choose(main, "Battle");
        assertTrue("he takes it up", Emulator.pressUntil(Emulator.FIRE, 83));
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 28));
        Emulator.press(Emulator.LEFT_SOFT);
        assertEquals("the battle", 27, StateMachine.getState());
        boolean[] pressed = new boolean[5];
        while (StateMachine.getState() == 27) {
            // Keys are pressed only in phase 6; any other phase resets the pressed flags, so each
            // box is answered once per turn.
            int phase = (Integer) field(main, "phase"), x = (Integer) field(main, "cursorX");
            int[] numbers = (int[]) field(main, "boxDigits");
            if (phase != 6)
                pressed = new boolean[5];
            for (int box = 1; phase == 6 && box <= 5; box++)
                if (!pressed[box - 1] && x >= 20 * box + 6 && x <= 20 * box + 12) {
                    pressed[box - 1] = true;
                    // The key code is '0' plus the digit; wrong answers add 1, so a 9 is answered
                    // with '0'.
                    Emulator.press('0' + (numbers[box - 1] + (rightNumbers ? 0 : 1)) % 10);
                }
            Thread.sleep(5);
        }
    }

    @Test
    public void m_aRapBattleIsWonByPressingTheRivalsNumbersInTime() throws Exception {
        Main main = Emulator.start();
        newGame();
        // RIGHT puts the cursor on the club right of home, so toClub(0) enters it without moving
        // again.
        Emulator.press(Emulator.RIGHT);
        Thread.sleep(500);
        // Over 1500 black pixels in the 118x28 area at (5, 83) are taken as the rival's banner.
        assertTrue("the rival's banner on the map", Emulator.count(Emulator.screen(), 0x000000, 5, 83, 118, 28) > 1500);
        toClub(0);
        rapBattle(main, true);
        assertEquals("won", 92, StateMachine.getState());
        // Winning pays 2000 on top of 25000 and raises the player's rating from 30 by 55.
        assertEquals("the prize", 27000, main.money);
        assertEquals(30 + 55, main.ratings[0]);
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 46));
        leaveClub();
    }

    @Test
    public void n_aRapBattleIsLostByPressingWrongNumbers() throws Exception {
        Main main = Emulator.start();
        newGame();
        toClub(1);
        rapBattle(main, false);
        assertEquals("lost", 30, StateMachine.getState());
        // Losing costs no money but 20 points of rating.
        assertTrue("wrong numbers cost points", (Integer) field(main, "battleScore") < 0);
        assertEquals(25000, main.money);
        assertEquals(30 - 20, main.ratings[0]);
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 46));
        leaveClub();
    }

    /**
     * Calls a private no-argument method of Main that returns an int.
     */
    static int call(Main main, String name) throws Exception {
        java.lang.reflect.Method method = Main.class.getDeclaredMethod(name);
        method.setAccessible(true);
        return (Integer) method.invoke(main);
    }

    /** In the shoot-out at a club: moves the sight onto the rival with the arrow keys, lets it narrow and fires with 5, until a hit. */
    static void shootToHit(Main main) throws Exception {
        while (StateMachine.getState() == 89 && (Integer) field(main, "hitTime") == 0) {
            // The sight is on the rival when targetX - enemyX equals 8 and targetY - enemyY equals
            // -28; arrows correct x first, then y, to within 3 pixels, and '5' fires only once
            // targetRadius has narrowed to 3 or less. The loop ends with a hit (hitTime nonzero)
            // or when state 89 is left.
            int x = call(main, "targetX") - call(main, "enemyX") - 8, y = call(main, "targetY") - call(main, "enemyY") + 28;
            if (Math.abs(x) > 3)
                Emulator.press(x > 0 ? Emulator.LEFT : Emulator.RIGHT);
            else if (Math.abs(y) > 3)
                Emulator.press(y > 0 ? Emulator.UP : Emulator.DOWN);
            else if (call(main, "targetRadius") <= 3)
                Emulator.press('5');
            else
                Thread.sleep(20);
        }
    }

    @Test
    public void o_aShootOutIsWonByAShotOnTargetAfterAMissThatRecoils() throws Exception {
        Main main = Emulator.start();
        newGame();
        // A key sequence typed on the map, after which FIRE pages to the opponent's page, state
        // 90.
        for (char key : "*7466#".toCharArray())
            Emulator.press(key);
        assertTrue("who you face", Emulator.pressUntil(Emulator.FIRE, 90));
        // The rival belongs to the club at the current place; his relation is kept to compare
        // after the fight.
        int rival = main.clubRivals[main.placeParam(main.currentPlace)];
        int relation = main.getRelation(0, rival);
        Emulator.press(Emulator.LEFT_SOFT);
        assertEquals(89, StateMachine.getState());
        // The first shot waits until engineTime reaches 5000 and must miss, setting aimY to 300,
        // before shootToHit aims properly.
        while (call(main, "engineTime") < 5000)
            Thread.sleep(20);
        Emulator.press('5');
        assertEquals("far off", "Miss!", field(main, "shotText"));
        assertEquals("the recoil", 300, field(main, "aimY"));
        shootToHit(main);
        assertTrue("won", Emulator.waitForState(101, 5000));
        // A win adds 25 to the rating, lowers the rival's relation and wounds him.
        assertEquals(30 + 25, main.ratings[0]);
        assertTrue(main.getRelation(0, rival) < relation);
        assertTrue("out this turn", main.isWounded(rival));
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 48));
        leaveClub();
    }

    @Test
    public void p_aRivalWhoHatesYouAttacksAndTheShootOutIsLostWhenTimeRunsOut() throws Exception {
        Main main = Emulator.start();
        newGame();
        toShop();
        // Up to 30 rounds: the relation with rival 1 drops by 2000, the shop is left, and FIRE
        // pages on until the map or an attack (93); on the map the shop is entered again.
        for (int i = 0; i < 30 && StateMachine.getState() != 93; i++) {
            main.decreaseRelation(0, 1, 2000, false, false);
            Emulator.press(Emulator.RIGHT_SOFT);
            while (!Emulator.waitForState(22, 300) && StateMachine.getState() != 93)
                Emulator.press(Emulator.FIRE);
            if (StateMachine.getState() == 22) {
                Emulator.press(Emulator.FIRE);
                assertTrue(Emulator.waitForState(18, 5000));
            }
        }
        assertEquals("he attacks", 93, StateMachine.getState());
        assertTrue(PageLayout.text.startsWith(main.rapperName(1) + " and his crew"));
        assertTrue("his scene", Emulator.pressUntil(Emulator.FIRE, 95));
        Emulator.press(Emulator.LEFT_SOFT);
        assertEquals(94, StateMachine.getState());
        // No key is pressed in the shoot-out, so time runs out and the game goes to 102 within 30
        // seconds.
        assertTrue("too late", Emulator.waitForState(102, 30000));
        assertTrue("shot", main.isWounded(0));
        // Losing still adds 8 to the rating, and the player is wounded.
        assertEquals(30 + 8, main.ratings[0]);
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 22));
        toTitle();
    }

    @Test
    public void q_aSavedCareerIsLoadedAfterARestart() throws Exception {
        Main main = Emulator.start();
        newGame();
        // A key sequence that sets the money to 125000; a rested week then changes the week count,
        // so the loaded values differ from a new game's.
        for (char key : "*1236#".toCharArray())
            Emulator.press(key);
        assertEquals("the money code", 125000, main.money);
        Emulator.press(Emulator.FIRE);
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 1));
        restAWeek();
        Emulator.press(Emulator.RIGHT_SOFT);
        toTitle();
        int weeks = main.weeks;
        // A copy, so later changes to the chart cannot alter what the loaded chart is compared
        // with.
        String[] chart = main.entryNames.clone();
        Emulator.select("Save game");
        assertTrue("saved", Emulator.waitForState(86, 5000));
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 100));
        // Saving removes Save game from the title menu.
        assertTrue(!Emulator.hasItem("Save game"));
        Emulator.select("Exit");
        // restart returns the new MIDlet's Main, so main must be reassigned before the loaded
        // fields are read.
        main = Emulator.restart();
        assertTrue(Emulator.waitForState(100, 40000));
        assertTrue("no career runs", !Emulator.hasItem("Continue"));
        Emulator.select("Load game");
        assertTrue(Emulator.pressUntil(Emulator.FIRE, 22));
        assertEquals("Jay", main.rapperName(0));
        assertEquals(weeks, main.weeks);
        assertEquals(125000, main.money);
        assertEquals(java.util.Arrays.asList(chart), java.util.Arrays.asList(main.entryNames));
        toTitle();
    }

    @Test
    public void r_theGamePausesWhenItsWindowIsMinimisedAndTheLeftSoftKeyResumesIt() throws Exception {
        Main main = Emulator.start();
        newGame();
        // pauseApp through the emulator stands for minimising; startApp resumes the MIDlet, but
        // the game stays paused until LEFT_SOFT.
        org.microemu.MIDletBridge.getMIDletAccess(main).pauseApp();
        assertTrue("paused", main.isPaused());
        // The pause bar shows as over 100 pixels of 0xCCCCCC in the bottom 44 rows.
        assertTrue("the pause bar", Emulator.count(Emulator.screen(), 0xCCCCCC, 0, 84, 128, 44) > 100);
        org.microemu.MIDletBridge.getMIDletAccess(main).startApp();
        Emulator.press(Emulator.FIRE);
        assertTrue("other keys don't resume", main.isPaused());
        assertEquals(22, StateMachine.getState());
        Emulator.press(Emulator.LEFT_SOFT);
        assertTrue(!main.isPaused());
        Emulator.press(Emulator.RIGHT_SOFT);
        assertTrue("the game goes on", Emulator.waitForState(114, 5000));
        Emulator.select("Title menu");
        assertTrue(Emulator.waitForState(100, 5000));
        // pause before start, then start and pause, a 1-second sleep, a second pause and start:
        // elapsed stays under 500 ms only if neither the early pause nor the repeated one counted
        // that second.
        Stopwatch watch = new Stopwatch(null);
        watch.pause();
        watch.start();
        watch.pause();
        Thread.sleep(1000);
        watch.pause();
        watch.start();
        assertTrue("a pause before the start or a second pause counts no time", watch.getElapsed() >= 0 && watch.getElapsed() < 500);
    }

    @Test
    public void z_soundOptionSurvivesExitAndRestart() throws Exception {
        Main main = Emulator.start();
        // Runs last by its name because it restarts the MIDlet; the emulator keeps its record
        // store in memory, so the option can outlast the restart within this run.
        Emulator.select("Sound off");
        assertTrue("sound is off", main.isSoundOff());
        assertTrue(Emulator.hasItem("Sound on"));
        Emulator.select("Exit");
        main = Emulator.restart();
        assertTrue(Emulator.waitForState(100, 40000));
        assertTrue("the option was kept", main.isSoundOff());
        // Sound is switched back on at the end.
        Emulator.select("Sound on");
        assertTrue(Emulator.hasItem("Sound off"));
    }
}
