/*
 * Each onInitViews rescans the top folder of external storage, without subfolders, for .epub
 * files. It keeps the files and their titles in two lists at the same positions. The list shows
 * the titles and the empty text shows when nothing was found. A tap sends the matching file's path
 * to ReadingBook with isfist false.
 */
package com.evvovo.square;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.BaseFragment;
import com.evvovo.reader.ReadingBook;

import java.io.File;
import java.util.ArrayList;

/**
 * 我的 (my books): the e-books already downloaded (the .epub files the store saved to external
 * storage); a tap opens the book where it was left.
 */
public class ReaderMyFragment extends BaseFragment {
    /**
     * Indexed like the adapter's titles, so a tapped position picks its own file.
     */
    private final ArrayList<File> books = new ArrayList<File>();
    private ListView listView;
    private TextView empty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reader_my, container, false);
    }

    @Override
    protected void onFindViews(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        empty = (TextView) view.findViewById(R.id.empty);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // Cleared first, so a second init does not list each book twice.
        books.clear();
        ArrayList<String> names = new ArrayList<String>();
        // listFiles gives null when the folder cannot be read, e.g. no storage or no permission;
        // the list then stays empty.
        File[] files = Environment.getExternalStorageDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                // The match ignores case, so Book.EPUB counts too; folders are skipped.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".epub")) {
                    books.add(file);
                    // Cuts the five characters of ".epub"; e.g. "novel.epub" is shown as "novel".
                    names.add(file.getName().substring(0, file.getName().length() - 5));
                }
            }
        }
        empty.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, ReadingBook.class);
                // Both lists are filled in the same loop and never sorted, so position picks the
                // right file.
                intent.putExtra("bookpath", books.get(position).getAbsolutePath());
                intent.putExtra("isfist", false);
                startActivity(intent);
            }
        });
    }
}
