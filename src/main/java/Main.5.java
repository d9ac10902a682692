import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements PlayerListener, Runnable {
    protected Graphics graphics;
    protected int screenWidth;
    protected int screenHeight;
    private boolean repaintAll = true;
    private final Object[] resources = new Object[8];
    private int resourceIndex = -1;
    private Object resource = null;
    protected int enabledLevel = 1;
    protected final byte[] data = new byte[6818];
    private static byte[][] fontData = new byte[2][];
    private static Font[] fonts = new Font[2];
    private int pendingIndex = -1;
    private long startTime;
    private long pauseTime;
    private long lastTickTime;
    private int tickCount;
    private long frameTime;
    private static int[][] tables;
    protected Stopwatch engine = new Stopwatch(StateMachine.getClock());
    private short[] keyStates = new short[20];
    private static final byte[] emptyBytes = toBytes("");
    int levelIndex;
    int slotId;
    int ownedId;
    int memberIndex;
    int listOffset;
    int eventIndex;
    private Thread[] workers = new Thread[6];
    private volatile boolean running;
    boolean active;
    private boolean started;
    private boolean stopped;
    protected Image backBuffer;
    protected Image backImage;
    protected boolean animating;
    private Image[] cachedImages = null;
    private int offsetY = 0;
    private int scrollTop;
    private int lastSelection;
    private long scrollStartTime;
    private int savedValue;
    boolean highlighted;
    int[] values = new int[7];
    private int[] amounts = new int[6];
    int supplies;
    boolean[] done = new boolean[10];
    private int focusIndex = 0;
    int gold;
    boolean loaded;
    private boolean redraw;
    boolean resultVisible;
    public static int slotCount;
    public static int noneValue;
    int[] slotMembers = new int[Main.slotCount];
    int[] slotPartners = new int[Main.slotCount];
    int[] slotPlaces = new int[Main.slotCount];
    int[] slotItems = new int[Main.slotCount];
    private int[] order;
    private int offset;
    private int pageIndex = 0;
    private boolean muted = false;
    private boolean vibrate = false;
    static final String[] labels;
    private int eventCounter = 0;
    private int[] history = new int[10];
    private int gameTime;
    private int eventTime;
    boolean detailed;

    public final void pauseFromTitle() {
        pauseGame();
    }

    public final void showBusyMessage() {
        showMessage(getLabel(265));
    }

    public final void showEmptyMessage() {
        showMessage((String) null);
    }

    public final void pauseFromList() {
        pauseGame();
    }

    public final void pauseFromHelp() {
        pauseFromMenu();
    }

    public final void pauseFromMenu() {
        pauseGame();
    }

    public final void pauseFromDetails() {
        pauseGame();
    }

    public final void pauseFromStats() {
        pauseGame();
    }

    public final void showWaitMessage() {
        showMessage(getLabel(265));
    }

    public final void drawStatsScreen() {
        if (needsRedraw()) {
            beginFrame();
            drawMoodText();
            drawStats(detailed);
            endFrame();
        }
    }

    public final void drawStatsScreenWithOverlay() {
        if (needsRedraw()) {
            beginFrame();
            drawMoodText();
            drawOverlay();
            drawStats(detailed);
            endFrame();
        }
    }

    public final void drawPagedScreen() {
        if (needsRedraw()) {
            beginFrame();
            beginMenu();
            drawBanner();
            endFrame();
        }
        drawFooter();
    }

    public final void pauseFromEvent() {
        pauseGame();
    }

    public final void showPagesFromMenu() {
        drawRankings();
    }

    public final void showPagesFromGame() {
        drawRankings();
    }

    public final void showPagesFromEnd() {
        drawRankings();
    }

    public final int getStatus(int i) {
        return 0;
    }

    final boolean hasNextPage() {
        return !getPages().isReady();
    }

    final boolean isLastPage() {
        return getPages().isReady();
    }

    final void finishPagesState5() {
        if (hasNextPage()) {
            StateMachine.runAction(5);
        }
        StateMachine.runAction(14);
    }

    final void finishPagesState8() {
        if (hasNextPage()) {
            StateMachine.runAction(8);
        }
        StateMachine.runAction(14);
    }

    final void finishPagesState6() {
        if (hasNextPage()) {
            StateMachine.runAction(6);
        }
        StateMachine.runAction(14);
    }

    final void finishPagesState4() {
        if (hasNextPage()) {
            StateMachine.runAction(4);
        }
        StateMachine.runAction(14);
    }

    final void finishPagesState12() {
        if (hasNextPage()) {
            StateMachine.runAction(12);
        }
        StateMachine.runAction(14);
    }

    final void nextPage() {
        getPages().advance();
    }

    final void drawFrame() {
        applyRect(30073159712L);
        fillScreen(11141120);
        graphics.setColor(7798784);
        graphics.fillRect(0, 0, 3, screenHeight);
        graphics.fillRect(screenWidth - 3, 0, 3, screenHeight);
        graphics.setColor(7798784);
        drawLine(graphics, 0, 1, screenWidth, 1);
        drawLine(graphics, 0, screenHeight - 2, screenWidth, screenHeight - 2);
        popState();
    }

    final void drawBackground() {
        if (backBuffer != null) {
            applyRect(3096263402520603L);
            graphics.drawImage(backBuffer, screenWidth / 2, screenHeight / 2, 3);
            popState();
        }
    }

    final void drawOverlay() {
        applyRect(25895749399281756L);
        graphics.drawImage(backImage, screenWidth / 2, screenHeight / 2, 3);
        popState();
    }

    final void drawPageBox() {
        drawPanel(281788517580841L, 1122850, 2258824, 1);
        PageLayout pages = getPages();
        applyRect(1407701308801057L);
        pages.paint(graphics);
        popState();
        if (pages.isReady()) {
            fillStripes(16607496072986626L, 2258824);
        }
    }

    final void drawScrollBar() {
        applyRect(1407559572455492L);
        fillScreen(0);
        popState();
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
        applyRect(rect);
        if (margin > 0) {
            for (int i = 0; i < margin; i++) {
                drawBorder(0, i);
            }
        }
        graphics.setColor(fill);
        graphics.fillRect(1 + margin, 1 + margin, screenWidth - 2 - margin, screenHeight - 2 - margin);
        drawBorder(border, margin);
        popState();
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
        if (needsRedraw()) {
            beginFrame();
            drawFrame();
            drawBackground();
            drawOverlay();
            drawPageBox();
            endFrame();
        }
    }

    final void showMessage(String text) {
        if (needsRedraw()) {
            beginFrame();
            beginMenu();
            drawBanner();
            if (text != null) {
                drawCenteredText(text);
            }
            drawFooter();
            endFrame();
        }
    }

    final void drawDialog(String title, boolean arrows, String message) {
        if (needsRedraw()) {
            drawTitle(title);
        }
        applyRect(1689167695577128L);
        fillScreen(0);
        int selection = getSelection();
        applyRect(365080608797L);
        graphics.setColor(1122850);
        graphics.fillRect(2, 2, screenWidth - 4, screenHeight - 4);
        drawBorder(2258824, 1);
        drawBorder(0, 0);
        graphics.setColor(16777215);
        applyRect(281792812548107L);
        drawWrappedText(graphics, screenWidth, screenHeight, title, 0, 0, 3);
        popState();
        applyRect(2252203547820043L);
        drawText(0, getItemName(selection), 3);
        popState();
        popState();
        if (selection > 0) {
            drawUpArrow(17451835103444995L, 16777215);
        }
        if (selection < getItemCount() - 1) {
            drawDownArrow(17451903822921731L, 16777215);
        }
        popState();
    }

    final void drawTitle(String title) {
        beginFrame();
        beginMenu();
        drawBanner();
        applyRect(281792812548107L);
        drawWrappedText(graphics, screenWidth, screenHeight, title, 0, 0, 3);
        popState();
        endFrame();
    }

    final void showMessageWithMenu(String text) {
        if (needsRedraw()) {
            beginFrame();
            beginMenu();
            drawBanner();
            if (text != null) {
                drawCenteredText(text);
            }
            endFrame();
        }
        drawMainMenu();
    }

    final void showNotice(String text) {
        if (StateMachine.isActive()) {
            beginFrame();
            beginMenu();
            drawBanner();
            if (text != null) {
                drawCenteredText(text);
            }
        }
        refresh();
        endFrame();
    }

    final void beginFrame() {
        applyRect(8388736L);
        fillScreen(0);
        popState();
    }

    final void prepareList() {}

    final void drawStartup() {
        if (needsRedraw()) {
            beginFrame();
            beginMenu();
            drawBanner();
            endFrame();
        }
        if (getTicks() < 500) {
            requestRepaint(true);
        } else {
            drawIntro();
        }
    }

    final void drawIntro() {
        if (needsRedraw()) {
            applyRect(1126084598300741L);
            fillScreen(6710886);
            graphics.setColor(0);
            graphics.drawRect(0, 0, screenWidth - 1, screenHeight - 1);
            graphics.drawRect(1, 1, screenWidth - 3, screenHeight - 3);
            applyRect(2252005972705291L);
            drawFrameAligned(graphics, 1, 0, 0, screenWidth, screenHeight, 0);
            popState();
            popState();
        }
        PageLayout pages = getPages();
        pages.paint(graphics);
        if (pages.isReady()) {
            fillStripes(16888953869828098L, 0);
        }
    }

    final void drawOutro() {
        if (needsRedraw()) {
            applyRect(1126084598300741L);
            fillScreen(6710886);
            graphics.setColor(0);
            graphics.drawRect(0, 0, screenWidth - 1, screenHeight - 1);
            graphics.drawRect(1, 1, screenWidth - 3, screenHeight - 3);
            applyRect(2252005972705291L);
            drawFrameAligned(graphics, 7, 0, 0, screenWidth, screenHeight, 0);
            popState();
            popState();
        }
        PageLayout pages = getPages();
        pages.paint(graphics);
        if (pages.isReady()) {
            fillStripes(16888953869828098L, 0);
        }
    }

    final void drawStatusBar(int lines) {
        if (lines < 1) {
            return;
        }
        applyRect(1688922879557684L);
        int y = 0;
        int lineHeight = getLineSpacing(0);
        int boxHeight = lines * lineHeight + 4;
        graphics.setColor(6710886);
        graphics.fillRect(0, 0, screenWidth, boxHeight);
        graphics.setColor(0);
        graphics.drawRect(0, 0, screenWidth - 1, boxHeight - 1);
        graphics.drawRect(1, 1, screenWidth - 3, boxHeight - 3);
        applyRect(2251881422651440L);
        int centerX = screenWidth / 2;
        if (lines >= 1) {
            drawString(0, graphics, getLevelName(levelIndex), centerX, y, 17);
            y += lineHeight;
        }
        if (lines >= 2) {
            drawString(0, graphics, getSlotName(slotId), centerX, y, 17);
            y += lineHeight;
        }
        if (lines >= 3) {
            drawString(0, graphics, getOwnedName(ownedId), centerX, y, 17);
            y += lineHeight;
        }
        if (lines >= 4) {
            int value = estimateValue();
            drawString(0, graphics, formatNumber(value), centerX, y, 17);
            y += lineHeight;
        }
        popState();
        popState();
    }

    final void fillStripes(long rect, int color) {
        applyRect(rect);
        graphics.setColor(color);
        for (int x = 0; x <= screenWidth - screenHeight; x += screenHeight + 1) {
            graphics.fillRect(x, 0, screenHeight, screenHeight);
        }
        popState();
    }

    final void drawItemList() {
        beginSettings();
        beginMenu();
        applyRect(844502247538779L);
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
            drawItemRow(row + scrollTop, row, top);
        }
        popState();
        drawUpArrowIfScrolled(17451512980897795L);
        drawDownArrowIfMore(17451916707823619L, 3);
    }

    private final void drawItemRow(int index, int row, int top) {
        applyRectAt(844502247538715L, 0, row * 27 + top);
        highlightRow(index);
        applyRect(7881385253470219L);
        drawText(0, getItemName(index), 6);
        popState();
        applyRect(8162911769329675L);
        int cost = getLevelCost(index);
        if ((index != getSelection() || canAfford(cost)) && !done[index] && !isAchieved(index)) {
            drawText(0, formatNumber(cost), 10);
        }
        if (done[index]) {
            drawText(0, getLabel(268), 6);
        } else if (isAchieved(index)) {
            drawText(0, getLabel(266), 6);
        } else if (!canAfford(cost) && index == getSelection()) {
            drawText(0, getLabel(267), 6);
        }
        popState();
        popState();
    }

    final void drawSettingsList(boolean showScores) {
        if (needsRedraw()) {
            beginFrame();
            endFrame();
            beginMenu();
        }
        beginSettings();
        applyRect(844502247538779L);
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
            if (showScores) {
                drawScoreRow(row + scrollTop, row, top);
            } else {
                drawLevelRow(row + scrollTop, row, top);
            }
        }
        popState();
        drawUpArrowIfScrolled(17451512980897795L);
        drawDownArrowIfMore(17451916707823619L, 3);
    }

    private final void drawLevelRow(int index, int row, int top) {
        if (scrollStartTime == 0L) {
            scrollStartTime = currentTime();
        }
        applyRectAt(844502247538715L, 0, row * 27 + top);
        highlightRow(index);
        applyRect(1688940055887892L);
        drawFrameAligned(graphics, 2, 0, 0, 20, 20, getIcon(index));
        drawText(0, String.valueOf(index + 1), 3);
        popState();
        applyRect(7881385253470219L);
        String name = getItemName(index);
        if (index == getSelection() && 95 < textWidth(0, (Object) name)) {
            // a selected name wider than the column scrolls sideways
            String looped = new StringBuffer().append(name).append(" ").toString();
            drawTextAt(0, looped, 95 - (int) ((currentTime() - scrollStartTime) / 50L % (textWidth(0, (Object) looped) << 1)), screenHeight / 2, 6);
        } else {
            drawText(0, name, 6);
        }
        popState();
        applyRect(8162911769329675L);
        StringBuffer buffer = new StringBuffer(getLabel(105));
        replacePlaceholder(buffer, 0, getMemberName(slotMembers[getSlot(index)]));
        drawText(0, buffer.toString(), 6);
        popState();
        popState();
        if (lastSelection != getSelection()) {
            lastSelection = getSelection();
            scrollStartTime = currentTime();
        }
    }

    private final void drawScoreRow(int index, int row, int top) {
        applyRectAt(844502247538715L, 0, row * 27 + top);
        highlightRow(index);
        applyRect(1688940055887892L);
        drawFrameAligned(graphics, 3, 0, 0, screenWidth, screenHeight, getIcon(index));
        popState();
        applyRect(7881385253470219L);
        drawText(0, getItemName(index), 6);
        popState();
        applyRect(8162911769329675L);
        drawText(0, String.valueOf(values[getRank(index)]), 10);
        drawMeter(true, values[getRank(index)], false);
        popState();
        popState();
    }

    public final int meterSteps(int value) {
        for (int step = 0; step < 10; step++) {
            if (value - step * 100 < 50) {
                return step;
            }
        }
        return 10;
    }

    final void drawMeter(boolean filled, int value, boolean centered) {
        int x = 0;
        if (centered) {
            x = screenWidth / 2 - 35;
        }
        int steps = meterSteps(value);
        for (int i = 0; i < 10; i++) {
            if (i < steps) {
                drawFrameAt(graphics, 0, x + i * 7, 0, filled ? 0 : 2);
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
        applyRect(281788517580841L);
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
        popState();
    }

    private final void drawScrollList(long listRect, long rowRect, long captionRect, int rows) {
        applyRect(listRect);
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
        popState();
    }

    private final void drawListRow(long rowRect, long captionRect, int index, int row, int top) {
        applyRectAt(rowRect, 0, row * rectHeight(rowRect) + top);
        highlightSelection(index);
        drawCaption(captionRect, index);
        popState();
    }

    private final void drawCaption(long rect, int index) {
        applyRect(rect);
        drawText(0, getItemName(index), 3);
        popState();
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
        applyRect(rect);
        int inset = 0;
        graphics.setColor(color);
        for (int y = screenHeight - 1; y >= 0; y--) {
            drawLine(graphics, inset, y, screenWidth - inset - 1, y);
            inset++;
        }
        popState();
    }

    private final void drawDownArrow(long rect, int color) {
        applyRect(rect);
        int inset = 0;
        graphics.setColor(color);
        for (int y = 0; y < screenHeight; y++) {
            drawLine(graphics, inset, y, screenWidth - inset - 1, y);
            inset++;
        }
        popState();
    }

    final void drawLeftArrow(long rect, int color) {
        applyRect(rect);
        int inset = 0;
        graphics.setColor(color);
        for (int x = screenWidth - 1; x >= 0; x--) {
            drawLine(graphics, x, inset, x, screenHeight - inset - 1);
            inset++;
        }
        popState();
    }

    final void drawRightArrow(long rect, int color) {
        applyRect(rect);
        int inset = 0;
        graphics.setColor(color);
        for (int x = 0; x < screenWidth; x++) {
            drawLine(graphics, x, inset, x, screenHeight - inset - 1);
            inset++;
        }
        popState();
    }

    private final void resetFrame() {
        applyRect(281479279935499L);
        fillScreen(0);
        popState();
    }

    final void beginMenu() {
        resetFrame();
        drawDate();
    }

    private final void drawClock(int day, int hour, int minute) {
        applyRect(1125908504641545L);
        drawText(0, formatDate(day, hour, minute), 6);
        popState();
    }

    private final void drawDate() {
        drawClock(getDay(), getHour(), getMinute());
    }

    final void drawCenteredText(String text) {
        applyRect(12666446971469851L);
        drawWrappedText(graphics, screenWidth, screenHeight, text, 1, 0, 3);
        popState();
    }

    final void drawBanner() {
        applyRect(844485067669562L);
        fillScreen(0);
        if (backBuffer != null) {
            graphics.drawImage(backBuffer, screenWidth / 2, screenHeight / 2, 3);
        }
        if (resultVisible) {
            drawResult(getResultCode() == 77);
        }
        if (backImage != null) {
            int x = 0;
            if (animating) {
                // slides the image in from the left over the first 300 time units
                int elapsed = StateMachine.elapsedTime();
                int width = backImage.getWidth();
                x = -width + scaleBySine(90 * min(elapsed, 300) / 300, width);
                requestRepaint(true);
            }
            graphics.drawImage(backImage, x, 0, 20);
        }
        drawFrameBorder();
        popState();
        if (StateMachine.elapsedTime() >= 300) {
            animating = false;
        }
    }

    private final void drawPair(long rect, String caption, String value) {
        applyRect(rect);
        int x = drawTextAt(0, caption, 0, rectHeight(rect) / 2, 6);
        drawTextAt(0, value, x + drawTextAt(0, "", x, rectHeight(rect) / 2, 6), rectHeight(rect) / 2, 6);
        popState();
    }

    final void drawDetails() {
        int slot = getSlot(listOffset);
        applyRectAt(55842963557L, 0, -4);
        drawLevelRow(listOffset, 0, 0);
        popState();
        if (listOffset > 0) {
            drawUpArrow(33214115971661827L, 16777215);
        }
        if (listOffset < getOwnedCount() - 1) {
            drawDownArrow(33214201871007747L, 16777215);
        }
        drawPair(2533480956166155L, getLabel(99), getSlotName(slotPlaces[slot]));
        drawPair(2533541085577227L, getLabel(100), getOwnedName(slotItems[slot]));
        String partner = slotPartners[slot] != noneValue ? getMemberName(slotPartners[slot]) : getLabel(277);
        drawPair(2533601215119371L, getLabel(101), partner);
        applyRect(2533687114465291L);
        int days = getAge(slot) / 4;
        if (days == 0) {
            drawText(0, getLabel(102), 6);
        } else if (days == 1) {
            drawText(0, getLabel(103), 6);
        } else {
            StringBuffer info = new StringBuffer(getLabel(104));
            replacePlaceholder(info, 0, String.valueOf(days));
            drawText(0, info.toString(), 6);
        }
        popState();
    }

    final void drawOptions() {
        applyRectAt(55842963557L, 0, -4);
        drawScoreRow(memberIndex, 0, 0);
        popState();
        if (memberIndex > 0) {
            drawUpArrow(33214115971661827L, 16777215);
        }
        if (memberIndex < getMemberCount() - 1) {
            drawDownArrow(33214201871007747L, 16777215);
        }
        applyRect(844601031786568L);
        int row = 0;
        for (int other = 0; other < 7; other++) {
            if (other != getRank(memberIndex)) {
                applyRectAt(1407555279912971L, 0, row * 11);
                applyRect(1407555279912971L);
                drawText(0, getMemberName(other), 6);
                popState();
                applyRect(23644082729779208L);
                drawMeterRow(getRelation(getRank(memberIndex), other));
                popState();
                popState();
                row++;
            }
        }
        popState();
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
        drawPair(563044448993291L, getLabel(81), String.valueOf(values[0]));
        applyRect(563095987552267L);
        drawMeter(true, values[0], false);
        popState();
        applyRect(563156118142987L);
        drawText(0, getLabel(82), 6);
        popState();
        applyRect(563207656701963L);
        drawMeter(false, getEnergy(), false);
        popState();
        applyRect(563267787292683L);
        drawText(0, getLabel(83), 6);
        popState();
        applyRect(563319325851659L);
        drawMeter(false, supplies, false);
        popState();
        applyRect(563383753244683L);
        drawText(0, formatNumber(gold), 6);
        popState();
        if (hasFlag(0)) {
            applyRect(17451873762082831L);
            drawPanel(17451873762082831L, 1122850, 2258824, 0);
            applyRect(18296307281756171L);
            if (getMain().isGameOver()) {
                drawText(0, getLabel(85), 3);
            } else {
                drawText(0, getLabel(84), 3);
            }
            popState();
            popState();
        }
    }

    final void beginSettings() {
        applyRect(55842963557L);
        fillScreen(1122850);
        drawFrameBorder();
        popState();
    }

    final void drawRankings() {
        if (needsRedraw()) {
            beginFrame();
            beginSettings();
            PageLayout pages = getPages();
            applyRect(1407452200697947L);
            pages.paint(graphics);
            popState();
            if (pages.canGoBack()) {
                drawUpArrow(17451512980897795L, 2258824);
            }
            if (pages.isReady()) {
                drawDownArrow(17451916707823619L, 2258824);
            }
            endFrame();
        }
    }

    final void drawFooter() {
        drawPanel(281788517580841L, 1122850, 2258824, 0);
        PageLayout pages = getPages();
        applyRect(1407701308801057L);
        pages.paint(graphics);
        popState();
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
}
