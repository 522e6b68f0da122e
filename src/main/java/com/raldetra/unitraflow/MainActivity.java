/*
 * Main screen hosting tab fragments in one container under a toolbar and bottom navigation.
 * onCreate applies the stored theme and language and seeds import settings on first run. It then
 * checks installed packs for newer versions, which can schedule a full import, before building the
 * layout and choosing the starting tab from saved state or the launching intent. showTab hides
 * every added tab, shows the requested one and may display an interstitial ad. The selected tab id
 * travels through saved state and the extra_start_tab intent extra.
 */
package com.raldetra.unitraflow;

import listeners.ConceptClickListener;

import androidx.core.os.LocaleListCompat;

import views.ViewFinder;

import prefs.PrefsProvider;

import work.WorkAccess;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;
import androidx.room.M_2;

import binding.MainBinding;

import callbacks.IndexedCallback;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldetra.unitraflow.db.DbPrefs;
import com.raldetra.unitraflow.db.importer.ImportUiPrefs;
import com.raldetra.unitraflow.db.importer.PackImportManager;

import app.ads.load.AdManager;

import app.units.UnitRegistry;

import debugtools.AppLog;

import packs.PackIndex;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import fullscreen.FullScreenAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import settings.SettingsFragment;

import app.history.ui.CategoryListFragment;
import app.history.ui.HomeFragment;
import app.history.ui.HistoryFragment;
import app.history.ui.FavoritesFragment;

