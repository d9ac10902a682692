import javax.microedition.lcdui.Graphics;

final class StateMachine {
    static final int SKEY_SELECT         = 2;
    static final int SKEY_NONE           = -1;

    // Target codes from this value on refer to rows of the special event table.
    static final int SPECIAL_OFFSET        = 125;

    private static Main owner;

    private static int state;                        // Current state.
    private static long[] stateFlags             = new long[125]; // State flags
    private static int[] stateValues          = new  int[125]; // State values
    private static int[] slots                = new  int[4];     // State action codes
    private static int[] queue                = new  int[16];    // Selectable entries of the current state.
    private static int queueCount;

    private static final Stopwatch clock = new Stopwatch(null);
    private static boolean transitioning = false;
    private static int lastTimerSync;                // Timer - last sync count.
    private static final int DEFAULT_THINK_TIME   = Integer.MAX_VALUE;
    private static int nextThinkTime              = DEFAULT_THINK_TIME;

    private static boolean stateDirty;            // Set if the screen contents must be repainted
    private static boolean needPartialRedraw;
    private static boolean performedPartialRedraw;    // Set while the current repaint was requested as partial
    private static SelectableList activeSelectableList;
    private static int selectionItemCount;
    private static int selectionStart;

    private static boolean newStateChain;        // Set once the state's one-shot action has run
    private static boolean specialEventsPending; // Set once the state's sound has been played
    private static boolean initDone;             // Set after the current state has been painted once

    private static final void resetState() {
        changeState(98);
    }

    private static final void changeState(int state) {
        int previous = StateMachine.state;
        transitioning = true;
        leaveState();
        StateMachine.state = state;
        loadStateData();
        transitioning = false;
        owner.onStateChanged();
        markDirty(previous != state);
    }

     static final int currentTime() {
         return clock.getTime();
     }

     static final int elapsedTime() {
         return currentTime() - lastTimerSync;
     }
     static final int getState() { return state; }

     static final Stopwatch getClock() {
         return clock;
     }

    static final String slotLabel(int key) {
        int title = slots[key];
        if(title == -1) {
            return null;
        }
        return owner.getText(title);
    }

    static final void activateSlot(int key) {
        int code = slots[key];
        if(code == -1) {
            return;
        }
        runAction(code);
    }

    static final int getQueueCount() {
        return queueCount;
    }

    private static final boolean tryConsumeSlot() {
        int action = Main.tableValue(0, state, 4);
        if (action != SKEY_NONE) {
            runAction(action);
            owner.onSoftKeyHandled();
            return true;
        }
        return false;
    }

    static final boolean handleKey(int key) {
        if(key == 8 && tryConsumeSlot()) {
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

            default: {
                return false;
            }
        }
        return false;
    }

    static final void markDirty(boolean partial) {
        stateDirty = true;
        needPartialRedraw = needPartialRedraw || partial;
    }

    static final boolean needRepaint() {
        boolean needRepaint = (Main.tableValue(0, state, 3) != 0);
        return stateDirty || needRepaint || owner.isRepaintForced();
    }

    static final void startTimer() {
        clock.start();
    }

    static final void resumeTimer() {
        if (!owner.isRunning()) return;
        clock.resume();
    }

    static final void pulse() {
        if (!owner.isRunning()) return;
        clock.pulse();
    }

    static final boolean isReady() {
        return performedPartialRedraw || owner.isRepaintForced();
    }

    static final String queueLabel(int i) {
        return owner.getText(queue[i]);
    }

    static final int getStateValue() { return stateValues[state]; }

    static final void setStateValue(int value) { stateValues[state] = value; markDirty(false); }

