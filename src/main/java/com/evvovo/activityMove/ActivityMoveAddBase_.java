/*
 * Sets up an ActivityMoveAddBase screen before and after its layout is in place, and builds the
 * Intent that opens it. In onCreate it installs its own view-change notifier, registers itself,
 * gets voiceBean and copies the Intent extras into the superclass fields, all before
 * super.onCreate runs. Each setContentView overload then fires the notifier, so onViewChanged
 * looks up the views by id, attaches click handlers and finally calls afterViews. setIntent
 * re-reads the extras, and IntentBuilder_ writes them under the same keys that injectExtras_
 * reads.
 */
package com.evvovo.activityMove;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.requestbean.BeanUploadAudio_;
import com.evvovo.responbean.GetInteractNoteRsp;
import com.evvovo.responbean.GetInteractTopicDetail;
import com.evvovo.view.ClearEditText;
import com.evvovo.view.NoScrollGridView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityMoveAddBase_
    extends ActivityMoveAddBase
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the IntentBuilder_ setters, which write them, and injectExtras_,
     * which reads them, so changing one string changes both sides; a value put under any other key
     * is never read.
     */
    public final static String RECEIVERACTION_EXTRA = "RECEIVERACTION";
    public final static String ISLIVE_EXTRA = "islive";
    public final static String INTERACT_TOPIC_DETAIL_EXTRA = "GetInteractTopicDetail";
    public final static String M_TITLE_STRING_EXTRA = "title";
    public final static String LIVE_ID_EXTRA = "LiveID";
    public final static String IS_DISCLOSE_EXTRA = "isDisclose";
    public final static String INTERACT_NOTE_BEAN_EXTRA = "interactNoteBean";
    public final static String M_TYPE_EXTRA = "type";
    /**
     * This notifier belongs to this activity: init_ registers the activity on it, and every
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this activity's notifier current first means registerOnViewChangedListener in
        // init_ attaches to it. init_ runs before super.onCreate, so the extras and voiceBean are
        // already set when the superclass's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The earlier notifier is put back so later registrations elsewhere do not land on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        voiceBean = BeanUploadAudio_.getInstance_(this);
        // Extras are copied once here; setIntent copies them again when a newer Intent arrives.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notifier fires only after the layout is attached; firing first would leave every
        // lookup in onViewChanged returning null.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the id is not in the current layout; the callers in onViewChanged cast
        // the result to the type they expect.
        return ((T) findViewById(id));
    }

    /**
     * Starting point for opening this screen, for example intent(context).mType(2).LiveID(7),
     * followed by a start call from the builder.
     */
    public static ActivityMoveAddBase_ .IntentBuilder_ intent(Context context) {
        return new ActivityMoveAddBase_ .IntentBuilder_(context);
    }

    public static ActivityMoveAddBase_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new ActivityMoveAddBase_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned even when its id is missing, in which case the field is left
        // null.
        mPic = ((TextView) hasViews.internalFindViewById(R.id.mPic));
        voice_listView = ((ListView) hasViews.internalFindViewById(R.id.voice_listView));
        tel = ((TextView) hasViews.internalFindViewById(R.id.tel));
        mContentTitle = ((ClearEditText) hasViews.internalFindViewById(R.id.mContentTitle));
        mVote_voice = ((TextView) hasViews.internalFindViewById(R.id.mVote_voice));
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        mContent = ((ClearEditText) hasViews.internalFindViewById(R.id.mContent));
        checkbox = ((CheckBox) hasViews.internalFindViewById(R.id.checkbox));
        agreementLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.agreementLayout));
        agreement = ((TextView) hasViews.internalFindViewById(R.id.agreement));
        mUserName = ((ClearEditText) hasViews.internalFindViewById(R.id.mUserName));
        mContentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.mContentLayout));
        mTopic = ((TextView) hasViews.internalFindViewById(R.id.mTopic));
        mPhoneNum = ((ClearEditText) hasViews.internalFindViewById(R.id.mPhoneNum));
        other = ((TextView) hasViews.internalFindViewById(R.id.other));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        mylistView = ((NoScrollGridView) hasViews.internalFindViewById(R.id.mylistView));
        mVoice = ((TextView) hasViews.internalFindViewById(R.id.mVoice));
        illustrate = ((TextView) hasViews.internalFindViewById(R.id.illustrate));
        {
            // A click handler is attached only when the view exists, and each one calls the
            // superclass method with the same name as the id, here back().
            View view = hasViews.internalFindViewById(R.id.back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ActivityMoveAddBase_.this.back();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.other);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ActivityMoveAddBase_.this.other();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.mTopic);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ActivityMoveAddBase_.this.mTopic();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.agreement);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ActivityMoveAddBase_.this.agreement();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ActivityMoveAddBase_.this.tel();
                    }

                }
                );
            }
        }
        // afterViews runs last, once every view field and click handler is in place, so it can
        // rely on them.
        afterViews();
    }

    private void injectExtras_() {
        // A null bundle leaves every field unchanged, and so does any key that is absent, so a
        // field keeps its declared default unless its extra was supplied.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_TYPE_EXTRA)) {
                mType = extras_.getInt(M_TYPE_EXTRA);
            }
            if (extras_.containsKey(M_TITLE_STRING_EXTRA)) {
                mTitleString = extras_.getString(M_TITLE_STRING_EXTRA);
            }
            if (extras_.containsKey(ISLIVE_EXTRA)) {
                islive = extras_.getInt(ISLIVE_EXTRA);
            }
            if (extras_.containsKey(IS_DISCLOSE_EXTRA)) {
                isDisclose = extras_.getBoolean(IS_DISCLOSE_EXTRA);
            }
            if (extras_.containsKey(RECEIVERACTION_EXTRA)) {
                RECEIVERACTION = extras_.getString(RECEIVERACTION_EXTRA);
            }
            if (extras_.containsKey(INTERACT_TOPIC_DETAIL_EXTRA)) {
                // The value stored under this key is cast back to GetInteractTopicDetail; the
                // builder's interactTopicDetail setter writes that same type under this key.
                interactTopicDetail = ((GetInteractTopicDetail) extras_.getSerializable(INTERACT_TOPIC_DETAIL_EXTRA));
            }
            if (extras_.containsKey(LIVE_ID_EXTRA)) {
                LiveID = extras_.getInt(LIVE_ID_EXTRA);
            }
            if (extras_.containsKey(INTERACT_NOTE_BEAN_EXTRA)) {
                interactNoteBean = ((GetInteractNoteRsp) extras_.getSerializable(INTERACT_NOTE_BEAN_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again makes the fields follow the newer Intent; any key missing from
        // that Intent leaves its field holding the older value.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityMoveAddBase_ .IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; when present, startForResult starts from the
         * fragment so the fragment receives the result.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityMoveAddBase_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity serves as the context the Intent is built with.
            super(fragment.getActivity(), ActivityMoveAddBase_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Three cases: with a fragment, the fragment starts it for a result and lastOptions is
            // not passed; with an Activity context, it starts for a result and passes lastOptions;
            // with any other context, a plain startActivity runs, so requestCode is dropped and no
            // result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // The returned starter wraps the same context for any calls made after the start.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter puts one extra under its matching key and returns the builder for chaining;
         * for example, mType(2).LiveID(7) stores "type"=2 and "LiveID"=7, which injectExtras_
         * copies into mType and LiveID.
         */
        public ActivityMoveAddBase_ .IntentBuilder_ mType(int mType) {
            return super.extra(M_TYPE_EXTRA, mType);
        }

        public ActivityMoveAddBase_ .IntentBuilder_ mTitleString(String mTitleString) {
            return super.extra(M_TITLE_STRING_EXTRA, mTitleString);
        }

        public ActivityMoveAddBase_ .IntentBuilder_ islive(int islive) {
            return super.extra(ISLIVE_EXTRA, islive);
        }

        public ActivityMoveAddBase_ .IntentBuilder_ isDisclose(boolean isDisclose) {
            return super.extra(IS_DISCLOSE_EXTRA, isDisclose);
        }

        public ActivityMoveAddBase_ .IntentBuilder_ RECEIVERACTION(String RECEIVERACTION) {
            return super.extra(RECEIVERACTION_EXTRA, RECEIVERACTION);
        }

        public ActivityMoveAddBase_ .IntentBuilder_ interactTopicDetail(GetInteractTopicDetail interactTopicDetail) {
            return super.extra(INTERACT_TOPIC_DETAIL_EXTRA, interactTopicDetail);
        }

        public ActivityMoveAddBase_ .IntentBuilder_ LiveID(int LiveID) {
            return super.extra(LIVE_ID_EXTRA, LiveID);
        }

        public ActivityMoveAddBase_ .IntentBuilder_ interactNoteBean(GetInteractNoteRsp interactNoteBean) {
            return super.extra(INTERACT_NOTE_BEAN_EXTRA, interactNoteBean);
        }

    }

}
