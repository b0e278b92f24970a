/*
 * Builds a one-chapter EPUB in memory with epublib and serves it from the test server. It then
 * goes from the square fragment's fifth rolling column into the book store web view. The store's
 * JavaScript bridge is called directly to start the download. The book must then be saved as GBK
 * text on external storage, open in ReadingBook, and have its chapter list stored in the reader
 * preferences, and the reader's menu must lead to the chapter list. External storage is marked
 * mounted first because the saved text lives there.
 */
package com.evvovo.square;

import static com.evvovo.Shown.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.evvovo.R;
import com.evvovo.network.Algorithm;
import com.evvovo.reader.MuluActivity;
import com.evvovo.reader.ReadingBook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.epub.EpubWriter;

/** 翻篇儿: a column opens the book store, a book from it is downloaded, read and its chapters listed. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest extends ApiTestBase {

    /**
     * Builds a book titled 春晓 with one section, 第一章, whose two paragraphs include the text checked
     * after download; EpubWriter writes it to a byte array.
     */
    private static byte[] epub() throws Exception {
        Book book = new Book();
        book.getMetadata().addTitle("春晓");
        book.addSection("第一章", new Resource(("<html><head><title>第一章</title></head><body>"
                + "<p>春眠不觉晓</p><p>处处闻啼鸟</p></body></html>").getBytes(StandardCharsets.UTF_8), "chapter1.html"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new EpubWriter().write(book, out);
        return out.toByteArray();
    }

    @Test
    public void aBookFromTheStoreIsDownloadedReadAndItsChaptersListed() throws Exception {
        // Marks external storage as mounted, because the downloaded book's spring.txt copy is
        // written there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.putFile("/books/spring.epub", epub());
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SquareFragment()).commitNow();
        // The columns load asynchronously, so the test waits for the RecyclerView to exist and
        // hold five items; position 4 is then the last one.
        idleUntil(() -> tab.findViewById(R.id.rollcolumnRecyclerView) != null
                && tab.<RecyclerView>findViewById(R.id.rollcolumnRecyclerView).getAdapter().getItemCount() == 5);
        RecyclerView columns = tab.findViewById(R.id.rollcolumnRecyclerView);
        // Scrolls so that position 4 gets a view holder; an item that is not laid out has none,
        // and the lookup would return null.
        columns.scrollToPosition(4);
        idleUntil(() -> columns.findViewHolderForAdapterPosition(4) != null);
        columns.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.image).performClick();
        ReaderViewActivity reader = openNext(tab);

        WebView store = reader.findViewById(R.id.web);
        String base = "http://127.0.0.1:" + server.port();
        // The store page is requested with -10000, encrypted, as the uid, because this test never
        // logs in.
        assertEquals(base + "/appread/barlist?uid=" + Algorithm.DesEncrypt("-10000", "YOUR_KEY", "UTF-8"),
                shadowOf(store).getLastLoadedUrl());
        ((ReaderTurnFragment.JsObject) shadowOf(store).getJavascriptInterface("bookjs")).Resout(base + "/books/spring.epub", "春晓");
        // Resout is called as the page's script would call it, with the book URL and title; the
        // test then waits until the reader starts its next activity.
        idleUntil(() -> shadowOf(reader).peekNextStartedActivity() != null);
        assertEquals("已保存到SD卡！", ShadowToast.getTextOfLatestToast());

        ReadingBook book = openNext(reader);
        // The text copy is named after the file in the URL, so spring.epub becomes spring.txt; it
        // is read back as GBK.
        File text = new File(Environment.getExternalStorageDirectory(), "spring.txt");
        assertTrue(new String(Files.readAllBytes(text.toPath()), "GBK").contains("春眠不觉晓"));
        // The chapter list is saved under mululist in the reader preferences; waiting for it
        // ensures the chapter screen has entries.
        idleUntil(() -> book.getSharedPreferences("reader", 0).contains("mululist"));
        onScreen(book.findViewById(R.id.llbk));
        // The menu must show the font-size, background-colour and chapter buttons.
        book.findViewById(R.id.show_menu).performClick();
        onScreen(book.findViewById(R.id.big), book.findViewById(R.id.smell), book.findViewById(R.id.bgcolour), book.findViewById(R.id.mulu));
        book.findViewById(R.id.mulu).performClick();
        MuluActivity chapters = openNext(book);
        assertShows(chapters, "第一章");
    }
}