    static final void runAction(int action) {
        if (!owner.isRunning()) return;

        if (selectionItemCount > 0) {
            int previous = selectionStart;
            selectionStart = owner.navigateCursor(selectionStart, selectionItemCount, true);
            if (selectionStart != previous) {
                markDirty(false);
                owner.setCursor(selectionStart);
            }
        }

        int from = state;

        int condition = entryCondition(action);
        if (condition != 0 && !checkCondition(condition)) return;

        int actionCode = entryAction(action);
        if (actionCode != 0) dispatchAction(actionCode);

        if (from != state) return;

        processCode(entryTarget(action));
    }

    private static final void dispatchAction(int action) {
        switch(action) {

            case 1: {
                owner.onAction1();
                break;
            }

            case 2: {
                owner.onAction2();
                break;
            }

            case 3: {
                owner.onAction3();
                break;
            }

            case 4: {
                owner.onAction4();
                break;
            }

            case 5: {
                owner.onAction5();
                break;
            }

            case 6: {
                owner.onAction6();
                break;
            }

            case 7: {
                owner.onAction7();
                break;
            }

            case 8: {
                owner.onAction8();
                break;
            }

            case 9: {
                owner.onAction9();
                break;
            }

            case 10: {
                owner.onAction10();
                break;
            }

            case 11: {
                owner.onAction11();
                break;
            }

            case 12: {
                owner.onAction12();
                break;
            }

            case 13: {
                owner.onAction13();
                break;
            }

            case 14: {
                owner.onAction14();
                break;
            }

            case 15: {
                owner.onAction15();
                break;
            }

            case 16: {
                owner.onAction16();
                break;
            }

            case 17: {
                owner.onAction17();
                break;
            }

            case 18: {
                owner.onAction18();
                break;
            }

            case 19: {
                owner.onAction19();
                break;
            }

            case 20: {
                owner.onAction20();
                break;
            }

            case 21: {
                owner.onAction21();
                break;
            }

            case 22: {
                owner.onAction22();
                break;
            }

            case 23: {
                owner.onAction23();
                break;
            }

            case 24: {
                owner.onAction24();
                break;
            }

            case 25: {
                owner.onAction25();
                break;
            }

            case 26: {
                owner.onAction26();
                break;
            }

            case 27: {
                owner.onAction27();
                break;
            }

            case 28: {
                owner.onAction28();
                break;
            }

            case 29: {
                owner.onAction29();
                break;
            }

            case 30: {
                owner.onAction30();
                break;
            }

            case 31: {
                owner.onAction31();
                break;
            }

            case 32: {
                owner.onAction32();
                break;
            }

            case 33: {
                owner.onAction33();
                break;
            }

            case 34: {
                owner.onAction34();
                break;
            }

            case 35: {
                owner.onAction35();
                break;
            }

            case 36: {
                owner.onAction36();
                break;
            }

            case 37: {
                owner.onAction37();
                break;
            }

            case 38: {
                owner.onAction38();
                break;
            }

            case 39: {
                owner.onAction39();
                break;
            }

            case 40: {
                owner.onAction40();
                break;
            }

            case 41: {
                owner.onAction41();
                break;
            }

            case 42: {
                owner.onAction42();
                break;
            }

            case 43: {
                owner.onAction43();
                break;
            }

            case 44: {
                owner.onAction44();
                break;
            }

            case 45: {
                owner.onAction45();
                break;
            }

            case 46: {
                owner.onAction46();
                break;
            }

            case 47: {
                owner.onAction47();
                break;
            }

            case 48: {
                owner.onAction48();
                break;
            }

            case 49: {
                owner.onAction49();
                break;
            }

            case 50: {
                owner.onAction50();
                break;
            }

            case 51: {
                owner.onAction51();
                break;
            }

            case 52: {
                owner.onAction52();
                break;
            }

            case 53: {
                owner.onAction53();
                break;
            }

            case 54: {
                owner.onAction54();
                break;
            }

            case 55: {
                owner.onAction55();
                break;
            }

            case 56: {
                owner.onAction56();
                break;
            }

            case 57: {
                owner.onAction57();
                break;
            }

            case 58: {
                owner.onAction58();
                break;
            }

            case 59: {
                owner.onAction59();
                break;
            }

            case 60: {
                owner.onAction60();
                break;
            }

            case 61: {
                owner.onAction61();
                break;
            }

            case 62: {
                owner.onAction62();
                break;
            }

            case 63: {
                owner.onAction63();
                break;
            }

            case 64: {
                owner.onAction64();
                break;
            }

            case 65: {
                owner.onAction65();
                break;
            }

            case 66: {
                owner.onAction66();
                break;
            }

            case 67: {
                owner.onAction67();
                break;
            }

            case 68: {
                owner.onAction68();
                break;
            }

            case 69: {
                owner.onAction69();
                break;
            }

            case 70: {
                owner.onAction70();
                break;
            }

            case 71: {
                owner.onAction71();
                break;
            }

            case 72: {
                owner.onAction72();
                break;
            }

            case 73: {
                owner.onAction73();
                break;
            }

            case 74: {
                owner.onAction74();
                break;
            }

            case 75: {
                owner.onAction75();
                break;
            }

            case 76: {
                owner.onAction76();
                break;
            }

        }

    }

