/*
 * An activity with no view of its own that passes a permission list to the system request and
 * turns the answer into a single result code. Callers start it through the static
 * startActivityForResult, which packs the permissions into the extra that onCreate reads. The
 * answer arrives in onRequestPermissionsResult, which sets the result and finishes.
 */
package com.evvovo.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * Asks the user for runtime permissions and answers its caller: RESULT_OK when all were granted,
 * RESULT_CANCELED otherwise.
 */
public class PermissionsActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "com.evvovo.permission.extra_permission";
    private static final int PERMISSION_REQUEST_CODE = 0;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // An empty or missing list counts as refused, so the screen does not stay open with
        // nothing to ask.
        if (permissions == null || permissions.length == 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The flag starts true only for this request code with at least one result, so an empty
        // grantResults gives RESULT_CANCELED. One denial clears it: granted, denied, granted ends
        // as false.
        boolean granted = requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
