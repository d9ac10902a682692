import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements PlayerListener, Runnable {

    // region Graphics fields

    protected MainCanvas board;
    protected Display display;
    protected Graphics graphics;
    protected int screenWidth, screenHeight;
    // frames of six ints: x, y, origin dx, origin dy, width, height
    private int[] stateStack = new int[72];
    private int stackTop;
    private int originX, originY2;
    // endregion

    private long[] tileTimes = new long[10];
    private String text = "";

    private boolean active2 = true;
    private boolean firstFrame = true;

    // region Player fields

    // bit 0: streamed, bit 1: looping
    private final byte[] flags = new byte[8];
    private final Object[] slots3 = new Object[8];
    private final int[] rowCounts = new int[8];
    private int currentIndex = -1;
    private Object current;
    private int currentIndex2 = -1;
    private boolean loaded;
    private boolean paused;

    // endregion

    private int selectedIndex = -1;
    private Object cachedObject = null;
    protected int enabledLevel = 1;
    private int level = 1;

    private final String[] labels = new String[482];
    private final int[] mapCells = new int[482];
    private String mapKey;
    private static boolean muted = false;

    protected static final int[] sinTable = {};

    private final byte[] buffer = new byte[6818];
    private static final int PNG = hashString("");
    private static final int IEND = hashString("");
    private static final int SOFH = hashString("");
    private static final int DELT = hashString("");
    private static final int SOFT = hashString("");
    private byte[] byteBuffer;
    private byte[][] chunks = new byte[34][];
    private Object[] chunkObjects = new Object[34];
    private int anchor;
    private static byte[][] fontData = new byte[2][];
    private static Font[] fonts = new Font[2];
    private int lastIndex = -1;
    private long startTime, lastTime, startTime2, lastTick, elapsedTicks;
    private long releasedNegKeys;
    private int counter;
    private long timestamp;
    private long deadlineTime;
    int[] limits = new int[6];
    int[] counts = new int[6];
    int preloadFlag = 0;
    private static int[][] tableData;

    private static int[] palette;
    protected Stopwatch engine = new Stopwatch(StateMachine.getClock());
    private static final int[] emptyInts = new int[]{};
    private final PageLayout[] slots4 = new PageLayout[3];
    private short[] keyStates = new short[20];

    private Vector history2;
    private static final byte[] headerBytes = Main.toBytes("");
    private static final byte[] footerBytes = Main.toBytes("");
    private static final byte[] markerBytes = Main.toBytes("");
    private static final byte[] signatureBytes = Main.toBytes("");
    private static final byte[] suffixBytes = Main.toBytes("");
    private static final byte[] scratch = new byte[782];
    private static int lastWidth;
    int eventIndex, pendingX, selectedIndex2, offsetX, cursor, offsetY2, listOffset, dirty3;
    private Thread[] workers = new Thread[6];
    private Image[] images;
    private int imageCounter, drawCount;
    private volatile boolean running;
    private int[] pairInts = new int[2];
    private volatile int frameCount = 0;
    boolean pausedA = false, active = true;
    private int pendingEvent = 0;
    String clipName;
    boolean finished, flagC, dirty4, dirty2, active3;
    private boolean dirty;
    private boolean flagI, flagJ;
    public boolean isLooping, fullscreen;
    protected Image backBuffer, backImage;
    protected boolean animating;
    private Image cachedImageA = null;
    private Image cachedImageB = null;
    private Image[] cachedImages = null;
    private boolean flagEnd = false;
    private int frame = 0;
    private int offsetY = 0, cursorPos = 0, endY = 0, lastKey = -1;
    private int scrollTop, cachedValue;
    private long deadline;
    private int counterA;
    private boolean busy;
    private int counterB;
    private int[][] grid2 = new int[7][7];
    int[][] eventTable = new int[3][15];
    int activeSlot = -1;
    boolean dirtyFlag, empty = true;

    private int[] baseStats = new int[7];
    int[] values = new int[7];
    private int[] levelsC = new int[7];
    boolean[] unlocked = new boolean[6];
    int[] counts3 = new int[6];
    private boolean[] mutedFlags = new boolean[6];
    private int[] durations = new int[6];
    private int[] centers = new int[6];
    private int[] counters = new int[6];
    int activeIndex, basePower;
    int[] counts2 = new int[5];
    int score;
    boolean[] done = new boolean[10];
    private int focusIndex = 0;
    int gold;
    int limit;
    boolean doubled;
    boolean[] menuFlags = new boolean[7];
    boolean[] equipped = new boolean[3];
    private boolean[] achieved = new boolean[5];
    private boolean redraw;
    boolean busy2;

    public static int slotCount;
    public static int cellHeight;
    public static int noneValue;
    public static int enemySlot;
    public static int errorLevel;
    public static int infoLevel;
    public static int debugLevel;

    int[] xs = new int[Main.slotCount];
    int[] bets = new int[Main.slotCount];
    int[] depths = new int[Main.slotCount];
    int[] angles = new int[Main.slotCount];
    int[] colors = new int[Main.slotCount];
    int[] multipliers = new int[Main.slotCount];
    int[] lifetimes = new int[Main.slotCount];
    int[] costs = new int[Main.slotCount];
    String[] slotNames = new String[Main.slotCount];
    private boolean changed2;
    private int[] offsetsA = new int[Main.slotCount];
    private int[] offsetsB = new int[Main.slotCount];
    private boolean ended, activeFlag;
    int credit;

    public int attempts = 0;
    int combo = 0;
    private int[] history = new int[3];
    private int modeIndex = 0;

    private int[] grid;

    private int bonus;
    private String message;
    private String detailText;
    private int countValue;
    private int[] scoreTable = new int[22];
    private int posA = 0;
    private int difficulty2 = 0;
    private int exitCode = 3;
    private boolean alerted = false;

    private boolean bought = false;
    private boolean flagM2 = false;
    private boolean failed = false;

    boolean[] enabled = new boolean[7];

    static final String[] labels2;
    static final String[] charLabels;
    static final String[] keyTable;
    private int heightA;
    private int bonusValue;
    private int bonusIndex;

    String emptyText = "";
    private int costCache;
    private boolean blinkOff;
    private int blinkStart;
    private static final int MAX_LEVEL;

    private static boolean flagDp;
    private static boolean flagEg;

    private int lives = 3;
    private int phase = 0;
    private int baseTime = 0;
    private int bonusA = 0;
    private int attempts2 = 0;
    private int bonusC = 0;
    private int[] codesA = new int[5];
    private int codeValue;
    private int[] codesB = new int[5];
    private int[] codesC = new int[10];
    private int[] codesD = new int[10];
    private int[] codesE = new int[10];
    private int[] bufferSizes = new int[10];
    private int codeCount;
    private int difficulty = 2;
    private int difficultyAlt = 2;
    private int progress = 0;
    private int cursorX = 0;
    private int[] indexesA = new int[5];
    private int[] bonuses = new int[10];
    private int accumulator;
    private boolean changed;
    private int elapsed;
    private int originY;
    private int bestScore;
    private int eventTime;
    private String eventText;
    boolean flagO = false;

    int selectedOption;
    private boolean[] achieved2 = new boolean[7];
    private int finalScore;
    boolean flagQ;

    public Main() {
        this.initDisplay();
        onIdle();
        this.initGame();
        this.initLayout();
        onTick();
        finishStartup();
    }

    final void shutdown2() {
        getMain().destroyApp(true);
        notifyDestroyed();
    }

    final void initDisplay() {
        Main main = getMain();
        display = Display.getDisplay(this);
        board = new MainCanvas(main);
    }

    final Main getMain() {
        return this;
    }

    public final void setGraphics(Graphics paramGraphics) {
        this.graphics = paramGraphics;
        resetState();
    }

    public final void clearGraphics() {
        this.graphics = null;
    }

    final long peekRect() {
        return this.stackTop < 6 ? Main.packRect(0, 0, 128, 128)
                : Main.packRect(
                this.stateStack[this.stackTop - 6], this.stateStack[this.stackTop - 5],
                this.stateStack[this.stackTop - 2], this.stateStack[this.stackTop - 1]
        );
    }

    final void applyRect(long paramLong) {
        applyRectAt(paramLong, 0, 0);
    }

    final void applyRectAt(long paramLong, int paramInt1, int paramInt2) {
        int i = (int) paramLong & 65535;
        int j = (int) (paramLong >> 16) & 65535;
        int k = ((int) (paramLong >> 32) & 65535) - this.originY2;
        int m = ((int) (paramLong >> 48) & 65535) - this.originX;
        pushState(m + paramInt1, k + paramInt2, j, i, m, k);
    }

    final void popState() {
        this.stackTop -= 2;
        int i = this.stateStack[(--this.stackTop)];
        int j = this.stateStack[(--this.stackTop)];
        int k = this.stateStack[(--this.stackTop)];
        int m = this.stateStack[(--this.stackTop)];
        int n = this.screenHeight = this.stateStack[(this.stackTop - 1)];
        int i1 = this.screenWidth = this.stateStack[(this.stackTop - 2)];
        this.graphics.translate(-m, -k);
        this.graphics.setClip(0, 0, i1, n);
        this.originX -= j;
        this.originY2 -= i;
    }

    final void fillScreen(int paramInt) {
        this.graphics.setColor(paramInt);
        this.graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
    }

    final int drawText(int paramInt1, String paramString, int paramInt2) {
        if (paramString == null) {
            return 0;
        }
        int i = 0;
        int j = 0;
        Main main = getMain();
        if ((paramInt2 & 0x8) != 0) {
            i += this.screenWidth;
        } else if ((paramInt2 & 0x1) != 0) {
            i += (this.screenWidth / 2);
        }
        if ((paramInt2 & 0x20) != 0) {
            j += this.screenHeight;
        } else if ((paramInt2 & 0x2) != 0) {
            j += (this.screenHeight / 2);
        } else if ((paramInt2 & 0x40) != 0) {
            j += main.lineHeight(paramInt1);
        }
        return main.drawText(paramInt1, paramString, i, j, paramInt2);
    }

    private final void pushState(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6) {
        this.stateStack[(this.stackTop++)] = paramInt1;
        this.stateStack[(this.stackTop++)] = paramInt2;
        this.stateStack[(this.stackTop++)] = paramInt5;
        this.stateStack[(this.stackTop++)] = paramInt6;
        this.stateStack[(this.stackTop++)] = paramInt3;
        this.screenWidth = paramInt3;
        this.stateStack[(this.stackTop++)] = paramInt4;
        this.screenHeight = paramInt4;
        this.graphics.translate(paramInt1, paramInt2);
        this.graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        this.originX += paramInt5;
        this.originY2 += paramInt6;
    }

    static final long packRect(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        return (long) paramInt1 << 48 | (long) paramInt2 << 32 | paramInt3 << 16 | paramInt4;
    }

    static final int unpackW(long paramLong) {
        return (int) (paramLong >> 48) & 65535;
    }

    static final int unpackH(long paramLong) {
        return (int) (paramLong >> 32) & 65535;
    }

    static final int unpackX(long paramLong) {
        return (int) (paramLong >> 16) & 65535;
    }

    static final int unpackY(long paramLong) {
        return (int) paramLong & 65535;
    }

    private final void resetState() {
        this.stackTop = 0;
        this.originX = 0;
        this.originY2 = 0;
        this.stateStack[(this.stackTop++)] = 128;
        this.screenWidth = 128;
        this.stateStack[(this.stackTop++)] = 128;
        this.screenHeight = 128;
    }

    public final void loadResources() {
        DataInputStream mid = null;
        try {
            InputStream rsc = getClass().getResourceAsStream("");
            if (rsc == null)
                return;
            mid = new DataInputStream(rsc);
            mid.skipBytes(3);
            final int c = mid.readUnsignedByte();
            for (int i = 0; i < c; i++) {
                if (mid.readBoolean()) {
                    boolean streamed = mid.readBoolean();
                    final int preloaded = mid.readUnsignedByte();
                    flags[i] = (byte) (preloaded | (streamed ? 2 : 0));
                    final byte linked = mid.readByte();
                    if (linked == -1) {
                        int size = mid.readUnsignedShort();
                        if (slots3[i] == null) {
                            slots3[i] = createPlayer(i, mid, size);
                        } else {
                            mid.skipBytes(size);
                        }
                    } else
                        slots3[i] = slots3[(int) linked];
                }
            }
            mid.close();
        } catch (Throwable ignored) {
        }
        loaded = true;
    }

    public final void flushPlayer() {
        if (!loaded && currentIndex == -1) {
            paused = true;
            return;
        }
        int lastIndex = currentIndex;
        Object lastPlayer = current;
        releasePlayer();
        onPlayerReleased(lastIndex, lastPlayer);
        if (lastIndex != -1 && isPreloaded(lastIndex))
            currentIndex2 = lastIndex;
        paused = true;
    }

    public final void restorePlayer() {
        if (!loaded) {
            paused = false;
            return;
        }
        if (!paused)
            flushPlayer();
        noop();
        paused = false;
        if (currentIndex2 != -1)
            selectPlayer(currentIndex2);
        currentIndex2 = -1;
    }

    public final void refreshPlayer() {
        if (this.currentIndex == -1)
            return;
        if (shouldPlay(currentIndex)) {
            if (isPreloaded(currentIndex)) {
                int index = currentIndex;
                releasePlayer();
                selectPlayer(index);
            }
        } else if (current != null) {
            stopPlayer(current);
            removeListener(current);
            current = null;
        }
    }

    public final void releasePlayer() {
        if (current != null) {
            stopPlayer(current);
            removeListener(current);
            current = null;
        }
        currentIndex2 = -1;
        currentIndex = -1;
    }

    public final void selectPlayer(int index) {
        if (getSlot(index) == null)
            return;
        if (isStreamed(index)) {
            if (isPlaying(index))
                return;
            if (currentIndex != -1 && slots3[index] == slots3[currentIndex]) {
                if (isPlaying(currentIndex) && isStreamed(currentIndex)) {
                    currentIndex = index;
                    return;
                }
            }
        }
        releasePlayer();
        if (this.paused) {
            if (isPreloaded(index))
                currentIndex2 = index;
            return;
        }
        currentIndex = index;
        if (!shouldPlay(currentIndex))
            return;
        current = startPlayer(currentIndex);
    }

    private final boolean isPlaying(int index) {
        if (currentIndex != index || current == null) {
            return false;
        }
        if (isPreloaded(index)) {
            return true;
        }
        if (isPlayerStarted(current)) {
            return true;
        }
        return false;
    }

    final Object getSlot(int index) {
        return slots3[index];
    }

    final boolean isStreamed(int index) {
        return (flags[index] & 1) == 1;
    }

    final boolean isPreloaded(int index) {
        return (flags[index] & 2) != 0;
    }

    boolean shouldPlay(int index) {
        if (!isEnabled()) {
            return false;
        }
        if (isStreamed(index)) {
            return active2;
        }
        return firstFrame;
    }

    final void setEnabled(boolean paramBoolean) {
        if (paramBoolean == isEnabled()) {
            return;
        }
        if (paramBoolean) {
            this.enabledLevel = this.level;
        } else {
            this.level = this.enabledLevel;
            this.enabledLevel = 0;
        }
        refreshPlayer();
    }

    final boolean isEnabled() {
        return this.enabledLevel > 0;
    }

    public final void loadResourcesEntry() {
        loadResources();
    }

    public final Object createPlayer(int i, DataInputStream dis, int size) {
        try {
            byte[] tempData = new byte[size];
            readFullyInto(dis, tempData, 0, size);
            Player player = Manager.createPlayer(new ByteArrayInputStream(tempData), "");
            configurePlayer(player, isPreloaded(i));
            return player;
        } catch (Throwable ignored) {
        }
        return null;
    }

    public final Object startPlayer(int index) {
        Player player = openPlayer(index);
        if (player != null) {
            try {
                player.start();
            } catch (Throwable ignored) {
            }
        }
        return player;
    }

    public final void stopPlayer(Object p) {
        Player player = (Player) p;
        try {
            player.stop();
        } catch (Throwable ignored) {
        }
    }

    public final void removeListener(Object p) {
        ((Player) p).removePlayerListener(this);
    }

    public final void onPlayerReleased(int index, Object lastPlayer) {
    }

    public final void noop() {
    }

    public final boolean isPlayerStarted(Object p) {
        return ((Player) p).getState() == 400;
    }

    public final void playerUpdate(Player player, String string, Object object) {
        if ("".equals(string)) {
            refreshPlayer();
        } else if ("".equals(string)) {
            try {
                Thread.sleep(2000L);
            } catch (Exception ignored) {
            }
            refreshPlayer();
        }
    }

    private final Player openPlayer(int index) {
        Player player = null;
        try {
            player = (Player) getSlot(index);
            player.addPlayerListener(this);
        } catch (Throwable ignored) {
        }
        return player;
    }

    private final void configurePlayer(Player player, boolean preloaded) {
        player.setLoopCount(preloaded ? -1 : 1);
        try {
            player.realize();
            player.prefetch();
        } catch (Throwable ignored) {
        }
    }

    void enableSound() {
        getMain().setEnabled(true);
    }

    final String getLabel(int paramInt) {
        String str = this.labels[paramInt];

        if (str == null && this.mapCells[paramInt] != 0) {
            str = readStringAt(paramInt);
        }
        return str;
    }

    final String getStringAt(int paramInt) {
        return this.labels[(paramInt + 4)];
    }

    final void loadStrings(int[] paramArrayOfInt) {
        this.mapKey = new StringBuffer().append('/').append(getResourceName()).toString();
        readStringTable(paramArrayOfInt);
    }

    // short strings are kept in memory, longer ones are read on demand by offset
    private final void readStringTable(int[] paramArrayOfInt) {
        try {
            int i = 0;
            DataInputStream localDataInputStream = new DataInputStream(getClass().getResourceAsStream(this.mapKey));
            localDataInputStream.readUnsignedByte();
            localDataInputStream.readUnsignedByte();
            localDataInputStream.readUnsignedByte();
            i += 3;
            int j = localDataInputStream.readUnsignedShort();
            i += 2;

            for (int n = 0; n < j; n++) {
                int k = localDataInputStream.readUnsignedShort();
                i += 2;
                int m = localDataInputStream.readUnsignedShort();
                i += 2;
                if (m <= 32) {
                    this.labels[k] = localDataInputStream.readUTF();
                } else {
                    this.mapCells[k] = i;
                    localDataInputStream.skipBytes(m);
                }
                i += m;
            }
            localDataInputStream.close();
        } catch (IOException localIOException) {
        }
    }

    private final String readStringAt(int paramInt) {
        String str = null;
        try {
            DataInputStream localDataInputStream = new DataInputStream(getClass().getResourceAsStream(this.mapKey));
            localDataInputStream.skipBytes(this.mapCells[paramInt]);
            str = localDataInputStream.readUTF();
            localDataInputStream.close();
        } catch (IOException localIOException) {
        }
        return str;
    }

    static final int signum(int paramInt) {
        if (paramInt == 0) {
            return 0;
        }
        return paramInt < 0 ? -1 : 1;
    }

    static final int abs(int paramInt) {
        return paramInt < 0 ? -paramInt : paramInt;
    }

    static final int max(int paramInt1, int paramInt2) {
        return paramInt1 > paramInt2 ? paramInt1 : paramInt2;
    }

    static final int min(int paramInt1, int paramInt2) {
        return paramInt1 < paramInt2 ? paramInt1 : paramInt2;
    }

    static final int clamp(int paramInt1, int paramInt2, int paramInt3) {
        return paramInt1 < paramInt2 ? paramInt2 : paramInt1 > paramInt3 ? paramInt3 : paramInt1;
    }

    static final int sinTimes(int paramInt1, int paramInt2) {
        int i = paramInt1 % 360;
        long l = 0;
        if (i < 0) {
            i = 360 + i;
        }
        switch (i / 90) {
            case 0:
                l = sinTable[i];
                break;
            case 1:
                l = sinTable[(180 - i)];
                break;
            case 2:
                l = (-1 * sinTable[(i - 180)]);
                break;
            case 3:
                l = (-1 * sinTable[(360 - i)]);
        }
        return (int) (l * paramInt2 >> 16);
    }

    static final int randomMod(int paramInt) {
        return abs(Stopwatch.nextRandom()) % paramInt;
    }

    static final int red(int paramInt) {
        return paramInt >> 16 & 0xFF;
    }

    static final int green(int paramInt) {
        return paramInt >> 8 & 0xFF;
    }

    static final int blue(int paramInt) {
        return paramInt & 0xFF;
    }

    static final byte[] toBytes(String paramString) {
        byte[] arrayOfByte = new byte[paramString.length()];
        for (int i = 0; i < paramString.length(); i++) {
            arrayOfByte[i] = ((byte) (paramString.charAt(i) & 0xFF));
        }
        return arrayOfByte;
    }

    static final void replacePlaceholders(StringBuffer paramStringBuffer, int paramInt, String paramString) {
        for (int i = 0; i < paramStringBuffer.length() - 1; i++) {
            if (paramStringBuffer.charAt(i) == '$') {
                char c = paramStringBuffer.charAt(i + 1);
                if (((c >= '0') && (c <= '9') && (c == '0' + paramInt)) || ((c >= 'A') && (c <= 'F') && (c == 'A' + paramInt - 10))) {
                    paramStringBuffer.delete(i, i + 2);
                    paramStringBuffer.insert(i, paramString);
                    i += paramString.length();
                }
            }
        }
    }

    static final String splitField(String paramString, int paramInt, char paramChar) {
        int i = paramString.length();
        int j = 0;
        while (j < i - 1) {
            int k = paramString.indexOf(paramChar, j);
            if (k == -1) {
                k = i;
            }
            if (paramInt == 0) {
                return paramString.substring(j, k);
            }
            paramInt--;
            j = k + 1;
        }
        return null;
    }

    static final int bitIndex(int paramInt) {
        switch (paramInt) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
        }
        return -1;
    }

    static final int dxFromFlags(int paramInt) {
        return ((paramInt & 0x2) == 0 ? 0 : 1) + ((paramInt & 0x8) == 0 ? 0 : -1);
    }

    static final int dyFromFlags(int paramInt) {
        return ((paramInt & 0x4) == 0 ? 0 : 1) + ((paramInt & 0x1) == 0 ? 0 : -1);
    }

    final Image readImage(DataInputStream paramDataInputStream) throws IOException {
        int i = paramDataInputStream.readUnsignedShort();
        getMain().readFullyInto(paramDataInputStream, this.buffer, 0, i);
        return createImageFromBytes(this.buffer, i);
    }

    private static final int hashString(String paramString) {
        int i = 0;
        for (int j = 0; j < paramString.length(); j++) {
            i = i << 8 | paramString.charAt(j);
        }
        return i;
    }

    static {
        scratch[0] = 80;
        scratch[1] = 76;
        scratch[2] = 84;
        scratch[3] = 69;
        lastWidth = 1;
        slotCount = 6;
        cellHeight = 6;
        noneValue = -1;
        enemySlot = 2;
        errorLevel = 3;
        infoLevel = 1;
        debugLevel = 0;
        labels2 = new String[]{"", "", "",
                "", "", "",
                "", "", "",
                ""};
        charLabels = new String[]{"", "", "", "", "", "",
                "", "", "\u0428\u0429\u042a\u042b", "\u042c\u042d\u042e\u042f"};
        keyTable = charLabels;
        MAX_LEVEL = fixedDiv(fixedDiv(intToFixed(124), intToFixed(6)), intToFixed(827));
        flagDp = false;
        flagEg = false;
    }
}
