/*
 * Hosts the show list as a fragment filling the activity's content area.
 */
package cmj.app_square.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The screen of the route xyrb://square/showlist: the show list.
 */
public class ShowListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShowListFragment()).commit();
        }
    }
}
