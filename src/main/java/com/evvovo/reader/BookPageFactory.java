/*
 * Pages a byte buffer of text. pageDown walks forward paragraph by paragraph from begin, using
 * layout to break each paragraph into lines that fit the width, until the page's line count is
 * filled, and then records end. pageUp works the same way backwards from begin. lines caches the
 * current page; every call that changes the position, font or book clears it, and onDraw rebuilds
 * it lazily. All positions shared with callers are byte offsets into buf, not character offsets.
 */
package com.evvovo.reader;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lays a book's text file (GBK, as ReadingBook writes it) out in pages of lines for the page
 * view. The current page runs from byte getCurPostionBeg() to getCurPostion(); nextPage and
 * prePage move one page, and onDraw paints the current page's lines.
 */
public class BookPageFactory {
    private static final String CHARSET = "GBK";
    private static final int MARGIN_WIDTH = 15;
    private static final int MARGIN_HEIGHT = 20;

    private final int width;
    private final int height;
    private byte[] buf = new byte[0];
    private int begin;
    private int end;
    private int fontSize = 24;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> lines = new ArrayList<String>();

    public BookPageFactory(int width, int height) {
        this.width = width;
        this.height = height;
        paint.setColor(Color.BLACK);
        paint.setTextSize(fontSize);
    }

