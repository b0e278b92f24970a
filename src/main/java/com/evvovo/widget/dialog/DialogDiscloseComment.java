/*
 * Reuses DialogMoveComment for a disclosure by turning sourceid into an int and passing each new
 * comment count on to the disclosure screen's callback.
 */
package com.evvovo.widget.dialog;

import android.app.Activity;

import com.evvovo.activityMove.ActivityDiscloseComment;
import com.evvovo.activityMove.ActivityMoveComment;

/**
 * Comment box for a disclosure: the clue comment box, reporting to the disclosure screen's
 * callback.
 */
public class DialogDiscloseComment extends DialogMoveComment {

    public DialogDiscloseComment(Activity context, Object sourceid, String headid, final ActivityDiscloseComment.MyCommentAdd action) {
        // String.valueOf then parseInt takes any object whose text is an integer; other text
        // throws NumberFormatException.
        super(context, Integer.parseInt(String.valueOf(sourceid)), headid, new ActivityMoveComment.MyCommentAdd() {
            @Override
            public void setCommentNum(int num) {
                action.setCommentNum(num);
            }
        });
    }
}
