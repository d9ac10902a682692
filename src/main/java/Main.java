import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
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
import javax.microedition.rms.RecordStore;

public class Main extends MIDlet implements PlayerListener, Runnable {

    // region Graphics fields

    protected MainCanvas board;
    protected Display display;
    protected Graphics graphics;
    protected int screenWidth;
    protected int screenHeight;
    // frames of six ints: x, y, origin dx, origin dy, width, height
    private int[] clipStack = new int[72];
    private int clipTop;
    private int clipOriginX;
    private int clipOriginY;
    // endregion

    private long[] tileTimes = new long[10];
    private String text = "";
    private boolean active2 = true;
    private boolean firstFrame = true;
    // region Player fields

    // bit 0: streamed, bit 1: looping
    private final byte[] soundFlags = new byte[8];
    private final Object[] players = new Object[8];
    private final int[] rowCounts = new int[8];
    private int currentSound = -1;
    private Object currentPlayer;
    private int soundToResume = -1;
    private boolean soundsLoaded;
    private boolean soundPaused;
    // endregion

    private int selectedIndex = -1;
    private Object cachedObject = null;
    protected int soundLevel = 1;
    private int soundLevelWhenOff = 1;
    private final String[] labels = new String[482];
    private final int[] stringOffsets = new int[482];
    private String stringsPath;
    private static boolean muted = false;
    // sin(0..90 degrees) * 65536
    protected static final int[] sinTable = {
            0, 1144, 2287, 3430, 4572, 5712, 6850, 7987, 9121, 10252,
            11380, 12505, 13626, 14742, 15855, 16962, 18064, 19161, 20252, 21336,
            22415, 23486, 24550, 25607, 26656, 27697, 28729, 29753, 30767, 31772,
            32768, 33754, 34729, 35693, 36647, 37590, 38521, 39441, 40348, 41243,
            42126, 42995, 43852, 44695, 45525, 46341, 47143, 47930, 48703, 49461,
            50203, 50931, 51643, 52339, 53020, 53684, 54332, 54963, 55578, 56175,
            56756, 57319, 57865, 58393, 58903, 59396, 59870, 60326, 60764, 61183,
            61584, 61966, 62328, 62672, 62997, 63303, 63589, 63856, 64104, 64332,
            64540, 64729, 64898, 65048, 65177, 65287, 65376, 65446, 65496, 65526,
            65536
    };
    private final byte[] buffer = new byte[6818];
    private static final int PNG = hashString("");
    private static final int IEND = hashString("");
    private static final int SOFH = hashString("");
    private static final int DELT = hashString("");
    private static final int SOFT = hashString("");
    private byte[] byteBuffer;
    private byte[][] frameData = new byte[34][];
    private Object[] frameImages = new Object[34];
    private int frameTime;
    private static byte[][] fontData = new byte[2][];
    private static Font[] fonts = new Font[2];
    private int cheatCode = -1;
    private long heldActions;
    private long releasedActions;
    private long pressedKeys;
    private long pressedNegKeys;
    private long releasedKeys;
    private long releasedNegKeys;
    private int lastKeyCode;
    private long lastPressTime;
    private long lastReleaseTime;
    int[] limits = new int[6];
    int[] counts = new int[6];
    int preloadFlag = 0;
    private static int[][] tableData;
    private static int[] tableColumns;
    protected Stopwatch engine = new Stopwatch(StateMachine.getClock());
    private static final int[] emptyInts = new int[]{};
    private final PageLayout[] stateLayouts = new PageLayout[3];
    private short[] wrappedLineLengths = new short[20];
    private Vector softHyphenTexts;
    private static final byte[] headerBytes = Main.toBytes("");
    private static final byte[] footerBytes = Main.toBytes("");
    private static final byte[] markerBytes = Main.toBytes("");
    private static final byte[] signatureBytes = Main.toBytes("");
    private static final byte[] suffixBytes = Main.toBytes("");
    private static final byte[] scratch = new byte[782];
    private static int lastWidth;
    int selectedTopic;
    int selectedChoice;
    int featuredRapper;
    int selectedStyle;
    int selectedProducer;
    int selectedRapper;
    int selectedChartRank;
    int selectedPurchase;
    private Thread[] workers = new Thread[6];
    private Image[] splashImages;
    private int splashIndex;
    private int splashShownAt;
    private volatile boolean running;
    private int[] loadProgress = new int[2];
    private volatile int appState = 0;
    boolean pausedA = false;
    boolean active = true;
    private int pendingEvent = 0;
    String playerName;
    boolean firstNotice;
    boolean secondNotice;
    boolean thirdNotice;
    boolean fourthNotice;
    boolean fifthNotice;
    private boolean savedGameExists;
    private boolean careerRunning;
    private boolean attackerChosen;
    public boolean nightWithGlamGirl;
    public boolean nightWithFanGirl;
    protected Image backBuffer;
    protected Image backImage;
    protected boolean animating;
    private Image cachedImageA = null;
    private Image cachedImageB = null;
    private Image[] cachedImages = null;
    private boolean flagEnd = false;
    private int mapScrollX = 0;
    private int mapScrollY = 0;
    private int mapTargetX = 0;
    private int mapTargetY = 0;
    private int lastKey = -1;
    private int scrollTop;
    private int scrolledRow;
    private long titleScrollStart;
    private int shownChange;
    private boolean skipRequested;
    private int shownChangeTime;
    private int[][] relationGrid = new int[7][7];
    int[][] eventTable = new int[3][15];
    int lastChange = -1;
    boolean changesShowing;
    boolean savedUpToDate = true;
    private int[] baseStats = new int[7];
    int[] ratings = new int[7];
    private int[] fameOrder = new int[7];
    boolean[] stylesOwned = new boolean[6];
    int[] popularity = new int[6];
    private boolean[] popularityRising = new boolean[6];
    private int[] popularitySpread = new int[6];
    private int[] popularityTarget = new int[6];
    private int[] popularityRanking = new int[6];
    int currentPlace;
    int placeChangeTime;
    int[] clubRivals = new int[5];
    int gearBonus;
    boolean[] purchased = new boolean[10];
    private int topPurchase = 0;
    int money;
    int weeks;
    boolean monthChanged;
    boolean[] producersKnown = new boolean[7];
    boolean[] studiosOpen = new boolean[3];
    private boolean[] venuesUnlocked = new boolean[5];
    private boolean paidFee;
    boolean completed;
    public static int entryCount;
    public static int chartItemCount;
    public static int noneValue;
    public static int trendUp;
    public static int trendDown;
    public static int trendSame;
    public static int trendNew;
    int[] entryArtist = new int[Main.entryCount];
    int[] entryFeatured = new int[Main.entryCount];
    int[] entryStyle = new int[Main.entryCount];
    int[] entryVariant = new int[Main.entryCount];
    int[] entryBase = new int[Main.entryCount];
    int[] entryType = new int[Main.entryCount];
    int[] entryStart = new int[Main.entryCount];
    int[] entryValues = new int[Main.entryCount];
    String[] entryNames = new String[Main.entryCount];
    private boolean entriesChanged;
    private int[] chartOrder = new int[Main.entryCount];
    private int[] entryStatus = new int[Main.entryCount];
    private boolean recordDeal;
    private boolean lastTrackCharted;
    int recordEnergy;
    public int demoCount = 0;
    int energy = 0;
    private int[] offeredTopics = new int[3];
    private int talkTopic = 0;
    private int[] choiceLabels;
    private int choiceMade;
    private String message;
    private String detailText;
    private int followUpEntry;
    private int[] topicWeights = new int[22];
    private int weightTotal = 0;
    private int talksThisVisit = 0;
    private int offeredTopicCount = 3;
    private boolean rivalTalkedTo = false;
    private boolean producerMet = false;
    private boolean scoutMet = false;
    private boolean lastNightWithFanGirl = false;
    boolean[] willFeature = new boolean[7];
    static final String[] labels2;
    static final String[] charLabels;
    static final String[] keypadLetters;
    private int tapKey;
    private int tapCharIndex;
    private int tapTime;
    String inputText = "";
    private int inputKeyCode;
    private boolean blinkOff;
    private int blinkStart;
    private static final int CURSOR_SPEED;
    private static boolean flagDp;
    private static boolean flagEg;
    private int rounds = 3;
    private int phase = 0;
    private int phaseStart = 0;
    private int bonusA = 0;
    private int roundsPlayed = 0;
    private int bonusC = 0;
    private int[] boxGrades = new int[5];
    private int battleScore;
    private int[] boxDigits = new int[5];
    private int[] codesC = new int[10];
    private int[] codesD = new int[10];
    private int[] codesE = new int[10];
    private int[] bufferSizes = new int[10];
    private int codeCount;
    private int difficulty = 2;
    private int difficultyAlt = 2;
    private int progress = 0;
    private int cursorX = 0;
    private int[] boxY = new int[5];
    private int[] bonuses = new int[10];
    private int hitTime;
    private boolean timeUp;
    private int aimX;
    private int aimY;
    private int aimSpread;
    private int shotTime;
    private String shotText;
    boolean attackMode = false;
    int attacker;
    private boolean[] wounded = new boolean[7];
    private int woundedTurns;
    boolean badlyHurt;

    public Main() {
        this.initDisplay();
        onIdle();
        this.loadTables();
        this.loadSplash();
        onTick();
        startLoading();
    }

    final void quitApp() {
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

    public final void setGraphics(Graphics graphics) {
        this.graphics = graphics;
        resetClip();
    }

    public final void clearGraphics() {
        this.graphics = null;
    }

    final long currentRect() {
        return this.clipTop < 6 ? Main.packRect(0, 0, 128, 128)
                : Main.packRect(
                this.clipStack[this.clipTop - 6], this.clipStack[this.clipTop - 5],
                this.clipStack[this.clipTop - 2], this.clipStack[this.clipTop - 1]
        );
    }

    final void pushRect(long rect) {
        pushRectAt(rect, 0, 0);
    }

    final void pushRectAt(long rect, int dx, int dy) {
        int height = (int) rect & 65535;
        int width = (int) (rect >> 16) & 65535;
        int y = ((int) (rect >> 32) & 65535) - this.clipOriginY;
        int x = ((int) (rect >> 48) & 65535) - this.clipOriginX;
        pushClip(x + dx, y + dy, width, height, x, y);
    }

    final void popClip() {
        this.clipTop -= 2;
        int dy = this.clipStack[(--this.clipTop)];
        int dx = this.clipStack[(--this.clipTop)];
        int y = this.clipStack[(--this.clipTop)];
        int x = this.clipStack[(--this.clipTop)];
        int height = this.screenHeight = this.clipStack[(this.clipTop - 1)];
        int width = this.screenWidth = this.clipStack[(this.clipTop - 2)];
        this.graphics.translate(-x, -y);
        this.graphics.setClip(0, 0, width, height);
        this.clipOriginX -= dx;
        this.clipOriginY -= dy;
    }

    final void fillScreen(int color) {
        this.graphics.setColor(color);
        this.graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
    }

    final int drawText(int font, String s, int anchor) {
        if (s == null) {
            return 0;
        }
        int x = 0;
        int y = 0;
        Main main = getMain();
        if ((anchor & 0x8) != 0) {
            x += this.screenWidth;
        } else if ((anchor & 0x1) != 0) {
            x += (this.screenWidth / 2);
        }
        if ((anchor & 0x20) != 0) {
            y += this.screenHeight;
        } else if ((anchor & 0x2) != 0) {
            y += (this.screenHeight / 2);
        } else if ((anchor & 0x40) != 0) {
            y += main.lineHeight(font);
        }
        return main.drawText(font, s, x, y, anchor);
    }

    private final void pushClip(int x, int y, int width, int height, int dx, int dy) {
        this.clipStack[(this.clipTop++)] = x;
        this.clipStack[(this.clipTop++)] = y;
        this.clipStack[(this.clipTop++)] = dx;
        this.clipStack[(this.clipTop++)] = dy;
        this.clipStack[(this.clipTop++)] = width;
        this.screenWidth = width;
        this.clipStack[(this.clipTop++)] = height;
        this.screenHeight = height;
        this.graphics.translate(x, y);
        this.graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        this.clipOriginX += dx;
        this.clipOriginY += dy;
    }

    static final long packRect(int x, int y, int width, int height) {
        return (long) x << 48 | (long) y << 32 | width << 16 | height;
    }

    static final int rectX(long rect) {
        return (int) (rect >> 48) & 65535;
    }

    static final int rectY(long rect) {
        return (int) (rect >> 32) & 65535;
    }

    static final int rectWidth(long rect) {
        return (int) (rect >> 16) & 65535;
    }

    static final int rectHeight(long rect) {
        return (int) rect & 65535;
    }

    private final void resetClip() {
        this.clipTop = 0;
        this.clipOriginX = 0;
        this.clipOriginY = 0;
        this.clipStack[(this.clipTop++)] = 128;
        this.screenWidth = 128;
        this.clipStack[(this.clipTop++)] = 128;
        this.screenHeight = 128;
    }

    public final void loadSounds() {
        DataInputStream mid = null;
        try {
            InputStream rsc = getClass().getResourceAsStream("/snd");
            if (rsc == null)
                return;
            mid = new DataInputStream(rsc);
            mid.skipBytes(3);
            final int c = mid.readUnsignedByte();
            for (int i = 0; i < c; i++) {
                if (mid.readBoolean()) {
                    boolean looping = mid.readBoolean();
                    final int flagByte = mid.readUnsignedByte();
                    soundFlags[i] = (byte) (flagByte | (looping ? 2 : 0));
                    final byte linked = mid.readByte();
                    if (linked == -1) {
                        int size = mid.readUnsignedShort();
                        if (players[i] == null) {
                            players[i] = createPlayer(i, mid, size);
                        } else {
                            mid.skipBytes(size);
                        }
                    } else
                        players[i] = players[linked];
                }
            }
            mid.close();
        } catch (Throwable ignored) {
        }
        soundsLoaded = true;
    }

    public final void pauseSound() {
        if (!soundsLoaded && currentSound == -1) {
            soundPaused = true;
            return;
        }
        int lastIndex = currentSound;
        Object lastPlayer = currentPlayer;
        releasePlayer();
        onPlayerReleased(lastIndex, lastPlayer);
        if (lastIndex != -1 && isLoopingSound(lastIndex))
            soundToResume = lastIndex;
        soundPaused = true;
    }

    public final void resumeSound() {
        if (!soundsLoaded) {
            soundPaused = false;
            return;
        }
        if (!soundPaused)
            pauseSound();
        noop();
        soundPaused = false;
        if (soundToResume != -1)
            selectPlayer(soundToResume);
        soundToResume = -1;
    }

    public final void refreshPlayer() {
        if (this.currentSound == -1)
            return;
        if (shouldPlay(currentSound)) {
            if (isLoopingSound(currentSound)) {
                int index = currentSound;
                releasePlayer();
                selectPlayer(index);
            }
        } else if (currentPlayer != null) {
            stopPlayer(currentPlayer);
            removeListener(currentPlayer);
            currentPlayer = null;
        }
    }

    public final void releasePlayer() {
        if (currentPlayer != null) {
            stopPlayer(currentPlayer);
            removeListener(currentPlayer);
            currentPlayer = null;
        }
        soundToResume = -1;
        currentSound = -1;
    }

    public final void selectPlayer(int index) {
        if (getPlayer(index) == null)
            return;
        if (isStreamed(index)) {
            if (isPlaying(index))
                return;
            if (currentSound != -1 && players[index] == players[currentSound]) {
                if (isPlaying(currentSound) && isStreamed(currentSound)) {
                    currentSound = index;
                    return;
                }
            }
        }
        releasePlayer();
        if (this.soundPaused) {
            if (isLoopingSound(index))
                soundToResume = index;
            return;
        }
        currentSound = index;
        if (!shouldPlay(currentSound))
            return;
        currentPlayer = startPlayer(currentSound);
    }

    private final boolean isPlaying(int index) {
        if (currentSound != index || currentPlayer == null) {
            return false;
        }
        if (isLoopingSound(index)) {
            return true;
        }
        if (isPlayerStarted(currentPlayer)) {
            return true;
        }
        return false;
    }

    final Object getPlayer(int index) {
        return players[index];
    }

    final boolean isStreamed(int index) {
        return (soundFlags[index] & 1) == 1;
    }

    final boolean isLoopingSound(int index) {
        return (soundFlags[index] & 2) != 0;
    }

    boolean shouldPlay(int index) {
        if (!isSoundOn()) {
            return false;
        }
        if (isStreamed(index)) {
            return active2;
        }
        return firstFrame;
    }

    final void setSoundOn(boolean on) {
        if (on == isSoundOn()) {
            return;
        }
        if (on) {
            this.soundLevel = this.soundLevelWhenOff;
        } else {
            this.soundLevelWhenOff = this.soundLevel;
            this.soundLevel = 0;
        }
        refreshPlayer();
    }

    final boolean isSoundOn() {
        return this.soundLevel > 0;
    }

    public final void loadResourcesEntry() {
        loadSounds();
    }

    public final Object createPlayer(int i, DataInputStream dis, int size) {
        try {
            byte[] tempData = new byte[size];
            readFullyInto(dis, tempData, 0, size);
            Player player = Manager.createPlayer(new ByteArrayInputStream(tempData), "audio/x-wav");
            configurePlayer(player, isLoopingSound(i));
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
        if ("endOfMedia".equals(string)) {
            refreshPlayer();
        } else if ("deviceAvailable".equals(string)) {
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
            player = (Player) getPlayer(index);
            player.addPlayerListener(this);
        } catch (Throwable ignored) {
        }
        return player;
    }

    private final void configurePlayer(Player player, boolean looping) {
        player.setLoopCount(looping ? -1 : 1);
        try {
            player.realize();
            player.prefetch();
        } catch (Throwable ignored) {
        }
    }

    void enableSound() {
        getMain().setSoundOn(true);
    }

    final String getLabel(int id) {
        String label = this.labels[id];

        if (label == null && this.stringOffsets[id] != 0) {
            label = readStringAt(id);
        }
        return label;
    }

    final String getEntryLabel(int entry) {
        return this.labels[(entry + 4)];
    }

    final void loadStrings(int[] paramArrayOfInt) {
        this.stringsPath = new StringBuffer().append('/').append(getStringsResourceName()).toString();
        readStringTable(paramArrayOfInt);
    }

    // short strings are kept in memory, longer ones are read on demand by offset
    private final void readStringTable(int[] paramArrayOfInt) {
        try {
            int offset = 0;
            DataInputStream stream = new DataInputStream(getClass().getResourceAsStream(this.stringsPath));
            stream.readUnsignedByte();
            stream.readUnsignedByte();
            stream.readUnsignedByte();
            offset += 3;
            int count = stream.readUnsignedShort();
            offset += 2;

            for (int n = 0; n < count; n++) {
                int id = stream.readUnsignedShort();
                offset += 2;
                int length = stream.readUnsignedShort();
                offset += 2;
                if (length <= 32) {
                    this.labels[id] = stream.readUTF();
                } else {
                    this.stringOffsets[id] = offset;
                    stream.skipBytes(length);
                }
                offset += length;
            }
            stream.close();
        } catch (IOException e) {
        }
    }

    private final String readStringAt(int id) {
        String label = null;
        try {
            DataInputStream stream = new DataInputStream(getClass().getResourceAsStream(this.stringsPath));
            stream.skipBytes(this.stringOffsets[id]);
            label = stream.readUTF();
            stream.close();
        } catch (IOException e) {
        }
        return label;
    }

    static final int signum(int value) {
        if (value == 0) {
            return 0;
        }
        return value < 0 ? -1 : 1;
    }

    static final int abs(int value) {
        return value < 0 ? -value : value;
    }

    static final int max(int a, int b) {
        return a > b ? a : b;
    }

    static final int min(int a, int b) {
        return a < b ? a : b;
    }

    static final int clamp(int value, int low, int high) {
        return value < low ? low : value > high ? high : value;
    }

    static final int sinTimes(int degrees, int factor) {
        int angle = degrees % 360;
        long sine = 0;
        if (angle < 0) {
            angle = 360 + angle;
        }
        switch (angle / 90) {
            case 0:
                sine = sinTable[angle];
                break;
            case 1:
                sine = sinTable[(180 - angle)];
                break;
            case 2:
                sine = (-1 * sinTable[(angle - 180)]);
                break;
            case 3:
                sine = (-1 * sinTable[(360 - angle)]);
        }
        return (int) (sine * factor >> 16);
    }

    static final int randomMod(int n) {
        return abs(Stopwatch.nextRandom()) % n;
    }

    static final int red(int color) {
        return color >> 16 & 0xFF;
    }

    static final int green(int color) {
        return color >> 8 & 0xFF;
    }

    static final int blue(int color) {
        return color & 0xFF;
    }

    static final byte[] toBytes(String s) {
        byte[] bytes = new byte[s.length()];
        for (int i = 0; i < s.length(); i++) {
            bytes[i] = ((byte) (s.charAt(i) & 0xFF));
        }
        return bytes;
    }

    static final void replacePlaceholders(StringBuffer buffer, int index, String value) {
        for (int i = 0; i < buffer.length() - 1; i++) {
            if (buffer.charAt(i) == '$') {
                char c = buffer.charAt(i + 1);
                if (((c >= '0') && (c <= '9') && (c == '0' + index)) || ((c >= 'A') && (c <= 'F') && (c == 'A' + index - 10))) {
                    buffer.delete(i, i + 2);
                    buffer.insert(i, value);
                    i += value.length();
                }
            }
        }
    }

    static final String splitField(String s, int index, char separator) {
        int length = s.length();
        int start = 0;
        while (start < length - 1) {
            int end = s.indexOf(separator, start);
            if (end == -1) {
                end = length;
            }
            if (index == 0) {
                return s.substring(start, end);
            }
            index--;
            start = end + 1;
        }
        return null;
    }

    static final int bitIndex(int bit) {
        switch (bit) {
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

    static final int dxFromFlags(int direction) {
        return ((direction & 0x2) == 0 ? 0 : 1) + ((direction & 0x8) == 0 ? 0 : -1);
    }

    static final int dyFromFlags(int direction) {
        return ((direction & 0x4) == 0 ? 0 : 1) + ((direction & 0x1) == 0 ? 0 : -1);
    }

    final Image readImage(DataInputStream stream) throws IOException {
        int length = stream.readUnsignedShort();
        getMain().readFullyInto(stream, this.buffer, 0, length);
        return createImageFromBytes(this.buffer, length);
    }

    private static final int hashString(String s) {
        int hash = 0;
        for (int i = 0; i < s.length(); i++) {
            hash = hash << 8 | s.charAt(i);
        }
        return hash;
    }

    static {
        scratch[0] = 80;
        scratch[1] = 76;
        scratch[2] = 84;
        scratch[3] = 69;
        lastWidth = 1;
        entryCount = 6;
        chartItemCount = 6;
        noneValue = -1;
        trendUp = 2;
        trendDown = 3;
        trendSame = 1;
        trendNew = 0;
        labels2 = new String[]{"", "", "",
                "", "", "",
                "", "", "",
                ""};
        charLabels = new String[]{"0", ".,!?-", "\u0410\u0411\u0412\u0413", "\u0414\u0415\u0416\u0417", "\u0418\u0419\u041a\u041b", "\u041c\u041d\u041e\u041f",
                "\u0420\u0421\u0422\u0423", "\u0424\u0425\u0426\u0427", "\u0428\u0429\u042a\u042b", "\u042c\u042d\u042e\u042f"};
        keypadLetters = charLabels;
        CURSOR_SPEED = fixedDiv(fixedDiv(intToFixed(124), intToFixed(6)), intToFixed(827));
        flagDp = false;
        flagEg = false;
    }

    final int readFullyInto(DataInputStream stream, byte[] bytes, int offset, int length) throws IOException
    {
        stream.readFully(bytes, offset, length);
        return length;
    }

    final int loadResource(String name)
    {
        int count = 0;

        try
        {
            DataInputStream stream = new DataInputStream(getClass().getResourceAsStream(name));
            for (int n = 0; count < buffer.length && (n = stream.read(buffer, count, buffer.length - count)) > 0; count += n) {
            }
            stream.close();
        }
        catch (IOException e)
        {
		}

        return count;
    }

    final int loadChunk(String name, int index, boolean skipHeader)
    {
        int length = 0;

        try
        {
            DataInputStream stream = new DataInputStream(getClass().getResourceAsStream(name));

            if (skipHeader)
                stream.skipBytes(3);

            int readUnsignedShort = length = stream.readUnsignedShort();
            int found = 0;

            while (readUnsignedShort > 0)
            {
                if (found == index)
                {
                    stream.readFully(buffer, 0, readUnsignedShort);
                    break;
                }

                stream.skipBytes(readUnsignedShort);
                readUnsignedShort = length = stream.readUnsignedShort();
                found++;
            }

            stream.close();
            return length;
        }
        catch (IOException e)
        {
		}

        return length;
    }

    final void loadFrameFile(String name, int[] values)
    {
        try
        {
            DataInputStream stream = new DataInputStream(getClass().getResourceAsStream(name));
            readFrameFile(stream, values);
            stream.close();
        }
        catch (IOException e)
        {
		}
    }

    private final void readFrameFile(DataInputStream stream, int[] values) throws IOException
    {
        stream.readUnsignedByte();
        stream.readUnsignedByte();
        stream.readUnsignedByte();
        Object[] objects = readImages(stream, readPalettes(stream), values);
        int readUnsignedShort = stream.readUnsignedShort();

        for (int i = 0; i < readUnsignedShort; ++i)
            readFrame(stream, objects);
    }

    private final void readFrame(DataInputStream stream, Object[] objects) throws IOException
    {
        int slot = stream.readUnsignedShort();
        int readUnsignedShort = stream.readUnsignedShort();
        byte[] data = new byte[readUnsignedShort];
        readFullyInto(stream, data, 0, readUnsignedShort);
        stream.readUnsignedByte();
        Object object = objects[stream.readUnsignedShort()];
        getMain().setFrame(slot, object, data);
    }

    private byte[][] readPalettes(DataInputStream stream) throws IOException
    {
        int count = stream.readUnsignedShort();
        byte[][] result = new byte[count][];

        for (int i = 0; i < count; ++i)
        {
            int size = stream.readUnsignedShort();
            byte[] rgb = new byte[size * 3];
            readFullyInto(stream, rgb, 0, size * 3);
            result[i] = rgb;
        }

        return result;
    }

    private Object[] readImages(DataInputStream stream, byte[][] palettes, int[] progress) throws IOException
    {
        int count = stream.readUnsignedShort();

        if (progress != null)
        {
            progress[0] = count;
            progress[1] = 0;
        }

        Object[] images = new Object[count];

        for (int i = 0; i < images.length; ++i)
        {
            stream.readUnsignedByte();
            Image image = null;

            if (image == null)
            {
                stream.readUnsignedByte();
                image = readImage(stream);
            }

            images[i] = image;

            if (progress != null)
                ++progress[1];
        }

        byteBuffer = null;
        return images;
    }

    static final int imageWidth(Object o)
    {
        return ((Image)o).getWidth();
    }

    static final int imageHeight(Object o)
    {
        return ((Image)o).getHeight();
    }

    public final void paintClip(Graphics graphics, int x, int y, int w, int h, int x2, int y2)
    {
    }

    final void loadOutfitTable(int[] values)
    {
        loadFrameFile("outfits", values);
    }

    final void loadFrames(String name)
    {
        loadFrameFile(name, null);
    }

    final void clearFrames(int from, int to)
    {
        for (int i = from; i <= to; ++i)
        {
            frameData[i] = null;
            frameImages[i] = null;
        }
    }

    final void setFrame(int index, Object object, byte[] data)
    {
        data[6] = (byte)countSubFrames(data, object);
        frameData[index] = data;
        frameImages[index] = object;
    }

    final void drawFrame(Graphics graphics, int index, int x, int y)
    {
        drawFrameAt(graphics, index, x, y, frameTime);
    }

    final void drawFrameAt(Graphics graphics, int index, int x, int y, int flags)
    {
        drawFrameData(graphics, index, frameData[index], frameImages[index], x, y, flags);
    }

    final void drawFrameAligned(Graphics graphics, int index, int x, int y, int w, int h, int flags)
    {
        byte header = frameData[index][0];

        if ((header & 8) > 0)
            x += w;
        else if ((header & 1) > 0)
            x += w / 2;

        if ((header & 32) > 0)
            y += h;
        else if ((header & 2) > 0)
            y += h / 2;

        drawFrameData(graphics, index, frameData[index], frameImages[index], x, y, flags);
    }

    private final void drawFrameData(Graphics graphics, int index, byte[] data, Object object, int x, int y, int time)
    {
        int drawX = x + data[2];
        int drawY = y + data[3];
        int width = data[4] & 255;
        int height = data[5] & 255;
        byte flags = data[0];
        int subCount = data[6] & 255;
        byte speed = data[1];
        int frames;

        if ((speed & 128) != 0)
            frames = (speed & 127) * 10;
        else
            frames = speed & 127;

        int sub = frames > 0 ? time / frames % subCount : 0;
        byte extra = 0;

        if (data.length != 7)
        {
            int offset = 7 + sub * 4;
            extra = data[1 + offset];
            drawX += data[2 + offset];
            drawY += data[3 + offset];
            sub = data[0 + offset];
        }

        if (width == 0)
        {
            drawImage(graphics, resolveImage(object, sub), drawX, drawY, flags, extra);
        }
        else
        {
            if ((flags & 8) > 0)
                drawX -= width;
            else if ((flags & 1) > 0)
                drawX -= width / 2;

            if ((flags & 32) > 0)
                drawY -= height;
            else if ((flags & 2) > 0)
                drawY -= height / 2;

            if (extra % 2 == 1)
            {
                int swap = width;
                width = height;
                height = swap;
            }

            Object image = resolveImage(object, 0);

            if (image == null)
                paintClip(graphics, index, drawX, drawY, width, height, time);
            else
                drawTile(graphics, drawX, drawY, width, height, image, sub, extra);
        }
    }

    final int frameWidth(int index)
    {
        int w = frameData[index][4] & 255;

        if (w == 0)
            return imageWidth(getFrameImage(index, 0));

        return w;
    }

    final int frameHeight(int index)
    {
        int h = frameData[index][5] & 255;

        if (h == 0)
            return imageHeight(getFrameImage(index, 0));

        return h;
    }

    final Object getFrameImage(int index, int sub)
    {
        return resolveImage(frameImages[index], sub);
    }

    private final Object resolveImage(Object object, int sub)
    {
        return object;
    }

    private final int countSubFrames(byte[] data, Object object)
    {
        int length = data.length;

        if (length != 7)
            return (length - 7) / 4;

        if (object == null)
            return 1;

        int width = data[4] & 255;
        int height = data[5] & 255;

        if (width == 0)
            return 1;

        Object image = resolveImage(object, 0);
        return imageWidth(image) / width * (imageHeight(image) / height);
    }

    protected final void loadFonts()
    {
        loadFontData();
        initFonts();
    }

    final Font defaultFont()
    {
        int style = 0;
        return Font.getFont(style & 96, style & 7, style & 24);
    }

    final int drawText(int font, String text, int x, int y, int flags)
    {
        return drawStringAt(font, graphics, text, x, y, flags);
    }

    final int drawObjectText(int font, Graphics graphics, Object text, int offset, int count, int x, int y, int flags)
    {
        if (fontType(font) == 1)
            return drawTextRun(font, graphics, text, offset, count, x, y, flags);

        return 0;
    }

    final int drawStringAt(int font, Graphics graphics, String text, int x, int y, int flags)
    {
        return drawObjectText(font, graphics, text, 0, text.length(), x, y, flags);
    }

    final int charWidth(int font, char c)
    {
        if (fontType(font) == 1)
            return charAdvance(font, c);

        return 0;
    }

    final int textWidth(int font, Object text)
    {
        if (text instanceof String)
            return measureText(font, text, 0, ((String)text).length());

        return measureText(font, text, 0, ((char[])text).length);
    }

    final int measureText(int font, Object text, int offset, int count)
    {
        if (fontType(font) == 1)
            return textWidthRun(font, text, offset, count);

        return 0;
    }

    final int lineHeight(int font)
    {
        if (fontType(font) == 1)
            return fontLineHeight(font);

        return 0;
    }

    final int getLineSpacing(int font)
    {
        if (fontType(font) == 1)
            return lineSpacing(font);

        return 0;
    }

    private final int drawTextRun(int font, Graphics graphics, Object text, int offset, int count, int x, int y, int flags)
    {
        if (count == 0)
            return 0;

        byte[] data = fontData[font];
        boolean isString = text instanceof String;
        int drawY = y + data[2];
        byte glyphTile = data[6];
        byte shadowTile = data[8];
        int hasShadow = data[7] != 0 ? 1 : 0;
        int hasAdvance = data[9] != 0 ? 1 : 0;
        int spacing = lineSpacing(font);
        byte advance = data[1];
        byte shadowOffset = data[5];

        if ((flags & 8) > 0)
            x -= textWidthRun(font, text, offset, count);
        else if ((flags & 1) > 0)
            x -= textWidthRun(font, text, offset, count) / 2;

        if ((flags & 32) > 0)
            drawY -= spacing;
        else if ((flags & 2) > 0)
            drawY -= spacing / 2;
        else if ((flags & 64) > 0)
            drawY -= spacing - data[3];

        int startX = x;

        for (int k = offset; k < offset + count; ++k)
        {
            char c = isString ? ((String)text).charAt(k) : ((char[])text)[k];
            int glyph = glyphIndex(font, c);

            if (glyph != -1)
            {
                drawFrameAt(graphics, glyphTile, x, drawY, glyph);

                if (hasShadow != 0)
                {
                    int shadow = glyphOffset(font, c);

                    if (shadow != -1)
                        drawFrameAt(graphics, shadowTile, x, drawY + shadowOffset, shadow);
                }

                if (hasAdvance != 0)
                    x += glyphWidth(data, c);
                else
                    x += advance;
            }
            else
            {
                x += advance;
            }
        }

        if (count == 0)
            return 0;

        return x - startX - (advance - frameWidth(glyphTile));
    }

    // Per-character tables cover '!' up to U+046C
    private final int glyphWidth(byte[] data, char c)
    {
        if (c >= '!' && c <= 1132)
            return data[2210 + c - 33];

        return data[1];
    }

    private final int glyphIndex(int font, char c)
    {
        if (c >= '!' && c <= 1132)
            return fontData[font][10 + c - 33];

        return -1;
    }

    private final int glyphOffset(int font, char c)
    {
        if (c >= '!' && c <= 1132)
            return fontData[font][1110 + c - 33];

        return -1;
    }

    private final int charAdvance(int font, char c)
    {
        byte[] data = fontData[font];

        if (data[9] != 0)
            return glyphWidth(data, c);

        return frameWidth(data[6]);
    }

    private final int textWidthRun(int font, Object text, int offset, int count)
    {
        byte[] data = fontData[font];

        if (count == 0)
            return 0;

        if (data[9] != 0)
        {
            int total = 0;

            if (text instanceof String)
            {
                String s = (String)text;

                for (int i = count - 1; i >= 0; --i)
                    total += glyphWidth(data, s.charAt(offset + i));
            }
            else
            {
                char[] chars = (char[])text;

                for (int i = count - 1; i >= 0; --i)
                    total += glyphWidth(data, chars[offset + i]);
            }

            return total;
        }

        return (count - 1) * data[1] + frameWidth(data[6]);
    }

    private final int lineSpacing(int font)
    {
        byte[] data = fontData[font];
        return frameHeight(data[6]) + data[2] + data[3];
    }

    private final int fontLineHeight(int font)
    {
        byte[] data = fontData[font];
        return frameHeight(data[6]) + data[2] + fontData[font][4];
    }

    final int fontType(int font)
    {
        return fontData[font][0];
    }

    private final Font makeFont(int style)
    {
        return Font.getFont(style & 96, style & 7, style & 24);
    }

    private final void loadFontData()
    {
        int count = loadResource("/fnt");
        int pos = 3;
        byte count2 = buffer[pos++];
        count = 0;

        for (; count < count2; ++count)
        {
            int size = (buffer[pos++] & 255) << 8 | buffer[pos++] & 255;
            fontData[count] = new byte[size];
            System.arraycopy(buffer, pos, fontData[count], 0, size);
            pos += size;
        }
    }

    private final void initFonts()
    {
        for (int i = 0; i < 2; ++i)
        {
            if (fontType(i) == 0)
                fonts[i] = makeFont(fontData[i][1]);
        }
    }

    final int getDirectionBits()
    {
        if (isHeld(1))
            return 1;

        if (isHeld(6))
            return 4;

        if (isHeld(2))
            return 8;

        if (isHeld(5))
            return 2;

        return 0;
    }

    final boolean wasKeyPressed(int key)
    {
        if (key >= 0)
            return (pressedKeys & 1L << key) > 0L;

        return (pressedNegKeys & 1L << -key) > 0L;
    }

    final boolean isHeld(int key)
    {
        return (heldActions & 1L << key) > 0L;
    }

    final void clearKey(int key)
    {
        heldActions &= ~(1L << key);
    }

    final void clearHeldKeys()
    {
        heldActions = 0L;
    }

    final void clearTaps()
    {
        pressedKeys = 0L;
        pressedNegKeys = 0L;
    }

    final int getLastKey()
    {
        return lastKeyCode;
    }

    final long getLastKeyTime()
    {
        return lastPressTime;
    }

    final long getLastReleaseTime()
    {
        return lastReleaseTime;
    }

    final long getKeyTime(long key, int delay)
    {
        long now = StateMachine.currentTime();
        long lastKeyTime = getLastKeyTime();
        long lastRelease = getLastReleaseTime();

        if (key == lastKeyTime && (lastKeyTime < lastRelease || now - lastKeyTime < delay))
            return -lastKeyTime;

        return lastKeyTime;
    }

    final void releaseFrameKeys()
    {
        heldActions &= ~releasedActions;
        releasedActions = 0L;
        pressedKeys &= ~releasedKeys;
        releasedKeys = 0L;
        pressedNegKeys &= ~releasedNegKeys;
        releasedNegKeys = 0L;
    }

    final int navigateCursor(int index, int count, boolean wrap)
    {
        switch (getDirectionBits())
        {
            case 1:
                if (--index < 0)
                    index = wrap ? count - 1 : 0;

                clearHeldKeys();
                break;

            case 4:
                if (++index > count - 1)
                    index = wrap ? 0 : count - 1;

                clearHeldKeys();
                break;
        }

        return index;
    }

    final synchronized void onKeyPressed(int key)
    {
        if (key == 0)
            return;

        Main main = getMain();

        if (main.isRunning())
        {
            lastKeyCode = key;
            lastPressTime = StateMachine.currentTime();

            if (key >= 0 && key <= 63)
                pressedKeys |= 1L << key;
            else if (key < 0 && key >= -63)
                pressedNegKeys |= 1L << -key;
        }

        if (handleSoftKey(key))
            return;

        if (!main.isPaused() && main.consumesKey(key))
            return;

        if (!main.isRunning())
            return;

        int gameAction = mapGameAction(key);

        if (gameAction != 0)
            heldActions |= 1 << gameAction;

        handleDigitKey(key);

        if (handleMenuKey(key))
            return;

        if (gameAction != 0 && StateMachine.handleKey(gameAction))
            return;

        StateMachine.runEntry(39);
    }

    final synchronized void onKeyReleased(int key)
    {
        if (key == 0)
            return;

        lastReleaseTime = StateMachine.currentTime();

        if (key >= 0 && key <= 63)
            releasedKeys |= 1L << key;
        else if (key < 0 && key >= -63)
            releasedNegKeys |= 1L << -key;

        int gameAction = mapGameAction(key);

        if (gameAction != 0)
            releasedActions |= 1L << gameAction;
    }

    private boolean handleMenuKey(int key)
    {
        if (StateMachine.getMenuItemCount() == 0)
            return false;

        int state = StateMachine.getMenuSelection();
        int next = navigateCursor(StateMachine.getMenuSelection(), StateMachine.getMenuItemCount(), true);

        if (next != state)
        {
            StateMachine.setMenuSelection(next);
            return true;
        }

        if (isHeld(8))
        {
            StateMachine.runSelectedMenuItem();
            return true;
        }

        return false;
    }

    final int mapGameAction(int key)
    {
        if (key == 0)
            return 8;

        if (key == -6)
            return 0;

        if (key == -7)
            return 0;

        return board.getGameAction(key);
    }

    // '*' starts a code, digits shift in as hex nibbles, '#' submits it
    final void handleDigitKey(int key)
    {
        if (key == 42)
        {
            cheatCode = 0;
        }
        else if (key == 35)
        {
            getMain().applyCheat(cheatCode);
            cheatCode = -1;
        }
        else if (key >= 48 && key <= 57)
        {
            cheatCode <<= 4;
            cheatCode |= key - 48;
        }
    }

    final void loadGameData()
    {
        loadRecord("gamedata");
    }

    final void loadRecord(String name)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(name, false);

            if (store == null || store.getNumRecords() == 0)
            {
                if (store != null)
                    store.closeRecordStore();
                restoreSave(name);
                return;
            }

            byte[] record = store.getRecord(1);
            store.closeRecordStore();
            ByteArrayInputStream stream = new ByteArrayInputStream(record);
            readRecord(name, new DataInputStream(stream));
        }
        catch (Exception e)
        {
            restoreSave(name);
        }
    }

    final void saveGameData()
    {
        saveRecord("gamedata");
    }

    final void saveRecord(String name)
    {
        try
        {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            DataOutputStream stream2 = new DataOutputStream(stream);
            writeSave(name, stream2);
            stream2.flush();
            byte[] bytes = stream.toByteArray();
            RecordStore store = RecordStore.openRecordStore(name, true);

            if (store.getNumRecords() == 0)
                store.addRecord(bytes, 0, bytes.length);
            else
                store.setRecord(1, bytes, 0, bytes.length);

            store.closeRecordStore();
        }
        catch (Exception e)
        {
		}
    }

    static final int tableRowCount(int table)
    {
        return tableData[table].length / tableColumns[table];
    }

    static final int tableValue(int table, int row, int col)
    {
        return tableData[table][tableColumns[table] * row + col];
    }

    final void loadTables()
    {
        loadResource("/db");
        int pos = 3;
        byte count2 = buffer[pos++];
        tableData = new int[count2][];
        tableColumns = new int[count2];

        for (int t = 0; t < count2; ++t)
        {
            byte columns = buffer[pos++];
            byte[] bits = new byte[columns];

            for (int c = 0; c < columns; ++c)
                bits[c] = buffer[pos++];

            int rows = (buffer[pos++] & 255) << 8 | buffer[pos++] & 255;
            int[] values = new int[rows * columns];
            int index = 0;

            for (int r = 0; r < rows; ++r)
            {
                for (int c = 0; c < columns; ++c)
                {
                    int value = 0;

                    // Big-endian value; only the first byte keeps its sign
                    for (int b = 0; b < bits[c]; ++b)
                    {
                        int shifted = value << 8;
                        int next = buffer[pos++];

                        if (b > 0)
                            next &= 255;

                        value = shifted | next;
                    }

                    values[index++] = value;
                }
            }

            tableData[t] = values;
            tableColumns[t] = columns;
        }
    }

    final int engineTime()
    {
        return engine.getElapsed();
    }

    // Fixed-point helpers with 12 fractional bits
    static int fixedToInt(int value)
    {
        return value >> 12;
    }

    static int intToFixed(int value)
    {
        return value << 12;
    }

    static int fixedMul(int a, int b)
    {
        return (int)((long)a * b >> 12);
    }

    static int fixedDiv(int a, int b)
    {
        return (int)(((long)a << 12) / b);
    }

    static final void drawImage(Graphics graphics, Object object, int x, int y, int anchor, int rotation)
    {
        Image image = (Image)object;

        if (rotation == 0)
            graphics.drawImage(image, x, y, anchor);
        else
            graphics.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), rotation, x, y, 20);
    }

