/*
 * Shows app statistics: count-up animations for units, categories and historical sources, and a
 * bar chart of units per category. onCreate loads the unit registry and the history repository,
 * then works out the three totals. The source total comes from the Room DB, with two fallbacks.
 * Each total is animated through animateCount. The chart gets one row per category, made of a
 * label, a tinted track, a fill bar that starts at zero width and a count. A StatsBarAnimator is
 * posted to each fill bar with that category's count and the largest count. dpToPx turns dp sizes
 * into pixels for the layout params built in code.
 */
package com.raldetra.unitraflow.ui;

import listeners.CountUpListener;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.room.M_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.db.UnitraDatabase;
import com.raldetra.unitraflow.history.HistoricalRepository;
import com.raldetra.unitraflow.model.Category;
import com.raldetra.unitraflow.model.UnitDef;

import app.history.ui.StatsBarAnimator;
import app.units.UnitRegistry;

import debugtools.AppLog;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StatsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stats_activity);
        AppLog.logNavigation(this, "Stats");

        MaterialToolbar toolbar = findViewById(R.id.top_app_bar);
        M_2.r(this, toolbar, getString(R.string.title_stats), true);

        // Load units and history database
        UnitRegistry.loadUnits(this);
        // Must run before the repository count fallback below.
        HistoricalRepository.init(this);

        // Gather stats
        List<UnitDef> units = Collections.unmodifiableList(UnitRegistry.getAllUnits(this));
        int totalUnits = units != null ? units.size() : 72;
        // Counts every Category constant, whether or not any unit uses it.
        int totalCategories = Category.values().length;

        // Use Room DB count; fall back to the repository count
        int totalSources;
        // Tries the DAO count of variant rows first. Any exception falls back to the repository
        // total, and if that also throws, to a fixed number.
        try {
            UnitraDatabase db = UnitraDatabase.getInstance(this);
            int dbCount = db.histVariantDao().countAll();
            totalSources = dbCount;
        } catch (Exception e) {
            try {
                totalSources = HistoricalRepository.getTotalCount(this);
            } catch (Exception e2) {
                totalSources = 143; // fallback count
            }
        }

        // Animate count-up numbers
        animateCount(R.id.cardUnits, totalUnits, 1200);
        animateCount(R.id.cardCategories, totalCategories, 900);
        animateCount(R.id.cardSources, totalSources, 1500);

        // Build bar chart
        LinearLayout barContainer = findViewById(R.id.categoryBarContainer);
        if (barContainer != null && units != null) {
            // Count units per category
            LinkedHashMap<String, Integer> categoryCounts = new LinkedHashMap<>();
            for (UnitDef unit : units) {
                if (unit == null || unit.category == null) continue;
                String catName = getString(unit.category.titleRes);
                categoryCounts.put(catName, categoryCounts.getOrDefault(catName, 0) + 1);
            }

            // Find max count for scaling
            int maxCount = 0;
            // When there are no categories the map is empty and no row is built, so a max of 0
            // never reaches the animator.
            for (int c : categoryCounts.values()) if (c > maxCount) maxCount = c;

            int[] colors = {0xFF8B5CF6, 0xFF22C55E, 0xFFF59E0B, 0xFFEC4899, 0xFF3B82F6, 0xFFEF4444,
                            0xFF14B8A6, 0xFF8B5A00, 0xFF6366F1, 0xFF10B981, 0xFFF97316, 0xFF6B7280};
            int idx = 0;
            for (Map.Entry<String, Integer> entry : categoryCounts.entrySet()) {
                String catName = entry.getKey();
                int count = entry.getValue();
                // The twelve colors repeat, so the thirteenth category reuses the first color.
                int color = colors[idx % colors.length];

                // Row
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(40));
                rowLp.bottomMargin = dpToPx(6);
                row.setLayoutParams(rowLp);

                // Label
                TextView label = new TextView(this);
                label.setText(catName);
                label.setTextSize(12f);
                label.setTextColor(getColor(R.color.tp_secondary));
                label.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(90), ViewGroup.LayoutParams.WRAP_CONTENT));
                row.addView(label);

                // Bar container
                FrameLayout barTrack = new FrameLayout(this);
                // A width of 0 with weight 1 lets the track fill whatever remains after the 90dp
                // label and its 8dp margin.
                LinearLayout.LayoutParams trackLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                trackLp.setMarginStart(dpToPx(8));
                barTrack.setLayoutParams(trackLp);

                // Track background
                View trackBg = new View(this);
                // Masking with 0x00FFFFFF drops the bar color's own alpha before the new alpha
                // byte is OR-ed in.
                trackBg.setBackgroundColor((color & 0x00FFFFFF) | 0x22000000); // 13% alpha
                trackBg.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                barTrack.addView(trackBg);

                // Filled bar
                View fillBar = new View(this);
                fillBar.setBackgroundColor(color);
                fillBar.setLayoutParams(new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
                barTrack.addView(fillBar);

                // Count text
                TextView countText = new TextView(this);
                countText.setText(String.valueOf(count));
                countText.setTextSize(11f);
                countText.setTextColor(0xFFFFFFFF);
                countText.setGravity(Gravity.CENTER_VERTICAL);
                FrameLayout.LayoutParams countLp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                countLp.gravity = Gravity.CENTER_VERTICAL;
                countLp.leftMargin = dpToPx(6);
                countText.setLayoutParams(countLp);
                // Added after the fill bar, so the FrameLayout draws the count on top of it.
                barTrack.addView(countText);

                row.addView(barTrack);
                barContainer.addView(row);

                // Animate bar width after layout
                final int finalMax = maxCount;
                final int finalCount = count;
                // Posting defers the work until the view's message queue runs, after the row is
                // attached. The animator gets the track, this count, the largest count and the
                // fill view.
                fillBar.post(new StatsBarAnimator(barTrack, finalCount, finalMax, fillBar));

                idx++;
            }
        }
    }

    /**
     * Does nothing if the id is not found. Otherwise it animates an int from 0 to target with a
     * slowing curve, and CountUpListener receives each update.
     */
    public final void animateCount(int viewId, int target, int durationMs) {
        TextView tv = findViewById(viewId);
        if (tv == null) return;

        ValueAnimator a = ValueAnimator.ofInt(0, target);
        a.setDuration(durationMs);
        a.setInterpolator(new DecelerateInterpolator());
        a.addUpdateListener(new CountUpListener(2, tv));
        a.start();
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 40dp gives 110px and 6dp gives 16.5, which
     * rounds to 17.
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
