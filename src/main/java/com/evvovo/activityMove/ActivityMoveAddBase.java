/*
 * Lets the composer accept a 互动 column's note object by reshaping it, before the parent's setup,
 * into the list of titled notes the composer reads. The view and extra fields are there for the
 * generated subclass to bind. The click methods pass the matching view to the parent's own click
 * handling, so an annotated click and a direct tap go through the same code.
 */
package com.evvovo.activityMove;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovo.requestbean.BeanUploadAudio;
import com.evvovo.responbean.GetInteractNoteRsp;
import com.evvovo.responbean.GetInteractTopicDetail;
import com.evvovo.responbean.GetSystemArgementRsp;
import com.evvovo.square.MoveAddBaseActivity;
import com.evvovo.square.ShowHotActivity;
import com.evvovo.square.ShowPublishActivity;
import com.evvovo.view.ClearEditText;
import com.evvovo.view.NoScrollGridView;

import java.util.ArrayList;

/**
 * The post and tip composer under the name the 互动 columns start (ActivityMoveAddBase_): the same
 * screen as MoveAddBaseActivity, which sets itself up. The generated subclass binds the views and
 * extras below as well and wires back, tel, agreement, topic and submit to the methods here.
 */
public class ActivityMoveAddBase extends MoveAddBaseActivity {
    /**
     * Bound by the generated subclass; no method in this class reads them.
     */
    TextView mPic, tel, mVote_voice, agreement, mTopic, other, title, mVoice, illustrate;
    ListView voice_listView;
    ClearEditText mContentTitle, mContent, mUserName, mPhoneNum;
    ImageView img;
    CheckBox checkbox;
    LinearLayout agreementLayout, mContentLayout;
    NoScrollGridView mylistView;
    BeanUploadAudio voiceBean;

    /**
     * Extra values bound by the generated subclass; nothing in this class reads them.
     */
    int mType;
    String mTitleString;
    int islive;
    boolean isDisclose;
    String RECEIVERACTION;
    GetInteractTopicDetail interactTopicDetail;
    int LiveID;
    GetInteractNoteRsp interactNoteBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A 互动 column hands its note as one GetInteractNoteRsp; the composer reads its notes as
        // a list: the hotline, the explanation and the agreement.
        if (getIntent().getSerializableExtra("interactNoteBean") instanceof GetInteractNoteRsp) {
            // The extra is replaced under the same key, which is why the check above uses
            // instanceof: once converted, the extra is a list and is left alone when the same
            // intent is seen again.
            GetInteractNoteRsp note = (GetInteractNoteRsp) getIntent().getSerializableExtra("interactNoteBean");
            ArrayList<GetSystemArgementRsp> notes = new ArrayList<GetSystemArgementRsp>();
            // The hotline row gets a fixed title with the phone number as its body; the other two
            // rows take both title and body from the column's note.
            notes.add(argement("热线", note.telnumber));
            notes.add(argement(note.contractnote, note.note));
            notes.add(argement(note.contractName, note.contract));
            // Written back before super.onCreate so the parent finds the list and not the original
            // object.
            getIntent().putParcelableArrayListExtra("interactNoteBean", notes);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds one titled note; either value may be null, since both come straight from the column's
     * note.
     */
    private static GetSystemArgementRsp argement(String title, String bodys) {
        GetSystemArgementRsp item = new GetSystemArgementRsp();
        item.title = title;
        item.bodys = bodys;
        return item;
    }

    /** Runs when the views are bound; the composer has already set them up. */
    void afterViews() {
    }

    /**
     * Closes the composer directly.
     */
    void back() {
        finish();
    }

    void other() {
        // Passes the real view to the parent's onClick, so the parent handles it exactly like a
        // tap on that view.
        onClick(findViewById(com.evvovo.R.id.other));
    }

    void tel() {
        onClick(findViewById(com.evvovo.R.id.tel));
    }

    void agreement() {
        onClick(findViewById(com.evvovo.R.id.agreement));
    }

    /** Picks a topic; it comes back with request 10 like the show composer's. */
    void mTopic() {
        // The topic list is opened with ShowPublishActivity's ISRESULT flag set instead of being
        // opened for browsing.
        Intent intent = new Intent(this, ShowHotActivity.class);
        intent.putExtra(ShowPublishActivity.ISRESULT, true);
        // The request code 10 has to stay equal to the one the result handling checks for, or the
        // picked topic goes unused.
        startActivityForResult(intent, 10);
    }
}
