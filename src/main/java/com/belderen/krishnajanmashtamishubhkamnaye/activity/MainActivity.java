/*
 * Shows the items of one category, picked by the "catid" extra, in a RecyclerView with a banner
 * ad, a navigation drawer and an interstitial ad that can be shown before some actions.
 * loadContent takes items from ContentRepository, copies the ones not counted as remaining into
 * displayItems, inserts a footer after them and hands the list to a new ContentAdapter. Drawer
 * choices, item clicks and the category reset all set the shared pendingAction field, and
 * handleMenuAction carries out the action for that code. It runs either at once or from the
 * interstitial's dismissal callback. onCreate must set categoryId, the toolbar, the repository and
 * recyclerView before its first loadContent call.
 */
package com.belderen.krishnajanmashtamishubhkamnaye.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belderen.krishnajanmashtamishubhkamnaye.R;
import com.belderen.krishnajanmashtamishubhkamnaye.adapter.ContentAdapter;
import com.belderen.krishnajanmashtamishubhkamnaye.model.ContentItem;
import com.belderen.krishnajanmashtamishubhkamnaye.model.FooterItem;
import com.belderen.krishnajanmashtamishubhkamnaye.util.AppHelper;
import com.belderen.krishnajanmashtamishubhkamnaye.util.ContentRepository;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * This instance's ad, whose dismissal runs this instance's pendingAction. It is set to null
     * once the ad is shown, dismissed or has failed, so each ad is shown at most once. This class
     * loads one only in setupAds, which onCreate calls, so no replacement arrives until the
     * activity is created again.
     */
    public InterstitialAd interstitialAd;
    Toolbar toolbar;
    /**
     * Supplies the items, the remaining count and the category reset. It is created in onCreate
     * before the first loadContent.
     */
    ContentRepository repository;
    /**
     * Items of categoryId from the last load. addContentItems copies only a leading run of them
     * into displayItems.
     */
    List<ContentItem> items;
    Context context = this;
    /**
     * Code for the action handleMenuAction runs. The drawer sets 0 to 6 and 8.
     * showInterstitialOrToast sets 7, which resets the category. onContentClicked sets -1, which
     * opens the clicked item. -2 and any other value do nothing. Direct drawer calls and the ad's
     * dismissal callback share this field, so it must hold the right code by the time the ad is
     * dismissed.
     */
    int pendingAction = 0;
    private RecyclerView recyclerView;
    private DrawerLayout drawer;
    private AdView adView;
    /**
     * Last title given to setTitle. onCreate starts it from getTitle.
     */
    private CharSequence title;
    /**
     * Id of the last clicked item, sent to DetailActivity as the "id" extra. It is stored before
     * any ad is shown, so the detail opened after dismissal gets the right id.
     */
    private int contentId;
    /**
     * Holds ContentItem entries plus one FooterItem, which is why the element type is Object. Each
     * loadContent call clears and refills it.
     */
    private final List<Object> displayItems = new ArrayList<Object>();
    /**
     * Index in displayItems where the footer goes. addContentItems sets it and addFooter reads it.
     */
    private int footerPosition;
    /**
     * Counts item clicks since the last interstitial. It starts at 1 and goes back to 1 when
     * onContentClicked shows an ad.
     */
    private int adCounter = 1;
    /**
     * Category whose items are shown. onCreate reads it from the "catid" extra, or uses 1 when the
     * extra is absent.
     */
    private int categoryId = 1;

    /**
     * Rebuilds the list from scratch. It reloads items for categoryId and clears displayItems so a
     * second call does not duplicate entries, then sets a new layout manager and a new adapter.
     * addContentItems must run before addFooter, because it sets footerPosition and adds the
     * entries that index is counted against.
     */
    private void loadContent() {
        items = repository.loadItems(categoryId);
        displayItems.clear();
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        addContentItems();
        addFooter();

        final ContentAdapter mAdapter = new ContentAdapter(this, displayItems);
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Starts two loads with one AdRequest: the banner in adView and an interstitial. The
     * interstitial loads asynchronously, so interstitialAd stays null until onAdLoaded runs, and
     * each caller checks for null before showing it.
     */
    private void setupAds() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = AppHelper.createAdRequest();
        InterstitialAd.load(this, getResources().getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("MainActivity", adError.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The callback parameter has the same name as the field, so the qualified name is
                // needed to store the loaded ad on the activity.
                MainActivity.this.interstitialAd = interstitialAd;

                Log.i("MainActivity", "onAdLoaded");
                // This callback is attached as soon as the ad arrives, before any show call, so a
                // dismissal reaches handleMenuAction with the code the showing method set.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        MainActivity.this.handleMenuAction();
                        MainActivity.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        MainActivity.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        MainActivity.this.interstitialAd = null;
                    }
                });
            }
        });

        // The banner loads no matter what happens to the interstitial load.
        adView.loadAd(adRequest);
    }


    /**
     * Starts DetailActivity for contentId with the custom animations. overridePendingTransition
     * comes right after startActivity so it applies to this transition.
     */
    private void openDetail() {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("id", contentId);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_in,
                R.anim.activity_out);
    }

    /**
     * Shows the policy HTML in a WebView inside a dialog that back or an outside tap cannot close,
     * so the user must press a button. Disagree finishes this activity, and Agree records
     * acceptance through AppHelper.setPrivacyAccepted. The drawer reaches it through pendingAction
     * 8.
     */
    private void showPrivacyPolicy() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        WebView webView = new WebView(context);
        String html = "<p><strong>Example Studio Mobile App Privacy Statement: </strong></p>\n" +
                "<p>Example Studio published this app as a Free app and the SERVICE is provided by Example Studio at no cost and is intended for use as is.</p>\n" +
                "<p>This page is used to inform visitors regarding our policies with the collection, use, and disclosure of Personal Information if anyone decided to use our Service.</p>\n" +
                "<p>If you choose to use our Service, then you agree to the collection and use of information in relation to this policy. The Personal Information that we collect is used for providing and improving the Service. We will not use or share your information with anyone except as described in this Privacy Policy.</p>\n" +
                "<p>The terms used in this Privacy Policy have the same meanings as in our Terms and Conditions, which is accessible at Inspiring Success Stories in life unless otherwise defined in this Privacy Policy.</p>\n" +
                "<p><strong>Information Collection and Use</strong></p>\n" +
                "<p>For a better experience, while using our Service, we may require you to provide us with certain personally identifiable information. The information that we request will be retained by us and used as described in this privacy policy.</p>\n" +
                "<p>The app does use third party services that may collect information used to identify you.</p>\n" +
                "<p>Link to privacy policy of third party service providers used by the app</p>\n" +
                "<ul>\n" +
                "<li><a class=\"dhtgD\" href=\"https://www.google.com/policies/privacy/\" target=\"_blank\"><strong>Google Play Services</strong></a></li>\n" +
                "<li><a class=\"dhtgD\" href=\"https://support.google.com/admob/answer/6128543?hl=en\" target=\"_blank\"><strong>AdMob</strong></a></li>\n" +
                "</ul>\n" +
                "<p><strong><u>CHILDREN</u></strong></p>\n" +
                "<p>We protect the privacy of kids under 13 and don&rsquo;t collect more information than we need.</p>\n" +
                "<p>We collect personal contact info only with parental consent, except as authorized by law, and collect certain info automatically.</p>\n" +
                "<p>Parents can ask us to update or delete their children&rsquo;s information. Apps may contain advertising, but interest-based advertising isn&rsquo;t allowed on sites or apps directed primarily to kids.</p>\n" +
                "<p>We do not use the Application to knowingly solicit data from or market to children under the age of 13. If a parent or guardian becomes aware that his or her child has provided us with information without their consent, he or she should contact us at support[@]studio.example. We will delete such information from our files within a reasonable time.</p>\n" +
                "<p><strong><u>CONTACT DETAILS.</u></strong></p>\n" +
                "<p>You may need to submit personal contact info (name, address, phone, e-mail, etc.) to register, participate in a promotion, get updates, or make a purchase.</p>\n" +
                "<p>We respect your choices about receiving promotional messages from us.</p>\n" +
                "<p>We don&rsquo;t access your contact list, photos or video files absent consent.</p>\n" +
                "<p><strong><u>LOCATION INFO.</u></strong></p>\n" +
                "<p>We collect general location info (e.g., zip code), but not specific address absent consent.</p>\n" +
                "<p><strong><u>COOKIES AND TECHNOLOGY.</u></strong></p>\n" +
                "<p>We, agents, 3rd party service providers, app providers, analytics companies and ad networks collect some info automatically using technology.</p>\n" +
                "<p>We collect device and network info, like unique identifiers (UDID, mobile or IP address), type of device, browser settings, operating system, referring domain, language preferences, mode of connecting to the Internet, and other information.</p>\n" +
                "<p>Cookies and web beacons may be used with web-delivered content and at app-accessible websites.</p>\n" +
                "<p>Third parties collect device identifiers, like mobile UDID or IP address, and info on your activities to analyze usage, or to deliver targeted ads to those 13+.</p>\n" +
                "<p>Tools are available to help you control some technologies.</p>\n" +
                "<p><strong><u>USE</u></strong><u>.</u></p>\n" +
                "<p>Info collected is used to provide and improve products and services, fulfill requests, understand consumers, optimize functionality, and manage content and advertising.</p>\n" +
                "<p><strong><u>SECURITY</u></strong><u>.</u></p>\n" +
                "<p>We are concerned about safeguarding the confidentiality of your information. We provide physical, electronic, and procedural safeguards to protect information we process and maintain. For example, we limit access to this information to authorized employees and contractors who need to know that information in order to operate, develop or improve our Application. Please be aware that, although we endeavor provide reasonable security for information we process and maintain, no security system can prevent all potential security breaches.</p>\n" +
                "<p><strong><u>LINKS.</u></strong></p>\n" +
                "<p>Apps may link to or use content from the Internet, including content offered by third parties that we do not control and whose privacy and data collection practices may differ from ours, including social media or networking sites.</p>\n" +
                "<p><strong><u>APP CONTROLS.</u></strong></p>\n" +
                "<p>Your device may allow you to block or manage push notifications, location information, in-app purchases, geo-tagging of photos or videos, or ability to access the web.</p>\n" +
                "<p><strong><u>APPS</u></strong></p>\n" +
                "<p>When downloading an App (or using an App that relies on online features made available through your mobile platform), the app store will collect certain device and app-related information. Example Studio does not control the data collection or privacy practices of those stores. You should review the privacy policy and terms of use of any mobile application store before downloading or using any app and review and use available controls and settings on your device to reflect your preferences.</p>\n" +
                "<p><strong><u>LOCATION INFORMATION</u></strong></p>\n" +
                "<p>For some Services, we or our third party service and content providers and analytics companies may collect location information, including location information provided either by a mobile device interacting with one of our Apps or associated with your IP address or Wi-Fi network. These features might enable you to engage in activities like find a nearby store or play certain games, for example. You can generally limit or prohibit the collection of location information by using the built-in settings on your mobile device. You will typically be notified if the App or service collects location information and given a chance to agree. We do not permit collection of precise location information (actual address) in mobile Apps without your consent. Child-directed Apps do not collect precise location information.</p>\n";

        // The string is passed as text/html, so its tags and entities are rendered rather than
        // shown as raw text.
        webView.loadData(html, "text/html", "utf-8");
        builder.setView(webView)
                .setTitle(getResources().getString(R.string.drawer_privacy)).setCancelable(false)
                .setNegativeButton("Disagree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                    }
                })
                .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppHelper.setPrivacyAccepted(true, context);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Carries out the action for pendingAction. onNavigationItemSelected calls it directly, and
     * the interstitial's dismissal callback calls it for actions that waited behind an ad. Every
     * branch, the default included, ends by closing the drawer.
     */
    private void handleMenuAction() {
        switch (pendingAction) {
            case 0:
                AppHelper.shareApp(context);
                break;
            case 1:
                openStore();
                break;
            case 2:
                openStore();
                break;
            case 3:
                // Tries to view the URI from getFacebookUrl. Any exception, such as having no
                // activity for that URI, falls back to starting WebViewActivity.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(getFacebookUrl(context)));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    startActivity(intent);
                }
                break;
            case 4:
                AppHelper.openMoreApps(context);
                break;
            case 5:
                // Builds an ACTION_SEND message to AppHelper.FEEDBACK_EMAIL. Its subject is the
                // app name plus a fixed suffix, and its body lists the OS release, this package's
                // versionName, and the device brand, model and manufacturer.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{AppHelper.FEEDBACK_EMAIL});
                email.putExtra(Intent.EXTRA_CC, "");
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    String version = pInfo.versionName;
                    email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " \u090d\u092a \u0915\u0947 \u0932\u093f\u090f \u0906\u092a\u0915\u093e \u0938\u0941\u091d\u093e\u0935");
                    email.putExtra(Intent.EXTRA_TEXT, "\n" + "\n" + "----------------------------------" + "\n Device OS: Android " + "\n Device OS version: " + Build.VERSION.RELEASE + "\n aanmtu Version: " + version + "\n Device Brand: " + Build.BRAND + "\n Device Model: " + Build.MODEL + "\n Device Manufacturer: " + Build.MANUFACTURER);
                    // With the message/rfc822 type, the chooser lists apps registered for that
                    // type. A failure in getPackageInfo or startActivity is only logged.
                    email.setType("message/rfc822");
                    startActivity(Intent.createChooser(email, "Choose an Email client :"));
                } catch (Exception e) {
                    Log.d("OpenFeedback", e.getMessage());
                }
                break;
            case 6:
                AppHelper.showDisclaimer(context);
                break;
            case 7:
                // Runs after the interstitial shown by showInterstitialOrToast is dismissed. It
                // resets the category in the repository and rebuilds the list.
                repository.resetCategory(categoryId);
                loadContent();
                // Sets a code that no case handles, so a later call does not reset the category
                // again.
                pendingAction = -2;
                break;
            case 8:
                showPrivacyPolicy();
                break;
            // onContentClicked sets -1 when it shows an ad before the detail.
            case -1:
                openDetail();
                break;
            default:
                break;
        }
        drawer.closeDrawers();
    }

    /**
     * Inserts a footer with the share and rate captions at footerPosition. List.add(index) needs
     * an index from 0 to size. addContentItems has just added exactly footerPosition items, so the
     * index equals the size whenever it is not negative.
     */
    private void addFooter() {
        FooterItem footer = new FooterItem(getString(R.string.menu_share_caption), getString(R.string.menu_rate_caption));
        displayItems.add(footerPosition, footer);
    }

    /**
     * Shows only the items before the remaining ones. With 10 items and 3 remaining,
     * footerPosition is 7, so items 0 to 6 are added and the footer comes next. When the remaining
     * count is 0 or less, all items are shown and AppHelper marks the category completed;
     * otherwise the mark is cleared.
     */
    private void addContentItems() {
        int remainingCount = repository.getRemainingCount(categoryId);
        footerPosition = items.size() - remainingCount;

        if (remainingCount <= 0) {
            footerPosition = items.size();
            AppHelper.setCategoryCompleted(true, context);
        } else {
            AppHelper.setCategoryCompleted(false, context);
        }

        for (int i = 0; i < footerPosition; i++) {
            displayItems.add(items.get(i));
        }

    }

    /**
     * Opens the detail for id, with the interstitial first on the ninth click since the last ad if
     * one is loaded. adCounter starts at 1 and grows by one per direct open, so after eight opens
     * it is 9. The next click with a loaded ad shows the ad, sets pendingAction to -1 so the
     * dismissal opens the detail, and resets the counter. With no ad loaded the counter keeps
     * growing and each click opens the detail directly.
     */
    public void onContentClicked(int id) {
        contentId = id;

        // The choice, and any ad or activity start, run on the UI thread whatever thread calls
        // this method.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adCounter > 8 &&
                        (interstitialAd != null)) {
                    interstitialAd.show(MainActivity.this);
                    pendingAction = -1;
                    adCounter = 1;
                } else {
                    adCounter += 1;
                    openDetail();
                }
            }
        });
    }

    /**
     * Puts the interstitial before the category reset: pendingAction 7 makes the dismissal reset
     * and reload the list. With no ad loaded, nothing is reset and the app_internet_msg toast is
     * shown instead.
     */
    public void showInterstitialOrToast() {
        if ((interstitialAd != null)) {
            pendingAction = 7;
            interstitialAd.show(this);
        } else {
            Toast.makeText(context, R.string.app_internet_msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Views AppHelper.STORE_URL. With no handler, the ActivityNotFoundException is logged and
     * nothing else happens. Drawer codes 1 and 2 and the exit dialog's neutral button use it.
     */
    public void openStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.STORE_URL));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("OpenStore", e.getMessage());
        }
    }

    /**
     * Picks the URI by looking up the checked package through the given context's package manager.
     * If the package is installed with a version code at or above the threshold, it returns an
     * app-scheme URI that wraps FACEBOOK_PAGE_URL. If the installed version is older, it returns
     * an app-scheme page URI with FACEBOOK_PAGE_ID. If the package is missing,
     * NameNotFoundException leads to the plain FACEBOOK_PAGE_URL.
     */
    public String getFacebookUrl(Context context) {
        String uri;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo("com.facebook.katana", 0);
            if (packageInfo.versionCode >= 3002850) {
                uri = "fb://facewebmodal/f?href=" + AppHelper.FACEBOOK_PAGE_URL;
            } else {
                uri = "fb://page/" + AppHelper.FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            uri = AppHelper.FACEBOOK_PAGE_URL;
        }

        return uri;
    }

    /**
     * Makes the toolbar the support action bar. The drawer toggle and setTitle depend on this, so
     * onCreate calls it before building the toggle.
     */
    void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Pops the fragment back stack, turns the item into a pendingAction code and runs that action
     * at once, with no interstitial. It returns false even for handled items, so the
     * NavigationView does not show the item as selected. An unknown id returns before any action
     * runs.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        getSupportFragmentManager().popBackStack();
        switch (id) {
            case R.id.nav_share:
                pendingAction = 0;

                break;
            case R.id.nav_update_app:
                pendingAction = 1;
                break;
            case R.id.nav_rate:
                pendingAction = 2;
                break;
            case R.id.nav_facebook:
                pendingAction = 3;
                break;
            case R.id.nav_other_app:
                pendingAction = 4;
                break;
            case R.id.nav_feedback:
                pendingAction = 5;
                break;
            case R.id.nav_disclaimer:
                pendingAction = 6;
                break;
            case R.id.nav_policy:
                pendingAction = 8;
                break;
            default:
                return false;
        }
        handleMenuAction();
        return false;
    }

    /**
     * When AppHelper.skipExitDialog is set, back works normally and this activity finishes with a
     * slide animation. Otherwise, only when this is the task's root activity, a dialog that cannot
     * be cancelled is shown. Its neutral button opens the store, its negative button dismisses the
     * dialog and its positive button finishes. When this is not the root activity, back works
     * normally.
     */
    @Override
    public void onBackPressed() {
        if (AppHelper.skipExitDialog) {
            super.onBackPressed();
            finish();
            overridePendingTransition(android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
        } else {
            if (isTaskRoot()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder
                        .setMessage(getResources().getString(R.string.exit_caption))
                        .setCancelable(false)
                        .setNeutralButton("रेटिंग करें", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MainActivity.this.openStore();
                            }
                        })
                        .setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("हाँ", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MainActivity.this.finish();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it applies to the activity is already in place
        // when the layout is inflated.
        AppHelper.applyTheme(this);
        setContentView(R.layout.activity_main);

        // Keeps the soft keyboard hidden when the window opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        title = getTitle();

        // Must be read before loadContent, which loads this category.
        categoryId = getIntent().getIntExtra("catid", 1);

        setupAds();
        setupToolbar();

        drawer = findViewById(R.id.drawer_layout);
        // The toggle connects the toolbar's navigation button to the drawer. syncState shows the
        // indicator that matches the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The repository and recyclerView must both exist before loadContent uses them.
        repository = new ContentRepository(this);

        recyclerView = findViewById(R.id.list);
        loadContent();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * For action_help, the help is shown and the item is still passed on to the superclass, whose
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            AppHelper.showHelp(context);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stores the title and shows it on the support action bar, which relies on the toolbar
     * installed by setupToolbar.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        getSupportActionBar().setTitle(this.title);
    }

}
