// Replacement for the maker's dictionary library helper (not served): asks the PackageManager.
package com.ocoder.dictionarylibrary;

import android.content.Context;
import android.content.pm.PackageManager;

public class TrungstormsixHelper {
    private final Context context;

    public TrungstormsixHelper(Context context) {
        this.context = context;
    }

    public boolean isAppInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
