/*
 * Adds nothing to ChoicePictureDialog and just passes the activity through, so both sheets behave
 * alike.
 */
package com.evvovo.dialog;

import android.app.Activity;

/**
 * Picture sheet of the post composer: camera (request 1, the shot goes to mCurrentFile) or the
 * system album (request 2).
 */
public class MoveChoicePictureDialog extends ChoicePictureDialog {

    public MoveChoicePictureDialog(Activity context) {
        super(context);
    }
}
