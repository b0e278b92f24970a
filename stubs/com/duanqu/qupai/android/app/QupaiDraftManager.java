/*
 * Stand-in for the Qupai video recorder SDK (com.duanqu.qupai), a camera recording engine that no
 * registry serves. The recorder keeps no drafts, so there is none to delete.
 */
package com.duanqu.qupai.android.app;

import android.content.Intent;

public class QupaiDraftManager {

    public void deleteDraft(Intent data) {
    }
}
