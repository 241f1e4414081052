/*
 * Drives the main screen under Robolectric. Each test starts MainActivity, acts through clicks,
 * drawer items, menu items or the back key, then checks rows, dialogs, toasts, saved flags or the
 * intent the activity tried to start. Started intents are recorded rather than run, so tests read
 * them back with getNextStartedActivity and build any target activity themselves. Reading progress
 * goes through a separate ContentRepository on the same application, so marks made here show in
 * the next screen started. Robolectric resets preferences between tests, but a static field such
 * as skipExitDialog needs the explicit restore.
 */
package com.belderen.krishnajanmashtamishubhkamnaye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belderen.krishnajanmashtamishubhkamnaye.activity.DetailActivity;
import com.belderen.krishnajanmashtamishubhkamnaye.activity.MainActivity;
import com.belderen.krishnajanmashtamishubhkamnaye.activity.MoreAppsActivity;
import com.belderen.krishnajanmashtamishubhkamnaye.activity.WebViewActivity;
import com.belderen.krishnajanmashtamishubhkamnaye.util.AppHelper;
import com.belderen.krishnajanmashtamishubhkamnaye.util.ContentRepository;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit creates a new instance, and so a new repository, for each test method; it is bound to
     * the application the activities use.
     */
    private final ContentRepository repository = new ContentRepository(RuntimeEnvironment.getApplication());

    @After
    public void restoreExitDialog() {
        // The flag is static, so without this reset a test that sets it would change back-key
        // behaviour in later tests.
        AppHelper.skipExitDialog = false;
    }

    private static void idle() {
        // Runs every task already due on the paused main looper, such as posted layout passes and
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start(int categoryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The category id goes in the catid extra; setup runs create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent.putExtra("catid", categoryId)).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.list);
    }

    /** The titles of the greeting rows, and "footer" for the footer row. */
    private static List<String> rows(MainActivity activity) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list(activity).getChildCount(); i++) {
            View row = list(activity).getChildAt(i);
            // Greeting rows are plain TextViews, so any other row view is the footer.
            rows.add(row instanceof TextView ? ((TextView) row).getText().toString() : "footer");
        }
        return rows;
    }

    private static Intent select(MainActivity activity, int itemId) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the later close is the only animation to finish.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // Advances the looper clock by one second so that tasks due within that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // ends the close animation, as a frame drawn then would
        idle();
        // Every drawer action is expected to close the drawer before returning.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Null when the item started nothing, as for dialogs.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real intent under EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a button of the latest dialog, then idles so that its listener's follow-up work runs.
     */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    private static String text(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheReachedGreetingsOfTheCategoryThenTheFooter() {
        // Started without a catid extra; the expected rows are those of category one: a single
        // reached greeting and the footer.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertEquals(List.of("जन्माष्टमी की शुभकामनाएं", "footer"), rows(activity));
        assertFalse(AppHelper.isCategoryCompleted(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.read_again).getVisibility());

        // Greeting 5 is expected to be the first of category two's two greetings, so reading it
        // reaches both and completes the category.
        repository.markRead(repository.getItem(5));
        activity = start(2);
        assertEquals(List.of("राधे राधे", "कृष्ण कृपा", "footer"), rows(activity));
        // The activity is expected to set the completed flag itself once every greeting is
        // reached, which makes read-again visible.
        assertTrue(AppHelper.isCategoryCompleted(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.read_again).getVisibility());
    }

    @Test
    public void clickingAGreetingOpensItsDetailWhichReachesTheNextOne() {
        MainActivity activity = start(1);
        list(activity).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals(repository.getItem(1).getText(), ((TextView) detail.findViewById(R.id.text)).getText().toString());
        // Reading greeting 1 reaches the second one, so the list holds two greetings plus the
        // footer.
        assertEquals(3, rows(start(1)).size());
    }

    @Test
    public void theNinthClickShowsTheInterstitialAndOpensTheDetailWhenItIsDismissed() {
        MainActivity activity = start(1);
        // A second screen whose own ad has not loaded yet shows none of the first one's.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).create().get();
        // Nine clicks on the second screen each start the detail at once.
        for (int click = 1; click <= 9; click++) {
            second.onContentClicked(1);
            assertEquals(1, shadowOf(second).getNextStartedActivity().getIntExtra("id", 0));
        }
        idle();
        // The first eight clicks on the loaded screen open the detail directly.
        for (int click = 1; click <= 8; click++) {
            list(activity).getChildAt(0).performClick();
            assertEquals(DetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        list(activity).getChildAt(0).performClick();
        // The ninth click shows the interstitial instead, so nothing starts yet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        // After the looper idles the ad has been dismissed, the detail for greeting 1 starts, and
        // the spent ad is cleared.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("id", 0));
        assertNull(activity.interstitialAd);
    }

    @Test
    public void readAgainResetsACompletedCategoryAfterTheAdOrShowsTheToastWithoutOne() {
        repository.markRead(repository.getItem(5));
        MainActivity activity = start(2);
        // With the ad present, read-again resets category two after it, leaving only the first
        // greeting reached.
        activity.findViewById(R.id.read_again).performClick();
        idle();
        assertEquals(List.of("राधे राधे", "footer"), rows(activity));
        assertEquals(1, repository.getRemainingCount(2));

        repository.markRead(repository.getItem(5));
        activity = start(2);
        // Without an ad the toast is shown and the category stays complete.
        activity.interstitialAd = null;
        activity.findViewById(R.id.read_again).performClick();
        idle();
        assertEquals(activity.getString(R.string.app_internet_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(0, repository.getRemainingCount(2));
    }

    @Test
    public void theBannerLoadsTheRequest() {
        AdView banner = start(1).findViewById(R.id.adView);
        // The banner is expected to have been given a request during startup.
        assertTrue(banner.getLoadedRequest() != null);
    }

    @Test
    public void drawerShareOffersTheAppNameAndStoreUrl() {
        MainActivity activity = start(1);
        Intent send = chosen(select(activity, R.id.nav_share));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(activity.getString(R.string.app_name)) && text.contains(AppHelper.STORE_URL));
    }

    @Test
    public void drawerUpdateAndRateOpenTheStorePage() {
        MainActivity activity = start(1);
        for (int item : new int[]{R.id.nav_update_app, R.id.nav_rate}) {
            Intent intent = select(activity, item);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(AppHelper.STORE_URL, intent.getDataString());
        }
    }

    @Test
    public void drawerFacebookOpensThePageOrFallsBackToTheWebView() {
        MainActivity activity = start(1);
        // Robolectric records the view intent without checking that anything can handle it.
        assertEquals(AppHelper.FACEBOOK_PAGE_URL, select(activity, R.id.nav_facebook).getDataString());

        // From here on, starting an intent that no activity resolves throws, which drives the
        // fallback to the web view screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent intent = select(activity, R.id.nav_facebook);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The web view is the sole child of the content frame, because setContentView was given it
        // directly.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(AppHelper.FACEBOOK_PAGE_URL, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void drawerMoreAppsOpensTheMoreAppsScreen() {
        Intent intent = select(start(1), R.id.nav_other_app);
        assertEquals(MoreAppsActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void drawerFeedbackWritesAMailWithTheDeviceAndVersion() {
        MainActivity activity = start(1);
        Intent email = chosen(select(activity, R.id.nav_feedback));
        assertEquals("message/rfc822", email.getType());
        assertEquals(AppHelper.FEEDBACK_EMAIL, email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(activity.getString(R.string.app_name)));
        // The body is expected to carry the version line.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Version: 1.0"));
    }

    @Test
    public void drawerDisclaimerAndMenuHelpShowTheirTexts() {
        MainActivity activity = start(1);
        select(activity, R.id.nav_disclaimer);
        assertEquals(activity.getString(R.string.disclaimer_text), text(android.R.id.message));
        // Help is reached from the options menu; its text is read from the same message view of
        // the latest dialog.
        shadowOf(activity).clickMenuItem(R.id.action_help);
        assertEquals(activity.getString(R.string.help_text), text(android.R.id.message));
    }

    @Test
    public void drawerPrivacyPolicyAgreeStoresTheFlagAndDisagreeCloses() {
        MainActivity activity = start(1);
        select(activity, R.id.nav_policy);
        assertEquals(activity.getString(R.string.drawer_privacy), text(R.id.alertTitle));
        press(DialogInterface.BUTTON_POSITIVE);
        // Reads the same settings file and key that AppHelper.setPrivacyAccepted writes.
        assertTrue(activity.getSharedPreferences("settings", 0).getBoolean("privacy_accepted", false));
        assertFalse(activity.isFinishing());

        select(activity, R.id.nav_policy);
        press(DialogInterface.BUTTON_NEGATIVE);
        // Disagreeing finishes the main screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeClosingUnlessTheDialogIsSkipped() {
        MainActivity activity = start(1);
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_caption), text(android.R.id.message));
        // All three presses go to the same latest dialog: neutral opens the store page, negative
        // keeps the screen open, and positive finishes it.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(AppHelper.STORE_URL, shadowOf(activity).getNextStartedActivity().getDataString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        AppHelper.skipExitDialog = true;
        activity = start(1);
        // With the switch on, back closes the screen without any dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
