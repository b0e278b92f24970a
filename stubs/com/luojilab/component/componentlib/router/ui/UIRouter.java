/*
 * Stand-in for the DDComponent router (com.luojilab.component.componentlib), which no registry
 * serves: opens a link such as "xyrb://news/NewsDetailsVC?newsid=1" by handing it to Android as a
 * VIEW intent, with the bundle and the link's query parameters (as strings) in its extras. The
 * screen whose intent filter takes the link opens; false when none does.
 */
package com.luojilab.component.componentlib.router.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UIRouter {

    private static final UIRouter INSTANCE = new UIRouter();

    public static UIRouter getInstance() {
        return INSTANCE;
    }

    public boolean openUri(Context context, String url, Bundle bundle) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
