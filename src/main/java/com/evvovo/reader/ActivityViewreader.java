/*
 * Builds a three-tab screen on a FragmentTabHost once AndroidAnnotations has injected the views.
 * Three parallel arrays hold, at the same index, each tab's fragment class, icon and label.
 * afterViews walks them in order and calls getTabItemView to inflate each indicator. The label
 * also serves as the tab id that onTabChanged receives.
 */
package com.evvovo.reader;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.base.MinKikatFragmentActivity;
import com.evvovo.square.ReaderBooksFragment;
import com.evvovo.square.ReaderMyFragment;
import com.evvovo.square.ReaderTurnFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mainreader)
public class ActivityViewreader extends MinKikatFragmentActivity {
	@ViewById
	FragmentTabHost tabhost;
	/**
	 * This array's length drives the loop in afterViews, so the icon and label arrays must have at
	 * least as many entries.
	 */
	Class<?> fragmentArray[] = new Class<?>[] { ReaderBooksFragment.class,
			ReaderTurnFragment.class, ReaderMyFragment.class };
	int mImageViewArray[] = new int[] { R.drawable.btn_books,
			R.drawable.btn_readerturn, R.drawable.btn_readermy, };

	String mTextviewArray[] = new String[] { "书馆", "翻篇儿", "我的" };

	@AfterViews
	void afterViews() {

		// setup must come before any addTab; the selected tab's fragment is shown in the
		// realtabcontent container.
		tabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		for (int i = 0; i < fragmentArray.length; i++) {
			TabHost.TabSpec tabSpec = tabhost.newTabSpec(mTextviewArray[i])
					.setIndicator(getTabItemView(i));
			// Each pass overwrites the host's tag, so after the loop it holds the last label.
			tabhost.setTag(mTextviewArray[i]);
			tabhost.addTab(tabSpec, fragmentArray[i], null);
		}
		tabhost.setOnTabChangedListener(new ontabChangeListener());
	}

	View getTabItemView(int index) {
		View view = LayoutInflater.from(this).inflate(R.layout.tab_readeritem,
				null);
		TextView imageView = (TextView) view.findViewById(R.id.textview);
		imageView.setText(mTextviewArray[index]);
		Drawable drawable = getResources()
				.getDrawable(mImageViewArray[index]);
		// The icon goes in the top compound-drawable slot, so it sits above the label in a single
		// TextView.
		imageView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
				null);
		return view;
	}

	class ontabChangeListener implements TabHost.OnTabChangeListener {

		@Override
		public void onTabChanged(String tabId) {// 监听当前有那个Tab被选中
			// tabId is the label given to newTabSpec, and a switch on a String compares with
			// equals.
			switch (tabId) {
			case "书馆":

				break;
			case "翻篇":
				break;
			case "我的":
				break;
			default:
				break;
			}

		}

	}
}
