/*
 * Background WorkManager job that rebuilds the offline unit database from bundled JSON assets.
 * doWork builds the asset list from the base pack plus each enabled curated pack, empties all five
 * tables, then for each pack calls parsePack, which turns the JSON concept array into an
 * ImportBatch of concepts, variants, sources, historical variants and historical sources, and
 * writes those lists through the DAOs. A pack that throws is counted and logged while the
 * remaining packs still run. At the end DbPrefs is marked committed only when no pack failed;
 * otherwise DB modes are disabled, and the outcome and counts are saved in both cases.
 */
package com.raldetra.unitraflow.db.importer;

import androidx.work.ListenableWorker.Result;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.raldetra.unitraflow.db.DbPrefs;
import com.raldetra.unitraflow.db.UnitraDatabase;
import com.raldetra.unitraflow.db.dao.ConceptDao;
import com.raldetra.unitraflow.db.dao.HistSourceDao;
import com.raldetra.unitraflow.db.dao.HistVariantDao;
import com.raldetra.unitraflow.db.dao.SourceDao;
import com.raldetra.unitraflow.db.dao.VariantDao;
import com.raldetra.unitraflow.db.entities.ConceptEntity;
import com.raldetra.unitraflow.db.entities.HistSourceEntity;
import com.raldetra.unitraflow.db.entities.HistVariantEntity;
import com.raldetra.unitraflow.db.entities.SourceEntity;
import com.raldetra.unitraflow.db.entities.VariantEntity;

import debugtools.AppLog;

