import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet
        implements PlayerListener, Runnable {
    protected Graphics graphics;
    protected int screenWidth;//the width of the screen
    protected int screenHeight;
    private String text = "";
    private boolean firstFrame = true;
    private Object current;
    private int currentIndex2 = -1;
    private int selectedIndex = -1;
    protected int enabledLevel = 1;
    private int level = 1;
    private String inputBuffer;
    protected final byte[] buffer = new byte[6818];
    private byte[][] chunks = new byte[34][];
    private int anchor;
    private static Font[] fonts = new Font[2];
    private long lastTick;
    private long elapsedTicks;
    private int counter;
    private long timestamp;
    int[] counts = new int[6];
    protected Stopwatch engine = new Stopwatch(Game.now());
    private final PageLayout[] slots = new PageLayout[3];
    private static final byte[] emptyBytes = toBytes("");
    private static final byte[] scratch = new byte[782];
    int pendingX;
    int selectedIndex2;
    int offsetX;
    int offsetY2;
    private Image[] images;
    private volatile boolean running;
    private volatile int frameCount = 0;
    private int pendingEvent = 0;
    String clipName;
    boolean finished;
    boolean dirty4;
    private boolean dirty;
    public boolean fullscreen;
    protected boolean animating;
    private int frame = 0;
    private int cursorPos = 0;
    private int lastKey = -1;
    private int counterA;
    int activeSlot = -1;
    boolean dirtyFlag;
    int[] values = new int[7];
    boolean[] unlocked = new boolean[6];
    int basePower;
    int[] counts2 = new int[5];
    boolean[] done = new boolean[10];
    int gold;
    boolean[] menuFlags = new boolean[7];
    boolean[] equipped = new boolean[3];
    private boolean[] achieved = new boolean[5];
    private boolean redraw;
    public static int slotCount;
    int[] xs = new int[slotCount];
    int[] colors = new int[slotCount];
    int[] costs = new int[slotCount];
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
    private int posA = 0;
    private int difficulty2 = 0;
    private boolean alerted = false;
    private boolean bought = false;
    private boolean flagM2 = false;
    private boolean failed = false;
    boolean[] enabled = new boolean[7];
    static String[] keyTable;
    private int heightA;
    private int bonusValue;
    private int bonusIndex;
    String emptyText = "";
    private int costCache;
    private boolean blinkOff;
    private int blinkStart;
    private static boolean flagM;
    private static boolean flagN;
    private int lives = 3;
    private int phase = 0;
    private int baseTime = 0;
    private int bonusA = 0;
    private int attempts2 = 0;
    private int bonusC = 0;
    private int[] codesA = new int[5];
    private int codeValue;
    private int difficulty = 2;
    private int difficultyAlt = 2;
    private int progress = 0;
    private int cursorX = 0;
    private int[] indexesA = new int[5];
    private int[] bonuses = new int[10];
    private int accumulator;
    private boolean changed;
    private int bestScore;
    int selectedOption;
    private boolean[] achieved2 = new boolean[7];

    public final int getFlagZero(int i) {
        return 0;
    }

    public final String getLabel2(int i) {
        return getLabel(grid[i]);
    }

    public final void selectAction()
    {
        int textId = -1;
        int spare = 0;
        countValue = 58;
        int target = counts2[getSlotKind(getMain().activeIndex)];
        int balance = 0;
        int base = values[0];
        int currentGold = gold;
        switch(modeIndex)
        {
        case 1: // '\001'
            if(balance < -100)
                textId = 197;
            else if(balance > 100)
                textId = 198;
            else
                textId = 196;
            countValue = 59;
            alerted = true;
            unlockItem(target);
            break;

        case 2: // '\002'
            textId = 194;
            countValue = 56;
            unlockItem(target);
            break;

        case 3: // '\003'
            if(attempts > 0)
                textId = 202;
            else
                textId = 201;
            countValue = 59;
            flagM2 = true;
            break;

        case 4: // '\004'
            textId = 217;
            detailText = getSlotName(getDisplayValue(0));
            countValue = 59;
            break;

        case 5: // '\005'
            textId = 223;
            deductCoins(25);
            addHealth(200);
            if(!hasEntries())
                countValue = 59;
            break;

        case 6: // '\006'
            textId = 235;
            deductCoins(8);
            subtractGold(-scaleAmount(base + 3 * currentGold / 100));
            break;

        case 7: // '\007'
            textId = 236;
            deductCoins(1);
            subtractGold(-scaleAmount(base + 6 * currentGold / 100));
            break;

        case 8: // '\b'
            textId = 237;
            deductCoins(1);
            subtractGold(-scaleAmount(base + 6 * currentGold / 100));
            break;

        case 9: // '\t'
            textId = 238;
            deductCoins(8);
            subtractGold(-scaleAmount(11 * currentGold / 100));
            countValue = 43;
            triggerEvent(2);
            break;

        case 10: // '\n'
            textId = 218;
            addHealth(200);
            if(!hasEntries())
                countValue = 59;
            break;

        case 11: // '\013'
            {
                textId = 219;
                int slot;
                // pick a random slot that is not done yet and is not 7, 8 or 9
                for(slot = randomMod(10); done[slot] || slot == 7 || slot == 8 || slot == 9; slot = randomMod(10)) {}
                completeSlot(slot);
                subtractGold(-((getLevelCost(slot) >> 2) + base));
                detailText = getLabel(58 + slot);
                break;
            }

        case 12: // '\f'
            {
                textId = 220;
                int slot;
                // pick a random slot that is already done
                for(slot = randomMod(10); !done[slot]; slot = randomMod(10)) {}
                resetSlot(slot);
                detailText = getLabel(58 + slot);
                break;
            }

        case 13: // '\r'
            textId = 222;
            detailText = getSlotName(getDisplayValue(6 - (1 + randomMod(2))));
            countValue = 59;
            break;

        case 14: // '\016'
            textId = 221;
            detailText = getSlotName(getDisplayValue(0 + randomMod(2)));
            countValue = 59;
            break;

        case 15: // '\017'
            textId = 224;
            addHealth(100);
            deductCoins(-6);
            if(!hasEntries())
                countValue = 59;
            break;

        case 16: // '\020'
            textId = 199;
            countValue = 59;
            break;

        case 17: // '\021'
            textId = 200;
            countValue = 59;
            break;

        case 18: // '\022'
            textId = 192;
            countValue = 55;
            unlockItem(target);
            break;

        case 19: // '\023'
            textId = 203;
            markEnded();
            flagM2 = true;
            break;

        case 20: // '\024'
            {
                int achievement = firstUnachieved();
                achieve(achievement);
                detailText = getAchievementName(achievement);
                textId = 239;
                break;
            }

        case 21: // '\025'
            {
                bought = true;
                int free = -1;
                for(int j = 0; j < 7; j++)
                {
                    if(!menuFlags[j])
                    {
                        free = j;
                        break;
                    }
                }

                if(free != -1)
                {
                    buyOwned(free);
                    detailText = getOwnedName(free);
                } else
                {
                    detailText = getOwnedName(randomMod(7));
                }
                addHealth(100);
                textId = 240;
                if(!hasEntries())
                    countValue = 59;
                break;
            }

        case 1000:
            {
                int free = 0;
                for(int j = 0; j < 3; j++)
                {
                    if(!equipped[j])
                    {
                        free = j;
                        break;
                    }
                }

                equip(free);
                detailText = getLabel(55 + free);
                if(!hasEntries())
                    countValue = 59;
                textId = 205;
                break;
            }

        case 1001:
            {
                int achievement = firstUnachieved();
                achieve(achievement);
                detailText = getAchievementName(achievement);
                textId = 204;
                if(!hasEntries())
                    countValue = 59;
                break;
            }

        case 1002:
            textId = 206;
            detailText = getSlotName(getDisplayValue(0 + randomMod(2)));
            if(!hasEntries())
                countValue = 59;
            break;

        case 1003:
            textId = 207;
            deductCoins(25);
            if(!hasEntries())
                countValue = 59;
            break;

        case 1004:
            textId = 209;
            adjustStat(target, 200);
            addHealth(100);
            if(!hasEntries())
                countValue = 59;
            break;

        case 1005:
            textId = 208;
            adjustStat(target, 400);
            addHealth(200);
            deductCoins(8);
            if(!hasEntries())
                countValue = 59;
            break;

        case 1006:
            textId = 194;
            countValue = 56;
            break;

        case 1010:
            textId = 211;
            countValue = 56;
            break;

        case 1011:
            textId = 213;
            adjustStat(target, -600);
            deductCoins(8);
            if(!hasEntries())
                countValue = 59;
            break;

        case 1012:
            textId = 212;
            adjustStat(target, -400);
            if(!hasEntries())
                countValue = 59;
            break;

        case 1020:
            textId = 214;
            countValue = 55;
            break;

        case 1021:
            textId = 215;
            if(!hasEntries())
                countValue = 59;
            break;

        case 1022:
            textId = 216;
            if(!hasEntries())
                countValue = 59;
            break;

        case 16000:
            textId = 225;
            addHealth(-100);
            if(!hasEntries())
                countValue = 59;
            break;

        case 16001:
        case 17000:
            textId = 231;
            countValue = 59;
            detailText = getSlotName(getDisplayValue(0 + randomMod(2)));
            break;

        case 16002:
        case 17001:
            textId = 232;
            countValue = 59;
            detailText = getSlotName(getDisplayValue(6 - (1 + randomMod(2))));
            break;

        case 16010:
            textId = 226;
            countValue = 59;
            break;

        case 16011:
            textId = 227;
            subtractGold(-50);
            addHealth(100);
            break;

        case 16012:
            textId = 228;
            addHealth(100);
            if(!hasEntries())
                countValue = 59;
            break;

        case 16013:
            textId = 229;
            addHealth(!getMain().isLooping ? 300 : 100);
            countValue = 64;
            unlockSlot(3);
            failed = false;
            getMain().isLooping = true;
            break;

        case 17002:
            textId = 230;
            addHealth(100);
            if(!hasEntries())
                countValue = 59;
            break;

        case 17010:
            textId = 233;
            countValue = 59;
            break;

        case 17011:
            textId = 234;
            addHealth(!getMain().fullscreen ? 300 : 100);
            countValue = 64;
            unlockSlot(3);
            failed = true;
            getMain().fullscreen = true;
            break;

        default:
            break;
        }
        if(textId != -1)
            message = buildLabel(textId);
        switch(modeIndex)
        {
        case 1: // '\001'
        case 16: // '\020'
        case 17: // '\021'
            break;

        default:
            difficulty2++;
            break;
        }
    }

    public final void updateChoice()
    {
        bonus = grid[pickIndex()];
        int i = 0;
        for(int j = 0; j < 2; j++)
        {
            if(history[j] != currentState())
                continue;
            i = j;
            break;
        }

        switch(currentState())
        {
        case 1: // '\001'
            switch(bonus)
            {
            case 186: 
                modeIndex = 100;
                break;

            case 187: 
                modeIndex = 101;
                break;

            case 188: 
                modeIndex = 102;
                break;
            }
            break;

        case 16: // '\020'
            switch(bonus)
            {
            case 186: 
                modeIndex = 1600;
                break;

            case 189: 
                modeIndex = 1601;
                break;
            }
            break;

        case 17: // '\021'
            switch(bonus)
            {
            case 186: 
                modeIndex = 1700;
                break;

            case 189: 
                modeIndex = 1701;
                break;
            }
            break;
        }
        modeIndex = pickWeightedKey();
        history[i] = modeIndex;
        Game.runAction(49);
    }

    private final String buildLabel(int i)
    {
        StringBuffer stringbuffer = new StringBuffer(getLabel(i));
        if (counts2[getSlotKind(getMain().activeIndex)] > 0)
            replacePlaceholders(stringbuffer, 0, getName2(counts2[getSlotKind(getMain().activeIndex)]));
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

    public final void showDialog()
    {
        Game.runAction(countValue);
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

    public final void clearText()
    {
        getMain().showMessage(null);
    }

    public final void closeMenu()
    {
        getMain().drawStartup();
    }

    public final void deductCoins(int i)
    {
        int j = tableValue(10, getSlotKind(getMain().activeIndex), 3);
        if(values[0] >= j)
            if(i > 0)
            {
                int i1 = i / 10;
                if(i1 < 1)
                    i1 = 1;
                changeValue(0, i1, true);
            } else
            {
                changeValue(0, i, true);
            }
        else
            changeValue(0, i, true);
    }

    public final void addHealth(int i)
    {
        if(getSlotKind(getMain().activeIndex) == 1)
            i = 4 * i / 3;
        changeEnergy(i);
    }

    public final void subtractGold(int i)
    {
        addGold(i * difficultyBonus(), 1);
    }

    public final void adjustStat(int i, int j)
    {
        if(j > 0)
            increaseRelation(0, i, j, true, true);
        else
            decreaseRelation(0, i, -j, true, true);
    }

    private final int skillFactor()
    {
        if(getSlotKind(getMain().activeIndex) == 2)
            return 4;
        if(getSlotKind(getMain().activeIndex) == 4)
            return 1;
        else
            return 2;
    }

    private final int difficultyBonus()
    {
        return getSlotKind(getMain().activeIndex) + 1;
    }

    public final int getItemIcon()
    {
        int i = counts2[getSlotKind(getMain().activeIndex)];
        switch(currentState())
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

    public boolean isFinished()
    {
        return failed;
    }

    public final void clearFlags()
    {
        for(int i = 0; i < 7; i++)
            enabled[i] = false;

    }

    public final void unlockItem(int i)
    {
        if(enabled[i])
        {
            return;
        } else
        {
            enabled[i] = true;
            addEntry(9, 0, i);
            return;
        }
    }

    public final String getName2(int i)
    {
        if(i == 0)
            return getMain().clipName;
        else
            return getLabel(41 + i);
    }

    public final int countUnlocked2()
    {
        int i = 1;
        for(int j = 1; j < 7; j++)
            if(enabled[j])
                i++;

        return i;
    }

    public final int getIndexZero(int i)
    {
        return 0;
    }

    public final String getUnlockedName(int i)
    {
        if(i < 1)
            return getLabel(120);
        int k = 1;
        for(int j = 1; j < 7; j++)
        {
            if(!enabled[j])
                continue;
            if(i == k)
                return getName2(j);
            k++;
        }

        return getName2(i);
    }

    final void saveFlags(DataOutputStream dataoutputstream)
        throws IOException
    {
        for(int i = 0; i < 7; i++)
            dataoutputstream.writeBoolean(enabled[i]);

    }

    final void loadFlags(DataInputStream datainputstream)
        throws IOException
    {
        for(int i = 0; i < 7; i++)
            enabled[i] = datainputstream.readBoolean();

    }

    final void drawHint(long l, long l1)
    {
        applyRect(l);
        getMain().drawPanel(l, 0, 2258824, 1);
        applyRect(l1);
        int i = drawText(0, emptyText, screenWidth / 2, screenHeight / 2, 3);
        if(!blinkOff && currentTime() - bonusIndex >= 600)
        {
            blinkOff = true;
            markTime();
        }
        if(blinkOff)
        {
            graphics.setColor(isBlinkOn() ? 13426175 : 1131588);
            graphics.fillRect(screenWidth / 2 + i / 2 + 1, 1, charWidth(0, ' '), screenHeight - 2);
        }
        popState();
        popState();
    }

    final boolean isInputEmpty()
    {
        return emptyText.equals("");
    }

    final boolean hasInput()
    {
        return !isInputEmpty();
    }

    final void deleteChar()
    {
        if(emptyText.length() > 0)
        {
            heightA = -1;
            bonusIndex = (int)(getLastKeyTime() - 600L);
            emptyText = emptyText.substring(0, emptyText.length() - 1);
            Game.refresh();
        }
    }

    final void handleKey()
    {
        if(getLastKeyTime() == bonusIndex)
            return;
        costCache = getLastKey();
        int i = costCache - 48;
        if(i >= 0 && i <= 9)
        {
            int j = (int)getLastKeyTime();
            // a repeated press of the same key within 600 ms cycles through its characters
            if(emptyText.length() > 0 && i == heightA && j - bonusIndex < 600)
            {
                bonusValue++;
                if(bonusValue >= keyTable[heightA].length())
                    bonusValue = 0;
                emptyText = new StringBuffer().append(emptyText.substring(0, emptyText.length() - 1)).append(keyTable[heightA].charAt(bonusValue)).toString();
            } else
            {
                heightA = i;
                bonusValue = 0;
                if(emptyText.length() < maxInputLength())
                    emptyText = new StringBuffer().append(emptyText).append(keyTable[heightA].charAt(bonusValue)).toString();
            }
            bonusIndex = j;
            clearTaps();
            clearHeldKeys();
            blinkOff = false;
            Game.refresh();
        } else
        {
            switch(((Canvas)getMain().board).getGameAction(costCache))
            {
            case 2: // '\002'
                deleteChar();
                break;

            case 5: // '\005'
                appendSpace();
                break;

            case 8: // '\b'
                if(Game.getState() == 12)
                    Game.runAction(10);
                else
                    Game.runAction(5);
                break;

            default:
                if(costCache == 42 || costCache == 35)
                    appendSpace();
                break;
            }
            if(costCache == -8)
                deleteChar();
            heightA = -1;
            bonusIndex = (int)(getLastKeyTime() - 600L);
        }
    }

    private final void appendSpace()
    {
        int i = emptyText.length();
        if(i > 0 && i < maxInputLength())
        {
            if(heightA != -1 && getMain().currentTime() - bonusIndex < 600)
                return;
            emptyText = new StringBuffer().append(emptyText).append(' ').toString();
            Game.refresh();
            return;
        }
    }

    private final int maxInputLength()
    {
        if(Game.getState() == 103)
        {
            StringBuffer stringbuffer = new StringBuffer(new StringBuffer().append(getLabel(105)).append("WWWW").toString());
            replacePlaceholders(stringbuffer, 0, emptyText);
            if(textWidth(0, (Object)stringbuffer.toString()) < 64)
                return emptyText.length() + 1;
            else
                return emptyText.length();
        }
        if(textWidth(0, (Object)new StringBuffer().append(emptyText).append("").toString()) < 95)
            return emptyText.length() + 1;
        else
            return emptyText.length();
    }

    private final void markTime()
    {
        blinkStart = currentTime();
    }

    private final boolean isBlinkOn()
    {
        return (currentTime() - blinkStart) / 500 % 2 == 0;
    }

    public final void resetState2()
    {
        phase = 0;
        baseTime = 0;
        bonusA = 0;
        attempts2 = 0;
        bonusC = 0;
        codeValue = 0;
        progress = 0;
        if(getSlotKind(getMain().activeIndex) == 0)
            lives = 2;
        else
            lives = 3;
        engine.start();
    }

    public final void pauseGame()
    {
        engine.pause();
        releasePlayer();
    }

    public final void startPlaying()
    {
        engine.start();
        selectPlayer(2);
    }

    public final void resumeGame()
    {
        engine.reset();
    }

    public final void updateState2()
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
            if(engine.getElapsed() - baseTime > 1654)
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
                    codeValue += codesA[i];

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
            if(engine.getElapsed() - baseTime > 1654)
                if(attempts2 >= lives)
                    setPhase(8);
                else
                    setPhase(2);
            break;

        case 8: // '\b'
            if(engine.getElapsed() - bonusA > 1654)
                setPhase(9);
            break;

        case 9: // '\t'
            if(engine.getElapsed() - baseTime > 1654)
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
            if(engine.getElapsed() - baseTime > 1654)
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

    public final void showCredits()
    {
        applyRect(8388722L);
        fillScreen(0);
        popState();
        showText(getLabel(247));
    }

    public final void showResult()
    {
        drawResults();
        drawMessage(getLabel(264));
    }

    public final void drawResults()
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
            drawTitle(getLabel(249));
            break;

        case 3: // '\003'
            if(Game.getState() != 29 && Game.getState() != 30)
                drawSlots();
            break;

        case 5: // '\005'
            drawTitle(getLabel(248));
            break;

        case 6: // '\006'
            if(Game.getState() != 29 && Game.getState() != 30)
                drawSlots();
            break;

        case 8: // '\b'
            drawTitle(getLabel(250));
            break;

        case 9: // '\t'
            String s = getName2(counts2[getSlotKind(getMain().activeIndex)]);
            String s2 = getLabel(279);
            if(s2 == null)
                s2 = "";
            drawCaption(new StringBuffer().append(s2).append(s).append("").toString());
            break;

        case 10: // '\n'
            drawItems();
            String s1 = getName2(counts2[getSlotKind(getMain().activeIndex)]);
            String s3 = getLabel(279);
            if(s3 == null)
                s3 = "";
            drawCaption(new StringBuffer().append(s3).append(s1).append("").toString());
            break;

        case 11: // '\013'
            String s4 = getLabel(279);
            if(s4 == null)
                s4 = "";
            drawCaption(new StringBuffer().append(s4).append(clipName).append("").toString());
            break;

        case 12: // '\f'
            drawItems();
            String s5 = getLabel(279);
            if(s5 == null)
                s5 = "";
            drawCaption(new StringBuffer().append(s5).append(clipName).append("").toString());
            break;
        }
        applyRect(844549492179002L);
        drawFrameBorder();
        popState();
        drawBar();
        drawHeader2();
    }

    private final void drawTitle(String s)
    {
        applyRect(844549492179002L);
        drawTyped(s, (65 * screenWidth) / 100, screenHeight / 8, 16, getEngineState() - baseTime, 1000);
        popState();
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
            randomizeValues();
            difficulty = 1;
            difficultyAlt = 2;
            for(int j = 0; j < codesA.length; j++)
            {
                codesA[j] = 0;
                indexesA[j] = 12;
            }

            releasePlayer();
            selectPlayer(2);
            break;

        case 3: // '\003'
            cursorX = 0;
            attempts2++;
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
            if(isSuccessful())
                Game.runAction(53);
            else
                Game.runAction(52);
            break;
        }
        phase = newPhase;
        baseTime = engine.getElapsed();
        bonusA = baseTime;
    }
}
