import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class Main extends MIDlet implements PlayerListener, Runnable
{
    protected MainCanvas board;
    protected Graphics graphics;
    private final Object[] entries = new Object[8];
    private int currentIndex = -1;
    private Object current;
    private String inputBuffer;
    protected final byte[] buffer = new byte[6818];
    private static final int idatChunkTag = chunkTag("IDAT");
    private static final int iendTag = chunkTag("IEND");
    private byte[] byteBuffer;
    private byte[][] chunks = new byte[34][];
    private Object[] chunkObjects = new Object[34];
    private int anchor;
    private static byte[][] fontData = new byte[2][];
    private static Font[] fonts = new Font[2];
    private int lastIndex = -1;
    // Bitmasks: held game actions, released game actions, pressed key codes (>= 0),
    // pressed key codes (< 0), released key codes (>= 0), released key codes (< 0)
    private long startTime;
    private long lastTime;
    private long startTime2;
    private long lastTick;
    private long elapsedTicks;
    private long releasedNegKeys;
    private int counter;
    private long timestamp;
    private long deadlineTime;
    private static int[][] tableData;
    private static int[] palette;
    protected Stopwatch engine = new Stopwatch(StateMachine.getClock());
    private static final byte[] endMarker = toBytes("IEND");
    private static int lastWidth;
    int offsetX;
    int cursor;
    private int imageCounter;
	boolean active = true;
    String clipName;
    boolean finished;
    boolean dirty4;
    boolean dirty2;
    private boolean flagJ;
    private int frame = 0;
    int basePower;
    boolean busy2;
    public static int slotCount;
    public static int errorLevel;
    int[] xs = new int[slotCount];
    int[] angles = new int[slotCount];
    private boolean changed2;
    private boolean ended;
    private boolean bought = false;
    private boolean flagM2 = false;
    static final String[] stateNames;
    private int blinkStart;
    private int bonusC = 0;
    private int[] codesB = new int[5];
    private int[] bufferSizes = new int[10];
    private int cursorX = 0;
    private boolean changed;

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
            count = stream.read(buffer);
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
        Object o = null;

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

    final void loadTable(String name, int[] values)
    {
        try
        {
            DataInputStream stream = new DataInputStream(getClass().getResourceAsStream(name));
            readTableFile(stream, values);
            stream.close();
        }
        catch (IOException e)
        {
		}
    }

    private final void readTableFile(DataInputStream stream, int[] values) throws IOException
    {
        stream.readUnsignedByte();
        stream.readUnsignedByte();
        stream.readUnsignedByte();
        Object[] objects = readImages(stream, readPalettes(stream), values);
        int readUnsignedShort = stream.readUnsignedShort();

        for (int i = 0; i < readUnsignedShort; ++i)
            readEntry(stream, objects);
    }

    private final void readEntry(DataInputStream stream, Object[] objects) throws IOException
    {
        int slot = stream.readUnsignedShort();
        int readUnsignedShort = stream.readUnsignedShort();
        byte[] data = new byte[readUnsignedShort];
        readFullyInto(stream, data, 0, readUnsignedShort);
        Object o = null;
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
        loadTable("outfits", values);
    }

    final void loadFile(String name)
    {
        loadTable(name, (int[])null);
    }

    final void clearFrames(int from, int to)
    {
        for (int i = from; i <= to; ++i)
        {
            chunks[i] = null;
            chunkObjects[i] = null;
        }
    }

    final void setFrame(int index, Object object, byte[] data)
    {
        data[6] = (byte)countSubFrames(data, object);
        chunks[index] = data;
        chunkObjects[index] = object;
    }

    final void drawFrame(Graphics graphics, int index, int x, int y)
    {
        drawFrameAt(graphics, index, x, y, anchor);
    }

    final void drawFrameAt(Graphics graphics, int index, int x, int y, int flags)
    {
        drawFrameData(graphics, index, chunks[index], chunkObjects[index], x, y, flags);
    }

    final void drawFrameAligned(Graphics graphics, int index, int x, int y, int w, int h, int flags)
    {
        byte header = chunks[index][0];

        if ((header & 8) > 0)
            x += w;
        else if ((header & 1) > 0)
            x += w / 2;

        if ((header & 32) > 0)
            y += h;
        else if ((header & 2) > 0)
            y += h / 2;

        drawFrameData(graphics, index, chunks[index], chunkObjects[index], x, y, flags);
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
        int w = chunks[index][4] & 255;

        if (w == 0)
            return imageWidth(getFrameImage(index, 0));

        return w;
    }

    final int frameHeight(int index)
    {
        int h = chunks[index][5] & 255;

        if (h == 0)
            return imageHeight(getFrameImage(index, 0));

        return h;
    }

    final Object getFrameImage(int index, int sub)
    {
        return resolveImage(chunkObjects[index], sub);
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
            return (startTime2 & 1L << key) > 0L;

        return (lastTick & 1L << -key) > 0L;
    }

    final boolean isHeld(int key)
    {
        return (startTime & 1L << key) > 0L;
    }

    final void clearKey(int key)
    {
        startTime &= ~(1L << key);
    }

    final void clearHeldKeys()
    {
        startTime = 0L;
    }

    final void clearTaps()
    {
        startTime2 = 0L;
        lastTick = 0L;
    }

    final int getLastKey()
    {
        return counter;
    }

    final long getLastKeyTime()
    {
        return timestamp;
    }

    final long getLastReleaseTime()
    {
        return deadlineTime;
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
        startTime &= ~lastTime;
        lastTime = 0L;
        startTime2 &= ~elapsedTicks;
        elapsedTicks = 0L;
        lastTick &= ~releasedNegKeys;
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
            counter = key;
            timestamp = StateMachine.currentTime();

            if (key >= 0 && key <= 63)
                startTime2 |= 1L << key;
            else if (key < 0 && key >= -63)
                lastTick |= 1L << -key;
        }

        if (consumeKey(key))
            return;

        if (!main.isSuspended() && main.isBlockedKey(key))
            return;

        if (!main.isRunning())
            return;

        int gameAction = mapGameAction(key);

        if (gameAction != 0)
            startTime |= 1 << gameAction;

        handleDigitKey(key);

        if (handleTransition(key))
            return;

        if (gameAction != 0 && StateMachine.handleKey(gameAction))
            return;

        StateMachine.runAction(39);
    }

    final synchronized void onKeyReleased(int key)
    {
        if (key == 0)
            return;

        deadlineTime = StateMachine.currentTime();

        if (key >= 0 && key <= 63)
            elapsedTicks |= 1L << key;
        else if (key < 0 && key >= -63)
            releasedNegKeys |= 1L << -key;

        int gameAction = mapGameAction(key);

        if (gameAction != 0)
            lastTime |= 1L << gameAction;
    }

    private boolean handleTransition(int key)
    {
        if (StateMachine.getQueueCount() == 0)
            return false;

        int state = StateMachine.getStateValue();
        int next = navigateCursor(StateMachine.getStateValue(), StateMachine.getQueueCount(), true);

        if (next != state)
        {
            StateMachine.setStateValue(next);
            return true;
        }

        if (isHeld(8))
        {
            StateMachine.activateQueued();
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

        return ((Canvas)board).getGameAction(key);
    }

    // '*' starts a code, digits shift in as hex nibbles, '#' submits it
    final void handleDigitKey(int key)
    {
        if (key == 42)
        {
            lastIndex = 0;
        }
        else if (key == 35)
        {
            getMain().applyDigit(lastIndex);
            lastIndex = -1;
        }
        else if (key >= 48 && key <= 57)
        {
            lastIndex <<= 4;
            lastIndex |= key - 48;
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
                restoreSave(name);
                return;
            }

            byte[] record = store.getRecord(1);
            ByteArrayInputStream stream = new ByteArrayInputStream(record);
            readState(name, new DataInputStream(stream));
            store.closeRecordStore();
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
        return tableData[table].length / palette[table];
    }

    static final int tableValue(int table, int row, int col)
    {
        return tableData[table][palette[table] * row + col];
    }

    final void loadTables()
    {
        int count = loadResource("/db");
        int pos = 3;
        byte count2 = buffer[pos++];
        tableData = new int[count2][];
        palette = new int[count2];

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
            palette[t] = columns;
        }
    }

    final int getEngineState()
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
            while (!isQuitting(1))
            {
                long start = System.currentTimeMillis();
                getMain().advance();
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
        notifyResume(1);
    }

    public final void onPause()
    {
        notifyPause(1);
    }

    public final void onStop()
    {
        notifyPause(1);
    }

    public final void paintBackground(Graphics graphics, int width, int height)
    {
        graphics.setClip(0, 0, width, height);
        StateMachine.render(graphics);
    }

    public final void shutdown()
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
}
