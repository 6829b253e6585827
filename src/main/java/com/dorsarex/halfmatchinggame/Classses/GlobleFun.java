/*
 * Static helpers for view margins and a network check; getDisplayHeight goes through setMargins to
 * give a view a fixed bottom margin.
 */
package com.dorsarex.halfmatchinggame.Classses;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class GlobleFun {
    public static void setMargins(Context context, View v, int l, int t, int r, int b) {
    if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Margins are given in dp and scaled by screen density, so with density 2.0 a bottom of 50
        // becomes 100 pixels. Views without margin params are left unchanged.
        float scale = context.getResources().getDisplayMetrics().density;
        p.setMargins((int) (l * scale),
                (int) (t * scale),
                (int) (r * scale),
                (int) (b * scale));
        v.requestLayout();
    }
     }


    public static boolean isNetworkConnectionAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Any reported active network counts as available here; its connection state is not
        // checked.
        if (info == null)
            return false;
        return true;
    }
    public static void getDisplayHeight(Context context, RelativeLayout srcView) {
        // The cast needs an Activity context; nothing is measured or returned.
        setMargins(((Activity) context), srcView, 0, 0, 0, 50);
    }
}