import packs.PackIndex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackImportWorker extends Worker {

    public static final String TAG = "PackImportWorker";

    /**
     * WorkManager's default factory creates workers through this two-argument constructor, so its
     * signature must stay as is.
     */
    public PackImportWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // startMs is saved with the outcome on the normal path and in the crash handler alike.
        final long startMs = System.currentTimeMillis();
        // A fresh random id for each run, handed to DbPrefs when the import is marked started.
        final String importId = UUID.randomUUID().toString();
        // Import başladı olarak işaretle.
        DbPrefs.markImportStarted(getApplicationContext(), importId);

        // Anything thrown outside the per-pack try, such as from the deletes or DAO lookups,
        // reaches the outer catch, which marks the import uncommitted and returns failure.
        try {
            UnitraDatabase db = UnitraDatabase.getInstance(getApplicationContext());

            // debug recent event (import started)
            try {
                // Logging errors are swallowed so debug output cannot abort the import.
                AppLog.addRecentEvent(AppLog.formatLine("PackImportWorker", "Pack import worker started (Stage 4.1). "));
            } catch (Exception ignored) {
            }

            // Base pack + enabled curated packs under assets/units
            ArrayList<String> enabledPacks = PackIndex.getEnabledPackKeys(getApplicationContext());
            // The set turns each addIfEnabled check into a hash lookup; duplicate keys collapse.
            HashSet<String> enabled = new HashSet<>(enabledPacks);

            // Packs are parsed and written in this list order, so a later pack producing the same
            // ids as an earlier one is written after it.
            List<String> packFiles = new ArrayList<>();
            // The base historical pack is imported whatever keys are enabled.
            packFiles.add("units/units_historical.json");

            // Ottoman
            addIfEnabled(packFiles, enabled, "ottoman", "units/units_pack_ottoman.json");
            // Sub-pack keys are checked on their own, so ottoman_istanbul is imported even when
            // ottoman is not enabled.
            addIfEnabled(packFiles, enabled, "ottoman_istanbul", "units/units_pack_ottoman_istanbul.json");
            addIfEnabled(packFiles, enabled, "ottoman_anatolia", "units/units_pack_ottoman_anatolia.json");
            addIfEnabled(packFiles, enabled, "ottoman_balkans", "units/units_pack_ottoman_balkans.json");

            // Rome
            addIfEnabled(packFiles, enabled, "rome", "units/units_pack_rome.json");
            addIfEnabled(packFiles, enabled, "rome_republic", "units/units_pack_rome_republic.json");
            addIfEnabled(packFiles, enabled, "rome_empire", "units/units_pack_rome_empire.json");

            // China
            addIfEnabled(packFiles, enabled, "china", "units/units_pack_china.json");
            addIfEnabled(packFiles, enabled, "china_han", "units/units_pack_china_han.json");
            addIfEnabled(packFiles, enabled, "china_tang", "units/units_pack_china_tang.json");

            // India
            addIfEnabled(packFiles, enabled, "india", "units/units_pack_india.json");
            addIfEnabled(packFiles, enabled, "india_maurya", "units/units_pack_india_maurya.json");
            addIfEnabled(packFiles, enabled, "india_gupta", "units/units_pack_india_gupta.json");

            // Other
            addIfEnabled(packFiles, enabled, "physics", "units/units_pack_physics.json");
            addIfEnabled(packFiles, enabled, "chemistry", "units/units_pack_chemistry.json");

            ConceptDao conceptDao = db.conceptDao();
            VariantDao variantDao = db.variantDao();
            SourceDao sourceDao = db.sourceDao();
            HistVariantDao histVariantDao = db.histVariantDao();
            HistSourceDao histSourceDao = db.histSourceDao();

            // Full clean slate
            histSourceDao.deleteAll();
            sourceDao.deleteAll();
            histVariantDao.deleteAll();
            variantDao.deleteAll();
            // Concepts go last because variant rows reference them by foreign key, as
            // variant_source rows reference variants; removing children first keeps each delete
            // valid.
            conceptDao.deleteAll();

            int okPacks = 0;
            int failPacks = 0;
            int concepts = 0;
            // variants and sources also count historical rows: a pack with 3 variants of 2 sources
            // each adds 6 to variants and 12 to sources.
            int variants = 0;
            int sources = 0;

            // One line per failed pack; only the first six reach the saved message.
            ArrayList<String> failDetails = new ArrayList<>();

            for (String packFile : packFiles) {
                try {
                    // The whole asset is parsed before any write, so a JSON or IO error leaves no
                    // rows from this pack; the shown code opens no transaction around the DAO
                    // calls that follow.
                    ImportBatch batch = parsePack(getApplicationContext(), packFile);
                    // Parents are written before children, concepts then variants then sources, so
                    // the foreign keys on variant and variant_source find their parent rows; empty
                    // lists are skipped.
                    if (!batch.concepts.isEmpty()) conceptDao.upsertAll(batch.concepts);
                    if (!batch.variants.isEmpty()) variantDao.upsertAll(batch.variants);
                    if (!batch.sources.isEmpty()) sourceDao.upsertAll(batch.sources);
                    if (!batch.histVariants.isEmpty()) histVariantDao.upsertAll(batch.histVariants);
                    if (!batch.histSources.isEmpty()) histSourceDao.upsertAll(batch.histSources);

                    concepts += batch.concepts.size();
                    variants += batch.variants.size() + batch.histVariants.size(); // include historical variants in totals
                    sources += batch.sources.size() + batch.histSources.size();     // include historical sources in totals
                    okPacks++;
                } catch (Throwable t) {
                    // Catching Throwable here lets one bad pack be counted and skipped while the
                    // rest still import.
                    failPacks++;
                    String msg = "Pack import failed: " + packFile + " -> " + t.getMessage();
                    failDetails.add(msg);
                    AppLog.logError(msg, t);
                }
            }

            // Locale.US keeps the digits ASCII on any device locale, e.g. packs_ok=3,
            // packs_fail=0, concepts=40, variants=120, sources=90.
            String details = String.format(Locale.US,
                    "packs_ok=%d, packs_fail=%d, concepts=%d, variants=%d, sources=%d",
                    okPacks, failPacks, concepts, variants, sources);
            // A single failed pack makes the whole import uncommitted, even though rows from the
            // other packs stay written.
            boolean ok = (failPacks == 0);
            // The ternary binds looser than +, so the blank line and failure list are appended
            // only on the failure branch; success yields the first string alone.
            String msg = ok
                    ? "Import tamamlandı."
                    : ("Import tamamlandı ama bazı paketler başarısız: " + failPacks)
                    + "" + "\n\n" + ("" + joinFailHead(failDetails, 6));

            // Commit only if every pack succeeded.
            if (ok) {
                // Final commit barrier
                DbPrefs.markImportCommitted(getApplicationContext());
            } else {
                // Partial state => keep import OFF, disable all DB modes.
                DbPrefs.markImportFinishedButNotCommitted(getApplicationContext());
                DbPrefs.disableAllDbModes(getApplicationContext());
            }
            // Saved on both branches, and success() is returned even when packs failed, so
            // WorkManager sees a finished run and the failure shows only in the saved flag and
            // message.
            DbPrefs.saveLastImport(getApplicationContext(), ok, startMs, msg, details);
            return Result.success();

        } catch (Throwable t) {
            AppLog.logError("Pack import failed", t);
            // Each cleanup step has its own try so an error while recording state cannot keep
            // failure() from being returned.
            try {
                DbPrefs.markImportFinishedButNotCommitted(getApplicationContext());
                DbPrefs.disableAllDbModes(getApplicationContext());
            } catch (Throwable ignored) {
            }
            try {
                // details is empty here because the pack counts live only inside the try block.
                DbPrefs.saveLastImport(getApplicationContext(), false, startMs, "Import crash: " + t.getMessage(), "");
            } catch (Throwable ignored) {
            }
            // Result.failure() ends the work without a retry.
            return Result.failure();
        }
    }

    /**
     * Appends assetRel only when packKey is among the enabled keys; key and path are not checked
     * against each other or against the assets.
     */
    private static void addIfEnabled(List<String> out, Set<String> enabled, String packKey, String assetRel) {
        if (enabled.contains(packKey)) out.add(assetRel);
    }

    // ------------------------------------------------------------------
    // Pack parsing
    // ------------------------------------------------------------------

    private static ImportBatch parsePack(Context ctx, String assetRelativePath) throws IOException, JSONException {
        // Expects the asset to hold a top-level JSON array of concept objects; anything else
        // throws JSONException and fails the whole pack.
        ImportBatch batch = new ImportBatch();

        String json = readAsset(ctx, assetRelativePath);
        JSONArray arr = new JSONArray(json);

        for (int i = 0; i < arr.length(); i++) {
            JSONObject c = arr.getJSONObject(i);

            // Entries whose id is missing or blank are skipped together with all their variants.
            String conceptId = c.optString("id", "").trim();
            if (conceptId.isEmpty()) continue;

            ConceptEntity concept = new ConceptEntity(conceptId);
            concept.nameKey = c.optString("nameKey", "");
            // displayName mirrors nameKey.
            concept.displayName = concept.nameKey;
            // The pack field is called category, while the column is categoryKey.
            concept.categoryKey = c.optString("category", "");
            concept.parametric = c.optBoolean("parametric", false);
            concept.parametricNoteKey = c.optString("parametricNoteKey", "");

            // Derive concept-level tokens + year bounds from variants (best-effort).
            String firstRegionKey = "";
            String firstEraKey = "";
            // Opposite extremes as sentinels: the first real year replaces them, and a sentinel
            // left untouched later means no bound was found.
            int minYear = Integer.MAX_VALUE;
            int maxYear = Integer.MIN_VALUE;

            JSONArray variants = c.optJSONArray("variants");
            if (variants != null) {
                for (int vi = 0; vi < variants.length(); vi++) {
                    JSONObject v = variants.getJSONObject(vi);

                    // A missing fromYear stays at Integer.MIN_VALUE and so never lowers minYear; a
                    // missing toYear likewise never raises maxYear.
                    int fromYear = Integer.MIN_VALUE;
                    int toYear = Integer.MAX_VALUE;

                    // Variants may omit year bounds entirely.
                    if (v.has("fromYear")) fromYear = v.optInt("fromYear");
                    // optInt yields 0 when the value is present but cannot be read as a number, so
                    // such a bound counts as year 0.
                    if (v.has("toYear")) toYear = v.optInt("toYear");

                    // E.g. variants spanning 1500 to 1600 and 1550 to 1700 give minYear 1500 and
                    // maxYear 1700.
                    if (fromYear != Integer.MIN_VALUE) minYear = Math.min(minYear, fromYear);
                    if (toYear != Integer.MAX_VALUE) maxYear = Math.max(maxYear, toYear);

                    String unitId = v.optString("unitId", "");
                    if (unitId == null) unitId = "";
                    // A missing unitId falls back to u plus the variant index, e.g. u2 for the
                    // third variant; the historical row's unitId still gets the raw empty value.
                    if (unitId.isEmpty()) unitId = "u" + vi;

                    // The index suffix keeps ids apart when two variants share a unit, e.g.
                    // length__m__0 and length__m__3; two packs produce the same id only when
                    // concept id, unit and position all match.
                    String variantId = conceptId + "__" + unitId + "__" + vi;

                    VariantEntity e = new VariantEntity(variantId, conceptId);
                    e.unitKey = unitId;
                    // Legacy pack uyumu: unitName, unitKey ile aynı.
                    e.unitName = unitId;

                    // regionKey/eraKey first, then region/era.
                    String regionKey = v.optString("regionKey", "");
                    if (regionKey == null) regionKey = "";
                    regionKey = regionKey.trim();
                    // A blank regionKey falls back to the plain region field; the result feeds
                    // only the concept-level key, since the variant row has no region column.
                    if (regionKey.isEmpty()) {
                        regionKey = v.optString("region", "");
                        if (regionKey == null) regionKey = "";
                        regionKey = regionKey.trim();
                    }
                    // Keeps the first non-blank value in variant order; later regions are not
                    // merged in.
                    if (firstRegionKey.isEmpty() && !regionKey.isEmpty()) firstRegionKey = regionKey;

                    String eraKey = v.optString("eraKey", "");
                    if (eraKey == null) eraKey = "";
                    eraKey = eraKey.trim();
                    // Same fallback for era: eraKey first, then era.
                    if (eraKey.isEmpty()) {
                        eraKey = v.optString("era", "");
                        if (eraKey == null) eraKey = "";
                        eraKey = eraKey.trim();
                    }
                    if (firstEraKey.isEmpty() && !eraKey.isEmpty()) firstEraKey = eraKey;

                    // NaN marks an absent factor; optDouble returns 0.0 for a present value that
                    // is not numeric, which then takes the zero branch.
                    double f = (v.has("factorToBase")) ? v.optDouble("factorToBase", 0.0) : Double.NaN;
                    // factorToBase eksik ya da 0 ise faktörü null yapıp varyantı kapatıyoruz.
                    if (!v.has("factorToBase")) {
                        e.factorToBase = null;
                        e.disabled = true;
                        e.disableReasonKey = "uf_disable_reason_missing_factor";
                    } else if (f == 0.0) {
                        e.factorToBase = null;
                        e.disabled = true;
                        e.disableReasonKey = "uf_disable_reason_missing_factor";
                    } else {
                        // Any non-zero value, negatives included, is kept as given and the variant
                        // stays enabled, since disabled defaults to false.
                        e.factorToBase = f;
                    }

                    JSONArray sources = v.optJSONArray("sources");
                    if (sources != null) {
                        for (int si = 0; si < sources.length(); si++) {
                            // Non-string entries are turned into text by optString; blank ones are
                            // skipped but si still advances, so ids can have gaps such as __s0 and
                            // __s2.
                            String s = sources.optString(si, "");
                            if (s == null) s = "";
                            s = s.trim();
                            if (s.isEmpty()) continue;

                            // E.g. source 1 of variant length__m__0 gets id length__m__0__s1.
                            String sourceId = variantId + "__s" + si;
                            SourceEntity se = new SourceEntity(sourceId, variantId);
                            se.sourceText = s;
                            se.url = extractUrl(s);
                            // Confidence is read from the variant, so all of one variant's sources
                            // share the same value, MEDIUM when absent.
                            se.confidence = v.optString("confidence", "MEDIUM");
                            batch.sources.add(se);
                        }
                    }

                    // Batch order does not matter for the foreign key, since doWork writes all
                    // variants of a pack before any of its sources.
                    batch.variants.add(e);

                    // Always store the historical variant too.
                    String hvId = conceptId + "__hv__" + unitId + "__" + vi;
                    HistVariantEntity hv = new HistVariantEntity(hvId, conceptId);
                    // Unlike the concept bounds, the sentinels are stored as is, so a variant with
                    // no years gets the range Integer.MIN_VALUE to Integer.MAX_VALUE.
                    hv.fromYear = fromYear;
                    hv.toYear = toYear;
                    // Raw fields are copied without the trimming and fallbacks applied above, so
                    // region and regionKey stay separate here.
                    hv.region = v.optString("region", "");
                    hv.regionKey = v.optString("regionKey", "");
                    hv.eraKey = v.optString("eraKey", "");
                    hv.noteKey = v.optString("noteKey", "");
                    hv.unitId = v.optString("unitId", "");
                    if (v.has("factorToBase")) {
                        double hv_f = v.optDouble("factorToBase", 0.0);
                        // A zero factor becomes null, but the historical row has no disabled flag;
                        // without the field the factor stays null.
                        hv.factorToBase = (hv_f == 0.0) ? null : hv_f;
                    }
                    if (v.has("approxFactorToBase")) {
                        double hv_approx = v.optDouble("approxFactorToBase", 0.0);
                        hv.approxFactorToBase = (hv_approx == 0.0) ? null : hv_approx;
                    }
                    // Defaults to MEDIUM like the modern sources of the same variant.
                    hv.confidence = v.optString("confidence", "MEDIUM");
                    batch.histVariants.add(hv);

                    // Walks the same source list with the same skip rule, so each historical
                    // variant gets one HistSourceEntity per SourceEntity of its modern twin, with
                    // matching index suffixes.
                    if (sources != null) {
                        for (int si = 0; si < sources.length(); si++) {
                            String s = sources.optString(si, "");
                            if (s == null) s = "";
                            s = s.trim();
                            if (s.isEmpty()) continue;

                            // E.g. source 1 of length__hv__m__0 gets id length__hv__m__0__hs1.
                            String hsId = hvId + "__hs" + si;
                            HistSourceEntity hv_se = new HistSourceEntity(hsId, hvId);
                            hv_se.sourceText = s;
                            hv_se.url = extractUrl(s);
                            batch.histSources.add(hv_se);
                        }
                    }

                }
            }

            // Fill empty concept regionKey/eraKey from the first variant values.
            if (concept.regionKey == null) concept.regionKey = "";
            if (concept.eraKey == null) concept.eraKey = "";
            // The concept's regionKey and eraKey are never read from the JSON, so they end up as
            // the first variant values or as empty strings.
            if (concept.regionKey.trim().isEmpty() && !firstRegionKey.isEmpty()) {
                concept.regionKey = firstRegionKey;
            }
            if (concept.eraKey.trim().isEmpty() && !firstEraKey.isEmpty()) {
                concept.eraKey = firstEraKey;
            }

            // Only set when a variant gave a bound; otherwise the Integer columns stay null, e.g.
            // no fromYear anywhere leaves minYear null.
            if (minYear != Integer.MAX_VALUE) concept.minYear = minYear;
            if (maxYear != Integer.MIN_VALUE) concept.maxYear = maxYear;

            // Added even with an empty or missing variants array, so such a concept still gets a
            // row.
            batch.concepts.add(concept);
        }

        return batch;
    }

    /**
     * Reads the whole asset into memory, appending a newline after each line; InputStreamReader
     * uses the platform default charset, which is UTF-8 on Android.
     */
    private static String readAsset(Context ctx, String assetRelativePath) throws IOException {
        InputStream is = ctx.getAssets().open(assetRelativePath);
        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = r.readLine()) != null) sb.append(line).append('\n');
        r.close();
        return sb.toString();
    }

    private static String extractUrl(String s) {
        if (s == null) return "";
        String lower = s.toLowerCase(Locale.ROOT);
        int start = lower.indexOf("http://");
        if (start < 0) start = lower.indexOf("https://");
        if (start < 0) return "";
        String u = s.substring(start).trim();
        // cut at the first space
        int end = u.indexOf(' ');
        // After trim a space cannot sit at index 0; only a space cuts the URL, so a trailing comma
        // or tab stays part of it.
        if (end > 0) u = u.substring(0, end);
        return u;
    }

    /**
     * Per-pack buffer filled by parsePack and drained by doWork into the five DAOs, one list per
     * table.
     */
    public static class ImportBatch {
        final List<ConceptEntity> concepts = new ArrayList<>();
        final List<VariantEntity> variants = new ArrayList<>();
        final List<SourceEntity> sources = new ArrayList<>();
        final List<HistVariantEntity> histVariants = new ArrayList<>();
        final List<HistSourceEntity> histSources = new ArrayList<>();
    }

    private static String joinFailHead(java.util.ArrayList<String> failDetails, int max) {
        if (failDetails == null || failDetails.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        // max is clamped to at least 0 and at most the list size, so doWork's 6 shows at most six
        // failures, each as a bullet line ending in a newline.
        int n = Math.min(Math.max(0, max), failDetails.size());
        for (int i = 0; i < n; i++) {
            sb.append("• ").append(failDetails.get(i)).append("\n");
        }
        return sb.toString();
    }
}
