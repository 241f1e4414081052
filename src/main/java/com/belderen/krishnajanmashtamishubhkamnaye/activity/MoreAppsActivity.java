/*
 * Shows a fixed list of other apps in a RecyclerView under a banner ad, with share and rate text
 * buttons and a toolbar whose up arrow closes the screen. onCreate sets up the ad, the buttons and
 * the toolbar. It then creates the layout manager just before loadAppItems, which attaches that
 * manager along with a MoreAppsAdapter over the hard-coded entries.
 */
package com.belderen.krishnajanmashtamishubhkamnaye.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belderen.krishnajanmashtamishubhkamnaye.R;
import com.belderen.krishnajanmashtamishubhkamnaye.adapter.MoreAppsAdapter;
import com.belderen.krishnajanmashtamishubhkamnaye.model.AppItem;
import com.belderen.krishnajanmashtamishubhkamnaye.util.AppHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MoreAppsActivity extends AppCompatActivity {

    private final int spanCount = 2;
    private TextView rateTextView, shareTextView;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private final boolean showExitRate = true;
    private AdView adView;
    private Context context = this;
    List<AppItem> appItems;


    /**
     * Builds the entries in display order, each pairing a title with a package-name string, then
     * sets the adapter and the layout manager. layoutManager must already be assigned, which
     * onCreate does just before calling this method.
     */
    private void loadAppItems() {
        appItems = new ArrayList<AppItem>();
        appItems.add(new AppItem("Yogasan Guide - आओ योग करें", "com.belderen.dailyyogaguide"));
        appItems.add(new AppItem("Shayarana - \u0936\u093e\u092f\u0930\u0940 | \u095a\u095b\u0932 | \u0915\u0935\u093f\u0924\u093e\u090f\u0901\u0902", "com.belderen.shayarana"));
        appItems.add(new AppItem("Ramayan Chaupai - चौपाइयां अर्थ सहित", "com.belderen.ramcharitmanashindi"));
        appItems.add(new AppItem("Ekadashi Vrat Katha - सम्पूर्ण एकादशी व्रत कथाएँ", "com.belderen.ekadashihindivratkatha"));
        appItems.add(new AppItem("Interesting Facts Hindi - रोचक तथ्य", "com.belderen.interestingfactshindi"));
        appItems.add(new AppItem("Arthritis Remedies - \u091c\u094b\u0921\u093c\u094b\u0902 \u0915\u093e \u0926\u0930\u094d\u0926 \u0909\u092a\u093e\u092f", "com.belderen.jointpainremedies"));
        appItems.add(new AppItem("Doha Collection Hindi - अर्थ सहित", "com.belderen.dohacollection"));
        RecyclerView.Adapter mAdapter = new MoreAppsAdapter(context, appItems);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Loads the banner with the request built by AppHelper.createAdRequest.
     */
    private void setupAdView() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = AppHelper.createAdRequest();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.activity_more_apps);
        setupAdView();
        rateTextView = findViewById(R.id.txtExitRate);
        shareTextView = findViewById(R.id.txtExitShare);
        // Both buttons use the shared AppHelper.typeface.
        shareTextView.setTypeface(AppHelper.typeface);
        rateTextView.setTypeface(AppHelper.typeface);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // Hides the app icon and shows the up arrow, whose clicks arrive as android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(AppHelper.styleTitle(getString(R.string.menu_more_apps)));
        shareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares through the same AppHelper.shareApp that the main screen's drawer uses.
                AppHelper.shareApp(context);
            }

        });
        rateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW on the store URL lets the system pick a handler. When nothing can
                // handle it, the failure is only logged.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.STORE_URL));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.d("OpenStore", e.getMessage());
                }
            }

        });
        context = this;
        recyclerView = findViewById(R.id.list);
        getResources().getDimensionPixelSize(R.dimen.column_spacing);
        recyclerView.setHasFixedSize(true);
        // Created here because loadAppItems sets this manager on the list.
        layoutManager = new LinearLayoutManager(context);
        loadAppItems();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * action_help opens the other-apps page through AppHelper.openMoreApps. The up arrow finishes
     * with a slide animation. Both return true to mark the item handled, and any other item goes
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_help:
                AppHelper.openMoreApps(context);
                return true;
            case android.R.id.home:
                finish();
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
