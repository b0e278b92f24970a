/*
 * Settings screen that routes taps to the feedback, about, text size, voice, user or login
 * screens. It saves the push switch directly through SPUtil and shows the current text size and
 * voice. The text-size and voice screens are started for a result with request codes 10 and 20,
 * and onActivityResult writes their choices to SPUtil and to the labels. onResume separately maps
 * App's current size to a label. text_size and text_size_num are loaded from resources in onCreate
 * because both of those paths index them.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.SPUtil;

/**
 * 包名：com.evvovo.mine
 */

public class SettingActivity extends SlidingActivity implements View.OnClickListener {
    private TextView size;
    private TextView voice;
    /**
     * Labels and their numeric sizes come from parallel resource arrays, so one index selects both
     * a label and its value.
     */
    String[] text_size;
    int[] text_size_num;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources resources = getResources();
        text_size_num = resources.getIntArray(R.array.text_size_num);
        text_size = resources.getStringArray(R.array.text_size);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.yijian).setOnClickListener(this);
        findViewById(R.id.about).setOnClickListener(this);
        findViewById(R.id.voiceLanguage).setOnClickListener(this);
        CheckBox checkBox = (CheckBox) findViewById(R.id.checkBox);
        // The listener is attached before setChecked below, so restoring the saved value fires
        // pushSwitchCheck whenever it differs from the box's current state, writing the same value
        // back.
        checkBox.setOnCheckedChangeListener(new pushSwitchCheck());
        findViewById(R.id.textSize).setOnClickListener(this);
        findViewById(R.id.user).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        // Defaults to true when nothing has been saved; the cast requires the stored value to be a
        // Boolean.
        checkBox.setChecked((Boolean) SPUtil.get(this, BaseConstant.PUSHSWITCH, true));
        size = (TextView) findViewById(R.id.size);
        voice = (TextView) findViewById(R.id.voice);
        // Falls back to the default voice name when none has been saved.
        voice.setText(SPUtil.get(this, "voicerName", "普通话男").toString());
    }
    
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yijian:
                Intent intent_yijian = new Intent(SettingActivity.this, FeedBackActivity.class);
                IntentUtils.getInstance().startActivity(this, intent_yijian);
                break;
            case R.id.about:
                Intent intent_about = new Intent(SettingActivity.this, AboutActivity.class);
                IntentUtils.getInstance().startActivity(this, intent_about);
                break;
            case R.id.textSize:
                Intent textSizeIntent = new Intent(SettingActivity.this, TextSizeActivity.class);
                IntentUtils.getInstance().startActivityResult(this, textSizeIntent, 10);
                break;
            case R.id.voiceLanguage:
                Intent intentVoice = new Intent(SettingActivity.this, PickVoiceActivity.class);
                IntentUtils.getInstance().startActivityResult(this, intentVoice, 20);
                break;
            case R.id.user:
                // Logged-in users open the user screen; everyone else gets the login screen.
                if (App.getInstance().isLogin()) {
                    Intent intentUser = new Intent(SettingActivity.this, UserActivity.class);
                    IntentUtils.getInstance().startActivity(this, intentUser);
                } else {
                    Intent intentUser = new Intent(SettingActivity.this, LoginActivity.class);
                    IntentUtils.getInstance().startActivity(this, intentUser);
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Sizes map to labels in reverse order, 22 to index 0 and 16 to index 3. Any other value
        // leaves the label as it was.
        switch (App.getInstance().getSize()) {
            case 16:
                size.setText(text_size[3]);
                break;
            case 18:
                size.setText(text_size[2]);
                break;
            case 20:
                size.setText(text_size[1]);
                break;
            case 22:
                size.setText(text_size[0]);
                break;
        }
    }
    
    class pushSwitchCheck implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Saves the new state immediately on every toggle; the read-back below only logs it.
            SPUtil.put(SettingActivity.this, BaseConstant.PUSHSWITCH, isChecked);
            App.getInstance().Log.d(SPUtil.get(SettingActivity.this, BaseConstant.PUSHSWITCH, false));
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data Intent changes nothing, whatever the request code.
        if (data != null) {
            if (requestCode == 10) {
                // The position defaults to 2 when the extra is absent. The same index selects both
                // the label and the stored number; for example, position 0 saves text_size_num[0].
                size.setText(text_size[data.getIntExtra("sizePosition", 2)]);
                SPUtil.put(SettingActivity.this, BaseConstant.textSizePosition, text_size_num[data.getIntExtra("sizePosition", 2)]);
            } else if (requestCode == 20) {
                // The returned voice name is shown and then saved from the label, so the label and
                // the preference hold the same text.
                voice.setText(data.getStringExtra("data"));
                SPUtil.put(this, "voicerName", voice.getText().toString());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
