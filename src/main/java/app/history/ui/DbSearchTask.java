package app.history.ui;

import android.app.Activity;

import com.raldetra.unitraflow.db.UnitraDatabase;
import com.raldetra.unitraflow.db.dao.ConceptDao;
import com.raldetra.unitraflow.db.entities.ConceptEntity;
import com.raldetra.unitraflow.db.entities.HistSourceEntity;
import com.raldetra.unitraflow.db.entities.HistVariantEntity;
import com.raldetra.unitraflow.history.HistoricalConcept;
import com.raldetra.unitraflow.model.Category;

import app.sorting.SortComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The library search over the imported database, run on the executor it is given (and shut down
 * when done). Text goes to the FTS index, else the region and era filters go to listFiltered; the
 * category, region, era, source-type and convertible-only filters and the sort order are applied
 * to the concepts, which then replace the fragment's results on the UI thread, first page shown.
 */
public final class DbSearchTask implements Runnable {
    public final HistoryFragment fragment;
    public final String query;
    public final String region;
    public final String era;
    public final int sourceId;
    public final int typeId;
    public final Category category;
    public final ExecutorService exec;

    public DbSearchTask(HistoryFragment fragment, String query, String region, String era,
                        int sourceId, int typeId, Category category, ExecutorService exec) {
        this.fragment = fragment;
        this.query = query;
        this.region = region;
        this.era = era;
        this.sourceId = sourceId;
        this.typeId = typeId;
        this.category = category;
        this.exec = exec;
    }

    @Override
    public void run() {
        try {
            Activity activity = fragment.getActivity();
            if (activity == null) return;
            UnitraDatabase db = UnitraDatabase.getInstance(activity.getApplicationContext());
            ConceptDao dao = db.conceptDao();
            String fts = HistoryFragment.buildSearchQuery(query);
            List<ConceptEntity> rows = fts.isEmpty()
                    ? dao.listFiltered(region, era, null, null, 800)
                    : dao.searchFts(fts, 800);
            HashSet<String> convertible = fragment.convertibleOnly
                    ? new HashSet<>(db.histVariantDao().listConvertibleConceptIds()) : null;
            SourceFilter type = SourceFilter.ofType(typeId);
            ArrayList<HistoricalConcept> found = new ArrayList<>();
            for (ConceptEntity e : rows) {
                if (e == null || e.conceptId == null) continue;
                if (!region.isEmpty() && !region.equalsIgnoreCase(e.regionKey == null ? "" : e.regionKey.trim())) continue;
                if (!era.isEmpty() && !era.equalsIgnoreCase(e.eraKey == null ? "" : e.eraKey.trim())) continue;
                if (convertible != null && !convertible.contains(e.conceptId)) continue;
                if (type != SourceFilter.ALL && !hasSource(db, e.conceptId, type)) continue;
                HistoricalConcept c = HistoryFragment.toHistoricalConcept(e);
                if (category == null || c.category == category) found.add(c);
            }
            if (fragment.sortOrder == SortOrder.NAME) Collections.sort(found, new ConceptComparator(fragment, 0));
            else if (fragment.sortOrder == SortOrder.TIME_NEW) Collections.sort(found, new SortComparator(1));
            else if (fragment.sortOrder == SortOrder.TIME_OLD) Collections.sort(found, new SortComparator(2));
            activity.runOnUiThread(() -> show(found));
        } catch (Exception ignored) {
        } finally {
            exec.shutdown();
        }
    }

    /** Whether one of the concept's variants has a source of this type (its stored url, else the text's). */
    private static boolean hasSource(UnitraDatabase db, String conceptId, SourceFilter type) {
        ArrayList<String> hvIds = new ArrayList<>();
        for (HistVariantEntity v : db.histVariantDao().listByConcept(conceptId)) hvIds.add(v.hvId);
        for (HistSourceEntity s : db.histSourceDao().listByHvIds(hvIds)) {
            if (s.sourceText != null && type.matches(s.sourceText, s.url)) return true;
        }
        return false;
    }

    /** UI thread: the found concepts become the results and the list restarts at the first page. */
    public final void show(List<HistoricalConcept> found) {
        HistoryFragment f = this.fragment;
        f.results.clear();
        f.results.addAll(found);
        f.loadedCount = 0;
        f.resultCount = found.size();
        f.updateSummary();
        if (f.adapter != null) {
            f.adapter.items.clear();
            f.adapter.itemState.clear();
            f.adapter.notifyDataSetChanged();
        }
        f.loadNextPage();
    }
}
