/*
 * Robolectric tests run MoreAppsActivity through full setup, then check its title, banner, app
 * list and the intents its clicks and menu items start. Started intents are taken one at a time in
 * the order they were started, so each click is followed by its own read before the next.
 */
package com.belderen.krishnajanmashtamishubhkamnaye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belderen.krishnajanmashtamishubhkamnaye.activity.MoreAppsActivity;
import com.belderen.krishnajanmashtamishubhkamnaye.util.AppHelper;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    @Test
    public void listsTheAppsAndOpensTheirStorePages() {
        MoreAppsActivity activity = Robolectric.setupActivity(MoreAppsActivity.class);
        // Runs work queued on the main looper, so anything the activity posted during setup has
        // finished before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.menu_more_apps), activity.getSupportActionBar().getTitle().toString());
        // getLoadedRequest stays null until loadAd is called, so this proves a banner load was
        // requested.
        assertTrue(((AdView) activity.findViewById(R.id.adView)).getLoadedRequest() != null);

        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(7, list.getAdapter().getItemCount());
        // The list is already laid out by setup, so child 0 exists to be clicked.
        list.getChildAt(0).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppHelper.storeUrl("com.belderen.dailyyogaguide"), store.getDataString());
    }

    @Test
    public void captionsShareAndRateAndTheMenuOpensMoreAppsOrCloses() {
        MoreAppsActivity activity = Robolectric.setupActivity(MoreAppsActivity.class);
        activity.findViewById(R.id.txtExitShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share is wrapped in a chooser, whose EXTRA_INTENT holds the inner SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        activity.findViewById(R.id.txtExitRate).performClick();
        assertEquals(AppHelper.STORE_URL, shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_help);
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // The home item ends the activity rather than starting one.
        assertTrue(activity.isFinishing());
    }
}