    private static final void dispatchSound(int index) {
        switch(index) {

            case 1: {
                owner.playSound(4);
                break;
            }

            case 2: {
                owner.playSound(1);
                break;
            }

            case 3: {
                owner.playSound(3);
                break;
            }

            case 4: {
                owner.playSound(0);
                break;
            }

            case 5: {
                owner.playSound(5);
                break;
            }

            case 6: {
                owner.playSound(2);
                break;
            }

            default:
                return;
        }
    }

    static final void activateQueued() {
        if (!owner.isRunning()) return;

        int n = stateValues[state];
        runAction(queue[n]);
    }

    // 0 and -3 keep the state, -2 activates the selected entry, -1 resets,
    // codes from SPECIAL_OFFSET on are special events, anything else is a state.
    private static final void processCode(int targetCode) {
        if (targetCode == 0) {
            return;
        } else if (targetCode == -3) {
            return;
        } else if (targetCode == -2) {
            activateQueued();
        } else if (targetCode == -1) {
            reset();
        } else if (targetCode >= SPECIAL_OFFSET) {
            processSpecial(targetCode);
        } else {
            changeState(targetCode);
        }
    }

    private static final void reset() {
        state = 0;
        clearSlots();

        owner.onReset();
    }

    private static final void processSpecial(int event) {
        int specialIndex = event - SPECIAL_OFFSET;
        boolean result = checkCondition(Main.tableValue(2, specialIndex, 0));
        int actionCode = Main.tableValue(2, specialIndex, result ? 3 : 4);
        dispatchAction(actionCode);
        processCode(Main.tableValue(2, specialIndex, result ? 1 : 2));
    }