    /** Reads the whole file; a file that can't be read gives an empty book. */
    public void openbook(String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                int read = 0;
                // One read may return fewer bytes than asked for, so the loop keeps reading until
                // the buffer is full or the stream ends.
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) break;
                    read += n;
                }
            } finally {
                in.close();
            }
            buf = data;
        } catch (IOException e) {
            // On IOException the previously opened book is dropped, not kept.
            buf = new byte[0];
        }
        // begin = end = 0 with no lines makes the next onDraw lay out the first page.
        begin = 0;
        end = 0;
        lines.clear();
    }

    public void setFontSize(int size) {
        fontSize = size;
        paint.setTextSize(size);
        lines.clear();
    }

    /** The current page starts at pos. */
    public void setBeginPos(int pos) {
        begin = pos;
        end = pos;
        lines.clear();
    }

    /** The current page runs from begin to end. */
    public void setPos(int begin, int end) {
        this.begin = begin;
        this.end = end;
        lines.clear();
    }

    public int getCurPostion() {
        return end;
    }

    public int getCurPostionBeg() {
        return begin;
    }

    public int getBufLen() {
        return buf.length;
    }

    /** Moves to the next page; on the last page nothing changes. */
    public void nextPage() throws IOException {
        // end is the first byte after the current page; once it reaches the buffer length there is
        // no further page.
        if (end >= buf.length) {
            return;
        }
        begin = end;
        // pageDown also moves end to the new page's end.
        lines = pageDown(begin);
    }

    /** Moves to the previous page; on the first page nothing changes. */
    public void prePage() throws IOException {
        if (begin <= 0) {
            begin = 0;
            return;
        }
        int oldBegin = begin;
        pageUp();
        // pageUp rewrites only begin and lines, so the previous page ends where the current one
        // began.
        end = oldBegin;
    }

    public void onDraw(Canvas canvas) throws IOException {
        if (lines.isEmpty()) {
            // Laying out lazily also recomputes end, so an end given through setPos is replaced by
            // the computed one.
            lines = pageDown(begin);
        }
        int y = MARGIN_HEIGHT;
        for (String line : lines) {
            // y is a baseline: at font size 24 the first line is drawn at 20 + 32 = 52.
            y += lineHeight();
            canvas.drawText(line, MARGIN_WIDTH, y, paint);
        }
    }

    private int lineHeight() {
        // For example, 24 gives 24 + 8 = 32.
        return fontSize + fontSize / 3;
    }

    private int lineCount() {
        // Subtracts the top and bottom margins: height 800 at font 24 gives (800 - 40) / 32 = 23
        // lines. The minimum of 1 keeps paging moving on tiny views.
        return Math.max(1, (height - MARGIN_HEIGHT * 2) / lineHeight());
    }

    /** The lines of the page that starts at from; sets end to where the page stops. */
    private List<String> pageDown(int from) throws UnsupportedEncodingException {
        List<String> page = new ArrayList<String>();
        int pos = from;
        while (page.size() < lineCount() && pos < buf.length) {
            int paraEnd = paragraphEnd(pos);
            List<String> paraLines = new ArrayList<String>();
            List<Integer> paraStarts = new ArrayList<Integer>();
            layout(pos, paraEnd, paraLines, paraStarts);
            int room = lineCount() - page.size();
            // A paragraph longer than the room left is cut, and pos moves to the byte where its
            // first unused line begins, so the next page resumes mid-paragraph.
            if (paraLines.size() > room) {
                page.addAll(paraLines.subList(0, room));
                pos = paraStarts.get(room);
                break;
            }
            page.addAll(paraLines);
            pos = paraEnd;
        }
        end = pos;
        return page;
    }

    /** Sets begin and lines to the page that ends where the current page begins. */
    private void pageUp() throws UnsupportedEncodingException {
        List<String> page = new ArrayList<String>();
        List<Integer> starts = new ArrayList<Integer>();
        int pos = begin;
        // A partly used paragraph is laid out from its own start, so its lines break exactly as
        // they did when paging forward.
        while (page.size() < lineCount() && pos > 0) {
            int paraStart = paragraphStart(pos);
            List<String> paraLines = new ArrayList<String>();
            List<Integer> paraStarts = new ArrayList<Integer>();
            layout(paraStart, pos, paraLines, paraStarts);
            page.addAll(0, paraLines);
            starts.addAll(0, paraStarts);
            pos = paraStart;
        }
        // Drops surplus lines at the top and starts at the first kept line; 26 lines gathered for
        // a 23-line page drop 3 and begin at starts[3].
        int extra = page.size() - lineCount();
        if (extra > 0) {
            page = new ArrayList<String>(page.subList(extra, page.size()));
            pos = starts.get(extra);
        }
        begin = pos;
        lines = page;
    }

    /** The byte after the next line break at or after pos (or the end of the book). */
    private int paragraphEnd(int pos) {
        int i = pos;
        while (i < buf.length && buf[i] != '\n') i++;
        // The newline belongs to the paragraph it ends; with none left, the paragraph runs to the
        // end of the buffer.
        return i < buf.length ? i + 1 : buf.length;
    }

    /** The start of the paragraph that ends just before pos. */
    private int paragraphStart(int pos) {
        // Starting at pos - 2 skips a newline at pos - 1, which ends the paragraph before pos
        // rather than starting it; with no earlier newline the result is 0.
        int i = pos - 2;
        while (i >= 0 && buf[i] != '\n') i--;
        return i + 1;
    }

    /** Breaks the bytes from start to stop into lines that fit the page width. */
    private void layout(int start, int stop, List<String> out, List<Integer> outStarts) throws UnsupportedEncodingException {
        // Removing line-end characters makes a blank line one empty line below and leaves no trace
        // of CR LF endings.
        String text = new String(buf, start, stop - start, CHARSET).replace("\r", "").replace("\n", "");
        int at = start;
        if (text.length() == 0) {
            out.add("");
            outStarts.add(at);
            return;
        }
        float visible = width - MARGIN_WIDTH * 2;
        while (text.length() > 0) {
            // At least one character per line, so a glyph wider than the page still advances
            // instead of looping forever.
            int n = Math.max(1, paint.breakText(text, true, visible, null));
            String line = text.substring(0, n);
            out.add(line);
            outStarts.add(at);
            // Advancing by the line's GBK byte length keeps outStarts in buffer offsets; a line of
            // 10 Chinese characters advances 20 bytes.
            at += line.getBytes(CHARSET).length;
            text = text.substring(n);
        }
    }
}
