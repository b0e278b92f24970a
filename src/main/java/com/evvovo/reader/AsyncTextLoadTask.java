/*
 * Parses the EPUB at path off the main thread and builds two lists from its table of contents:
 * each entry's page title and its count of paragraph tags. onPostExecute wipes the given
 * preferences and stores the titles as JSON under "mululist" and the counts under "linenum".
 * MuluActivity reads both to build its chapter list and to scale positions.
 */
package com.evvovo.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;


import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.TOCReference;
import nl.siegmann.epublib.epub.EpubReader;

public class AsyncTextLoadTask extends AsyncTask<Object, String, String> {

    private Context context;

    String path;
    int num = 0;
    /**
     * Index i in both lists describes the same table-of-contents entry, so they grow together.
     */
    ArrayList<String> liststr = new ArrayList<String>();
    ArrayList<Integer> linenum = new ArrayList<Integer>();
    SharedPreferences mySharedPreferences;

    public AsyncTextLoadTask(SharedPreferences mySharedPreferences, Context context, String path) {
        this.context = context;
        this.path = path;
        this.mySharedPreferences = mySharedPreferences;
    }

    @Override
    protected String doInBackground(Object... params) {
    	
        try {
            EpubReader epubReader = new EpubReader();

            Book book = epubReader.readEpub(new FileInputStream(path));
           
            List<TOCReference> toc = book.getTableOfContents().getTocReferences();
            for (TOCReference tocReference : toc) {
            	if(tocReference.getResource()!=null){
            		// Bytes are decoded with the platform default charset.
            		String content = new String(tocReference.getResource().getData());
					liststr.add(suffix(content));
					linenum.add(suffixint(content));
            	}else{
            		// An entry with no resource still takes a slot, counted as one paragraph, so
            		// indexes stay aligned with the titles shown.
            		liststr.add("");
            		linenum.add(1);
            	}
			}
        } catch (IOException e) {
            // On a read failure the lists hold whatever entries were added before it, possibly
            // none, and that partial JSON is still returned.
            e.printStackTrace();
        }
        return com.alibaba.fastjson.JSON.toJSONString(liststr);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // Clearing removes every key in these preferences, not only the two written next.
        editor.clear();
        editor.commit();
        editor.putString("mululist", result);
        editor.putString("linenum", com.alibaba.fastjson.JSON.toJSONString(linenum));
        editor.commit();
        System.out.println("mItems2=" + com.alibaba.fastjson.JSON.toJSONString(result));
    }

    public String suffix(String html) {
        String title = "";
        // Keeps the last match and returns an empty string when there is none; '.' does not cross
        // line breaks, so a title split over lines is missed.
        Matcher m = Pattern.compile("<title.*?>(.*?)</title>").matcher(html);
        while (m.find()) {
            title = m.group(1);
        }
        return title;
    }

    public Integer suffixint(String html) {
        Matcher m1 = Pattern.compile("<p.*?>(.*?)</p>").matcher(html);
        num = 0;
        while (m1.find()) {
            num++;
        }
        return num;
    }

}
