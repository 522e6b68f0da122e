/*
 * Shows two lists on one screen: the user's favorite units, read as an id set from shared
 * preferences, and up to twelve recent conversions from PrefsProvider. onViewCreated checks that
 * every required view exists, builds the binding, restores the saved sort order, and wires the
 * sort toggle, clear button and search field before the first render. onResume renders again.
 * refreshFavorites and refreshRecents each empty their container and inflate one card per entry,
 * with click listeners that call back into this fragment. sortOrder and searchQuery are public
 * state read by refreshFavorites; SortToggleListener writes sortOrder, saves it and then calls
 * refreshFavorites.
 */
package app.history.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.UnitDef;

import app.ads.load.AdManager;
import app.ui.ItemComparator;
import app.ui.handlers.FilterWatcher;
import app.units.UnitRegistry;
import bindings.FavoritesBinding;
import listeners.ButtonClickListener;
import prefs.PrefsProvider;
import app.recent.RecentEntry;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FavoritesFragment extends Fragment {
    /**
     * Null before onViewCreated and after onDestroyView; every refresh method and loadBannerAd
     * dereferences it, so they may only run while the view exists.
     */
    public FavoritesBinding binding;
    public int sortOrder = 0; // 0 = alphabetical by label, 1 = ItemComparator order
    public String searchQuery = ""; // The active search text

    /**
     * Passing the layout id lets the base Fragment inflate fragment_favorites itself.
     */
    public FavoritesFragment() {
        super(R.layout.fragment_favorites);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // missingId is advanced before each lookup, so when a lookup returns null it already names
        // the view that failed, and the nested ifs fall through to the throw at the end. Example:
        // if btnClear is absent, missingId holds R.id.btnClear when the throw is reached.
        int missingId = R.id.bannerContainer;
        FrameLayout bannerContainerFrame = (FrameLayout) ViewFinder.find(view, R.id.bannerContainer);
        if (bannerContainerFrame != null) {
            missingId = R.id.btnClear;
            MaterialButton clearBtnButton = (MaterialButton) ViewFinder.find(view, R.id.btnClear);
            if (clearBtnButton != null) {
                missingId = R.id.btnSortRecent;
                // The two sort buttons are only checked for presence; they are not kept in the
                // binding and are later selected by id through the toggle group.
                if ((MaterialButton) ViewFinder.find(view, R.id.btnSortRecent) != null) {
                    missingId = R.id.btnSortOldest;
                    if ((MaterialButton) ViewFinder.find(view, R.id.btnSortOldest) != null) {
                        missingId = R.id.searchInput;
                        TextInputEditText searchInputEdit = (TextInputEditText) ViewFinder.find(view, R.id.searchInput);
                        if (searchInputEdit != null) {
                            missingId = R.id.favoritesList;
                            LinearLayout favsView = (LinearLayout) ViewFinder.find(view, R.id.favoritesList);
                            if (favsView != null) {
                                missingId = R.id.recentsList;
                                LinearLayout recentView = (LinearLayout) ViewFinder.find(view, R.id.recentsList);
                                if (recentView != null) {
                                    missingId = R.id.sortGroup;
                                    MaterialButtonToggleGroup rg = (MaterialButtonToggleGroup) ViewFinder.find(view, R.id.sortGroup);
                                    if (rg != null) {
                                        missingId = R.id.searchLayout;
                                        // searchLayout is likewise only required to exist; only
                                        // the edit text inside it is bound.
                                        if ((TextInputLayout) ViewFinder.find(view, R.id.searchLayout) != null) {
                                            missingId = R.id.txtFavoritesEmpty;
                                            TextView tvFavsEmpty = (TextView) ViewFinder.find(view, R.id.txtFavoritesEmpty);
                                            if (tvFavsEmpty != null) {
                                                missingId = R.id.txtRecentEmpty;
                                                TextView recentEmpty = (TextView) ViewFinder.find(view, R.id.txtRecentEmpty);
                                                if (recentEmpty != null) {
                                                    LinearLayout rootLayout = (LinearLayout) view;
                                                    this.binding = new FavoritesBinding(bannerContainerFrame, clearBtnButton, searchInputEdit, favsView, recentView, rg, tvFavsEmpty, recentEmpty);

                                                    // Restores the choice SortToggleListener saves under
                                                    // fav_sort in the uf_ui preferences; 0 is used when
                                                    // nothing was saved.
                                                    this.sortOrder = requireContext().getSharedPreferences("uf_ui", Context.MODE_PRIVATE)
                                                            .getInt("fav_sort", 0);

                                                    // The button is checked before the listener is
                                                    // added, so restoring the choice does not trigger
                                                    // SortToggleListener. Any stored value other than 1
                                                    // selects the recent button.
                                                    if (this.sortOrder == 1) {
                                                        ((MaterialButtonToggleGroup) this.binding.binding_sortGroup).check(R.id.btnSortOldest);
                                                    } else {
                                                        ((MaterialButtonToggleGroup) this.binding.binding_sortGroup).check(R.id.btnSortRecent);
                                                    }

                                                    MaterialButtonToggleGroup sortGroup = (MaterialButtonToggleGroup) this.binding.binding_sortGroup;
                                                    final SortToggleListener listener = new SortToggleListener(this);
                                                    sortGroup.addOnButtonCheckedListener(listener);

                                                    ((MaterialButton) binding.clearButton).setOnClickListener(
                                                            new ButtonClickListener(7, this)
                                                    );

                                                    ((TextInputEditText) binding.searchInput).addTextChangedListener(
                                                            new FilterWatcher(4, this)
                                                    );

                                                    // onResume follows in the lifecycle and renders both
                                                    // lists and the banner again.
                                                    refreshFavorites();
                                                    refreshRecents();
                                                    loadBannerAd();
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the message carries that view's full
        // resource name.
        final String name = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both stores are re-read each time the fragment resumes, so entries saved while it was
        // not visible appear on return.
        refreshFavorites();
        refreshRecents();
        loadBannerAd();
    }

    public final void loadBannerAd() {
        // When the banner_ads_enabled resource is false, the container is collapsed and no ad is
        // requested. Otherwise the container is made visible before AdManager.showBanner fills it.
        if (!requireContext().getResources().getBoolean(R.bool.banner_ads_enabled)) {
            ((FrameLayout) this.binding.bannerContainer).setVisibility(View.GONE);
            return;
        }
        ((FrameLayout) this.binding.bannerContainer).setVisibility(View.VISIBLE);
        AdManager.showBanner(this.requireActivity(), (FrameLayout) this.binding.bannerContainer);
    }


    /**
     * Rebuilds the favorites list from scratch. It reads the stored id set, resolves each id
     * through UnitRegistry, sorts, filters by searchQuery, and inflates one card per remaining
     * unit. The empty view shows uf_no_favorites when no ids are stored, and history_no_results
     * when ids exist but no card was added.
     */
    public final void refreshFavorites() {
        ((LinearLayout) binding.binding_favoritesList).removeAllViews();
        // Load favorites from SharedPreferences
        Set<String> uf_favorites;
        Set<String> s_stringset = requireContext()
                .getApplicationContext()
                .getSharedPreferences("uf_favorites", Context.MODE_PRIVATE)
                .getStringSet("ids", null);
        if (s_stringset == null) {
            uf_favorites = java.util.Collections.emptySet();
        } else {
            // Copying into a new HashSet means the loop below works on its own set, not on the
            // instance returned by the preferences.
            uf_favorites = new HashSet<>(s_stringset);
        }
        // A missing key and an empty stored set both end here, with the list emptied and the
        // no-favorites message shown.
        if (uf_favorites == null || uf_favorites.isEmpty()) {
            ((TextView) this.binding.binding_favoritesEmptyView).setVisibility(View.VISIBLE);
            ((TextView) this.binding.binding_favoritesEmptyView).setText(getString(R.string.uf_no_favorites));
            return;
        }

        ((TextView) this.binding.binding_favoritesEmptyView).setVisibility(View.GONE);

        // Resolve IDs to UnitDef objects
        ArrayList<UnitDef> favList = new ArrayList<>();
        for (String id : uf_favorites) {
            // Ids the registry cannot resolve are dropped without notice. If every stored id is
            // stale, no card is added and the final child-count check shows history_no_results
            // instead of uf_no_favorites.
            UnitDef def = UnitRegistry.findUnit(requireContext(), id);
            if (def != null) {
                favList.add(def);
            }
        }

        // Apply Sorting
        if (sortOrder == 1) {
            // sortOrder 1 hands ordering to ItemComparator in mode 2; any other value sorts by
            // label.
            Collections.sort(favList, new ItemComparator(2, this));
        } else {
            // Labels compare with String ordering, which is case-sensitive by character code.
            // Example: "inch", "Foot" and "Meter" sort as Foot, Meter, inch.
            Collections.sort(favList, Comparator.comparing(new UnitLabelFunction(this)));
        }

        // Loop and render cards
        for (UnitDef def : favList) {
            // Filter via Search Query Text
            if (searchQuery != null && !searchQuery.isEmpty()) {
                // A unit is kept if the query occurs in its lowercased label, symbol or category
                // title. A null symbol counts as an empty string. Example: query "kil" keeps a
                // unit labelled "Kilogram" through its label.
                String name = def.label(requireContext()).toLowerCase();
                String symbol = def.symbol != null ? def.symbol.toLowerCase() : "";
                String cat = getString(def.category.titleRes).toLowerCase();
                if (!name.contains(searchQuery) && !symbol.contains(searchQuery) && !cat.contains(searchQuery)) {
                    continue; // Skip item if it does not match the search query
                }
            }

            // attachToRoot is false, so the list supplies only layout parameters; addView below
            // attaches the card.
            View cardView = LayoutInflater.from(requireContext()).inflate(R.layout.item_history_list, (LinearLayout) this.binding.binding_favoritesList, false);
            TextView titleView = (TextView) cardView.findViewById(R.id.rowTitle);
            TextView subtitleView = (TextView) cardView.findViewById(R.id.rowSubtitle);
            ImageButton actionButton = (ImageButton) cardView.findViewById(R.id.actionButton);
            titleView.setText(def.label(requireContext()));
            subtitleView.setText(getString(def.category.titleRes));
            // Every card here shows the filled star, since each listed unit comes from the
            // favorites set.
            actionButton.setImageResource(android.R.drawable.btn_star_big_on);

            // The star button and the card body get separate listeners: mode 0 on the star, and
            // mode 1 on the body to open the converter with this unit as the source.
            actionButton.setOnClickListener(new FavoriteClickListener(this, def, 0));

            cardView.setOnClickListener(new FavoriteClickListener(this, def, 1));

            ((LinearLayout) binding.binding_favoritesList).addView(cardView);
        }

        // No favorite matched the search query
        if (((LinearLayout) binding.binding_favoritesList).getChildCount() == 0) {
            ((TextView) this.binding.binding_favoritesEmptyView).setVisibility(View.VISIBLE);
            ((TextView) this.binding.binding_favoritesEmptyView).setText(getString(R.string.history_no_results));
        }
    }

    /**
     * Rebuilds the recents list from PrefsProvider.recentConversions, looking only at the first
     * twelve entries in the order returned. The clear button is hidden only when no entries are
     * stored. If entries exist but none resolves, the empty message shows and the button stays
     * visible.
     */
    public final void refreshRecents() {
        ((LinearLayout) binding.binding_recentsList).removeAllViews();
        // Load recent conversions
        List<RecentEntry> allRecents = PrefsProvider.recentConversions(requireContext());
        // A null list is handled the same as an empty one.
        if (allRecents == null || allRecents.isEmpty()) {
            ((TextView) binding.binding_recentsEmptyView).setVisibility(View.VISIBLE);
            ((MaterialButton) binding.clearButton).setVisibility(View.GONE);
            return;
        }

        ((TextView) binding.binding_recentsEmptyView).setVisibility(View.GONE);

        // Display top 12 recently used items
        int limit = Math.min(12, allRecents.size());
        // Example: with 30 stored entries, only indices 0 to 11 are examined. If 2 of those have a
        // source or target unit the registry cannot resolve, they are skipped, 10 cards appear,
        // and no later entry fills the gap.
        for (int i = 0; i < limit; i++) {
            RecentEntry entry = allRecents.get(i);
            UnitDef fromUnit = UnitRegistry.findUnit(requireContext(), entry.fromId);
            UnitDef toUnit = UnitRegistry.findUnit(requireContext(), entry.toId);

            // Invalid entries skip
            if (fromUnit == null || toUnit == null) continue;

            View cardView = LayoutInflater.from(requireContext()).inflate(R.layout.item_history_list, (LinearLayout) this.binding.binding_recentsList, false);
            TextView titleCard = (TextView) cardView.findViewById(R.id.rowTitle);
            TextView subtitleCard = (TextView) cardView.findViewById(R.id.rowSubtitle);
            View trashBtn = (ImageButton) cardView.findViewById(R.id.actionButton);

            // Display in format "Source → Destination"
            String conversionLabel = fromUnit.label(requireContext()) + "  →  " + toUnit.label(requireContext());
            titleCard.setText(conversionLabel);

            // Format relative timestamp
            long now = System.currentTimeMillis();
            // Resolution is minutes and the text is abbreviated, so entries within the same minute
            // read alike.
            CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(
                    entry.timestamp,
                    now,
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE
            );

            // Only the source unit's category title appears in the subtitle, followed by the
            // relative time.
            subtitleCard.setText(getString(fromUnit.category.titleRes) + " • " + relativeTime);

            // Hide the action button for recents
            trashBtn.setVisibility(View.GONE);

            // Click listener to trigger conversion
            cardView.setOnClickListener(new ConverterClickListener(this, fromUnit, toUnit, 1));

            ((LinearLayout) binding.binding_recentsList).addView(cardView);
        }
        // With no entry resolved, the empty message shows; the stored entries can still be cleared.
        if (((LinearLayout) binding.binding_recentsList).getChildCount() == 0) ((TextView) binding.binding_recentsEmptyView).setVisibility(View.VISIBLE);

        ((MaterialButton) binding.clearButton).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding drops references to the destroyed views. Any refresh called after
        // this point would hit a null binding.
        this.binding = null;
    }
}
