/*
 * Only fixes DialogShowChoicePic's second constructor argument to true; all other behaviour is
 * inherited.
 */
package com.evvovo.dialog;

import android.app.Activity;

/**
 * Picture sheet: camera (request 1, the shot goes to mCurrentFile) or the system album
 * (request 2); the same sheet as DialogShowChoicePic with the album picking one picture.
 */
public class ChoicePictureDialog extends DialogShowChoicePic {

    public ChoicePictureDialog(Activity context) {
        super(context, true);
    }
}
