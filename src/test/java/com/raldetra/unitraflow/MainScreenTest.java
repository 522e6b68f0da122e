/*
 * Tests MainActivity's tab switching, start-up side effects and interstitial timing under
 * Robolectric. Each test runs on a fresh database and a WorkManager whose executors run tasks on
 * the calling thread, so an enqueued import can be read as finished right after start. The static
 * helpers clear AppCompat's list of live activity delegates and reset night mode and locales, so
 * process-wide theme and language changes made here don't recreate other tests' activities.
 * tearDown runs them and removes the WorkManager delegate.
 */
package com.raldetra.unitraflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldetra.unitraflow.db.DbPrefs;
import com.raldetra.unitraflow.db.UnitraDatabaseTest;
import com.raldetra.unitraflow.db.importer.PackImportManager;

import java.util.List;
import java.util.concurrent.Executor;

import app.ads.load.AdManager;
import n1.a_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Night mode and app locales are process-wide: changing them recreates every live activity,
     * including those earlier tests left behind. Those are forgotten first.
     */
    public static void forgetOtherTestsActivities() throws Exception {
        // sActivityDelegates is AppCompat's private static collection of delegates it recreates on
        // night-mode or locale changes; clearing it by reflection relies on that field name, and a
        // missing field throws NoSuchFieldException.
        java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
    }

    /** Back to the defaults, without recreating this test's activities. */
    public static void resetThemeAndLanguage() throws Exception {
        forgetOtherTestsActivities();
        // Because the clear runs first, these resets recreate no live activity, including this
        // test's own.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
    }

    @Before
    public void setUp() throws Exception {
        forgetOtherTestsActivities();
        UnitraDatabaseTest.freshDatabase(context);
        // Every WorkManager task runs on the caller, as in PackImportWorkerTest.
        Executor direct = Runnable::run;
        // With both executors inline, the import worker's state is final by the time a test
        // queries it.
        Configuration config = new Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build();
        // setDelegate makes WorkManager.getInstance return this instance instead of one built from
        // the default configuration.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the delegate keeps this test's inline WorkManager from carrying over into the
        // next test.
        WorkManagerImpl.setDelegate(null);
        resetThemeAndLanguage();
    }

    /**
     * A null startTab omits extra_start_tab, leaving the activity's default tab; the looper is
     * drained so posted start-up work has run before the caller asserts.
     */
    static MainActivity start(Integer startTab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (startTab != null) intent.putExtra("extra_start_tab", startTab);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertShown(MainActivity activity, Fragment tab, int subtitle) {
        // Drained first so pending fragment show and hide transactions and the subtitle update
        // have been applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.isVisible());
        for (Fragment other : activity.getSupportFragmentManager().getFragments()) {
            // Every other fragment in the manager must be hidden, so exactly one tab is visible.
            assertTrue(other == tab || other.isHidden());
        }
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(subtitle), String.valueOf(toolbar.getSubtitle()));
    }

    @Test
    public void bottomNavigationAndStartTabReachEveryTab() {
        MainActivity activity = start(null);
        BottomNavigationView nav = activity.findViewById(R.id.bottomNav);
        // Tab ids and fragment fields pair as the code has them: tab_favorites shows packsTab and
        // tab_packs shows detailTab.
        nav.setSelectedItemId(R.id.tab_search);
        assertShown(activity, activity.searchTab, R.string.nav_search);
        nav.setSelectedItemId(R.id.tab_favorites);
        assertShown(activity, activity.packsTab, R.string.sub_title_favorites);
        nav.setSelectedItemId(R.id.tab_settings);
        assertShown(activity, activity.settingsTab, R.string.nav_settings);
        nav.setSelectedItemId(R.id.tab_packs);
        assertShown(activity, activity.detailTab, R.string.nav_packs);
        nav.setSelectedItemId(R.id.tab_home);
        assertShown(activity, activity.homeTab, R.string.app_subtitle);

        // The packs tab (the library) at start stays shown, with home selected.
        MainActivity packs = start(R.id.tab_packs);
        assertShown(packs, packs.detailTab, R.string.nav_packs);
        assertEquals(R.id.tab_home, ((BottomNavigationView) packs.findViewById(R.id.bottomNav)).getSelectedItemId());
        MainActivity favorites = start(R.id.tab_favorites);
        assertShown(favorites, favorites.packsTab, R.string.sub_title_favorites);

        // A reopening intent (as BottomNavHelper sends) switches the tab of the running screen.
        activity.onNewIntent(new Intent().putExtra("extra_start_tab", R.id.tab_settings));
        assertShown(activity, activity.settingsTab, R.string.nav_settings);
        activity.onNewIntent(new Intent().putExtra("extra_start_tab", R.id.tab_packs));
        assertShown(activity, activity.detailTab, R.string.nav_packs);
    }

    @Test
    public void startAppliesThemeAndLanguageAndRecordsTheBundledDatabase() {
        // commit writes synchronously, so both values are stored before start reads them; dark is
        // expected to become MODE_NIGHT_YES and tr the app locale.
        prefs.PrefsProvider.getPreferences(context).edit().putString("theme_mode", "dark").putString("app_lang", "tr").commit();
        // From API 33 AppCompat hands the language to the platform (which keeps it across starts)
        // through a live screen: here the one the main screen is reopened from.
        Robolectric.buildActivity(com.raldetra.unitraflow.other.OtherAppsActivity.class).setup();
        start(null);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("tr", AppCompatDelegate.getApplicationLocales().toLanguageTags());

        // The same start also records the bundled database import: a positive timestamp, a
        // valid-import flag and all four DB usage switches on.
        assertTrue(DbPrefs.getLastImportAt(context) > 0L);
        assertTrue(DbPrefs.hasValidImport(context));
        assertTrue(DbPrefs.useDbSearch(context) && DbPrefs.useDbLibrary(context)
                && DbPrefs.useDbDetail(context) && DbPrefs.useDbConvert(context));
    }

    @Test
    public void newerBundledPackShowsToastAndRunsTheImport() throws Exception {
        // Seen before at version 1; the bundled rome pack is at version 2.
        context.getSharedPreferences("uf_pack_versions", 0).edit()
                .putBoolean("_init", true).putInt("seen_rome", 1).putInt("seen_china", 1).commit();
        start(null);

        assertTrue(ShadowToast.showedToast(
                context.getString(R.string.packs_update_found, context.getString(R.string.uf_pack_rome))));
        // The seen version is raised to the bundled 2 during the same start.
        assertEquals(2, context.getSharedPreferences("uf_pack_versions", 0).getInt("seen_rome", 0));
        List<WorkInfo> infos = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork(PackImportManager.UNIQUE_WORK_NAME).get();
        // The first entry under the unique work name has already SUCCEEDED, since the inline
        // executors ran the import during start.
        assertEquals(WorkInfo.State.SUCCEEDED, infos.get(0).getState());
        // onResume's observer saw the import start ("importing 0%") and ImportUiPrefs marks it shown.
        assertTrue(ShadowToast.showedToast(context.getString(R.string.import_progress_started)));
        assertTrue(context.getSharedPreferences("uf_import_ui", 0).getBoolean("shown_for_last", false));
    }

    @Test
    public void interstitialFollowsTheTimerAndThePercentRoll() {
        MainActivity activity = start(null);
        BottomNavigationView nav = activity.findViewById(R.id.bottomNav);
        // The instance's identity is what the assertions track: assertSame means no ad was shown,
        // assertNotSame means a newly loaded one replaced it.
        a_2 loaded = new a_2();

        // Within 35 s of the last ad: nothing shows.
        AdManager.interstitialAd = loaded;
        // 34,000 ms since the last ad is under the 35 s gap, so the tab change leaves
        // interstitialAd untouched whatever the roll.
        AdManager.lastAdTime = SystemClock.elapsedRealtime() - 34000L;
        nav.setSelectedItemId(R.id.tab_search);
        assertSame(loaded, AdManager.interstitialAd);

        // Past 35 s, a roll above 30 shows nothing; a roll within 30 shows the ad and loads the next.
        AdManager.lastAdTime = SystemClock.elapsedRealtime() - 35000L;
        // Exactly 35,000 ms passes the gap, so the roll decides, and a losing seed keeps the same
        // instance.
        AdManager.random.setSeed(seedRolling(false));
        nav.setSelectedItemId(R.id.tab_favorites);
        assertSame(loaded, AdManager.interstitialAd);
        // A winning seed shows the ad, which replaces interstitialAd and stamps lastAdTime.
        AdManager.random.setSeed(seedRolling(true));
        nav.setSelectedItemId(R.id.tab_home);
        assertNotSame(loaded, AdManager.interstitialAd);
        // Robolectric's clock does not advance between these calls, so the stamped time equals the
        // current reading.
        assertEquals(SystemClock.elapsedRealtime(), AdManager.lastAdTime);
    }

    /** A seed whose first roll of 0..99 wins (+1 <= 30) or loses. */
    private static long seedRolling(boolean win) {
        // Seeds are tried from 0 upward: nextInt(100)+1 ranges over 1..100 and wins for 1..30,
        // about three seeds in ten, so the search ends quickly. The chosen seed matches only if
        // the roll is AdManager.random's first nextInt(100) after setSeed.
        for (long seed = 0; ; seed++) {
            if ((new java.util.Random(seed).nextInt(100) + 1 <= 30) == win) return seed;
        }
    }
}
