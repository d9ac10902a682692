/*
 * Reads the text sources in the data directory and writes the game's binary resources into the
 * output directory, in the fixed order that main calls the steps. The action and condition numbers
 * are scraped from StateMachine's source first, because db rows may name them and value turns
 * those names into numbers, so readCallbacks must run before writeDb. Every output file goes
 * through write, which checks a size limit when one is given, and every PNG is made by png, which
 * rejects any picture over 6818 bytes. Art that has no source is replaced by bordered grey
 * placeholders, fonts become real glyph sheets drawn from a JDK font, and the sound bank holds
 * only silent clips.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Build step: turns the readable sources in src/main/data into the binary files the game reads
 * (/db, the string table, /fnt, "outfits", /imgpack, the splash pictures, the sound file).
 * Run by Maven before the resources are packed: java src/build/BuildData.java DATA_DIR SOURCE_DIR OUT_DIR
 */
public class BuildData {
    /**
     * data is the source directory (args[0]) and out the output directory (args[2]); both are
     * static because every writer reads them, while args[1] only locates StateMachine.java.
     */
    static File data, out;
    /**
     * Name-to-number maps filled by readCallbacks; value looks in actions first, so a name found
     * in both maps resolves to its action number.
     */
    static final Map<String, Integer> actions = new HashMap<>(), conditions = new HashMap<>();

    public static void main(String[] args) throws Exception {
        data = new File(args[0]);
        out = new File(args[2]);
        // The output directory is created before any write, because FileOutputStream does not
        // create missing parent directories.
        out.mkdirs();
        // Must run before writeDb, whose rows may name actions and conditions that only these maps
        // can turn into numbers.
        readCallbacks(new File(args[1], "StateMachine.java"));
        writeDb();
        writeStrings();
        writeArt();
    }

    // Action and condition numbers come from StateMachine's own dispatch switches.
    static void readCallbacks(File stateMachine) throws IOException {
        String s = new String(Files.readAllBytes(stateMachine.toPath()), StandardCharsets.UTF_8);
        // Only the text after the first "dispatchAction(int" is searched, for cases shaped "case
        // N: { owner.name();"; for example "case 12: { owner.rest();" maps rest to 12. If that
        // marker is absent, indexOf gives -1 and substring throws.
        Matcher m = Pattern.compile("case (\\d+): \\{\\s*owner\\.(\\w+)\\(\\);").matcher(s.substring(s.indexOf("dispatchAction(int")));
        // The loop stops at the first method name seen a second time instead of skipping it, so
        // only the leading run of distinct cases is read and a later switch repeating the same
        // calls cannot overwrite their numbers.
        while (m.find() && !actions.containsKey(m.group(2)))
            actions.put(m.group(2), Integer.valueOf(m.group(1)));
        // Conditions are searched over the whole file, with the case number in parentheses and a
        // return of the call; a later match for the same name overwrites an earlier one.
        m = Pattern.compile("case \\((\\d+)\\): \\{\\s*return owner\\.(\\w+)\\(\\);").matcher(s);
        while (m.find())
            conditions.put(m.group(2), Integer.valueOf(m.group(1)));
    }

    // The lines that are not comments; texts keep their spaces and may hold "#".
    static List<String> lines(String name, boolean texts) throws IOException {
        List<String> result = new ArrayList<>();
        for (String line : Files.readAllLines(new File(data, name).toPath(), StandardCharsets.UTF_8)) {
            // In text files only a line starting with "#" is a comment (cut at 0), so "#" later in
            // a line is kept; in other files the line is cut at its first "#", so "table 0: a/1 #
            // note" becomes "table 0: a/1".
            int hash = texts ? (line.startsWith("#") ? 0 : -1) : line.indexOf('#');
            if (hash >= 0)
                line = line.substring(0, hash);
            // Blank and comment-only lines are dropped; text lines keep their leading and trailing
            // spaces, others are trimmed.
            if (!line.trim().isEmpty())
                result.add(texts ? line : line.trim());
        }
        return result;
    }

    // A number, a Main action or condition by name ("!" negates a condition), or "@n" for special event n.
    static int value(String token) {
        // "@n" is offset by 125, so "@3" gives 128.
        if (token.startsWith("@"))
            return 125 + Integer.parseInt(token.substring(1));
        // Negation recurses, so "!name" gives minus that condition's number and "!!name" gives the
        // number itself.
        if (token.startsWith("!"))
            return -value(token.substring(1));
        // Any token beginning with a letter must be a known name; anything else falls through to a
        // number.
        if (Character.isLetter(token.charAt(0))) {
            Integer code = actions.containsKey(token) ? actions.get(token) : conditions.get(token);
            if (code == null)
                throw new IllegalArgumentException("no action or condition named " + token);
            return code;
        }
        // Integer.decode takes decimal, "0x" hex and leading-zero octal, so "010" is 8; "#" hex
        // cannot arrive here because lines are already cut at "#".
        return Integer.decode(token);
    }

