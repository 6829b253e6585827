/*
 * Holds four string fields (Qid, Qlink, Qimg, Qadtype) behind plain getters and setters, and opens
 * a URL for the caller. DisplayQuAd checks appInstalledOrNot and then isOnline. When Chrome is
 * installed and enabled, it opens a Chrome Custom Tab only while a network is up. Otherwise it
 * hands the URL to any app that handles ACTION_VIEW.
 */
package com.dorsarex.halfmatchinggame.Classses;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.dorsarex.halfmatchinggame.R;

public class Model {
    public String Qid;
    public String Qlink;
    public String Qimg;
    public String Qadtype;

    public Model() {
    }

    public String getQadtype() {
        return Qadtype;
    }

    public String getQlink() {
        return Qlink;
    }

    public String getQimg() {
        return Qimg;
    }

    public String getQid() {
        return Qid;
    }

    public void setQadtype(String qadtype) {
        Qadtype = qadtype;
    }

    public void setQlink(String qlink) {
        Qlink = qlink;
    }

    public void setQimg(String qimg) {
        Qimg = qimg;
    }

    public void setQid(String qid) {
        Qid = qid;
    }

    public void DisplayQuAd(String url, Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Chrome's application info is looked up only once Chrome is known to be installed, so
            // a missing or disabled Chrome both reach the else branch below.
            if (appInstalledOrNot("com.android.chrome", context) && pm.getApplicationInfo("com.android.chrome", 0).enabled) {
                // If Chrome is usable but isOnline is false, nothing is opened and no error is
                // raised.
                if (isOnline(context)) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(context.getApplicationContext(), R.color.black));
                    CustomTabsIntent customTabsIntent = builder.build();
                    // setPackage pins the custom tab to Chrome instead of letting the system pick
                    // a browser.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    // NEW_TASK is required because the tab is launched from the application
                    // context, which is not an Activity.
                    customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    customTabsIntent.launchUrl(context.getApplicationContext(), Uri.parse(url));
                }
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if Chrome's info lookup fails after the install check passed; the trace
            // is printed and no page opens.
            e.printStackTrace();
        }

    }

    public boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting already counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    private boolean appInstalledOrNot(String uri, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            // A missing package throws NameNotFoundException, which is turned into false; the uri
            // parameter is a package name.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