    // Negative codes negate the condition of the same absolute number.
    private static final boolean checkCondition(int conditionCode) {
        switch (conditionCode) {
              case (-28): {
                return !owner.isCondition28();
                            }
              case (-27): {
                return !owner.isCondition27();
                            }
              case (-26): {
                return !owner.isCondition26();
                            }
              case (-25): {
                return !owner.isCondition25();
                            }
              case (-24): {
                return !owner.isCondition24();
                            }
              case (-23): {
                return !owner.isCondition23();
                            }
              case (-22): {
                return !owner.isCondition22();
                            }
              case (-21): {
                return !owner.isCondition21();
                            }
              case (-20): {
                return !owner.isCondition20();
                            }
              case (-19): {
                return !owner.isCondition19();
                            }
              case (-18): {
                return !owner.isCondition18();
                            }
              case (-17): {
                return !owner.isCondition17();
                            }
              case (-16): {
                return !owner.isCondition16();
                            }
              case (-15): {
                return !owner.isCondition15();
                            }
              case (-14): {
                return !owner.isCondition14();
                            }
              case (-13): {
                return !owner.isCondition13();
                            }
              case (-12): {
                return !owner.isCondition12();
                            }
              case (-11): {
                return !owner.isCondition11();
                            }
              case (-10): {
                return !owner.isCondition10();
                            }
              case (-9): {
                return !owner.isCondition9();
                            }
              case (-8): {
                return !owner.isCondition8();
                            }
              case (-7): {
                return !owner.isCondition7();
                            }
              case (-6): {
                return !owner.isCondition6();
                            }
              case (-5): {
                return !owner.isCondition5();
                            }
              case (-4): {
                return !owner.isCondition4();
                            }
              case (-3): {
                return !owner.isCondition3();
                            }
              case (-2): {
                return !owner.isCondition2();
                            }
              case (-1): {
                return !owner.isCondition1();
                            }
              case (1): {
                return owner.isCondition1();
                            }
              case (2): {
                return owner.isCondition2();
                            }
              case (3): {
                return owner.isCondition3();
                            }
              case (4): {
                return owner.isCondition4();
                            }
              case (5): {
                return owner.isCondition5();
                            }
              case (6): {
                return owner.isCondition6();
                            }
              case (7): {
                return owner.isCondition7();
                            }
              case (8): {
                return owner.isCondition8();
                            }
              case (9): {
                return owner.isCondition9();
                            }
              case (10): {
                return owner.isCondition10();
                            }
              case (11): {
                return owner.isCondition11();
                            }
              case (12): {
                return owner.isCondition12();
                            }
              case (13): {
                return owner.isCondition13();
                            }
              case (14): {
                return owner.isCondition14();
                            }
              case (15): {
                return owner.isCondition15();
                            }
              case (16): {
                return owner.isCondition16();
                            }
              case (17): {
                return owner.isCondition17();
                            }
              case (18): {
                return owner.isCondition18();
                            }
              case (19): {
                return owner.isCondition19();
                            }
              case (20): {
                return owner.isCondition20();
                            }
              case (21): {
                return owner.isCondition21();
                            }
              case (22): {
                return owner.isCondition22();
                            }
              case (23): {
                return owner.isCondition23();
                            }
              case (24): {
                return owner.isCondition24();
                            }
              case (25): {
                return owner.isCondition25();
                            }
              case (26): {
                return owner.isCondition26();
                            }
              case (27): {
                return owner.isCondition27();
                            }
              case (28): {
                return owner.isCondition28();
                            }

                default:
                    return false;
        }
    }

