/*
 * Reacts to typing in text fields across several screens, with one class whose mode, fixed at
 * construction, picks both the target type and the work to do. afterTextChanged handles filtering
 * and search for modes 0, 2, 3, 4, 5 and 8. onTextChanged drives live recalculation for modes 1, 6
 * and 7 and for any mode outside 0 to 8, and beforeTextChanged does nothing. On each change the
 * filtering modes rebuild something on the target from the current text: its adapter items, a
 * container of inflated rows, or a stored query. The target must be of the type its mode expects,
 * because each branch casts it directly.
 */
package app.ui.handlers;

import android.text.Editable;

import com.raldetra.unitraflow.info.InfoLibrary;
import com.google.android.gms.internal.measurement.d2_2;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.info.InfoLibraryActivity;
import com.raldetra.unitraflow.model.UnitDef;
import com.raldetra.unitraflow.ui.AreaStudioActivity;
import com.raldetra.unitraflow.ui.MassSetsActivity;
import com.raldetra.unitraflow.ui.QuickConvertPersonalActivity;
import com.raldetra.unitraflow.ui.SourcesActivity;
import com.raldetra.unitraflow.ui.VolumeCarouselActivity;

import debugtools.AppLog;

import app.history.ui.ConverterClickListener;
import app.history.ui.ConvertFragment;
import app.history.ui.FavoritesFragment;
import app.history.ui.HistoryFragment;
import app.history.ui.HomeFragment;
import app.history.ui.VariantRow;

