/*
 * Runs the screen flow as a table-driven state machine: every state code picks a painter, a key
 * handler and a row of settings in table 0 of Main.tableValue. On entry, a state registers its
 * offered entries as soft keys or menu items, and the bits of its mask decide which entries are
 * offered. Running an entry looks up its row in the transition table (table 3), checks the row's
 * condition, dispatches its action and then moves to its target. Targets can name another state, a
 * special event in table 2, or a control code. The driver calls render to paint, update on each
 * tick and handleKey for key presses. These calls share static fields that hold the current state,
 * the registered entries, the dirty flags and the clock-based deadline.
 */
import javax.microedition.lcdui.Graphics;

final class StateMachine {
    /**
     * A slot value in column 0 of table 1 that makes registerEntry append the entry to menuItems
     * instead of storing it as a soft key.
     */
    static final int SKEY_SELECT         = 2;
    /**
     * Marks an empty soft-key slot in softKeyEntries. The same value in column 4 of table 0 means
     * the state has no fire-key entry.
     */
    static final int SKEY_NONE           = -1;

    // Target codes from this value on refer to rows of the special event table.
    static final int SPECIAL_OFFSET        = 125;

    /**
     * Supplies every action, condition, painter and query this class dispatches to. init sets it,
     * and it must be set before any other method runs, since nearly every path calls it.
     */
    private static Main owner;

    private static int state;                        // Current state.
    /**
     * Indexed by state code, so the codes run from 0 to 124, below SPECIAL_OFFSET. Bit n set means
     * entry n is offered in that state, still subject to the entry's transition condition. Only
     * init fills it.
     */
    private static long[] stateEntryMasks             = new long[125]; // Entries offered in each state, a bit an entry
    /**
     * Kept per state, so a menu reopens on the item last highlighted there. registerStateEntries
     * pulls it back when fewer items are registered than before.
     */
    private static int[] menuSelection          = new  int[125]; // The highlighted menu item of each state
    /**
     * Each slot holds an entry number or SKEY_NONE. The slot comes from column 0 of table 1, and
     * clearEntries resets all four slots.
     */
    private static int[] softKeyEntries                = new  int[4];     // The entries of the left and right soft keys and of slot 3
    /**
     * Holds at most 16 menu entries for the current state, in ascending entry order, because
     * registerStateEntries walks the mask bits from the lowest.
     */
    private static int[] menuItems                = new  int[16];    // Selectable entries of the current state.
    /**
     * Counts the used slots of menuItems. clearEntries resets it to 0, and registerEntry raises
     * it.
     */
    private static int menuItemCount;

    private static final Stopwatch clock = new Stopwatch(null);
    /**
     * Set only inside changeState, so refresh skips its re-registration while one state is being
     * left and the next entered.
     */
    private static boolean transitioning = false;
    /**
     * updateDeadline sets this, and elapsedTime measures from it.
     */
    private static int stateStartTime;                // Clock time when the current state was entered.
    private static final int DEFAULT_THINK_TIME   = Integer.MAX_VALUE;
    /**
     * Absolute clock time after which update runs entry 38. With DEFAULT_THINK_TIME the test
     * currentTime() > nextThinkTime can never pass for an int, so the state never times out.
     */
    private static int nextThinkTime              = DEFAULT_THINK_TIME;

    private static boolean stateDirty;            // Set if the screen contents must be repainted
    /**
     * Collects full-repaint requests from markDirty calls until render copies it into fullRedraw
     * and clears it. One full request among several partial ones is therefore enough.
     */
    private static boolean needFullRedraw;
    /**
     * Copied from needFullRedraw at the start of render and cleared at its end, so isFullRedraw
     * answers true only while a painter is running.
     */
    private static boolean fullRedraw;    // Set while the current repaint is a full one
    /**
     * Set by enterState for list type 1. update advances it each tick, and leaveState drops it.
     */
    private static PageLayout activeLayout;
    /**
     * Non-zero only in states with list type 2. A non-zero count makes runEntry move the cursor
     * before handling an entry.
     */
    private static int cursorItemCount;
    /**
     * Mirrors the owner's selection for a cursor list. enterState clamps it to the item count, and
     * runEntry pushes it back to the owner when it moves.
     */
    private static int cursorIndex;

    /**
     * Keeps the action in column 0 of table 0 to one run per visit: update runs it after the first
     * paint, or leaveState runs it if the state is left before that.
     */
    private static boolean onceActionDone;        // Set once the state's one-shot action has run
    private static boolean soundPlayed; // Set once the state's sound has been played
    /**
     * Gates the one-shot action and the sound in update, so neither fires before the state's first
     * frame is on screen.
     */
    private static boolean paintedOnce;             // Set after the current state has been painted once

    /**
     * State 98 is the first state entered. Its render case calls paintStartup, and its mask is 0,
     * so it registers no entries.
     */
    private static final void enterSplashState() {
        changeState(98);
    }

    /**
     * Switches states in a fixed order: leave the old state, store the new code, enter the new
     * one, then tell the owner and request a repaint. enterState reads the stored state code, so
     * that assignment must come between the two calls.
     */
    private static final void changeState(int state) {
        int previous = StateMachine.state;
        // Actions dispatched from leaveState or enterState may call refresh. This flag makes
        // refresh do nothing until the new state's entries are registered.
        transitioning = true;
        leaveState();
        StateMachine.state = state;
        enterState();
        transitioning = false;
        owner.onStateChanged();
        // A full repaint is requested only when the code really changes. Re-entering the same
        // state, for example through a transition whose target is the current state, asks only for
        // a partial repaint.
        markDirty(previous != state);
    }

     static final int currentTime() {
         return clock.getElapsed();
     }

     /**
      * Time spent in the current state so far. Like currentTime, it reflects the clock only as of
      * the last updateElapsed call.
      */
     static final int elapsedTime() {
         return currentTime() - stateStartTime;
     }
     static final int getState() { return state; }

     static final Stopwatch getClock() {
         return clock;
     }

    /**
     * Returns null for an empty slot, so callers can leave that soft key blank. Otherwise the
     * owner supplies the label for the registered entry.
     */
    static final String softKeyLabel(int slot) {
        int entry = softKeyEntries[slot];
        if(entry == SKEY_NONE) {
            return null;
        }
        return owner.getEntryLabel(entry);
    }