    // /db: 3 bytes, table count; per table: columns, byte width of each column, u16 rows, the values big-endian.
    static void writeDb() throws IOException {
        // widths and tables are parallel lists indexed by table number.
        List<int[]> widths = new ArrayList<>();
        List<List<int[]>> tables = new ArrayList<>();
        for (String line : lines("db.txt", false)) {
            if (line.startsWith("table ")) {
                // A header reads "table N: col/w col/w ..."; the width is what follows each
                // token's first "/", so "table 2: id/2 cost/4" gives widths {2, 4}, and a token
                // with no "/" is parsed whole as its width.
                String[] cols = line.substring(line.indexOf(':') + 1).trim().split("\\s+");
                int[] w = new int[cols.length];
                for (int c = 0; c < cols.length; c++)
                    w[c] = Integer.parseInt(cols[c].substring(cols[c].indexOf('/') + 1));
                // Tables must be numbered 0, 1, 2 ... in file order, since only their position is
                // written out.
                if (Integer.parseInt(line.substring(6, line.indexOf(':')).trim()) != tables.size())
                    throw new IllegalArgumentException("tables out of order: " + line);
                widths.add(w);
                tables.add(new ArrayList<>());
                continue;
            }
            // A row line before any table header makes this get(-1) throw.
            List<int[]> rows = tables.get(tables.size() - 1);
            // An optional "N:" prefix must equal the number of rows already read; rows without it
            // are simply appended.
            if (line.matches("\\d+:.*")) {
                if (Integer.parseInt(line.substring(0, line.indexOf(':'))) != rows.size())
                    throw new IllegalArgumentException("row out of order: " + line);
                line = line.substring(line.indexOf(':') + 1).trim();
            }
            String[] tokens = line.split("\\s+");
            int[] row = new int[widths.get(widths.size() - 1).length];
            if (tokens.length != row.length)
                throw new IllegalArgumentException("wrong column count: " + line);
            for (int c = 0; c < row.length; c++)
                row[c] = value(tokens[c]);
            rows.add(row);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream db = new DataOutputStream(bytes);
        // Three zero bytes lead the file, then the table count as one byte, so a count over 255
        // would wrap.
        db.write(new byte[3]);
        db.writeByte(tables.size());
        for (int t = 0; t < tables.size(); t++) {
            int[] w = widths.get(t);
            db.writeByte(w.length);
            for (int width : w)
                db.writeByte(width);
            // The row count is written as an unsigned 16-bit value.
            db.writeShort(tables.get(t).size());
            for (int[] row : tables.get(t))
                for (int c = 0; c < w.length; c++)
                    for (int b = w[c] - 1; b >= 0; b--)
                        db.writeByte(row[c] >> (8 * b));
        }
        write("db", bytes.toByteArray(), 6818);
    }

    // The string table: 3 bytes, u16 count; per string u16 id, u16 length of what follows, the UTF string.
    static void writeStrings() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream strings = new DataOutputStream(bytes);
        List<String> lines = lines("strings.txt", true);
        strings.write(new byte[3]);
        // The count leaves out one line, the "file" line that names the output, so strings.txt is
        // expected to hold exactly one such line.
        strings.writeShort(lines.size() - 1);
        String name = null;
        for (String line : lines) {
            // Each line is "id text", split at the first space only so the text keeps its inner
            // spaces; a line with only an id gives an empty string.
            String[] parts = line.split(" ", 2);
            String text = parts.length > 1 ? parts[1] : "";
            if (parts[0].equals("file")) {
                name = text;
                continue;
            }
            ByteArrayOutputStream utf = new ByteArrayOutputStream();
            // writeUTF already prefixes its own u16 length, so the outer length counts those 2
            // bytes too: "Hi" becomes 00 02 48 69 and the length field is 4.
            new DataOutputStream(utf).writeUTF(text);
            strings.writeShort(Integer.parseInt(parts[0]));
            strings.writeShort(utf.size());
            strings.write(utf.toByteArray());
        }
        // A limit of 0 leaves the string table's size unchecked.
        write(name, bytes.toByteArray(), 0);
    }