import app.units.UnitRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public final class FilterWatcher implements android.text.TextWatcher
{
    /**
     * Screen object the watcher updates; its type depends on mode.
     */
    public final Object target;
    /**
     * Chooses the branch in afterTextChanged and onTextChanged; each mode is acted on in exactly
     * one of the two.
     */
    public final int mode;

    /**
     * The argument order is mode, then target.
     */
    public FilterWatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0: {
                // Mode 0 filters the info library; the query and the fields it is compared with
                // are all lower-cased with the root locale, so differences in case never block a
                // match.
                String s = (editable != null)
                        ? editable.toString().trim().toLowerCase(Locale.ROOT)
                        : "";
                InfoLibraryActivity inner = (InfoLibraryActivity) target;
                java.util.ArrayList<InfoEntry> source =
                        (java.util.ArrayList<InfoEntry>) inner.libraryItems;

                // An empty query puts the whole library back into the adapter and reports its full
                // size.
                if (s.isEmpty()) {
                    inner.adapter.items.clear();
                    if (source != null) {
                        inner.adapter.items.addAll(source);
                    }
                    // Tell the list that its items changed
                    inner.adapter.notifyDataSetChanged();
                    inner.updateCount(source.size());
                    return;
                }

                java.util.ArrayList<InfoEntry> filtered = new java.util.ArrayList<>();

                // An entry matches when its title, body, subtitle or region contains the query,
                // with null fields counted as empty; for example, the query "rom" keeps an entry
                // titled "Roman Empire" even if its other fields are null.
                for (InfoEntry e : source) {
                    if (e == null) {
                        continue;
                    }

                    String title = e.title != null ? e.title : "";
                    String body = e.body != null ? e.body : "";
                    String subtitle = e.subtitle != null ? e.subtitle : "";
                    String region = e.region != null ? e.region : "";

                    if (title.toLowerCase(Locale.ROOT).contains(s)
                            || body.toLowerCase(Locale.ROOT).contains(s)
                            || subtitle.toLowerCase(Locale.ROOT).contains(s)
                            || region.toLowerCase(Locale.ROOT).contains(s)) {
                        filtered.add(e);
                    }
                }

                // The adapter's own list is cleared and refilled in place rather than replaced;
                // notifyDataSetChanged then redraws every row, and updateCount shows the number of
                // matches.
                inner.adapter.items.clear();
                inner.adapter.items.addAll(filtered);
                inner.adapter.notifyDataSetChanged();
                inner.updateCount(filtered.size());
                return;
            }

            // Mode 1 does its work in onTextChanged instead.
            case 1:
                return;

            // Mode 2 recomputes the converter result after every edit.
            case 2:
                ((ConvertFragment) target).convert();
                return;

            case 3: {
                // Mode 3 is the home screen's unit search; its results are drawn as inflated rows
                // in the binding's container.
                String query = (editable != null) ? editable.toString().trim() : "";
                HomeFragment inner = (HomeFragment) target;

                ((android.widget.LinearLayout) inner.binding.container).removeAllViews();

                if (query == null || query.isEmpty()) {
                    return;
                }

                android.content.Context ctx = inner.requireContext();
                // Here lower-casing uses the default locale, both for the query and for the names,
                // symbols, ids and tags it is compared with.
                String needle = query.trim().toLowerCase();
                java.util.List<UnitDef> results;
                if (!needle.isEmpty()) {
                    // Match the cached lower-case name, the symbol, the id or a tag; at most 20 units
                    ArrayList<UnitDef> all = UnitRegistry.getAllUnits(ctx);
                    ArrayList<UnitDef> matches = new ArrayList<>();
                    for (UnitDef def : all) {
                        // The cap is checked before each unit, so at most 20 matches are kept, in
                        // registry order, and the scan stops once 20 are found.
                        if (matches.size() >= 20) {
                            break;
                        }
                        // Lower-cased names are kept in the static UnitRegistry.namesById map,
                        // keyed by name resource, so a name is loaded from resources only on its
                        // first lookup and reused by later searches.
                        HashMap labelCache = UnitRegistry.namesById;
                        String name;
                        if (labelCache.containsKey(def.nameRes)) {
                            name = (String) labelCache.get(def.nameRes);
                        } else {
                            name = ctx.getString(def.nameRes).toLowerCase();
                            labelCache.put(def.nameRes, name);
                        }
                        String symbol = def.symbol != null ? def.symbol.toLowerCase() : "";
                        boolean match = name.contains(needle)
                                || symbol.contains(needle)
                                || def.id.toLowerCase().contains(needle);
                        // Tags are scanned only when the name, symbol and id all fail, and the
                        // scan stops at the first matching tag.
                        if (!match) {
                            String[] tags = def.tags;
                            if (tags != null) {
                                for (String tag : tags) {
                                    if (tag != null && tag.toLowerCase().contains(needle)) {
                                        match = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (match) {
                            matches.add(def);
                        }
                    }
                    results = matches;
                } else {
                    results = Collections.emptyList();
                }

                // When nothing matches, a single empty-state row with a title and a description is
                // shown instead.
                if (results.isEmpty()) {
                    android.view.View empty =
                            android.view.LayoutInflater.from(inner.requireContext()).inflate(
                                    R.layout.item_converter_search_empty,
                                    (android.widget.LinearLayout) inner.binding.container,
                                    false
                            );

                    ((android.widget.TextView) empty.findViewById(R.id.title))
                            .setText(inner.getString(R.string.converter_search_empty_title));
                    ((android.widget.TextView) empty.findViewById(R.id.desc))
                            .setText(inner.getString(R.string.converter_search_empty_desc));
                    ((android.widget.LinearLayout) inner.binding.container).addView(empty);
                    return;
                }

                for (UnitDef u : results) {
                    android.view.View item =
                            android.view.LayoutInflater.from(inner.requireContext()).inflate(
                                    R.layout.item_converter_home_unit,
                                    (android.widget.LinearLayout) inner.binding.container,
                                    false
                            );

                    ((android.widget.TextView) item.findViewById(R.id.unitName))
                            .setText(u.label(inner.requireContext()));
                    ((android.widget.TextView) item.findViewById(R.id.unitCategory))
                            .setText(inner.getString(u.category.titleRes));

                    android.widget.ImageButton fav =
                            item.findViewById(R.id.favoriteButton);
                    fav.setImageResource(
                            d2_2.n(inner.requireContext(), u.id)
                                    ? android.R.drawable.btn_star_big_on
                                    : android.R.drawable.btn_star_big_off
                    );

                    // Tapping the star goes to ConverterClickListener in its mode 0 with the
                    // fragment, the unit and the button itself; tapping the row uses
                    // ActionClickListener kind 4 to open the converter with this unit's id.
                    fav.setOnClickListener(new ConverterClickListener(
                            inner,
                            u,
                            fav,
                            0
                    ));

                    item.setOnClickListener(new ActionClickListener(
                            inner,
                            4,
                            u
                    ));

                    ((android.widget.LinearLayout) inner.binding.container).addView(item);
                }
                return;
            }

            case 4: {
                String query = (editable != null)
                        ? editable.toString().trim().toLowerCase()
                        : "";

                // Mode 4 stores the lower-cased query on the favourites fragment before calling
                // refreshFavorites, so the stored query is current when the refresh runs.
                FavoritesFragment inner = (FavoritesFragment) target;
                inner.searchQuery = query;
                inner.refreshFavorites();
                return;
            }

            case 5: {
                String query = (editable != null) ? editable.toString().trim() : "";
                // Mode 5 records the library scope and the trimmed text in AppLog's static fields,
                // then passes the trimmed but not lower-cased query to the history fragment's
                // search.
                AppLog.lastSearchScope = "library";
                AppLog.lastSearchText =
                        (query == null ? "" : query).trim();
                ((HistoryFragment) target).search(query);
                return;
            }

            // Modes 6 and 7 recalculate in onTextChanged instead.
            case 6:
            case 7:
                return;

            case 8: {
                String query = (editable != null)
                        ? editable.toString().trim().toLowerCase(Locale.ROOT)
                        : "";
                SourcesActivity inner = (SourcesActivity) target;

                // An empty query shows all rows. Otherwise InfoLibrary.matches decides on the source and note
                // joined by a space, with a null note counting as empty. Null rows are skipped.
                if (query.isEmpty()) {
                    // The full rows list goes to the adapter as it is, while a non-empty query
                    // passes a freshly built list.
                    inner.adapter.setItems(inner.rows);
                } else {
                    java.util.ArrayList<VariantRow> filtered = new java.util.ArrayList<>();

                    for (VariantRow vr : inner.rows) {
                        if (vr == null) {
                            continue;
                        }
                        if (InfoLibrary.matches(
                                inner,
                                vr.source + " " + (vr.note != null ? vr.note : ""),
                                query
                        )) {
                            filtered.add(vr);
                        }
                    }

                    inner.adapter.setItems(filtered);
                }
                return;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int n, int i, int n2) {
        // No mode does any work before a change.
        switch (mode) {
            default:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int n, int i, int n2) {
        switch (mode) {
            // onTextChanged fires during each edit; modes 0, 2, 3, 4, 5 and 8 return here because
            // they act in afterTextChanged.
            case 0:
                return;
            case 1: {
                // Mode 1 reconverts the area studio input on every keystroke.
                AreaStudioActivity inner = (AreaStudioActivity) target;
                inner.convertInput();
                return;
            }
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6: {
                // Modes 6 and 7 recompute the result shown on their screens as the text changes.
                MassSetsActivity inner = (MassSetsActivity) target;
                inner.updateResult();
                break;
            }
            case 7: {
                QuickConvertPersonalActivity inner = (QuickConvertPersonalActivity) target;
                inner.updateResult();
                return;
            }
            case 8:
                return;
            // Any mode outside 0 to 8 is taken to target the volume carousel and reruns its
            // conversion.
            default: {
                VolumeCarouselActivity inner = (VolumeCarouselActivity) target;
                inner.convert();
                break;
            }
        }
    }
}
