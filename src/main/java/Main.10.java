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
	private int state;
	private final Object[] resources = new Object[8];
	private int currentIndex = -1;
	private Object resource;
	private int pendingIndex = -1;
	private int level = 1;
	private String statusText;
	protected final byte[] data = new byte[6818];
	private static final int CONFIG_VALUE = decodeInt("");
	private static Font[] fonts = new Font[2];
	private long lastTime;
	private long startTime;
	int[] slotValues = new int[6];
	protected Engine engine = new Engine(TimeSource.create());
	private static final byte[] PRIMARY_TABLE = decodeBytes("");
	private static final byte[] SECONDARY_TABLE = decodeBytes("");
	private static final byte[] WORK_BUFFER = new byte[782];
	int flags;
	int offset;
	int counter;
	int highlight;
	private volatile boolean running;
	private int tick = 0;
	boolean shown;
	private boolean paused;
	protected Image image;
	private int frameCount;
	private boolean ready;
	int selection = -1;
	boolean dirty;
	private int[] counters = new int[7];
	boolean[] enabled = new boolean[6];
	private int[] amounts = new int[6];
	int[] counts2 = new int[5];
	private boolean finished;
	public static int globalCount;
	int[] itemValues = new int[Main.slotCount];
	int[] itemCounts = new int[Main.slotCount];
	private boolean waiting;
	int count;
	private int[] table;
	private int position = 0;
	private int retries = 3;
	static final String[] TEXTS;
	private int goal;
	private static final int MAX_LEVEL;
	private static boolean globalFlag;
	private static boolean flagN;
	private int lives = 3;
	private int phase = 0;
	private int baseTime = 0;
	private int bonusA = 0;
	private int roundNumber = 0;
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

private final void randomizeValues() {
	for (int i = 0; i < codesB.length; i++)
		codesB[i] = randomMod(10);
}

private final void updateCursor() {
	// Move the slot cursor horizontally over time.
	if (cursorX < 124)
		cursorX = fixedToInt(fixedMul(intToFixed(engine.getElapsed() - baseTime), MAX_LEVEL));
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
				if (codesA[i] > 0)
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
			if (hasPower()) {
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
		bufferSizes[i] = getEngineState() + randomMod(500);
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
	int currentTime = getEngineState();
	applyRect(844549492179002L);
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
	popState();
}

private final void nextPose() {
	if (difficulty == 0)
		difficulty = 2;
	else if (difficulty == 1)
		difficulty = 2;
	else
		difficulty = randomMod(2);
}

private final boolean hasPower() {
	return codeValue > 3 * 5 * lives;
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

private final void drawBar() {
	applyRect(844549492179002L);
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
	popState();
}

private final void drawSlots() {
	// Draw tiles
	applyRect(563336508604440L);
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
				graphics.fillRect(x + 1, indexesA[i] - 18/2 + 1, (20 - 4), (20 - 4));
				drawFrame(graphics, 22, x, indexesA[i]);
				drawText(0, String.valueOf(codesB[i]), x + 9, indexesA[i], 3);
				graphics.setColor(old);
			}
		}
	} else {
		for (int i = 0; i < 5; i++) {
			if (indexesA[i] < 48/2) {
				old = graphics.getColor();
				if (codesA[i] == 7) {
					graphics.setColor(0xBB77);
				} else if (codesA[i] == 2) {
					graphics.setColor(0xCCCC00);
				} else if (codesA[i] == -2) {
					graphics.setColor(0xFF0000);
				} else {
					graphics.setColor(0x777777);
				}
				int h = 16;
				if (indexesA[i] - 18/2 + 1 + h > 48/2)
					h = 48/2 - (indexesA[i] - 18/2 + 1);
				graphics.fillRect(20 * (i + 1) + 1, indexesA[i] - 18/2 + 1, (20 - 4), h);
				drawFrame(graphics, 22, 20 * (i + 1), indexesA[i]);
				if (codesA[i] > 0)
					drawText(0, String.valueOf(codesB[i]), 20 * (i + 1) + 9, indexesA[i], 3);
				else
					drawText(0, "", 20 * (i + 1) + 9, indexesA[i], 3);
				graphics.setColor(old);
			}
		}
	}
	popState();
}

