/*
 * Stand-in for the Qupai video recorder SDK (com.duanqu.qupai), a camera recording engine that no
 * registry serves. There is no recorder: showRecordPage opens nothing and no recording comes back, the same as
 * a user leaving the record page.
 */
package com.duanqu.qupai.android.app;

import android.app.Activity;

import com.duanqu.qupai.recorder.EditorCreateInfo;

public class QupaiServiceImpl {

    public void showRecordPage(Activity activity, int requestCode) {
    }

    public static class Builder {

        public Builder setEditorCreateInfo(EditorCreateInfo info) {
            return this;
        }

        public QupaiServiceImpl build() {
            return new QupaiServiceImpl();
        }
    }
}
