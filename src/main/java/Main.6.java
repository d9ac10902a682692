import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements PlayerListener, Runnable {
    protected Graphics graphics;

    protected int screenWidth;
    protected int screenHeight;

    private boolean active2 = true;
    private boolean firstFrame = true;

    private int currentIndex2 = -1;

    private boolean loaded;
    private int selectedIndex = -1;

    private int level = 1;

    protected final byte[] buffer = new byte[6818];

    private static byte[][] fontData = new byte[2][];
    private static Font[] fonts = new Font[2];

    private long timestamp;
    private static int[] palette;

    protected Stopwatch engine = new Stopwatch(StateMachine.getClock());

    int offsetX;
    int offsetY2;
    int dirty3;

    private volatile boolean running;
    boolean active = true;

    boolean flagC;
    boolean dirty4;

    private boolean flagI;

    private Image cachedImageA = null;
    private Image[] cachedImages = null;

    private int frame = 0;
    private long deadline;
    private int counterA;
    private boolean busy;
    private int counterB;
    // Relation values between kinds; only the upper triangle (row <= col) is used.
    private int[][] grid2 = new int[7][7];
    int[][] eventTable = new int[3][15];
    int activeSlot = -1;

    boolean dirtyFlag;
    boolean empty = true;
    private int[] baseStats = new int[7];
    int[] values = new int[7];
    private int[] levelsC = new int[7];
    boolean[] unlocked = new boolean[6];
    int[] counts3 = new int[6];

    private boolean[] mutedFlags = new boolean[6];

    private int[] durations = new int[6];
    private int[] centers = new int[6];

    private int[] counters = new int[6];

    int[] counts2 = new int[5];
    int score;

    boolean[] done = new boolean[10];
    int gold;

    boolean doubled;

    private boolean redraw;
    
    boolean busy2;

    public static int slotCount;

    private int[] grid;

    private int bonus;

    private int posA = 0;
    private int difficulty2 = 0;
    private boolean failed = false;

    static final String[] keyTable;

    private int blinkStart;

    private static final int MAX_LEVEL;

    private int bonusA = 0;
    private int bonusC = 0;

    private int[] codesA = new int[5];

    private int[] codesB = new int[5];

    private int accumulator;

    private boolean changed;

    private boolean[] achieved2 = new boolean[7];

    final void drawTransition(long transA, long transB, long msg, int time) {
        int slot = counts2[getSlotKind(getMain().activeIndex)];

        if (slot <= 0) {
            return;
        }

        if (time < 300) {
            long origin = transA;
            int width = (unpackX(transA) * time) / 300;

            transA = packRect(unpackW(transA) + (unpackX(origin) - width) / 2, unpackH(transA), width, unpackY(transA));
        }

        applyRect(transA);

        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, screenWidth, screenHeight);

        if (time < 500) {
            int w = screenWidth / 6;
            int x = ((screenWidth + 2 * w) * time) / 500 - w;

            graphics.setColor(0xFFFFFF);
            graphics.fillRect(x, 1, w, screenHeight - 2);
        }

        if (time > 300) {
            applyRect(transB);
            drawFrameAligned(graphics, 3, 0, 0, screenWidth, screenHeight, slot);

            popState();

            applyRect(msg);
            StringBuffer msgA = new StringBuffer(getLabel(114));
            replacePlaceholders(msgA, 0, getName2(slot));

            drawTextBlock(graphics, screenWidth, screenHeight, msgA.toString(), 1, 0, 6);
            popState();
        }

        popState();
    }

    private final int getDuration(int idx) {
        int difficulty = 0;

        switch (eventTable[0][idx]) {
            case 1:
            case 18:
                return 1;

            case 2: {
                int value = getRelation(0, eventTable[2][idx]);
                int before = value - eventTable[1][idx];

                int beforeStage = getStep(before);
                int afterStage = getStep(value);

                if ((value <= 0 && before <= 0) || (value >= 0 && before >= 0))
                    return abs(afterStage - beforeStage);

                return beforeStage + afterStage;
            }

            case 4:
                difficulty = values[0];
                break;

            case 5:
                difficulty = score;
                break;

            case 6:
                difficulty = getEnergy();
                break;

            default:
                return 0;
        }

        int levelDiff = abs(levelFromValue(difficulty) - levelFromValue(difficulty - eventTable[1][idx]));

        if (eventTable[0][idx] == 4)
            return max(levelDiff, 1);

        return levelDiff;
    }

    private final void drawEntry(int idx, int index, int yOffset, boolean skip, boolean force, int anim) {
        int quantity = valueAt(idx, skip, force, anim);

        graphics.translate(1, (((index) * 19) + 87) - 77 - yOffset);

        drawMeterRow(quantity);

        graphics.translate(-1, -(((index) * 19) + 87 - 77 - yOffset));
    }

    private final void drawRow(int idx, int index, int yOffset, boolean dialog, boolean dimmed, boolean skip, int anim) {
        int quantity = valueAt(idx, dimmed, skip, anim);

        graphics.translate(1, (((index) * 19) + 87) - 77 - yOffset);

        drawMeter(dialog, quantity, false);

        graphics.translate(-1, -(((index) * 19) + 87 - 77 - yOffset));
    }

    private final int valueAt(int idx, boolean skip, boolean force, int anim) {
        int quantity = 0;

        if (eventTable[0][idx] == 4)
            quantity = values[0];

        if (eventTable[0][idx] == 6)
            quantity = getEnergy();

        if (eventTable[0][idx] == 5)
            quantity = score;

        if (eventTable[0][idx] == 2)
            quantity = getRelation(0, eventTable[2][idx]);

        if (eventTable[0][idx] == 1)
            quantity = gold;

        if (skip)
            return quantity - eventTable[1][idx];

        if (force)
            return quantity;

        if (eventTable[1][idx] < 0)
            return max(quantity, quantity -= eventTable[1][idx] - eventTable[1][idx] * anim / (max(1, getDuration(idx)) * 500));

        return min(quantity, quantity -= eventTable[1][idx] - eventTable[1][idx] * anim / (max(1, getDuration(idx)) * 500));
    }

    private final void drawItem(int idx, int index, int yOffset, boolean skip, boolean force, int anim) {
        if (eventTable[0][idx] != 4) {
            drawText(0, getTypeName(idx), 1, ((index) * 19) + 78 - 77 + 4 - yOffset, 6);
        } else {
            StringBuffer text = new StringBuffer(getLabel(81));
            text.append(" : ");
            text.append(valueAt(idx, skip, force, anim));

            drawText(0, text.toString(), 1, ((index) * 19) + 78 - 77 + 4 - yOffset, 6);
        }

        switch (eventTable[0][idx]) {
            case 0: {
                drawText(0, describeEvent(getCurrentDay(), getCurrentHour(), getTickRemainder()), 1, (((index) * 19) + 87) - 77 + 4 - yOffset, 6);
            }
            break;

            case 1: {
                drawText(0, formatNumber(valueAt(idx, skip, force, anim)), 1, (((index) * 19) + 87) - 77 + 4 - yOffset, 6);
            }
            break;

            case 9: {
                drawText(0, getName2(eventTable[2][idx]), 1, (((index) * 19) + 87) - 77 + 4 - yOffset, 6);
            }
            break;

            case 2:
                drawEntry(idx, index, yOffset, skip, force, anim);
                break;

            case 4:
                drawRow(idx, index, yOffset, true, skip, force, anim);
                break;

            case 5:
                drawRow(idx, index, yOffset, false, skip, force, anim);
                break;

            case 6:
                drawRow(idx, index, yOffset, false, skip, force, anim);
                break;

            case 7: {
                drawText(0, getSlotName(eventTable[2][idx]), 1, (((index) * 19) + 87) - 77 + 4 - yOffset, 6);
            }
            break;

            case 8: {
                drawText(0, getOwnedName(eventTable[2][idx]), 1, (((index) * 19) + 87) - 77 + 4 - yOffset, 6);
            }
            break;

            case 14: {
                drawText(0, getAchievementName(eventTable[2][idx]), 1, (((index) * 19) + 87) - 77 + 4 - yOffset, 6);
            }
            break;

            case 15: {
                drawText(0, getLabel(55 + eventTable[2][idx]), 1, (((index) * 19) + 87) - 77 + 4 - yOffset, 6);
            }
            break;

            case 16: {
                drawText(0, getLabel(95), 1, (((index) * 19) + 87) - 77 + 4 - yOffset, 6);
            }
            break;
        }
    }

    private final void drawDot(int index, boolean f2, boolean color, int anim) {
        if (color) {
            int r = max(red(0x112222), 255 - ((255 - red(0x112222)) * anim / 500));
            int g = max(green(0x112222), green(0x112222) * anim / 500);
            int b = max(blue(0x112222), blue(0x112222) * anim / 500);

            graphics.setColor(r, g, b);
        } else {
            int r = max(red(0x112222), 255 - ((255 - red(0x112222)) * anim / 500));
            int g = max(green(0x112222), 255 - ((255 - green(0x112222)) * anim / 500));
            int b = max(blue(0x112222), 255 - ((255 - blue(0x112222)) * anim / 500));

            graphics.setColor(r, g, b);
        }

        int size;

        if (f2) {
            size = ((28 * (500 - anim)) / 500);
        } else {
            size = ((28 * anim) / 500);
        }

        int x = 12 - size / 2 + (index * 7);

        if ((x + 8) - size > 1) {
            graphics.fillArc(x, 91 - size / 2, size, size, 0, 360);
        }
    }

    private final void drawIndicator(int index, boolean color, int anim) {
        if (color) {
            int r = max(red(0x112222), 255 - ((255 - red(0x112222)) * anim / 500));
            int g = max(green(0x112222), 255 - ((255 - green(0x112222)) * anim / 500));
            int b = max(blue(0x112222), blue(0x112222) * anim / 500);

            graphics.setColor(r, g, b);
        } else {
            int r = max(red(0x112222), 255 - ((255 - red(0x112222)) * anim / 500));
            int g = max(green(0x112222), 255 - ((255 - green(0x112222)) * anim / 500));
            int b = max(blue(0x112222), 255 - ((255 - blue(0x112222)) * anim / 500));

            graphics.setColor(r, g, b);
        }

        int size;

        if (eventTable[1][counterA] < 0) {
            size = ((21 * anim) / 500);
        } else {
            size = (21 - ((21 * anim) / 500));
        }

        graphics.fillArc(12 - size / 2 + (index * 7), 91 - size / 2, size, size, 0, 360);
    }

    final void requestRedraw() {
        busy = true;
    }

    final void updateAnimation() {
        synchronized (this) {
            if (!dirtyFlag) {
                dirtyFlag = true;
                counterA = 0;
                counterB = now();
                clearHeldKeys();
                clearTaps();

                return;
            }

            int elapsed = now() - counterB;

            if (isHeld(8) || busy) {
                busy = false;
                counterB = now() - (1500 + getDuration(counterA) * 500);

                if (getEntryCount() == 0 || counterA == getEntryCount() - 1) {
                    StateMachine.runAction(60);
                }
            }

            clearHeldKeys();
            clearTaps();

            if (now() - counterB >= 1000 + getDuration(counterA) * 500) {
                if (counterA < getEntryCount() - 1) {
                    counterA++;
                    counterB = now();
                }
            }
        }
    }

    final void refresh() {
        drawPhase();
    }

    final void drawPhase() {
        synchronized (this) {
            drawPanel(281788517580841L, 0x112222, 0x227788, 0);

            if (!dirtyFlag) {
                return;
            }

            int elapsed = now() - counterB;

            if (getEntryCount() == 0) {
                return;
            }

            if (elapsed < 500) {
                applyRect(2252121943900197L);

                int offset = 19 - (19 * elapsed) / 500;

                drawItem(counterA, 0, offset, true, false, 0);

                if (counterA > 0) {
                    drawItem(counterA - 1, 1, offset, false, true, 0);
                }

                if (counterA > 1) {

                }

                popState();
            } else if (elapsed < 500 + 500 * getDuration(counterA)) {
                int anim = elapsed - 500;
                int jt = eventTable[0][counterA];

                if (jt == 6 || jt == 5 || jt == 4) {
                    boolean f1 = levelFromValue(valueAt(counterA, true, false, (anim / 500) * 500)) != levelFromValue(valueAt(counterA, false, true, 0));

                    if (f1) {
                        int pos = levelFromValue(valueAt(counterA, false, false, (anim / 500) * 500));

                        if (eventTable[1][counterA] < 0) {
                            pos--;
                        }

                        drawIndicator(pos, jt == 4, anim % 500);
                    }
                } else if (jt == 2) {
                    int tp = valueAt(counterA, false, false, ((anim - (anim % 500)) / 500) * 500);
                    int tar = valueAt(counterA, false, false, ((anim - (anim % 500)) / 500) * 500 + 500);

                    int cur = getStep(valueAt(counterA, false, false, ((anim - (anim % 500)) / 500) * 500));

                    boolean lik = abs(tp) < abs(tar);
                    if (!lik) {
                        cur--;
                    }

                    drawDot(cur, lik, lik ? tar < 0 : tp < 0, (anim % 500));
                }

                applyRect(2252121943900197L);

                drawItem(counterA, 0, 0, false, false, anim);

                if (counterA > 0) {
                    drawItem(counterA - 1, 1, 0, false, true, anim);
                }

                if (counterA > 1) {

                }

                popState();
            } else {
                applyRect(2252121943900197L);

                drawItem(counterA, 0, 0, false, true, 0);

                if (counterA > 0) {
                    drawItem(counterA - 1, 1, 0, false, true, 0);
                }

                if (counterA > 1) {

                }

                popState();
            }
        }
    }

    final void pauseGame2() {
        if (needsRedraw()) {
            beginFrame();
        }

        applyRect(281711208169485L);

        fillScreen(0);
        drawScrollingText();

        popState();
    }

    final void drawScrollingText() {
        String label = getLabel(263);
        int cursor = label.indexOf('.');
        int ypos = cursor + ((label.length() - cursor) * (StateMachine.elapsedTime() % 1500) / 1500);

        int xpos = screenWidth / 2 - textWidth(0, label) / 2 + 2 * charWidth(0, ' ');

        drawObjectText(0, graphics, label, 0, ypos, xpos, screenHeight / 2, 6);
    }

    public final void showResult(boolean timed) {
        int time;

        if (timed) {
            time = getDelay();
            setPaused(true);
        } else {
            time = 3000;
        }

        if (hasSpecialSlot()) {
            drawTimerBar(time);
        } else {
            drawProgress(time);
        }
    }

    public final void drawTimerBar(int time) {
        int x = 0;
        int width = -1;

        int width1;

        int icon;

        if (done[9]) {
            width1 = 170;
            icon = 6;
        } else if (done[8]) {
            width1 = 96;
            icon = 5;
        } else {
            width1 = 95;
            icon = 4;
        }

        x = 90 * min(time, 2000) / 2000;
        x = sinTimes(x, width1) - width1;

        int y = 58;

        if (time >= 3000) {
            drawFrameAt(graphics, 8, (width1 >> 1) - 21, y, 0);
        }

        drawFrame(graphics, icon, x, y);
        drawFrameBorder();
    }

    public final void drawProgress(int time) {
        int width = 30 * min(1000, time) / 1000;

        drawFrameAt(graphics, 8, width, 66, 0);
        drawFrameBorder();
    }

    final void drawTyped(String text, int xc, int y, int flags, int pos, int end) {
        if (pos > end) {
            return;
        }

        int length = text.length();

        int N = ((10 * pos) / end);

        int x = xc - (textWidth(1, text) + length * N) / 2;

        for (int i = 0; i < length; i++) {
            if (x < screenWidth) {
                x += drawObjectText(1, graphics, text, i, 1, x, y, 4 | flags);
            }

            x += N;
        }
    }

    final void drawMessage(String text) {
        applyRect(214756753431L);

        fillScreen(0x330000);

        graphics.setColor(0);
        drawHorizontalLine(graphics, 0, 0, screenWidth, 0);
        drawHorizontalLine(graphics, 0, screenHeight - 1, screenWidth, screenHeight - 1);

        graphics.setColor(0xAA0000);
        drawHorizontalLine(graphics, 0, 1, screenWidth, 1);
        drawHorizontalLine(graphics, 0, screenHeight - 2, screenWidth, screenHeight - 2);

        graphics.setColor(0xFFFFFF);
        drawStringAt(1, graphics, text, screenWidth >> 1, screenHeight >> 1, 3);

        popState();
    }

    final void drawMoodText() {
        StringBuffer text = new StringBuffer();

        int quantity = values[0];

        if (quantity < 100) {
            text.append(getLabel(281));
        } else if (quantity < 300) {
            text.append(getLabel(282));
        } else if (quantity < 500) {
            text.append(getLabel(283));
        } else if (quantity < 700) {
            text.append(getLabel(284));
        } else if (quantity < 900) {
            text.append(getLabel(284));
        } else if (quantity > 900) {
            text.append(getLabel(285));
        }

        applyRect(562958550106130L);

        drawTextBlock(graphics, screenWidth, screenHeight, text.toString(), 1, 0, 3);

        popState();
    }

    public String formatNumber(int quantity) {
        StringBuffer s2 = new StringBuffer("$");

        int sign = signum(quantity);
        int value = abs(quantity);

        int i = 0;

        while (true) {
            int digit = value % 10;
            value /= 10;

            s2.insert(1, (char) (0x0030 + digit));

            if (value == 0) {
                break;
            }

            if (i++ % 3 == 2) {
                s2.insert(1, ',');
            }
        }

        if (sign < 0) {
            s2.insert(0, '-');
        }

        return s2.toString();
    }

    final void drawHeader2() {
        applyRect(281964611239950L);
        fillScreen(0x000000);

        applyRect(1407868812525580L);
        drawTextLine(1, StateMachine.slotLabel(0), 6);
        drawTextLine(1, StateMachine.slotLabel(1), 10);

        popState();
        popState();
    }

    public final void randomizeRelations() {
        for (int i = 0; i < 7; i++) {
            for (int j = i; j < 7; j++) {
                if (i == j) {
                    grid2[i][j] = 0;
                } else {
                    grid2[i][j] = randomMod(800) - 400;
                }
            }
        }
    }

    public final void decreaseRelation(int kind, int b, int i, boolean f3, boolean f4) {
        changeRelation(kind, b, -i, f3, f4);
    }

    public final void increaseRelation(int kindA, int kindB, int i, boolean f3, boolean f4) {
        changeRelation(kindA, kindB, i, f3, f4);
    }

    private final void changeRelation(int kindA, int kindB, int i, boolean f3, boolean f4) {
        if (kindA == kindB) {
            return;
        }

        int row = min(kindA, kindB);
        int col = max(kindA, kindB);

        int delta = clamp(grid2[row][col] + i, -1000, 1000) - grid2[row][col];

        if (!canChange(row, col, delta)) {
            f4 = false;
        }

        grid2[row][col] += delta;

        if (f4 && delta != 0) {
            if (i < 0) {
                addEntry(2, delta, kindB);
            } else {
                addEntry(2, delta, kindB);
            }
        }

        // Spread the change to kinds that have a strong relation with kindB.
        if (f3) {
            for (int j = 0; j < 7; j++) {
                if (j == kindB || j == kindA) {
                    continue;
                }

                row = min(j, kindB);
                col = max(j, kindB);

                int v = grid2[row][col];

                if (abs(v) > 400) {
                    int big = min(j, kindA);
                    int small = min(j, kindA);

                    int share = (abs(i) * (abs(v) - 400)) / 600;

                    if ((i < 0 && v > 0) || (i > 0 && v < 0)) {
                        share = -share;
                    }

                    if (share != 0) {
                        changeRelation(kindA, j, share, false, f4);
                    }
                }
            }
        }
    }

    public final int getRelation(int kindA, int kindB) {
        if (kindA == -1 || kindB == -1) {
            return 0;
        }

        int row = min(kindA, kindB);
        int col = max(kindA, kindB);

        return grid2[row][col];
    }

    public final void fixHostility() {
        for (int i = 0; i < 7; i++) {
            for (int j = i + 1; j < 7; j++) {
                if (getRelation(i, j) < -600) {
                    boolean f3 = false;

                    if (i == 0) {
                        if (canChange(i, j, 100)) {
                            f3 = true;
                        }
                    }

                    increaseRelation(i, j, 100, false, f3);
                }
            }
        }
    }

    void saveRelations(DataOutputStream out) throws IOException {
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 7; j++) {
                out.writeInt(grid2[i][j]);
            }
        }
    }

    void loadRelations(DataInputStream in) throws IOException {
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 7; j++) {
                grid2[i][j] = in.readInt();
            }
        }
    }

    final int getStep(int v) {
        int step = abs(v);

        for (int i = 0; i < 5; i++) {
            if (step - 200 * i < 100) {
                return i;
            }
        }

        return 5;
    }

    public final boolean canChange(int kindA, int kindB, int i) {
        return getStep(grid2[kindA][kindB]) != getStep(grid2[kindA][kindB] + i) || signum(grid2[kindA][kindB]) != signum(grid2[kindA][kindB] + i);
    }

    final void addEntry(int kind, int value, int itemIndex) {
        empty = false;

        activeSlot++;

        eventTable[0][activeSlot] = kind;
        eventTable[1][activeSlot] = value;
        eventTable[2][activeSlot] = itemIndex;
    }

    final int getEntryCount() {
        if (activeSlot == -1) {
            return 0;
        }

        return activeSlot + 1;
    }

    final void reset() {
        activeSlot = -1;
        dirtyFlag = false;
    }

    final String getTypeName(int index) {
        switch (eventTable[0][index]) {
            case 0:
                return getLabel(96);
            case 1:
                return getLabel(86);
            case 2:
                return getMain().getName2(eventTable[2][index]);
            case 4:
                return getLabel(81);
            case 5:
                return getLabel(83);
            case 6:
                return getLabel(82);
            case 7:
                return getLabel(92);
            case 8:
                return getLabel(91);
            case 9:
                return getLabel(93);
            case 14:
                return getLabel(89);
            case 15:
                return getLabel(90);
            case 16:
                return getLabel(94);
            case 18:
                return getLabel(97);
            case 19:
                return getLabel(98);
        }

        return null;
    }

    final boolean hasEntries() {
        return getEntryCount() != 0;
    }

    public final void initStats() {
        baseStats[0] = 30;
        values[0] = 30;

        for (int i = 1; i < 7; i++) {
            int base = tableValue(4, i, 0);
            int variation = tableValue(4, i, 1);

            int value = base + (randomMod(2 * variation) - variation);

            baseStats[i] = value;
            values[i] = value;
        }

        applyStats();
    }

    public final void adjustStat(int index, int d, boolean isTickItem) {
        int v = values[index];

        if (index == 0 && v >= 875 && d > 0) {
            d >>= 2;

            if (d < 1) {
                d = 1;
            }
        }

        values[index] = clamp(v + d, 0, 1000);

        int actual = values[index] - v;

        if (actual == 0) {
            return;
        }

        if (isTickItem) {
            addEntry(4, actual, 0);
        }

        applyStats();
    }

    public final void updateStats() {
        for (int i = 1; i < 7; i++) {
            int itemIndex = -1;

            for (int j = 0; j < getMain().slotCount; j++) {
                int index = getMain().getSlot(j);

                if (getMain().xs[index] == i) {
                    itemIndex = index;
                    break;
                }
            }

            if (itemIndex > -1 && values[i] < 925) {
                getMain();
                adjustStat(i, getMain().costs[itemIndex] / 50000, false);
            } else {
                if (itemIndex == -1 || randomMod(2) == 1) {
                    adjustStat(i, -randomMod(25), false);
                }
            }
        }

        applyStats();
    }

    private final void applyStats() {
        sortIndices(values, levelsC);
    }

    public final int getRank(int rank) {
        return levelsC[6 - rank];
    }

    public final int getSize() {
        return 7;
    }

    public final int getRankValue(int rank) {
        return getRank(rank);
    }

    public final String getRankName(int rank) {
        int kind = getRank(rank);

        if (kind == 0) {
            return getMain().clipName;
        }

        return getName2(kind);
    }

    public final void saveStats(DataOutputStream out) throws IOException {
        for (int i = 0; i < 7; i++) {
            out.writeInt(values[i]);
            out.writeInt(baseStats[i]);
        }
    }

    public final void loadStats(DataInputStream in) throws IOException {
        for (int i = 0; i < 7; i++) {
            values[i] = in.readInt();
            baseStats[i] = in.readInt();
        }

        applyStats();
    }

    public final void randomizeStats() {
        for (int i = 0; i < 6; i++) {
            unlocked[i] = tableValue(6, i, 0) == 1;
            counters[i] = i;
            counts3[i] = randomMod(1000);
            mutedFlags[i] = randomMod(2) == 0;
            durations[i] = randomMod(200) + 100;
            centers[i] = randomMod(400) + 300;
        }

        sortIndices(counts3, counters);
    }
}
