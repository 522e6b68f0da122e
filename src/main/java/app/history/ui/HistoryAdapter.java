/*
 * Binds the historical variants of one category to cards in a RecyclerView. Each bind highlights
 * the card whose key matches selectedKey and fills in the period, a localized region name, a
 * confidence label, a value line and an optional sources line. The value line prefers the
 * variant's note text; otherwise it builds an approximate figure from factorToBase plus the
 * category's base unit symbol. A second pass appends that symbol to text ending in an approximate
 * number that names no unit. setVariants replaces the list and refreshSelection rebinds all rows.
 */
package app.history.ui;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldetra.unitraflow.history.TextKeys;
import com.google.android.material.card.MaterialCardView;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.history.HistoricalVariant;
import com.raldetra.unitraflow.model.Category;
import com.raldetra.unitraflow.ui.UnitDetailActivity;

import app.ui.handlers.ActionClickListener;
import listeners.VariantListener;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public final UnitDetailActivity activity;
    /**
     * Compared against VariantKeyFormatter.keyOf for each row, and null highlights none. Visible
     * rows update only after refreshSelection or another full rebind.
     */
    public String selectedKey;
    /**
     * Holds the adapter's own list; setVariants adds the caller's items into it, so later changes
     * to the caller's list do not affect it.
     */
    public final ArrayList variants = new ArrayList();
    public VariantListener listener;
    /**
     * Passed to unitSymbol on every bind; null yields no symbol.
     */
    public final Category category;

    /**
     * Matches an approximate marker followed by a number at the very end of the text, with an
     * optional final dot. The number may use a dot or comma decimal. Example: "approx. 2,5."
     * matches, while "approx. 2,5 kg." does not.
     */
    public static final Pattern APPROX_PATTERN = Pattern.compile(
            "(yaklaşık|approx\\.?|approximately)\\s*([0-9]+(?:[\\.,][0-9]+)?)\\s*\\.?\\s*$", Pattern.CASE_INSENSITIVE);
    /** A unit symbol as a word of its own: the "m" of "3 m." but not of "Approximately". */
    public static final Pattern UNIT_PATTERN = Pattern.compile("\\b(m|kg|L|cm|mm|km|B)\\b");

    public HistoryAdapter(UnitDetailActivity unitDetailActivity, Category category) {
        this.activity = unitDetailActivity;
        this.category = category;
    }

    /**
     * Every field and a new click listener are set on each bind, because a recycled row view keeps
     * whatever its previous variant left.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HistoryViewHolder historyViewHolder = ((HistoryViewHolder) ((HistoryViewHolder) holder));
        final HistoricalVariant variant = (HistoricalVariant) this.variants.get(position);
        View view = ((RecyclerView.ViewHolder) historyViewHolder).itemView;

        // An exception while computing the key or styling the card is swallowed, so the rest of
        // the bind still runs.
        try {
            String key = app.variants.VariantKeyFormatter.keyOf(variant);
            // Unselected cards are dimmed to 0.92 alpha rather than hidden. setChecked applies
            // only when the row root is a MaterialCardView.
            final boolean checked = (selectedKey != null && selectedKey.equals(key));
            ((View) view).setActivated(checked);
            ((View) view).setAlpha(checked ? 1.0F : 0.92F);
            if (view instanceof MaterialCardView) ((MaterialCardView) view).setChecked(checked);
        } catch (Exception ignored) {
        }

        // Period
        final String periodLabel = variant.periodLabel(activity);
        historyViewHolder.periodView.setText(periodLabel);

        // Map known region names to localized strings.
        // Unknown values are shown as given.
        String regionLabel = "-";
        // Null or blank region text shows "-". Matching is by substring on the lowercased text,
        // tested in the order written, so a value naming two regions takes the first match.
        // Example: "Rome and China" maps to the China label.
        if (variant.region != null) {
            String r = variant.region.trim();
            if (!r.isEmpty()) {
                final String lr = r.toLowerCase(java.util.Locale.ROOT);
                if (lr.contains("china") || lr.contains("çin")) {
                    regionLabel = activity.getString(R.string.uf_region_china);
                } else if (lr.contains("india") || lr.contains("hindistan")) {
                    regionLabel = activity.getString(R.string.uf_region_india);
                } else if (lr.contains("rome") || lr.contains("roma")) {
                    regionLabel = activity.getString(R.string.uf_region_rome);
                } else if (lr.contains("ottoman") || lr.contains("osman")) {
                    regionLabel = activity.getString(R.string.uf_region_ottoman);
                } else {
                    // If a resource key is given (e.g. "uf_region_china"), resolve it; otherwise show raw
                    if (r.startsWith("uf_region_")) {
                        // Values beginning with uf_region_ are treated as string keys, resolved
                        // through TextKeys using their original case.
                        regionLabel = TextKeys.resolve(activity, r);
                    } else {
                        regionLabel = r;
                    }
                }
            }
        }
        historyViewHolder.regionView.setText(regionLabel);

        // extraView may be null when the layout lacks it; when present, it always shows the
        // confidence label.
        if (historyViewHolder.extraView != null) {
            historyViewHolder.extraView.setText(confidenceLabel(variant));
            historyViewHolder.extraView.setVisibility(View.VISIBLE);
        }


        // VALUE: use historical note; fallback to informative approx string (with prefix).
        String valueText = TextKeys.resolve(activity, variant.noteKey);
        Category cat = this.category;
        // The fallback runs only when the note resolves to null or blank text and factorToBase is
        // positive. A category with no symbol leaves the resolved note in place.
        if ((valueText == null || valueText.trim().isEmpty()) && variant.factorToBase > 0.0) {
            String symbol = unitSymbol(cat);
            if (!symbol.isEmpty()) {
                if (variant.factorToBase > 0.0 && !Double.isNaN(variant.factorToBase) && !Double.isInfinite(variant.factorToBase)) {
                    // Grouping and decimal marks follow the default locale, with up to six
                    // decimals. Example: in an English locale, factorToBase 1234.5 in LENGTH gives
                    // prefix plus " 1,234.5 m.".
                    DecimalFormat df = new DecimalFormat("#,##0.######");
                    String approx = df.format(variant.factorToBase);
                    String prefix = "Yaklaşık";
                    try {
                        // getIdentifier returns 0 when no uf_approx_prefix string exists, which
                        // keeps the built-in prefix.
                        int prefixResId = activity.getResources().getIdentifier("uf_approx_prefix", "string", activity.getPackageName());
                        if (prefixResId != 0) prefix = activity.getString(prefixResId);
                    } catch (Exception ignored) {
                    }
                    valueText = prefix + " " + approx + " " + symbol + ".";
                } else {
                    valueText = "";
                }
            }
        }

        // Post-process: if valueText is approximate and lacks a symbol, append unit symbol
        // Append unitSymbol if there's an approximate numeric token but no unit symbol found anywhere.
        String symbol = unitSymbol(cat);
        // Applies to any value text, whether a note or the one built above. If no standalone unit
        // symbol or degree sign appears and the lowercased text ends in an approximate number, the
        // symbol goes in before a single final dot. Example: note "approx. 2,5." in MASS becomes
        // "approx. 2,5 kg.".
        if (valueText != null && !valueText.trim().isEmpty() && !symbol.isEmpty()) {
            final String v = valueText.trim();
            // If value already contains any unit symbol token, do not modify.
            // Otherwise, if the string contains an approximate marker AND numeric token, append symbol before final period.
            boolean alreadyHasUnit = UNIT_PATTERN.matcher(v).find() || v.contains("°");
            if (!alreadyHasUnit) {
                final String lower = v.toLowerCase(java.util.Locale.ROOT);
                final java.util.regex.Matcher m = APPROX_PATTERN.matcher(lower);
                if (m.find()) {
                    // replace trailing dot if present, then append symbol and space + final dot
                    String withoutTrailingDot = v.endsWith(".") ? v.substring(0, v.length() - 1).trim() : v;
                    valueText = withoutTrailingDot + " " + symbol + ".";
                }
            }
        }

        historyViewHolder.valueView.setText(valueText != null ? valueText : "");

        // SOURCES
        List<String> sources = variant.sources;
        // The line is hidden for null or empty sources. Otherwise it reads the uf_source label,
        // the sources joined by commas, a bullet, the uf_confidence label and the confidence, as
        // in "Sources: A, B  •  Confidence: High".
        if (sources == null || sources.isEmpty()) {
            historyViewHolder.sourcesView.setVisibility(View.GONE);
        } else {
            historyViewHolder.sourcesView.setVisibility(View.VISIBLE);
            String confLabel = confidenceLabel(variant);
            String sourcesLabel;
            try {
                sourcesLabel = activity.getString(R.string.uf_source);
            } catch (Exception ignored) {
                sourcesLabel = "Sources:";
            }

            String confidenceLabel;
            try {
                confidenceLabel = activity.getString(R.string.uf_confidence);
            } catch (Exception ignored) {
                confidenceLabel = "Confidence:";
            }

            StringBuilder sb = new StringBuilder();
            sb.append(sourcesLabel).append(" ");
            for (int i = 0; i < sources.size(); i++) {
                if (i > 0) sb.append(", ");
                sb.append(sources.get(i));
            }

            sb.append("  •  ").append(confidenceLabel).append(" ").append(confLabel);

            // URLs inside source names become tappable; the mask is set before the text, which
            // it links. The movement method is needed for those taps to reach the links.
            historyViewHolder.sourcesView.setAutoLinkMask(Linkify.WEB_URLS);
            historyViewHolder.sourcesView.setText(sb.toString());
            historyViewHolder.sourcesView.setLinksClickable(true);
            historyViewHolder.sourcesView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Item click
        view.setOnClickListener(new ActionClickListener(this, 10, variant));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // viewType is ignored; every row uses item_variant.
       HistoryViewHolder viewHolder = new HistoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_variant, parent, false));
       return viewHolder;
    }

    /**
     * A null confidence is shown as medium. HIGH, LOW and DISPUTED have their own strings, and any
     * other value falls to the medium string.
     */
    public final String confidenceLabel(HistoricalVariant variant) {
        HistoricalVariant.Confidence c = variant.confidence;
        if (c == null) c = HistoricalVariant.Confidence.MEDIUM;
        switch (c) {
            case HIGH:
                return activity.getString(R.string.uf_conf_high);
            case LOW:
                return activity.getString(R.string.uf_conf_low);
            case DISPUTED:
                return activity.getString(R.string.uf_conf_disputed);
            default:
                return activity.getString(R.string.uf_conf_medium);
        }
    }

    @Override
    public final int getItemCount() {
        return variants.size();
    }

    /**
     * Null just clears the list. A full data-set change is signalled, so every visible row
     * rebinds.
     */
    public final void setVariants(List list) {
        variants.clear();
        if (list != null) variants.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so the highlight follows selectedKey.
     */
    public final void refreshSelection() {
        notifyDataSetChanged();
    }

    /**
     * Return the base unit symbol for a category (m / kg / L / m² / B / °C).
     */
    public static String unitSymbol(Category cat) {
        // Null and categories not listed give the empty string, which turns off both the
        // approximate fallback and the symbol append during binding.
        if (cat == null) return "";
        switch (cat) {
            case MASS:
                return "kg";
            case AREA:
                return "m²";
            case DATA:
                return "B";
            case LENGTH:
                return "m";
            case TEMPERATURE:
                return "°C";
            case VOLUME:
                return "L";
            default:
                return "";
        }
    }
}
