import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements PlayerListener, Runnable {

    protected MainCanvas board;
    protected Graphics graphics;
    private String statusText = "";
    private final byte[] flags = new byte[8];
    private Object cachedObject = null;
    private int level = 1;
    private final String[] labels3 = new String[482];
    private static boolean muted = false;
    protected final byte[] buffer = new byte[6818];
    private int anchor;
    private long startTime2;
    private long timestamp;
    private int tickCount;
    private long lastTime;
    int[] slots2 = new int[6];
    protected Stopwatch engine = new Stopwatch(StateMachine.timeSource());
    private Vector history2;
    private static final byte[] endMarker = toBytes("IEND");
    int eventIndex;
    int selectedIndex2;
    int offsetX;
    int cursor;
    int width;
    private Thread[] workers = new Thread[6];
    boolean pausedA = false;
    boolean finished;
    boolean dirty4;
    boolean active3;
    protected boolean animating;
    private int frame = 0;
    private int counterB;
    private int[][] grid2 = new int[7][7];
    boolean dirtyFlag;
    int[] values = new int[7];
    private int[] centers = new int[6];
    int[] counts2 = new int[5];
    int score;
    int turn;
    boolean doubled;
    boolean[] equipped = new boolean[3];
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
    private boolean ended;
    private boolean activeFlag;
    int credit;
    public int attempts = 0;
    int energy = 0;
    private int[] history = new int[3];
    private int modeIndex = 0;
    private int[] options;
    private int origin;
    private int[] scoreTable = new int[22];
    private int posA = 0;
    private int difficulty2 = 0;
    private int exitCode = 3;
    private boolean alerted = false;
    private boolean bought = false;
    private boolean flagM2 = false;
    private int bonusIndex;
    String text = "";
    private boolean blinkOff;
    private int blinkStart;
    private int bonusC = 0;
    private int[] codesB = new int[5];
    private int[] codesC = new int[10];
    private int[] bufferSizes = new int[10];
    private int codeCount;
    private int accumulator;
    private int elapsed;
    private int originY;
    boolean flagO = false;
    int selectedOption;

    public final void updateStandings() {
        int[] saved = new int[Main.slotCount];
        ensureOrder(); 
        System.arraycopy(offsetsA, 0, saved, 0, Main.slotCount);
        for(int i = 0; i < Main.slotCount; i++)
            offsetsB[i] = Main.infoLevel;
        int j = Main.slotCount - 1;
        for(int kind = 1; kind < 7; kind++) { // 1 to 6
                if(isAchieved(kind)) continue;
                boolean canAdd = true;
                for(int i = 0; i < Main.slotCount; i++) {
                    int idx = slotIndex(i);
                    if(xs[idx] == kind && (i < 3 || getAge(idx) < 12)) {
                        canAdd = false;
                        break;
                    }
                }
                if(!canAdd)
                    continue;
                if(randomMod(5) < 3)
                    continue;
                int idx = slotIndex(j); // get index of slot j
                int val = xs[idx]; // get xs value at index
                while(val == 0 && getAge(idx) <= 4) {
                    j--; // decrement j
                    idx = slotIndex(j); 
                    val = xs[idx]; 
                }
                int k = slotIndex(j);
                assignSlot(kind, k);
                j--; // decrement j
            }

            for(int i = 0; i < Main.slotCount; i++)
                costs[i] = computeScore(i);

            changed2 = false;
            ensureOrder(); 
            for(int i = 0; i < Main.slotCount; i++){
                int k = saved[i];
                if(offsetsB[k] == Main.debugLevel)
                    continue;
                int c4 = ((turn - lifetimes[k]) / 4);
                if(c4 == 0)
                {
                    offsetsB[k] = Main.debugLevel;
                    continue;
                }
                // compare the slot's previous rank with its new rank
                for(int n = 0; n < Main.slotCount; n++){
                    int k2 = offsetsA[n];
                    if(k2 == k)
                        if(i == n)
                            offsetsB[k2] = Main.infoLevel;
                        else if(i > n)
                            offsetsB[k2] = Main.errorLevel;
                        else
                            offsetsB[k2] = Main.enemySlot;
                }

            }

    }

    public final void markEnded() {
        ended = true;
        addEntry(16, 0, 0);
    }
   
    public final boolean isEnded() {
        return ended;
    }

    public final boolean hasEnoughEnergy() {
        return getEnergy() >= 250;
    }

    public final boolean hasEmptySlot() {
        for(int i = 0; i < Main.slotCount; i++) {
            int idx = slotIndex(i);
            if(xs[idx] == 0)
                return true;
        }
        return false;
    }

    public final void setupRound() {

        credit = getEnergy() > 300 ? 300: getEnergy(); //if energy is greater than 300, credit is 300 else set to energy

        selectedIndex2 = 0;
    }

    public final void refreshLabel() {
        text = pickName(offsetX);
    }

    public final void settleRound() {

        addTicks(4);
        changeEnergy(-credit); // change energy to account for credit
        addGold(-estimateValue(), 1);
        
        if(ended){ 
            ensureOrder();

            int slot = offsetsA[0];
            
            if(selectedIndex2 != Main.noneValue)
                decreaseRelation(0, selectedIndex2, 600, true, true);
            
            if(computeReward(values[0], getSlotKind(getMain().activeTable), cursor, offsetX, credit, getRelation(0, selectedIndex2), turn) > costs[slot]) //if computed reward is greater than costs
            {

                slotNames[slot] = text;
                bets[slot] = selectedIndex2;
                depths[slot] = offsetX;
                angles[slot] = cursor;
                colors[slot] = credit;
                multipliers[slot] = getSlotKind(getMain().activeTable);
                xs[slot] = 0; //reset xs to 0
                lifetimes[slot] = turn - ageOffset();
                activeFlag = true; //set activeFlag to true
            } else {
                activeFlag = false; //else turn activeFlag off
            }

        } else {
        
            attempts++; //advance attempts

            int pct = 33 + 100 * computeReward(values[0], getSlotKind(getMain().activeTable), cursor, offsetX, credit, getRelation(0, selectedIndex2), turn) / 1000000;

            if(attempts <= 3) //if attempts is still below or equal to 3
                adjustStat(0, pct, true); 

            if(selectedIndex2 != Main.noneValue)
                decreaseRelation(0, selectedIndex2, 600, true, true);
        }

    }

    public final int estimateValue() {
        int total = tableValue(9, getSlotKind(getMain().activeTable), 1) + tableValue(8, cursor, 1);
        if(!ended)
            return total / 3; //return total divided by 3 if not ended
        else
            return total; //else return just the total
    }

    public final void adjustBet() {
        if(isHeld(2))
            credit -= 100; //decrement credit by 100
        else
        if(isHeld(5))
            credit += 100; //add 100 to credit
        
        
        credit = clamp(credit, 250, getEnergy());

        if(credit + 100 > getEnergy())
            credit = getEnergy();
        clearHeldKeys();
    }

    public final void drawTable() {
        applyRect(844815780151317L);
        getMain().drawPanel(844815780151317L, 1122850, 2258824, 0);
       
        applyRect(1970737161306123L); 
        getMain().drawMeter(false, credit, true);
        
        graphics.setColor(16777215); 
        
        if(credit >= 350)
            getMain().wipeRight(1970745744031751L, 16777215);
        if(credit <= getEnergy() - 50)
            getMain().wipeLeft(32932993182203911L, 16777215);
        
        popState();
        popState();

    }

    public final int getMaxScore() {
        return cellHeight;
    }

    public final int getSlotState2(int i) {
        return offsetsB[slotIndex(i)];
    }

    public final String getName(int i) {
        ensureOrder();
        return slotNames[slotIndex(i)];
    }

    private final void ensureOrder() {
        if(!changed2)
        {
            sortIndices(costs, offsetsA);
            changed2 = true;
        }
    }

    public final boolean isImproved() {
        return activeFlag;
    }

    public final int slotIndex(int i) {
        ensureOrder();
        return offsetsA[Main.slotCount - 1 - i];
    }

    public final void writeState(DataOutputStream DOS) throws IOException
    {
        for(int i = 0; i < slotCount; i++)
        {
            DOS.writeUTF(slotNames[i]);
            DOS.writeInt(xs[i]);
            DOS.writeInt(bets[i]);
            DOS.writeInt(depths[i]);
            DOS.writeInt(angles[i]);
            DOS.writeInt(colors[i]);
            DOS.writeInt(multipliers[i]);
            DOS.writeInt(lifetimes[i]);
        }
        DOS.writeBoolean(ended);
    }

    public final void readState(DataInputStream DIS) throws IOException
    {
        for(int i = 0;i < slotCount; i++)
        {
            slotNames[i] = DIS.readUTF();
            xs[i] = DIS.readInt();
            bets[i] = DIS.readInt();
            depths[i] = DIS.readInt();
            angles[i] = DIS.readInt();
            colors[i] = DIS.readInt();
            multipliers[i] = DIS.readInt();
            lifetimes[i] = DIS.readInt();
            costs[i] = computeScore(i);
        }
        ended = DIS.readBoolean();
        changed2 = false;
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
        if(diff != 0 && getMain().levelFromValue(before) != getMain().levelFromValue(energy))
            addEntry(6, diff, 0); 
    }

    public final int getEnergy() {
        return energy;
    }

    public final void pickKeys() {
        difficulty2 = 0;
        modeIndex = 0;
        alerted = false;
        bought = false;
        flagM2 = false;

        for(int i = 0; i < history.length - 1; i++) {
            history[i] = pickWeightedKey();

            while(hasDuplicate(i)) {
                history[i] = pickWeightedKey();
            }

            if(history[i] == 22) {
                history[i] = -1;
            }
        }

        for(int i = 0; i < history.length - 1; i++) {
            if(history[i] == -1 || history[i] == 22) {
                history[i] = 22;
                exitCode = i + 1;
                return;
            }
        }

        history[history.length - 1] = 22;
        exitCode = 3;

        try {
            Thread.sleep(100);
        } catch(InterruptedException e) {}

        getMain().chooseOption3();
    }

    public final void reorderKeys() {
        eventIndex = 0;
        busy2 = false;

        for(int i = 0; i < history.length - 1; i++) {
            if(history[i] == currentState() && currentState() != 0) {
                history[i] = pickWeightedKey();
                while(history[i] != 22 && hasDuplicate(i)) {
                    history[i] = pickWeightedKey();
                }
                if(history[i] == 22) {
                    history[i] = -1;
                }
                break;
            }
        }

        for(int i = 0; i < history.length - 1; i++) {
            if(history[i] == -1 || history[i] == 22) {
                for(int k = i + 1; k < history.length - 1; k++) {
                    if(history[k] != 22 && history[k] != -1) {
                        history[k - 1] = history[k];
                        i = k;
                    }
                }

                history[i] = 22;
                exitCode = i + 1;
                return;
            }
        }

        history[history.length - 1] = 22;
        exitCode = 3;
    }

    private final boolean hasDuplicate(int i) {
        for(int j = 0; j < history.length - 1; j++) {
            if(i != j && getMessage(j) != null && getMessage(i) != null && getMessage(j).equals(getMessage(i))) {
                return true;
            }
        }

        return false;
    }

    private final int pickWeightedKey() {
        computeWeights();

        int i;
        int roll = randomMod(posA + 1);
        int total = scoreTable[0];

        // walk the cumulative weights until the roll is reached
        for(i = 0; total < roll || total == 0; total += scoreTable[i]) {
            i++;
        }

        switch(currentState()) {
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
        posA = 0;
        for(int i = 0; i < scoreTable.length; i++) {
            scoreTable[i] = 0;
        }

        switch(currentState()) {
        case 100:
            scoreTable[0] += fullHoldBonus();
            scoreTable[1] += pairBonus();
            scoreTable[2] += strongBonus();
            scoreTable[3] += highRelationWeight();
            scoreTable[4] += stableWeight();
            scoreTable[5] += steadyWeight();
            scoreTable[6] += lossWeight();
            posA += scoreTable[0];
            posA += scoreTable[1];
            posA += scoreTable[2];
            posA += scoreTable[3];
            posA += scoreTable[4];
            posA += scoreTable[5];
            posA += scoreTable[6];
            break;

        case 101:
            scoreTable[0] += lossHighWeight();
            scoreTable[1] += halfWeight();
            scoreTable[2] += fallbackWeight();
            posA += scoreTable[0];
            posA += scoreTable[1];
            posA += scoreTable[2];
            break;

        case 102:
            scoreTable[0] += lowSplitWeight();
            scoreTable[1] += dealerLeadWeight();
            scoreTable[2] += dealerTrailWeight();
            posA += scoreTable[0];
            posA += scoreTable[1];
            posA += scoreTable[2];
            break;

        case 1600:
            scoreTable[0] += minorWeight();
            scoreTable[1] += quarterWeight();
            scoreTable[2] += lowQuarterWeight();
            posA += scoreTable[0];
            posA += scoreTable[1];
            posA += scoreTable[2];
            break;

        case 1601:
            scoreTable[0] += lowPercentWeight();
            scoreTable[1] += midPercentWeight();
            scoreTable[2] += rangeWeight();
            scoreTable[3] += highPercentWeight();
            posA += scoreTable[0];
            posA += scoreTable[1];
            posA += scoreTable[2];
            posA += scoreTable[3];
            break;

        case 1700:
            scoreTable[0] += softWeight();
            scoreTable[1] += hardWeight();
            scoreTable[2] += fiftyWeight();

            posA += scoreTable[0];
            posA += scoreTable[1];
            posA += scoreTable[2];
            break;

        case 1701:
            scoreTable[0] += underWeight();
            scoreTable[1] += overWeight();

            posA += scoreTable[0];
            posA += scoreTable[1];
            break;

        default:
            scoreTable[0] += startBonus2();
            scoreTable[1] += penaltyHigh();
            scoreTable[2] += doubleBonus();
            scoreTable[3] += baseWeight();
            scoreTable[4] += lowDepthWeight();
            scoreTable[5] += midDepthWeight();
            scoreTable[6] += flatWeight();
            scoreTable[7] += scaledWeight();
            scoreTable[8] += squaredWeight();
            scoreTable[9] += constantWeight();
            scoreTable[10] += sideBetWeight();
            scoreTable[11] += surrenderWeight();
            scoreTable[12] += tripleBonus();
            scoreTable[13] += tripleWeight();
            scoreTable[14] += hitWeight();
            scoreTable[15] += maxWeight();
            scoreTable[16] += depthWeight();
            scoreTable[17] += minorBonus();
            scoreTable[18] += splitBonus();
            scoreTable[19] += bestRatio();
            scoreTable[20] += insuranceWeight();
            scoreTable[21] += energyWeight();
            posA += scoreTable[0];
            posA += scoreTable[1];
            posA += scoreTable[2];
            posA += scoreTable[3];
            posA += scoreTable[4];
            posA += scoreTable[5];
            posA += scoreTable[6];
            posA += scoreTable[7];
            posA += scoreTable[8];
            posA += scoreTable[9];
            posA += scoreTable[10];
            posA += scoreTable[11];
            posA += scoreTable[12];
            posA += scoreTable[13];
            posA += scoreTable[14];
            posA += scoreTable[15];
            posA += scoreTable[16];
            posA += scoreTable[17];
            posA += scoreTable[18];
            posA += scoreTable[19];
            posA += scoreTable[20];
            posA += scoreTable[21];
            break;
        }

    }

    private final int startBonus2() {
        int idx = getSlotKind(getMain().activeTable);
        int n = counts2[idx];
        if(!alerted && n > 0) {
            return 200;
        }

        return 0;
    }

    private final int penaltyHigh() {
        int n = counts2[getSlotKind(getMain().activeTable)];
        if(n > 0) {
            int rel = getRelation(0, n);
            if(rel * 100 / 1000 < -60) {
        int rel2 = rel / 10;
        return abs(rel2 * skillFactor());
            }
        }
        return 0;
    }

    private final int minorBonus() {
        int n = counts2[getSlotKind(getMain().activeTable)];
        if(n > 0) {
            int rel = getRelation(0, n);
            if(rel * 100 / 1000 > -50 && !isEnded() && values[n] < 300) {
        int rel2 = rel / 10;
        return 25 + abs(rel2);
            }
        }
        return 0;
    }

    private final int doubleBonus() {
        int v0 = values[0];
        if(getSlotKind(getMain().activeTable) == 1 && v0 * 100 / 1000 < 20 && attempts < 3 && !isEnded() && !flagM2) {
            return 100;
        }

        return 0;
    }

    private final int splitBonus() {
        int v0 = values[0];
        if(getSlotKind(getMain().activeTable) == 1 && (v0 * 100 / 1000 >= 20 || attempts >= 3) && !isEnded()) {
            return 150;
        }

        return 0;
    }

    private final int baseWeight() {
        int w = 10;
        if(getSlotKind(getMain().activeTable) == 3) {
            w <<= 1;
        }
        return w;
    }

    private final int lowDepthWeight() {
        int w = 100 - difficulty2 * 20;
        if(w > 0) {
            return w;
        }

        return 0;
    }

    private final int midDepthWeight() {
        int w = 100 - difficulty2 * 10;
        if(w > 0) {
            return w;
        }

        return 0;
    }

    private final int flatWeight() {
        return 50;
    }

    private final int scaledWeight() {
        return (20 + difficulty2 * 5) * skillFactor();
    }

    private final int squaredWeight() {
        return difficulty2 * 10 * skillFactor() * skillFactor();
    }

    private final int insuranceWeight() {
        if(getSlotKind(getMain().activeTable) == 3 && !bought) {
            return 100;
        }
        return 0;
    }

    private final int constantWeight() {
        return 30;
    }

    private final int sideBetWeight() {
        if(hasUnfinished()) {
            return 15;
        }

        return 0;
    }

    private final int surrenderWeight() {
        if(hasFinished()) {
            return difficulty2 * 10;
        }
        return 0;
    }

    private final int tripleBonus() {
        if(getSlotKind(getMain().activeTable) == 3) {
            return 50;
        }
        return 0;
    }

    private final int tripleWeight() {
        if(getSlotKind(getMain().activeTable) == 3) {
            return 50;
        }
        return 0;
    }

    private final int hitWeight() {
        int v0 = values[0];
        int w = difficulty2 * 20 - (v0 * 100) / 2000;
        if(w > 0)
            return w;
        else
            return 0;
    }

    private final int maxWeight() {
        return 100;
    }

    private final int depthWeight() {
        int w = 100 - difficulty2 * 10;
        if(w > 0) {
            return w;
        }

        return 0;
    }

    private final int fullHoldBonus() {
        int n = counts2[getSlotKind(getMain().activeTable)];
        if(n > 0 && getRelation(0, n) * 100 / 1000 > 50) {
            for(int j = 0; j < 3; j++) {
                if(!equipped[j]) {
                    return 50;
                }
            }
        }
        return 0;
    }

    private final int pairBonus() {
        int n = counts2[getSlotKind(getMain().activeTable)];
        if(n > 0) {
            int rel = getRelation(0, n);
            int first = firstUnachieved();
            if(rel * 100 / 1000 > 50 && first != -1) {
                return 50;
            }
        }

        return 0;
    }

    private final int strongBonus() {
        int n = counts2[getSlotKind(getMain().activeTable)];
        if(n > 0 && getRelation(0, n) * 100 / 1000 > 30) {
            return 50;
        }
        return 0;
    }

    private final int highRelationWeight() {
        int n = counts2[getSlotKind(getMain().activeTable)];
        if(n > 0 && getRelation(0, n) * 100 / 1000 > 50) {
            return 50;
        }
        return 0;
    }

    private final int stableWeight() {
        return 50;
    }

    private final int steadyWeight() {
        return 50;
    }

    private final int lossWeight() {
        int n = counts2[getSlotKind(getMain().activeTable)];
        if(n > 0) {
            int rel = getRelation(0, n);
            if(rel * 100 / 1000 < -60) {
        int rel2 = rel / 20;
        return abs(rel2 * skillFactor());
            }
        }
        return 0;
    }

    private final int lossHighWeight() {
        int n = counts2[getSlotKind(getMain().activeTable)];
        if(n > 0) {
            int rel = getRelation(0, n);
            if(rel * 100 / 1000 < -50) {
        int rel2 = rel / 10;
        return abs(rel2 * skillFactor());
            }
        }
        return 0;
    }

    private final int halfWeight() {
        return 50;
    }

    private final int fallbackWeight() {
        return 50;
    }

    private final int lowSplitWeight() {
        int n = counts2[getSlotKind(getMain().activeTable)];
        if(n > 0 && values[n] <= 300 && values[0] <= 300) {
            return 50;
        }

        return 0;
    }

    private final int dealerLeadWeight() {
        int n = counts2[getSlotKind(getMain().activeTable)];
        if(n > 0 && values[n] >= 300 && values[n] >= values[0]) {
            return 50;
        }

        return 0;
    }

    private final int dealerTrailWeight() {
        int n = counts2[getSlotKind(getMain().activeTable)];
        if(n > 0 && values[0] >= 300 && values[n] <= values[0]) {
            return 50;
        }

        return 0;
    }

    private final int bestRatio() {
        for(int i = 0; i < 5; i++) {
            if(!isAchieved2(i) && values[0] << 1 >= tableValue(10, i, 1)) {
                return values[0] * 100 / 1000;
            }
        }

        return 0;
    }

    private final int minorWeight() {
        return 50;
    }

    private final int quarterWeight() {
        return 25;
    }

    private final int lowQuarterWeight() {
        return 25;
    }

    private final int lowPercentWeight() {
        if(score * 100 / 1000 < 25) {
            return 50;
        }

        return 0;
    }

    private final int midPercentWeight() {
        if(score * 100 / 1000 < 50) {
            return 50;
        }

        return 0;
    }

    private final int rangeWeight() {
        int pct = score * 100 / 1000;
        if(pct < 75 && pct > 25) {
            return 50;
        }
        return 0;
    }

    private final int highPercentWeight() {
        if(score * 100 / 1000 > 50) {
            return 50;
        }
        return 0;
    }

    private final int softWeight() {
        return 35;
    }

    private final int hardWeight() {
        return 35;
    }

    private final int fiftyWeight() {
        return 50;
    }

    private final int underWeight() {
        if(values[0] * 100 / 1000 < 66) {
            return 50;
        }
        return 0;
    }

    private final int overWeight() {
        if(values[0] * 100 / 1000 >= 66) {
            return 50;
        }
        return 0;
    }

    public final int energyWeight() {
        return difficulty2 * 250;
    }

    public final int getExitCode() {
        return exitCode;
    }

    public final String getMessage(int i) {
        int id;
        switch(history[i]) {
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

    public final int getOffset(int i) {
        return 0;
    }

    public final void commitKey() {
        modeIndex = history[selectionIndex()];
        if(modeIndex == 22) {
            StateMachine.runAction(41);
        } else {
            StateMachine.runAction(49);
        }
    }

    public final int currentState() {
        return modeIndex;
    }

    public void initBuffers() {
        eventIndex = 0;
        int bufferCount = bufferCount();
        if(bufferCount > 0) {
            options = new int[bufferCount];
            switch(currentState()) {
            default:
                break;

            case 1:
                options[0] = 186;
                options[1] = 187;
                options[2] = 188;
                break;

            case 16:
            case 17:
                options[0] = 186;
                options[1] = 189;
                break;
            }
        }
    }

    public final boolean hasBuffers() {
        return bufferCount() > 0;
    }

    public final int bufferCount() {
        switch(currentState()) {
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

}
