/*
 * Feeds a RecyclerView of library concepts from items, in list order. Each bind takes the concept
 * at its position and reuses its three texts from itemState, or builds them with rowTexts and
 * caches them there by id. Holders are inflated from item_concept. The row's click listener is
 * rebuilt at every bind, so a recycled row always opens the concept it now shows.
 */
package app.history.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetra.unitraflow.history.TextKeys;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.history.HistoricalConcept;
import com.raldetra.unitraflow.history.HistoricalVariant;

import app.ui.handlers.ActionClickListener;
import listeners.ConceptClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Library result rows: the concept's name, and its category, region and period. A tap opens the
 * concept's detail screen through the listener's host (ActionClickListener kind 5).
 */
public final class ConceptAdapter extends RecyclerView.Adapter<ListItemViewHolder> {
    public final Context context;
    public final ConceptClickListener listener;
    /**
     * Positions index straight into this list. DbSearchTask.show clears it and itemState together
     * before calling notifyDataSetChanged.
     */
    public final ArrayList<HistoricalConcept> items = new ArrayList<>();
    /** Row texts already built, by concept id; cleared with every new search. */
    public final HashMap<String, String[]> itemState = new HashMap<>();

    public ConceptAdapter(Context context, ConceptClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_concept, parent, false));
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {
        HistoricalConcept concept = items.get(position);
        // On a miss, the texts are built once. Later binds of the same id, such as when scrolling
        // back, skip the string lookups.
        String[] texts = itemState.get(concept.id);
        if (texts == null) {
            texts = rowTexts(concept);
            itemState.put(concept.id, texts);
        }
        holder.titleView.setText(texts[0]);
        holder.subtitleView.setText(texts[1]);
        // The holder's detailView can be null; the period text is then simply not shown.
        if (holder.detailView != null) holder.detailView.setText(texts[2]);
        holder.itemView.setOnClickListener(new ActionClickListener(this, 5, concept));
    }

    /** Name (nameKey as a string resource, else nameKey, else id), category • region, period. */
    public final String[] rowTexts(HistoricalConcept c) {
        // A null or blank nameKey falls back to the id. Otherwise the trimmed key is resolved, so
        // " k " is looked up as "k".
        String name = c.nameKey == null || c.nameKey.trim().isEmpty() ? c.id : TextKeys.resolve(context, c.nameKey.trim());
        String line = c.category != null ? context.getString(c.category.titleRes) : "";
        String period = "";
        // With no variants, the line keeps only the category and the period stays empty.
        if (c.variants != null && !c.variants.isEmpty()) {
            String region = c.variants.get(0).effectiveRegionKey();
            // Only the first variant's region is used, and an empty key adds nothing. Category X
            // with region R gives "X • R".
            if (!region.isEmpty()) line = line + " • " + TextKeys.resolve(context, region);
            // A throwaway variant spanning c.minYear() to c.maxYear() lets periodLabel format the
            // concept's whole span.
            HistoricalVariant span = new HistoricalVariant();
            span.fromYear = c.minYear();
            span.toYear = c.maxYear();
            period = span.periodLabel(context);
        }
        return new String[]{name, line, period};
    }
}
