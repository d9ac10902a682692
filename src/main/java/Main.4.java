import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements PlayerListener, Runnable {
	
	protected Display display;
	protected Graphics graphics;
	
	protected int screenWidth;
	protected int screenHeight;
	
	private int[] stateStack = new int[72];
	private int stackTop;
	private long[] tileTimes = new long[10];
	private boolean active2 = true;
	private boolean firstFrame = true;
	private final byte[] tempBytes = new byte[8];
	private final int[] tempInts = new int[8];
	private Object resource;
	private int lastIndex = -1;
	protected int stepSize = 1;
	private int multiplier = 1;
	private final int[] dataTable = new int[482];
	protected final byte[] buffer = new byte[6818];
	
	// empty string hash
	private static final int versionHash = hashString("");
	private static byte[][] packData = new byte[2][];
	private static Font[] fonts = new Font[2];
	
	private long startTime;
	private long lastTime;
	private int counter;
	private long timestamp;
	private long deadlineTime;
	
	protected Stopwatch engine = new Stopwatch(StateMachine.getClock());
	private Vector entries;
	
	private static final byte[] keyBytes = decodeBytes("");
	private static final byte[] emptyBytes2 = decodeBytes("");
	private static final byte[] keyBytesC = decodeBytes("");
	private static final byte[] emptyBytes = decodeBytes("");
	
	private static final byte[] scratch = new byte[782];
	int selectedIndex2;
	int currentSlot;
	int itemIndex;
	int optionIndex;
	int highlight;
	
	private Image[] images;
	private int imageCounter;
	
	private volatile boolean running;
	private volatile int frameCount = 0;
	
	String clipName;
	boolean flagC;
	boolean dirty4;
	private boolean dirty;
	private boolean flagI;
	private boolean flagJ;
	public boolean isLooping;
	public boolean fullscreen;
	protected Image backBuffer;
	protected Image backImage;
	protected boolean animating;
	private Image cachedImageB = null;
	private boolean flagEnd = false;
	
	private int frame = 0;
	private int offsetY = 0;
	private int cursorPos = 0;
	private int endY = 0;
	
	private int cachedValue;
	private long deadline;
	private boolean isLooping2;
	private int baseValue;
	int[][] scoreTable = new int[3][15];
	boolean busy;
	boolean empty = true;
	int[] values = new int[7];
	boolean[] unlocked = new boolean[6];
	int[] slotValues = new int[6];
	private int[] slotTimers = new int[6];
	private int[] slotBonuses = new int[6];
	int activeIndex;
	int eventTime;
	int[] counts2 = new int[5];
	int extraCount;
	int gold;
	int limit;
	boolean active;
	boolean[] itemFlags = new boolean[7];
	boolean[] modeFlags = new boolean[3];
	private boolean[] perkFlags = new boolean[5];
	private boolean holdFlag;
	boolean pending;
	public static int slotCount;
	public static int noneValue;
	public static int maxValue;
	int[] xs = new int[Main.slotCount];
	int[] bets = new int[Main.slotCount];
	int[] levels = new int[Main.slotCount];
	int[] powers = new int[Main.slotCount];
	int[] wealth = new int[Main.slotCount];
	int[] scores = new int[Main.slotCount];
	int[] costs = new int[Main.slotCount];
	String[] slotNames = new String[Main.slotCount];
	private int[] order = new int[Main.slotCount];
	private boolean sorted;
	
	public int attempts = 0;
	int combo = 0;
	
	private int grid = 0;
	private int[] codes;
	private String message;
	private String detailText;
	private int countValue;
	private int difficulty2 = 0;
	private boolean alerted = false;
	private boolean bought = false;
	private boolean flagM2 = false;
	boolean[] enabled = new boolean[7];
	static final String[] labels;
	static final String[] names;
	
	private int bonusValue;
	private int bonusIndex;
	String emptyText = "";
	private int blinkStart;
	private static final int MAX_LEVEL;
	
	private int bonusC = 0;
	private int codeValue = 0;
	private int[] codesB = new int[5];
	private int eventValue;
	private int[] queue = new int[5];
	private int[] history = new int[10];
	private int retries = 2;
	private int progress = 0;
	private int accumulator;
	private int bonusCount;
	private int finalScore;
	private String statusText;
	int selectedOption;
	private int extraValue;
	
	/**
     * Writes the record stored under the given key.
     * @param key record identifier
     * @param stream data stream
     * @throws IOException on write error
     */
	public final void writeSave(String key, DataOutputStream stream) throws IOException {
		if (key.equals("gamedata")) {
			stream.writeBoolean(isEnabled());
			stream.writeBoolean(dirty);
		} else {
			if (key.equals("")) {
				stream.writeUTF(clipName);
				stream.writeInt(limit);
				saveRelations(stream);
				writeDone(stream);
				saveStats(stream);
				writeSlots(stream);
				writeState(stream);
				saveState(stream);
				stream.writeInt(combo);
				writeLoadout(stream);
				writeAchieved(stream);
				stream.writeInt(gold);
				saveFlags(stream);
				writeEquipped(stream);
				writeOwned(stream);
				dirty = true;
				empty = true;
				stream.writeBoolean(isLooping);
				stream.writeBoolean(fullscreen);
				if (StateMachine.elapsedTime() < 1000) {
					try {
						Thread.sleep(1000 - StateMachine.elapsedTime());
					} catch (InterruptedException e1) {
					}
				}
				StateMachine.runAction(60);
			}
		}
	}
	
	public final void reloadSaveData() {
		saveRecord("");
		saveRecord("gamedata");
	}
	
	public final void resetState3() {
		loadRecord("");
	}
	
	public final void selectPanelThree() {
		changeScreen(3);
	}
	
	public final void selectPanelFive() {
		changeScreen(5);
	}
	
	/**
     * Resets the state held by the record with the given key.
     * @param key record identifier
     */
	public final void restoreSave(String key) {
		if (key.equals("gamedata")) {
			setEnabled(true);
			this.dirty = false;
		} else {
			if (key.equals("")) {
				resetForNewGame();
			}
		}
	}
	
	/**
     * Rolls whether a character with a strongly negative relation attacks.
     * @return true if an attacker was chosen
     */
	public final boolean checkAttackWarning() {
		if (getSlotState(getMain().activeIndex) != 0 && !flagJ) {
			for (int i = 1; i < 7; i++) {
				int relation = getRelation(0, i);
				if (!isAchieved(i) && relation < -500) {
					int roll = randomMod(100);
					int limit = abs(relation * 100 / 1000) - 70;
					if (limit > 0 && roll < limit) {
						getMain().selectedOption = i;
						flagJ = true;
						break;
					}
				}
			}
		} else {
			flagJ = false;
		}
		return flagJ;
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
		this.clipName = this.emptyText;
		resetTurn();
		initStats();
		resetScreens();
		resetGold();
		randomizeStats();
		loadAchieved();
		loadEquipped();
		loadOwned();
		resetTab();
		resetAll();
		resetAchievements();
		resetDone();
		clearFlags();
		resetCounters();
		reset();
		this.isLooping = false;
		this.fullscreen = false;
		this.flagI = true;
	}
	
	public final void refreshViews() {
		reset();
	}
	
	public final void advanceAndRefresh() {
		clearLeveledUp();
		reset();
	}
	
	public final void applyDamageTurn() {
		addTicks(1);
		changeEnergy(100);
		adjustStat(0, -(5 * values[0] * getEnergy() / 100000 + 1), true);
	}
	
	public final void useBonusItem() {
		if (!unlocked[5] && randomMod(5) == 0) {
			unlockSlot(5);
		}
	}
	
	public final void loadTitleText() {
		emptyText = getLabel(270);
	}
	
	public final void chooseOption7() {
		selectPlayer(7);
	}
	
	public final void chooseOption6() {
		selectPlayer(6);
	}
	
	public final void chooseOption5() {
		selectPlayer(5);
	}
	
	public final void chooseOption0() {
		selectPlayer(0);
	}
	
	public final void chooseOption3() {
		selectPlayer(3);
	}
	
	public final void chooseOption1() {
		selectPlayer(1);
	}
	
	public final void chooseOptionByCount() {
		if (getRank(0) == 0) {
			selectPlayer(4);
		} else {
			selectPlayer(0);
		}
	}
	
	public final void updateTurn() {
		updateValues();
		updateStats();
		processEvents();
		processSlots();
		if (isEnded() && canAddEntry()) {
			addEntry(18, 0, 0);
		}
		collectRewards();
		shuffleLoadout();
		tickAchievements();
	}
	
	public final void collectRewards() {
		if (isEnded()) {
			boolean firstDead = false;
			int loot = 0;
			for (int i = 0; i < slotCount; i++) {
				int slot = slotIndex(i);
				if (xs[slot] == 0) {
					loot += costs[slot];
					if (i == 0) {
						unlockSlot(4);
						firstDead = true;
					}
				}
			}
			if (loot > 0) {
				addGold(loot * 9 / 100, 1);
				int boost = loot / 30000;
				if (firstDead) {
					boost <<= 0x1;
				}
				adjustStat(0, boost, true);
			}
		}
	}
	
	public final String buildBattleText() {
		StringBuffer text = new StringBuffer();
		int slot = slotIndex(0);
		text.append(getMain().getLabel(469));
		replacePlaceholders(text, 0, getMain().slotNames[slot]);
		replacePlaceholders(text, 1, getName2(xs[slot]));
		for (int i = 0; i < slotCount; i++) {
			int slot1 = slotIndex(i);
			if (getAge(slot1) < 3 && slot1 != slot) {
				text.append(" ");
				if (bets[slot1] != noneValue) {
					text.append(getLabel(470));
					replacePlaceholders(text, 0, getName2(xs[slot1]));
					replacePlaceholders(text, 1, slotNames[slot1]);
					replacePlaceholders(text, 2, getName2(bets[slot1]));
				} else {
					text.append(getLabel(471));
					replacePlaceholders(text, 0, getName2(xs[slot1]));
					replacePlaceholders(text, 1, slotNames[slot1]);
				}
			}
		}
		if (isFirstAchieved()) {
			text.append(" ");
			text.append(getLabel(472));
			replacePlaceholders(text, 0, this.clipName);
		}
		return text.toString();
	}
	
	public final String buildCostText() {
		int rank = getRank(0);
		if (rank == 0) {
			return getLabel(474);
		}
		StringBuffer text = new StringBuffer(getLabel(473));
		for (int i = 0; i < 7; i++) {
			if (getRank(i) == 0) {
				replacePlaceholders(text, 0, getLabel(475 + i));
				break;
			}
		}
		replacePlaceholders(text, 1, getName2(rank));
		return text.toString();
	}
	
	public final String getHelpText() {
		if (empty || !isHelpShown()) {
			return getLabel(136);
		}
		return getLabel(137);
	}
	
	public final String getVersionText() {
		StringBuffer text = new StringBuffer(getLabel(122));
		replacePlaceholders(text, 0, "1.0.15");
		return text.toString();
	}
	
	public final void pauseAndStop() {
		chooseOptionByCount();
		clearReady();
	}
	
	public final void clearReady() {
		flagI = false;
	}
	
	public final void cancelAndStop() {
		chooseOptionByCount();
		clearReady();
	}
	
	public final void finishPurchase() {
		applyResult(navigateCursor(pendingCount(), pendingIndex(), true));
		resetPurchase();
		StateMachine.markDirty(false);
	}
	
	public final void tryRecruit() {
		if (randomMod(10) < 5) {
			unlockSlot(2);
		}
	}
	
	public final void onEmptyEvent() {
		
	}
	
	public final void handleKeyPress() {
		if (StateMachine.getState() == 99 && !this.flagEnd) {
			this.flagEnd = true;
		}
		
		switch (StateMachine.getState()) {
		case 25:
		case 43:
		case 84:
		case 88:
			enterSpecialState();
			break;
		}
		
		changeScreen(4);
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
			int slotState = getSlotState(getMain().activeIndex);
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
					i = 17 + counts2[getSlotKind(getMain().activeIndex)];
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
					i = 17 + getMain().selectedOption;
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
						i1 = 3 + getSlotKind(getMain().activeIndex);
					}
					if (slotState == 0) {
						i1 = 16;
					}
					if (slotState == 3) {
						i1 = 13 + getSlotKind(getMain().activeIndex);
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
					if (!isFinished()) {
						i = 25;
					}
					if (isFinished()) {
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
					i = getItemIconIndex();
					break;
				case 80:
				case 85:
					this.backImage = null;
					i = 17;
					break;
				case 84:
					this.backImage = null;
					this.backBuffer = null;
					i1 = 8 + getSlotKind(getMain().activeIndex);
					break;
				case 88:
					path = "/Shooting";
					this.backImage = null;
					this.backBuffer = null;
					i = 17 + counts2[getSlotKind(getMain().activeIndex)];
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
				int a1 = loadChunkIndex("/imgpack", i, true);
				this.backImage = createImageFromBytes(buffer, a1);
			}
			if (i1 != -1) {
				this.backBuffer = null;
				System.gc();
				int a1 = loadChunkIndex("/imgpack", i1, true);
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
				StateMachine.runAction(i3);
			}
		} catch (Throwable e1) {
		}
	}
	
	private final void loadScene(String path) {
		clearFrames(9, 22);
		System.gc();
		if (path != null) {
			loadFile(path);
		}
	}
	
	public final void onNoAction() {
		
	}
	
	public final void updateView() {
		drawSplash();
	}
	
	public final void updateAll() {
		if (isFramePending()) {
			beginFrame();
			drawFrame();
			drawBackground();
			drawOverlay();
			drawHeader2();
		}
		drawScrollBar();
	}
	
	public final void startCredits() {
		if (isFramePending()) {
			beginFrame();
			drawFrame();
			drawBackground();
			drawOverlay();
			drawHeader2();
			drawPanel(281788517580841L, 1122850, 2258824, 1);
			applyRect(1126217742286864L);
			drawText(0, getLabel(269), 3);
			popState();
		}
		drawHint(844815780151317L, 1970737161306123L);
	}
	
	public final void onUpdateTick() {
		drawSplash();
	}
	
	public final void updateWithCheck() {
		if (isFramePending()) {
			beginFrame();
			beginSettings();
			drawHeader2();
		}
	}
	
	public final void onRefreshA() {
		drawRankings();
	}
	
	public final void onRefreshB() {
		drawRankings();
	}
	
	public final void updateWithCheck2() {
		if (isFramePending()) {
			beginFrame();
			beginSettings();
			drawHeader2();
		}
	}
	
	public final void onRefreshC() {
		drawRankings();
	}
	
	public final void onTickResume() {
		drawFullScreen();
	}
	
	public final void onTickEnd() {
		drawFullScreen();
	}
	
	public final void onEmptyAndDraw() {
		drawFullScreen();
	}
	
	public final void enterScreenA() {
		if (isFramePending()) {
			drawScene();
		}
		drawMessage(getLabel(273));
		drawFooter();
		drawHeader2();
	}
	
	public final void enterScreenB() {
		if (isFramePending()) {
			drawResults();
		}
		drawMessage(getLabel(273));
		drawFooter();
		drawHeader2();
	}
	
	public final void enterScreenC() {
		if (isFramePending()) {
			drawScene();
		}
		drawMessage(getLabel(273));
		drawFooter();
		drawHeader2();
	}
	
	public final void showFinalScore() {
		if (isFramePending()) {
			beginFrame();
			drawFrame();
			drawBackground();
			drawOverlay();
			drawHeader2();
		}
		applyRect(1126217742286864L);
		drawText(0, getLabel(271), 3);
		popState();
	}
	
	public final void updateWithInit() {
		if (isFramePending()) {
			beginFrame();
			drawFrame();
			drawBackground();
			drawOverlay();
			drawHeader();
			drawHeader2();
		}
	}
	
	public final void onSkip() {
		
	}
	
	public final void updateTick() {
		drawSplash();
	}
	
	/**
     * Draws the map with its points, the active point's label and the scroll list.
     */
	public final void drawBoard() {
		if (isFramePending()) {
			beginFrame();
			beginMenu();
			drawHeader2();
		}
		applyRect(563010091090019L);
		int i = tableValue(5, this.activeIndex, 6) * this.screenWidth / 168;
		int i1 = tableValue(5, this.activeIndex, 7) * this.screenHeight / 169;
		this.cursorPos = -(i - 62) / 6;
		this.endY = -(i1 - 49) / 6;
		this.frame = (this.frame + this.cursorPos) / 2;
		this.offsetY = (this.offsetY + this.endY) / 2;
		fillScreen(0);
		if (this.backBuffer != null) {
			this.graphics.drawImage(this.backBuffer, this.frame + 62, this.offsetY + 49, 3);
		}
		this.graphics.setColor(0);
		int i2 = totalValue() - this.eventTime;
		for (int i3 = 0; i3 < 10; i3++) {
			int i4 = this.frame + tableValue(5, i3, 6) * this.screenWidth / 168;
			int i5 = this.offsetY + tableValue(5, i3, 7) * this.screenHeight / 169;
			int i6 = 4;
			if (i3 == this.activeIndex) {
				i6 = 4 + 4 * min(200, i2) / 200;
			}
			if (isSlotAvailable(i3)) {
				this.graphics.setColor(16777215);
			} else {
				this.graphics.setColor(10066329);
			}
			this.graphics.fillRect(i4 - i6, i5 - i6, i6 * 2, i6 * 2);
			this.graphics.setColor(0);
			this.graphics.drawRect(i4 - i6, i5 - i6, i6 * 2 - 1, i6 * 2 - 1);
			this.graphics.drawRect(i4 - i6 + 1, i5 - i6 + 1, i6 * 2 - 3, i6 * 2 - 3);
		}
		String label = getSlotLabel(this.activeIndex);
		int length = label.length();
		int d1 = min(length, length * i2 / (length * 50));
		int a1 = measureText(0, label, 0, d1);
		int e1 = clamp(i - a1 / 2, 4, this.screenWidth - a1 - 4);
		int i3 = i1 + 16 + 3;
		int lineH = getLineSpacing(0);
		this.graphics.setColor(0);
		this.graphics.fillRect(this.frame + e1 - 3, this.offsetY + i3 - lineH, a1 + 3 + 2, lineH);
		drawObjectText(0, this.graphics, label, 0, d1, this.frame + e1, this.offsetY + i3, 36);
		if (getSlotState(this.activeIndex) == 2) {
			if (i1 < this.screenHeight / 2) {
				drawScrollList(1407731373572124L, 2533648453861396L, 8726093650984982L, i2);
			} else {
				drawScrollList(1407443610763292L, 2533360691052564L, 8725805888176150L, i2);
			}
		}
		drawFrameBorder();
		popState();
	}
	
	public final void paintMap() {
		if (isFramePending()) {
			drawBoard();
		}
		drawMapFooter();
	}
	
	public final void paintMapView() {
		if (isFramePending()) {
			drawBoard();
		}
		drawMapFooter();
	}
	
	/**
     * @return true if the active slot's state is neither 0 nor 1
     */
	public final boolean isSpecialType() {
		int slotState = getSlotState(this.activeIndex);
		if (slotState != 0 && slotState != 1) {
			return true;
		}
		return false;
	}
	
	/**
     * Gets the type label for the active slot.
     * @return type label, or null for other states
     */
	public final String getTypeLabel() {
		int slotState = getSlotState(this.activeIndex);
		int d1 = getSlotKind(this.activeIndex);
		if (slotState == 2) {
			return getLabel(106 + d1);
		}
		if (slotState == 3) {
			return getLabel(111 + d1);
		}
		return null;
	}
	
	public final void onResize() {
		drawSplash();
	}
	
	public final void updateTimer() {
		if (isFramePending()) {
			beginFrame();
			beginMenu();
			drawHeader2();
		}
		if (StateMachine.elapsedTime() % 500 > 250) {
			applyRect(281711208169485L);
			drawText(0, getLabel(263), 3);
			popState();
		}
	}
	
	public final void updateAndClose() {
		if (isFramePending()) {
			beginFrame();
			beginMenu();
			drawFooter();
			drawBanner();
			drawHeader2();
		}
	}
	
	public final void openListDefaultA() {
		showNotice(null);
	}
	
	public final void openMenuDefaultA() {
		showWarning(null);
	}
	
	public final void openMenuDefaultB() {
		showWarning(null);
	}
	
	public final void showFinalPanel() {
		if (isFramePending()) {
			beginFrame();
			beginMenu();
			drawBanner();
			drawHeader2();
		}
		applyRect(281788517580841L);
		drawSummary();
		popState();
	}
	
	public final void openMenuDefaultC() {
		showWarning(null);
	}
	
	public final void openListDefaultB() {
		showNotice(null);
	}
	
	public final void openListDefaultC() {
		showNotice(null);
	}
	
	public final void updateWithMenu() {
		if (isFramePending()) {
			beginFrame();
			beginMenu();
			drawBanner();
			drawHeader2();
		}
	}
	
	public final void onReturnA() {
		drawStartup();
	}
	
	public final void openListDefaultD() {
		showNotice(null);
	}
	
	public final void showResultPanel() {
		if (isFramePending()) {
			beginFrame();
			beginMenu();
			drawBanner();
			drawHeader2();
		}
		applyRect(281788517580841L);
		drawSummary();
		popState();
	}
	
	public final void openPanelDefaultA() {
		showMessage(null);
	}
	
	public final void onReturnB() {
		drawStartup();
	}
	
	public final void openListDefaultE() {
		showNotice(null);
	}
	
	public final void openMenuDefaultD() {
		showWarning(null);
	}
	
	public final void updateWithExit() {
		if (isFramePending()) {
			beginFrame();
			drawHeader2();
		}
		drawExitPrompt();
	}
	
	public final void updateWithBack() {
		if (isFramePending()) {
			drawFooter();
			drawHeader2();
		}
	}
	
	public final void updateWithSound() {
		if (StateMachine.isReady()) {
			drawHeader2();
		}
		refresh();
	}
	
	public final void setLoopingTrue() {
		setLooping(true);
	}
	
	public final void updateWithSetup() {
		beginFrame();
		beginMenu();
		beginSettings();
		drawOptions();
		beginMenu();
		drawHeader2();
	}
	
	public final void setLoopingFalse() {
		setLooping(false);
	}
	
	public final void updateWithSave() {
		beginFrame();
		beginSettings();
		drawSelectedDetails();
		drawHeader2();
		beginMenu();
	}
	
	public final void openPanelDefaultB() {
		showMessage(null);
	}
	
	public final void openPanelDefaultC() {
		showMessage(null);
	}
	
	public final void openListDefaultF() {
		showNotice(null);
	}
	
	public final void openMenuDefaultE() {
		showWarning(null);
	}
	
	public final void updateView2() {
		drawSplash();
	}
	
	public final void updateWithDialog() {
		if (isFramePending()) {
			beginFrame();
			drawOverlay();
			drawSettingsList(false);
			drawHeader2();
		}
	}
	
	public final void updateView3() {
		drawSplash();
	}
	
	public final void updateView4() {
		drawSplash();
	}
	
	public final void openMenuDefaultF() {
		showWarning(null);
	}
	
	public final void openPanelDefaultD() {
		showMessage(null);
	}
	
	public final void openPanelDefaultE() {
		showMessage(null);
	}
	
	public final void openPanelDefaultF() {
		showMessage(null);
	}
	
	public final void showOptionPanel() {
		boolean z = true;
		if (this.selectedIndex2 > 0) {
			z = getMain().enabled[this.selectedIndex2];
		}
		drawDialog(getLabel(115), z, null);
		drawStatusBar(0);
	}
	
	public final void openPanelDefaultG() {
		showMessage(null);
		drawStatusBar(0);
	}
	
	public final void showPanelTwo() {
		drawDialog(getLabel(116), unlocked[currentSlot], null);
		drawStatusBar(1);
	}
	
	public final void openPanelDefaultH() {
		showMessage(null);
		drawStatusBar(1);
	}
	
	public final void showPanelThree() {
		int estimate = estimateValue();
		drawDialog(getLabel(117), itemFlags[itemIndex], formatNumber(estimate));
		drawStatusBar(2);
	}
	
	public final void openPanelDefaultI() {
		showMessage(null);
		drawStatusBar(2);
	}
	
	public final void showPanelFour() {
		if (isFramePending()) {
			drawTitle2(getLabel(118));
		}
		drawTable();
		drawStatusBar(4);
	}
	
	public final void showPanelFive() {
		if (isFramePending()) {
			drawTitle2(getLabel(119));
		}
		drawHint(844815780151317L, 1970737161306123L);
		drawStatusBar(4);
	}
	
	public final void openPanelDefaultJ() {
		showMessage(null);
	}
	
	public final void openPanelDefaultK() {
		showMessage(null);
	}
	
	public final void openPanelDefaultL() {
		showMessage(null);
	}
	
	public final void openPanelDefaultM() {
		showMessage(null);
	}
	
	public final void openListDefaultG() {
		showNotice(null);
	}
	
	public final void updateView5() {
		drawSplash();
	}
	
	public final void openPanelDefaultN() {
		showMessage(null);
	}
	
	public final void openListDefaultH() {
		showNotice(null);
	}
	
	public final void updateView6() {
		drawSplash();
	}
	
	public final void openPanelDefaultO() {
		showMessage(null);
	}
	
	public final void openListDefaultI() {
		showNotice(null);
	}
	
	public final void updateWithPanel() {
		if (isFramePending()) {
			beginFrame();
			beginMenu();
			drawBanner();
			drawHeader2();
		}
		drawFooter();
	}
	
	public final void onReturnC() {
		drawStartup();
	}
	
	public final void openListDefaultJ() {
		showNotice(null);
	}
	
	public final void updateWithPanel2() {
		if (isFramePending()) {
			beginFrame();
			beginMenu();
			drawBanner();
			drawHeader2();
		}
		drawFooter();
	}
	
	public final void onReturnD() {
		drawStartup();
	}
	
	public final void openListDefaultK() {
		showNotice(null);
	}
	
	public final void openListDefaultL() {
		showNotice(null);
	}
	
	public final void updateView7() {
		drawSplash();
	}
	
	public final void openListDefaultM() {
		showNotice(null);
	}
	
	public final void updateView8() {
		drawSplash();
	}
	
	public final void openListDefaultN() {
		showNotice(null);
	}
	
	public final void openListDefaultO() {
		showNotice(null);
	}
	
	public final void updateWithCheckAlt() {
		if (StateMachine.isReady()) {
			beginFrame();
			drawBanner();
			beginMenu();
			drawHeader2();
		}
		refresh();
	}
	
	public final void updateWithPanel3() {
		if (isFramePending()) {
			beginFrame();
			beginMenu();
			drawBanner();
			drawHeader2();
		}
		drawIntro();
	}
	
	public final void updateView9() {
		drawSplash();
	}
	
	public final void updateView10() {
		drawSplash();
	}
	
	public final void updateWithCheck3() {
		if (StateMachine.isReady()) {
			beginFrame();
			drawBanner();
			beginMenu();
			drawHeader2();
		}
		refresh();
	}
	
	public final void updateWithPanel4() {
		if (isFramePending()) {
			beginFrame();
			beginMenu();
			drawBanner();
			drawHeader2();
		}
		drawFooter();
	}
}
