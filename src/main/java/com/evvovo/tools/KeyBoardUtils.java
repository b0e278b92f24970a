/*
 * Gets the input method service from the given context on each call.
 */
package com.evvovo.tools;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the soft keyboard for a field.
 */
public class KeyBoardUtils {
    public static void openKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.RESULT_SHOWN);
        // A toggle with SHOW_FORCED: it shows the keyboard when hidden and hides it when shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard by the field's window token; a field not attached to a window has no
        // token.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
