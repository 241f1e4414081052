/*
 * Static helpers shared by the activities: fixed addresses, the exit-dialog switch, theme and ad
 * setup, share and message-dialog actions, and flags in a private settings file. Store links for
 * this app and for other packages come from one address builder. The flags are saved with apply,
 * which updates reads at once and writes to disk in the background.
 */
package com.belderen.krishnajanmashtamishubhkamnaye.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.appcompat.app.AlertDialog;

import com.belderen.krishnajanmashtamishubhkamnaye.R;
import com.belderen.krishnajanmashtamishubhkamnaye.activity.MoreAppsActivity;
import com.google.android.gms.ads.AdRequest;

/**
 * Links, settings and small actions shared by the activities.
 */
public class AppHelper {

    /**
     * Built once at class initialisation from this app's own package name through storeUrl.
     */
    public static final String STORE_URL = storeUrl("com.belderen.krishnajanmashtamishubhkamnaye");
    public static final String FACEBOOK_PAGE_URL = "https://www.facebook.com/examplestudio";
    public static final String FACEBOOK_PAGE_ID = "100000000000000";
    public static final String FEEDBACK_EMAIL = "support@studio.example";
    /**
     * When set, back on the main screen closes it at once instead of asking.
     */
    public static boolean skipExitDialog = false;
    public static final Typeface typeface = Typeface.DEFAULT_BOLD;
    /**
     * Name of the private preferences file holding the privacy and category-completed flags; it is
     * separate from the repository's progress file.
     */
    private static final String PREFS = "settings";
    private static final String CATEGORY_COMPLETED = "category_completed";

    /**
     * The store page of the app with the given package name.
     */
    public static String storeUrl(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    public static void applyTheme(Activity activity) {
        // Must run before the activity inflates its layout, since a theme set afterwards does not
        // restyle views already created.
        activity.setTheme(R.style.AppTheme);
    }

    public static AdRequest createAdRequest() {
        // A new default request on each call; no keywords or extras are added.
        return new AdRequest.Builder().build();
    }

    public static CharSequence styleTitle(String title) {
        SpannableString styled = new SpannableString(title);
        // Bold over the whole string; the exclusive-exclusive flag keeps text inserted at either
        // end from picking up the bold.
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    /**
     * Offers the app's name and store page to any app that takes plain text.
     */
    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + "\n" + STORE_URL);
        // The chooser asks the user for the target each time and is titled with the share caption.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.menu_share_caption)));
    }

    public static void openMoreApps(Context context) {
        context.startActivity(new Intent(context, MoreAppsActivity.class));
    }

    public static void showDisclaimer(Context context) {
        showMessage(context, R.string.drawer_disclaimer, R.string.disclaimer_text);
    }

    public static void showHelp(Context context) {
        showMessage(context, R.string.menu_help, R.string.help_text);
    }

    private static void showMessage(Context context, int title, int message) {
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void setPrivacyAccepted(boolean accepted, Context context) {
        settings(context).edit().putBoolean("privacy_accepted", accepted).apply();
    }

    public static void setCategoryCompleted(boolean completed, Context context) {
        settings(context).edit().putBoolean(CATEGORY_COMPLETED, completed).apply();
    }

    public static boolean isCategoryCompleted(Context context) {
        return settings(context).getBoolean(CATEGORY_COMPLETED, false);
    }

    private static SharedPreferences settings(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