public final void showStatus() {
	showText("");
}

public final void showText( String caption ) {
	if (isDirtyFrame()) {
		beginFrame();
	} else {
		applyRect(563336508604440L);
		fillScreen(0);
		popState();
	}
	flagN = true;
	if (flagN) {
		applyRect(844549492179002L);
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
		popState();
	}
	applyRect(563014386057228L);
	drawWrappedText(graphics, screenWidth, screenHeight, caption, 1, 0, 1 | 2);
	popState();
	drawHeader2();
}

public final void drawCaption( String caption ) {
	applyRect(563014386057228L);
	fillScreen(0);
	drawWrappedText(graphics, screenWidth, screenHeight, caption, 1, 0, 1 | 2);
	popState();
}

private final void handleInput() {
	for (int i = 1; i <= 5; i++) {
		if (cursorX >= (20 * (i)) - 1 &&
			cursorX <= (20 * (i) + (20 - 2) + 1)) {
			if (isNumKeyDown(codesB[i - 1]) && codesA[i - 1] == 0) {
				if (cursorX >= (20 * (i) + 4) &&
					cursorX <= (20 * (i) + (20 - 2) - 4)) {
					codesA[i - 1] = 7;
				} else {
					codesA[i - 1] = 2;
				}
				difficultyAlt = 0;
				bonusA = engine.getElapsed();
				break;
			} else if (anyDigitPressed() && codesA[i - 1] == 0) {
				codesA[i - 1] = -2;
			}
			if (codesA[i - 1] < 0) {
				indexesA[i - 1] += 2;
			}
		} else if (cursorX > (20 * (i)) && codesA[i - 1] <= 0) {
			indexesA[i - 1] += 2;
		}
	}
	clearTaps();
}

public final String randomName() {
	return getLabel(257 + randomMod(6));
}

public final String randomTitle() {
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
	clearReady();
}

public final void awardCoins() {
	deductCoins(55);
	decreaseRelation(0, counts2[getSlotKind(getMain().activeIndex)], 200, true, true);
	addHealth(200);
	subtractGold(2000);
}

public final void penalize() {
	deductCoins(-20);
	addHealth(100);
}

final void pauseRound() {
	engine.pause();
	releasePlayer();
}

final void resumeRound() {
	engine.start();
	chooseOption1();
}

final void releaseEngine() {
	engine.reset();
}

final void settleGame() {
	Main main = getMain();
	engine.updateElapsed();
	main.updateState();
}

public final void payoutBonus() {
	releaseEngine();
	adjustStat(0, 8, true);
	increaseRelation(0, counts2[getSlotKind(getMain().activeIndex)], 200, false, true);
	markAchieved(0);
}

public final void launchShot() {
	releaseEngine();
	adjustStat(0, 25, true);
	int counter = counts2[getSlotKind(getMain().activeIndex)];
	increaseRelation(0, counter, -600, false, true);
	markAchieved(counter);
	clearLoadout(getSlotKind(getMain().activeIndex));
}

public final void awardScore() {
	releaseEngine();
	adjustStat(0, 8, true);
	increaseRelation(0, getMain().selectedOption, 200, false, true);
	markAchieved(0);
}

public final void beginWait() {
	releaseEngine();
	adjustStat(0, 25, true);
}

public final boolean chanceEvent() {
	if (randomMod(100) < 30) {
		addTicks(1 + randomMod(2));
		return true;
	}
	return false;
}

public final void refreshView() {
	resumeGame();
	clearReady();
}

public final void startNewRound() {
	engine.start();
	flagO = true;
	accumulator = 0;
	eventTime = 0;
	changed = false;
	elapsed = 500;
	originY = 500;
	bestScore = 500;
	if (flagO) {
		for (int i = 0; i < 5; i++) {
			bonuses[i * 2 + 0] = randomMod(122);
			bonuses[i * 2 + 1] = randomMod(58);
		}
	}
}

