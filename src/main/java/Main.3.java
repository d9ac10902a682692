import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements PlayerListener, Runnable {
    protected MainCanvas board;
    protected Display display;
    protected Graphics graphics;
    private int originX;
    private int originY2;
    private String text = "";
    private boolean active2 = true;
    private boolean firstFrame = true;
    private int currentIndex = -1;
    private Object current;
    private int currentIndex2 = -1;
    private boolean paused;
    private Object cachedObject = null;
    protected int enabledLevel = 1;
    protected final byte[] buffer = new byte[6818];
    private static final int idatChunkTag = chunkTag("IDAT");
    private static final int iendTag = chunkTag("IEND");
    private static final int seed = chunkTag("");
    private static final int plteTag = chunkTag("PLTE");
    private static final int versionHash = chunkTag("");
    private static Font[] fonts = new Font[2];
    private long startTime2;
    private int counter;
    private long timestamp;
    protected Stopwatch engine = new Stopwatch(StateMachine.getClock());
    private final PageLayout[] slots = new PageLayout[3];
    private short[] keyStates = new short[20];
    private Vector history2;
    private static final byte[] emptyBytes2 = toBytes("");
    private static final byte[] scratch = new byte[782];
    int eventIndex;
    int pendingX;
    int selectedIndex2;
    int offsetX;
    int cursor;
    int offsetY2;
    int listOffset;
    int dirty3;
    private Thread[] workers = new Thread[6];
    private Image[] images;
    private int imageCounter;
    private int drawCount;
    private volatile boolean running;
    private int[] pairInts = new int[2];
    private volatile int frameCount = 0;
    boolean active = true;
    String clipName;
    boolean finished;
    boolean flagC;
    boolean cheatActive;
    boolean dirty2;
    boolean active3;
    private boolean dirty;
    private boolean flagI;
    public boolean isLooping;
    public boolean fullscreen;
    protected Image backBuffer;
    protected boolean animating;
    private int frame = 0;
    private int scrollTop;
    private long deadline;
    private int counterA;
    private int counterB;
    int[][] eventTable = new int[3][15];
    boolean empty = true;
    private int[] baseStats = new int[7];
    int[] values = new int[7];
    boolean[] unlocked = new boolean[6];
    int[] counts3 = new int[6];
    private boolean[] mutedFlags = new boolean[6];
    int activeIndex;
    int basePower;
    int[] counts2 = new int[5];
    boolean[] done = new boolean[10];
    int gold;
    int limit;
    boolean busy2;
    public static int slotCount;
    public static int infoLevel;
    int[] bets = new int[Main.slotCount];
    int combo = 0;
    private int modeIndex = 0;
    private int bonus;
    private String detailText;
    private int bonusC = 0;
    private int difficulty2 = 0;
    private boolean flagM2 = false;
    static final String[] keyTable;
    private int blinkStart;
    private static boolean flagM;
    private int lives = 3;
    private int phase = 0;
    private int bonusA = 0;
    private int attempts2 = 0;
    private int bonusC2 = 0;
    private int[] codesE = new int[10];
    private int cursorX = 0;
    private int accumulator;
    private boolean changed;
    private int bestScore;
    boolean flagO = false;

    public final boolean handleSoftKey(int keyCode) {
        Main main = getMain();
        if (main.isPaused()) {
            if (keyCode == -6) {
                main.unpause();
            }
            return true;
        }
        if (main.hasOverlay()) {
            if (keyCode == -6) {
                main.closeOverlay();
                return true;
            }
            return false;
        }
        if (!main.isMenuEnabled()) {
            return false;
        }
        if (keyCode == -6) {
            StateMachine.activateSlot(0);
        } else if (keyCode == -7) {
            StateMachine.activateSlot(1);
        } else {
            if (keyCode != 0) {
                return false;
            }
            StateMachine.activateSlot(3);
        }
        return true;
    }

    public final void afterPause() {
    }

    public final void afterReset() {
    }

    public final void paintLoading(Graphics graphics, int width, int height) {
        fillBackground(graphics, width, height);
    }

    public final String getTitleText() {
        return "";
    }

    public final int getPauseIndex() {
        return 0;
    }

    public final void beforeLoad() {
    }

    public final void fillBackground(Graphics graphics, int width, int height) {
        graphics.setClip(0, 0, width, height);
        graphics.setColor(16777215);
        graphics.fillRect(0, 0, width, height);
    }

    public final boolean consumesKey(int keyCode) {
        return false;
    }

    public boolean hasOverlay() {
        return false;
    }

    public void closeOverlay() {
    }

    final void drawLine(Graphics graphics, int x1, int y1, int x2, int y2) {
        graphics.drawLine(x1, y1, x2, y2);
    }

    public final synchronized PageLayout prepareLayout() {
        PageLayout layout = layoutForState();
        layout.setText(layoutText());
        return layout;
    }

    final PageLayout layoutForState() {
        if (tableValue(0, StateMachine.getState(), 5) != 1) {
            return null;
        }
        return slots[tableValue(0, StateMachine.getState(), 9)];
    }

    private final String layoutText() {
        int labelIndex = tableValue(0, StateMachine.getState(), 10);
        return labelIndex == 0 ? stateText() : getLabel(121 + labelIndex - 1);
    }

    final void registerLayout(PageLayout layout, int slot, long spec, int first, int second) {
        configureLayout(layout, spec, first, second);
        slots[slot] = layout;
    }

    final void configureLayout(PageLayout layout, long spec, int first, int second) {
        layout.setup(spec, first, second);
    }

    // Returns how many characters of s from start fit on one line of maxWidth;
    // '|' ends a line and '_' marks a soft hyphen.
    final int fitLineLength(int font, int maxWidth, String s, int start) {
        int length = s.length();
        if (length >= 1 && start < length) {
            int breakPos = -1;
            int lineEnded = 0;
            int pos = start;
            int width = 0;
            while (lineEnded == 0 && width < maxWidth && pos < s.length()) {
                char ch = s.charAt(pos);
                width += getMain().charWidth(font, ch);
                if (ch != ' ' && ch != '\t') {
                    if (ch == '-' && width < maxWidth) {
                        breakPos = pos;
                        pos++;
                        continue;
                    }
                    if (ch == '_' && width < maxWidth) {
                        breakPos = pos;
                        rememberSoftHyphen(s);
                        pos++;
                        width -= getMain().charWidth(font, ch);
                        continue;
                    }
                    if (ch == '|') {
                        lineEnded = 1;
                        pos++;
                        continue;
                    }
                    if (width < maxWidth) {
                        pos++;
                    }
                    continue;
                }
                if (pos < length - 1) {
                    char next = s.charAt(pos + 1);
                    if (Character.isDigit(next)) {
                        if (pos > 0 && !Character.isDigit(s.charAt(pos - 1))) {
                            breakPos = pos;
                        }
                    } else if (next != ':' && next != '?' && next != '!') {
                        breakPos = pos;
                    }
                } else {
                    breakPos = pos;
                }
                pos++;
            }
            if (lineEnded == 0 && pos < s.length()) {
                char ch = s.charAt(pos);
                if (ch == ' ' || ch == '\t') {
                    for (; (ch == ' ' || ch == '\t') && pos < s.length(); ch = s.charAt(pos), pos++) {
                    }
                    return pos - start;
                }
                if (breakPos > -1) {
                    pos = breakPos + 1;
                }
            }
            return pos - start;
        }
        return 0;
    }

    final void drawLines(Graphics graphics, String s, int start, int top, short[] lineLengths, int first, int count, int markedFont, int plainFont, int anchor) {
        int y = top;
        int pos = start;
        int font = -1;
        for (int line = 0; line < count; line++) {
            short len = lineLengths[first + line];
            font = selectFont(font, s, pos, markedFont, plainFont);
            int areaWidth = equip(peekRect());
            drawTextLine(graphics, font, s, pos, len, y, anchor, hasSoftHyphen(s, pos, len), areaWidth);
            y = y + getMain().getLineSpacing(font) + 1;
            pos += len;
        }
    }

    final void drawWrappedText(Graphics graphics, int width, int height, String s, int markedFont, int plainFont, int anchor) {
        int textHeight = layoutLines(width, height, s, markedFont, plainFont);
        int y = 0;
        int pos = 0;
        int font = -1;
        for (int line = 0; line < 20; line++) {
            short len = keyStates[line];
            if (len < 0) {
                break;
            }
            font = getMain().selectFont(font, s, pos, markedFont, plainFont);
            int lineHeight = getMain().getLineSpacing(font) + 1;
            if (line == 0) {
                if ((anchor & 2) != 0) {
                    y = height / 2 - textHeight / 2 + lineHeight / 2;
                } else if ((anchor & 0x20) != 0) {
                    y = height - textHeight + lineHeight;
                }
            }
            drawTextLine(graphics, font, s, pos, len, y, anchor, hasSoftHyphen(s, pos, len), width);
            y += lineHeight;
            pos += len;
        }
    }

    // Picks the font for the line at pos: a line starting with '§' uses markedFont.
    final int selectFont(int font, String s, int pos, int markedFont, int plainFont) {
        if (font < 0) {
            for (int back = pos; back >= 0; back--) {
                char ch = s.charAt(back);
                if (ch == '§') {
                    return markedFont;
                }
                if (ch == '|') {
                    return plainFont;
                }
            }
            return plainFont;
        }
        if (pos > 0 && s.charAt(pos - 1) != '|') {
            return font;
        }
        return s.charAt(pos) == '§' ? markedFont : plainFont;
    }

    private int layoutLines(int width, int height, String s, int markedFont, int plainFont) {
        int total = 0;
        int pos = 0;
        int line = 0;
        int font = -1;
        while (line < 20 && pos < s.length() && total < height) {
            font = selectFont(font, s, pos, markedFont, plainFont);
            int lineHeight = getMain().getLineSpacing(font) + 1;
            keyStates[line] = (short) getMain().fitLineLength(font, width, s, pos);
            total += lineHeight;
            pos += keyStates[line];
            line++;
        }
        for (; line < 20; line++) {
            keyStates[line] = -1;
        }
        return total;
    }

    private void rememberSoftHyphen(String s) {
        if (history2 == null) {
            history2 = new Vector();
        }
        if (!history2.contains(s)) {
            history2.addElement(s);
        }
    }

    private boolean hasSoftHyphen(String s, int start, int len) {
        return history2 != null && history2.contains(s) && s.indexOf('_', start) < start + len;
    }

    private void drawTextLine(Graphics graphics, int font, String s, int start, int len, int y, int anchor, boolean softHyphen, int width) {
        if (s.charAt(start) == '§') {
            start++;
            len--;
        }
        int x = 0;
        if ((anchor & 1) != 0) {
            x = width / 2;
        } else if ((anchor & 8) != 0) {
            x = width;
        }
        while (len > 0) {
            char ch = s.charAt(start + len - 1);
            if (ch != ' ' && ch != '\t' && ch != '|') {
                break;
            }
            len--;
        }
        if (softHyphen) {
            StringBuffer buffer = new StringBuffer();
            for (int k = 0; k < len; k++) {
                char ch = s.charAt(start + k);
                if (ch == '_') {
                    if (k == len - 1) {
                        buffer.append('-');
                    }
                } else {
                    buffer.append(ch);
                }
            }
            getMain().drawStringAt(font, graphics, buffer.toString(), x, y, anchor);
        } else {
            getMain().drawObjectText(font, graphics, s, start, len, x, y, anchor);
        }
    }

    public final PageLayout createPager() {
        return new ManualPager(getMain());
    }

    public final PageLayout createReversePager() {
        ManualPager pager = new ManualPager(getMain());
        pager.setReverse(true);
        return pager;
    }

    public final PageLayout createAutoPager() {
        return new AutoPager(getMain());
    }

    final void initLayouts() {
        Main main = getMain();
        main.registerLayout(main.createReversePager(), 0, 1407701308801057L, 0, 1);
        main.registerLayout(main.createPager(), 1, 1407452200697947L, 0, 1);
        main.registerLayout(main.createAutoPager(), 2, 5348230722617401L, 0, 0);
    }

    public final String stateText() {
        switch (StateMachine.getState()) {
            case 13:
                return describeGold();
            case 16:
                return getAdvice();
            case 19:
                return describeLevel();
            case 24:
                return getTypeLabel();
            case 33:
                return randomTitle();
            case 37:
                return randomName();
            case 57:
                return buildBattleText();
            case 65:
                return buildCostText();
            case 72:
                return getMessageText();
            case 73:
                return getCaption();
            case 77:
                return getModeName();
            case 82:
                return describeCost();
            case 90:
                return describeSlot();
            case 93:
                return describeSelected();
            case 95:
                return describeOption();
            case 111:
                return getVersionText();
            case 113:
                return getHelpText();
            default:
                return null;
        }
    }

    public final int getSelection() {
        switch (StateMachine.getState()) {
            case 3:
                return selectedIndex2;
            case 5:
                return offsetX;
            case 7:
                return cursor;
            case 18:
                return dirty3;
            case 70:
                return eventIndex;
            case 74:
                return pendingX;
            case 121:
                return offsetY2;
            case 122:
                return offsetY2;
            case 123:
                return listOffset;
            case 124:
                return listOffset;
            default:
                return StateMachine.getStateValue();
        }
    }

    public final void setSelection(int value) {
        getSelection();
        switch (StateMachine.getState()) {
            case 3:
                this.selectedIndex2 = value;
                break;
            case 5:
                offsetX = value;
                break;
            case 7:
                cursor = value;
                break;
            case 18:
                dirty3 = value;
                break;
            case 70:
                eventIndex = value;
                break;
            case 74:
                pendingX = value;
                break;
            case 121:
                offsetY2 = value;
                break;
            case 122:
                offsetY2 = value;
                break;
            case 123:
                listOffset = value;
                break;
            case 124:
                listOffset = value;
                break;
            default:
                StateMachine.setStateValue(value);
                break;
        }
    }

    public final int getItemCount() {
        switch (StateMachine.getState()) {
            case 3:
                return countUnlocked2();
            case 5:
                return countUnlocked();
            case 7:
                return countOwned();
            case 18:
                return getDoneCount();
            case 70:
                return getExitCode();
            case 74:
                return bufferCount();
            case 121:
                return getSize();
            case 122:
                return getSize();
            case 123:
                return getMaxScore();
            case 124:
                return getMaxScore();
            default:
                return StateMachine.getQueueCount();
        }
    }

    final int getItemValue(int index) {
        switch (StateMachine.getState()) {
            case 3:
                return getIndexZero(index);
            case 5:
                return getBonusFor(index);
            case 7:
                return getOwnedCost(index);
            case 18:
                return getLevelBonus(index);
            case 70:
                return getOffset(index);
            case 74:
                return getSlotKind(index);
            case 121:
                return getRankValue(index);
            case 122:
                return getRankValue(index);
            case 123:
                return getSlotState2(index);
            case 124:
                return getSlotState2(index);
            default:
                return getStatus(index);
        }
    }

    final String getItemLabel(int index) {
        switch (StateMachine.getState()) {
            case 3:
                return getUnlockedName(index);
            case 5:
                return getUnlockedName2(index);
            case 7:
                return getOwnedName(index);
            case 18:
                return getLevelName(index);
            case 70:
                return getMessage(index);
            case 74:
                return getLabel2(index);
            case 121:
                return getRankName(index);
            case 122:
                return getRankName(index);
            case 123:
                return getName(index);
            case 124:
                return getName(index);
            default:
                return StateMachine.queueLabel(index);
        }
    }

    final void runTask(int task) {
        switch (task) {
            case 0:
                loadResources();
                break;
            case 1:
                loadInBackground();
                break;
            case 2:
                backgroundIdle();
                break;
            case 3:
                saveInBackground();
                break;
            case 4:
                playInBackground();
                break;
            case 5:
                updateInBackground();
                break;
            default:
                break;
        }
    }

    public final void run() {
        int threadIndex;
        synchronized (workers) {
            threadIndex = workerIndex();
            if (threadIndex == -1) {
                return;
            }
        }
        try {
            runTask(threadIndex);
        } catch (Exception ignored) {
        }
        synchronized (workers) {
            if (!isSuperseded(threadIndex)) {
                clearWorker(threadIndex);
            }
        }
    }

    final boolean isSuperseded(int index) {
        boolean superseded;
        synchronized (workers) {
            superseded = workers[index] != Thread.currentThread();
        }
        return superseded;
    }

    final void clearWorker(int index) {
        synchronized (workers) {
            workers[index] = null;
        }
    }

    final void startWorker(int index) {
        startWorkerWithPriority(index, 1);
    }

    final void startWorkerWithPriority(int index, int priority) {
        Thread thread = new Thread(this);
        thread.setPriority(priority);
        synchronized (workers) {
            workers[index] = thread;
        }
        thread.start();
    }

    private final int workerIndex() {
        Thread thread = Thread.currentThread();
        for (int i = 0; i < workers.length; i++) {
            if (workers[i] == thread) {
                return i;
            }
        }
        return -1;
    }

    public final void startLoading() {
        startWorker(0);
    }

    public final void paintStartup() {
        if (!running) {
            getMain().paintLoading(graphics, 128, 128);
            return;
        }
        drawSplash();
        ((Object) this).notifyAll();
    }

    public final void loadResources() {
        try {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ignored) {
            }
            Main main = getMain();
            beforeLoad();
            running = true;
            int start = StateMachine.elapsedTime();
            initResources();
            loadOutfitTable(pairInts);
            initLayouts();
            main.onNoAction();
            loadResourcesEntry();
            enableSound();
            loadGameData();
            loadStrings((int[]) null);
            main.afterLoad();
            // Keep the splash screens up for at least 12 seconds in total.
            long wait = 12000 - StateMachine.elapsedTime() + start;
            if (wait >= 100L) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException ignored) {
                }
            }
            synchronized (this) {
                StateMachine.runAction(40);
            }
        } catch (Exception ignored) {
        }
    }

    final void loadSplash() {
        images = new Image[3];
        images[0] = loadImage("/splash");
        for (int i = 1; i < images.length; i++) {
            images[i] = loadImage(new StringBuffer().append("/splash").append(i + 1).toString());
        }
        StateMachine.init(getMain(), board);
    }

    final boolean isMenuEnabled() {
        return true;
    }

    final boolean isRunning() {
        return running;
    }

    private final void drawSplash() {
        if (imageCounter < images.length) {
            int now = StateMachine.elapsedTime();
            if (images[imageCounter] != null) {
                clearScreen();
                graphics.drawImage(images[imageCounter], 64, 64, 3);
                images[imageCounter] = null;
                drawCount = now;
            } else {
                if (StateMachine.isReady()) {
                    clearScreen();
                }
                if (now - drawCount > 4000) {
                    imageCounter++;
                }
            }
        } else {
            clearScreen();
        }
    }

    private final void clearScreen() {
        graphics.setClip(0, 0, 128, 128);
        graphics.setColor(16777215);
        graphics.fillRect(0, 0, 128, 128);
    }

    protected void destroyApp(boolean unconditional) {
        StateMachine.pulse();
        onStop();
        if (StateMachine.getState() == 98) {
            return;
        }
        saveOnExit();
        releaseOnExit();
    }

    protected void startApp() {
        if (frameCount == 0) {
            frameCount = 2;
            resumeApp();
            display.setCurrent(board);
        }
    }

    protected void pauseApp() {
        suspendApp();
    }

    final void resetAll() {
        clearState();
        getMain().afterReset();
    }

    public void backgroundIdle() {
    }

    final synchronized void onShow() {
    }

    final synchronized void requestPause() {
        suspendApp();
    }

    final boolean isPaused() {
        return frameCount == 2;
    }

    final void unpause() {
        resumeApp();
    }

    private final void resumeApp() {
        clearHeldKeys();
        clearTaps();
        if (frameCount == 2) {
            frameCount = 1;
            StateMachine.startTimer();
            onResume();
            restorePlayer();
            resumeHook();
            StateMachine.markDirty(true);
            board.paintFrame();
        }
    }

    private final void suspendApp() {
        if (frameCount == 1) {
            frameCount = 2;
            clearHeldKeys();
            clearTaps();
            pauseHook();
            suspendPlayer();
            StateMachine.markDirty(true);
            board.paintFrame();
            StateMachine.resumeTimer();
            onPause();
            afterPause();
        }
    }

    final synchronized void paint(Graphics graphics, int width, int height) {
        paintBackground(graphics, width, height);
        if (isPaused()) {
            drawPauseBar(graphics);
        }
    }

    final void drawPauseBar(Graphics graphics) {
        int barHeight = max(44, 42);
        graphics.setColor(0);
        graphics.fillRect(0, 128 - barHeight, 128, barHeight);
        graphics.setColor(13421772);
        drawLine(graphics, 1, 128 - barHeight + 2, 126, 128 - barHeight + 2);
        graphics.setFont(createFont());
        graphics.drawString(splitField("", getPauseIndex(), ','), 64, 128 - barHeight + 6, 17);
        graphics.drawString(splitField("", getPauseIndex(), ','), 2, 126, 36);
    }

    final int currentStep() {
        return StateMachine.getStep();
    }

    final int currentState() {
        return StateMachine.getState();
    }

    final int elapsed() {
        return StateMachine.elapsedTime();
    }

    final void performAction(int action) {
        StateMachine.runAction(action);
    }

    final void refreshState() {
        StateMachine.refresh();
    }

    final void setDirty(boolean value) {
        StateMachine.markDirty(value);
    }

    final boolean isStateReady() {
        return StateMachine.isReady();
    }

    public void onIdle() {
    }

    public final void afterLoad() {
    }

    public final void resumeHook() {
    }

    public final void pauseHook() {
    }

    // Debug codes that grant money, unlocks and progress.
    public final void applyCheat(int code) {
        switch (code) {
            case 4626:
                combo = min(combo + 100, 1000);
                reset();
                break;
            case 4662:
                gold += 100000;
                break;
            case 9827:
                for (int k = 0; k < 5; k++) {
                    achieve(k);
                }
                reset();
                for (int k = 0; k < 3; k++) {
                    equip(k);
                }
                reset();
                break;
            case 13398:
                addTicks(4);
                active3 = true;
                reset();
                break;
            case 13923:
                for (int k = 0; k < 7; k++) {
                    unlockItem(k);
                }
                reset();
                for (int k = 0; k < 6; k++) {
                    unlockSlot(k);
                }
                reset();
                for (int k = 0; k < 7; k++) {
                    buyOwned(k);
                }
                reset();
                break;
            case 14152:
                this.cheatActive = true;
                getMain().selectedOption = 6;
                break;
            case 14721:
                for (int from = 0; from < 7; from++) {
                    for (int to = from; to < 7; to++) {
                        decreaseRelation(from, to, 200, false, false);
                    }
                }
                break;
            case 16696:
                for (int k = 1; k < 7; k++) {
                    increaseRelation(0, k, 200, false, false);
                }
                break;
            case 25377:
                grantBonus();
                reset();
                break;
            case 25650:
                for (int k = 0; k < 10; k++) {
                    if (!done[k]) {
                        completeSlot(k);
                        reset();
                        return;
                    }
                }
                return;
            case 27030:
                adjustStat(0, 100, false);
                reset();
                break;
            case 29298:
                finished = true;
                break;
            case 29798:
                for (int k = 0; k < 5; k++) {
                    if (counts2[k] != -1) {
                        flagC = true;
                        switch (k) {
                            case 0:
                                activeIndex = 2;
                                break;
                            case 1:
                                activeIndex = 3;
                                break;
                            case 2:
                                activeIndex = 4;
                                break;
                            case 3:
                                activeIndex = 5;
                                break;
                            case 4:
                                activeIndex = 6;
                                break;
                            default:
                                break;
                        }
                        basePower = currentStep();
                        return;
                    }
                }
                return;
            case 39321:
                dirty2 = true;
                break;
            default:
                break;
        }
    }

    public final boolean isOptionOff() {
        return !isOptionOn();
    }

    public final void toggleOption() {
        setOption(isOptionOff());
        refreshState();
    }

    public final boolean hasActiveSave() {
        return hasSave() && !empty;
    }

    public final boolean hasSave() {
        return flagI;
    }

    public final boolean isDirty() {
        return dirty;
    }

    public final void readRecord(String name, DataInputStream stream) throws IOException {
        if (name.equals("gamedata")) {
            setOption(stream.readBoolean());
            dirty = stream.readBoolean();
        } else if (name.equals("")) {
            clipName = stream.readUTF();
            limit = stream.readInt();
            readPlayerData(stream);
            readStatData(stream);
            readItemData(stream);
            readSlotData(stream);
            readTableData(stream);
            readFlagData(stream);
            combo = stream.readInt();
            readProgressData(stream);
            readShopData(stream);
            gold = stream.readInt();
            readRankData(stream);
            readEventData(stream);
            readExtraData(stream);
            flagI = true;
            isLooping = stream.readBoolean();
            fullscreen = stream.readBoolean();
            reset();
            if (StateMachine.elapsedTime() < 1000) {
                try {
                    Thread.sleep(1000 - StateMachine.elapsedTime());
                } catch (InterruptedException ignored) {
                }
            }
            StateMachine.runAction(60);
        }
    }
}