    /**
     * Pressing an empty slot does nothing. Otherwise the registered entry goes through the same
     * condition, action and target steps as a menu choice.
     */
    static final void pressSoftKey(int slot) {
        int entry = softKeyEntries[slot];
        if(entry == SKEY_NONE) {
            return;
        }
        runEntry(entry);
    }

    static final int getMenuItemCount() {
        return menuItemCount;
    }

    /**
     * Column 4 of the state's row in table 0 names an entry run by the fire key (key 8), ahead of
     * the per-state cases in handleKey.
     */
    private static final boolean runFireEntry() {
        int entry = Main.tableValue(0, state, 4);
        if (entry != SKEY_NONE) {
            runEntry(entry);
            // Clears the held keys once the fire entry has run, so a key still down doesn't act
            // again on the screen that the entry may have switched to.
            owner.clearHeldKeys();
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the key was consumed. Key 8 first tries the state's fire entry from
     * the table. Failing that, a fixed switch maps the key to an action for some states: action
     * 43, 44, 45, 69 or 70 for key 8, and action 60 for keys 1 and 6 in state 18. Every other
     * combination returns false.
     */
    static final boolean handleKey(int key) {
        // The fire-key entry wins over the hard-coded cases below. In a state whose table row
        // names a fire entry, the switch case for key 8 is never reached.
        if(key == 8 && runFireEntry()) {
            return true;
        }
        switch(state) {
            case 2: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 4: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 6: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 8: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 9: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 10: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 13: {
                switch(key) {
                    case 8: {
                        dispatchAction(45);
                        return true;
                    }
                }
                break;
            }

            case 14: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 15: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 16: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            // Unlike the other listed states, state 18 does not react to key 8 here, only to keys
            // 1 and 6, and both dispatch the same action 60.
            case 18: {
                switch(key) {
                    case 1: {
                        dispatchAction(60);
                        return true;
                    }
                    case 6: {
                        dispatchAction(60);
                        return true;
                    }
                }
                break;
            }

            case 19: {
                switch(key) {
                    case 8: {
                        dispatchAction(44);
                        return true;
                    }
                }
                break;
            }

            case 24: {
                switch(key) {
                    case 8: {
                        dispatchAction(69);
                        return true;
                    }
                }
                break;
            }

            case 28: {
                switch(key) {
                    case 8: {
                        dispatchAction(70);
                        return true;
                    }
                }
                break;
            }

            case 30: {
                switch(key) {
                    case 8: {
                        dispatchAction(45);
                        return true;
                    }
                }
                break;
            }

            case 32: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 33: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 36: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 37: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 40: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 50: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 53: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 57: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 60: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 63: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 65: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 67: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 72: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 73: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 77: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 82: {
                switch(key) {
                    case 8: {
                        dispatchAction(45);
                        return true;
                    }
                }
                break;
            }

            case 86: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 90: {
                switch(key) {
                    case 8: {
                        dispatchAction(70);
                        return true;
                    }
                }
                break;
            }

            case 92: {
                switch(key) {
                    case 8: {
                        dispatchAction(45);
                        return true;
                    }
                }
                break;
            }

            case 93: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 95: {
                switch(key) {
                    case 8: {
                        dispatchAction(70);
                        return true;
                    }
                }
                break;
            }

            case 97: {
                switch(key) {
                    case 8: {
                        dispatchAction(45);
                        return true;
                    }
                }
                break;
            }

            case 101: {
                switch(key) {
                    case 8: {
                        dispatchAction(45);
                        return true;
                    }
                }
                break;
            }

            case 102: {
                switch(key) {
                    case 8: {
                        dispatchAction(45);
                        return true;
                    }
                }
                break;
            }

            case 104: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 109: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 111: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 113: {
                switch(key) {
                    case 8: {
                        dispatchAction(45);
                        return true;
                    }
                }
                break;
            }

            case 115: {
                switch(key) {
                    case 8: {
                        dispatchAction(43);
                        return true;
                    }
                }
                break;
            }

            case 116: {
                switch(key) {
                    case 8: {
                        dispatchAction(45);
                        return true;
                    }
                }
                break;
            }

            // A state without a case consumes no key. A listed state that gets a key it doesn't
            // handle breaks out of the switch and also returns false below.
            default: {
                return false;
            }
        }
        return false;
    }

    /**
     * Requests a repaint on the next render. The full flag only accumulates: a later partial
     * request cannot clear an earlier full one.
     */
    static final void markDirty(boolean full) {
        stateDirty = true;
        needFullRedraw = needFullRedraw || full;
    }

    /**
     * True when something marked the screen dirty, when the owner forces repaints, or when the
     * state's row asks to be painted every frame.
     */
    static final boolean needRepaint() {
        // A non-zero column 3 makes the state repaint on every render call, even when nothing
        // called markDirty.
        boolean needRepaint = (Main.tableValue(0, state, 3) != 0);
        return stateDirty || needRepaint || owner.isRepaintForced();
    }

    static final void startTimer() {
        clock.start();
    }

    /**
     * The clock is paused only while the owner reports running. Otherwise the call does nothing.
     */
    static final void pauseTimer() {
        if (!owner.isRunning()) return;
        clock.pause();
    }

    static final void pauseTimerOnExit() {
        if (!owner.isRunning()) return;
        clock.pause();
    }

    /**
     * A forced repaint from the owner also counts as full, so painters redraw everything in that
     * case.
     */
    static final boolean isFullRedraw() {
        return fullRedraw || owner.isRepaintForced();
    }

    /**
     * The index must be below getMenuItemCount. Positions past it hold entries left over from an
     * earlier registration.
     */
    static final String menuItemLabel(int i) {
        return owner.getEntryLabel(menuItems[i]);
    }

    /**
     * Reads the selection kept for the current state, not a global one.
     */
    static final int getMenuSelection() { return menuSelection[state]; }

    /**
     * Changing the highlight needs only a partial repaint.
     */
    static final void setMenuSelection(int value) { menuSelection[state] = value; markDirty(false); }

    /**
     * Handles one entry in the current state in order: cursor move, condition check, action,
     * target. Nothing happens while the owner is not running. An entry with no transition row has
     * condition 0, action 0 and target 0, so it only moves the cursor, if there is one.
     */
    static final void runEntry(int entry) {
        if (!owner.isRunning()) return;

        // In states with a cursor list, every entry run first asks the owner to navigate the
        // cursor. A changed index is repainted and stored back in the owner before the entry's own
        // action can read it.
        if (cursorItemCount > 0) {
            int previous = cursorIndex;
            cursorIndex = owner.navigateCursor(cursorIndex, cursorItemCount, true);
            if (cursorIndex != previous) {
                markDirty(false);
                owner.setSelection(cursorIndex);
            }
        }

        // Saved so the code below can tell whether the action itself already switched states.
        int from = state;

        int condition = entryCondition(entry);
        // Condition 0 means the entry is unconditional. A failing condition stops the whole entry,
        // so neither the action nor the target runs.
        if (condition != 0 && !checkCondition(condition)) return;

        int actionCode = entryAction(entry);
        if (actionCode != 0) dispatchAction(actionCode);

        // If the action changed the state, the transition's target is skipped. For example, an
        // action that ends the game and enters a game-over state wins over the row's own target.
        if (from != state) return;

        // The target comes from the transition row matching the current state and this entry. When
        // no row matches it is 0, and the state is kept.
        goToTarget(entryTarget(entry));
    }

    /**
     * Maps an action code from the tables to one owner call. Code 0 and any code without a case do
     * nothing, so callers can pass table columns that are 0 without checking them first.
     */
    private static final void dispatchAction(int action) {
        switch(action) {

            case 1: {
                owner.toggleSound();
                break;
            }

            case 2: {
                owner.startSaving();
                break;
            }

            case 3: {
                owner.startLoadingSave();
                break;
            }

            case 4: {
                owner.resetForNewGame();
                break;
            }

            case 5: {
                owner.clearChangeList();
                break;
            }

            case 6: {
                owner.advanceAndRefresh();
                break;
            }

            case 7: {
                owner.restWeek();
                break;
            }

            case 8: {
                owner.chanceUnlockStyle5();
                break;
            }

            case 9: {
                owner.suggestPlayerName();
                break;
            }

            case 10: {
                owner.playSound7();
                break;
            }

            case 11: {
                owner.playSound6();
                break;
            }

            case 12: {
                owner.playSound5();
                break;
            }

            case 13: {
                owner.playSound0();
                break;
            }

            case 14: {
                owner.playSound3();
                break;
            }

            case 15: {
                owner.playSound1();
                break;
            }

            case 16: {
                owner.playCareerEndSound();
                break;
            }

            case 17: {
                owner.updateTurn();
                break;
            }

            case 18: {
                owner.endCareerTimeUp();
                break;
            }

            case 19: {
                owner.endCareerGameOver();
                break;
            }

            case 20: {
                owner.chanceUnlockStyle2();
                break;
            }

            case 21: {
                owner.onEmptyEvent();
                break;
            }

            case 22: {
                owner.startScreenLoad();
                break;
            }

            case 23: {
                owner.clearBackImage();
                break;
            }

            case 24: {
                owner.markNightWithGlamGirl();
                break;
            }

            case 25: {
                owner.clearNightWithGlamGirl();
                break;
            }

            case 26: {
                owner.nextPage();
                break;
            }

            case 27: {
                owner.skipChange();
                break;
            }

            case 28: {
                owner.updateChangeList();
                break;
            }

            case 29: {
                owner.fixHostility();
                break;
            }

            case 30: {
                owner.moveOnMap();
                break;
            }

            case 31: {
                owner.buySelected();
                break;
            }

            case 32: {
                owner.clearMonthChanged();
                break;
            }

            case 33: {
                owner.payVenueFee();
                break;
            }

            case 34: {
                owner.playVenue();
                break;
            }

            case 35: {
                owner.clearCompleted();
                break;
            }

            case 36: {
                owner.loseRating();
                break;
            }

            case 37: {
                owner.confirmFeature();
                break;
            }

            case 38: {
                owner.confirmStyle();
                break;
            }

            case 39: {
                owner.confirmProducer();
                break;
            }

            case 40: {
                owner.confirm();
                break;
            }

            case 41: {
                owner.startRecording();
                break;
            }

            case 42: {
                owner.suggestTitle();
                break;
            }

            case 43: {
                owner.okOrNextPage();
                break;
            }

            case 44: {
                owner.buyOrNextPage();
                break;
            }

            case 45: {
                owner.scrollOkOrNextPage();
                break;
            }

            case 46: {
                owner.recordTrack();
                break;
            }

            case 47: {
                owner.adjustTrackEnergy();
                break;
            }

            case 48: {
                owner.pickTopics();
                break;
            }

            case 49: {
                owner.replaceUsedTopic();
                break;
            }

            case 50: {
                owner.chooseTopic();
                break;
            }

            case 51: {
                owner.initChoices();
                break;
            }

            case 52: {
                owner.applyTalkOutcome();
                break;
            }

            case 53: {
                owner.updateChoice();
                break;
            }

            case 54: {
                owner.runOutcomeEntry();
                break;
            }

            case 55: {
                owner.typeKey();
                break;
            }

            case 56: {
                owner.startBattle();
                break;
            }

            case 57: {
                owner.pauseBattle();
                break;
            }

            case 58: {
                owner.resumeBattle();
                break;
            }

            case 59: {
                owner.updateBattle();
                break;
            }

            case 60: {
                owner.moveListCursor();
                break;
            }

            case 61: {
                owner.refreshAll();
                break;
            }

            case 62: {
                owner.winBattle();
                break;
            }

            case 63: {
                owner.loseBattle();
                break;
            }

            case 64: {
                owner.pauseRound();
                break;
            }

            case 65: {
                owner.resumeRound();
                break;
            }

            case 66: {
                owner.tickShootout();
                break;
            }

            case 67: {
                owner.loseShootout();
                break;
            }

            case 68: {
                owner.winShootout();
                break;
            }

            case 69: {
                owner.enterOrNextPage();
                break;
            }

            case 70: {
                owner.goOrNextPage();
                break;
            }

            case 71: {
                owner.loseAttack();
                break;
            }

            case 72: {
                owner.winAttack();
                break;
            }

            case 73: {
                owner.refreshView();
                break;
            }

            case 74: {
                owner.startAttack();
                break;
            }

            case 75: {
                owner.startShootout();
                break;
            }

            case 76: {
                owner.startBonusRound();
                break;
            }

        }

    }

    /**
     * Maps the sound column value of table 0 (1 to 6) to an owner.selectPlayer argument, for
     * example 1 gives 4 and 4 gives 0. Any other value does nothing.
     */
    private static final void dispatchSound(int index) {
        switch(index) {

            case 1: {
                owner.selectPlayer(4);
                break;
            }

            case 2: {
                owner.selectPlayer(1);
                break;
            }

            case 3: {
                owner.selectPlayer(3);
                break;
            }

            case 4: {
                owner.selectPlayer(0);
                break;
            }

            case 5: {
                owner.selectPlayer(5);
                break;
            }

            case 6: {
                owner.selectPlayer(2);
                break;
            }

            default:
                return;
        }
    }

    /**
     * Runs the entry at the highlighted position of the current state's menu. menuSelection[state]
     * must lie within 0 to menuItemCount - 1, which registerStateEntries keeps for positive
     * values.
     */
    static final void runSelectedMenuItem() {
        if (!owner.isRunning()) return;

        int n = menuSelection[state];
        runEntry(menuItems[n]);
    }

    // 0 and -3 keep the state, -2 activates the selected entry, -1 resets,
    // codes from SPECIAL_OFFSET on are special events, anything else is a state.
    private static final void goToTarget(int target) {
        // Target 0 is also what entryTarget returns when the state has no transition for the
        // entry, so a missing row leaves the state unchanged.
        if (target == 0) {
            return;
        } else if (target == -3) {
            return;
        } else if (target == -2) {
            // Lets a transition forward to the highlighted menu item, which runs that item's own
            // condition, action and target in turn.
            runSelectedMenuItem();
        } else if (target == -1) {
            reset();
        } else if (target >= SPECIAL_OFFSET) {
            processSpecial(target);
        } else {
            changeState(target);
        }
    }

    /**
     * Returns to state 0 without running the leave steps of the current state or the enter steps
     * of state 0. It only empties the registered entries before asking the owner to quit.
     */
    private static final void reset() {
        state = 0;
        clearEntries();

        owner.quitApp();
    }

    /**
     * Handles a branch event: a row of table 2, column 0 holds a condition, columns 3 and 4 the
     * action for true and for false, and columns 1 and 2 the matching targets. For example, event
     * 127 uses row 2. If its condition is true it dispatches column 3 and then goes to column 1.
     */
    private static final void processSpecial(int event) {
        int specialIndex = event - SPECIAL_OFFSET;
        // Unlike runEntry, this checks even condition 0, and checkCondition returns false for it,
        // so a row with condition 0 always takes the false branch (columns 2 and 4).
        boolean result = checkCondition(Main.tableValue(2, specialIndex, 0));
        int actionCode = Main.tableValue(2, specialIndex, result ? 3 : 4);
        dispatchAction(actionCode);
        // The action runs before the target is followed. The target may itself be another special
        // event, so events can chain through several rows.
        goToTarget(Main.tableValue(2, specialIndex, result ? 1 : 2));
    }

    // Negative codes negate the condition of the same absolute number.
    private static final boolean checkCondition(int conditionCode) {
        // Each code from 1 to 28 asks one owner query, and its negative twin returns the opposite.
        // Code 0 and anything outside -28 to 28 give false.
        switch (conditionCode) {
              case (-28): {
                return !owner.chanceEvent();
                            }
              case (-27): {
                return !owner.hasInput();
                            }
              case (-26): {
                return !owner.wasLastNightWithFanGirl();
                            }
              case (-25): {
                return !owner.hasMessage();
                            }
              case (-24): {
                return !owner.hasChoices();
                            }
              case (-23): {
                return !owner.trackCharted();
                            }
              case (-22): {
                return !owner.hasTrackInChart();
                            }
              case (-21): {
                return !owner.hasEnoughEnergy();
                            }
              case (-20): {
                return !owner.hasRecordDeal();
                            }
              case (-19): {
                return !owner.canPlayVenue();
                            }
              case (-18): {
                return !owner.meetsVenueGoal();
                            }
              case (-17): {
                return !owner.isTimeUp();
                            }
              case (-16): {
                return !owner.isMonthChanged();
                            }
              case (-15): {
                return !owner.isBroke();
                            }
              case (-14): {
                return !owner.ownsCar();
                            }
              case (-13): {
                return !owner.canBuySelected();
                            }
              case (-12): {
                return !owner.isGameOver();
                            }
              case (-11): {
                return !owner.isCurrentPlaceOpen();
                            }
              case (-10): {
                return !owner.hasChanges();
                            }
              case (-9): {
                return !owner.hasMorePages();
                            }
              case (-8): {
                return !owner.onLastPage();
                            }
              case (-7): {
                return !owner.isClubOrStudio();
                            }
              case (-6): {
                return !owner.hasEnoughEnergy2();
                            }
              case (-5): {
                return !owner.checkAttackWarning();
                            }
              case (-4): {
                return !owner.hasSavedGame();
                            }
              case (-3): {
                return !owner.isCareerRunning();
                            }
              case (-2): {
                return !owner.hasUnsavedCareer();
                            }
              case (-1): {
                return !owner.isSoundOff();
                            }
              case (1): {
                return owner.isSoundOff();
                            }
              case (2): {
                return owner.hasUnsavedCareer();
                            }
              case (3): {
                return owner.isCareerRunning();
                            }
              case (4): {
                return owner.hasSavedGame();
                            }
              case (5): {
                return owner.checkAttackWarning();
                            }
              case (6): {
                return owner.hasEnoughEnergy2();
                            }
              case (7): {
                return owner.isClubOrStudio();
                            }
              case (8): {
                return owner.onLastPage();
                            }
              case (9): {
                return owner.hasMorePages();
                            }
              case (10): {
                return owner.hasChanges();
                            }
              case (11): {
                return owner.isCurrentPlaceOpen();
                            }
              case (12): {
                return owner.isGameOver();
                            }
              case (13): {
                return owner.canBuySelected();
                            }
              case (14): {
                return owner.ownsCar();
                            }
              case (15): {
                return owner.isBroke();
                            }
              case (16): {
                return owner.isMonthChanged();
                            }
              case (17): {
                return owner.isTimeUp();
                            }
              case (18): {
                return owner.meetsVenueGoal();
                            }
              case (19): {
                return owner.canPlayVenue();
                            }
              case (20): {
                return owner.hasRecordDeal();
                            }
              case (21): {
                return owner.hasEnoughEnergy();
                            }
              case (22): {
                return owner.hasTrackInChart();
                            }
              case (23): {
                return owner.trackCharted();
                            }
              case (24): {
                return owner.hasChoices();
                            }
              case (25): {
                return owner.hasMessage();
                            }
              case (26): {
                return owner.wasLastNightWithFanGirl();
                            }
              case (27): {
                return owner.hasInput();
                            }
              case (28): {
                return owner.chanceEvent();
                            }

                default:
                    return false;
        }
    }

    /**
     * Paints the current state through its painter when a repaint is pending and the owner is
     * running. States without a case get no painter call but still finish the bookkeeping below,
     * including setting paintedOnce.
     */
    static final void render(final Graphics g) {
        if (!owner.isRunning()) return;
        if (!needRepaint()) return;

        // The dirty flags are cleared before painting, so a markDirty call from inside a painter
        // schedules another render instead of being lost.
        stateDirty = false;
        // The pending full request is moved into fullRedraw for this paint only. Requests made
        // during the paint collect again in needFullRedraw.
        fullRedraw = needFullRedraw;
        needFullRedraw = false;

        // The owner holds the Graphics only between setGraphics and clearGraphics, so painters
        // draw through the owner and not through g directly.
        owner.setGraphics(g);
        switch(state) {

            case 1: {
                owner.paintHomeMenu();
                break;
            }

            case 2: {
                owner.paintStudioNotToday();
                break;
            }

            case 3: {
                owner.paintChooseFeature();
                break;
            }

            case 4: {
                owner.paintFeatureChosen();
                break;
            }

            case 5: {
                owner.paintChooseStyle();
                break;
            }

            case 6: {
                owner.paintStyleChosen();
                break;
            }

            case 7: {
                owner.paintChooseProducer();
                break;
            }

            case 8: {
                owner.paintProducerChosen();
                break;
            }

            case 9: {
                owner.paintTooTired();
                break;
            }

            case 10: {
                owner.paintHomeWelcome();
                break;
            }

            case 11: {
                owner.paintChooseEnergy();
                break;
            }

            case 12: {
                owner.paintTrackName();
                break;
            }

            case 13: {
                owner.paintSessionPrice();
                break;
            }

            case 14: {
                owner.paintProducerRefuses();
                break;
            }

            case 15: {
                owner.paintProducerUnpaid();
                break;
            }

            case 16: {
                owner.paintManagerAdvice();
                break;
            }

            case 17: {
                owner.paintMonthChanges();
                break;
            }

            case 18: {
                owner.paintShopList();
                break;
            }

            case 19: {
                owner.paintPurchaseDetails();
                break;
            }

            case 20: {
                owner.paintLoadedChanges();
                break;
            }

            case 21: {
                owner.paintMapLoading();
                break;
            }

            case 22: {
                owner.paintMap();
                break;
            }

            case 23: {
                owner.paintMapChanges();
                break;
            }

            case 24: {
                owner.paintPlaceDescription();
                break;
            }

            case 25: {
                owner.paintBattleLoading();
                break;
            }

            case 26: {
                owner.paintBattleTitle();
                break;
            }

            case 27: {
                owner.drawBattle();
                break;
            }

            case 28: {
                owner.paintBattleRules();
                break;
            }

            case 29: {
                owner.paintBattlePaused();
                break;
            }

            case 30: {
                owner.paintBattleLost();
                break;
            }

            case 31: {
                owner.paintLoadingPerson();
                break;
            }

            case 32: {
                owner.paintTrackCharted();
                break;
            }

            case 33: {
                owner.paintRestWeek();
                break;
            }

            case 34: {
                owner.paintPurchaseChanges();
                break;
            }

            case 35: {
                owner.paintReturnToPerson();
                break;
            }

            case 36: {
                owner.paintTrackNotCharted();
                break;
            }

            case 37: {
                owner.paintEncounter();
                break;
            }

            case 38: {
                owner.paintRestChanges();
                break;
            }

            case 39: {
                owner.paintLoadingShootoutPicture();
                break;
            }

            case 40: {
                owner.paintDemoFame();
                break;
            }

            case 41: {
                owner.paintGigChanges();
                break;
            }

            case 42: {
                owner.paintAnswerChanges();
                break;
            }

            case 43: {
                owner.paintLoadingAttacker();
                break;
            }

            case 44: {
                owner.paintLoadingAttack();
                break;
            }

            case 45: {
                owner.updateWithMenu();
                break;
            }

            case 46: {
                owner.paintBattleChanges();
                break;
            }

            case 47: {
                owner.onSkip();
                break;
            }

            case 48: {
                owner.paintShootoutChanges();
                break;
            }

            case 49: {
                owner.paintChartLoading();
                break;
            }

            case 50: {
                owner.paintFeatureRefuses();
                break;
            }

            case 51: {
                owner.paintAttackChanges();
                break;
            }

            case 52: {
                owner.paintRankingLoading();
                break;
            }

            case 53: {
                owner.paintStyleNotOwned();
                break;
            }

            case 54: {
                owner.paintRecordingChanges();
                break;
            }

            case 55: {
                owner.paintPlaceLoading();
                break;
            }

            case 56: {
                owner.paintBattlePictureLoading();
                break;
            }

            case 57: {
                owner.paintChartNews();
                break;
            }

            case 58: {
                owner.paintCheatChanges();
                break;
            }

            case 59: {
                owner.paintLoadingOutcome();
                break;
            }

            case 60: {
                owner.paintPlaceClosed();
                break;
            }

            case 61: {
                owner.paintReloadedChanges();
                break;
            }

            case 62: {
                owner.paintLoadingYearsOver();
                break;
            }

            case 63: {
                owner.paintLabelAdvance();
                break;
            }

            case 64: {
                owner.paintLoadingGameOver();
                break;
            }

            case 65: {
                owner.paintStanding();
                break;
            }

            case 66: {
                owner.paintLoadingTheEnd();
                break;
            }

            case 67: {
                owner.paintCannotBuy();
                break;
            }

            case 68: {
                owner.paintLoadingHitChart();
                break;
            }

            case 69: {
                owner.paintTalkWeeksChanges();
                break;
            }

            case 70: {
                owner.paintTalkTopics();
                break;
            }

            case 71: {
                owner.paintLoadingTopic();
                break;
            }

            case 72: {
                owner.paintTalkAnswer();
                break;
            }

            case 73: {
                owner.paintTalkOutcome();
                break;
            }

            case 74: {
                owner.paintTalkReplies();
                break;
            }

            case 75: {
                owner.paintOutcomeChanges();
                break;
            }

            case 76: {
                owner.paintNewGameChanges();
                break;
            }

            case 77: {
                owner.paintGig();
                break;
            }

            case 78: {
                owner.paintLeaveTalkChanges();
                break;
            }

            case 79: {
                owner.paintClubMenu();
                break;
            }

            case 80: {
                owner.paintLoadingManager();
                break;
            }

            case 81: {
                owner.paintWalkAwayChanges();
                break;
            }

            case 82: {
                owner.paintVenueFee();
                break;
            }

            case 83: {
                owner.paintBattleChallenge();
                break;
            }

            case 84: {
                owner.paintLoadingStage();
                break;
            }

            case 85: {
                owner.paintLoadingHome();
                break;
            }

            case 86: {
                owner.paintGameSaved();
                break;
            }

            case 87: {
                owner.paintShootoutChallenge();
                break;
            }

            case 88: {
                owner.paintLoadingClubShootout();
                break;
            }

            case 89: {
                owner.drawShootout();
                break;
            }

            case 90: {
                owner.paintShootoutIntro();
                break;
            }

            case 91: {
                owner.paintShootoutPaused();
                break;
            }

            case 92: {
                owner.paintBattleWon();
                break;
            }

            case 93: {
                owner.drawChallengeBox();
                break;
            }

            case 94: {
                owner.paintAttack();
                break;
            }

            case 95: {
                owner.paintAttackIntro();
                break;
            }

            case 96: {
                owner.paintAttackPaused();
                break;
            }

            case 97: {
                owner.paintShootoutLost();
                break;
            }

            case 98: {
                owner.paintStartup();
                break;
            }

            case 99: {
                owner.paintLoadingPictures();
                break;
            }

            case 100: {
                owner.paintTitleMenu();
                break;
            }

            case 101: {
                owner.paintShootoutWon();
                break;
            }

            case 102: {
                owner.paintAttackLost();
                break;
            }

            case 103: {
                owner.paintNameEntry();
                break;
            }

            case 104: {
                owner.drawTitleScreen();
                break;
            }

            case 105: {
                owner.paintSaving();
                break;
            }

            case 106: {
                owner.paintLoadingSave();
                break;
            }

            case 107: {
                owner.paintTravelChanges();
                break;
            }

            case 108: {
                owner.paintLoadingSaveOver();
                break;
            }

            case 109: {
                owner.paintConfirmNewGame();
                break;
            }

            case 110: {
                owner.paintTimeUp();
                break;
            }

            case 111: {
                owner.paintAbout();
                break;
            }

            case 112: {
                owner.paintGameOver();
                break;
            }

            case 113: {
                owner.paintHelp();
                break;
            }

            case 114: {
                owner.paintGameMenu();
                break;
            }

            case 115: {
                owner.paintConfirmLoadGame();
                break;
            }

            case 116: {
                owner.paintAttackWon();
                break;
            }

            case 117: {
                owner.drawStatsScreen();
                break;
            }

            case 118: {
                owner.paintLoadingPictures();
                break;
            }

            case 119: {
                owner.drawStatsScreenWithOverlay();
                break;
            }

            case 120: {
                owner.paintChartsMenu();
                break;
            }

            case 121: {
                owner.drawRatingList();
                break;
            }

            case 122: {
                owner.paintRapperProfile();
                break;
            }

            case 123: {
                owner.paintHitChart();
                break;
            }

            case 124: {
                owner.paintChartEntry();
                break;
            }

        }
        owner.clearGraphics();

        fullRedraw = false;
        // The first completed render of a state allows update to run its one-shot action and play
        // its sound.
        paintedOnce = true;
    }

    /**
     * Brings the clock's elapsed time up to date. currentTime, elapsedTime and the deadline test
     * in update see only the value from the last such call.
     */
    static final void tickTimer() {
        clock.updateElapsed();
    }

    /**
     * Runs when a state is left. The one-shot action runs here if update has not yet run it, so it
     * happens exactly once per visit. The state's exit action follows, and the list layout, cursor
     * and registered entries are dropped so the next state starts empty.
     */
    private static final void leaveState() {
        int onceAction = Main.tableValue(0, state, 0);
        if (!onceActionDone && onceAction != 0) {
            dispatchAction(onceAction);
            onceActionDone = true;
        }

        // Column 8 is dispatched unconditionally. A 0 there reaches no case in dispatchAction and
        // does nothing.
        dispatchAction(Main.tableValue(0, state, 8));

        activeLayout = null;
        cursorItemCount = 0;
        cursorIndex = 0;

        clearEntries();
    }

    /**
     * Scans table 3 linearly and returns the first row whose column 0 is the current state and
     * column 1 is the entry, or -1. If rows repeat a state-and-entry pair, only the earliest one
     * is used.
     */
    private static final int findTransition(int entry) {
        for (int i = 0, n = Main.tableRowCount(3); i < n; ++i) {
            if (Main.tableValue(3, i, 0) != state) continue;
            if (Main.tableValue(3, i, 1) != entry) continue;
            return i;
        }
        return -1;
    }

    /**
     * Column 2 of the matching row. With no row this returns 0, which goToTarget treats as staying
     * put.
     */
    private static final int entryTarget(int entry) {
        int index = findTransition(entry);
        if (index == -1) {
            return 0;
        }
        return Main.tableValue(3, index, 2);
    }

    /**
     * Column 3 of the matching row. With no row this returns 0, which runEntry does not dispatch.
     */
    private static final int entryAction(int entry) {
        int index = findTransition(entry);
        if (index == -1) {
            return 0;
        }
        return Main.tableValue(3, index, 3);
    }

    /**
     * Column 4 of the matching row. With no row this returns 0, which callers treat as no
     * condition, so an entry without a transition still registers.
     */
    private static final int entryCondition(int entry) {
        int index = findTransition(entry);
        if (index == -1) {
            return 0;
        }
        return Main.tableValue(3, index, 4);
    }

    /**
     * Column 0 of table 1 gives the entry's slot. SKEY_SELECT appends it to the menu, and any
     * other value stores it in that soft-key slot, which must lie from 0 to 3. A later entry with
     * the same slot replaces the earlier one.
     */
    static final void registerEntry(int entry) {
        int slot = Main.tableValue(1, entry, 0);
        if (slot == SKEY_SELECT) menuItems[menuItemCount++] = entry;
        else softKeyEntries[slot] = entry;
    }

    /**
     * Sets up the state just stored by changeState. It resets the per-visit flags, runs the enter
     * action, prepares the layout or cursor for the state's list type, registers the offered
     * entries and then starts the timeout. The enter action runs before registration, so entry
     * conditions see its effects.
     */
    private static final void enterState() {
        onceActionDone = false;
        paintedOnce = false;
        soundPlayed = false;

        dispatchAction(Main.tableValue(0, state, 6));

        // Column 5 of table 0: 1 asks the owner for a page layout driven by update, 2 sets up a
        // cursor over the owner's items, and any other value sets up neither.
        int listType = Main.tableValue(0, state, 5);
        if (listType == 1) {
            activeLayout = owner.prepareLayout();
        } else if (listType == 2) {
            cursorItemCount = owner.getItemCount();
            cursorIndex = owner.getSelection();
            // Pulls a selection left over from a longer list back to the last item. For example,
            // selection 5 with 3 items becomes 2, and the owner is told.
            if (cursorIndex >= cursorItemCount) {
                cursorIndex = cursorItemCount - 1;
                owner.setSelection(cursorIndex);
            }

        }

        // The entries must be registered before updateDeadline, because both look up the current
        // state's transitions, and this order keeps the entry set and the deadline in step.
        registerStateEntries();
        updateDeadline();
    }

    /**
     * Walks the current state's mask from bit 0 upward and registers each entry whose bit is set
     * and whose condition, if any, holds. For example, mask 5 (binary 101) considers entries 0 and
     * 2. It then clamps the remembered menu selection.
     */
    private static final void registerStateEntries() {
        int bit = 0;
        // The shift drops the lowest bit each pass, while bit counts the entry number it stood
        // for. The loop ends as soon as no set bits remain above it.
        for (long flags = stateEntryMasks[state]; flags != 0; flags >>= 1, ++bit) {
            // For the non-negative masks set in init, an even value means the lowest bit is clear,
            // so this entry is not offered.
            if (flags % 2 == 0) {
                continue;
            }
            int condition = entryCondition(bit);
            if (condition != 0 && !checkCondition(condition)) {
                continue;
            }
            registerEntry(bit);
        }

        // A selection past the end of a shorter menu is pulled back to the last item. For example,
        // 4 with 3 items becomes 2. Selection 0 is left alone.
        final int r = menuSelection[state];
        if (r > 0 && r > menuItemCount - 1) {
            menuSelection[state] = menuItemCount - 1;
        }
    }

    /**
     * Must run once before anything else. It binds the owner, empties the entry slots, fills the
     * entry mask of every state from 1 to 124 and then enters the splash state. The canvasHandler
     * argument is not used here.
     */
    static void init(final Main main, MainCanvas canvasHandler) {
        owner = main;
        clearEntries();
        // State 0 gets no mask, so it keeps 0 and offers no entries.
        stateEntryMasks[1] = 17180000265L;
        stateEntryMasks[2] = 147488L;
        stateEntryMasks[3] = 131075L;
        stateEntryMasks[4] = 147488L;
        stateEntryMasks[5] = 131075L;
        stateEntryMasks[6] = 147488L;
        stateEntryMasks[7] = 131075L;
        stateEntryMasks[8] = 147488L;
        stateEntryMasks[9] = 147490L;
        stateEntryMasks[10] = 147488L;
        stateEntryMasks[11] = 132098L;
        stateEntryMasks[12] = 140290L;
        stateEntryMasks[13] = 147648L;
        stateEntryMasks[14] = 147488L;
        stateEntryMasks[15] = 147488L;
        stateEntryMasks[16] = 147488L;
        stateEntryMasks[17] = 131104L;
        stateEntryMasks[18] = 131336L;
        stateEntryMasks[19] = 147714L;
        stateEntryMasks[20] = 131104L;
        stateEntryMasks[21] = 131072L;
        stateEntryMasks[22] = 131077L;
        stateEntryMasks[23] = 131104L;
        stateEntryMasks[24] = 147474L;
        stateEntryMasks[25] = 131072L;
        stateEntryMasks[26] = 131072L;
        stateEntryMasks[27] = 395264L;
        stateEntryMasks[28] = 151552L;
        stateEntryMasks[29] = 200704L;
        stateEntryMasks[30] = 147648L;
        stateEntryMasks[31] = 131072L;
        stateEntryMasks[32] = 147488L;
        stateEntryMasks[33] = 147488L;
        stateEntryMasks[34] = 131104L;
        stateEntryMasks[35] = 131072L;
        stateEntryMasks[36] = 147488L;
        stateEntryMasks[37] = 147488L;
        stateEntryMasks[38] = 131104L;
        stateEntryMasks[39] = 131072L;
        stateEntryMasks[40] = 147488L;
        stateEntryMasks[41] = 131104L;
        stateEntryMasks[42] = 131104L;
        stateEntryMasks[43] = 131072L;
        stateEntryMasks[44] = 131072L;
        stateEntryMasks[45] = 0L;
        stateEntryMasks[46] = 131104L;
        stateEntryMasks[47] = 0L;
        stateEntryMasks[48] = 131104L;
        stateEntryMasks[49] = 131072L;
        stateEntryMasks[50] = 147488L;
        stateEntryMasks[51] = 131104L;
        stateEntryMasks[52] = 131072L;
        stateEntryMasks[53] = 147488L;
        stateEntryMasks[54] = 131104L;
        stateEntryMasks[55] = 131072L;
        stateEntryMasks[56] = 131072L;
        stateEntryMasks[57] = 147488L;
        stateEntryMasks[58] = 131104L;
        stateEntryMasks[59] = 131072L;
        stateEntryMasks[60] = 147488L;
        stateEntryMasks[61] = 131104L;
        stateEntryMasks[62] = 131072L;
        stateEntryMasks[63] = 147488L;
        stateEntryMasks[64] = 131072L;
        stateEntryMasks[65] = 147488L;
        stateEntryMasks[66] = 131072L;
        stateEntryMasks[67] = 147488L;
        stateEntryMasks[68] = 131072L;
        stateEntryMasks[69] = 131104L;
        stateEntryMasks[70] = 131081L;
        stateEntryMasks[71] = 131072L;
        stateEntryMasks[72] = 147488L;
        stateEntryMasks[73] = 147488L;
        stateEntryMasks[74] = 131073L;
        stateEntryMasks[75] = 131104L;
        stateEntryMasks[76] = 131104L;
        stateEntryMasks[77] = 147488L;
        stateEntryMasks[78] = 131104L;
        stateEntryMasks[79] = 103079346185L;
        stateEntryMasks[80] = 131072L;
        stateEntryMasks[81] = 131104L;
        stateEntryMasks[82] = 147648L;
        stateEntryMasks[83] = 131104L;
        stateEntryMasks[84] = 131072L;
        stateEntryMasks[85] = 131072L;
        stateEntryMasks[86] = 147488L;
        stateEntryMasks[87] = 131104L;
        stateEntryMasks[88] = 131072L;
        stateEntryMasks[89] = 395264L;
        stateEntryMasks[90] = 151552L;
        stateEntryMasks[91] = 200704L;
        stateEntryMasks[92] = 147648L;
        stateEntryMasks[93] = 147488L;
        stateEntryMasks[94] = 395264L;
        stateEntryMasks[95] = 151552L;
        stateEntryMasks[96] = 200704L;
        stateEntryMasks[97] = 147648L;
        stateEntryMasks[98] = 0L;
        stateEntryMasks[99] = 131072L;
        stateEntryMasks[100] = 137972285441L;
        stateEntryMasks[101] = 147648L;
        stateEntryMasks[102] = 147648L;
        stateEntryMasks[103] = 139298L;
        stateEntryMasks[104] = 147488L;
        stateEntryMasks[105] = 131072L;
        stateEntryMasks[106] = 131072L;
        stateEntryMasks[107] = 131104L;
        stateEntryMasks[108] = 131072L;
        stateEntryMasks[109] = 147490L;
        stateEntryMasks[110] = 131072L;
        stateEntryMasks[111] = 147490L;
        stateEntryMasks[112] = 131072L;
        stateEntryMasks[113] = 147648L;
        stateEntryMasks[114] = 3758227465L;
        stateEntryMasks[115] = 147488L;
        stateEntryMasks[116] = 147648L;
        stateEntryMasks[117] = 131104L;
        stateEntryMasks[118] = 131072L;
        stateEntryMasks[119] = 131074L;
        stateEntryMasks[120] = 3276803L;
        stateEntryMasks[121] = 163842L;
        stateEntryMasks[122] = 131074L;
        stateEntryMasks[123] = 163842L;
        stateEntryMasks[124] = 131074L;

        // The first changeState leaves state 0, the default of the state field. So row 0 of table
        // 0 supplies the leave-time actions dispatched before the splash state is entered.
        enterSplashState();
    }

    /**
     * Rebuilds the current state's entries after game data changed, since conditions may now give
     * other results. It then tells the owner and asks for a full repaint. The enter action and
     * deadline are not redone. During a state change it does nothing, because enterState registers
     * the entries anyway.
     */
    static final void refresh() {
        if (!transitioning) {
            clearEntries();
            registerStateEntries();
            owner.onStateChanged();
            markDirty(true);
        }
    }

    /**
     * Called on every state entry. It records the entry time and, when the state's row in column 2
     * of table 0 gives a positive time, sets the deadline at which update runs entry 38. For
     * example, entry at 1000 with a time of 3000 gives a deadline of 4000.
     */
    private static final void updateDeadline() {
        // The clock is brought up to date first, so the start time is the moment of entry and not
        // the last tick.
        clock.updateElapsed();
        stateStartTime = currentTime();

        // If this state's transition for entry 38 has a condition and it is false at entry time,
        // the state gets no deadline at all. The condition is not checked again until the next
        // entry.
        int condition = entryCondition(38);
        if (condition != 0 && !checkCondition(condition)) {
            nextThinkTime = DEFAULT_THINK_TIME;
            return;
        }

        int time = Main.tableValue(0, state, 2);

        if (time > 0) {
            nextThinkTime = stateStartTime + time;
        } else {
            nextThinkTime = DEFAULT_THINK_TIME;
        }
    }

    /**
     * Empties the menu and all soft keys. Old entries in menuItems stay in the array but are
     * unreachable once the count is 0.
     */
    private static final void clearEntries() {
        menuItemCount = 0;
        for (int i = 0; i < softKeyEntries.length; ++i) {
            softKeyEntries[i] = SKEY_NONE;
        }
    }

    /**
     * Called once per tick. A passed deadline runs entry 38 and ends the tick. Otherwise it runs
     * the state's per-tick action, then the one-shot action and sound once the state has been
     * painted, and finally advances the page layout.
     */
    static final void update() {
        // Entry 38 fires once the state's think time has run out.
        if (currentTime() > nextThinkTime) {
            // If entry 38 does not lead to a new state, the deadline stays in the past and the
            // entry runs again on each later update.
            runEntry(38);
            return;
        }

        // Column 7 of table 0 is dispatched every tick that the deadline has not passed. A 0 there
        // does nothing.
        dispatchAction(Main.tableValue(0, state, 7));

        int onceAction = Main.tableValue(0, state, 0);
        // The flag is set before dispatching, so if the action switches states, leaveState sees it
        // as done and does not run it a second time.
        if (paintedOnce && !onceActionDone && onceAction != 0) {
            onceActionDone = true;
            dispatchAction(onceAction);
        }

        int sound = Main.tableValue(0, state, 1);
        // The sound from column 1 plays once per visit, after the first frame is painted.
        if (paintedOnce && !soundPlayed && sound != 0) {
            soundPlayed = true;
            dispatchSound(sound);
        }

        // Set only in states with list type 1. leaveState clears it, so a layout never outlives
        // its state.
        if (activeLayout != null) {
            activeLayout.update();
        }
    }
}
