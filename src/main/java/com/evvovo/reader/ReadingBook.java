/*
 * Opens an EPUB as a reading screen. On first open it flattens the book's table-of-contents pages
 * into a plain text file on external storage, stripped of markup, and hands that file to
 * BookLayout; later opens reuse the file. Start position, font size and background come either
 * from the launching intent, when it sets isfist, or from preferences named after the book file,
 * which onDestroy rewrites. The menus change font size and colour and open MuluActivity, and each
 * open also starts AsyncTextLoadTask to store the chapter list that MuluActivity reads.
 */
package com.evvovo.reader;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Metadata;
import nl.siegmann.epublib.domain.SpineReference;
import nl.siegmann.epublib.domain.TOCReference;
import nl.siegmann.epublib.epub.EpubReader;


public class ReadingBook extends BaseAppcompatActivity implements View.OnClickListener {
    String name;
    String path;
    String jump;
    /**
     * Background colour for BookLayout: white when iscolor is true, this green otherwise.
     */
    String bgcolor = "#C7EDCC";
    BookLayout bookLayout;
    LinearLayout llbk, face, bili;
    FrameLayout MenuLLtop;
    LinearLayout MenuLL;
    ImageView faceImage;
    View show_menu;
    public TextView big, smell, mulu, bgcolour, bookInfoText, zixu, jidu, start;
    boolean isface = true;
    boolean isshow = false;
    boolean iscolor = false;
    /**
     * The font buttons grow this only while below 60 and shrink it only while above 30, in steps
     * of 5, so starting from 50 it stays within 30 to 60.
     */
    int textsize = 50;
    ImageView back;
    Book book;
    EpubReader epubReader;
    Metadata metadata;
    Bitmap coverImage;
    List<TOCReference> htmllist;
    List<SpineReference> spineReferences;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.readingbook_activity);
        App.getInstance().addActi(this);
        Display display = getWindowManager().getDefaultDisplay();
        int mW = display.getWidth();
        int mH = display.getHeight();
        MenuLLtop = (FrameLayout) findViewById(R.id.MenuLLtop);
        MenuLL = (LinearLayout) findViewById(R.id.MenuLL);
        bili = (LinearLayout) findViewById(R.id.bili);
        show_menu = findViewById(R.id.show_menu);
        back = (ImageView) findViewById(R.id.back);
        zixu = (TextView) findViewById(R.id.zixu);
        jidu = (TextView) findViewById(R.id.jidu);
        big = (TextView) findViewById(R.id.big);
        smell = (TextView) findViewById(R.id.smell);
        mulu = (TextView) findViewById(R.id.mulu);
        bgcolour = (TextView) findViewById(R.id.bgcolour);
        big.setOnClickListener(this);
        smell.setOnClickListener(this);
        mulu.setOnClickListener(this);
        back.setOnClickListener(this);
        bgcolour.setOnClickListener(this);
        show_menu.setOnClickListener(this);
        // Menus start hidden; show_menu toggles them and a tap on the page hides them.
        MenuLLtop.setVisibility(View.GONE);
        MenuLL.setVisibility(View.GONE);
        bili.setVisibility(View.GONE);

        int pos = 0;

        Bundle bc = getIntent().getExtras();
        path = bc.getString("bookpath");

        // Example: "/x/books/abc.epub" gives jump "abc.epub" and name "abc"; a file name without a
        // dot makes substring throw.
        jump = path.substring(path.lastIndexOf("/") + 1, path.length());
        name = jump.substring(0, jump.lastIndexOf("."));
        System.out.println("jump=" + jump + "=" + name);
        // Each book has its own preferences file, named by jump, holding its position and display
        // settings.
        SharedPreferences userSetting = getSharedPreferences(jump, MODE_PRIVATE);
        // MuluActivity sets isfist, and then the intent's values win; otherwise the values saved
        // in onDestroy are used, with defaults on first reading.
        if (bc.getBoolean("isfist")) {
            isface = bc.getBoolean("isface", true);
            pos = bc.getInt("pos", 0);
            textsize = bc.getInt("textsize", 50);
            iscolor = bc.getBoolean("iscolor");
            if (iscolor) {
                bgcolor = "#FFFFFF";
            } else {
                bgcolor = "#C7EDCC";
            }
        } else {
            isface = userSetting.getBoolean("isface", true);
            pos = userSetting.getInt("ispositon", 0);
            textsize = userSetting.getInt("textsize", 50);
            iscolor = userSetting.getBoolean("iscolor", false);
            if (iscolor) {
                bgcolor = "#FFFFFF";
            } else {
                bgcolor = "#C7EDCC";
            }
        }

        if (iscolor) {
            bgcolour.setText("正常");
        } else {
            bgcolour.setText("护眼");
        }
        try {
            // Conversion runs only when the text file is missing, so an existing file is reused
            // even if the EPUB changed.
            if (fileIsExists(Environment.getExternalStorageDirectory().getPath() + "/" + name + ".txt")) {
                System.out.println("已有txt");
            } else {
                epubReader = new EpubReader();
                book = epubReader.readEpub(new FileInputStream(path));
                htmllist = book.getTableOfContents().getTocReferences();
                String ss = "";
                // An entry without a resource adds only a line break; the others add their
                // extracted text and a CRLF.
                for (int i = 0; i < htmllist.size(); i++) {
                    if (htmllist.get(i).getResource() == null) {
                        ss = ss + "\n";
                    } else {
                        ss = ss + suffix(new String(htmllist.get(i).getResource().getData())) + "\r\n";
                    }
                }
                // StringFilter strips '&', '#', '<' and '>' first, so the entity remnants are
                // matched below without their prefixes; for example "&nbsp;" becomes "nbsp;",
                // which then becomes "\n".
                String str = StringFilter(ss);
                if (str.contains("160;")) {
                    str = str.replaceAll("160;", "\n");
                }
                if (str.contains("nbsp;")) {
                    str = str.replaceAll("nbsp;", "\n");
                }
                // Every "span", even inside a word, becomes a line break. Example: <span
                // class="char-style-override-1">Hi</span> is filtered to span
                // class="char-style-override-1"Hi/span and ends as a line break, two spaces, Hi/
                // and a line break.
                if (str.contains("span")) {
                    str = str.replaceAll("span", "\n").replaceAll("class=\"char-style-override-1\"", " ");
                }
                System.out.println("dddd=" + str);
                // If writing fails, writeToTxt deletes the partial file, so the next open converts
                // again rather than reusing it.
                writeToTxt(this, Environment.getExternalStorageDirectory().getPath() + "/" + name + ".txt", str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // pos is the starting offset within the text file, taken from the intent or from the saved
        // position.
        bookLayout = new BookLayout(this, mW, mH,
                Environment.getExternalStorageDirectory().getPath() + "/" + name + ".txt",
                pos,
                textsize,
                bgcolor);

        llbk = (LinearLayout) findViewById(R.id.llbk);
        bookLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        llbk.addView(bookLayout);
        // This replaces the activity as show_menu's listener, so onClick never receives show_menu
        // taps.
        show_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                isshow = !isshow;
                if (isshow) {
                    MenuLLtop.setVisibility(View.VISIBLE);
                    MenuLL.setVisibility(View.VISIBLE);
                } else {
                    MenuLLtop.setVisibility(View.GONE);
                    MenuLL.setVisibility(View.GONE);
                    bili.setVisibility(View.GONE);
                }
            }
        });
        // Hides the menus without resetting isshow.
        bookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MenuLLtop.setVisibility(View.GONE);
                MenuLL.setVisibility(View.GONE);
                bili.setVisibility(View.GONE);
            }
        });
        // Refreshes the shared "reader" preferences with this book's chapter list in the
        // background; until it finishes, MuluActivity reads whatever an earlier run stored.
        SharedPreferences userSetting2 = getSharedPreferences("reader", MODE_PRIVATE);
        AsyncTextLoadTask asyncTextLoadTask2 = new AsyncTextLoadTask(userSetting2, this, path);
        asyncTextLoadTask2.execute();

    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.big:
                // Example: from 50, two taps reach 60 and further taps do nothing.
                if (textsize < 60) {
                    textsize += 5;
                    bookLayout.setFontSize(textsize);
                }
                break;
            case R.id.smell:
                if (textsize > 30) {
                    textsize -= 5;
                    bookLayout.setFontSize(textsize);
                }
                break;
            case R.id.mulu:
                Intent intent = new Intent(this, MuluActivity.class);
                intent.putExtra("bookpath", path);
                // The value from getbkBufLen is what MuluActivity multiplies its paragraph share
                // by to get an offset.
                intent.putExtra("BufLen", bookLayout.getbkBufLen());
                intent.putExtra("textsize", textsize);
                intent.putExtra("iscolor", iscolor);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.bgcolour:
                iscolor = !iscolor;
                if (iscolor) {
                    bgcolour.setText("正常");
                } else {
                    bgcolour.setText("护眼");
                }
                // bookLayout applies the new background; the choice is saved only in onDestroy.
                bookLayout.setcolor(iscolor);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MenuLLtop.setVisibility(View.GONE);
        MenuLL.setVisibility(View.GONE);
        bili.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences userSetting = getSharedPreferences(jump, MODE_PRIVATE);
        SharedPreferences.Editor editor = userSetting.edit();
        // Clear and commit first so only the four keys below remain in this book's file.
        editor.clear();
        editor.commit();
        editor.putInt("ispositon", bookLayout.getbkCurPostion());
        // isface is stored as false, so a later open without isfist reads false.
        editor.putBoolean("isface", false);
        editor.putInt("textsize", textsize);
        editor.putBoolean("iscolor", iscolor);
        editor.commit();
    }

    /**
     * Emits each title, then each paragraph on its own line. A paragraph containing "src=" is
     * replaced by its text from "src=" up to two characters before "alt=", followed by ten line
     * breaks; without "alt=" after "src=", the text runs to the end of the paragraph.
     */
    private String suffix(String html) {
        StringBuilder text = new StringBuilder();
        // Every title match is kept, each on its own line; '.' does not cross line breaks, so tags
        // split across lines are skipped.
        Matcher m = Pattern.compile("<title.*?>(.*?)</title>").matcher(html);
        while (m.find()) {
            text.append(m.group(1) + "\n");
        }
        Matcher m1 = Pattern.compile("<p.*?>(.*?)</p>").matcher(html);
        while (m1.find()) {
            if (m1.group(1).contains("src=")) {
				// Example: <img src="a.jpg" alt="x"/> gives srcIdx at src= and altIdx at alt=;
				// cutting two characters before alt= drops the closing quote and space, leaving
				// src="a.jpg.
				int srcIdx = m1.group(1).indexOf("src="), altIdx = m1.group(1).indexOf("alt=", srcIdx);
				String pic = altIdx >= 0 ? m1.group(1).substring(srcIdx, altIdx - 2) : m1.group(1).substring(srcIdx);
				System.out.println("pic="+pic);
                text.append(pic + "\n\n\n\n\n\n\n\n\n\n");
            } else {
                text.append(m1.group(1) + "\n");
            }
        }
        return text.toString();
    }

    /**
     * The buffer is sized to the whole text so it is written in one pass; encoding as GBK replaces
     * characters that GBK lacks. Returns false for a null name or any failure, deleting the file
     * on failure.
     */
    public static boolean writeToTxt(Context context, String fileName, String content) {
        boolean result = false;
        try {
            BufferedWriter bw = null;
            if (fileName != null) {
                bw = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(fileName), Charset.forName("gbk")), Math.max(1, content.length()));
                bw.write(content);
                bw.flush();
                bw.close();
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (fileName != null) {
                new File(fileName).delete();
            }
        }
        return result;
    }

    /**
     * Directories also count as existing; any exception while checking reports false.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public void finish() {
        // Releases BookLayout's bitmaps before the activity finishes; relies on bookLayout having
        // been built in onCreate.
        bookLayout.recyclallbitmp();
        super.finish();
    }

    public static String StringFilter(String str) throws PatternSyntaxException {
        // The class holds &, #, < and >; repeated characters change nothing. Every occurrence is
        // removed, then surrounding whitespace is trimmed, so "&#160;" becomes "160;" and "<p>"
        // becomes "p".
        String regEx = "[&#<><>&]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("").trim();
    }
}