    final Image loadImage(String name)
    {
        try
        {
            return Image.createImage(name);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    static final Image createImageFromBytes(byte[] data, int length)
    {
        return Image.createImage(data, 0, length);
    }

    static final void drawTile(Graphics graphics, int x, int y, int w, int h, Object object, int tile, int rotation)
    {
        Image image = (Image)object;
        int columns = image.getWidth() / w;
        graphics.drawRegion(image, tile % columns * w, tile / columns * h, w, h, rotation, x, y, 20);
    }

    public final void gameLoop()
    {
        try
        {
            while (!isWorkerReplaced(1))
            {
                long start = System.currentTimeMillis();
                getMain().runFrame();
                int elapsed = (int)(System.currentTimeMillis() - start);

                try
                {
                    Thread.sleep(max(10, 60 - elapsed));
                }
                catch (InterruptedException e)
                {
                }
            }
        }
        catch (Exception e) {}
    }

    public final void onIdle()
    {
    }

    public final void onResume()
    {
        startWorker(1);
    }

    public final void onPause()
    {
        clearWorker(1);
    }

    public final void onStop()
    {
        clearWorker(1);
    }

    public final void paintBackground(Graphics graphics, int width, int height)
    {
        graphics.setClip(0, 0, width, height);
        StateMachine.render(graphics);
    }

    public final void runFrame()
    {
        synchronized (this)
        {
            StateMachine.tickTimer();
            StateMachine.update();
            releaseFrameKeys();
        }

        board.paintFrame();
    }

    public final void onTick()
    {
    }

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
            StateMachine.pressSoftKey(0);
        } else if (keyCode == -7) {
            StateMachine.pressSoftKey(1);
        } else {
            if (keyCode != 0) {
                return false;
            }
            StateMachine.pressSoftKey(3);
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

    public final String getStringsResourceName() {
        return "strings";
    }

    public final int getLanguageIndex() {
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
        return stateLayouts[tableValue(0, StateMachine.getState(), 9)];
    }

    private final String layoutText() {
        int labelIndex = tableValue(0, StateMachine.getState(), 10);
        return labelIndex == 0 ? stateText() : getLabel(121 + labelIndex - 1);
    }

    final void registerLayout(PageLayout layout, int slot, long area, int plainFont, int markedFont) {
        configureLayout(layout, area, plainFont, markedFont);
        stateLayouts[slot] = layout;
    }

    final void configureLayout(PageLayout layout, long area, int plainFont, int markedFont) {
        layout.setup(area, plainFont, markedFont);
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
                    for (; (ch == ' ' || ch == '\t') && ++pos < s.length(); ch = s.charAt(pos)) {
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
            int areaWidth = rectWidth(currentRect());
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
            short len = wrappedLineLengths[line];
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
            wrappedLineLengths[line] = (short) getMain().fitLineLength(font, width, s, pos);
            total += lineHeight;
            pos += wrappedLineLengths[line];
            line++;
        }
        for (; line < 20; line++) {
            wrappedLineLengths[line] = -1;
        }
        return total;
    }

    private void rememberSoftHyphen(String s) {
        if (softHyphenTexts == null) {
            softHyphenTexts = new Vector();
        }
        if (!softHyphenTexts.contains(s)) {
            softHyphenTexts.addElement(s);
        }
    }

    private boolean hasSoftHyphen(String s, int start, int len) {
        return softHyphenTexts != null && softHyphenTexts.contains(s) && s.indexOf('_', start) < start + len;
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
                return sessionCostText();
            case 16:
                return adviceText();
            case 19:
                return purchaseText();
            case 24:
                return placeDescription();
            case 33:
                return randomRestText();
            case 37:
                return randomDelayText();
            case 57:
                return chartNewsText();
            case 65:
                return rankText();
            case 72:
                return getMessageText();
            case 73:
                return getCaption();
            case 77:
                return venueDescription();
            case 82:
                return feeMessage();
            case 90:
                return shootoutIntroText();
            case 93:
                return attackText();
            case 95:
                return attackIntroText();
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
                return featuredRapper;
            case 5:
                return selectedStyle;
            case 7:
                return selectedProducer;
            case 18:
                return selectedPurchase;
            case 70:
                return selectedTopic;
            case 74:
                return selectedChoice;
            case 121:
                return selectedRapper;
            case 122:
                return selectedRapper;
            case 123:
                return selectedChartRank;
            case 124:
                return selectedChartRank;
            default:
                return StateMachine.getMenuSelection();
        }
    }

    public final void setSelection(int value) {
        getSelection();
        switch (StateMachine.getState()) {
            case 3:
                this.featuredRapper = value;
                break;
            case 5:
                selectedStyle = value;
                break;
            case 7:
                selectedProducer = value;
                break;
            case 18:
                selectedPurchase = value;
                break;
            case 70:
                selectedTopic = value;
                break;
            case 74:
                selectedChoice = value;
                break;
            case 121:
                selectedRapper = value;
                break;
            case 122:
                selectedRapper = value;
                break;
            case 123:
                selectedChartRank = value;
                break;
            case 124:
                selectedChartRank = value;
                break;
            default:
                StateMachine.setMenuSelection(value);
                break;
        }
    }

    public final int getItemCount() {
        switch (StateMachine.getState()) {
            case 3:
                return featureCount();
            case 5:
                return ownedStyleCount();
            case 7:
                return producerCount();
            case 18:
                return purchaseCount();
            case 70:
                return topicCount();
            case 74:
                return choiceCount();
            case 121:
                return rapperCount();
            case 122:
                return rapperCount();
            case 123:
                return chartSize();
            case 124:
                return chartSize();
            default:
                return StateMachine.getMenuItemCount();
        }
    }

    final int getItemValue(int index) {
        switch (StateMachine.getState()) {
            case 3:
                return featureExtra(index);
            case 5:
                return styleExtra(index);
            case 7:
                return producerExtra(index);
            case 18:
                return purchaseExtra(index);
            case 70:
                return topicExtra(index);
            case 74:
                return choiceExtra(index);
            case 121:
                return getRankValue(index);
            case 122:
                return getRankValue(index);
            case 123:
                return chartMove(index);
            case 124:
                return chartMove(index);
            default:
                return getStatus(index);
        }
    }

    final String getItemLabel(int index) {
        switch (StateMachine.getState()) {
            case 3:
                return featureName(index);
            case 5:
                return ownedStyleName(index);
            case 7:
                return ownedProducerName(index);
            case 18:
                return purchaseName(index);
            case 70:
                return topicLabel(index);
            case 74:
                return choiceLabel(index);
            case 121:
                return getRankName(index);
            case 122:
                return getRankName(index);
            case 123:
                return entryTitle(index);
            case 124:
                return entryTitle(index);
            default:
                return StateMachine.menuItemLabel(index);
        }
    }

    final void runTask(int task) {
        switch (task) {
            case 0:
                loadResources();
                break;
            case 1:
                gameLoop();
                break;
            case 2:
                backgroundIdle();
                break;
            case 3:
                saveGame();
                break;
            case 4:
                reloadScreen();
                break;
            case 5:
                loadSavedGame();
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
            if (!isWorkerReplaced(threadIndex)) {
                clearWorker(threadIndex);
            }
        }
    }

    final boolean isWorkerReplaced(int index) {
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
        notifyAll();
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
            loadFonts();
            loadOutfitTable(loadProgress);
            initLayouts();
            main.onNoAction();
            loadResourcesEntry();
            enableSound();
            loadGameData();
            loadStrings(null);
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
                StateMachine.runEntry(40);
            }
        } catch (Exception ignored) {
        }
    }

    final void loadSplash() {
        splashImages = new Image[3];
        splashImages[0] = loadImage("/splash");
        for (int i = 1; i < splashImages.length; i++) {
            splashImages[i] = loadImage(new StringBuffer().append("/splash").append(i + 1).toString());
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
        if (splashIndex < splashImages.length) {
            int now = StateMachine.elapsedTime();
            if (splashImages[splashIndex] != null) {
                clearScreen();
                graphics.drawImage(splashImages[splashIndex], 64, 64, 3);
                splashImages[splashIndex] = null;
                splashShownAt = now;
            } else {
                if (StateMachine.isFullRedraw()) {
                    clearScreen();
                }
                if (now - splashShownAt > 4000) {
                    splashIndex++;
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
        StateMachine.pauseTimerOnExit();
        onStop();
        if (StateMachine.getState() == 98) {
            return;
        }
        saveGameData();
        releasePlayer();
    }

    protected void startApp() {
        if (appState == 0) {
            appState = 2;
            resumeApp();
            display.setCurrent(board);
        }
    }

    protected void pauseApp() {
        suspendApp();
    }

    final void resetAll() {
        resetEnergy();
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
        return appState == 2;
    }

    final void unpause() {
        resumeApp();
    }

    private final void resumeApp() {
        clearHeldKeys();
        clearTaps();
        if (appState == 2) {
            appState = 1;
            StateMachine.startTimer();
            onResume();
            resumeSound();
            resumeHook();
            StateMachine.markDirty(true);
            board.paintFrame();
        }
    }

    private final void suspendApp() {
        if (appState == 1) {
            appState = 2;
            clearHeldKeys();
            clearTaps();
            pauseHook();
            pauseSound();
            StateMachine.markDirty(true);
            board.paintFrame();
            StateMachine.pauseTimer();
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
        graphics.setFont(defaultFont());
        graphics.drawString(splitField("Paused", getLanguageIndex(), ','), 64, 128 - barHeight + 6, 17);
        graphics.drawString(splitField("Continue", getLanguageIndex(), ','), 2, 126, 36);
    }

    final int clockTime() {
        return StateMachine.currentTime();
    }

    final int currentState() {
        return StateMachine.getState();
    }

    final int elapsed() {
        return StateMachine.elapsedTime();
    }

    final void performAction(int action) {
        StateMachine.runEntry(action);
    }

    final void refreshState() {
        StateMachine.refresh();
    }

    final void setDirty(boolean value) {
        StateMachine.markDirty(value);
    }

    final boolean isStateReady() {
        return StateMachine.isFullRedraw();
    }

    public void onStateChanged() {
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
                energy = min(energy + 100, 1000);
                clearChanges();
                break;
            case 4662:
                money += 100000;
                break;
            case 9827:
                for (int k = 0; k < 5; k++) {
                    unlockVenue(k);
                }
                clearChanges();
                for (int k = 0; k < 3; k++) {
                    gainStudioAccess(k);
                }
                clearChanges();
                break;
            case 13398:
                addWeeks(4);
                fifthNotice = true;
                clearChanges();
                break;
            case 13923:
                for (int k = 0; k < 7; k++) {
                    unlockFeature(k);
                }
                clearChanges();
                for (int k = 0; k < 6; k++) {
                    unlockStyle(k);
                }
                clearChanges();
                for (int k = 0; k < 7; k++) {
                    gainProducer(k);
                }
                clearChanges();
                break;
            case 14152:
                this.thirdNotice = true;
                getMain().attacker = 6;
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
                startBonusRound();
                clearChanges();
                break;
            case 25650:
                for (int k = 0; k < 10; k++) {
                    if (!purchased[k]) {
                        grantPurchase(k);
                        clearChanges();
                        return;
                    }
                }
                return;
            case 27030:
                adjustFame(0, 100, false);
                clearChanges();
                break;
            case 29298:
                firstNotice = true;
                break;
            case 29798:
                for (int k = 0; k < 5; k++) {
                    if (clubRivals[k] != -1) {
                        secondNotice = true;
                        switch (k) {
                            case 0:
                                currentPlace = 2;
                                break;
                            case 1:
                                currentPlace = 3;
                                break;
                            case 2:
                                currentPlace = 4;
                                break;
                            case 3:
                                currentPlace = 5;
                                break;
                            case 4:
                                currentPlace = 6;
                                break;
                            default:
                                break;
                        }
                        placeChangeTime = clockTime();
                        return;
                    }
                }
                return;
            case 39321:
                fourthNotice = true;
                break;
            default:
                break;
        }
    }

    public final boolean isSoundOff() {
        return !isSoundOn();
    }

    public final void toggleSound() {
        setSoundOn(isSoundOff());
        refreshState();
    }

    public final boolean hasUnsavedCareer() {
        return isCareerRunning() && !savedUpToDate;
    }

    public final boolean isCareerRunning() {
        return careerRunning;
    }

    public final boolean hasSavedGame() {
        return savedGameExists;
    }

    public final void readRecord(String name, DataInputStream stream) throws IOException {
        if (name.equals("gamedata")) {
            setSoundOn(stream.readBoolean());
            savedGameExists = stream.readBoolean();
        } else if (name.equals("savedgame")) {
            playerName = stream.readUTF();
            weeks = stream.readInt();
            loadRelations(stream);
            loadPurchases(stream);
            loadStats(stream);
            loadStyles(stream);
            loadChart(stream);
            loadWounds(stream);
            energy = stream.readInt();
            loadRivals(stream);
            loadVenues(stream);
            money = stream.readInt();
            loadFeatures(stream);
            loadStudios(stream);
            loadProducers(stream);
            careerRunning = true;
            nightWithGlamGirl = stream.readBoolean();
            nightWithFanGirl = stream.readBoolean();
            clearChanges();
            if (StateMachine.elapsedTime() < 1000) {
                try {
                    Thread.sleep(1000 - StateMachine.elapsedTime());
                } catch (InterruptedException ignored) {
                }
            }
            StateMachine.runEntry(60);
        }
    }
    final boolean isRepaintForced() {
        return false;
    }

    /**
     * Writes the record stored under the given key.
     * @param key record identifier
     * @param stream data stream
     * @throws IOException on write error
     */
	public final void writeSave(String key, DataOutputStream stream) throws IOException {
		if (key.equals("gamedata")) {
			stream.writeBoolean(isSoundOn());
			stream.writeBoolean(savedGameExists);
		} else {
			if (key.equals("savedgame")) {
				stream.writeUTF(playerName);
				stream.writeInt(weeks);
				saveRelations(stream);
				savePurchases(stream);
				saveStats(stream);
				saveStyles(stream);
				saveChart(stream);
				saveWounds(stream);
				stream.writeInt(energy);
				saveRivals(stream);
				saveVenues(stream);
				stream.writeInt(money);
				saveFeatures(stream);
				saveStudios(stream);
				saveProducers(stream);
				savedGameExists = true;
				savedUpToDate = true;
				stream.writeBoolean(nightWithGlamGirl);
				stream.writeBoolean(nightWithFanGirl);
				if (StateMachine.elapsedTime() < 1000) {
					try {
						Thread.sleep(1000 - StateMachine.elapsedTime());
					} catch (InterruptedException e1) {
					}
				}
				StateMachine.runEntry(60);
			}
		}
	}

    public final void saveGame() {
		saveRecord("savedgame");
		saveRecord("gamedata");
	}

    public final void loadSavedGame() {
		loadRecord("savedgame");
	}

    public final void startSaving() {
		startWorker(3);
	}

    public final void startLoadingSave() {
		startWorker(5);
	}

    /**
     * Resets the state held by the record with the given key.
     * @param key record identifier
     */
	public final void restoreSave(String key) {
		if (key.equals("gamedata")) {
			setSoundOn(true);
			this.savedGameExists = false;
		} else {
			if (key.equals("savedgame")) {
				resetForNewGame();
			}
		}
	}

    /**
     * Rolls whether a character with a strongly negative relation attacks.
     * @return true if an attacker was chosen
     */
	public final boolean checkAttackWarning() {
		if (placeType(getMain().currentPlace) != 0 && !attackerChosen) {
			for (int i = 1; i < 7; i++) {
				int relation = getRelation(0, i);
				if (!isWounded(i) && relation < -500) {
					int roll = randomMod(100);
					int limit = abs(relation * 100 / 1000) - 70;
					if (limit > 0 && roll < limit) {
						getMain().attacker = i;
						attackerChosen = true;
						break;
					}
				}
			}
		} else {
			attackerChosen = false;
		}
		return attackerChosen;
	}

    /**
     * @return true if energy >= 450
     */
	public final boolean hasEnoughEnergy2() {
		return getEnergy() >= 450;
	}

    /**
     * Resets all state for a new game.
     */
	public final void resetForNewGame() {
		getMain().clearImages();
		this.playerName = this.inputText;
		resetWeeks();
		initFame();
		randomizeRelations();
		resetMoney();
		initStyles();
		initVenues();
		initStudios();
		initProducers();
		resetMap();
		resetAll();
		resetWounds();
		resetPurchases();
		resetFeatures();
		resetEntries();
		clearChanges();
		this.nightWithGlamGirl = false;
		this.nightWithFanGirl = false;
		this.careerRunning = true;
	}

    public final void clearChangeList() {
		clearChanges();
	}

    public final void advanceAndRefresh() {
		clearMonthChanged();
		clearChanges();
	}

    public final void restWeek() {
		addWeeks(1);
		changeEnergy(100);
		adjustFame(0, -(5 * ratings[0] * getEnergy() / 100000 + 1), true);
	}

    public final void chanceUnlockStyle5() {
		if (!stylesOwned[5] && randomMod(5) == 0) {
			unlockStyle(5);
		}
	}

    public final void suggestPlayerName() {
		inputText = getLabel(270);
	}

    public final void playSound7() {
		selectPlayer(7);
	}

    public final void playSound6() {
		selectPlayer(6);
	}

    public final void playSound5() {
		selectPlayer(5);
	}

    public final void playSound0() {
		selectPlayer(0);
	}

    public final void playSound3() {
		selectPlayer(3);
	}

    public final void playSound1() {
		selectPlayer(1);
	}

    public final void playCareerEndSound() {
		if (rankedRapper(0) == 0) {
			selectPlayer(4);
		} else {
			selectPlayer(0);
		}
	}

    public final void updateTurn() {
		updateStandings();
		updateRivalFame();
		fixHostility();
		updatePopularity();
		if (hasRecordDeal() && hasTrackInChart()) {
			logChange(18, 0, 0);
		}
		payRoyalties();
		placeRivals();
		healWounds();
	}

    public final void payRoyalties() {
		if (hasRecordDeal()) {
			boolean firstDead = false;
			int loot = 0;
			for (int i = 0; i < entryCount; i++) {
				int slot = entryAtRank(i);
				if (entryArtist[slot] == 0) {
					loot += entryValues[slot];
					if (i == 0) {
						unlockStyle(4);
						firstDead = true;
					}
				}
			}
			if (loot > 0) {
				addMoney(loot * 9 / 100, 1);
				int boost = loot / 30000;
				if (firstDead) {
					boost <<= 0x1;
				}
				adjustFame(0, boost, true);
			}
		}
	}

    public final String chartNewsText() {
		StringBuffer text = new StringBuffer();
		int slot = entryAtRank(0);
		text.append(getMain().getLabel(469));
		replacePlaceholders(text, 0, getMain().entryNames[slot]);
		replacePlaceholders(text, 1, rapperName(entryArtist[slot]));
		for (int i = 0; i < entryCount; i++) {
			int slot1 = entryAtRank(i);
			if (entryAge(slot1) < 3 && slot1 != slot) {
				text.append(" ");
				if (entryFeatured[slot1] != noneValue) {
					text.append(getLabel(470));
					replacePlaceholders(text, 0, rapperName(entryArtist[slot1]));
					replacePlaceholders(text, 1, entryNames[slot1]);
					replacePlaceholders(text, 2, rapperName(entryFeatured[slot1]));
				} else {
					text.append(getLabel(471));
					replacePlaceholders(text, 0, rapperName(entryArtist[slot1]));
					replacePlaceholders(text, 1, entryNames[slot1]);
				}
			}
		}
		if (isPlayerWounded()) {
			text.append(" ");
			text.append(getLabel(472));
			replacePlaceholders(text, 0, this.playerName);
		}
		return text.toString();
	}

    public final String rankText() {
		int rank = rankedRapper(0);
		if (rank == 0) {
			return getLabel(474);
		}
		StringBuffer text = new StringBuffer(getLabel(473));
		for (int i = 0; i < 7; i++) {
			if (rankedRapper(i) == 0) {
				replacePlaceholders(text, 0, getLabel(475 + i));
				break;
			}
		}
		replacePlaceholders(text, 1, rapperName(rank));
		return text.toString();
	}

    public final String getHelpText() {
		if (savedUpToDate || !isCareerRunning()) {
			return getLabel(136);
		}
		return getLabel(137);
	}

    public final String getVersionText() {
		StringBuffer text = new StringBuffer(getLabel(122));
		replacePlaceholders(text, 0, "1.0.15");
		return text.toString();
	}

    public final void endCareerTimeUp() {
		playCareerEndSound();
		endCareer();
	}

    public final void endCareer() {
		careerRunning = false;
	}

    public final void endCareerGameOver() {
		playCareerEndSound();
		endCareer();
	}

    public final void moveListCursor() {
		setSelection(navigateCursor(getSelection(), getItemCount(), true));
		refreshState();
		StateMachine.markDirty(false);
	}

    public final void chanceUnlockStyle2() {
		if (randomMod(10) < 5) {
			unlockStyle(2);
		}
	}

    public final void onEmptyEvent() {
		
	}

    public final void startScreenLoad() {
		if (StateMachine.getState() == 99 && !this.flagEnd) {
			this.flagEnd = true;
		}
		
		switch (StateMachine.getState()) {
		case 25:
		case 43:
		case 84:
		case 88:
			// a battle, a show or a shoot-out is loading: its clock starts from nought
			resetEngine();
			break;
		}
		
		startWorker(4);
	}

    /**
     * Clears both back buffer and back image.
     */
	public final void clearImages() {
		backBuffer = null;
		backImage = null;
	}

    /**
     * Clears back image only.
     */
	public final void clearBackImage() {
		backImage = null;
	}

    /**
     * Reloads the images for the current state.
     */
	public final void reloadScreen() {
		loadScreenImages();
	}

    public final void loadScreenImages() {
		try {
			int i = -1;
			int i1 = -1;
			String path = null;
			int slotState = placeType(getMain().currentPlace);
			synchronized (this) {
				switch (StateMachine.getState()) {
				case 21:
					this.backImage = null;
					this.backBuffer = null;
					i1 = 0;
					break;
				case 25:
					this.backImage = null;
					this.backBuffer = null;
					path = "/Rapbattle";
					break;
				case 31:
				case 35:
					this.backImage = null;
					this.backBuffer = null;
					i = 17 + clubRivals[placeParam(getMain().currentPlace)];
					break;
				case 39:
					this.backImage = null;
					this.backBuffer = null;
					i = 29;
					break;
				case 43:
				case 45:
				case 47:
					this.backBuffer = null;
					this.backImage = null;
					i = 17 + getMain().attacker;
					break;
				case 44:
					this.backImage = null;
					this.backBuffer = null;
					path = "/Shooting";
					break;
				case 49:
					this.backImage = null;
					this.backBuffer = null;
					i1 = 28;
					break;
				case 52:
					this.backImage = null;
					this.backBuffer = null;
					i1 = 27;
					break;
				case 55:
					this.backImage = null;
					this.backBuffer = null;
					if (slotState == 2) {
						i1 = 3 + placeParam(getMain().currentPlace);
					}
					if (slotState == 0) {
						i1 = 16;
					}
					if (slotState == 3) {
						i1 = 13 + placeParam(getMain().currentPlace);
					}
					break;
				case 56:
					this.backImage = null;
					this.backBuffer = null;
					i = 26;
					break;
				case 59:
					this.backImage = null;
					this.backBuffer = null;
					if (!wasLastNightWithFanGirl()) {
						i = 25;
					}
					if (wasLastNightWithFanGirl()) {
						i = 24;
					}
					break;
				case 62:
				case 64:
				case 66:
					this.backImage = null;
					this.backBuffer = null;
					i = 2;
					break;
				case 68:
				case 118:
					this.backImage = null;
					i = 2;
					break;
				case 71:
					this.backImage = null;
					i = getItemIcon();
					break;
				case 80:
				case 85:
					this.backImage = null;
					i = 17;
					break;
				case 84:
					this.backImage = null;
					this.backBuffer = null;
					i1 = 8 + placeParam(getMain().currentPlace);
					break;
				case 88:
					path = "/Shooting";
					this.backImage = null;
					this.backBuffer = null;
					i = 17 + clubRivals[placeParam(getMain().currentPlace)];
					break;
				case 99:
					this.backImage = null;
					this.backBuffer = null;
					i = 2;
					i1 = 1;
					break;
				default:
					break;
				}
			}
			loadScene(path);
			if (i != -1) {
				this.backImage = null;
				System.gc();
				this.animating = true;
				int a1 = loadChunk("/imgpack", i, true);
				this.backImage = createImageFromBytes(buffer, a1);
			}
			if (i1 != -1) {
				this.backBuffer = null;
				System.gc();
				int a1 = loadChunk("/imgpack", i1, true);
				this.backBuffer = createImageFromBytes(buffer, a1);
			}
			if (StateMachine.elapsedTime() < 1000) {
				try {
					Thread.sleep(1000 - StateMachine.elapsedTime());
				} catch (Exception e) {
				}
			}
			synchronized (this) {
				int i3 = 60;
				if (StateMachine.getState() == 55) {
					if (slotState == 2) {
						i3 = 46;
					}
					if (slotState == 0) {
						i3 = 44;
					}
					if (slotState == 1) {
						i3 = 45;
					}
					if (slotState == 3) {
						i3 = 47;
					}
				}
				StateMachine.runEntry(i3);
			}
		} catch (Throwable e1) {
		}
	}

    private final void loadScene(String path) {
		clearFrames(9, 22);
		System.gc();
		if (path != null) {
			loadFrames(path);
		}
	}

    public final void onNoAction() {
		
	}

    public final void paintChartLoading() {
		drawSplash();
	}

    public final void paintTitleMenu() {
		if (isStateReady()) {
			beginFrame();
			drawTitleBackdrop();
			drawBackground();
			drawOverlay();
			drawSoftKeys();
		}
		drawTitleMenu();
	}

    public final void paintNameEntry() {
		if (isStateReady()) {
			beginFrame();
			drawTitleBackdrop();
			drawBackground();
			drawOverlay();
			drawSoftKeys();
			drawPanel(281788517580841L, 1122850, 2258824, 1);
			pushRect(1126217742286864L);
			drawText(0, getLabel(269), 3);
			popClip();
		}
		drawInputBox(844815780151317L, 1970737161306123L);
	}

    public final void paintRankingLoading() {
		drawSplash();
	}

    public final void paintLoadingSave() {
		if (isStateReady()) {
			beginFrame();
			drawBodyPanel();
			drawSoftKeys();
		}
	}

    public final void paintShootoutWon() {
		drawTextPages();
	}

    public final void paintAttackLost() {
		drawTextPages();
	}

    public final void paintLoadingSaveOver() {
		if (isStateReady()) {
			beginFrame();
			drawBodyPanel();
			drawSoftKeys();
		}
	}

    public final void paintAttackWon() {
		drawTextPages();
	}

    public final void onTickResume() {
		drawTitleScreen();
	}

    public final void paintTimeUp() {
		drawTitleScreen();
	}

    public final void paintGameOver() {
		drawTitleScreen();
	}

    public final void paintShootoutIntro() {
		if (isStateReady()) {
			drawShootout();
		}
		drawMessage(getLabel(273));
		drawTextBox();
		drawSoftKeys();
	}

    public final void paintBattleRules() {
		if (isStateReady()) {
			drawBattle();
		}
		drawMessage(getLabel(273));
		drawTextBox();
		drawSoftKeys();
	}

    public final void paintAttackIntro() {
		if (isStateReady()) {
			drawShootout();
		}
		drawMessage(getLabel(273));
		drawTextBox();
		drawSoftKeys();
	}

    public final void paintSaving() {
		if (isStateReady()) {
			beginFrame();
			drawTitleBackdrop();
			drawBackground();
			drawOverlay();
			drawSoftKeys();
		}
		pushRect(1126217742286864L);
		drawText(0, getLabel(271), 3);
		popClip();
	}

    public final void paintAbout() {
		if (isStateReady()) {
			beginFrame();
			drawTitleBackdrop();
			drawBackground();
			drawOverlay();
			drawPageBox();
			drawSoftKeys();
		}
	}

    public final void onSkip() {
		
	}

    public final void paintPlaceLoading() {
		drawSplash();
	}

    /**
     * Draws the map with its points, the current place's label and the rival waiting there.
     */
	public final void drawMap() {
		if (isStateReady()) {
			beginFrame();
			drawDateBar();
			drawSoftKeys();
		}
		pushRect(563010091090019L);
		int i = tableValue(5, this.currentPlace, 6) * this.screenWidth / 168;
		int i1 = tableValue(5, this.currentPlace, 7) * this.screenHeight / 169;
		this.mapTargetX = -(i - 62) / 6;
		this.mapTargetY = -(i1 - 49) / 6;
		this.mapScrollX = (this.mapScrollX + this.mapTargetX) / 2;
		this.mapScrollY = (this.mapScrollY + this.mapTargetY) / 2;
		fillScreen(0);
		if (this.backBuffer != null) {
			this.graphics.drawImage(this.backBuffer, this.mapScrollX + 62, this.mapScrollY + 49, 3);
		}
		this.graphics.setColor(0);
		int i2 = clockTime() - this.placeChangeTime;
		for (int i3 = 0; i3 < 10; i3++) {
			int i4 = this.mapScrollX + tableValue(5, i3, 6) * this.screenWidth / 168;
			int i5 = this.mapScrollY + tableValue(5, i3, 7) * this.screenHeight / 169;
			int i6 = 4;
			if (i3 == this.currentPlace) {
				i6 = 4 + 4 * min(200, i2) / 200;
			}
			if (isPlaceOpen(i3)) {
				this.graphics.setColor(16777215);
			} else {
				this.graphics.setColor(10066329);
			}
			this.graphics.fillRect(i4 - i6, i5 - i6, i6 * 2, i6 * 2);
			this.graphics.setColor(0);
			this.graphics.drawRect(i4 - i6, i5 - i6, i6 * 2 - 1, i6 * 2 - 1);
			this.graphics.drawRect(i4 - i6 + 1, i5 - i6 + 1, i6 * 2 - 3, i6 * 2 - 3);
		}
		String label = placeName(this.currentPlace);
		int length = label.length();
		int d1 = min(length, length * i2 / (length * 50));
		int a1 = measureText(0, label, 0, d1);
		int e1 = clamp(i - a1 / 2, 4, this.screenWidth - a1 - 4);
		int i3 = i1 + 16 + 3;
		int lineH = getLineSpacing(0);
		this.graphics.setColor(0);
		this.graphics.fillRect(this.mapScrollX + e1 - 3, this.mapScrollY + i3 - lineH, a1 + 3 + 2, lineH);
		drawObjectText(0, this.graphics, label, 0, d1, this.mapScrollX + e1, this.mapScrollY + i3, 36);
		if (placeType(this.currentPlace) == 2) {
			if (i1 < this.screenHeight / 2) {
				drawRivalNotice(1407731373572124L, 2533648453861396L, 8726093650984982L, i2);
			} else {
				drawRivalNotice(1407443610763292L, 2533360691052564L, 8725805888176150L, i2);
			}
		}
		drawFrameBorder();
		popClip();
	}

    public final void paintMap() {
		if (isStateReady()) {
			drawMap();
		}
		drawMapFooter();
	}

    public final void paintMapChanges() {
		if (isStateReady()) {
			drawMap();
		}
		drawMapFooter();
	}

	// Under the map, the news panel when there is news (else a club's rival banner shows there); the map
	// itself is redrawn while the cursor's label and the banner play out after a move (drawMap times
	// them from placeChangeTime)
	public final void drawMapFooter() {
		if (clockTime() - placeChangeTime < 1000) {
			setDirty(true);
		}
		if (changeCount() > 0) {
			drawChanges();
		}
	}

    /**
     * @return true if the current place is a club or a studio
     */
	public final boolean isClubOrStudio() {
		int slotState = placeType(this.currentPlace);
		if (slotState != 0 && slotState != 1) {
			return true;
		}
		return false;
	}

    /**
     * Gets the description of the current place.
     * @return type label, or null for other states
     */
	public final String placeDescription() {
		int slotState = placeType(this.currentPlace);
		int d1 = placeParam(this.currentPlace);
		if (slotState == 2) {
			return getLabel(106 + d1);
		}
		if (slotState == 3) {
			return getLabel(111 + d1);
		}
		return null;
	}

    public final void paintBattlePictureLoading() {
		drawSplash();
	}

    public final void paintMapLoading() {
		if (isStateReady()) {
			beginFrame();
			drawDateBar();
			drawSoftKeys();
		}
		if (StateMachine.elapsedTime() % 500 > 250) {
			pushRect(281711208169485L);
			drawText(0, getLabel(263), 3);
			popClip();
		}
	}

    public final void paintPlaceClosed() {
		if (isStateReady()) {
			beginFrame();
			drawDateBar();
			drawTextBox();
			drawBanner();
			drawSoftKeys();
		}
	}

    public final void paintMonthChanges() {
		drawChangeScreen(null);
	}

    public final void paintHomeMenu() {
		showMessageWithMenu(null);
	}

    public final void paintTalkTopics() {
		showMessageWithMenu(null);
	}

    public final void paintBattleChallenge() {
		if (isStateReady()) {
			beginFrame();
			drawDateBar();
			drawBanner();
			drawSoftKeys();
		}
		pushRect(281788517580841L);
		drawChallengeBox();
		popClip();
	}

    public final void paintTalkReplies() {
		showMessageWithMenu(null);
	}

    public final void paintLoadedChanges() {
		drawChangeScreen(null);
	}

    public final void paintPurchaseChanges() {
		drawChangeScreen(null);
	}

    public final void updateWithMenu() {
		if (isStateReady()) {
			beginFrame();
			drawDateBar();
			drawBanner();
			drawSoftKeys();
		}
	}

    public final void paintManagerAdvice() {
		drawDelayedDialog();
	}

    public final void paintRestChanges() {
		drawChangeScreen(null);
	}

    public final void paintShootoutChallenge() {
		if (isStateReady()) {
			beginFrame();
			drawDateBar();
			drawBanner();
			drawSoftKeys();
		}
		pushRect(281788517580841L);
		drawChallengeBox();
		popClip();
	}

    public final void paintStudioNotToday() {
		showMessage(null);
	}

    public final void paintRestWeek() {
		drawDelayedDialog();
	}

    public final void paintGigChanges() {
		drawChangeScreen(null);
	}

    public final void paintClubMenu() {
		showMessageWithMenu(null);
	}

    public final void paintShopList() {
		if (isStateReady()) {
			beginFrame();
			drawSoftKeys();
		}
		drawShopList();
	}

    public final void paintBattleLost() {
		if (isStateReady()) {
			drawTextBox();
			drawSoftKeys();
		}
	}

    public final void paintTravelChanges() {
		if (StateMachine.isFullRedraw()) {
			drawSoftKeys();
		}
		drawChanges();
	}

    public final void markNightWithGlamGirl() {
		setNightWithGlamGirl(true);
	}

    public final void paintRapperProfile() {
		beginFrame();
		drawDateBar();
		drawBodyPanel();
		drawRapperProfile();
		drawDateBar();
		drawSoftKeys();
	}

    public final void clearNightWithGlamGirl() {
		setNightWithGlamGirl(false);
	}

    public final void paintChartEntry() {
		beginFrame();
		drawBodyPanel();
		drawDetails();
		drawSoftKeys();
		drawDateBar();
	}

    public final void paintTooTired() {
		showMessage(null);
	}

    public final void paintHomeWelcome() {
		showMessage(null);
	}

    public final void paintAnswerChanges() {
		drawChangeScreen(null);
	}

    public final void paintGameMenu() {
		showMessageWithMenu(null);
	}

    public final void paintLoadingOutcome() {
		drawSplash();
	}

    public final void paintHitChart() {
		if (isStateReady()) {
			beginFrame();
			drawOverlay();
			drawSoftKeys();
		}
		drawRankedList(false);
	}

    public final void paintLoadingYearsOver() {
		drawSplash();
	}

    public final void paintLoadingGameOver() {
		drawSplash();
	}

    public final void paintChartsMenu() {
		showMessageWithMenu(null);
	}

    public final void paintSessionPrice() {
		showMessage(null);
	}

    public final void paintProducerRefuses() {
		showMessage(null);
	}

    public final void paintProducerUnpaid() {
		showMessage(null);
	}

    public final void paintChooseFeature() {
		boolean z = true;
		if (this.featuredRapper > 0) {
			z = getMain().willFeature[this.featuredRapper];
		}
		drawDialog(getLabel(115), z, null);
		drawStatusBar(0);
	}

    public final void paintFeatureChosen() {
		showMessage(null);
		drawStatusBar(0);
	}

    public final void paintChooseStyle() {
		drawDialog(getLabel(116), stylesOwned[selectedStyle], null);
		drawStatusBar(1);
	}

    public final void paintStyleChosen() {
		showMessage(null);
		drawStatusBar(1);
	}

    public final void paintChooseProducer() {
		int estimate = sessionCost();
		drawDialog(getLabel(117), producersKnown[selectedProducer], formatNumber(estimate));
		drawStatusBar(2);
	}

    public final void paintProducerChosen() {
		showMessage(null);
		drawStatusBar(2);
	}

    public final void paintChooseEnergy() {
		if (isStateReady()) {
			drawTitle(getLabel(118));
		}
		drawTrackEnergy();
		drawStatusBar(4);
	}

    public final void paintTrackName() {
		if (isStateReady()) {
			drawTitle(getLabel(119));
		}
		drawInputBox(844815780151317L, 1970737161306123L);
		drawStatusBar(4);
	}

    public final void paintPurchaseDetails() {
		showMessage(null);
	}

    public final void paintPlaceDescription() {
		showMessage(null);
	}

    public final void paintTrackCharted() {
		showMessage(null);
	}

    public final void paintTrackNotCharted() {
		showMessage(null);
	}

    public final void paintBattleChanges() {
		drawChangeScreen(null);
	}

    public final void paintLoadingTheEnd() {
		drawSplash();
	}

    public final void paintDemoFame() {
		showMessage(null);
	}

    public final void paintShootoutChanges() {
		drawChangeScreen(null);
	}

    public final void paintLoadingHitChart() {
		drawSplash();
	}

    public final void paintFeatureRefuses() {
		showMessage(null);
	}

    public final void paintAttackChanges() {
		drawChangeScreen(null);
	}

    public final void paintLabelAdvance() {
		if (isStateReady()) {
			beginFrame();
			drawDateBar();
			drawBanner();
			drawSoftKeys();
		}
		drawTextBox();
	}

    public final void paintEncounter() {
		drawDelayedDialog();
	}

    public final void paintRecordingChanges() {
		drawChangeScreen(null);
	}

    public final void paintStanding() {
		if (isStateReady()) {
			beginFrame();
			drawDateBar();
			drawBanner();
			drawSoftKeys();
		}
		drawTextBox();
	}

    public final void paintTalkAnswer() {
		drawDelayedDialog();
	}

    public final void paintCheatChanges() {
		drawChangeScreen(null);
	}

    public final void paintReloadedChanges() {
		drawChangeScreen(null);
	}

    public final void paintLoadingTopic() {
		drawSplash();
	}

    public final void paintTalkWeeksChanges() {
		drawChangeScreen(null);
	}

    public final void paintLoadingManager() {
		drawSplash();
	}

    public final void paintOutcomeChanges() {
		drawChangeScreen(null);
	}

    public final void paintNewGameChanges() {
		drawChangeScreen(null);
	}

    public final void paintLeaveTalkChanges() {
		if (StateMachine.isFullRedraw()) {
			beginFrame();
			drawBanner();
			drawDateBar();
			drawSoftKeys();
		}
		drawChanges();
	}

    public final void paintGig() {
		if (isStateReady()) {
			beginFrame();
			drawDateBar();
			drawBanner();
			drawSoftKeys();
		}
		drawDialogBox();
	}

    public final void paintLoadingStage() {
		drawSplash();
	}

    public final void paintLoadingHome() {
		drawSplash();
	}

    public final void paintWalkAwayChanges() {
		if (StateMachine.isFullRedraw()) {
			beginFrame();
			drawBanner();
			drawDateBar();
			drawSoftKeys();
		}
		drawChanges();
	}

    public final void paintCannotBuy() {
		if (isStateReady()) {
			beginFrame();
			drawDateBar();
			drawBanner();
			drawSoftKeys();
		}
		drawTextBox();
	}	
	public final void setNightWithGlamGirl(boolean night) {
		this.nightWithGlamGirl = night;
	}

    public final void paintLoadingPictures() {
        drawLoadingScreen();
    }

    public final void paintConfirmNewGame() {
        showMessage(getLabel(265));
    }

    public final void paintStyleNotOwned() {
        showMessage(null);
    }

    public final void paintLoadingPerson() {
        drawLoadingScreen();
    }

    public final void paintReturnToPerson() {
        paintLoadingShootoutPicture();
    }

    public final void paintLoadingShootoutPicture() {
        drawLoadingScreen();
    }

    public final void paintLoadingAttacker() {
        drawLoadingScreen();
    }

    public final void paintLoadingAttack() {
        drawLoadingScreen();
    }

    public final void paintConfirmLoadGame() {
        showMessage(getLabel(265));
    }

    public final void drawStatsScreen() {
        if (isStateReady()) {
            beginFrame();
            drawFameTitle();
            drawStats(badlyHurt);
            drawSoftKeys();
        }
    }

    public final void drawStatsScreenWithOverlay() {
        if (isStateReady()) {
            beginFrame();
            drawFameTitle();
            drawOverlay();
            drawStats(badlyHurt);
            drawSoftKeys();
        }
    }

    public final void paintChartNews() {
        if (isStateReady()) {
            beginFrame();
            drawDateBar();
            drawBanner();
            drawSoftKeys();
        }
        drawTextBox();
    }

    public final void paintLoadingClubShootout() {
        drawLoadingScreen();
    }

    public final void paintHelp() {
        drawTextPages();
    }

    public final void paintBattleWon() {
        drawTextPages();
    }

    public final void paintShootoutLost() {
        drawTextPages();
    }

    public final int getStatus(int i) {
        return 0;
    }

    final boolean onLastPage() {
        return !layoutForState().isReady();
    }

    final boolean hasMorePages() {
        return layoutForState().isReady();
    }

    final void okOrNextPage() {
        if (onLastPage()) {
            StateMachine.runEntry(5);
        }
        StateMachine.runEntry(14);
    }

    final void buyOrNextPage() {
        if (onLastPage()) {
            StateMachine.runEntry(8);
        }
        StateMachine.runEntry(14);
    }

    final void scrollOkOrNextPage() {
        if (onLastPage()) {
            StateMachine.runEntry(6);
        }
        StateMachine.runEntry(14);
    }

    final void enterOrNextPage() {
        if (onLastPage()) {
            StateMachine.runEntry(4);
        }
        StateMachine.runEntry(14);
    }

    final void goOrNextPage() {
        if (onLastPage()) {
            StateMachine.runEntry(12);
        }
        StateMachine.runEntry(14);
    }

    final void nextPage() {
        layoutForState().advance();
    }

    final void drawTitleBackdrop() {
        pushRect(30073159712L);
        fillScreen(11141120);
        graphics.setColor(7798784);
        graphics.fillRect(0, 0, 3, screenHeight);
        graphics.fillRect(screenWidth - 3, 0, 3, screenHeight);
        graphics.setColor(7798784);
        drawLine(graphics, 0, 1, screenWidth, 1);
        drawLine(graphics, 0, screenHeight - 2, screenWidth, screenHeight - 2);
        popClip();
    }

    final void drawBackground() {
        if (backBuffer != null) {
            pushRect(3096263402520603L);
            graphics.drawImage(backBuffer, screenWidth / 2, screenHeight / 2, 3);
            popClip();
        }
    }

    final void drawOverlay() {
        pushRect(25895749399281756L);
        graphics.drawImage(backImage, screenWidth / 2, screenHeight / 2, 3);
        popClip();
    }

    final void drawPageBox() {
        drawPanel(281788517580841L, 1122850, 2258824, 1);
        PageLayout pages = layoutForState();
        pushRect(1407701308801057L);
        pages.paint(graphics);
        popClip();
        if (pages.isReady()) {
            fillStripes(16607496072986626L, 2258824);
        }
    }

    final void drawTitleMenu() {
        pushRect(1407559572455492L);
        fillScreen(0);
        popClip();
        drawPanel(1407581047291962L, 1122850, 2258824, 0);
        int rows = 4;
        drawScrollList(1407581047291962L, 1689060318838797L, 2252018861932553L, rows);
        if (scrollTop != 0) {
            drawUpArrow(12103612977446915L, 2258824);
        }
        if (scrollTop < getItemCount() - rows) {
            drawDownArrow(12103883560386563L, 2258824);
        }
    }

    final void drawPanel(long rect, int fill, int border, int margin) {
        pushRect(rect);
        if (margin > 0) {
            for (int i = 0; i < margin; i++) {
                drawBorder(0, i);
            }
        }
        graphics.setColor(fill);
        graphics.fillRect(1 + margin, 1 + margin, screenWidth - 2 - margin, screenHeight - 2 - margin);
        drawBorder(border, margin);
        popClip();
    }

    // Outlines the current area with rounded corners, inset by the given amount
    final void drawBorder(int color, int inset) {
        graphics.setColor(color);
        drawLine(graphics, 0 + inset, 1 + inset, 0 + inset, screenHeight - 2 - inset);
        drawLine(graphics, screenWidth - 1 - inset, 1 + inset, screenWidth - 1 - inset, screenHeight - 2 - inset);
        drawLine(graphics, 1 + inset, 0 + inset, screenWidth - 2 - inset, 0 + inset);
        drawLine(graphics, 1 + inset, screenHeight - 1 - inset, screenWidth - 2 - inset, screenHeight - 1 - inset);
        drawLine(graphics, 1 + inset, 1 + inset, 1 + inset, 1 + inset);
        drawLine(graphics, screenWidth - 2 - inset, 1 + inset, screenWidth - 1 - inset, 1 + inset);
        drawLine(graphics, 1 + inset, screenHeight - 2 - inset, 1 + inset, screenHeight - 2 - inset);
        drawLine(graphics, screenWidth - 2 - inset, screenHeight - 2 - inset, screenWidth - 2 - inset, screenHeight - 2 - inset);
    }

    final void drawTitleScreen() {
        if (isStateReady()) {
            beginFrame();
            drawTitleBackdrop();
            drawBackground();
            drawOverlay();
            drawPageBox();
            drawSoftKeys();
        }
    }

    final void showMessage(String text) {
        if (isStateReady()) {
            beginFrame();
            drawDateBar();
            drawBanner();
            if (text != null) {
                drawCenteredText(text);
            }
            drawTextBox();
            drawSoftKeys();
        }
    }

    final void drawDialog(String title, boolean arrows, String message) {
        if (isStateReady()) {
            drawTitle(title);
        }
        pushRect(1689167695577128L);
        fillScreen(0);
        int selection = getSelection();
        pushRect(365080608797L);
        graphics.setColor(1122850);
        graphics.fillRect(2, 2, screenWidth - 4, screenHeight - 4);
        drawBorder(2258824, 1);
        drawBorder(0, 0);
        graphics.setColor(16777215);
        pushRect(281792812548107L);
        drawWrappedText(graphics, screenWidth, screenHeight, title, 0, 0, 3);
        popClip();
        pushRect(2252203547820043L);
        drawText(0, getItemLabel(selection), 3);
        popClip();
        popClip();
        if (selection > 0) {
            drawUpArrow(17451835103444995L, 16777215);
        }
        if (selection < getItemCount() - 1) {
            drawDownArrow(17451903822921731L, 16777215);
        }
        popClip();
    }

    final void drawTitle(String title) {
        beginFrame();
        drawDateBar();
        drawBanner();
        pushRect(281792812548107L);
        drawWrappedText(graphics, screenWidth, screenHeight, title, 0, 0, 3);
        popClip();
        drawSoftKeys();
    }

    final void showMessageWithMenu(String text) {
        if (isStateReady()) {
            beginFrame();
            drawDateBar();
            drawBanner();
            if (text != null) {
                drawCenteredText(text);
            }
            drawSoftKeys();
        }
        drawMainMenu();
    }

    final void drawChangeScreen(String text) {
        if (StateMachine.isFullRedraw()) {
            beginFrame();
            drawDateBar();
            drawBanner();
            if (text != null) {
                drawCenteredText(text);
            }
        }
        drawChanges();
        drawSoftKeys();
    }

    final void beginFrame() {
        pushRect(8388736L);
        fillScreen(0);
        popClip();
    }

    final void prepareList() {}

    final void drawDelayedDialog() {
        if (isStateReady()) {
            beginFrame();
            drawDateBar();
            drawBanner();
            drawSoftKeys();
        }
        if (elapsed() < 500) {
            setDirty(true);
        } else {
            drawDialogBox();
        }
    }

    final void drawDialogBox() {
        if (isStateReady()) {
            pushRect(1126084598300741L);
            fillScreen(6710886);
            graphics.setColor(0);
            graphics.drawRect(0, 0, screenWidth - 1, screenHeight - 1);
            graphics.drawRect(1, 1, screenWidth - 3, screenHeight - 3);
            pushRect(2252005972705291L);
            drawFrameAligned(graphics, 1, 0, 0, screenWidth, screenHeight, 0);
            popClip();
            popClip();
        }
        PageLayout pages = layoutForState();
        pages.paint(graphics);
        if (pages.isReady()) {
            fillStripes(16888953869828098L, 0);
        }
    }

    final void drawChallengeBox() {
        if (isStateReady()) {
            pushRect(1126084598300741L);
            fillScreen(6710886);
            graphics.setColor(0);
            graphics.drawRect(0, 0, screenWidth - 1, screenHeight - 1);
            graphics.drawRect(1, 1, screenWidth - 3, screenHeight - 3);
            pushRect(2252005972705291L);
            drawFrameAligned(graphics, 7, 0, 0, screenWidth, screenHeight, 0);
            popClip();
            popClip();
        }
        PageLayout pages = layoutForState();
        pages.paint(graphics);
        if (pages.isReady()) {
            fillStripes(16888953869828098L, 0);
        }
    }

    final void drawStatusBar(int lines) {
        if (lines < 1) {
            return;
        }
        pushRect(1688922879557684L);
        int y = 0;
        int lineHeight = getLineSpacing(0);
        int boxHeight = lines * lineHeight + 4;
        graphics.setColor(6710886);
        graphics.fillRect(0, 0, screenWidth, boxHeight);
        graphics.setColor(0);
        graphics.drawRect(0, 0, screenWidth - 1, boxHeight - 1);
        graphics.drawRect(1, 1, screenWidth - 3, boxHeight - 3);
        pushRect(2251881422651440L);
        int centerX = screenWidth / 2;
        if (lines >= 1) {
            drawStringAt(0, graphics, rapperName(featuredRapper), centerX, y, 17);
            y += lineHeight;
        }
        if (lines >= 2) {
            drawStringAt(0, graphics, styleName(selectedStyle), centerX, y, 17);
            y += lineHeight;
        }
        if (lines >= 3) {
            drawStringAt(0, graphics, producerName(selectedProducer), centerX, y, 17);
            y += lineHeight;
        }
        if (lines >= 4) {
            int value = sessionCost();
            drawStringAt(0, graphics, formatNumber(value), centerX, y, 17);
            y += lineHeight;
        }
        popClip();
        popClip();
    }

    final void fillStripes(long rect, int color) {
        pushRect(rect);
        graphics.setColor(color);
        for (int x = 0; x <= screenWidth - screenHeight; x += screenHeight + 1) {
            graphics.fillRect(x, 0, screenHeight, screenHeight);
        }
        popClip();
    }

    final void drawShopList() {
        drawBodyPanel();
        drawDateBar();
        pushRect(844502247538779L);
        int selection = getSelection();
        int top = (rectHeight(844502247538779L) - 3 * rectHeight(27L)) / 2;
        if (selection < scrollTop) {
            scrollTop = selection;
        }
        if (selection >= scrollTop + 3) {
            scrollTop = selection - 3 + 1;
        }
        int rows = min(3, getItemCount());
        for (int row = 0; row < rows; row++) {
            drawShopRow(row + scrollTop, row, top);
        }
        popClip();
        drawUpArrowIfScrolled(17451512980897795L);
        drawDownArrowIfMore(17451916707823619L, 3);
    }

    private final void drawShopRow(int index, int row, int top) {
        pushRectAt(844502247538715L, 0, row * 27 + top);
        highlightRow(index);
        pushRect(7881385253470219L);
        drawText(0, getItemLabel(index), 6);
        popClip();
        pushRect(8162911769329675L);
        int cost = purchasePrice(index);
        if ((index != getSelection() || canAfford(cost)) && !purchased[index] && !isSuperseded(index)) {
            drawText(0, formatNumber(cost), 10);
        }
        if (purchased[index]) {
            drawText(0, getLabel(268), 6);
        } else if (isSuperseded(index)) {
            drawText(0, getLabel(266), 6);
        } else if (!canAfford(cost) && index == getSelection()) {
            drawText(0, getLabel(267), 6);
        }
        popClip();
        popClip();
    }

    final void drawRatingList() {
        drawRankedList(true);
    }

    final void drawRankedList(boolean rappers) {
        if (isStateReady()) {
            beginFrame();
            drawSoftKeys();
            drawDateBar();
        }
        drawBodyPanel();
        pushRect(844502247538779L);
        int selection = getSelection();
        int top = 5;
        if (selection < scrollTop) {
            scrollTop = selection;
        }
        if (selection >= scrollTop + 3) {
            scrollTop = selection - 3 + 1;
        }
        int rows = min(3, getItemCount());
        for (int row = 0; row < rows; row++) {
            if (rappers) {
                drawRapperRow(row + scrollTop, row, top);
            } else {
                drawChartRow(row + scrollTop, row, top);
            }
        }
        popClip();
        drawUpArrowIfScrolled(17451512980897795L);
        drawDownArrowIfMore(17451916707823619L, 3);
    }

    private final void drawChartRow(int index, int row, int top) {
        if (titleScrollStart == 0L) {
            titleScrollStart = clockTime();
        }
        pushRectAt(844502247538715L, 0, row * 27 + top);
        highlightRow(index);
        pushRect(1688940055887892L);
        drawFrameAligned(graphics, 2, 0, 0, 20, 20, getItemValue(index));
        drawText(0, String.valueOf(index + 1), 3);
        popClip();
        pushRect(7881385253470219L);
        String name = getItemLabel(index);
        if (index == getSelection() && 95 < textWidth(0, name)) {
            // a selected name wider than the column scrolls sideways
            String looped = new StringBuffer().append(name).append(" ").toString();
            drawText(0, looped, 95 - (int) ((clockTime() - titleScrollStart) / 50L % (textWidth(0, looped) << 1)), screenHeight / 2, 6);
        } else {
            drawText(0, name, 6);
        }
        popClip();
        pushRect(8162911769329675L);
        StringBuffer buffer = new StringBuffer(getLabel(105));
        replacePlaceholders(buffer, 0, rapperName(entryArtist[entryAtRank(index)]));
        drawText(0, buffer.toString(), 6);
        popClip();
        popClip();
        if (scrolledRow != getSelection()) {
            scrolledRow = getSelection();
            titleScrollStart = clockTime();
        }
    }

    private final void drawRapperRow(int index, int row, int top) {
        pushRectAt(844502247538715L, 0, row * 27 + top);
        highlightRow(index);
        pushRect(1688940055887892L);
        drawFrameAligned(graphics, 3, 0, 0, screenWidth, screenHeight, getItemValue(index));
        popClip();
        pushRect(7881385253470219L);
        drawText(0, getItemLabel(index), 6);
        popClip();
        pushRect(8162911769329675L);
        drawText(0, String.valueOf(ratings[rankedRapper(index)]), 10);
        drawMeter(true, ratings[rankedRapper(index)], false);
        popClip();
        popClip();
    }

    public final int meterSteps(int value) {
        for (int step = 0; step < 10; step++) {
            if (value - step * 100 < 50) {
                return step;
            }
        }
        return 10;
    }

    final void drawMeter(boolean fame, int value, boolean centered) {
        int x = 0;
        if (centered) {
            x = screenWidth / 2 - 35;
        }
        int steps = meterSteps(value);
        for (int i = 0; i < 10; i++) {
            if (i < steps) {
                drawFrameAt(graphics, 0, x + i * 7, 0, fame ? 0 : 2);
            } else {
                drawFrameAt(graphics, 0, x + i * 7, 0, 1);
            }
        }
    }

    private final void highlightRow(int index) {
        if (index != getSelection()) {
            return;
        }
        drawPanel(844502247538715L, 2250069, 2258824, 1);
    }

    final void drawMainMenu() {
        prepareList();
        pushRect(281788517580841L);
        fillScreen(0);
        drawPanel(281788517580841L, 1122850, 2258824, 0);
        int rows = 3;
        drawScrollList(1970651261894692L, 1970651261894668L, 3378034734727177L, rows);
        if (scrollTop > 0) {
            drawUpArrow(34058798599831555L, 16777215);
        }
        if (scrollTop < getItemCount() - rows) {
            drawDownArrow(34058940333752323L, 16777215);
        }
        popClip();
    }

    private final void drawScrollList(long listRect, long rowRect, long captionRect, int rows) {
        pushRect(listRect);
        int top = (rectHeight(listRect) - rows * rectHeight(rowRect)) / 2 - 1;
        if (top < 0) {
            top = 0;
        }
        int selection = getSelection();
        if (selection < scrollTop) {
            scrollTop = selection;
        }
        if (selection >= scrollTop + rows) {
            scrollTop = selection - rows + 1;
        }
        if (scrollTop + rows > getItemCount()) {
            scrollTop = max(0, getItemCount() - rows);
        }
        int visible = min(rows, getItemCount());
        for (int row = 0; row < visible; row++) {
            drawListRow(rowRect, captionRect, row + scrollTop, row, top);
        }
        popClip();
    }

    private final void drawListRow(long rowRect, long captionRect, int index, int row, int top) {
        pushRectAt(rowRect, 0, row * rectHeight(rowRect) + top);
        highlightSelection(index);
        drawCaption(captionRect, index);
        popClip();
    }

    private final void drawCaption(long rect, int index) {
        pushRect(rect);
        drawText(0, getItemLabel(index), 3);
        popClip();
    }

    public final void highlightSelection(int index) {
        if (index != getSelection()) {
            return;
        }
        drawBorder(0, 0);
        graphics.setColor(2258824);
        graphics.fillRect(2, 1, screenWidth - 4, screenHeight - 2);
        drawLine(graphics, 1, 2, 1, screenHeight - 3);
        drawLine(graphics, screenWidth - 2, 2, screenWidth - 2, screenHeight - 3);
        graphics.setColor(2250069);
        graphics.fillRect(2, screenHeight - 6, screenWidth - 4, 3);
        drawLine(graphics, 3, screenHeight - 3, screenWidth - 4, screenHeight - 3);
    }

    private final void drawUpArrowIfScrolled(long rect) {
        if (scrollTop == 0) {
            return;
        }
        drawUpArrow(rect, 16777215);
    }

    private final void drawDownArrowIfMore(long rect, int rows) {
        if (scrollTop >= getItemCount() - rows) {
            return;
        }
        drawDownArrow(rect, 16777215);
    }

    private final void drawUpArrow(long rect, int color) {
        pushRect(rect);
        int inset = 0;
        graphics.setColor(color);
        for (int y = screenHeight - 1; y >= 0; y--) {
            drawLine(graphics, inset, y, screenWidth - inset - 1, y);
            inset++;
        }
        popClip();
    }

    private final void drawDownArrow(long rect, int color) {
        pushRect(rect);
        int inset = 0;
        graphics.setColor(color);
        for (int y = 0; y < screenHeight; y++) {
            drawLine(graphics, inset, y, screenWidth - inset - 1, y);
            inset++;
        }
        popClip();
    }

    final void drawLeftArrow(long rect, int color) {
        pushRect(rect);
        int inset = 0;
        graphics.setColor(color);
        for (int x = screenWidth - 1; x >= 0; x--) {
            drawLine(graphics, x, inset, x, screenHeight - inset - 1);
            inset++;
        }
        popClip();
    }

    final void drawRightArrow(long rect, int color) {
        pushRect(rect);
        int inset = 0;
        graphics.setColor(color);
        for (int x = 0; x < screenWidth; x++) {
            drawLine(graphics, x, inset, x, screenHeight - inset - 1);
            inset++;
        }
        popClip();
    }

    private final void resetFrame() {
        pushRect(281479279935499L);
        fillScreen(0);
        popClip();
    }

    final void drawDateBar() {
        resetFrame();
        drawDate();
    }

    private final void drawClock(int year, int month, int week) {
        pushRect(1125908504641545L);
        drawText(0, dateText(year, month, week), 6);
        popClip();
    }

    private final void drawDate() {
        drawClock(currentYear(), currentMonth(), currentWeek());
    }

    final void drawCenteredText(String text) {
        pushRect(12666446971469851L);
        drawWrappedText(graphics, screenWidth, screenHeight, text, 1, 0, 3);
        popClip();
    }

    final void drawBanner() {
        pushRect(844485067669562L);
        fillScreen(0);
        if (backBuffer != null) {
            graphics.drawImage(backBuffer, screenWidth / 2, screenHeight / 2, 3);
        }
        if (completed) {
            drawArrival(currentState() == 77);
        }
        if (backImage != null) {
            int x = 0;
            if (animating) {
                // slides the image in from the left over the first 300 time units
                int elapsed = StateMachine.elapsedTime();
                int width = backImage.getWidth();
                x = -width + sinTimes(90 * min(elapsed, 300) / 300, width);
                setDirty(true);
            }
            graphics.drawImage(backImage, x, 0, 20);
        }
        drawFrameBorder();
        popClip();
        if (StateMachine.elapsedTime() >= 300) {
            animating = false;
        }
    }

    private final void drawPair(long rect, String caption, String value) {
        pushRect(rect);
        int x = drawText(0, caption, 0, rectHeight(rect) / 2, 6);
        drawText(0, value, x + drawText(0, ": ", x, rectHeight(rect) / 2, 6), rectHeight(rect) / 2, 6);
        popClip();
    }

    final void drawDetails() {
        int slot = entryAtRank(selectedChartRank);
        pushRectAt(55842963557L, 0, -4);
        drawChartRow(selectedChartRank, 0, 0);
        popClip();
        if (selectedChartRank > 0) {
            drawUpArrow(33214115971661827L, 16777215);
        }
        if (selectedChartRank < chartSize() - 1) {
            drawDownArrow(33214201871007747L, 16777215);
        }
        drawPair(2533480956166155L, getLabel(99), styleName(entryStyle[slot]));
        drawPair(2533541085577227L, getLabel(100), producerName(entryVariant[slot]));
        String partner = entryFeatured[slot] != noneValue ? rapperName(entryFeatured[slot]) : getLabel(277);
        drawPair(2533601215119371L, getLabel(101), partner);
        pushRect(2533687114465291L);
        int days = entryAge(slot) / 4;
        if (days == 0) {
            drawText(0, getLabel(102), 6);
        } else if (days == 1) {
            drawText(0, getLabel(103), 6);
        } else {
            StringBuffer info = new StringBuffer(getLabel(104));
            replacePlaceholders(info, 0, String.valueOf(days));
            drawText(0, info.toString(), 6);
        }
        popClip();
    }

    final void drawRapperProfile() {
        pushRectAt(55842963557L, 0, -4);
        drawRapperRow(selectedRapper, 0, 0);
        popClip();
        if (selectedRapper > 0) {
            drawUpArrow(33214115971661827L, 16777215);
        }
        if (selectedRapper < rapperCount() - 1) {
            drawDownArrow(33214201871007747L, 16777215);
        }
        pushRect(844601031786568L);
        int row = 0;
        for (int other = 0; other < 7; other++) {
            if (other != rankedRapper(selectedRapper)) {
                pushRectAt(1407555279912971L, 0, row * 11);
                pushRect(1407555279912971L);
                drawText(0, rapperName(other), 6);
                popClip();
                pushRect(23644082729779208L);
                drawMeterRow(getRelation(rankedRapper(selectedRapper), other));
                popClip();
                popClip();
                row++;
            }
        }
        popClip();
    }

    private final void drawMeterRow(int value) {
        boolean negative = value < 0;
        int steps = relationSteps(value);
        for (int i = 0; i < 5; i++) {
            if (i < steps) {
                drawFrameAt(graphics, 0, i * 7, 0, negative ? 3 : 4);
            } else {
                drawFrameAt(graphics, 0, i * 7, 0, 1);
            }
        }
    }

    final void drawStats(boolean details) {
        drawPair(563044448993291L, getLabel(81), String.valueOf(ratings[0]));
        pushRect(563095987552267L);
        drawMeter(true, ratings[0], false);
        popClip();
        pushRect(563156118142987L);
        drawText(0, getLabel(82), 6);
        popClip();
        pushRect(563207656701963L);
        drawMeter(false, getEnergy(), false);
        popClip();
        pushRect(563267787292683L);
        drawText(0, getLabel(83), 6);
        popClip();
        pushRect(563319325851659L);
        drawMeter(false, gearBonus, false);
        popClip();
        pushRect(563383753244683L);
        drawText(0, formatNumber(money), 6);
        popClip();
        if (isWounded(0)) {
            pushRect(17451873762082831L);
            drawPanel(17451873762082831L, 1122850, 2258824, 0);
            pushRect(18296307281756171L);
            if (getMain().isGameOver()) {
                drawText(0, getLabel(85), 3);
            } else {
                drawText(0, getLabel(84), 3);
            }
            popClip();
            popClip();
        }
    }

    final void drawBodyPanel() {
        pushRect(55842963557L);
        fillScreen(1122850);
        drawFrameBorder();
        popClip();
    }

    final void drawTextPages() {
        if (isStateReady()) {
            beginFrame();
            drawBodyPanel();
            PageLayout pages = layoutForState();
            pushRect(1407452200697947L);
            pages.paint(graphics);
            popClip();
            if (pages.canGoBack()) {
                drawUpArrow(17451512980897795L, 2258824);
            }
            if (pages.isReady()) {
                drawDownArrow(17451916707823619L, 2258824);
            }
            drawSoftKeys();
        }
    }

    final void drawTextBox() {
        drawPanel(281788517580841L, 1122850, 2258824, 0);
        PageLayout pages = layoutForState();
        pushRect(1407701308801057L);
        pages.paint(graphics);
        popClip();
        if (pages.isReady()) {
            fillStripes(16607496072986626L, 2258824);
        }
    }

    final void drawFrameBorder() {
        graphics.setColor(16777215);
        graphics.drawRect(0, 0, screenWidth - 1, screenHeight - 1);
        graphics.drawRect(1, 1, screenWidth - 3, screenHeight - 3);
        graphics.setColor(0);
        graphics.drawRect(2, 2, screenWidth - 5, screenHeight - 5);
    }

    final void drawRivalNotice(long transA, long transB, long msg, int time) {
        int slot = clubRivals[placeParam(getMain().currentPlace)];

        if (slot <= 0) {
            return;
        }

        if (time < 300) {
            long origin = transA;
            int width = (rectWidth(transA) * time) / 300;

            transA = packRect(rectX(transA) + (rectWidth(origin) - width) / 2, rectY(transA), width, rectHeight(transA));
        }

        pushRect(transA);

        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, screenWidth, screenHeight);

        if (time < 500) {
            int w = screenWidth / 6;
            int x = ((screenWidth + 2 * w) * time) / 500 - w;

            graphics.setColor(0xFFFFFF);
            graphics.fillRect(x, 1, w, screenHeight - 2);
        }

        if (time > 300) {
            pushRect(transB);
            drawFrameAligned(graphics, 3, 0, 0, screenWidth, screenHeight, slot);

            popClip();

            pushRect(msg);
            StringBuffer msgA = new StringBuffer(getLabel(114));
            replacePlaceholders(msgA, 0, rapperName(slot));

            drawWrappedText(graphics, screenWidth, screenHeight, msgA.toString(), 1, 0, 6);
            popClip();
        }

        popClip();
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

                int beforeStage = relationSteps(before);
                int afterStage = relationSteps(value);

                if ((value <= 0 && before <= 0) || (value >= 0 && before >= 0))
                    return abs(afterStage - beforeStage);

                return beforeStage + afterStage;
            }

            case 4:
                difficulty = ratings[0];
                break;

            case 5:
                difficulty = gearBonus;
                break;

            case 6:
                difficulty = getEnergy();
                break;

            default:
                return 0;
        }

        int levelDiff = abs(meterSteps(difficulty) - meterSteps(difficulty - eventTable[1][idx]));

        if (eventTable[0][idx] == 4)
            return max(levelDiff, 1);

        return levelDiff;
    }

    private final void drawRelationChange(int idx, int index, int yOffset, boolean before, boolean after, int anim) {
        int quantity = valueAt(idx, before, after, anim);

        graphics.translate(1, (((index) * 19) + 87) - 77 - yOffset);

        drawMeterRow(quantity);

        graphics.translate(-1, -(((index) * 19) + 87 - 77 - yOffset));
    }

    private final void drawMeterChange(int idx, int index, int yOffset, boolean fame, boolean before, boolean after, int anim) {
        int quantity = valueAt(idx, before, after, anim);

        graphics.translate(1, (((index) * 19) + 87) - 77 - yOffset);

        drawMeter(fame, quantity, false);

        graphics.translate(-1, -(((index) * 19) + 87 - 77 - yOffset));
    }

    private final int valueAt(int idx, boolean before, boolean after, int anim) {
        int quantity = 0;

        if (eventTable[0][idx] == 4)
            quantity = ratings[0];

        if (eventTable[0][idx] == 6)
            quantity = getEnergy();

        if (eventTable[0][idx] == 5)
            quantity = gearBonus;

        if (eventTable[0][idx] == 2)
            quantity = getRelation(0, eventTable[2][idx]);

        if (eventTable[0][idx] == 1)
            quantity = money;

        if (before)
            return quantity - eventTable[1][idx];

        if (after)
            return quantity;

        if (eventTable[1][idx] < 0)
            return max(quantity, quantity -= eventTable[1][idx] - eventTable[1][idx] * anim / (max(1, getDuration(idx)) * 500));

        return min(quantity, quantity -= eventTable[1][idx] - eventTable[1][idx] * anim / (max(1, getDuration(idx)) * 500));
    }

    private final void drawChangeEntry(int idx, int index, int yOffset, boolean before, boolean after, int anim) {
        if (eventTable[0][idx] != 4) {
            drawText(0, changeLabel(idx), 1, ((index) * 19) + 78 - 77 + 4 - yOffset, 6);
        } else {
            StringBuffer text = new StringBuffer(getLabel(81));
            text.append(" : ");
            text.append(valueAt(idx, before, after, anim));

            drawText(0, text.toString(), 1, ((index) * 19) + 78 - 77 + 4 - yOffset, 6);
        }

        switch (eventTable[0][idx]) {
            case 0: {
                drawText(0, dateText(currentYear(), currentMonth(), currentWeek()), 1, (((index) * 19) + 87) - 77 + 4 - yOffset, 6);
            }
            break;

            case 1: {
                drawText(0, formatNumber(valueAt(idx, before, after, anim)), 1, (((index) * 19) + 87) - 77 + 4 - yOffset, 6);
            }
            break;

            case 9: {
                drawText(0, rapperName(eventTable[2][idx]), 1, (((index) * 19) + 87) - 77 + 4 - yOffset, 6);
            }
            break;

            case 2:
                drawRelationChange(idx, index, yOffset, before, after, anim);
                break;

            case 4:
                drawMeterChange(idx, index, yOffset, true, before, after, anim);
                break;

            case 5:
                drawMeterChange(idx, index, yOffset, false, before, after, anim);
                break;

            case 6:
                drawMeterChange(idx, index, yOffset, false, before, after, anim);
                break;

            case 7: {
                drawText(0, styleName(eventTable[2][idx]), 1, (((index) * 19) + 87) - 77 + 4 - yOffset, 6);
            }
            break;

            case 8: {
                drawText(0, producerName(eventTable[2][idx]), 1, (((index) * 19) + 87) - 77 + 4 - yOffset, 6);
            }
            break;

            case 14: {
                drawText(0, venueName(eventTable[2][idx]), 1, (((index) * 19) + 87) - 77 + 4 - yOffset, 6);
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

    private final void drawRelationPulse(int index, boolean f2, boolean color, int anim) {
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

    private final void drawMeterPulse(int index, boolean color, int anim) {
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

        if (eventTable[1][shownChange] < 0) {
            size = ((21 * anim) / 500);
        } else {
            size = (21 - ((21 * anim) / 500));
        }

        graphics.fillArc(12 - size / 2 + (index * 7), 91 - size / 2, size, size, 0, 360);
    }

    final void skipChange() {
        skipRequested = true;
    }

    final void updateChangeList() {
        synchronized (this) {
            if (!changesShowing) {
                changesShowing = true;
                shownChange = 0;
                shownChangeTime = clockTime();
                clearHeldKeys();
                clearTaps();

                return;
            }


            if (isHeld(8) || skipRequested) {
                skipRequested = false;
                shownChangeTime = clockTime() - (1500 + getDuration(shownChange) * 500);

                if (changeCount() == 0 || shownChange == changeCount() - 1) {
                    StateMachine.runEntry(60);
                }
            }

            clearHeldKeys();
            clearTaps();

            if (clockTime() - shownChangeTime >= 1000 + getDuration(shownChange) * 500) {
                if (shownChange < changeCount() - 1) {
                    shownChange++;
                    shownChangeTime = clockTime();
                }
            }
        }
    }

    final void drawChanges() {
        drawChangeList();
    }

    final void drawChangeList() {
        synchronized (this) {
            drawPanel(281788517580841L, 0x112222, 0x227788, 0);

            if (!changesShowing) {
                return;
            }

            int elapsed = clockTime() - shownChangeTime;

            if (changeCount() == 0) {
                return;
            }

            if (elapsed < 500) {
                pushRect(2252121943900197L);

                int offset = 19 - (19 * elapsed) / 500;

                drawChangeEntry(shownChange, 0, offset, true, false, 0);

                if (shownChange > 0) {
                    drawChangeEntry(shownChange - 1, 1, offset, false, true, 0);
                }

                if (shownChange > 1) {

                }

                popClip();
            } else if (elapsed < 500 + 500 * getDuration(shownChange)) {
                int anim = elapsed - 500;
                int jt = eventTable[0][shownChange];

                if (jt == 6 || jt == 5 || jt == 4) {
                    boolean f1 = meterSteps(valueAt(shownChange, true, false, (anim / 500) * 500)) != meterSteps(valueAt(shownChange, false, true, 0));

                    if (f1) {
                        int pos = meterSteps(valueAt(shownChange, false, false, (anim / 500) * 500));

                        if (eventTable[1][shownChange] < 0) {
                            pos--;
                        }

                        drawMeterPulse(pos, jt == 4, anim % 500);
                    }
                } else if (jt == 2) {
                    int tp = valueAt(shownChange, false, false, ((anim - (anim % 500)) / 500) * 500);
                    int tar = valueAt(shownChange, false, false, ((anim - (anim % 500)) / 500) * 500 + 500);

                    int cur = relationSteps(valueAt(shownChange, false, false, ((anim - (anim % 500)) / 500) * 500));

                    boolean lik = abs(tp) < abs(tar);
                    if (!lik) {
                        cur--;
                    }

                    drawRelationPulse(cur, lik, lik ? tar < 0 : tp < 0, (anim % 500));
                }

                pushRect(2252121943900197L);

                drawChangeEntry(shownChange, 0, 0, false, false, anim);

                if (shownChange > 0) {
                    drawChangeEntry(shownChange - 1, 1, 0, false, true, anim);
                }

                if (shownChange > 1) {

                }

                popClip();
            } else {
                pushRect(2252121943900197L);

                drawChangeEntry(shownChange, 0, 0, false, true, 0);

                if (shownChange > 0) {
                    drawChangeEntry(shownChange - 1, 1, 0, false, true, 0);
                }

                if (shownChange > 1) {

                }

                popClip();
            }
        }
    }

    final void drawLoadingScreen() {
        if (isStateReady()) {
            beginFrame();
        }

        pushRect(281711208169485L);

        fillScreen(0);
        drawLoadingText();

        popClip();
    }

    final void drawLoadingText() {
        String label = getLabel(263);
        int cursor = label.indexOf('.');
        int ypos = cursor + ((label.length() - cursor) * (StateMachine.elapsedTime() % 1500) / 1500);

        int xpos = screenWidth / 2 - textWidth(0, label) / 2 + 2 * charWidth(0, ' ');

        drawObjectText(0, graphics, label, 0, ypos, xpos, screenHeight / 2, 6);
    }

    public final void drawArrival(boolean timed) {
        int time;

        if (timed) {
            time = elapsed();
            setDirty(true);
        } else {
            time = 3000;
        }

        if (ownsCar()) {
            drawCarArrival(time);
        } else {
            drawWalkIn(time);
        }
    }

    public final void drawCarArrival(int time) {
        int x = 0;

        int width1;

        int icon;

        if (purchased[9]) {
            width1 = 170;
            icon = 6;
        } else if (purchased[8]) {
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

    public final void drawWalkIn(int time) {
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
        pushRect(214756753431L);

        fillScreen(0x330000);

        graphics.setColor(0);
        drawLine(graphics, 0, 0, screenWidth, 0);
        drawLine(graphics, 0, screenHeight - 1, screenWidth, screenHeight - 1);

        graphics.setColor(0xAA0000);
        drawLine(graphics, 0, 1, screenWidth, 1);
        drawLine(graphics, 0, screenHeight - 2, screenWidth, screenHeight - 2);

        graphics.setColor(0xFFFFFF);
        drawStringAt(1, graphics, text, screenWidth >> 1, screenHeight >> 1, 3);

        popClip();
    }

    final void drawFameTitle() {
        StringBuffer text = new StringBuffer();

        int quantity = ratings[0];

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
        } else if (quantity >= 900) {
            text.append(getLabel(285));
        }

        pushRect(562958550106130L);

        drawWrappedText(graphics, screenWidth, screenHeight, text.toString(), 1, 0, 3);

        popClip();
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

    final void drawSoftKeys() {
        pushRect(281964611239950L);
        fillScreen(0x000000);

        pushRect(1407868812525580L);
        drawText(1, StateMachine.softKeyLabel(0), 6);
        drawText(1, StateMachine.softKeyLabel(1), 10);

        popClip();
        popClip();
    }

    public final void randomizeRelations() {
        for (int i = 0; i < 7; i++) {
            for (int j = i; j < 7; j++) {
                if (i == j) {
                    relationGrid[i][j] = 0;
                } else {
                    relationGrid[i][j] = randomMod(800) - 400;
                }
            }
        }
    }

    public final void decreaseRelation(int kindA, int kindB, int amount, boolean spread, boolean logged) {
        changeRelation(kindA, kindB, -amount, spread, logged);
    }

    public final void increaseRelation(int kindA, int kindB, int amount, boolean spread, boolean logged) {
        changeRelation(kindA, kindB, amount, spread, logged);
    }

    private final void changeRelation(int kindA, int kindB, int amount, boolean spread, boolean logged) {
        if (kindA == kindB) {
            return;
        }

        int row = min(kindA, kindB);
        int col = max(kindA, kindB);

        int delta = clamp(relationGrid[row][col] + amount, -1000, 1000) - relationGrid[row][col];

        if (!changesRelationStep(row, col, delta)) {
            logged = false;
        }

        relationGrid[row][col] += delta;

        if (logged && delta != 0) {
            if (amount < 0) {
                logChange(2, delta, kindB);
            } else {
                logChange(2, delta, kindB);
            }
        }

        // Spread the change to kinds that have a strong relation with kindB.
        if (spread) {
            for (int j = 0; j < 7; j++) {
                if (j == kindB || j == kindA) {
                    continue;
                }

                row = min(j, kindB);
                col = max(j, kindB);

                int v = relationGrid[row][col];

                if (abs(v) > 400) {

                    int share = (abs(amount) * (abs(v) - 400)) / 600;

                    if ((amount < 0 && v > 0) || (amount > 0 && v < 0)) {
                        share = -share;
                    }

                    if (share != 0) {
                        changeRelation(kindA, j, share, false, logged);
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

        return relationGrid[row][col];
    }

    public final void fixHostility() {
        for (int i = 0; i < 7; i++) {
            for (int j = i + 1; j < 7; j++) {
                if (getRelation(i, j) < -600) {
                    boolean f3 = false;

                    if (i == 0) {
                        if (changesRelationStep(i, j, 100)) {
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
                out.writeInt(relationGrid[i][j]);
            }
        }
    }

    void loadRelations(DataInputStream in) throws IOException {
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 7; j++) {
                relationGrid[i][j] = in.readInt();
            }
        }
    }

    final int relationSteps(int v) {
        int step = abs(v);

        for (int i = 0; i < 5; i++) {
            if (step - 200 * i < 100) {
                return i;
            }
        }

        return 5;
    }

    public final boolean changesRelationStep(int kindA, int kindB, int i) {
        return relationSteps(relationGrid[kindA][kindB]) != relationSteps(relationGrid[kindA][kindB] + i) || signum(relationGrid[kindA][kindB]) != signum(relationGrid[kindA][kindB] + i);
    }

    final void logChange(int kind, int value, int itemIndex) {
        savedUpToDate = false;

        lastChange++;

        eventTable[0][lastChange] = kind;
        eventTable[1][lastChange] = value;
        eventTable[2][lastChange] = itemIndex;
    }

    final int changeCount() {
        if (lastChange == -1) {
            return 0;
        }

        return lastChange + 1;
    }

    final void clearChanges() {
        lastChange = -1;
        changesShowing = false;
    }

    final String changeLabel(int index) {
        switch (eventTable[0][index]) {
            case 0:
                return getLabel(96);
            case 1:
                return getLabel(86);
            case 2:
                return getMain().rapperName(eventTable[2][index]);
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

    final boolean hasChanges() {
        return changeCount() != 0;
    }

    public final void initFame() {
        baseStats[0] = 30;
        ratings[0] = 30;

        for (int i = 1; i < 7; i++) {
            int base = tableValue(4, i, 0);
            int variation = tableValue(4, i, 1);

            int value = base + (randomMod(2 * variation) - variation);

            baseStats[i] = value;
            ratings[i] = value;
        }

        sortByFame();
    }

    public final void adjustFame(int rapper, int delta, boolean logged) {
        int v = ratings[rapper];

        if (rapper == 0 && v >= 875 && delta > 0) {
            delta >>= 2;

            if (delta < 1) {
                delta = 1;
            }
        }

        ratings[rapper] = clamp(v + delta, 0, 1000);

        int actual = ratings[rapper] - v;

        if (actual == 0) {
            return;
        }

        if (logged) {
            logChange(4, actual, 0);
        }

        sortByFame();
    }

    public final void updateRivalFame() {
        for (int i = 1; i < 7; i++) {
            int itemIndex = -1;

            for (int j = 0; j < getMain().entryCount; j++) {
                int index = getMain().entryAtRank(j);

                if (getMain().entryArtist[index] == i) {
                    itemIndex = index;
                    break;
                }
            }

            if (itemIndex > -1 && ratings[i] < 925) {
                adjustFame(i, getMain().entryValues[itemIndex] / 50000, false);
            } else {
                if (itemIndex == -1 || randomMod(2) == 1) {
                    adjustFame(i, -randomMod(25), false);
                }
            }
        }

        sortByFame();
    }

    private final void sortByFame() {
        sortIndices(ratings, fameOrder);
    }

    public final int rankedRapper(int rank) {
        return fameOrder[6 - rank];
    }

    public final int rapperCount() {
        return 7;
    }

    public final int getRankValue(int rank) {
        return rankedRapper(rank);
    }

    public final String getRankName(int rank) {
        int kind = rankedRapper(rank);

        if (kind == 0) {
            return getMain().playerName;
        }

        return rapperName(kind);
    }

    public final void saveStats(DataOutputStream out) throws IOException {
        for (int i = 0; i < 7; i++) {
            out.writeInt(ratings[i]);
            out.writeInt(baseStats[i]);
        }
    }

    public final void loadStats(DataInputStream in) throws IOException {
        for (int i = 0; i < 7; i++) {
            ratings[i] = in.readInt();
            baseStats[i] = in.readInt();
        }

        sortByFame();
    }

    public final void initStyles() {
        for (int i = 0; i < 6; i++) {
            stylesOwned[i] = tableValue(6, i, 0) == 1;
            popularityRanking[i] = i;
            popularity[i] = randomMod(1000);
            popularityRising[i] = randomMod(2) == 0;
            popularitySpread[i] = randomMod(200) + 100;
            popularityTarget[i] = randomMod(400) + 300;
        }

        sortIndices(popularity, popularityRanking);
    }

    public final void unlockStyle(int i) {
		if (!stylesOwned[i]) {
			stylesOwned[i] = true;
			logChange(7, 0, i);
		}
	}

    // Random walk of each product's popularity within 0..1000, drifting back towards its target range
	public final void updatePopularity() {
		for (int i = 0; i < 6; i++) {
			int change;
			if (popularityRising[i]) {
				change = 0 + randomMod(200);
			} else {
				change = 0 - randomMod(200);
			}
			int value = popularity[i] + change;
			if (value >= 0 && value <= 1000) {
				popularity[i] = value;
			} else if (popularityRising[i]) {
				popularity[i] = 1000;
			} else {
				popularity[i] = 0;
			}
			if (popularity[i] == 1000) {
				popularityRising[i] = false;
			} else if (popularity[i] == 0) {
				popularityRising[i] = true;
			} else if (randomMod(3) == 2) {
				popularityRising[i] = randomMod(2) == 0;
			} else if (popularityTarget[i] + popularitySpread[i] < popularity[i]) {
				popularityRising[i] = false;
			} else if (popularityTarget[i] - popularitySpread[i] > popularity[i]) {
				popularityRising[i] = true;
			}
		}
		sortIndices(popularity, popularityRanking);
	}

    public final int rankedStyle(int i) {
		return popularityRanking[5 - i];
	}

    public final int ownedStyleCount() {
		int count = 0;
		for (int i = 0; i < 6; i++) {
			if (stylesOwned[i]) {
				count++;
			}
		}
		return count;
	}

    public final int styleExtra(int i) {
		return 0;
	}

    public final String styleName(int i) {
		return getLabel(68 + i);
	}

    public final String ownedStyleName(int i) {
		int index = 0;
		for (int product = 0; product < 6; product++) {
			if (stylesOwned[product]) {
				if (index == i) {
					return getLabel(68 + product);
				}
				index++;
			}
		}
		return getLabel(68 + i);
	}

    public final void saveStyles(DataOutputStream stream) throws IOException {
		for (int i = 0; i < 6; i++) {
			stream.writeBoolean(stylesOwned[i]);
			stream.writeInt(popularity[i]);
			stream.writeInt(popularityTarget[i]);
			stream.writeBoolean(popularityRising[i]);
			stream.writeInt(popularitySpread[i]);
		}
	}

    public final void loadStyles(DataInputStream stream) throws IOException {
		for (int i = 0; i < 6; i++) {
			stylesOwned[i] = stream.readBoolean();
			popularity[i] = stream.readInt();
			popularityTarget[i] = stream.readInt();
			popularityRising[i] = stream.readBoolean();
			popularitySpread[i] = stream.readInt();
		}
		sortIndices(popularity, popularityRanking);
	}

    public final void resetMap() {
		currentPlace = 0;
		placeRivals();
	}

    public final void placeRivals() {
		for (int i = 0; i < clubRivals.length; i++) {
			clubRivals[i] = -1;
		}
		boolean[] placed = new boolean[6];
		for (int i = 0; i < 6; i++) {
			placed[i] = false;
		}
		// First try each rapper in its favourite club
		for (int rapper = 1; rapper < 7; rapper++) {
			int roll = randomMod(10);
			int club = tableValue(4, rapper, 4);
			if (roll < 7 && clubRivals[club] == -1 && !isWounded(rapper)) {
				clubRivals[club] = rapper;
				placed[rapper - 1] = true;
			}
		}
		// Then put some of the remaining rappers into any free club
		for (int rapper = 1; rapper < 7; rapper++) {
			if (randomMod(10) < 6 && !placed[rapper - 1] && !isWounded(rapper)) {
				int start = randomMod(5);
				int club = start;
				while (clubRivals[club] != -1) {
					if (++club >= 5) {
						club = 0;
					}
					if (club == start) {
						break;
					}
				}
				if (clubRivals[club] == -1) {
					clubRivals[club] = rapper;
					placed[rapper - 1] = true;
				}
			}
		}
		if (clubRivals[0] == -1) {
			for (int rapper = 1; rapper < 7; rapper++) {
				if (!placed[rapper - 1]) {
					clubRivals[0] = rapper;
					return;
				}
			}
		}
	}

    public final int placeType(int i) {
		return tableValue(5, i, 0);
	}

    public final boolean isCurrentPlaceOpen() {
		return isPlaceOpen(currentPlace);
	}

    public final int placeParam(int i) {
		return tableValue(5, i, 1);
	}

    public final boolean isPlaceOpen(int i) {
		int param = placeParam(i);
		int type = placeType(i);
		if (type == 2) {
			return isVenueUnlocked(param);
		}
		if (type == 3) {
			return studiosOpen[param];
		}
		return true;
	}

    public final String placeName(int i) {
		int param = placeParam(i);
		switch (placeType(i)) {
			case 0:
				return getLabel(48);
			case 1:
				return getLabel(49);
			case 2:
				return venueName(param);
			case 3:
				return getLabel(55 + param);
			default:
				return null;
		}
	}

    public final void removeRival(int i) {
		clubRivals[i] = -1;
	}

    public final void moveOnMap() {
		int direction = bitIndex(getDirectionBits());
		if (direction != -1) {
			int previous = this.currentPlace;
			this.currentPlace = tableValue(5, this.currentPlace, 2 + direction);
			if (previous != this.currentPlace) {
				placeChangeTime = clockTime();
			}
			refreshState();
		}
		clearHeldKeys();
		if (getMain().firstNotice) {
			getMain().firstNotice = false;
			StateMachine.runEntry(55);
		} else if (getMain().secondNotice) {
			getMain().secondNotice = false;
			StateMachine.runEntry(56);
		} else if (getMain().thirdNotice) {
			getMain().thirdNotice = false;
			StateMachine.runEntry(57);
		} else if (getMain().fourthNotice) {
			getMain().fourthNotice = false;
			StateMachine.runEntry(66);
		} else if (getMain().fifthNotice) {
			getMain().fifthNotice = false;
			StateMachine.runEntry(67);
		}
	}

    final void saveRivals(DataOutputStream stream) throws IOException {
		for (int i = 0; i < 5; i++) {
			stream.writeInt(clubRivals[i]);
		}
	}

    final void loadRivals(DataInputStream stream) throws IOException {
		for (int i = 0; i < 5; i++) {
			clubRivals[i] = stream.readInt();
		}
	}

    public final boolean atHome() {
		return currentPlace == 0;
	}

    public final void resetPurchases() {
		for (int i = 0; i < 10; i++) {
			purchased[i] = false;
		}
		gearBonus = 0;
		topPurchase = 0;
	}

    private final void addGearBonus(int i) {
		if (i == 0) {
			return;
		}
		gearBonus += i;
		logChange(5, i, 0);
	}

    public final void savePurchases(DataOutputStream stream) throws IOException {
		stream.writeInt(gearBonus);
		stream.writeInt(topPurchase);
		for (int i = 0; i < 10; i++) {
			stream.writeBoolean(purchased[i]);
		}
	}

    public final void loadPurchases(DataInputStream stream) throws IOException {
		gearBonus = stream.readInt();
		topPurchase = stream.readInt();
		for (int i = 0; i < 10; i++) {
			purchased[i] = stream.readBoolean();
		}
	}

    public final int purchaseCount() {
		return 10;
	}

    public final int purchasePrice(int i) {
		return tableValue(7, i, 1);
	}

    public final int purchaseExtra(int i) {
		return 0;
	}

    public final String purchaseName(int i) {
		return getLabel(58 + i);
	}

    // Purchases from index 7 on replace each other; lower ones are covered by the best one bought
	public final boolean isSuperseded(int i) {
		if (i < 7) {
			return false;
		}
		if (i < topPurchase) {
			return true;
		}
		return false;
	}

    public final boolean canBuySelected() {
		return !purchased[selectedPurchase] && !isSuperseded(selectedPurchase) && canAfford(purchasePrice(selectedPurchase));
	}

    private final int purchaseValue(int i) {
		return tableValue(7, i, 0);
	}

    public final void buySelected() {
		int replaced = 0;
		if (selectedPurchase > 7 && topPurchase > 0) {
			replaced = -purchaseValue(topPurchase);
		}
		int gain = replaced + purchaseValue(selectedPurchase);
		purchased[selectedPurchase] = true;
		if (selectedPurchase >= 7) {
			topPurchase = selectedPurchase;
			vibrate(100);
		}
		addWeeks(1);
		addMoney(-purchasePrice(selectedPurchase), 1);
		addGearBonus(gain);
	}

    public final String purchaseText() {
		StringBuffer buffer = new StringBuffer(getLabel(276));
		replacePlaceholders(buffer, 2, getMain().formatNumber(money));
		StringBuffer buffer1 = new StringBuffer(getLabel(144));
		replacePlaceholders(buffer1, 0, purchaseName(selectedPurchase));
		replacePlaceholders(buffer1, 1, getMain().formatNumber(purchasePrice(selectedPurchase)));
		buffer.append((Object) buffer1);
		return buffer.toString();
	}

    public final boolean hasUnboughtBasic() {
		for (int i = 0; i < 7; i++) {
			if (!purchased[i]) {
				return true;
			}
		}
		return false;
	}

    public final boolean hasBoughtBasic() {
		for (int i = 0; i < 7; i++) {
			if (purchased[i]) {
				return true;
			}
		}
		return false;
	}

    public final void grantPurchase(int i) {
		addGearBonus(tableValue(7, i, 0));
		purchased[i] = true;
	}

    public final void revokePurchase(int i) {
		addGearBonus(-tableValue(7, i, 0));
		purchased[i] = false;
	}

    public final boolean ownsCar() {
		if (!purchased[7] && !purchased[8] && !purchased[9]) {
			return false;
		}
		return true;
	}

    public final void resetMoney() {
		money = 25000;
	}

    public final void addMoney(int i, int event) {
		if (i == 0) {
			return;
		}
		money += i;
		logChange(event, i, 0);
	}

    public final boolean canAfford(int i) {
		return money >= i;
	}

    public final boolean isBroke() {
		return money < 0;
	}

    public final void resetWeeks() {
		weeks = 0;
	}

    public final void addWeeks(int i) {
		int month = currentMonth();
		weeks += i;
		if (currentMonth() != month) {
			monthChanged = true;
		}
		logChange(0, i, 0);
	}

    // A year has 48 weeks: 12 months of 4 weeks
	public final int yearOf(int i) {
		return 1 + (i + 0) / 48;
	}

    public final int currentYear() {
		return yearOf(weeks);
	}

    public final int monthOf(int i) {
		return (i + 0) % 48 / 4;
	}

    public final int currentMonth() {
		return monthOf(weeks);
	}

    public final int currentWeek() {
		return weeks % 4;
	}

    public final boolean isMonthChanged() {
		return monthChanged;
	}

    public final void clearMonthChanged() {
		monthChanged = false;
	}

    public final boolean isTimeUp() {
		return weeks >= 144;
	}

    public final String dateText(int year, int month, int week) {
		StringBuffer buffer = new StringBuffer(getLabel(163));
		replacePlaceholders(buffer, 0, getLabel(164 + month));
		replacePlaceholders(buffer, 1, String.valueOf(year));
		replacePlaceholders(buffer, 2, String.valueOf(week + 1));
		replacePlaceholders(buffer, 3, String.valueOf(4));
		return buffer.toString();
	}

    public final int weeksToMonths(int i) {
		return i / 4;
	}

    public final void initProducers() {
		for (int i = 0; i < 7; i++) {
			producersKnown[i] = tableValue(8, i, 0) == 1;
		}
	}

    public final void gainProducer(int i) {
		producersKnown[i] = true;
		logChange(8, 0, i);
	}

    public final int producerCount() {
		int count = 0;
		for (int i = 0; i < 7; i++) {
			if (producersKnown[i]) {
				count++;
			}
		}
		return count;
	}

    public final String producerName(int i) {
		return getLabel(74 + i);
	}

    public final String ownedProducerName(int i) {
		int index = 0;
		for (int item = 0; item < 7; item++) {
			if (producersKnown[item]) {
				if (index == i) {
					StringBuffer buffer = new StringBuffer(getLabel(74 + item));
					buffer.append(" ");
					buffer.append(getMain().formatNumber(getMain().sessionCost()));
					return buffer.toString();
				}
				index++;
			}
		}
		return getLabel(74 + i);
	}

    public final int producerExtra(int i) {
		return 0;
	}

    final void saveProducers(DataOutputStream stream) throws IOException {
		for (int i = 0; i < 7; i++) {
			stream.writeBoolean(producersKnown[i]);
		}
	}

    final void loadProducers(DataInputStream stream) throws IOException {
		for (int i = 0; i < 7; i++) {
			producersKnown[i] = stream.readBoolean();
		}
	}

    public final void initStudios() {
		for (int i = 0; i < 3; i++) {
			studiosOpen[i] = tableValue(9, i, 0) == 1;
		}
	}

    public final void gainStudioAccess(int i) {
		if (studiosOpen[i]) {
			return;
		}
		studiosOpen[i] = true;
		logChange(15, 0, i);
	}

    public final String sessionCostText() {
		StringBuffer buffer = new StringBuffer(getLabel(276));
		replacePlaceholders(buffer, 2, getMain().formatNumber(money));
		buffer.append(" ");
		StringBuffer buffer2 = new StringBuffer(getLabel(130));
		replacePlaceholders(buffer2, 0, getMain().formatNumber(getMain().sessionCost()));
		buffer.append((Object) buffer2);
		return buffer.toString();
	}

    public final String adviceText() {
		if (ratings[0] * 100 / 1000 < 20) {
			if (demoCount < 3) {
				return getLabel(275);
			}
		}
		return getLabel(274);
	}

    public final void saveStudios(DataOutputStream stream) throws IOException {
		for (int i = 0; i < 3; i++) {
			stream.writeBoolean(studiosOpen[i]);
		}
	}

    public final void loadStudios(DataInputStream stream) throws IOException {
		for (int i = 0; i < 3; i++) {
			studiosOpen[i] = stream.readBoolean();
		}
	}

    public final void initVenues() {
		for (int i = 0; i < 5; i++) {
			venuesUnlocked[i] = tableValue(10, i, 0) == 1;
		}
	}

    public final void unlockVenue(int i) {
		if (venuesUnlocked[i]) {
			return;
		}
		venuesUnlocked[i] = true;
		logChange(14, 0, i);
	}

    public final boolean isVenueUnlocked(int i) {
		return venuesUnlocked[i];
	}

    public final String venueName(int i) {
		return getLabel(50 + i);
	}

    // Base fee, plus 10 per point the rating is below the venue's requirement
	public final int venueFee() {
		int gap = tableValue(10, getMain().placeParam(getMain().currentPlace), 1) - ratings[0];
		if (gap <= 0) {
			return 200;
		}
		return 200 + 10 * gap;
	}

    public final int nextLockedVenue() {
		for (int i = 0; i < 5; i++) {
			if (!venuesUnlocked[i]) {
				return i;
			}
		}
		return -1;
	}

    public final boolean meetsVenueGoal() {
		return ratings[0] >= tableValue(10, getMain().placeParam(getMain().currentPlace), 2);
	}

    public final void payVenueFee() {
		paidFee = true;
		addMoney(-venueFee(), 1);
		if (ratings[0] >= tableValue(10, getMain().placeParam(getMain().currentPlace), 1)) {
			adjustFame(0, 1, true);
		}
	}

    public final boolean canPlayVenue() {
		return paidFee || ratings[0] >= tableValue(10, getMain().placeParam(getMain().currentPlace), 1);
	}

    public final void playVenue() {
		addWeeks(1);
		int goal = tableValue(10, getMain().placeParam(getMain().currentPlace), 1);
		int gain = (goal + goal * gearBonus / 1000 - ratings[0]) * 10 / 100;
		if (gain > 0) {
			adjustFame(0, gain, true);
		}
		paidFee = false;
		completed = true;
	}

    public final void clearCompleted() {
		completed = false;
	}

    public final void loseRating() {
		adjustFame(0, -ratings[0] * 10 / 100, true);
	}

    public final String feeMessage() {
		StringBuffer buffer = new StringBuffer(getLabel(125));
		replacePlaceholders(buffer, 0, getMain().formatNumber(venueFee()));
		return buffer.toString();
	}

    public final void saveVenues(DataOutputStream stream) throws IOException {
		for (int i = 0; i < 5; i++) {
			stream.writeBoolean(venuesUnlocked[i]);
		}
	}

    public final void loadVenues(DataInputStream stream) throws IOException {
		for (int i = 0; i < 5; i++) {
			venuesUnlocked[i] = stream.readBoolean();
		}
	}

    public final String venueDescription() {
		return getLabel(158 + getMain().placeParam(getMain().currentPlace));
	}

    public final void resetEntries() {
		demoCount = 0;
		recordDeal = false;
		entriesChanged = false;
		for (int i = 0; i < entryCount; i++) {
			entryArtist[i] = -1;
			entryValues[i] = entryCount - i;
		}
		chartOrder[0] = 0;
		for (int i = 0; i < entryCount; i++) {
			createEntry(6 - i % 6, i);
			entryStart[i] = -randomMod(13);
		}
		ensureOrder();
	}

    public final int entryAge(int i) {
		return weeks - entryStart[i];
	}

    private final void createEntry(int artist, int index) {
		entryArtist[index] = artist;
		entryType[index] = tableValue(4, artist, 2);
		// Look for a rapper of similar fame to feature, giving up after a few tries
		int rival = randomMod(7);
		int tries = 3;
		while (abs(ratings[rival] - ratings[artist]) > 300 || rival == artist) {
			rival = randomMod(7);
			if (tries < 1) {
				break;
			}
			tries--;
		}
		if (abs(ratings[rival] - ratings[artist]) <= 300 && rival != artist) {
			entryFeatured[index] = rival;
		} else {
			entryFeatured[index] = noneValue;
		}
		entryStyle[index] = rankedStyle(randomMod(6));
		for (int rank = 0; rank < 6; rank++) {
			if (rank == 5 || randomMod(1000) < ratings[artist] / 2) {
				entryStyle[index] = rankedStyle(rank);
				break;
			}
		}
		entryVariant[index] = randomMod(7);
		entryBase[index] = tableValue(4, artist, 3);
		entryNames[index] = uniqueEntryName(entryStyle[index]);
		entryStart[index] = weeks;
		entriesChanged = false;
		entryStatus[index] = trendNew;
		if (entryFeatured[index] != noneValue) {
			decreaseRelation(artist, entryFeatured[index], 600, true, false);
		}
	}

    private final String uniqueEntryName(int product) {
		String name = randomEntryName(product);
		int unique = 0;
		while (unique == 0) {
			for (int i = 0; i < Main.entryCount; i++) {
				int entry = entryAtRank(i);
				String other = entryNames[entry];
				if (other != null && other.equals(name)) {
					name = randomEntryName(product);
					break;
				}
				if (i == Main.entryCount - 1) {
					unique = 1;
				}
			}
		}
		return name;
	}

    private final String randomEntryName(int product) {
		StringBuffer buffer = new StringBuffer();
		if (randomMod(5) < 3) {
			buffer.append(getLabel(319 + randomMod(24) + product * 25));
		} else {
			buffer.append(getLabel(272));
			buffer.append(" ");
			if (randomMod(4) != 0) {
				buffer.append(getLabel(286 + randomMod(26)));
				buffer.append(" ");
			}
			if (product == 5) {
				if (randomMod(2) == 1) {
					buffer.append(getLabel(317));
				} else {
					buffer.append(getLabel(318));
				}
			} else {
				buffer.append(getLabel(312 + product));
			}
		}
		return buffer.toString();
	}

    // Maps the position chosen in the list of rappers who will feature to the rapper
	public final void confirmFeature() {
		if (featuredRapper > 0) {
			int index = 1;
			for (int rapper = 1; rapper < 7; rapper++) {
				if (willFeature[rapper]) {
					if (featuredRapper == index) {
						featuredRapper = rapper;
						break;
					}
					index++;
				}
			}
		}
		if (featuredRapper > 0 && !willFeature[featuredRapper]) {
			StateMachine.runEntry(51);
		} else {
			if (featuredRapper <= 0) {
				featuredRapper = noneValue;
			}
			StateMachine.runEntry(50);
		}
	}

    public final void confirmStyle() {
		int index = 0;
		for (int product = 0; product < 6; product++) {
			if (stylesOwned[product]) {
				if (selectedStyle == index) {
					selectedStyle = product;
					break;
				}
				index++;
			}
		}
		if (stylesOwned[selectedStyle]) {
			StateMachine.runEntry(50);
		} else {
			StateMachine.runEntry(51);
		}
	}

    public final void confirmProducer() {
		int index = 0;
		for (int item = 0; item < 7; item++) {
			if (producersKnown[item]) {
				if (selectedProducer == index) {
					selectedProducer = item;
					break;
				}
				index++;
			}
		}
		if (!producersKnown[selectedProducer]) {
			StateMachine.runEntry(51);
		} else if (!canAfford(sessionCost())) {
			if (canBorrow()) {
				StateMachine.runEntry(65);
			} else {
				StateMachine.runEntry(62);
			}
		} else {
			StateMachine.runEntry(50);
		}
	}

    public final void confirm() {
		StateMachine.runEntry(50);
	}

    public final int entryValue(int i) {
		if (entryArtist[i] == -1) {
			return 0;
		}
		int relation = 0;
		if (entryFeatured[i] != noneValue) {
			relation = getRelation(entryArtist[i], entryFeatured[i]);
		}
		return computeValue(ratings[entryArtist[i]], entryType[i], entryVariant[i], entryStyle[i], entryBase[i], relation, entryStart[i]);
	}

    // Value of an entry; it fades out over nine months after its start
	public final int computeValue(int rating, int type, int variant, int product, int base, int relation, int start) {
		int months = weeksToMonths(weeks - start);
		if (months > 9) {
			return 0;
		}
		int ratingPercent = rating * 100 / 1000;
		int factor = tableValue(9, type, 2 + variant);
		int popularityPercent = popularity[product] * 100 / 1000;
		int basePercent = base * 100 / 1000;
		int total = ratingPercent * 50000 / 100 + popularityPercent * 100000 / 100 + basePercent * 50000 / 100 + 50000 * factor / 100;
		int bonus = popularityPercent * (percentOf(ratingPercent * 90 / 100, 750000) * factor / 100) / 100;
		int extra = percentOf(basePercent * 90 / 100, bonus);
		if (relation < 0) {
			extra += percentOf(abs(relation) * 90 / 1000, extra);
		}
		return percentOf((9 - months) * (months < 1 ? 45 : 90) / 9, total + extra);
	}
	static final int percentOf(int percent, int amount) {
		return (int) ((long) amount * percent / 100);
	}

	// With a record deal the label advances what a session costs
	public final boolean canBorrow() {
		return recordDeal;
	}

	final void vibrate(int duration) {
		display.vibrate(duration);
	}

    public final void updateStandings() {
        int[] saved = new int[Main.entryCount];
        ensureOrder(); 
        System.arraycopy(chartOrder, 0, saved, 0, Main.entryCount);
        for(int i = 0; i < Main.entryCount; i++)
            entryStatus[i] = Main.trendSame;
        int j = Main.entryCount - 1;
        for(int kind = 1; kind < 7; kind++) { // 1 to 6
                if(isWounded(kind)) continue;
                boolean canAdd = true;
                for(int i = 0; i < Main.entryCount; i++) {
                    int idx = entryAtRank(i);
                    if(entryArtist[idx] == kind && (i < 3 || entryAge(idx) < 12)) {
                        canAdd = false;
                        break;
                    }
                }
                if(!canAdd)
                    continue;
                if(randomMod(5) < 3)
                    continue;
                int idx = entryAtRank(j); // get index of slot j
                int val = entryArtist[idx]; // the artist of that entry
                while(val == 0 && entryAge(idx) <= 4) {
                    j--; // decrement j
                    idx = entryAtRank(j); 
                    val = entryArtist[idx]; 
                }
                int k = entryAtRank(j);
                createEntry(kind, k);
                j--; // decrement j
            }

            for(int i = 0; i < Main.entryCount; i++)
                entryValues[i] = entryValue(i);

            entriesChanged = false;
            ensureOrder(); 
            for(int i = 0; i < Main.entryCount; i++){
                int k = saved[i];
                if(entryStatus[k] == Main.trendNew)
                    continue;
                int c4 = ((weeks - entryStart[k]) / 4);
                if(c4 == 0)
                {
                    entryStatus[k] = Main.trendNew;
                    continue;
                }
                // compare the slot's previous rank with its new rank
                for(int n = 0; n < Main.entryCount; n++){
                    int k2 = chartOrder[n];
                    if(k2 == k)
                        if(i == n)
                            entryStatus[k2] = Main.trendSame;
                        else if(i > n)
                            entryStatus[k2] = Main.trendDown;
                        else
                            entryStatus[k2] = Main.trendUp;
                }

            }

    }

    public final void signRecordDeal() {
        recordDeal = true;
        logChange(16, 0, 0);
    }

    public final boolean hasRecordDeal() {
        return recordDeal;
    }

    public final boolean hasEnoughEnergy() {
        return getEnergy() >= 250;
    }

    public final boolean hasTrackInChart() {
        for(int i = 0; i < Main.entryCount; i++) {
            int idx = entryAtRank(i);
            if(entryArtist[idx] == 0)
                return true;
        }
        return false;
    }

    public final void startRecording() {

        recordEnergy = getEnergy() > 300 ? 300: getEnergy(); //if energy is greater than 300, recordEnergy is 300 else set to energy

        featuredRapper = 0;
    }

    public final void suggestTitle() {
        inputText = uniqueEntryName(selectedStyle);
    }

    public final void recordTrack() {

        addWeeks(4);
        changeEnergy(-recordEnergy); // change energy to account for recordEnergy
        addMoney(-sessionCost(), 1);
        
        if(recordDeal){ 
            ensureOrder();

            int slot = chartOrder[0];
            
            if(featuredRapper != Main.noneValue)
                decreaseRelation(0, featuredRapper, 600, true, true);
            
            if(computeValue(ratings[0], placeParam(getMain().currentPlace), selectedProducer, selectedStyle, recordEnergy, getRelation(0, featuredRapper), weeks) > entryValues[slot]) //if computed reward is greater than entryValues
            {

                entryNames[slot] = inputText;
                entryFeatured[slot] = featuredRapper;
                entryStyle[slot] = selectedStyle;
                entryVariant[slot] = selectedProducer;
                entryBase[slot] = recordEnergy;
                entryType[slot] = placeParam(getMain().currentPlace);
                entryArtist[slot] = 0; // the player is its artist
                entryStart[slot] = weeks - currentWeek();
                lastTrackCharted = true; //set lastTrackCharted to true
            } else {
                lastTrackCharted = false; //else turn lastTrackCharted off
            }

        } else {
        
            demoCount++; //one more demo

            int pct = 33 + 100 * computeValue(ratings[0], placeParam(getMain().currentPlace), selectedProducer, selectedStyle, recordEnergy, getRelation(0, featuredRapper), weeks) / 1000000;

            if(demoCount <= 3) //if this is still one of the first 3 demos
                adjustFame(0, pct, true); 

            if(featuredRapper != Main.noneValue)
                decreaseRelation(0, featuredRapper, 600, true, true);
        }

    }

    public final int sessionCost() {
        int total = tableValue(9, placeParam(getMain().currentPlace), 1) + tableValue(8, selectedProducer, 1);
        if(!recordDeal)
            return total / 3; //a third without a record deal
        else
            return total; //else return just the total
    }

    public final void adjustTrackEnergy() {
        if(isHeld(2))
            recordEnergy -= 100; //decrement recordEnergy by 100
        else
        if(isHeld(5))
            recordEnergy += 100; //add 100 to recordEnergy
        
        
        recordEnergy = clamp(recordEnergy, 250, getEnergy());

        if(recordEnergy + 100 > getEnergy())
            recordEnergy = getEnergy();
        clearHeldKeys();
    }

    public final void drawTrackEnergy() {
        pushRect(844815780151317L);
        getMain().drawPanel(844815780151317L, 1122850, 2258824, 0);
       
        pushRect(1970737161306123L); 
        getMain().drawMeter(false, recordEnergy, true);
        
        graphics.setColor(16777215); 
        
        if(recordEnergy >= 350)
            getMain().drawLeftArrow(1970745744031751L, 16777215);
        if(recordEnergy <= getEnergy() - 50)
            getMain().drawRightArrow(32932993182203911L, 16777215);
        
        popClip();
        popClip();

    }

    public final int chartSize() {
        return chartItemCount;
    }

    public final int chartMove(int i) {
        return entryStatus[entryAtRank(i)];
    }

    public final String entryTitle(int i) {
        ensureOrder();
        return entryNames[entryAtRank(i)];
    }

    private final void ensureOrder() {
        if(!entriesChanged)
        {
            sortIndices(entryValues, chartOrder);
            entriesChanged = true;
        }
    }

    public final boolean trackCharted() {
        return lastTrackCharted;
    }

    public final int entryAtRank(int i) {
        ensureOrder();
        return chartOrder[Main.entryCount - 1 - i];
    }

    public final void saveChart(DataOutputStream DOS) throws IOException
    {
        for(int i = 0; i < entryCount; i++)
        {
            DOS.writeUTF(entryNames[i]);
            DOS.writeInt(entryArtist[i]);
            DOS.writeInt(entryFeatured[i]);
            DOS.writeInt(entryStyle[i]);
            DOS.writeInt(entryVariant[i]);
            DOS.writeInt(entryBase[i]);
            DOS.writeInt(entryType[i]);
            DOS.writeInt(entryStart[i]);
        }
        DOS.writeBoolean(recordDeal);
    }

    public final void loadChart(DataInputStream DIS) throws IOException
    {
        for(int i = 0;i < entryCount; i++)
        {
            entryNames[i] = DIS.readUTF();
            entryArtist[i] = DIS.readInt();
            entryFeatured[i] = DIS.readInt();
            entryStyle[i] = DIS.readInt();
            entryVariant[i] = DIS.readInt();
            entryBase[i] = DIS.readInt();
            entryType[i] = DIS.readInt();
            entryStart[i] = DIS.readInt();
            entryValues[i] = entryValue(i);
        }
        recordDeal = DIS.readBoolean();
        entriesChanged = false;
    }

    static void sortIndices(int[] values, int[] indices) {
        int[] copy = new int[values.length];
        System.arraycopy(values, 0, copy, 0, values.length);
        for(int i = 0; i < values.length; i++)
            indices[i] = i;

        quickSort(copy, indices, 0, values.length - 1);
    }

    private static void quickSort(int[] values, int[] indices, int lo, int hi) {
        int i = lo;
        int j = hi;
        if(hi > lo) {
            int pivot = values[(lo + hi) / 2]; 
            while(i <= j) { 
                for(; i < hi && values[i] < pivot; i++); 
                for(; j > lo && values[j] > pivot; j--); 
                if(i <= j) { //if i is less than or equal to j
                    swap(values, i, j); //perform swap
                    swap(indices, i, j); //perform swap
                    i++; //increment i
                    j--; //decrement j
                }
            }
            if(lo < j)  //if lo is less than j
                quickSort(values, indices, lo, j);
            if(i < hi) //if i is less than hi
                quickSort(values, indices, i, hi);
        }
    }

    private static void swap(int[] arr, int a, int b) {
        int temp = arr[a];
        arr[a] = arr[b];
        arr[b] = temp;
    }

    public final void resetEnergy() {
        energy = 0;
    }

    public final void changeEnergy(int delta) {
        int before = energy;
        energy = clamp(energy + delta, 0, 1000); //clamp energy plus delta between 0 and 1000
        int diff = energy - before;
        if(diff != 0 && getMain().meterSteps(before) != getMain().meterSteps(energy))
            logChange(6, diff, 0); 
    }

    public final int getEnergy() {
        return energy;
    }

    public final void pickTopics() {
        talksThisVisit = 0;
        talkTopic = 0;
        rivalTalkedTo = false;
        producerMet = false;
        scoutMet = false;

        for(int i = 0; i < offeredTopics.length - 1; i++) {
            offeredTopics[i] = pickWeightedTopic();

            while(hasDuplicateLabel(i)) {
                offeredTopics[i] = pickWeightedTopic();
            }

            if(offeredTopics[i] == 22) {
                offeredTopics[i] = -1;
            }
        }

        for(int i = 0; i < offeredTopics.length - 1; i++) {
            if(offeredTopics[i] == -1 || offeredTopics[i] == 22) {
                offeredTopics[i] = 22;
                offeredTopicCount = i + 1;
                return;
            }
        }

        offeredTopics[offeredTopics.length - 1] = 22;
        offeredTopicCount = 3;

        try {
            Thread.sleep(100);
        } catch(InterruptedException e) {}

        getMain().playSound3();
    }

    public final void replaceUsedTopic() {
        selectedTopic = 0;
        completed = false;

        for(int i = 0; i < offeredTopics.length - 1; i++) {
            if(offeredTopics[i] == currentTopic() && currentTopic() != 0) {
                offeredTopics[i] = pickWeightedTopic();
                while(offeredTopics[i] != 22 && hasDuplicateLabel(i)) {
                    offeredTopics[i] = pickWeightedTopic();
                }
                if(offeredTopics[i] == 22) {
                    offeredTopics[i] = -1;
                }
                break;
            }
        }

        for(int i = 0; i < offeredTopics.length - 1; i++) {
            if(offeredTopics[i] == -1 || offeredTopics[i] == 22) {
                for(int k = i + 1; k < offeredTopics.length - 1; k++) {
                    if(offeredTopics[k] != 22 && offeredTopics[k] != -1) {
                        offeredTopics[k - 1] = offeredTopics[k];
                        i = k;
                    }
                }

                offeredTopics[i] = 22;
                offeredTopicCount = i + 1;
                return;
            }
        }

        offeredTopics[offeredTopics.length - 1] = 22;
        offeredTopicCount = 3;
    }

    private final boolean hasDuplicateLabel(int i) {
        for(int j = 0; j < offeredTopics.length - 1; j++) {
            if(i != j && topicLabel(j) != null && topicLabel(i) != null && topicLabel(j).equals(topicLabel(i))) {
                return true;
            }
        }

        return false;
    }

    private final int pickWeightedTopic() {
        computeWeights();

        int i;
        int roll = randomMod(weightTotal + 1);
        int total = topicWeights[0];

        // walk the cumulative weights until the roll is reached
        for(i = 0; total < roll || total == 0; total += topicWeights[i]) {
            i++;
        }

        switch(currentTopic()) {
        case 100:
            return 1000 + i;

        case 101:
            return 1010 + i;

        case 102:
            return 1020 + i;

        case 1600:
            return 16000 + i;

        case 1601:
            return 16010 + i;

        case 1700:
            return 17000 + i;

        case 1701:
            return 17010 + i;
        }

        return i + 1;
    }

    private final void computeWeights() {
        weightTotal = 0;
        for(int i = 0; i < topicWeights.length; i++) {
            topicWeights[i] = 0;
        }

        switch(currentTopic()) {
        case 100:
            topicWeights[0] += chatStudioWeight();
            topicWeights[1] += chatClubWeight();
            topicWeights[2] += chatStyleTipWeight();
            topicWeights[3] += chatShoutOutWeight();
            topicWeights[4] += chatLaughWeight();
            topicWeights[5] += chatPartyWeight();
            topicWeights[6] += chatGunWeight();
            weightTotal += topicWeights[0];
            weightTotal += topicWeights[1];
            weightTotal += topicWeights[2];
            weightTotal += topicWeights[3];
            weightTotal += topicWeights[4];
            weightTotal += topicWeights[5];
            weightTotal += topicWeights[6];
            break;

        case 101:
            topicWeights[0] += dissGunWeight();
            topicWeights[1] += dissRoastWeight();
            topicWeights[2] += dissOffendWeight();
            weightTotal += topicWeights[0];
            weightTotal += topicWeights[1];
            weightTotal += topicWeights[2];
            break;

        case 102:
            topicWeights[0] += battleAcceptWeight();
            topicWeights[1] += battleMockWeight();
            topicWeights[2] += battleDeclineWeight();
            weightTotal += topicWeights[0];
            weightTotal += topicWeights[1];
            weightTotal += topicWeights[2];
            break;

        case 1600:
            topicWeights[0] += glamShoesWeight();
            topicWeights[1] += glamHotStyleWeight();
            topicWeights[2] += glamFadingStyleWeight();
            weightTotal += topicWeights[0];
            weightTotal += topicWeights[1];
            weightTotal += topicWeights[2];
            break;

        case 1601:
            topicWeights[0] += glamLaughWeight();
            topicWeights[1] += glamDrinksWeight();
            topicWeights[2] += glamDanceWeight();
            topicWeights[3] += glamNightWeight();
            weightTotal += topicWeights[0];
            weightTotal += topicWeights[1];
            weightTotal += topicWeights[2];
            weightTotal += topicWeights[3];
            break;

        case 1700:
            topicWeights[0] += fanHotStyleWeight();
            topicWeights[1] += fanFadingStyleWeight();
            topicWeights[2] += fanCheerWeight();

            weightTotal += topicWeights[0];
            weightTotal += topicWeights[1];
            weightTotal += topicWeights[2];
            break;

        case 1701:
            topicWeights[0] += fanRejectWeight();
            topicWeights[1] += fanNightWeight();

            weightTotal += topicWeights[0];
            weightTotal += topicWeights[1];
            break;

        default:
            topicWeights[0] += rivalTalkWeight();
            topicWeights[1] += rivalGunWeight();
            topicWeights[2] += scoutDemoWeight();
            topicWeights[3] += scoutTipWeight();
            topicWeights[4] += regularsWeight();
            topicWeights[5] += buyRoundWeight();
            topicWeights[6] += hustlerWeight();
            topicWeights[7] += payDjWeight();
            topicWeights[8] += policeRaidWeight();
            topicWeights[9] += relaxWeight();
            topicWeights[10] += cheapGearWeight();
            topicWeights[11] += theftWeight();
            topicWeights[12] += fadingStyleGossipWeight();
            topicWeights[13] += hotStyleGossipWeight();
            topicWeights[14] += drunkWeight();
            topicWeights[15] += glamGirlWeight();
            topicWeights[16] += fanGirlWeight();
            topicWeights[17] += battleChallengeWeight();
            topicWeights[18] += recordDealWeight();
            topicWeights[19] += clubOwnerWeight();
            topicWeights[20] += meetProducerWeight();
            topicWeights[21] += leaveWeight();
            weightTotal += topicWeights[0];
            weightTotal += topicWeights[1];
            weightTotal += topicWeights[2];
            weightTotal += topicWeights[3];
            weightTotal += topicWeights[4];
            weightTotal += topicWeights[5];
            weightTotal += topicWeights[6];
            weightTotal += topicWeights[7];
            weightTotal += topicWeights[8];
            weightTotal += topicWeights[9];
            weightTotal += topicWeights[10];
            weightTotal += topicWeights[11];
            weightTotal += topicWeights[12];
            weightTotal += topicWeights[13];
            weightTotal += topicWeights[14];
            weightTotal += topicWeights[15];
            weightTotal += topicWeights[16];
            weightTotal += topicWeights[17];
            weightTotal += topicWeights[18];
            weightTotal += topicWeights[19];
            weightTotal += topicWeights[20];
            weightTotal += topicWeights[21];
            break;
        }

    }

    private final int rivalTalkWeight() {
        int idx = placeParam(getMain().currentPlace);
        int n = clubRivals[idx];
        if(!rivalTalkedTo && n > 0) {
            return 200;
        }

        return 0;
    }

    private final int rivalGunWeight() {
        int n = clubRivals[placeParam(getMain().currentPlace)];
        if(n > 0) {
            int rel = getRelation(0, n);
            if(rel * 100 / 1000 < -60) {
        int rel2 = rel / 10;
        return abs(rel2 * dangerFactor());
            }
        }
        return 0;
    }

    private final int battleChallengeWeight() {
        int n = clubRivals[placeParam(getMain().currentPlace)];
        if(n > 0) {
            int rel = getRelation(0, n);
            if(rel * 100 / 1000 > -50 && !hasRecordDeal() && ratings[n] < 300) {
        int rel2 = rel / 10;
        return 25 + abs(rel2);
            }
        }
        return 0;
    }

    private final int scoutDemoWeight() {
        int v0 = ratings[0];
        if(placeParam(getMain().currentPlace) == 1 && v0 * 100 / 1000 < 20 && demoCount < 3 && !hasRecordDeal() && !scoutMet) {
            return 100;
        }

        return 0;
    }

    private final int recordDealWeight() {
        int v0 = ratings[0];
        if(placeParam(getMain().currentPlace) == 1 && (v0 * 100 / 1000 >= 20 || demoCount >= 3) && !hasRecordDeal()) {
            return 150;
        }

        return 0;
    }

    private final int scoutTipWeight() {
        int w = 10;
        if(placeParam(getMain().currentPlace) == 3) {
            w <<= 1;
        }
        return w;
    }

    private final int regularsWeight() {
        int w = 100 - talksThisVisit * 20;
        if(w > 0) {
            return w;
        }

        return 0;
    }

    private final int buyRoundWeight() {
        int w = 100 - talksThisVisit * 10;
        if(w > 0) {
            return w;
        }

        return 0;
    }

    private final int hustlerWeight() {
        return 50;
    }

    private final int payDjWeight() {
        return (20 + talksThisVisit * 5) * dangerFactor();
    }

    private final int policeRaidWeight() {
        return talksThisVisit * 10 * dangerFactor() * dangerFactor();
    }

    private final int meetProducerWeight() {
        if(placeParam(getMain().currentPlace) == 3 && !producerMet) {
            return 100;
        }
        return 0;
    }

    private final int relaxWeight() {
        return 30;
    }

    private final int cheapGearWeight() {
        if(hasUnboughtBasic()) {
            return 15;
        }

        return 0;
    }

    private final int theftWeight() {
        if(hasBoughtBasic()) {
            return talksThisVisit * 10;
        }
        return 0;
    }

    private final int fadingStyleGossipWeight() {
        if(placeParam(getMain().currentPlace) == 3) {
            return 50;
        }
        return 0;
    }

    private final int hotStyleGossipWeight() {
        if(placeParam(getMain().currentPlace) == 3) {
            return 50;
        }
        return 0;
    }

    private final int drunkWeight() {
        int v0 = ratings[0];
        int w = talksThisVisit * 20 - (v0 * 100) / 2000;
        if(w > 0)
            return w;
        else
            return 0;
    }

    private final int glamGirlWeight() {
        return 100;
    }

    private final int fanGirlWeight() {
        int w = 100 - talksThisVisit * 10;
        if(w > 0) {
            return w;
        }

        return 0;
    }

    private final int chatStudioWeight() {
        int n = clubRivals[placeParam(getMain().currentPlace)];
        if(n > 0 && getRelation(0, n) * 100 / 1000 > 50) {
            for(int j = 0; j < 3; j++) {
                if(!studiosOpen[j]) {
                    return 50;
                }
            }
        }
        return 0;
    }

    private final int chatClubWeight() {
        int n = clubRivals[placeParam(getMain().currentPlace)];
        if(n > 0) {
            int rel = getRelation(0, n);
            int first = nextLockedVenue();
            if(rel * 100 / 1000 > 50 && first != -1) {
                return 50;
            }
        }

        return 0;
    }

    private final int chatStyleTipWeight() {
        int n = clubRivals[placeParam(getMain().currentPlace)];
        if(n > 0 && getRelation(0, n) * 100 / 1000 > 30) {
            return 50;
        }
        return 0;
    }

    private final int chatShoutOutWeight() {
        int n = clubRivals[placeParam(getMain().currentPlace)];
        if(n > 0 && getRelation(0, n) * 100 / 1000 > 50) {
            return 50;
        }
        return 0;
    }

    private final int chatLaughWeight() {
        return 50;
    }

    private final int chatPartyWeight() {
        return 50;
    }

    private final int chatGunWeight() {
        int n = clubRivals[placeParam(getMain().currentPlace)];
        if(n > 0) {
            int rel = getRelation(0, n);
            if(rel * 100 / 1000 < -60) {
        int rel2 = rel / 20;
        return abs(rel2 * dangerFactor());
            }
        }
        return 0;
    }

    private final int dissGunWeight() {
        int n = clubRivals[placeParam(getMain().currentPlace)];
        if(n > 0) {
            int rel = getRelation(0, n);
            if(rel * 100 / 1000 < -50) {
        int rel2 = rel / 10;
        return abs(rel2 * dangerFactor());
            }
        }
        return 0;
    }

    private final int dissRoastWeight() {
        return 50;
    }

    private final int dissOffendWeight() {
        return 50;
    }

    private final int battleAcceptWeight() {
        int n = clubRivals[placeParam(getMain().currentPlace)];
        if(n > 0 && ratings[n] <= 300 && ratings[0] <= 300) {
            return 50;
        }

        return 0;
    }

    private final int battleMockWeight() {
        int n = clubRivals[placeParam(getMain().currentPlace)];
        if(n > 0 && ratings[n] >= 300 && ratings[n] >= ratings[0]) {
            return 50;
        }

        return 0;
    }

    private final int battleDeclineWeight() {
        int n = clubRivals[placeParam(getMain().currentPlace)];
        if(n > 0 && ratings[0] >= 300 && ratings[n] <= ratings[0]) {
            return 50;
        }

        return 0;
    }

    private final int clubOwnerWeight() {
        for(int i = 0; i < 5; i++) {
            if(!isVenueUnlocked(i) && ratings[0] << 1 >= tableValue(10, i, 1)) {
                return ratings[0] * 100 / 1000;
            }
        }

        return 0;
    }

    private final int glamShoesWeight() {
        return 50;
    }

    private final int glamHotStyleWeight() {
        return 25;
    }

    private final int glamFadingStyleWeight() {
        return 25;
    }

    private final int glamLaughWeight() {
        if(gearBonus * 100 / 1000 < 25) {
            return 50;
        }

        return 0;
    }

    private final int glamDrinksWeight() {
        if(gearBonus * 100 / 1000 < 50) {
            return 50;
        }

        return 0;
    }

    private final int glamDanceWeight() {
        int pct = gearBonus * 100 / 1000;
        if(pct < 75 && pct > 25) {
            return 50;
        }
        return 0;
    }

    private final int glamNightWeight() {
        if(gearBonus * 100 / 1000 > 50) {
            return 50;
        }
        return 0;
    }

    private final int fanHotStyleWeight() {
        return 35;
    }

    private final int fanFadingStyleWeight() {
        return 35;
    }

    private final int fanCheerWeight() {
        return 50;
    }

    private final int fanRejectWeight() {
        if(ratings[0] * 100 / 1000 < 66) {
            return 50;
        }
        return 0;
    }

    private final int fanNightWeight() {
        if(ratings[0] * 100 / 1000 >= 66) {
            return 50;
        }
        return 0;
    }

    public final int leaveWeight() {
        return talksThisVisit * 250;
    }

    public final int topicCount() {
        return offeredTopicCount;
    }

    public final String topicLabel(int i) {
        int id;
        switch(offeredTopics[i]) {
        case 22:
            id = 177;
            break;

        case 1:
        case 100:
        case 101:
        case 102:
        case 1000:
        case 1001:
        case 1002:
        case 1003:
        case 1004:
        case 1005:
        case 1006:
        case 1010:
        case 1011:
        case 1012:
            id = 176;
            break;

        case 2:
        case 18:
            id = 178;
            break;

        case 3:
        case 4:
        case 19:
            id = 179;
            break;

        case 5:
        case 7:
        case 8:
        case 9:
        case 11:
        case 12:
        case 15:
            id = 184;
            break;

        case 6:
        case 10:
        case 20:
            id = 183;
            break;

        case 13:
        case 14:
            id = 182;
            break;

        case 16:
            id = 180;
            break;

        case 17:
            id = 181;
            break;

        case 21:
            id = 185;
            break;

        default:
            id = 0;
            return null;
        }
        return buildLabel(id);
    }

    public final int topicExtra(int i) {
        return 0;
    }

    public final void chooseTopic() {
        talkTopic = offeredTopics[getSelection()];
        if(talkTopic == 22) {
            StateMachine.runEntry(41);
        } else {
            StateMachine.runEntry(49);
        }
    }

    public final int currentTopic() {
        return talkTopic;
    }

    public void initChoices() {
        selectedTopic = 0;
        int choiceCount = choiceCount();
        if(choiceCount > 0) {
            choiceLabels = new int[choiceCount];
            switch(currentTopic()) {
            default:
                break;

            case 1:
                choiceLabels[0] = 186;
                choiceLabels[1] = 187;
                choiceLabels[2] = 188;
                break;

            case 16:
            case 17:
                choiceLabels[0] = 186;
                choiceLabels[1] = 189;
                break;
            }
        }
    }

    public final boolean hasChoices() {
        return choiceCount() > 0;
    }

    public final int choiceCount() {
        switch(currentTopic()) {
            default:
            return 0;

            case 1: 
            return 3;

            case 16: 
            return 2;

            case 17: 
            return 2;
        }
    }

    public final int choiceExtra(int i) {
        return 0;
    }

    public final String choiceLabel(int i) {
        return getLabel(choiceLabels[i]);
    }

    public final void applyTalkOutcome()
    {
        int textId = -1;
        followUpEntry = 58;
        int rival = clubRivals[placeParam(getMain().currentPlace)];
        int balance = 0;
        int fame = ratings[0];
        int cash = money;
        switch(talkTopic)
        {
        case 1: // '\001'
            if(balance < -100)
                textId = 197;
            else if(balance > 100)
                textId = 198;
            else
                textId = 196;
            followUpEntry = 59;
            rivalTalkedTo = true;
            unlockFeature(rival);
            break;

        case 2: // '\002'
            textId = 194;
            followUpEntry = 56;
            unlockFeature(rival);
            break;

        case 3: // '\003'
            if(demoCount > 0)
                textId = 202;
            else
                textId = 201;
            followUpEntry = 59;
            scoutMet = true;
            break;

        case 4: // '\004'
            textId = 217;
            detailText = styleName(rankedStyle(0));
            followUpEntry = 59;
            break;

        case 5: // '\005'
            textId = 223;
            changeFameAtVenue(25);
            changeEnergyAtVenue(200);
            if(!hasChanges())
                followUpEntry = 59;
            break;

        case 6: // '\006'
            textId = 235;
            changeFameAtVenue(8);
            changeMoneyAtVenue(-scaleAmount(fame + 3 * cash / 100));
            break;

        case 7: // '\007'
            textId = 236;
            changeFameAtVenue(1);
            changeMoneyAtVenue(-scaleAmount(fame + 6 * cash / 100));
            break;

        case 8: // '\b'
            textId = 237;
            changeFameAtVenue(1);
            changeMoneyAtVenue(-scaleAmount(fame + 6 * cash / 100));
            break;

        case 9: // '\t'
            textId = 238;
            changeFameAtVenue(8);
            changeMoneyAtVenue(-scaleAmount(11 * cash / 100));
            followUpEntry = 43;
            addWeeks(2);
            break;

        case 10: // '\n'
            textId = 218;
            changeEnergyAtVenue(200);
            if(!hasChanges())
                followUpEntry = 59;
            break;

        case 11: // '\013'
            {
                textId = 219;
                int slot;
                // pick a random slot that is not done yet and is not 7, 8 or 9
                for(slot = randomMod(10); purchased[slot] || slot == 7 || slot == 8 || slot == 9; slot = randomMod(10)) {}
                grantPurchase(slot);
                changeMoneyAtVenue(-((purchasePrice(slot) >> 2) + fame));
                detailText = getLabel(58 + slot);
                break;
            }

        case 12: // '\f'
            {
                textId = 220;
                int slot;
                // pick a random slot that is already done
                for(slot = randomMod(10); !purchased[slot]; slot = randomMod(10)) {}
                revokePurchase(slot);
                detailText = getLabel(58 + slot);
                break;
            }

        case 13: // '\r'
            textId = 222;
            detailText = styleName(rankedStyle(6 - (1 + randomMod(2))));
            followUpEntry = 59;
            break;

        case 14: // '\016'
            textId = 221;
            detailText = styleName(rankedStyle(0 + randomMod(2)));
            followUpEntry = 59;
            break;

        case 15: // '\017'
            textId = 224;
            changeEnergyAtVenue(100);
            changeFameAtVenue(-6);
            if(!hasChanges())
                followUpEntry = 59;
            break;

        case 16: // '\020'
            textId = 199;
            followUpEntry = 59;
            break;

        case 17: // '\021'
            textId = 200;
            followUpEntry = 59;
            break;

        case 18: // '\022'
            textId = 192;
            followUpEntry = 55;
            unlockFeature(rival);
            break;

        case 19: // '\023'
            textId = 203;
            signRecordDeal();
            scoutMet = true;
            break;

        case 20: // '\024'
            {
                int venue = nextLockedVenue();
                unlockVenue(venue);
                detailText = venueName(venue);
                textId = 239;
                break;
            }

        case 21: // '\025'
            {
                producerMet = true;
                int free = -1;
                for(int j = 0; j < 7; j++)
                {
                    if(!producersKnown[j])
                    {
                        free = j;
                        break;
                    }
                }

                if(free != -1)
                {
                    gainProducer(free);
                    detailText = producerName(free);
                } else
                {
                    detailText = producerName(randomMod(7));
                }
                changeEnergyAtVenue(100);
                textId = 240;
                if(!hasChanges())
                    followUpEntry = 59;
                break;
            }

        case 1000:
            {
                int free = 0;
                for(int j = 0; j < 3; j++)
                {
                    if(!studiosOpen[j])
                    {
                        free = j;
                        break;
                    }
                }

                gainStudioAccess(free);
                detailText = getLabel(55 + free);
                if(!hasChanges())
                    followUpEntry = 59;
                textId = 205;
                break;
            }

        case 1001:
            {
                int venue = nextLockedVenue();
                unlockVenue(venue);
                detailText = venueName(venue);
                textId = 204;
                if(!hasChanges())
                    followUpEntry = 59;
                break;
            }

        case 1002:
            textId = 206;
            detailText = styleName(rankedStyle(0 + randomMod(2)));
            if(!hasChanges())
                followUpEntry = 59;
            break;

        case 1003:
            textId = 207;
            changeFameAtVenue(25);
            if(!hasChanges())
                followUpEntry = 59;
            break;

        case 1004:
            textId = 209;
            adjustRelation(rival, 200);
            changeEnergyAtVenue(100);
            if(!hasChanges())
                followUpEntry = 59;
            break;

        case 1005:
            textId = 208;
            adjustRelation(rival, 400);
            changeEnergyAtVenue(200);
            changeFameAtVenue(8);
            if(!hasChanges())
                followUpEntry = 59;
            break;

        case 1006:
            textId = 194;
            followUpEntry = 56;
            break;

        case 1010:
            textId = 211;
            followUpEntry = 56;
            break;

        case 1011:
            textId = 213;
            adjustRelation(rival, -600);
            changeFameAtVenue(8);
            if(!hasChanges())
                followUpEntry = 59;
            break;

        case 1012:
            textId = 212;
            adjustRelation(rival, -400);
            if(!hasChanges())
                followUpEntry = 59;
            break;

        case 1020:
            textId = 214;
            followUpEntry = 55;
            break;

        case 1021:
            textId = 215;
            if(!hasChanges())
                followUpEntry = 59;
            break;

        case 1022:
            textId = 216;
            if(!hasChanges())
                followUpEntry = 59;
            break;

        case 16000:
            textId = 225;
            changeEnergyAtVenue(-100);
            if(!hasChanges())
                followUpEntry = 59;
            break;

        case 16001:
        case 17000:
            textId = 231;
            followUpEntry = 59;
            detailText = styleName(rankedStyle(0 + randomMod(2)));
            break;

        case 16002:
        case 17001:
            textId = 232;
            followUpEntry = 59;
            detailText = styleName(rankedStyle(6 - (1 + randomMod(2))));
            break;

        case 16010:
            textId = 226;
            followUpEntry = 59;
            break;

        case 16011:
            textId = 227;
            changeMoneyAtVenue(-50);
            changeEnergyAtVenue(100);
            break;

        case 16012:
            textId = 228;
            changeEnergyAtVenue(100);
            if(!hasChanges())
                followUpEntry = 59;
            break;

        case 16013:
            textId = 229;
            changeEnergyAtVenue(!getMain().nightWithGlamGirl ? 300 : 100);
            followUpEntry = 64;
            unlockStyle(3);
            lastNightWithFanGirl = false;
            getMain().nightWithGlamGirl = true;
            break;

        case 17002:
            textId = 230;
            changeEnergyAtVenue(100);
            if(!hasChanges())
                followUpEntry = 59;
            break;

        case 17010:
            textId = 233;
            followUpEntry = 59;
            break;

        case 17011:
            textId = 234;
            changeEnergyAtVenue(!getMain().nightWithFanGirl ? 300 : 100);
            followUpEntry = 64;
            unlockStyle(3);
            lastNightWithFanGirl = true;
            getMain().nightWithFanGirl = true;
            break;

        default:
            break;
        }
        if(textId != -1)
            message = buildLabel(textId);
        switch(talkTopic)
        {
        case 1: // '\001'
        case 16: // '\020'
        case 17: // '\021'
            break;

        default:
            talksThisVisit++;
            break;
        }
    }

    public final void updateChoice()
    {
        choiceMade = choiceLabels[getSelection()];
        int i = 0;
        for(int j = 0; j < 2; j++)
        {
            if(offeredTopics[j] != currentTopic())
                continue;
            i = j;
            break;
        }

        switch(currentTopic())
        {
        case 1: // '\001'
            switch(choiceMade)
            {
            case 186: 
                talkTopic = 100;
                break;

            case 187: 
                talkTopic = 101;
                break;

            case 188: 
                talkTopic = 102;
                break;
            }
            break;

        case 16: // '\020'
            switch(choiceMade)
            {
            case 186: 
                talkTopic = 1600;
                break;

            case 189: 
                talkTopic = 1601;
                break;
            }
            break;

        case 17: // '\021'
            switch(choiceMade)
            {
            case 186: 
                talkTopic = 1700;
                break;

            case 189: 
                talkTopic = 1701;
                break;
            }
            break;
        }
        talkTopic = pickWeightedTopic();
        offeredTopics[i] = talkTopic;
        StateMachine.runEntry(49);
    }

    private final String buildLabel(int i)
    {
        StringBuffer stringbuffer = new StringBuffer(getLabel(i));
        if (clubRivals[placeParam(getMain().currentPlace)] > 0)
            replacePlaceholders(stringbuffer, 0, rapperName(clubRivals[placeParam(getMain().currentPlace)]));
        replacePlaceholders(stringbuffer, 1, detailText);
        replacePlaceholders(stringbuffer, 2, detailText);
        replacePlaceholders(stringbuffer, 3, detailText);
        replacePlaceholders(stringbuffer, 4, detailText);
        return stringbuffer.toString();
    }

    public final String getMessage()
    {
        return message;
    }

    public final void runOutcomeEntry()
    {
        StateMachine.runEntry(followUpEntry);
    }

    public final boolean hasMessage()
    {
        if(message != null && message.startsWith(""))
            return true;
        else
            return false;
    }

    public final String getMessageText()
    {
        return getMessage();
    }

    public final String getCaption()
    {
        return getMessage();
    }

    public final void paintVenueFee()
    {
        getMain().showMessage(null);
    }

    public final void paintTalkOutcome()
    {
        getMain().drawDelayedDialog();
    }

    public final void changeFameAtVenue(int amount)
    {
        int fameCap = tableValue(10, placeParam(getMain().currentPlace), 3);
        if(ratings[0] >= fameCap)
            if(amount > 0)
            {
                int reduced = amount / 10;
                if(reduced < 1)
                    reduced = 1;
                adjustFame(0, reduced, true);
            } else
            {
                adjustFame(0, amount, true);
            }
        else
            adjustFame(0, amount, true);
    }

    public final void changeEnergyAtVenue(int amount)
    {
        if(placeParam(getMain().currentPlace) == 1)
            amount = 4 * amount / 3;
        changeEnergy(amount);
    }

    public final void changeMoneyAtVenue(int amount)
    {
        addMoney(amount * moneyFactor(), 1);
    }

    public final void adjustRelation(int rapper, int amount)
    {
        if(amount > 0)
            increaseRelation(0, rapper, amount, true, true);
        else
            decreaseRelation(0, rapper, -amount, true, true);
    }

    private final int dangerFactor()
    {
        if(placeParam(getMain().currentPlace) == 2)
            return 4;
        if(placeParam(getMain().currentPlace) == 4)
            return 1;
        else
            return 2;
    }

    private final int moneyFactor()
    {
        return placeParam(getMain().currentPlace) + 1;
    }

    public final int getItemIcon()
    {
        int i = clubRivals[placeParam(getMain().currentPlace)];
        switch(currentTopic())
        {
        case 1: // '\001'
        case 2: // '\002'
        case 18: // '\022'
        case 100: // 'd'
        case 101: // 'e'
        case 102: // 'f'
        case 1000: 
        case 1001: 
        case 1002: 
        case 1003: 
        case 1004: 
        case 1005: 
        case 1006: 
        case 1010: 
        case 1011: 
        case 1012: 
        case 1020: 
        case 1021: 
        case 1022: 
            return 17 + i;

        case 3: // '\003'
        case 4: // '\004'
        case 19: // '\023'
            return 26;

        case 9: // '\t'
            return 29;

        case 16: // '\020'
        case 1600: 
        case 1601: 
            return 25;

        case 17: // '\021'
        case 1700: 
        case 1701: 
            return 24;
        }
        return -1;
    }

    public boolean wasLastNightWithFanGirl()
    {
        return lastNightWithFanGirl;
    }

    public final void resetFeatures()
    {
        for(int i = 0; i < 7; i++)
            willFeature[i] = false;

    }

    public final void unlockFeature(int rapper)
    {
        if(willFeature[rapper])
        {
            return;
        } else
        {
            willFeature[rapper] = true;
            logChange(9, 0, rapper);
            return;
        }
    }

    public final String rapperName(int i)
    {
        if(i == 0)
            return getMain().playerName;
        else
            return getLabel(41 + i);
    }

    public final int featureCount()
    {
        int i = 1;
        for(int j = 1; j < 7; j++)
            if(willFeature[j])
                i++;

        return i;
    }

    public final int featureExtra(int i)
    {
        return 0;
    }

    public final String featureName(int i)
    {
        if(i < 1)
            return getLabel(120);
        int k = 1;
        for(int j = 1; j < 7; j++)
        {
            if(!willFeature[j])
                continue;
            if(i == k)
                return rapperName(j);
            k++;
        }

        return rapperName(i);
    }

    final void saveFeatures(DataOutputStream dataoutputstream)
        throws IOException
    {
        for(int i = 0; i < 7; i++)
            dataoutputstream.writeBoolean(willFeature[i]);

    }

    final void loadFeatures(DataInputStream datainputstream)
        throws IOException
    {
        for(int i = 0; i < 7; i++)
            willFeature[i] = datainputstream.readBoolean();

    }

    final void drawInputBox(long boxRect, long textRect)
    {
        pushRect(boxRect);
        getMain().drawPanel(boxRect, 0, 2258824, 1);
        pushRect(textRect);
        int i = drawText(0, inputText, screenWidth / 2, screenHeight / 2, 3);
        if(!blinkOff && clockTime() - tapTime >= 600)
        {
            blinkOff = true;
            markTime();
        }
        if(blinkOff)
        {
            graphics.setColor(isBlinkOn() ? 13426175 : 1131588);
            graphics.fillRect(screenWidth / 2 + i / 2 + 1, 1, charWidth(0, ' '), screenHeight - 2);
        }
        popClip();
        popClip();
    }

    final boolean isInputEmpty()
    {
        return inputText.equals("");
    }

    final boolean hasInput()
    {
        return !isInputEmpty();
    }

    final void deleteChar()
    {
        if(inputText.length() > 0)
        {
            tapKey = -1;
            tapTime = (int)(getLastKeyTime() - 600L);
            inputText = inputText.substring(0, inputText.length() - 1);
            StateMachine.refresh();
        }
    }

    final void typeKey()
    {
        if(getLastKeyTime() == tapTime)
            return;
        inputKeyCode = getLastKey();
        int digit = inputKeyCode - 48;
        if(digit >= 0 && digit <= 9)
        {
            int keyTime = (int)getLastKeyTime();
            // a repeated press of the same key within 600 ms cycles through its characters
            if(inputText.length() > 0 && digit == tapKey && keyTime - tapTime < 600)
            {
                tapCharIndex++;
                if(tapCharIndex >= keypadLetters[tapKey].length())
                    tapCharIndex = 0;
                inputText = new StringBuffer().append(inputText.substring(0, inputText.length() - 1)).append(keypadLetters[tapKey].charAt(tapCharIndex)).toString();
            } else
            {
                tapKey = digit;
                tapCharIndex = 0;
                if(inputText.length() < maxInputLength())
                    inputText = new StringBuffer().append(inputText).append(keypadLetters[tapKey].charAt(tapCharIndex)).toString();
            }
            tapTime = keyTime;
            clearTaps();
            clearHeldKeys();
            blinkOff = false;
            StateMachine.refresh();
        } else
        {
            switch(getMain().board.getGameAction(inputKeyCode))
            {
            case 2: // '\002'
                deleteChar();
                break;

            case 5: // '\005'
                appendSpace();
                break;

            case 8: // '\b'
                if(StateMachine.getState() == 12)
                    StateMachine.runEntry(10);
                else
                    StateMachine.runEntry(5);
                break;

            default:
                if(inputKeyCode == 42 || inputKeyCode == 35)
                    appendSpace();
                break;
            }
            if(inputKeyCode == -8)
                deleteChar();
            tapKey = -1;
            tapTime = (int)(getLastKeyTime() - 600L);
        }
    }

    private final void appendSpace()
    {
        int i = inputText.length();
        if(i > 0 && i < maxInputLength())
        {
            if(tapKey != -1 && getMain().clockTime() - tapTime < 600)
                return;
            inputText = new StringBuffer().append(inputText).append(' ').toString();
            StateMachine.refresh();
            return;
        }
    }

    private final int maxInputLength()
    {
        if(StateMachine.getState() == 103)
        {
            StringBuffer stringbuffer = new StringBuffer(new StringBuffer().append(getLabel(105)).append("WWWW").toString());
            replacePlaceholders(stringbuffer, 0, inputText);
            if(textWidth(0, stringbuffer.toString()) < 64)
                return inputText.length() + 1;
            else
                return inputText.length();
        }
        if(textWidth(0, new StringBuffer().append(inputText).append("").toString()) < 95)
            return inputText.length() + 1;
        else
            return inputText.length();
    }

    private final void markTime()
    {
        blinkStart = clockTime();
    }

    private final boolean isBlinkOn()
    {
        return (clockTime() - blinkStart) / 500 % 2 == 0;
    }

    public final void startBattle()
    {
        phase = 0;
        phaseStart = 0;
        bonusA = 0;
        roundsPlayed = 0;
        bonusC = 0;
        battleScore = 0;
        progress = 0;
        if(placeParam(getMain().currentPlace) == 0)
            rounds = 2;
        else
            rounds = 3;
        engine.start();
    }

    public final void pauseBattle()
    {
        engine.pause();
        releasePlayer();
    }

    public final void resumeBattle()
    {
        engine.start();
        selectPlayer(2);
    }

    public final void resumeGame()
    {
        engine.reset();
    }

    public final void updateBattle()
    {
        engine.updateElapsed();
        switch(phase)
        {
        case 0: // '\0'
            if(progress >= 58)
            {
                setPhase(1);
            } else
            {
                progress += 8;
                bonusA = engine.getElapsed();
            }
            break;

        case 1: // '\001'
            if(engine.getElapsed() - bonusA > 1654)
                setPhase(2);
            break;

        case 2: // '\002'
            if(engine.getElapsed() - bonusA > 1654)
                setPhase(3);
            break;

        case 3: // '\003'
            if(cursorX >= 124)
            {
                setPhase(4);
            } else
            if(engine.getElapsed() - bonusA > 200)
            {
                nextPose();
                bonusA = engine.getElapsed();
            }
            updateCursor();
            break;

        case 4: // '\004'
            if(engine.getElapsed() - phaseStart > 1654)
                setPhase(5);
            break;

        case 5: // '\005'
            if(engine.getElapsed() - bonusA > 1654)
                setPhase(6);
            break;

        case 6: // '\006'
            if(cursorX >= 124)
            {
                for(int i = 1; i < 5; i++)
                    battleScore += boxGrades[i];

                setPhase(7);
            } else
            {
                handleInput();
                if(engine.getElapsed() - bonusA > 200)
                    difficultyAlt = 1;
                updateCursor();
            }
            break;

        case 7: // '\007'
            if(engine.getElapsed() - phaseStart > 1654)
                if(roundsPlayed >= rounds)
                    setPhase(8);
                else
                    setPhase(2);
            break;

        case 8: // '\b'
            if(engine.getElapsed() - bonusA > 1654)
                setPhase(9);
            break;

        case 9: // '\t'
            if(engine.getElapsed() - phaseStart > 1654)
                setPhase(10);
            else
            if(engine.getElapsed() - bonusA > 200)
            {
                nextPose();
                bonusA = engine.getElapsed();
            }
            break;

        case 10: // '\n'
            if(engine.getElapsed() - bonusA > 1654)
                setPhase(11);
            break;

        case 11: // '\013'
            if(engine.getElapsed() - phaseStart > 1654)
                setPhase(12);
            else
            if(engine.getElapsed() - bonusA > 200)
            {
                if(difficultyAlt == 0)
                    difficultyAlt = 1;
                else
                    difficultyAlt = 0;
                bonusA = engine.getElapsed();
            }
            break;

        case 12: // '\f'
            if(engine.getElapsed() - bonusA > 1654)
                setPhase(13);
            break;
        }
    }

    public final void paintBattleTitle()
    {
        pushRect(8388722L);
        fillScreen(0);
        popClip();
        drawStage(getLabel(247));
    }

    public final void paintBattlePaused()
    {
        drawBattle();
        drawMessage(getLabel(264));
    }

    public final void drawBattle()
    {
        showStatus();
        switch(phase)
        {
        case 1: // '\001'
        case 4: // '\004'
        case 7: // '\007'
            drawItems();
            break;

        case 2: // '\002'
            drawPhaseTitle(getLabel(249));
            break;

        case 3: // '\003'
            if(StateMachine.getState() != 29 && StateMachine.getState() != 30)
                drawSlots();
            break;

        case 5: // '\005'
            drawPhaseTitle(getLabel(248));
            break;

        case 6: // '\006'
            if(StateMachine.getState() != 29 && StateMachine.getState() != 30)
                drawSlots();
            break;

        case 8: // '\b'
            drawPhaseTitle(getLabel(250));
            break;

        case 9: // '\t'
            String s = rapperName(clubRivals[placeParam(getMain().currentPlace)]);
            String s2 = getLabel(279);
            if(s2 == null)
                s2 = "";
            drawCaption(new StringBuffer().append(s2).append(s).append("").toString());
            break;

        case 10: // '\n'
            drawItems();
            String s1 = rapperName(clubRivals[placeParam(getMain().currentPlace)]);
            String s3 = getLabel(279);
            if(s3 == null)
                s3 = "";
            drawCaption(new StringBuffer().append(s3).append(s1).append("").toString());
            break;

        case 11: // '\013'
            String s4 = getLabel(279);
            if(s4 == null)
                s4 = "";
            drawCaption(new StringBuffer().append(s4).append(playerName).append("").toString());
            break;

        case 12: // '\f'
            drawItems();
            String s5 = getLabel(279);
            if(s5 == null)
                s5 = "";
            drawCaption(new StringBuffer().append(s5).append(playerName).append("").toString());
            break;
        }
        pushRect(844549492179002L);
        drawFrameBorder();
        popClip();
        drawRappers();
        drawSoftKeys();
    }

    private final void drawPhaseTitle(String s)
    {
        pushRect(844549492179002L);
        drawTyped(s, (65 * screenWidth) / 100, screenHeight / 8, 16, engineTime() - phaseStart, 1000);
        popClip();
    }

    private final void setPhase(int newPhase)
    {
        switch(newPhase)
        {
        case 0: // '\0'
            difficulty = 2;
            difficultyAlt = 2;
            break;

        case 1: // '\001'
            spawnWave(newPhase);
            break;

        case 2: // '\002'
            randomizeDigits();
            difficulty = 1;
            difficultyAlt = 2;
            for(int j = 0; j < boxGrades.length; j++)
            {
                boxGrades[j] = 0;
                boxY[j] = 12;
            }

            releasePlayer();
            selectPlayer(2);
            break;

        case 3: // '\003'
            cursorX = 0;
            roundsPlayed++;
            break;

        case 4: // '\004'
            spawnWave(newPhase);
            difficulty = 0;
            difficultyAlt = 2;
            break;

        case 5: // '\005'
            difficulty = 2;
            difficultyAlt = 1;
            break;

        case 6: // '\006'
            cursorX = 0;
            break;

        case 7: // '\007'
            spawnWave(newPhase);
            break;

        case 8: // '\b'
            difficulty = 2;
            difficultyAlt = 2;
            break;

        case 9: // '\t'
            difficulty = 1;
            difficultyAlt = 2;
            break;

        case 10: // '\n'
            spawnWave(newPhase);
            difficulty = 0;
            difficultyAlt = 2;
            break;

        case 11: // '\013'
            difficulty = 2;
            difficultyAlt = 1;
            break;

        case 12: // '\f'
            spawnWave(newPhase);
            difficulty = 2;
            difficultyAlt = 0;
            break;

        case 13: // '\r'
            difficulty = 2;
            difficultyAlt = 2;
            if(isBattleWon())
                StateMachine.runEntry(53);
            else
                StateMachine.runEntry(52);
            break;
        }
        phase = newPhase;
        phaseStart = engine.getElapsed();
        bonusA = phaseStart;
    }
    // Money changes hands in whole hundreds
    final int scaleAmount(int amount)
    {
        return amount / 100 * 100;
    }

    private final void randomizeDigits() {
	for (int i = 0; i < boxDigits.length; i++)
		boxDigits[i] = randomMod(10);
}

    private final void updateCursor() {
	// Move the slot cursor horizontally over time.
	if (cursorX < 124)
		cursorX = fixedToInt(fixedMul(intToFixed(engine.getElapsed() - phaseStart), CURSOR_SPEED));
}

    private final void spawnWave( int wave ) {
	int spawnType = 0;
	// The wave picks the item count and the mix of the two item kinds.
	int enemyCount = randomMod(10);
	switch (wave) {
		case 1:
			enemyCount = randomMod(5) + 5;
			spawnType = 5;
			break;
		case 4:
			spawnType = 1;
			break;
		case 7:
			for (int i = 0; i < 5; i++)
				if (boxGrades[i] > 0)
					spawnType++;
			enemyCount = randomMod(5) + spawnType;
			break;
		case 10:
			spawnType = 4;
			enemyCount = randomMod(9);
			if (enemyCount < 3)
				enemyCount += 3;
			break;
		case 12:
			spawnType = 4;
			if (isBattleWon()) {
				if (codeCount > enemyCount) {
					int q = (10 - (codeCount + 1));
					enemyCount = codeCount + 1 + randomMod(q);
				}
			} else {
				if (codeCount < enemyCount) {
					enemyCount = codeCount - 1 - randomMod(codeCount - 1);
				}
			}
	}
	codeCount = enemyCount;
	for (int i = 0, n = 0; i < enemyCount; i++) {
		codesC[i] = 50 + randomMod(65);
		codesD[i] = 11 + randomMod(28);
		bufferSizes[i] = engineTime() + randomMod(500);
		if ((n < 2 || spawnType == 5) && spawnType != 0) {
			codesE[i] = 0;
			n++;
		} else {
			codesE[i] = 1;
			n = 0;
		}
	}
}

    private final void drawItems() {
	int currentTime = engineTime();
	pushRect(844549492179002L);
	for (int i = 0; i < codeCount; i++) {
		int spawnTime = bufferSizes[i];
		if (spawnTime == 0 || spawnTime > currentTime)
			continue;
		if (spawnTime > (currentTime + 500)) {
			bufferSizes[i] = 0;
			continue;
		}
		int x = codesC[i];
		int y = codesD[i];
		y -= sinTimes(90 * (currentTime - spawnTime) / 5 / 500, screenHeight/2);
		if (codesE[i] == 0)
			drawFrame(graphics, 18, x, y);
		else
			drawFrame(graphics, 19, x, y);
	}
	popClip();
}

    private final void nextPose() {
	if (difficulty == 0)
		difficulty = 2;
	else if (difficulty == 1)
		difficulty = 2;
	else
		difficulty = randomMod(2);
}

    private final boolean isBattleWon() {
	return battleScore > 3 * 5 * rounds;
}

    public final boolean isNumKeyDown( int index ) {
	switch (index) {
		case 0:
			return wasKeyPressed('0');
		case 1:
			return wasKeyPressed('1');
		case 2:
			return wasKeyPressed('2');
		case 3:
			return wasKeyPressed('3');
		case 4:
			return wasKeyPressed('4');
		case 5:
			return wasKeyPressed('5');
		case 6:
			return wasKeyPressed('6');
		case 7:
			return wasKeyPressed('7');
		case 8:
			return wasKeyPressed('8');
		case 9:
			return wasKeyPressed('9');
	}
	return false;
}

    public final boolean anyDigitPressed() {
	return (wasKeyPressed('0') || wasKeyPressed('1') || wasKeyPressed('2') || wasKeyPressed('3') ||
			wasKeyPressed('4') || wasKeyPressed('5') || wasKeyPressed('6') || wasKeyPressed('7') ||
			wasKeyPressed('8') || wasKeyPressed('9'));
}

    private final void drawRappers() {
	pushRect(844549492179002L);
	int clipHeight = graphics.getClipHeight();
	int clipY = graphics.getClipY();
	if (progress < 58) {
		graphics.setClip(graphics.getClipX(),
						 29 - (progress >> 1),
						 graphics.getClipWidth(),
						 progress);
	}
	drawFrameAt(graphics, 16, 0, 58, difficulty);
	drawFrameAt(graphics, 17, 0, 58, difficultyAlt);
	if (progress < 58) {
		graphics.setClip(graphics.getClipX(), clipY, graphics.getClipWidth(), clipHeight);
	}
	popClip();
}

    private final void drawSlots() {
	// Draw tiles
	pushRect(563336508604440L);
	fillScreen((engine.getElapsed() / (500 + 327)) % 2 == 0 ? 0x000000 : 0xFFFFFF);
	int old = graphics.getColor();
	int x = cursorX;
	drawFrame(graphics, 21, x, 24/2);
	if (phase == 3) {
		for (int i = 0; i < 5; i++) {
			x = 20 * (i + 1);
			if (x <= cursorX) {
				old = graphics.getColor();
				graphics.setColor(0xBB77);
				graphics.fillRect(x + 1, boxY[i] - 18/2 + 1, (20 - 4), (20 - 4));
				drawFrame(graphics, 22, x, boxY[i]);
				drawText(0, String.valueOf(boxDigits[i]), x + 9, boxY[i], 3);
				graphics.setColor(old);
			}
		}
	} else {
		for (int i = 0; i < 5; i++) {
			if (boxY[i] < 48/2) {
				old = graphics.getColor();
				if (boxGrades[i] == 7) {
					graphics.setColor(0xBB77);
				} else if (boxGrades[i] == 2) {
					graphics.setColor(0xCCCC00);
				} else if (boxGrades[i] == -2) {
					graphics.setColor(0xFF0000);
				} else {
					graphics.setColor(0x777777);
				}
				int h = 16;
				if (boxY[i] - 18/2 + 1 + h > 48/2)
					h = 48/2 - (boxY[i] - 18/2 + 1);
				graphics.fillRect(20 * (i + 1) + 1, boxY[i] - 18/2 + 1, (20 - 4), h);
				drawFrame(graphics, 22, 20 * (i + 1), boxY[i]);
				if (boxGrades[i] > 0)
					drawText(0, String.valueOf(boxDigits[i]), 20 * (i + 1) + 9, boxY[i], 3);
				else
					drawText(0, "", 20 * (i + 1) + 9, boxY[i], 3);
				graphics.setColor(old);
			}
		}
	}
	popClip();
}

    public final void showStatus() {
	drawStage("");
}

    public final void drawStage( String caption ) {
	if (isStateReady()) {
		beginFrame();
	} else {
		pushRect(563336508604440L);
		fillScreen(0);
		popClip();
	}
	flagEg = true;
	if (flagEg) {
		pushRect(844549492179002L);
		fillScreen(0x000000);
		int clipHeight = graphics.getClipHeight();
		int clipY = graphics.getClipY();
		if (progress < 58) {
			graphics.setClip(graphics.getClipX(),
							 29 - (progress >> 1),
							 graphics.getClipWidth(),
							 progress);
		}
		drawFrame(graphics, 20, 0, 58);
		if (progress < 58) {
			graphics.setClip(graphics.getClipX(), clipY, graphics.getClipWidth(), clipHeight);
		}
		graphics.setColor(0x000000);
		graphics.drawRect(0 , 0, screenWidth - 1, screenHeight - 1);
		// Bold border
		graphics.drawRect(0 + 1, 0 + 1, screenWidth - 3, screenHeight - 3);
		popClip();
	}
	pushRect(563014386057228L);
	drawWrappedText(graphics, screenWidth, screenHeight, caption, 1, 0, 1 | 2);
	popClip();
	drawSoftKeys();
}

    public final void drawCaption( String caption ) {
	pushRect(563014386057228L);
	fillScreen(0);
	drawWrappedText(graphics, screenWidth, screenHeight, caption, 1, 0, 1 | 2);
	popClip();
}

    private final void handleInput() {
	for (int i = 1; i <= 5; i++) {
		if (cursorX >= (20 * (i)) - 1 &&
			cursorX <= (20 * (i) + (20 - 2) + 1)) {
			if (isNumKeyDown(boxDigits[i - 1]) && boxGrades[i - 1] == 0) {
				if (cursorX >= (20 * (i) + 4) &&
					cursorX <= (20 * (i) + (20 - 2) - 4)) {
					boxGrades[i - 1] = 7;
				} else {
					boxGrades[i - 1] = 2;
				}
				difficultyAlt = 0;
				bonusA = engine.getElapsed();
				break;
			} else if (anyDigitPressed() && boxGrades[i - 1] == 0) {
				boxGrades[i - 1] = -2;
			}
			if (boxGrades[i - 1] < 0) {
				boxY[i - 1] += 2;
			}
		} else if (cursorX > (20 * (i)) && boxGrades[i - 1] <= 0) {
			boxY[i - 1] += 2;
		}
	}
	clearTaps();
}

    public final String randomDelayText() {
	return getLabel(257 + randomMod(6));
}

    public final String randomRestText() {
	return getLabel(251 + randomMod(6));
}

    public final String formatText(int template, String name) {
	StringBuffer temp = new StringBuffer(getLabel(template));
	if (name != null)
		replacePlaceholders(temp, 0, name);
	return temp.toString();
}

    public final void refreshAll() {
	resumeGame();
	endCareer();
}

    public final void winBattle() {
	changeFameAtVenue(55);
	decreaseRelation(0, clubRivals[placeParam(getMain().currentPlace)], 200, true, true);
	changeEnergyAtVenue(200);
	changeMoneyAtVenue(2000);
}

    public final void loseBattle() {
	changeFameAtVenue(-20);
	changeEnergyAtVenue(100);
}

    final void pauseRound() {
	engine.pause();
	releasePlayer();
}

    final void resumeRound() {
	engine.start();
	playSound1();
}

    final void resetEngine() {
	engine.reset();
}

    final void tickShootout() {
	Main main = getMain();
	engine.updateElapsed();
	main.updateShootout();
}

    public final void loseShootout() {
	resetEngine();
	adjustFame(0, 8, true);
	increaseRelation(0, clubRivals[placeParam(getMain().currentPlace)], 200, false, true);
	markWounded(0);
}

    public final void winShootout() {
	resetEngine();
	adjustFame(0, 25, true);
	int rival = clubRivals[placeParam(getMain().currentPlace)];
	increaseRelation(0, rival, -600, false, true);
	markWounded(rival);
	removeRival(placeParam(getMain().currentPlace));
}

    public final void loseAttack() {
	resetEngine();
	adjustFame(0, 8, true);
	increaseRelation(0, getMain().attacker, 200, false, true);
	markWounded(0);
}

    public final void winAttack() {
	resetEngine();
	adjustFame(0, 25, true);
}

    public final boolean chanceEvent() {
	if (randomMod(100) < 30) {
		addWeeks(1 + randomMod(2));
		return true;
	}
	return false;
}

    public final void refreshView() {
	resumeGame();
	endCareer();
}

    public final void startAttack() {
	engine.start();
	attackMode = true;
	hitTime = 0;
	shotTime = 0;
	timeUp = false;
	aimX = 500;
	aimY = 500;
	aimSpread = 500;
	if (attackMode) {
		for (int i = 0; i < 5; i++) {
			bonuses[i * 2 + 0] = randomMod(122);
			bonuses[i * 2 + 1] = randomMod(58);
		}
	}
}

    public final void startShootout() {
	engine.start();
	attackMode = false;
	hitTime = 0;
	shotTime = 0;
	timeUp = false;
	aimX = 500;
	aimY = 500;
	aimSpread = 500;
	if (attackMode) {
		for (int i = 0; i < 5; i++) {
			bonuses[i * 2 + 0] = randomMod(122);
			bonuses[i * 2 + 1] = randomMod(58);
		}
	}
}

    public final void paintBattleLoading() {
	drawLoadingScreen();
}

    public final void paintAttack() {
	getMain().drawShootout();
}

    public final void paintShootoutPaused() {
	if (isStateReady()) {
		drawShootout();
	}
	drawMessage(getLabel(264));
	drawSoftKeys();
}

    public final void paintGameSaved() {
	beginFrame();
	showMessage(null);
}

    public final void drawShootout() {
	if (isStateReady()) {
		beginFrame();
		drawSoftKeys();
	}
	pushRect(844549492179002L);
	fillScreen(0xffffff);
	randomMod(2);
	randomMod(2);
	drawClouds();
	drawPlayer();
	if (attackMode) {
		drawStars();
		drawAttacker();
	} else {
		drawEnemy();
	}
	drawTarget();
	drawPopup();
	drawCurtain();
	drawFrameBorder();
	popClip();
}

    final void updateShootout() {
	int now = engineTime();
	if (timeUp) {
		if (now > 22 * 1000) {
			performAction(52);
		}
	} else if (hitTime != 0) {
		if (now - hitTime > 3000) {
			performAction(53);
		}
	} else {
		if (now > 5000 && now < 12500) {
			int dir = getDirectionBits();
			aimX = clamp(aimX + dxFromFlags(dir) * 40, 0, 1000);
			aimY = clamp(aimY + dyFromFlags(dir) * 40, 0, 1000);
			if (dir == 0)
				aimSpread = max(300, aimSpread - 100);
			else
				aimSpread = min(1000, aimSpread + 100);
		}
		if (now > 5000 && (wasKeyPressed('5') || isHeld(8))) {
			shotTime = now;
			if (checkHit()) {
				hitTime = now;
				shotText = getLabel(245);
			} else {
				shotText = getLabel(246);
				aimY = clamp(aimY - 200, 0, 1000);
				aimSpread = 1000;
			}
			clearTaps();
			clearKey(8);
		}
		if (now > (12500)) {
			timeUp = true;
		}
	}
}

    public final void paintAttackPaused() {
	if (isStateReady()) {
		drawShootout();
	}
	drawMessage(getLabel(264));
	drawSoftKeys();
}

    private final boolean checkHit() {
	// Pick a random point inside the aim circle and test it against the target point.
	int r = targetRadius();
	int x1 = targetX() + randomMod(2 * r) - r;
	int y1 = targetY() + randomMod(2 * r) - r;
	int x2, y2;
	if (attackMode) {
		x2 = attackerX() + 36;
		y2 = attackerY() - 19;
	} else {
		x2 = enemyX() + 8;
		y2 = enemyY() - 28;
	}

	int a = abs(x1 - x2);
	int b = abs(y1 - y2);
	return a * a + b * b < 6 * 6;
}

    private final void drawStars() {
	int now = engineTime();
	graphics.setColor(0);
	for (int i = 0, idx = 0; i < 5; i++, idx += 2) {
		int x = bonuses[idx + 0] % 152;
		int y = bonuses[idx + 1];
		graphics.setColor(0x5c9494);
		graphics.fillRect(x + 0, y, 2, 2);
		graphics.setColor(0x31504f);
		graphics.fillRect(x + 2, y, 2, 2);
		graphics.setColor(0x223536);
		graphics.fillRect(x + 4, y, 2, 2);

		if (!timeUp || now < 12500) {
			int d = 1;
			x -= (4 + i * 4 * d);
			if (x < -30)
				x = 122;
			bonuses[idx] = x;
		}
	}
}

    private final void drawClouds() {
	int now = attackMode ? engineTime() : 0;
	if (timeUp) now = min(now, 12500);
	int x = (120 * (-1) * ((now / 10) % 1000)) / 1000;
	drawFrame(graphics, 14, x, 58);
	drawFrame(graphics, 14, x + 120, 58);
}

    private final void drawPopup() {
	int now = engineTime();
	if (shotTime == 0) return;
	if (now - shotTime > 600) return;
	int dt = now - shotTime;
	int x = targetX();
	int y = targetY() - getLineSpacing(1) - 2 * screenHeight / 10 * dt / 600;
	drawTyped(shotText, x, y, 32, dt, 600);
}

    private final void drawTarget() {
	int now = engineTime();
	if (timeUp)
		return;
	if (hitTime != 0)
		return;
	if (now < (5 * 1000) ||
		now > (12500))
			return;
	int x = targetX();
	int y = targetY();
	int r = targetRadius();
	int d = 2 * r;
	graphics.setColor(0xff0000);
	graphics.drawArc(x - r, y - r, d, d, 0, 360);
	graphics.drawLine(x, y - r - 3, x, y - r + 3);
	graphics.drawLine(x, y + r - 3, x, y + r + 3);
	graphics.drawLine(x - r - 3, y, x - r + 3, y);
	graphics.drawLine(x + r - 3, y, x + r + 3, y);
}

    private final int targetX() 
 { return (122 * (aimX + sinTimes(engineTime() / 25, 4 * 10))) / 1000;
}

    private final int targetY() 
 { return (58 * (aimY + sinTimes(engineTime() / 6, 7 * 10))) / 1000;
}

    private final int targetRadius() {
	return (2 * 6) * aimSpread / 1000;
}

    private final void drawPlayer() {
	int now = engineTime();
	int x = 101 - 120 * (((attackMode ? min(now, 12500) : 6250) / 80) % 1000) / 1000;
	int y = 58;
	if (now < 2500) {
		drawFrameAt(graphics, 8, x, y, attackMode ? 0 : 4);
	} else {
		if (timeUp) {
			drawFrameAt(graphics, 8, x, y, 7);
		} else {
			drawFrameAt(graphics, 8, x, y, 6);
			if (shotTime != 0) {
				int e = now - shotTime;
				int end = 100 * 3;
				if (e < end)
					drawFrame(graphics, 10, x, y);
			}
		}
	}
}

    private final void drawCurtain() {
	int now = engineTime();
	if (!timeUp)
		return;
	if (now < 15000)
		return;
	now -= 15000;
	int w = screenWidth / 15;
	graphics.setColor(0);
	for (int i = 0, x = 0; x < screenWidth; x += w, i++) {
		int y = -screenHeight / 4 + (screenHeight + screenHeight / 2) * (now * (1 + abs(sinTimes(i * 80, 4)))) / 7000 + sinTimes(i * 25, screenHeight / 4);
		graphics.fillRect(x - 1, 0, w + 2, y);
		graphics.fillArc(x - 1, y - w / 2, w + 2, w + 2, 0, 360);
	}
}

    private final void drawEnemy() {
	int now = engineTime();
	int x = enemyX();
	int y = enemyY();
	if (hitTime == 0) {
		if (now < 2500) {
			drawFrameAt(graphics, 13, x, y, 0);
		} else {
			int idx = 0;
			if (now >= 9500)
				idx = 2;
			else if (now - shotTime < 500)
				idx = 1;
			else if (now > 5000 && now < 9500) {
				if ((now % 1500) < 300) {
					idx = 0;
				} else {
					idx = 2;
				}
			} else {
				idx = 2;
			}
			drawFrameAt(graphics, 13, x, y, idx);
			if (now > 12500) {
				drawFrame(graphics, 11, x, y);
			} else {
				if (now > 5000)
					drawSpinner(x + 8, y - 28);
			}
		}
	} else {
		drawFrameAt(graphics, 13, x, y, 3);
	}
}

    private final void drawSpinner(int x, int y) {
	int now = engineTime();
	int r = 8;
	graphics.setColor(0x880000);
	graphics.drawArc(x - r, y - r, 2 * r, 2 * r, now / 2, 3 * 40);
	graphics.drawArc(x - r, y - r, 2 * r, 2 * r, now / 2 + 180, 3 * 40);
}

    private final void drawAttacker() {
	int now = engineTime();
	int x = attackerX();
	int y = attackerY();
	drawFrame(graphics, 15, x, y);
	if (hitTime == 0) {
		if (now > 12500) {
			drawFrame(graphics, 12, x + 0, y);
		} else {
			if (now > 5000 && now < 12500) {
				drawSpinner(x + 36, y - 19);
			}
		}
	} else {
		drawFrame(graphics, 9, x, y);
	}
}

    private final int attackerX() {
	int x = -122 * 3 / 4;
	int now = engineTime();
	if (now < 1000)
		return x;
	if (now < 3000) {
		x += sinTimes(90 * (now - 1000) / 2000, 122 * 3 / 4);
	} else if (now < 5000) {
		x = 0;
	} else {
		int d = now < 12000 ? (now - 5000) / 10 : 700;
		x = -sinTimes(-90 + d, 22) - 22;
	}
	return x;
}

    private final int attackerY() {
	if (hitTime == 0)
		return 58;
	return 58 + (7 * 4) * (engineTime() - hitTime) / 2000;
}

    private final int enemyX() {
	int x = -21;
	int now = hitTime == 0 ? engineTime() : hitTime;
	if (now < 1000)
		return x;
	if (now < 3000) {
		x += sinTimes(90 * (now - 1000) / 2000, 42);
	} else if (now < 5000) {
		x = 21;
	} else if (now < 9500) {
		x = 21 + ((1 + now / 1500) % 3 - 1) * 122 / 24;
	} else {
		x = 21;
	}
	return x;
}

    private final int enemyY() {
	int y = 58;
	int now = hitTime == 0 ? engineTime() : hitTime;
	if (now > (5 * 1000) &&
		now < 9500) {
		y += ((now / 1500) % 3 - 1) * 58 / 8;
	}
	return y;
}

    public final String attackText() { return formatText(243, rapperName(attacker)); }

    public final String attackIntroText() { 
				return formatText(278, rapperName(attacker)); }

    public final String shootoutIntroText() { return formatText(280, rapperName(clubRivals[placeParam(getMain().currentPlace)])); }

    final void resetWounds() {
	for (int i = 0; i < 7; i++)
		wounded[i] = false;
	badlyHurt = false;
	woundedTurns = 0;
}

    final boolean isWounded( int index ) {
	return wounded[index];
}

    final boolean isPlayerWounded() {
	return wounded[0];
}

    final void markWounded( int index ) {
	if (index == 0) {
		woundedTurns = 2;
		if (wounded[0])
			badlyHurt = true;
	}
	wounded[index] = true;
}

    final void saveWounds(DataOutputStream dos) throws IOException {
	for (int i = 0; i < 7; i++)
		dos.writeBoolean(wounded[i]);
	dos.writeInt(woundedTurns);
}

    final void loadWounds(DataInputStream stream) throws IOException {
	for (int i = 0; i < 7; i++)
		wounded[i] = stream.readBoolean();
	woundedTurns = stream.readInt();
}

    final void healWounds() {
	if (woundedTurns > 1)
		woundedTurns--;
	else
		wounded[0] = false;
	for (int i = 1; i < 7; i++)
		wounded[i] = false;
}

    public final boolean isGameOver() {
	return badlyHurt;
}

    public final void startBonusRound() {
	getMain().unlockStyle(5);
	getMain().addWeeks(3 + randomMod(4));
	getMain().adjustFame(0, 8, true);
}
}
