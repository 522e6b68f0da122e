/*
 * Feeds a RecyclerView in one of two fixed modes, chosen by the constructor used. The no-argument
 * constructor gives mode 0: it owns a fresh list of InfoEntry items, inflates info entry cards
 * into InfoViewHolder, and makes each card open its detail through ActionClickListener kind 0. The
 * two-argument constructor gives mode 1, which shows unit labels in header rows using the supplied
 * list and a ConceptClickListener owner. In mode 0 the constructor does not set the owner, so a
 * tap opens the detail only after a caller assigns one. Items are read by position and cast to the
 * mode's type.
 */
package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import listeners.ConceptClickListener;

import app.history.ui.HeaderViewHolder;

import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.UnitDef;
import com.raldetra.unitraflow.ui.VolumeCarouselActivity;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter for history info entries in the library, or for unit labels in the volume carousel.
 */
public final class InfoAdapter extends RecyclerView.Adapter {
    /**
     * In mode 0 the list is created here and refilled in place by FilterWatcher mode 0; in mode 1
     * it is the caller's list, used without a copy.
     */
    public final ArrayList items;

    /**
     * Mode 0 leaves this null until a caller assigns it; mode 1 needs a ConceptClickListener whose
     * host is a VolumeCarouselActivity.
     */
    public Object owner;
    public final int mode;

    public InfoAdapter() {
        super();
        mode = 0;
        items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0: return items.size();
            // Only mode 1 can receive a null list, which then counts as zero rows.
            default: return items == null ? 0 : items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList items = this.items;
        switch (mode) {
            case 0: {
                InfoViewHolder h = (InfoViewHolder) holder;
                InfoEntry entry = (InfoEntry) items.get(position);

                h.titleView.setText(entry.title != null ? entry.title : "");

                // The view bound to R.id.eraView shows the type when one is set and the era label
                // otherwise, and it is hidden only when both are null or empty; for example, a
                // null type and the era label "Bronze Age" show "Bronze Age".
                if (h.typeView != null) {
                    String era = entry.eraLabel;
                    String type = entry.type;
                    String display = (type != null && !type.isEmpty()) ? type : era;
                    h.typeView.setText(display);
                    h.typeView.setVisibility((type != null && !type.isEmpty()) || (era != null && !era.isEmpty()) ? android.view.View.VISIBLE : android.view.View.GONE);
                }

                if (h.subtitleView != null) {
                    String sub = entry.subtitle;
                    h.subtitleView.setText(sub != null ? sub : "");
                    h.subtitleView.setVisibility(sub != null && !sub.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                }

                if (h.regionView != null) {
                    String reg = entry.region;
                    h.regionView.setText(reg != null ? reg : "");
                    h.regionView.setVisibility(reg != null && !reg.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                }

                // The full-era view shows formatEra's text and hides when both years are zero,
                // since formatEra then returns an empty string.
                if (h.eraView != null) {
                    String era = entry.formatEra();
                    h.eraView.setText(era);
                    h.eraView.setVisibility(!era.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                }

                if (h.bodyView != null) {
                    String body = entry.body != null ? entry.body : "";
                    // Use the first line that does not start with a marker emoji
                    String firstLine = "";
                    // Lines are trimmed before the marker checks and blank lines are skipped; in
                    // the fallback, a body of 80 characters or fewer is shown whole, while a
                    // 120-character body shows its first 80 characters plus "…".
                    String[] lines = body.split("\n");
                    for (String l : lines) {
                        String trimmed = l.trim();
                        if (!trimmed.isEmpty()
                                && !trimmed.startsWith("\u26a0\ufe0f")
                                && !trimmed.startsWith("\ud83d\udccb")
                                && !trimmed.startsWith("\ud83d\udcb0")
                                && !trimmed.startsWith("\ud83c\udf3e")) {
                            firstLine = trimmed;
                            break;
                        }
                    }
                    // Without such a line, show the body cut to 80 characters
                    h.bodyView.setText(firstLine.isEmpty()
                            ? (body.length() > 80 ? body.substring(0, 80) + "\u2026" : body)
                            : firstLine);
                }

                // A new listener is attached on every bind, so a recycled card always opens the
                // entry currently at its position.
                ActionClickListener click = new ActionClickListener(this, 0, entry);
                h.itemView.setOnClickListener(click);
                break;
            }
            default: {
                HeaderViewHolder h = (HeaderViewHolder) holder;
                UnitDef unit = (UnitDef) items.get(position);
                // Mode 1 labels each unit through the owner's host activity, so the owner must be
                // set and hosted by a VolumeCarouselActivity.
                ConceptClickListener owner = (ConceptClickListener) this.owner;
                VolumeCarouselActivity activity = (VolumeCarouselActivity) owner.host;
                String label = activity.unitLabel(unit);
                h.titleView.setText(label);
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (mode) {
            case 0: {
                View layout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_info_entry, parent, false);
                InfoViewHolder h = new InfoViewHolder(layout);
                h.titleView = layout.findViewById(R.id.titleView);
                // The type text goes to R.id.eraView and formatEra's text to R.id.eraFullView;
                // onBindViewHolder checks each of these views for null, except the title.
                h.typeView = layout.findViewById(R.id.eraView);
                h.subtitleView = layout.findViewById(R.id.subtitleView);
                h.regionView = layout.findViewById(R.id.regionView);
                h.eraView = layout.findViewById(R.id.eraFullView);
                h.bodyView = layout.findViewById(R.id.bodyView);
                holder = h;
                break;
            }
            default: {
                View layout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_converter_header, parent, false);
                // Mode 1 uses the header layout, and its holder's titleView receives the unit
                // label.
                holder = new HeaderViewHolder(layout);
                break;
            }
        }
        return holder;
    }

    /**
     * Mode 1 constructor; the list may be null, which getItemCount treats as empty.
     */
    public InfoAdapter(ArrayList items, ConceptClickListener owner) {
        super();
        mode = 1;
        this.items = items;
        this.owner = owner;
    }
}