    static final void render(final Graphics g) {
        if (!owner.isRunning()) return;
        if (!needRepaint()) return;

        stateDirty = false;
        performedPartialRedraw = needPartialRedraw;
        needPartialRedraw = false;

        owner.beginPaint(g);
        switch(state) {

            case 1: {
                owner.paintState1();
                break;
            }

            case 2: {
                owner.paintState2();
                break;
            }

            case 3: {
                owner.paintState3();
                break;
            }

            case 4: {
                owner.paintState4();
                break;
            }

            case 5: {
                owner.paintState5();
                break;
            }

            case 6: {
                owner.paintState6();
                break;
            }

            case 7: {
                owner.paintState7();
                break;
            }

            case 8: {
                owner.paintState8();
                break;
            }

            case 9: {
                owner.paintState9();
                break;
            }

            case 10: {
                owner.paintState10();
                break;
            }

            case 11: {
                owner.paintState11();
                break;
            }

            case 12: {
                owner.paintState12();
                break;
            }

            case 13: {
                owner.paintState13();
                break;
            }

            case 14: {
                owner.paintState14();
                break;
            }

            case 15: {
                owner.paintState15();
                break;
            }

            case 16: {
                owner.paintState16();
                break;
            }

            case 17: {
                owner.paintState17();
                break;
            }

            case 18: {
                owner.paintState18();
                break;
            }

            case 19: {
                owner.paintState19();
                break;
            }

            case 20: {
                owner.paintState20();
                break;
            }

            case 21: {
                owner.paintState21();
                break;
            }

            case 22: {
                owner.paintState22();
                break;
            }

            case 23: {
                owner.paintState23();
                break;
            }

            case 24: {
                owner.paintState24();
                break;
            }

            case 25: {
                owner.paintState25();
                break;
            }

            case 26: {
                owner.paintState26();
                break;
            }

            case 27: {
                owner.paintState27();
                break;
            }

            case 28: {
                owner.paintState28();
                break;
            }

            case 29: {
                owner.paintState29();
                break;
            }

            case 30: {
                owner.paintState30();
                break;
            }

            case 31: {
                owner.paintState31();
                break;
            }

            case 32: {
                owner.paintState32();
                break;
            }

            case 33: {
                owner.paintState33();
                break;
            }

            case 34: {
                owner.paintState34();
                break;
            }

            case 35: {
                owner.paintState35();
                break;
            }

            case 36: {
                owner.paintState36();
                break;
            }

            case 37: {
                owner.paintState37();
                break;
            }

            case 38: {
                owner.paintState38();
                break;
            }

            case 39: {
                owner.paintState39();
                break;
            }

            case 40: {
                owner.paintState40();
                break;
            }

            case 41: {
                owner.paintState41();
                break;
            }

            case 42: {
                owner.paintState42();
                break;
            }

            case 43: {
                owner.paintState43();
                break;
            }

            case 44: {
                owner.paintState44();
                break;
            }

            case 45: {
                owner.paintState45();
                break;
            }

            case 46: {
                owner.paintState46();
                break;
            }

            case 47: {
                owner.paintState47();
                break;
            }

            case 48: {
                owner.paintState48();
                break;
            }

            case 49: {
                owner.paintState49();
                break;
            }

            case 50: {
                owner.paintState50();
                break;
            }

            case 51: {
                owner.paintState51();
                break;
            }

            case 52: {
                owner.paintState52();
                break;
            }

            case 53: {
                owner.paintState53();
                break;
            }

            case 54: {
                owner.paintState54();
                break;
            }

            case 55: {
                owner.paintState55();
                break;
            }

            case 56: {
                owner.paintState56();
                break;
            }

            case 57: {
                owner.paintState57();
                break;
            }

            case 58: {
                owner.paintState58();
                break;
            }

            case 59: {
                owner.paintState59();
                break;
            }

            case 60: {
                owner.paintState60();
                break;
            }

            case 61: {
                owner.paintState61();
                break;
            }

            case 62: {
                owner.paintState62();
                break;
            }

            case 63: {
                owner.paintState63();
                break;
            }

            case 64: {
                owner.paintState64();
                break;
            }

            case 65: {
                owner.paintState65();
                break;
            }

            case 66: {
                owner.paintState66();
                break;
            }

            case 67: {
                owner.paintState67();
                break;
            }

            case 68: {
                owner.paintState68();
                break;
            }

            case 69: {
                owner.paintState69();
                break;
            }

            case 70: {
                owner.paintState70();
                break;
            }

            case 71: {
                owner.paintState71();
                break;
            }

            case 72: {
                owner.paintState72();
                break;
            }

            case 73: {
                owner.paintState73();
                break;
            }

            case 74: {
                owner.paintState74();
                break;
            }

            case 75: {
                owner.paintState75();
                break;
            }

            case 76: {
                owner.paintState76();
                break;
            }

            case 77: {
                owner.paintState77();
                break;
            }

            case 78: {
                owner.paintState78();
                break;
            }

            case 79: {
                owner.paintState79();
                break;
            }

            case 80: {
                owner.paintState80();
                break;
            }

            case 81: {
                owner.paintState81();
                break;
            }

            case 82: {
                owner.paintState82();
                break;
            }

            case 83: {
                owner.paintState83();
                break;
            }

            case 84: {
                owner.paintState84();
                break;
            }

            case 85: {
                owner.paintState85();
                break;
            }

            case 86: {
                owner.paintState86();
                break;
            }

            case 87: {
                owner.paintState87();
                break;
            }

            case 88: {
                owner.paintState88();
                break;
            }

            case 89: {
                owner.paintState89();
                break;
            }

            case 90: {
                owner.paintState90();
                break;
            }

            case 91: {
                owner.paintState91();
                break;
            }

            case 92: {
                owner.paintState92();
                break;
            }

            case 93: {
                owner.paintState93();
                break;
            }

            case 94: {
                owner.paintState94();
                break;
            }

            case 95: {
                owner.paintState95();
                break;
            }

            case 96: {
                owner.paintState96();
                break;
            }

            case 97: {
                owner.paintState97();
                break;
            }

            case 98: {
                owner.paintState98();
                break;
            }

            case 99: {
                owner.paintState99();
                break;
            }

            case 100: {
                owner.paintState100();
                break;
            }

            case 101: {
                owner.paintState101();
                break;
            }

            case 102: {
                owner.paintState102();
                break;
            }

            case 103: {
                owner.paintState103();
                break;
            }

            case 104: {
                owner.paintState104();
                break;
            }

            case 105: {
                owner.paintState105();
                break;
            }

            case 106: {
                owner.paintState106();
                break;
            }

            case 107: {
                owner.paintState107();
                break;
            }

            case 108: {
                owner.paintState108();
                break;
            }

            case 109: {
                owner.paintState109();
                break;
            }

            case 110: {
                owner.paintState110();
                break;
            }

            case 111: {
                owner.paintState111();
                break;
            }

            case 112: {
                owner.paintState112();
                break;
            }

            case 113: {
                owner.paintState113();
                break;
            }

            case 114: {
                owner.paintState114();
                break;
            }

            case 115: {
                owner.paintState115();
                break;
            }

            case 116: {
                owner.paintState116();
                break;
            }

            case 117: {
                owner.paintState117();
                break;
            }

            case 118: {
                owner.paintState118();
                break;
            }

            case 119: {
                owner.paintState119();
                break;
            }

            case 120: {
                owner.paintState120();
                break;
            }

            case 121: {
                owner.paintState121();
                break;
            }

            case 122: {
                owner.paintState122();
                break;
            }

            case 123: {
                owner.paintState123();
                break;
            }

            case 124: {
                owner.paintState124();
                break;
            }

        }
        owner.endPaint();

        performedPartialRedraw = false;
        initDone = true;
    }