public final void resetRound() {
	engine.start();
	flagO = false;
	accumulator = 0;
	eventTime = 0;
	changed = false;
	elapsed = 500;
	originY = 500;
	bestScore = 500;
	if (flagO) {
		for (int i = 0; i < 5; i++) {
			bonuses[i * 2 + 0] = randomMod(122);
			bonuses[i * 2 + 1] = randomMod(58);
		}
	}
}

public final void flushFrame() {
	pauseGame2();
}

public final void restartGame() {
	getMain().drawScene();
}

public final void showResult2() {
	if (isDirtyFrame()) {
		drawScene();
	}
	drawMessage(getLabel(264));
	drawHeader2();
}

public final void clearMessage() {
	beginFrame();
	showMessage((String) null);
}

public final void drawScene() {
	if (isDirtyFrame()) {
		beginFrame();
		drawHeader2();
	}
	applyRect(844549492179002L);
	fillScreen(0xffffff);
	randomMod(2);
	randomMod(2);
	drawClouds();
	drawCounter();
	if (flagO) {
		drawStars();
		drawBoss();
	} else {
		drawEnemy();
	}
	drawTarget();
	drawPopup();
	drawWaves();
	drawFrameBorder();
	popState();
}

final void updateState() {
	int now = getEngineState();
	if (changed) {
		if (now > 22 * 1000) {
			endGame(52);
		}
	} else if (accumulator != 0) {
		if (now - accumulator > 3000) {
			endGame(53);
		}
	} else {
		if (now > 5000 && now < 12500) {
			int dir = getDirectionBits();
			elapsed = clamp(elapsed + dxFromFlags(dir) * 40, 0, 1000);
			originY = clamp(originY + dyFromFlags(dir) * 40, 0, 1000);
			if (dir == 0)
				bestScore = max(300, bestScore - 100);
			else
				bestScore = min(1000, bestScore + 100);
		}
		if (now > 5000 && (wasKeyPressed('5') || isHeld(8))) {
			eventTime = now;
			if (checkHit()) {
				accumulator = now;
				eventText = getLabel(245);
			} else {
				eventText = getLabel(246);
				originY = clamp(originY - 200, 0, 1000);
				bestScore = 1000;
			}
			clearTaps();
			clearKey(8);
		}
		if (now > (12500)) {
			changed = true;
		}
	}
}

public final void showEndScreen() {
	if (isDirtyFrame()) {
		drawScene();
	}
	drawMessage(getLabel(264));
	drawHeader2();
}

private final boolean checkHit() {
	// Pick a random point inside the aim circle and test it against the target point.
	int r = targetRadius();
	int x1 = targetX() + randomMod(2 * r) - r;
	int y1 = targetY() + randomMod(2 * r) - r;
	int x2, y2;
	if (flagO) {
		x2 = bossX() + 36;
		y2 = bossY() - 19;
	} else {
		x2 = ballX() + 8;
		y2 = ballY() - 28;
	}

	int a = abs(x1 - x2);
	int b = abs(y1 - y2);
	return a * a + b * b < 6 * 6;
}

private final void drawStars() {
	int now = getEngineState();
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

		if (!changed || now < 12500) {
			int d = 1;
			x -= (4 + i * 4 * d);
			if (x < -30)
				x = 122;
			bonuses[idx] = x;
		}
	}
}

private final void drawClouds() {
	int now = flagO ? getEngineState() : 0;
	if (changed) now = min(now, 12500);
	int x = (120 * (-1) * ((now / 10) % 1000)) / 1000;
	drawFrame(graphics, 14, x, 58);
	drawFrame(graphics, 14, x + 120, 58);
}

private final void drawPopup() {
	int now = getEngineState();
	if (eventTime == 0) return;
	if (now - eventTime > 600) return;
	int dt = now - eventTime;
	int x = targetX();
	int y = targetY() - getLineSpacing(1) - 2 * screenHeight / 10 * dt / 600;
	drawTyped(eventText, x, y, 32, dt, 600);
}