    // Fonts, frames and pictures as art.txt lists them.
    static void writeArt() throws IOException {
        ByteArrayOutputStream fnt = new ByteArrayOutputStream(), imgpack = new ByteArrayOutputStream();
        DataOutputStream fonts = new DataOutputStream(fnt), pack = new DataOutputStream(imgpack);
        // Linked maps keep frame files in the order their names first appear, which is the order
        // they are written below.
        Map<String, List<byte[]>> images = new java.util.LinkedHashMap<>();
        Map<String, List<int[]>> frames = new java.util.LinkedHashMap<>();
        // Frame and font lines that come before any "frames" line go to the file "outfits".
        String file = "outfits";
        List<String> art = lines("art.txt", false);
        fonts.write(new byte[3]);
        // The font count is needed in the header before the loop, so the "font " lines are counted
        // in advance.
        fonts.writeByte((int) art.stream().filter(l -> l.startsWith("font ")).count());
        pack.write(new byte[3]);
        for (String line : art) {
            String[] a = line.split("\\s+");
            // Run on every line, so the current file has its lists before a frame or font line
            // adds to them; as the first line registers "outfits", that file is written whenever
            // art.txt has any line.
            images.putIfAbsent(file, new ArrayList<>());
            frames.putIfAbsent(file, new ArrayList<>());
            if (a[0].equals("picture")) {
                // "picture NAME W H" writes a placeholder PNG of that size as a file of its own.
                write(a[1], png(blank(Integer.parseInt(a[2]), Integer.parseInt(a[3]))), 0);
            } else if (a[0].equals("imgpack")) {
                // Each imgpack entry is a u16 length followed by a placeholder PNG sized by the
                // third and fourth tokens.
                byte[] png = png(blank(Integer.parseInt(a[2]), Integer.parseInt(a[3])));
                pack.writeShort(png.length);
                pack.write(png);
            } else if (a[0].equals("sounds")) {
                write(a[1], sounds(Integer.parseInt(a[2])), 0);
            } else if (a[0].equals("frames")) {
                // Later frame and font lines go to the named file until the next "frames" line.
                file = a[1];
            } else if (a[0].equals("frame")) {
                // A frame line's first seven numbers fill f[0..6] and f[7] becomes the index of
                // the image added next; the eighth token multiplies the tile width, so "frame 3 0
                // 1 0 0 16 24 4" gives a 64x24 image.
                int[] f = new int[8];
                for (int i = 0; i < 7; i++)
                    f[i] = Integer.decode(a[i + 1]);
                f[7] = images.get(file).size();
                images.get(file).add(png(blank(f[5] * Integer.parseInt(a[8]), f[6])));
                frames.get(file).add(f);
            } else if (a[0].equals("font")) {
                int slot = Integer.decode(a[1]);
                // Fixed 3310-byte block that glyphs fills; the slot number is then stored in its
                // byte 6.
                byte[] font = new byte[3310];
                int[] cell = new int[2];
                // "font SLOT COLOUR FAMILY SIZE": the colour is decoded like other numbers, so
                // 0xFFFFFF draws white glyphs.
                BufferedImage sheet = glyphs(a[3], Integer.parseInt(a[4]), new Color(Integer.decode(a[2])), font, cell);
                font[6] = (byte) slot;
                // The glyph sheet is also listed as a frame of the current file: the slot, anchor
                // 0, speed 1, no offset, the tile size as cell size, and the sheet's image index.
                frames.get(file).add(new int[] {slot, 0, 1, 0, 0, cell[0], cell[1], images.get(file).size()});
                images.get(file).add(png(sheet));
                fonts.writeShort(font.length);
                fonts.write(font);
            }
        }
        // A zero length marks the end of the imgpack entries.
        pack.writeShort(0);
        write("fnt", fnt.toByteArray(), 6818);
        write("imgpack", imgpack.toByteArray(), 0);

        // frame files: 3 bytes, no palettes, the images, then per frame: slot, anchor, speed, dx, dy, tile size
        for (String name : frames.keySet()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(new byte[3]);
            // A palette count of 0, then the image count; each image is written as u16 0, its u16
            // length and the PNG.
            out.writeShort(0);
            out.writeShort(images.get(name).size());
            for (byte[] png : images.get(name)) {
                out.writeShort(0);
                out.writeShort(png.length);
                out.write(png);
            }
            out.writeShort(frames.get(name).size());
            for (int[] f : frames.get(name)) {
                out.writeShort(f[0]);
                // Every frame record is the slot, a u16 7, seven bytes with the anchor, speed,
                // offsets and tile size (each cut to one byte, so sizes over 255 wrap) and a zero,
                // another zero byte, then the u16 image index.
                out.writeShort(7);
                out.write(new byte[] {(byte) f[1], (byte) f[2], (byte) f[3], (byte) f[4], (byte) f[5], (byte) f[6], 0});
                out.writeByte(0);
                out.writeShort(f[7]);
            }
            write(name, bytes.toByteArray(), 0);
        }
    }