    static final void tickTimer() {
        clock.tick();
    }

    private static final void leaveState() {
        int exitState = Main.tableValue(0, state, 0);
        if (!newStateChain && exitState != 0) {
            dispatchAction(exitState);
            newStateChain = true;
        }

        int s = state;
        dispatchAction(Main.tableValue(0, state, 8));

        activeSelectableList = null;
        selectionItemCount = 0;
        selectionStart = 0;

        clearSlots();
    }

    private static final int findEntry(int action) {
        for (int i = 0, n = Main.tableRowCount(3); i < n; ++i) {
            if (Main.tableValue(3, i, 0) != state) continue;
            if (Main.tableValue(3, i, 1) != action) continue;
            return i;
        }
        return -1;
    }

    private static final int entryTarget(int givenActionId) {
        int index = findEntry(givenActionId);
        if (index == -1) {
            return 0;
        }
        return Main.tableValue(3, index, 2);
    }

    private static final int entryAction(int givenActionId) {
        int index = findEntry(givenActionId);
        if (index == -1) {
            return 0;
        }
        return Main.tableValue(3, index, 3);
    }

    private static final int entryCondition(int givenActionId) {
        int index = findEntry(givenActionId);
        if (index == -1) {
            return 0;
        }
        return Main.tableValue(3, index, 4);
    }

