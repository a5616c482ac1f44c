/*
 * Listens for package broadcasts and keeps one preference flag. The flag is set when the package
 * just added matches the saved promoted package, and cleared when the package removed is this app
 * itself.
 */
package org.gs.customlist.module.apimaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AdSettings;
import unnamed.PreferenceUtils;

/**
 * Saves whether the promoted package has been installed, and clears that flag when this app's own package is removed
 */
public class AppInstallReciever extends BroadcastReceiver {

    /**
     * Compares case-insensitively; when no name is saved, the flag is left unchanged.
     */
    public void recordInstall(Context context, String packageName) {
        try {

            String str_installedPackageName = PreferenceUtils.getString(context, AdSettings.PREF_INSTALLED_PACKAGE);
            if (str_installedPackageName != null && str_installedPackageName.equalsIgnoreCase(packageName)) {
                PreferenceUtils.putBoolean(context, AdSettings.PREF_INSTALLED_FLAG, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String str_action = intent.getAction();
            // The data URI has the form package:name, so its scheme-specific part is the bare
            // package name. A missing URI or action throws, and the catch below drops it silently.
            String str_packageName = intent.getData().getEncodedSchemeSpecificPart();

            if (!str_packageName.equalsIgnoreCase(context.getPackageName())) {
                if (str_action.equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED)) {
                    recordInstall(context,str_packageName);
                }
            }else{
                if (str_action.equalsIgnoreCase(Intent.ACTION_PACKAGE_REMOVED)) {
                    PreferenceUtils.putBoolean(context, AdSettings.PREF_INSTALLED_FLAG, false);
                }
            }
        } catch (Exception e) {

        }
    }


}
