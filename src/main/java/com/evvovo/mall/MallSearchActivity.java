/*
 * Runs a search screen that swaps SearchFragment (history and suggested terms) and
 * MallListFragment (results) in the R.id.comment container, finding them by their tags. A search
 * from the search button, or from a term picked in SearchFragment through valuesClick, hides the
 * search fragment, shows or adds the list fragment, and asks it to load the key. The key is also
 * written to search history on a background task. Clearing the text box or pressing back reverses
 * the swap; back finishes the activity when no hidden SearchFragment exists.
 */
package com.evvovo.mall;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.db.table.SearchHistoryDao;
import com.evvovo.responbean.SearchHistory;
import com.evvovo.tools.AdreadAddUtils;

import java.util.List;

public class MallSearchActivity extends BaseAutoLayoutActivity implements View.OnClickListener, SearchFragment.HistoryOrHotValuesListener {
    private SearchFragment fragmentSearch;
    private MallListFragment fragmentMallList;
    private EditText searchKey;

    SearchHistoryDao historyDao;
    public static final String IsFromSearch = "isfromsearch";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_search);
        // Records the ad read only when the intent flag is set and a user is logged in.
        if(getIntent().getBooleanExtra("isAdReadAdd",false)){
            if(App.getInstance().isLogin()){
                new AdreadAddUtils(this).setAddreadAdd(getIntent().getStringExtra("AD_ID_KEY"));
            }
        }
        // A missing extra defaults to true and opens the search fragment. False opens the list
        // directly, which then loads from its own intent extras.
        boolean isFromSearch = getIntent().getBooleanExtra(IsFromSearch, true);
        if (historyDao == null) {
            historyDao = new SearchHistoryDao(this);
        }
        findViewById(R.id.back).setOnClickListener(this);
        searchKey = (EditText) findViewById(R.id.search_values);
        searchKey.addTextChangedListener(watcher);
        findViewById(R.id.search).setOnClickListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only on a fresh start; after recreation the fragment manager restores the fragments,
        // which later code finds by tag.
        if (savedInstanceState == null) {
            if (isFromSearch) {
                if (fragmentSearch == null) {
                    fragmentSearch = new SearchFragment();
                }
                transaction.replace(R.id.comment, fragmentSearch, "SearchFragment").commit();
            } else {
                if (fragmentMallList == null) {
                    fragmentMallList = new MallListFragment();
                }
                transaction.replace(R.id.comment, fragmentMallList, "MallListFragment").commit();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.search:
                // An empty keyword shows a toast instead of searching.
                if (!TextUtils.isEmpty(searchKey.getText())) {
                    search(searchKey.getText().toString());
                } else {
                    Toast.makeText(this, "还未输入关键词~", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Looks the fragments up by tag rather than trusting the fields, hides the results, and shows
     * the search fragment if it is hidden. Otherwise the activity finishes.
     */
    private void back() {
        FragmentManager fm = getSupportFragmentManager();
        fragmentSearch = (SearchFragment) fm.findFragmentByTag("SearchFragment");
        FragmentTransaction transaction = fm.beginTransaction();
        fragmentMallList = (MallListFragment) fm.findFragmentByTag("MallListFragment");
        if (fragmentMallList != null) {
            transaction.hide(fragmentMallList);
        }
        if (fragmentSearch != null && fragmentSearch.isHidden()) {
            transaction.show(fragmentSearch);
        } else {
            finish();
        }
        transaction.commit();


    }

    /**
     * getData is called right after commit with isFromSearch true and order type 0. This resets
     * the list to page 1 and to the default sort for the new key.
     */
    private void search(String key) {
        FragmentManager fm = getSupportFragmentManager();
        fragmentSearch = (SearchFragment) fm.findFragmentByTag("SearchFragment");
        FragmentTransaction transaction = fm.beginTransaction();
        if (fragmentSearch != null) {
            transaction.hide(fragmentSearch);
        }
        fragmentMallList = (MallListFragment) fm.findFragmentByTag("MallListFragment");
        if (fragmentMallList != null) {
            transaction.show(fragmentMallList);
        } else {
            fragmentMallList = new MallListFragment();
            transaction.add(R.id.comment, fragmentMallList, "MallListFragment");
        }
        transaction.commit();
        fragmentMallList.getData(key, true, 0);
        new addHistoryDataAsync(key).execute();
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Only an emptied box acts, returning to the search fragment and creating it if none is
        // tagged. Text set by valuesClick is non-empty, so it does not trigger this.
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                fragmentMallList = (MallListFragment) fm.findFragmentByTag("MallListFragment");
                if (fragmentMallList != null) {
                    transaction.hide(fragmentMallList);
                }
                fragmentSearch = (SearchFragment) fm.findFragmentByTag("SearchFragment");
                if (fragmentSearch != null) {
                    transaction.show(fragmentSearch);
                } else {
                    fragmentSearch = new SearchFragment();
                    transaction.add(R.id.comment, fragmentSearch, "SearchFragment");
                }
                transaction.commit();
            }
        }
    };


    @Override
    public void valuesClick(String values) {
        searchKey.setText(values);
        search(values);
    }

    /**
     * Writes the key to search history off the main thread. An existing entry with the same text
     * is deleted before the new one is added, so each key is stored once.
     */
    private class addHistoryDataAsync extends AsyncTask<String, Integer, String> {
        String key;

        public addHistoryDataAsync(String key) {
            this.key = key;
        }

        @Override
        protected String doInBackground(String... params) {
            // The DAO is created here if onCreate has not created it.
            if (historyDao == null) {
                historyDao = new SearchHistoryDao(MallSearchActivity.this);
            }
            SearchHistory bean = new SearchHistory();
            bean.searchStr = key;
            List<SearchHistory> data = historyDao.queryAll();
            if (data != null && data.size() > 0) {
                for (SearchHistory his : data) {
                    if (his.searchStr.equals(key)) {
                        historyDao.delete(his);
                        break;
                    }
                }
            }
            historyDao.add(bean);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
        }
    }
}