    static final void registerSkey(int key) {
        int skey = Main.tableValue(1, key, 0);
        if (skey == SKEY_SELECT) queue[queueCount++] = key;
        else slots[skey] = key;
    }

    private static final void loadStateData() {
        newStateChain = false;
        initDone = false;

        int past = state;
        dispatchAction(Main.tableValue(0, state, 6));

        int type = Main.tableValue(0, state, 5);
        if (type == 1) {
            activeSelectableList = owner.getSelectableList();
        } else if (type == 2) {
            selectionItemCount = owner.getItemCount();
            selectionStart = owner.getCursor();
            if (selectionStart >= selectionItemCount) {
                selectionStart = selectionItemCount - 1;
                owner.setCursor(selectionStart);
            }

        }

        applyStateFlags();
        updateDeadline();
    }

    private static final void applyStateFlags() {
        int bit = 0;
        for (long flags = stateFlags[state]; flags != 0; flags >>= 1, ++bit) {
            if (flags % 2 == 0) {
                continue;
            }
            int condition = entryCondition(bit);
            if (condition != 0 && !checkCondition(condition)) {
                continue;
            }
            registerSkey(bit);
        }

        final int r = stateValues[state];
        if (r > 0 && r > queueCount - 1) {
            stateValues[state] = queueCount - 1;
        }
    }

    static void init(final Main main, CanvasHandler canvasHandler) {
        owner = main;
        clearSlots();
        stateFlags[1] = 17180000265L;
        stateFlags[2] = 147488L;
        stateFlags[3] = 131075L;
        stateFlags[4] = 147488L;
        stateFlags[5] = 131075L;
        stateFlags[6] = 147488L;
        stateFlags[7] = 131075L;
        stateFlags[8] = 147488L;
        stateFlags[9] = 147490L;
        stateFlags[10] = 147488L;
        stateFlags[11] = 132098L;
        stateFlags[12] = 140290L;
        stateFlags[13] = 147648L;
        stateFlags[14] = 147488L;
        stateFlags[15] = 147488L;
        stateFlags[16] = 147488L;
        stateFlags[17] = 131104L;
        stateFlags[18] = 131336L;
        stateFlags[19] = 147714L;
        stateFlags[20] = 131104L;
        stateFlags[21] = 131072L;
        stateFlags[22] = 131077L;
        stateFlags[23] = 131104L;
        stateFlags[24] = 147474L;
        stateFlags[25] = 131072L;
        stateFlags[26] = 131072L;
        stateFlags[27] = 395264L;
        stateFlags[28] = 151552L;
        stateFlags[29] = 200704L;
        stateFlags[30] = 147648L;
        stateFlags[31] = 131072L;
        stateFlags[32] = 147488L;
        stateFlags[33] = 147488L;
        stateFlags[34] = 131104L;
        stateFlags[35] = 131072L;
        stateFlags[36] = 147488L;
        stateFlags[37] = 147488L;
        stateFlags[38] = 131104L;
        stateFlags[39] = 131072L;
        stateFlags[40] = 147488L;
        stateFlags[41] = 131104L;
        stateFlags[42] = 131104L;
        stateFlags[43] = 131072L;
        stateFlags[44] = 131072L;
        stateFlags[45] = 0L;
        stateFlags[46] = 131104L;
        stateFlags[47] = 0L;
        stateFlags[48] = 131104L;
        stateFlags[49] = 131072L;
        stateFlags[50] = 147488L;
        stateFlags[51] = 131104L;
        stateFlags[52] = 131072L;
        stateFlags[53] = 147488L;
        stateFlags[54] = 131104L;
        stateFlags[55] = 131072L;
        stateFlags[56] = 131072L;
        stateFlags[57] = 147488L;
        stateFlags[58] = 131104L;
        stateFlags[59] = 131072L;
        stateFlags[60] = 147488L;
        stateFlags[61] = 131104L;
        stateFlags[62] = 131072L;
        stateFlags[63] = 147488L;
        stateFlags[64] = 131072L;
        stateFlags[65] = 147488L;
        stateFlags[66] = 131072L;
        stateFlags[67] = 147488L;
        stateFlags[68] = 131072L;
        stateFlags[69] = 131104L;
        stateFlags[70] = 131081L;
        stateFlags[71] = 131072L;
        stateFlags[72] = 147488L;
        stateFlags[73] = 147488L;
        stateFlags[74] = 131073L;
        stateFlags[75] = 131104L;
        stateFlags[76] = 131104L;
        stateFlags[77] = 147488L;
        stateFlags[78] = 131104L;
        stateFlags[79] = 103079346185L;
        stateFlags[80] = 131072L;
        stateFlags[81] = 131104L;
        stateFlags[82] = 147648L;
        stateFlags[83] = 131104L;
        stateFlags[84] = 131072L;
        stateFlags[85] = 131072L;
        stateFlags[86] = 147488L;
        stateFlags[87] = 131104L;
        stateFlags[88] = 131072L;
        stateFlags[89] = 395264L;
        stateFlags[90] = 151552L;
        stateFlags[91] = 200704L;
        stateFlags[92] = 147648L;
        stateFlags[93] = 147488L;
        stateFlags[94] = 395264L;
        stateFlags[95] = 151552L;
        stateFlags[96] = 200704L;
        stateFlags[97] = 147648L;
        stateFlags[98] = 0L;
        stateFlags[99] = 131072L;
        stateFlags[100] = 137972285441L;
        stateFlags[101] = 147648L;
        stateFlags[102] = 147648L;
        stateFlags[103] = 139298L;
        stateFlags[104] = 147488L;
        stateFlags[105] = 131072L;
        stateFlags[106] = 131072L;
        stateFlags[107] = 131104L;
        stateFlags[108] = 131072L;
        stateFlags[109] = 147490L;
        stateFlags[110] = 131072L;
        stateFlags[111] = 147490L;
        stateFlags[112] = 131072L;
        stateFlags[113] = 147648L;
        stateFlags[114] = 3758227465L;
        stateFlags[115] = 147488L;
        stateFlags[116] = 147648L;
        stateFlags[117] = 131104L;
        stateFlags[118] = 131072L;
        stateFlags[119] = 131074L;
        stateFlags[120] = 3276803L;
        stateFlags[121] = 163842L;
        stateFlags[122] = 131074L;
        stateFlags[123] = 163842L;
        stateFlags[124] = 131074L;

        resetState();
    }