    // Glyphs '!'..'~' and the capital Cyrillic letters, one tile each, drawn from a JDK font;
    // fills the font's metrics, tile index and width tables (layout read by Main.loadFontData).
    static BufferedImage glyphs(String family, int size, Color color, byte[] font, int[] cell) {
        Font awt = new Font(family, Font.PLAIN, size);
        BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        FontMetrics metrics = probe.createGraphics().getFontMetrics(awt);
        StringBuilder chars = new StringBuilder();
        for (char c = '!'; c <= '~'; c++)
            chars.append(c);
        chars.append('\u0401');
        for (char c = '\u0410'; c <= '\u042f'; c++)
            chars.append(c);
        int tileW = 0;
        for (int i = 0; i < chars.length(); i++)
            tileW = Math.max(tileW, metrics.charWidth(chars.charAt(i)));
        int tileH = metrics.getAscent() + metrics.getDescent();
        // 94 ASCII glyphs, one extra letter and 32 capitals make 127 characters, which at 16
        // columns gives 8 rows.
        int columns = 16, rows = (chars.length() + columns - 1) / columns;
        BufferedImage sheet = new BufferedImage(columns * tileW, rows * tileH, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = sheet.createGraphics();
        g.setFont(awt);
        g.setColor(color);
        // Bytes 10..2209 map a character to its tile and start at -1, meaning no glyph; the offset
        // is c - 33, so '!' sits at 10 and U+042F at 10 + 1038 = 1048, and its width at 2210 +
        // 1038 = 3248, still inside 3310.
        java.util.Arrays.fill(font, 10, 2210, (byte) -1);
        for (int i = 0; i < chars.length(); i++) {
            char c = chars.charAt(i);
            // The baseline sits one ascent below the top of the glyph's row, so descenders stay
            // inside the tile.
            g.drawString(String.valueOf(c), i % columns * tileW, i / columns * tileH + metrics.getAscent());
            font[10 + c - 33] = (byte) i;
            font[2210 + c - 33] = (byte) metrics.charWidth(c);
        }
        font[0] = 1;
        font[1] = (byte) metrics.charWidth(' ');
        font[3] = 1;
        // Byte 9 is 0 only when the widest glyph is exactly as wide as a space, and 1 otherwise.
        font[9] = (byte) (tileW == font[1] ? 0 : 1);
        cell[0] = tileW;
        cell[1] = tileH;
        return sheet;
    }

    // The sound bank (Main.loadSounds): 3 bytes, the count; per slot: present, looping, flags, no link,
    // then the clip, a tenth of a second of silence as a WAV file.
    static byte[] sounds(int count) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream bank = new DataOutputStream(bytes);
        bank.write(new byte[3]);
        bank.writeByte(count);
        // A 44-byte WAV header and 800 samples: at 8000 samples a second, 8-bit mono, that is a
        // tenth of a second.
        byte[] wav = new byte[44 + 800];
        java.nio.ByteBuffer h = java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes, 844 - 8 = 836.
        h.put("RIFF".getBytes()).putInt(wav.length - 8).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
            .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
            .put("data".getBytes()).putInt(800);
        // In unsigned 8-bit PCM the midpoint 128 is silence.
        java.util.Arrays.fill(wav, 44, wav.length, (byte) 128);
        for (int i = 0; i < count; i++) {
            bank.writeBoolean(true);
            bank.writeBoolean(false);
            bank.writeByte(0);
            // -1 marks the slot as linked to no other clip.
            bank.writeByte(-1);
            bank.writeShort(wav.length);
            bank.write(wav);
        }
        return bytes.toByteArray();
    }

    // Missing art: a plain grey picture with a border, of the size the code draws.
    static BufferedImage blank(int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x555555));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0x888888));
        // drawRect reaches x + w, so the border is drawn at w - 1 and h - 1 to stay inside the
        // image.
        g.drawRect(0, 0, w - 1, h - 1);
        return image;
    }

    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        // Checked on every PNG, including placeholders and glyph sheets, so an oversized picture
        // fails the build instead of the game.
        if (bytes.size() > 6818)
            throw new IllegalStateException("picture larger than the game's 6818-byte buffer");
        return bytes.toByteArray();
    }

    static void write(String name, byte[] bytes, int limit) throws IOException {
        // A limit of 0 turns the size check off.
        if (limit > 0 && bytes.length > limit)
            throw new IllegalStateException(name + " is " + bytes.length + " bytes, more than the " + limit + " the game reads");
        // try-with-resources closes the file even when the write fails.
        try (FileOutputStream file = new FileOutputStream(new File(out, name))) {
            file.write(bytes);
        }
    }
}
