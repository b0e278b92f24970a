/*
 * Lists the text-size labels as single-choice rows, pre-checks the row whose number matches App's
 * current size, and returns the position of the tapped row. Labels in text_size and numbers in
 * text_size_num are matched by index, so the two arrays must keep the same order and length.
 * Otherwise the check mark and the returned position would refer to different sizes.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;

/**
 * Picks the article text size among the four steps of R.array.text_size; the chosen position goes
 * back to the settings screen as "sizePosition".
 */
public class TextSizeActivity extends SlidingActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_size);
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.text_size)));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        int[] sizes = getResources().getIntArray(R.array.text_size_num);
        // If no number equals the current size, no row is checked. Single-choice mode keeps only
        // one row checked, so if two numbers match, the later one stays checked.
        for (int i = 0; i < sizes.length; i++) {
            if (sizes[i] == App.getInstance().getSize()) {
                list.setItemChecked(i, true);
            }
        }
        list.setOnItemClickListener(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is returned, not the size number. Back closes without setting a
        // result, so the caller sees RESULT_CANCELED.
        setResult(RESULT_OK, new Intent().putExtra("sizePosition", position));
        finish();
    }
}