private final void drawTarget() {
	int now = getEngineState();
	if (changed)
		return;
	if (accumulator != 0)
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
 { return (122 * (elapsed + sinTimes(getEngineState() / 25, 4 * 10))) / 1000;
}

private final int targetY() 
 { return (58 * (originY + sinTimes(getEngineState() / 6, 7 * 10))) / 1000;
}

private final int targetRadius() {
	return (2 * 6) * bestScore / 1000;
}

private final void drawCounter() {
	int now = getEngineState();
	int x = 101 - 120 * (((flagO ? min(now, 12500) : 6250) / 80) % 1000) / 1000;
	int y = 58;
	if (now < 2500) {
		drawFrameAt(graphics, 8, x, y, flagO ? 0 : 4);
	} else {
		if (changed) {
			drawFrameAt(graphics, 8, x, y, 7);
		} else {
			drawFrameAt(graphics, 8, x, y, 6);
			if (eventTime != 0) {
				int e = now - eventTime;
				int end = 100 * 3;
				if (e < end)
					drawFrame(graphics, 10, x, y);
			}
		}
	}
}

private final void drawWaves() {
	int now = getEngineState();
	if (!changed)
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
	int now = getEngineState();
	int x = ballX();
	int y = ballY();
	if (accumulator == 0) {
		if (now < 2500) {
			drawFrameAt(graphics, 13, x, y, 0);
		} else {
			int idx = 0;
			if (now >= 9500)
				idx = 2;
			else if (now - eventTime < 500)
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
	int now = getEngineState();
	int r = 8;
	graphics.setColor(0x880000);
	graphics.drawArc(x - r, y - r, 2 * r, 2 * r, now / 2, 3 * 40);
	graphics.drawArc(x - r, y - r, 2 * r, 2 * r, now / 2 + 180, 3 * 40);
}

private final void drawBoss() {
	int now = getEngineState();
	int x = bossX();
	int y = bossY();
	drawFrame(graphics, 15, x, y);
	if (accumulator == 0) {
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

private final int bossX() {
	int x = -122 * 3 / 4;
	int now = getEngineState();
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

private final int bossY() {
	if (accumulator == 0)
		return 58;
	return 58 + (7 * 4) * (getEngineState() - accumulator) / 2000;
}

private final int ballX() {
	int x = -21;
	int now = accumulator == 0 ? getEngineState() : accumulator;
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

private final int ballY() {
	int y = 58;
	int now = accumulator == 0 ? getEngineState() : accumulator;
	if (now > (5 * 1000) &&
		now < 9500) {
		y += ((now / 1500) % 3 - 1) * 58 / 8;
	}
	return y;
}

public final String describeSelected() { return formatText(243, getName2(selectedOption)); }
public final String describeOption() { 
				return formatText(278, getName2(selectedOption)); }
public final String describeSlot() { return formatText(280, getName2(counts2[getSlotKind(getMain().activeIndex)])); }

final void resetAchievements() {
	for (int i = 0; i < 7; i++)
		achieved2[i] = false;
	flagQ = false;
	finalScore = 0;
}

final boolean isAchieved( int index ) {
	return achieved2[index];
}

final boolean isFirstAchieved() {
	return achieved2[0];
}

final void markAchieved( int index ) {
	if (index == 0) {
		finalScore = 2;
		if (achieved2[0])
			flagQ = true;
	}
	achieved2[index] = true;
}

final void saveState(DataOutputStream dos) throws IOException {
	for (int i = 0; i < 7; i++)
		dos.writeBoolean(achieved2[i]);
	dos.writeInt(finalScore);
}

final void loadState(DataInputStream dos) throws IOException {
	for (int i = 0; i < 7; i++)
		achieved2[i] = dos.readBoolean();
	finalScore = dos.readInt();
}

final void tickAchievements() {
	if (finalScore > 1)
		finalScore--;
	else
		achieved2[0] = false;
	for (int i = 1; i < 7; i++)
		achieved2[i] = false;
}

public final boolean isGameOver() {
	return flagQ;
}

public final void startBonusRound() {
	getMain().unlockSlot(5);
	getMain().addTicks(3 + randomMod(4));
	getMain().adjustStat(0, 8, true);
}
}
