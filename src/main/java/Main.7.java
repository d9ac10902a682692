import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements PlayerListener, Runnable {
	private final byte[] slotKeys = new byte[8];
	private final Object[] slotValues = new Object[8];
	private Object pending;
	private int pendingIndex = -1;
	private boolean pendingReady;
	private int lastIndex = -1;
	protected int scaleFactor = 1;
	private int stepSize = 1;
	private static boolean started = false;
	protected final byte[] imageBuffer = new byte[6818];
	private static final int IDAT_CHUNK = chunkType("IDAT");
	private byte[][] resourceBytes = new byte[34][];
	private Object[] resourceObjects = new Object[34];
	private long lastTick;
	private int tickCount;
	int[] slotCounts = new int[6];
	protected Renderer renderer = new Renderer(Screens.canvas());
	private short[] shortBuffer = new short[20];
	private static final byte[] EMPTY_DATA = bytesOf("");
	int selectedCity;
	int selectedProduct;
	int selectedUnlock;
	int cursor;
	int menuPosition;
	int selectedPurchase;
	private Thread[] threads = new Thread[6];
	private volatile int activeThreads = 0;
	boolean firstNotice;
	boolean thirdNotice;
	private Image cachedImage = null;
	private int offsetX = 0;
	private int offsetY = 0;
	private int frame = 0;
	private boolean paused;
	private int pauseTicks;
	boolean dirty;
	int[] ratings = new int[7];
	boolean[] productsOwned = new boolean[6];
	int[] popularity = new int[6];
	private boolean[] popularityRising = new boolean[6];
	private int[] popularitySpread = new int[6];
	private int[] popularityTarget = new int[6];
	private int[] popularityRanking = new int[6];
	int currentStage;
	int stageMark;
	int[] offers = new int[5];
	int upgradeBonus;
	boolean[] purchased = new boolean[10];
	private int topPurchase = 0;
	int money;
	int weeks;
	boolean monthChanged;
	boolean[] unlocked = new boolean[7];
	boolean[] keyItems = new boolean[3];
	private boolean[] venuesUnlocked = new boolean[5];
	private boolean paidFee;
	boolean completed;
	public static int entryCount;
	public static int defaultCity;
	public static int threshold;
	public static int initialStatus;
	int[] entryCity = new int[Main.entryCount];
	int[] entryRival = new int[Main.entryCount];
	int[] entryProduct = new int[Main.entryCount];
	int[] entryVariant = new int[Main.entryCount];
	int[] entryBase = new int[Main.entryCount];
	int[] entryType = new int[Main.entryCount];
	int[] entryStart = new int[Main.entryCount];
	int[] entryOrder = new int[Main.entryCount];
	String[] entryNames = new String[Main.entryCount];
	private boolean entriesChanged;
	private int[] entryExtra = new int[Main.entryCount];
	private int[] entryStatus = new int[Main.entryCount];
	private boolean entriesLocked;
	public int round = 0;
	int counter = 0;
	private int cursorIndex = 0;
	private int[] order;
	private int orderCount;
	private int hintIndex = 0;
	private boolean waiting = false;
	private boolean moved = false;
	private boolean accepted = false;
	boolean[] citiesOpen = new boolean[7];
	private int flowTick;
	private int bonusTicks = 0;
	private int cycle = 0;
	private int gauge;
	private boolean blinking;
	private int blinkTicks;
	private String message;
	int amount;

	public final void unlockProduct(int i) {
		if (!productsOwned[i]) {
			productsOwned[i] = true;
			logEvent(7, 0, i);
		}
	}

	// Random walk of each product's popularity within 0..1000, drifting back towards its target range
	public final void updatePopularity() {
		for (int i = 0; i < 6; i++) {
			int change;
			if (popularityRising[i]) {
				change = 0 + random(200);
			} else {
				change = 0 - random(200);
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
			} else if (random(3) == 2) {
				popularityRising[i] = random(2) == 0;
			} else if (popularityTarget[i] + popularitySpread[i] < popularity[i]) {
				popularityRising[i] = false;
			} else if (popularityTarget[i] - popularitySpread[i] > popularity[i]) {
				popularityRising[i] = true;
			}
		}
		rankIndices(popularity, popularityRanking);
	}

	public final int rankedProduct(int i) {
		return popularityRanking[5 - i];
	}

	public final int ownedProductCount() {
		int count = 0;
		for (int i = 0; i < 6; i++) {
			if (productsOwned[i]) {
				count++;
			}
		}
		return count;
	}

	public final int productExtra(int i) {
		return 0;
	}

	public final String productName(int i) {
		return text(68 + i);
	}

	public final String ownedProductName(int i) {
		int index = 0;
		for (int product = 0; product < 6; product++) {
			if (productsOwned[product]) {
				if (index == i) {
					return text(68 + product);
				}
				index++;
			}
		}
		return text(68 + i);
	}

	public final void saveProducts(DataOutputStream stream) throws IOException {
		for (int i = 0; i < 6; i++) {
			stream.writeBoolean(productsOwned[i]);
			stream.writeInt(popularity[i]);
			stream.writeInt(popularityTarget[i]);
			stream.writeBoolean(popularityRising[i]);
			stream.writeInt(popularitySpread[i]);
		}
	}

	public final void loadProducts(DataInputStream stream) throws IOException {
		for (int i = 0; i < 6; i++) {
			productsOwned[i] = stream.readBoolean();
			popularity[i] = stream.readInt();
			popularityTarget[i] = stream.readInt();
			popularityRising[i] = stream.readBoolean();
			popularitySpread[i] = stream.readInt();
		}
		rankIndices(popularity, popularityRanking);
	}

	public final void resetStages() {
		currentStage = 0;
		fillOffers();
	}

	public final void fillOffers() {
		for (int i = 0; i < offers.length; i++) {
			offers[i] = -1;
		}
		boolean[] placed = new boolean[6];
		for (int i = 0; i < 6; i++) {
			placed[i] = false;
		}
		// First try each city in its preferred slot
		for (int city = 1; city < 7; city++) {
			int roll = random(10);
			int slot = tableValue(4, city, 4);
			if (roll < 7 && offers[slot] == -1 && !isCityExcluded(city)) {
				offers[slot] = city;
				placed[city - 1] = true;
			}
		}
		// Then put some of the remaining cities into any free slot
		for (int city = 1; city < 7; city++) {
			if (random(10) < 6 && !placed[city - 1] && !isCityExcluded(city)) {
				int start = random(5);
				int slot = start;
				while (offers[slot] != -1) {
					if (++slot >= 5) {
						slot = 0;
					}
					if (slot == start) {
						break;
					}
				}
				if (offers[slot] == -1) {
					offers[slot] = city;
					placed[city - 1] = true;
				}
			}
		}
		if (offers[0] == -1) {
			for (int city = 1; city < 7; city++) {
				if (!placed[city - 1]) {
					offers[0] = city;
					return;
				}
			}
		}
	}

	public final int stageType(int i) {
		return tableValue(5, i, 0);
	}

	public final boolean isCurrentStageOpen() {
		return isStageOpen(currentStage);
	}

	public final int stageParam(int i) {
		return tableValue(5, i, 1);
	}

	public final boolean isStageOpen(int i) {
		int param = stageParam(i);
		int type = stageType(i);
		if (type == 2) {
			return isVenueUnlocked(param);
		}
		if (type == 3) {
			return keyItems[param];
		}
		return true;
	}

	public final String stageName(int i) {
		int param = stageParam(i);
		switch (stageType(i)) {
			case 0:
				return text(48);
			case 1:
				return text(49);
			case 2:
				return venueName(param);
			case 3:
				return text(55 + param);
			default:
				return null;
		}
	}

	public final void clearOffer(int i) {
		offers[i] = -1;
	}

	public final void advanceStage() {
		int direction = keyDirection(lastKey());
		if (direction != -1) {
			int previous = this.currentStage;
			this.currentStage = tableValue(5, this.currentStage, 2 + direction);
			if (previous != this.currentStage) {
				stageMark = timeMark();
			}
			refreshStage();
		}
		redraw();
		if (instance().firstNotice) {
			instance().firstNotice = false;
			Screens.show(55);
		} else if (instance().secondNotice) {
			instance().secondNotice = false;
			Screens.show(56);
		} else if (instance().thirdNotice) {
			instance().thirdNotice = false;
			Screens.show(57);
		} else if (instance().fourthNotice) {
			instance().fourthNotice = false;
			Screens.show(66);
		} else if (instance().fifthNotice) {
			instance().fifthNotice = false;
			Screens.show(67);
		}
	}

	final void saveOffers(DataOutputStream stream) throws IOException {
		for (int i = 0; i < 5; i++) {
			stream.writeInt(offers[i]);
		}
	}

	final void loadOffers(DataInputStream stream) throws IOException {
		for (int i = 0; i < 5; i++) {
			offers[i] = stream.readInt();
		}
	}

	public final boolean atFirstStage() {
		return currentStage == 0;
	}

	public final void resetPurchases() {
		for (int i = 0; i < 10; i++) {
			purchased[i] = false;
		}
		upgradeBonus = 0;
		topPurchase = 0;
	}

	private final void addBonus(int i) {
		if (i == 0) {
			return;
		}
		upgradeBonus += i;
		logEvent(5, i, 0);
	}

	public final void savePurchases(DataOutputStream stream) throws IOException {
		stream.writeInt(upgradeBonus);
		stream.writeInt(topPurchase);
		for (int i = 0; i < 10; i++) {
			stream.writeBoolean(purchased[i]);
		}
	}

	public final void loadPurchases(DataInputStream stream) throws IOException {
		upgradeBonus = stream.readInt();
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
		return text(58 + i);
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
		addBonus(gain);
	}

	public final String purchaseText() {
		StringBuffer buffer = new StringBuffer(text(276));
		fillArg(buffer, 2, instance().formatMoney(money));
		StringBuffer buffer1 = new StringBuffer(text(144));
		fillArg(buffer1, 0, purchaseName(selectedPurchase));
		fillArg(buffer1, 1, instance().formatMoney(purchasePrice(selectedPurchase)));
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
		addBonus(tableValue(7, i, 0));
		purchased[i] = true;
	}

	public final void revokePurchase(int i) {
		addBonus(-tableValue(7, i, 0));
		purchased[i] = false;
	}

	public final boolean hasPremiumPurchase() {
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
		logEvent(event, i, 0);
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
		if (currentMonth() > month) {
			monthChanged = true;
		}
		logEvent(0, i, 0);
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
		StringBuffer buffer = new StringBuffer(text(163));
		fillArg(buffer, 0, text(164 + month));
		fillArg(buffer, 1, String.valueOf(year));
		fillArg(buffer, 2, String.valueOf(week + 1));
		fillArg(buffer, 3, String.valueOf(4));
		return buffer.toString();
	}

	public final int weeksToMonths(int i) {
		return i / 4;
	}

	public final void initUnlocks() {
		for (int i = 0; i < 7; i++) {
			unlocked[i] = tableValue(8, i, 0) == 1;
		}
	}

	public final void unlock(int i) {
		unlocked[i] = true;
		logEvent(8, 0, i);
	}

	public final int unlockedCount() {
		int count = 0;
		for (int i = 0; i < 7; i++) {
			if (unlocked[i]) {
				count++;
			}
		}
		return count;
	}

	public final String unlockName(int i) {
		return text(74 + i);
	}

	public final String unlockedName(int i) {
		int index = 0;
		for (int item = 0; item < 7; item++) {
			if (unlocked[item]) {
				if (index == i) {
					StringBuffer buffer = new StringBuffer(text(74 + item));
					buffer.append(" ");
					buffer.append(instance().formatMoney(instance().unlockCost()));
					return buffer.toString();
				}
				index++;
			}
		}
		return text(74 + i);
	}

	public final int unlockExtra(int i) {
		return 0;
	}

	final void saveUnlocks(DataOutputStream stream) throws IOException {
		for (int i = 0; i < 7; i++) {
			stream.writeBoolean(unlocked[i]);
		}
	}

	final void loadUnlocks(DataInputStream stream) throws IOException {
		for (int i = 0; i < 7; i++) {
			unlocked[i] = stream.readBoolean();
		}
	}

	public final void initKeyItems() {
		for (int i = 0; i < 3; i++) {
			keyItems[i] = tableValue(9, i, 0) == 1;
		}
	}

	public final void gainKeyItem(int i) {
		if (keyItems[i]) {
			return;
		}
		keyItems[i] = true;
		logEvent(15, 0, i);
	}

	public final String feeText() {
		StringBuffer buffer = new StringBuffer(text(276));
		fillArg(buffer, 2, instance().formatMoney(money));
		buffer.append(" ");
		StringBuffer buffer2 = new StringBuffer(text(130));
		fillArg(buffer2, 0, instance().formatMoney(instance().unlockCost()));
		buffer.append((Object) buffer2);
		return buffer.toString();
	}

	public final String ratingMessage() {
		if (ratings[0] * 100 / 1000 < 20) {
			int round = instance().round;
			instance();
			if (round < 3) {
				return text(275);
			}
		}
		return text(274);
	}

	public final void saveKeyItems(DataOutputStream stream) throws IOException {
		for (int i = 0; i < 3; i++) {
			stream.writeBoolean(keyItems[i]);
		}
	}

	public final void loadKeyItems(DataInputStream stream) throws IOException {
		for (int i = 0; i < 3; i++) {
			keyItems[i] = stream.readBoolean();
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
		logEvent(14, 0, i);
	}

	public final boolean isVenueUnlocked(int i) {
		return venuesUnlocked[i];
	}

	public final String venueName(int i) {
		return text(50 + i);
	}

	// Base fee, plus 10 per point the rating is below the venue's requirement
	public final int venueFee() {
		int gap = tableValue(10, instance().stageParam(instance().currentStage), 1) - ratings[0];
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
		return ratings[0] >= tableValue(10, instance().stageParam(instance().currentStage), 2);
	}

	public final void payVenueFee() {
		paidFee = true;
		addMoney(-venueFee(), 1);
		if (ratings[0] >= tableValue(10, instance().stageParam(instance().currentStage), 1)) {
			adjustRating(0, 1, true);
		}
	}

	public final boolean canPlayVenue() {
		return paidFee || ratings[0] >= tableValue(10, instance().stageParam(instance().currentStage), 1);
	}

	public final void playVenue() {
		addWeeks(1);
		int goal = tableValue(10, instance().stageParam(instance().currentStage), 1);
		int gain = (goal + goal * upgradeBonus / 1000 - ratings[0]) * 10 / 100;
		if (gain > 0) {
			adjustRating(0, gain, true);
		}
		paidFee = false;
		completed = true;
	}

	public final void clearCompleted() {
		completed = false;
	}

	public final void loseRating() {
		adjustRating(0, -ratings[0] * 10 / 100, true);
	}

	public final String feeMessage() {
		StringBuffer buffer = new StringBuffer(text(125));
		fillArg(buffer, 0, instance().formatMoney(venueFee()));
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
		return text(158 + instance().stageParam(instance().currentStage));
	}

	public final void resetEntries() {
		round = 0;
		entriesLocked = false;
		entriesChanged = false;
		for (int i = 0; i < entryCount; i++) {
			entryCity[i] = -1;
			entryOrder[i] = entryCount - i;
		}
		entryExtra[0] = 0;
		for (int i = 0; i < entryCount; i++) {
			createEntry(6 - i % 6, i);
			entryStart[i] = -random(13);
		}
		sortEntries();
	}

	public final int entryAge(int i) {
		return weeks - entryStart[i];
	}

	private final void createEntry(int city, int index) {
		entryCity[index] = city;
		entryType[index] = tableValue(4, city, 2);
		// Look for a rival city with a similar rating, giving up after a few tries
		int rival = random(7);
		int tries = 3;
		while (abs(ratings[rival] - ratings[city]) > 300 || rival == city) {
			rival = random(7);
			if (tries < 1) {
				break;
			}
			tries--;
		}
		if (tries > 1) {
			entryRival[index] = rival;
		} else {
			entryRival[index] = defaultCity;
		}
		entryProduct[index] = rankedProduct(random(6));
		for (int rank = 0; rank < 6; rank++) {
			if (rank == 5 || random(1000) < ratings[city] / 2) {
				entryProduct[index] = rankedProduct(rank);
				break;
			}
		}
		entryVariant[index] = random(7);
		entryBase[index] = tableValue(4, city, 3);
		entryNames[index] = uniqueEntryName(entryProduct[index]);
		entryStart[index] = weeks;
		entriesChanged = false;
		entryStatus[index] = initialStatus;
		if (entryRival[index] != defaultCity) {
			linkCities(city, entryRival[index], 600, true, false);
		}
	}

	private final String uniqueEntryName(int product) {
		String name = randomEntryName(product);
		int unique = 0;
		while (unique == 0) {
			for (int i = 0; i < Main.entryCount; i++) {
				int entry = entryAt(i);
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
		if (random(5) < 3) {
			buffer.append(text(319 + random(24) + product * 25));
		} else {
			buffer.append(text(272));
			buffer.append(" ");
			if (random(4) != 0) {
				buffer.append(text(286 + random(26)));
				buffer.append(" ");
			}
			if (product == 5) {
				if (random(2) == 1) {
					buffer.append(text(317));
				} else {
					buffer.append(text(318));
				}
			} else {
				buffer.append(text(312 + product));
			}
		}
		return buffer.toString();
	}

	// Maps the position chosen in the list of open cities to the city index
	public final void confirmCity() {
		if (selectedCity > 0) {
			int index = 1;
			for (int city = 1; city < 7; city++) {
				if (citiesOpen[city]) {
					if (selectedCity == index) {
						selectedCity = city;
						break;
					}
					index++;
				}
			}
		}
		if (selectedCity > 0 && !citiesOpen[selectedCity]) {
			Screens.show(51);
		} else {
			if (selectedCity <= 0) {
				selectedCity = defaultCity;
			}
			Screens.show(50);
		}
	}

	public final void confirmProduct() {
		int index = 0;
		for (int product = 0; product < 6; product++) {
			if (productsOwned[product]) {
				if (selectedProduct == index) {
					selectedProduct = product;
					break;
				}
				index++;
			}
		}
		if (productsOwned[selectedProduct]) {
			Screens.show(50);
		} else {
			Screens.show(51);
		}
	}

	public final void confirmUnlock() {
		int index = 0;
		for (int item = 0; item < 7; item++) {
			if (unlocked[item]) {
				if (selectedUnlock == index) {
					selectedUnlock = item;
					break;
				}
				index++;
			}
		}
		if (!unlocked[selectedUnlock]) {
			Screens.show(51);
		} else if (!canAfford(unlockCost())) {
			if (canBorrow()) {
				Screens.show(65);
			} else {
				Screens.show(62);
			}
		} else {
			Screens.show(50);
		}
	}

	public final void confirm() {
		Screens.show(50);
	}

	public final int entryValue(int i) {
		if (entryCity[i] == -1) {
			return 0;
		}
		int relation = 0;
		if (entryRival[i] != defaultCity) {
			relation = cityRelation(entryCity[i], entryRival[i]);
		}
		return computeValue(ratings[entryCity[i]], entryType[i], entryVariant[i], entryProduct[i], entryBase[i], relation, entryStart[i]);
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
}