public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Each tab fragment is created once with the activity and reused on every switch, and showTab
     * adds each one to the container at most once.
     */
    public final CategoryListFragment homeTab = new CategoryListFragment();
    public final HomeFragment searchTab = new HomeFragment();
    /**
     * Besides its own uses, this fragment is what showTab displays for the packs entry, both at
     * start and from a new intent.
     */
    public final HistoryFragment detailTab = new HistoryFragment();
    public final FavoritesFragment packsTab = new FavoritesFragment();
    public final SettingsFragment settingsTab = new SettingsFragment();
    /**
     * Stays null until onCreate has found all three required views. onNewIntent checks it, but
     * onSaveInstanceState and showTab assume it is set.
     */
    public MainBinding binding;
    /** The import status this screen observes; observed once, until the screen is destroyed. */
    public LiveData<List<WorkInfo>> importStatus;
    public MainActivity(){
        super();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Any stored value other than dark or light, including a missing one, follows the system
        // setting.
        String theme = PrefsProvider.getPreferences(getApplicationContext()).getString("theme_mode","system");
        switch(theme) {
            case "dark":{
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            }
            case "light":{
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            }
            default:{
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            }
        }

        // The language tag comes from app_lang, with en when it is unset. Both this call and the
        // night mode call may recreate running activities when the value changes.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(PrefsProvider.getPreferences(getApplicationContext()).getString("app_lang","en")));
        // The tabs are this activity's own fields: a recreated screen (theme or language applied)
        // starts them anew on the tab it showed instead of restoring the old ones under them.
        super.onCreate(null);
        AdManager.initialize(this);

        try{
            // A last import time of zero or less counts as a first run. The prepackaged database
            // is then recorded as the last import and marked committed, and all four DB-backed
            // features are switched on. Any failure is ignored and startup continues.
            if (DbPrefs.getLastImportAt(this) <= 0L) {
                DbPrefs.saveLastImport(this, true, System.currentTimeMillis(), "prepackaged_db", "concepts/hist_* loaded");
                DbPrefs.markImportCommitted(this);
                DbPrefs.setUseDbSearch(this, true);
                DbPrefs.setUseDbLibrary(this, true);
                DbPrefs.setUseDbDetail(this, true);
                DbPrefs.setUseDbConvert(this, true);
            }}catch (Exception ignored){
        }

        UnitRegistry.loadUnits(this);
        AppLog.install(this);

        // Any throw in this block abandons the whole pack check, including the saving of seen
        // versions below. A non-String pack id reaching the cast in the loop is one such case.
        try {
            HashMap packVersions = PackIndex.versions(this);
            if (!packVersions.isEmpty()) {
                ArrayList packIds = PackIndex.installedPacks(this);
                if (!packIds.isEmpty()) {
                    SharedPreferences versionPrefs = this.getSharedPreferences("uf_pack_versions", 0);
                    // _init is read before it is set further down, so the very first pass only
                    // records versions and announces nothing.
                    boolean wasInitialized = versionPrefs.getBoolean("_init", false);
                    SharedPreferences.Editor editor = versionPrefs.edit();
                    ArrayList updatedPacks = new ArrayList();

                    for (String packId : (ArrayList<String>) packIds) {
                        if (packId != null) {
                            // A pack missing from the version map counts as version 1.
                            int version = packVersions.containsKey(packId) ? ((Integer) packVersions.get(packId)) : 1;
                            int seenVersion = versionPrefs.getInt("seen_" + packId, 0);
                            // A stored 0 means the pack was never seen, so its version is recorded
                            // silently. For example, seen 2 and current 3 adds the label and
                            // stores 3, while seen 3 and current 3 or 2 changes nothing.
                            if (seenVersion == 0) {
                                editor.putInt("seen_" + packId, version);
                            } else if (version > seenVersion) {
                                updatedPacks.add(PackIndex.label(this, packId));
                                editor.putInt("seen_" + packId, version);
                            }
                        }
                    }

                    editor.putBoolean("_init", true);
                    editor.apply();
                    // Announces updates only when at least one pack rose in version and an earlier
                    // run had already set _init. Labels are joined with commas, so two updated
                    // packs A and B give "A, B".
                    if (!updatedPacks.isEmpty() && wasInitialized) {
                        StringBuilder names = new StringBuilder();

                        for (int i = 0; i < updatedPacks.size(); ++i) {
                            if (i > 0) {
                                names.append(", ");
                            }

                            names.append((String) updatedPacks.get(i));
                        }

                        String message = this.getString(R.string.packs_update_found, names.toString());
                        // Duration 1 is Toast.LENGTH_LONG. The same message is logged, then a full
                        // pack import is queued.
                        Toast.makeText(this.getApplicationContext(), message, 1).show();
                        AppLog.log(this, "PACKS", message);
                        PackImportManager.enqueueFullImport(this.getApplicationContext());
                        AppLog.log(this, "PACKS", "Auto import scheduled due to pack updates.");
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        View root = this.getLayoutInflater().inflate(2131492900, null, false);
        // missingId always holds the id of the view being checked, so the exception below names
        // the first required view that is absent.
        int missingId = 2131296368;
        BottomNavigationView bottomNavigation = (BottomNavigationView) ViewFinder.findChildViewById(root, 2131296368);
        if (bottomNavigation != null) {
            missingId = R.id.nav_host_fragment;
            if ((FragmentContainerView) ViewFinder.findChildViewById(root, R.id.nav_host_fragment) != null) {
                missingId = 2131296895;
                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, 2131296895);
                if (toolbar != null) {
                    // The inflated root must be a CoordinatorLayout, or this cast throws.
                    CoordinatorLayout layout = (CoordinatorLayout) root;
                    this.binding = new MainBinding(layout, bottomNavigation, toolbar);
                    this.setContentView(layout);
                    AppLog.logNavigation(this, "Main");
                    M_2.r(this,(MaterialToolbar) this.binding.toolbar,this.getString(R.string.app_subtitle),false);
                    ((BottomNavigationView) this.binding.bottomNavigation).setOnItemSelectedListener(new ConceptClickListener(5,this));
                    // Saved state wins over the intent. A saved bundle without the key gives 0,
                    // which matches no tab below and so gets the default subtitle.
                    int startTab = savedInstanceState != null ? savedInstanceState.getInt("extra_start_tab") : this.getIntent().getIntExtra("extra_start_tab",R.id.tab_home);
// Home and any unknown id get app_subtitle; the other tabs get their own label.
if(startTab==R.id.tab_search){
((MaterialToolbar) this.binding.toolbar).setSubtitle(this.getString(R.string.nav_search));
}else if(startTab==R.id.tab_favorites){
((MaterialToolbar) this.binding.toolbar).setSubtitle(this.getString(R.string.sub_title_favorites));
}else if(startTab==R.id.tab_settings){
((MaterialToolbar) this.binding.toolbar).setSubtitle(this.getString(R.string.nav_settings));
}else{
((MaterialToolbar) this.binding.toolbar).setSubtitle(this.getString(R.string.app_subtitle));
        }
                    // Packs is shown directly through showTab after home is selected, so home
                    // stays selected in the bottom navigation.
                    if ( startTab == R.id.tab_packs) {
                        ((BottomNavigationView) this.binding.bottomNavigation).setSelectedItemId(R.id.tab_home);
                        this.showTab(this.detailTab,this.getString(R.string.nav_packs));
                    } else {
                        ((BottomNavigationView) this.binding.bottomNavigation).setSelectedItemId(startTab);
                    }
                    // Returning here skips the exception below, which is reached only when one of
                    // the three views is missing.
                    return;
                }
            }
        }
        // onCreate therefore never ends with binding left null without throwing.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // started the screen.
        this.setIntent(intent);
        // A null binding means onCreate never built the layout, so no tab is switched.
        if (this.binding != null) {
            if (intent != null) {
                int startTab = intent.getIntExtra("extra_start_tab",R.id.tab_home);
                // Unlike onCreate, the packs case here leaves the current bottom-navigation
                // selection as it was.
                if (startTab == R.id.tab_packs) {
                    this.showTab(this.detailTab,this.getString(R.string.nav_packs));
                } else {
                    ((BottomNavigationView) this.binding.bottomNavigation).setSelectedItemId(startTab);
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selected bottom-navigation item rather than the page showTab put on screen. A
        // restored screen therefore reopens on the selected tab, never directly on packs.
        outState.putInt("extra_start_tab", this.binding.bottomNavigation.getSelectedItemId());
    }

   @Override
    public final void onResume() {
        super.onResume();
        try {
            // Import status is observed only when ImportUiPrefs allows it, and only on the first
            // such resume. Errors are swallowed so onResume always completes.
            if (ImportUiPrefs.shouldShow(this) && importStatus == null) {
                Context context = this.getApplicationContext();
                // The LiveData is kept in importStatus, so later resumes see it as non-null and do
                // not add a second observer.
                importStatus = WorkAccess.getInstance(context).getStatus();
                importStatus.observe(this, new IndexedCallback(27, this));
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Hides each added tab and adds page to nav_host_fragment when it is not added yet,
     * then shows it. A page held by another FragmentManager throws IllegalStateException.
     */
    public final void showTab(Fragment page,String pageName) {
        AppLog.logNavigation(this, "Tab: " + pageName);
        ((MaterialToolbar) this.binding.toolbar).setSubtitle(pageName);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pending transactions run first so isAdded reflects earlier commits. Otherwise a page
        // still queued for adding could be added a second time.
        fragmentManager.executePendingTransactions();
        // Fade in and fade out apply to entering and exiting pages. The pop animations are 0,
        // meaning none.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);
        Fragment page1 = this.homeTab;
        if (page1.isAdded()) {
            fragmentTransaction.hide(page1);
        }
        Fragment page2 = this.searchTab;
        if(page2.isAdded()){
            fragmentTransaction.hide(page2);
        }

        Fragment page3 = this.detailTab;
        if(page3.isAdded()){
            fragmentTransaction.hide(page3);
        }

        Fragment page4 = this.packsTab;
        if(page4.isAdded()){
            fragmentTransaction.hide(page4);
        }

        Fragment page5 = this.settingsTab;
        if(page5.isAdded()){
            fragmentTransaction.hide(page5);
        }

        if (!page.isAdded()) {
            fragmentTransaction.add(R.id.nav_host_fragment,page);
        }
        fragmentTransaction.show(page);
        fragmentTransaction.commit();
        boolean adsInitialized = AdManager.initialized;
        boolean interstitialsEnabled = this.getResources().getBoolean(R.bool.ad_interstitials_enabled);
        if (interstitialsEnabled) {
            long now = SystemClock.elapsedRealtime();
            // At least 35000 ms on the elapsed-realtime clock must pass since the last ad that was
            // shown.
            if (now - AdManager.lastAdTime >= 35000L) {
                // The ratio is clamped to 0 through 100: a negative value gives 0, so no ad, and
                // anything above 100 gives 100.
                int ratio = this.getResources().getInteger(R.integer.ad_interstitial_ratio_percent);
                int percent = 0;
                if (ratio >= 0) {
                    percent = ratio;
                    if (ratio > 100) {
                        percent = 100;
                    }
                }

                if (percent > 0) {
                    // nextInt(100) returns 0 to 99, so roll+1 runs from 1 to 100 and the chance is
                    // percent in 100. For example, percent 30 passes on rolls 0 through 29.
                    int roll = AdManager.random.nextInt(100);
                    if (roll + 1 <= percent) {
                        // A ready ad is shown once, then cleared, timestamped and replaced by a
                        // new load request. With none ready only a load is requested, and
                        // lastAdTime is unchanged so the next switch can try again.
                        FullScreenAd ad = AdManager.interstitialAd;
                        if (ad != null) {
                            ad.show(this);
                            AdManager.interstitialAd = null;
                            AdManager.lastAdTime = now;
                            AdManager.loadInterstitial(this);
                        } else {
                            AdManager.loadInterstitial(this);
                        }
                    }
                }
            }
        }

    }
}
