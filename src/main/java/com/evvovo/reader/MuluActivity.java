/*
 * Shows the chapter titles stored by AsyncTextLoadTask and, when one is tapped, reopens
 * ReadingBook at an estimated character offset. The estimate assumes text is spread evenly by
 * paragraph: the share of stored paragraph counts before the tapped row, times the text length
 * passed in as BufLen. Display settings received in the intent are passed straight back so the
 * reader keeps them.
 */
package com.evvovo.reader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;

import java.util.ArrayList;

public class MuluActivity extends BaseAppcompatActivity {
    MuluListAdapter mAdapter;
    ListView mulu_item;
    ImageView back;
    String path;
    /**
     * These defaults stay only when the intent carries no book path.
     */
    int textsize = 35;
    boolean iscolor = false;
    double tallline = 0;
    /**
     * A field, so a tap on row 0, which skips the estimate, sends whatever value it holds: 0
     * unless an earlier tap set it.
     */
    int pos = 0;
    int BufLen = 0;
    ArrayList<String> mItems = new ArrayList<String>();
    ArrayList<Integer> linenum = new ArrayList<Integer>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mulu);
        App.getInstance().addActi(this);
        Bundle bc = getIntent().getExtras();
        if (bc.getString("bookpath") != null) {
            path = bc.getString("bookpath");
            BufLen = bc.getInt("BufLen", 0);
            textsize = bc.getInt("textsize");
            iscolor = bc.getBoolean("iscolor");
        }

        back = (ImageView) findViewById(R.id.back);
        mulu_item = (ListView) findViewById(R.id.mulu_item);

        SharedPreferences userSetting = getSharedPreferences("reader", MODE_PRIVATE);
        String mululist = userSetting.getString("mululist", "");
        String linenumstr = userSetting.getString("linenum", "");
        linenum = (ArrayList<Integer>) com.alibaba.fastjson.JSON.parseArray(linenumstr, Integer.class);
        mItems = (ArrayList<String>) com.alibaba.fastjson.JSON.parseArray(mululist, String.class);
        // Empty or absent stored text leaves a list null; these guards turn that into an empty
        // list.
        if (linenum == null) linenum = new ArrayList<Integer>();
        if (mItems == null) mItems = new ArrayList<String>();
        // With no titles no adapter is set and the list stays empty.
        if (mItems.size() > 0 && mululist != null) {
            mAdapter = new MuluListAdapter(MuluActivity.this, mItems);
            mulu_item.setAdapter(mAdapter);
        }
        // Total paragraph count, the denominator of every position estimate.
        for (int i = 0; i < linenum.size(); i++) {
            tallline += linenum.get(i);

        }

        mulu_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MuluActivity.this, ReadingBook.class);
                if (position != 0) {
                    // estimate the text position from the share of paragraphs before this chapter
                    double line = 0;
                    for (int i = 0; i < position; i++) {
                        line += linenum.get(i);
                        System.out.println("line=" + line);
                    }
                    // Example: counts [10, 30, 60] give tallline 100; tapping row 2 sums 40, so st
                    // is 0.4 and with BufLen 5000 pos becomes 2000.
                    double st = line / tallline;
                    pos = (int) Math.floor(st * BufLen);
                }

                intent.putExtra("bookpath", path);
                intent.putExtra("pos", pos);
                intent.putExtra("isface", false);
                // isfist makes ReadingBook take position and settings from these extras instead of
                // its saved per-book values.
                intent.putExtra("isfist", true);
                intent.putExtra("textsize", textsize);
                intent.putExtra("iscolor", iscolor);
                startActivity(intent);
                App.getInstance().removeActi();
                System.gc();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