    static final void refresh() {
        if (!transitioning) {
            clearSlots();
            applyStateFlags();
            owner.onStateChanged();
            markDirty(true);
        }
    }

    private static final void updateDeadline() {
        clock.tick();
        lastTimerSync = currentTime();

        int condition = entryCondition(38);
        if (condition != 0 && !checkCondition(condition)) {
            return;
        }

        int time = Main.tableValue(0, state, 2);

        if (time > 0) {
            nextThinkTime = lastTimerSync + time;
        } else {
            nextThinkTime = DEFAULT_THINK_TIME;
        }
    }

    private static final void clearSlots() {
        queueCount = 0;
        for (int i = 0; i < slots.length; ++i) {
            slots[i] = SKEY_NONE;
        }
    }

    static final void update() {
        // Action 38 fires once the state's think time has run out.
        if (currentTime() > nextThinkTime) {
            runAction(38);
            return;
        }

        int past = state;
        dispatchAction(Main.tableValue(0, state, 7));

        int ec = Main.tableValue(0, state, 0);
        if (initDone && !newStateChain && ec != 0) {
            newStateChain = true;
            dispatchAction(ec);
        }

        int sc = Main.tableValue(0, state, 1);
        if (initDone && !specialEventsPending && sc != 0) {
            specialEventsPending = true;
            dispatchSound(sc);
        }

        if (activeSelectableList != null) {
            activeSelectableList.update();
        }
    }
}
