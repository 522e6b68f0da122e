/*
 * Routes taps from list rows and buttons across the app to the matching screen or action, with one
 * listener class serving many unrelated views. The constructor stores an owner object, a kind
 * number and an item. onClick switches on kind, casts owner and item to the types that branch
 * expects, and then does one of three things: starts an activity with extras built from the item,
 * updates the owner's state, or hands the item to the owner's listener. The kind given at
 * construction must fit the owner and item types, because each branch casts them directly. Any
 * kind outside 0 to 9 falls to the history-variant branch.
 */
package app.ui.handlers;

import android.content.Context;

import androidx.fragment.app.Fragment;

import listeners.ConceptClickListener;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.history.HistoricalConcept;
import com.raldetra.unitraflow.history.HistoricalVariant;
import com.raldetra.unitraflow.info.InfoDetailActivity;
import com.raldetra.unitraflow.info.InfoLibraryActivity;
import com.raldetra.unitraflow.model.UnitDef;
import com.raldetra.unitraflow.ui.ConverterActivity;
import com.raldetra.unitraflow.ui.DisputeDetailsActivity;
import com.raldetra.unitraflow.ui.SourcesActivity;
import com.raldetra.unitraflow.ui.SubcategoryActivity;
import com.raldetra.unitraflow.ui.UnitDetailActivity;

import debugtools.AppLog;

import screens.CategoryItem;
import app.history.ui.CategoryListFragment;
import app.history.ui.ConceptAdapter;
import app.history.ui.ConvertFragment;
import app.history.ui.HistoryAdapter;
import app.history.ui.HistoryFragment;
import app.history.ui.HomeFragment;
import app.history.ui.OptionListAdapter;
import app.history.ui.SubcategoryTab;
import app.history.ui.VariantAdapter;
import app.history.ui.VariantRow;

public final class ActionClickListener implements android.view.View.OnClickListener
{
    /**
     * Object whose state or host the branch reads, such as an adapter, fragment or activity; its
     * expected type depends on kind.
     */
    public final Object owner;
    /**
     * Payload of the tap, such as an entry, unit, concept id, view or Context, cast according to
     * kind.
     */
    public final Object item;
    /**
     * Selects the branch in onClick; for example, FilterWatcher's home search passes 4 with a
     * UnitDef so that a result row opens the converter.
     */
    public final int kind;

    /**
     * The argument order is owner, kind, item, which differs from the field order.
     */
    public ActionClickListener(Object owner, int kind, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(android.view.View v) {

        switch (kind) {
            case 0: {
                // Kind 0 comes from InfoAdapter cards: the adapter's owner is a
                // ConceptClickListener hosted by the info library screen, and while no owner is
                // set the tap does nothing.
                ConceptClickListener inner = (ConceptClickListener) ((InfoAdapter) owner).owner;
                InfoEntry entry = (InfoEntry) item;

                if (inner != null) {
                    InfoLibraryActivity act = (InfoLibraryActivity) inner.host;

                    android.content.Intent intent =
                            new android.content.Intent(act, InfoDetailActivity.class);

                    intent.putExtra("info_id", entry.id);
                    intent.putExtra("title", entry.title);
                    intent.putExtra("subtitle", entry.subtitle);
                    intent.putExtra("body", entry.body);
                    intent.putExtra("type", entry.type);
                    intent.putExtra("region", entry.region);
                    // The era is sent already formatted; for example, startYear -500 and endYear
                    // 300 become "MÖ 500 – MS 300" through formatEra.
                    intent.putExtra("era_display", entry.formatEra());

                    act.startActivity(intent);
                }
                return;
            }

            case 1: {
                ConvertFragment fragment = (ConvertFragment) owner;
                v.performHapticFeedback(3);

                // Swap the selected source and target units
                int from = fragment.fromIndex;
                fragment.fromIndex = fragment.toIndex;
                fragment.toIndex = from;
                AppLog.log(fragment.requireContext(), "CONVERT", "Swap pressed");

                // Labels are rewritten only when both swapped indices lie inside the units list,
                // so an index below zero still swaps but leaves the dropdown texts unchanged.
                int fromIndex = fragment.fromIndex;
                if (fromIndex >= 0 && fromIndex < fragment.units.size()) {
                    int toIndex = fragment.toIndex;
                    if (toIndex >= 0 && toIndex < fragment.units.size()) {
                        android.widget.AutoCompleteTextView fromView =
                                (MaterialAutoCompleteTextView) fragment.binding.fromDropdown;
                        UnitDef unit = (UnitDef) fragment.units.get(fragment.fromIndex);
                        // For kind 1 the item is the Context used to build unit labels, not a data
                        // object.
                        Context context = (Context) item;
                        // Passing false to setText keeps the dropdown from running its filter on
                        // this programmatic change.
                        fromView.setText(ConvertFragment.unitLabel(context, unit), false);
                        ((MaterialAutoCompleteTextView) fragment.binding.toDropdown)
                                .setText(ConvertFragment.unitLabel(context,
                                        (UnitDef) fragment.units.get(fragment.toIndex)), false);
                    }
                }
                // The order is: refresh the favourite icons and the note for the new units, then
                // recompute the result (which also records the pair in the recents).
                fragment.updateIcons();
                fragment.updateNote();
                fragment.convert();
                return;
            }

            case 2: {
                // Kind 2 passes a concept id string from the converter screen to the sources list.
                Fragment fragment = (ConvertFragment) owner;
                String conceptId = (String) item;

                android.content.Intent intent =
                        new android.content.Intent(
                                fragment.requireContext(),
                                SourcesActivity.class
                        );

                intent.putExtra("concept_id", conceptId);
                fragment.startActivity(intent);
                return;
            }

            case 3: {
                // Kind 3 expands or collapses a text view inside the home screen's section list.
                android.widget.LinearLayout container =
                        (android.widget.LinearLayout) ((HomeFragment) owner).binding.sectionList;
                // The delayed transition must begin before the visibility change so that the list
                // animates it; starting it afterwards would make the change instant.
                android.transition.TransitionManager.beginDelayedTransition(
                        container,
                        new android.transition.AutoTransition()
                );

                android.widget.TextView view = (android.widget.TextView) item;
                // VISIBLE becomes GONE, and any other state, INVISIBLE included, becomes VISIBLE.
                int visibility = (view.getVisibility() == android.view.View.VISIBLE)
                        ? android.view.View.GONE
                        : android.view.View.VISIBLE;

                view.setVisibility(visibility);
                return;
            }

            case 4: {
                HomeFragment fragment = (HomeFragment) owner;
                UnitDef unit = (UnitDef) item;

                android.content.Intent intent =
                        new android.content.Intent(
                                fragment.requireContext(),
                                ConverterActivity.class
                        );

                // The converter receives the category by its enum name, the system as the literal
                // "ALL", and the tapped unit's id as the from-unit.
                intent.putExtra("extra_category", unit.category.name());
                intent.putExtra("extra_system", "ALL");
                intent.putExtra("extra_subtitle", fragment.getString(unit.category.titleRes));
                intent.putExtra("extra_from_unit_id", unit.id);

                fragment.startActivity(intent);
                // The slide animation is set right after startActivity, because
                // overridePendingTransition applies to the transition just started.
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }

            case 5: {
                // Kind 5 uses the ConceptAdapter's listener, whose host is the history fragment;
                // with no listener nothing is opened or logged.
                ConceptClickListener inner = ((ConceptAdapter) owner).listener;
                HistoricalConcept concept = (HistoricalConcept) item;

                if (inner != null) {
                    HistoryFragment fragment = (HistoryFragment) inner.host;

                    android.content.Intent intent =
                            new android.content.Intent(
                                    fragment.requireContext(),
                                    UnitDetailActivity.class
                            );

                    intent.putExtra("concept_id", concept.id);
                    AppLog.log(fragment.requireContext(), "LIB", "Open detail: " + concept.id);

                    fragment.startActivity(intent);
                    fragment.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                return;
            }

            case 6: {
                // Kind 6 requires the OptionListAdapter's owner to be a non-null
                // ConceptClickListener hosted by the category list, since it is read without a
                // null check.
                ConceptClickListener inner =
                        (ConceptClickListener) ((OptionListAdapter) owner).owner;
                CategoryListFragment fragment = (CategoryListFragment) inner.host;

                android.content.Intent intent =
                        new android.content.Intent(
                                fragment.requireContext(),
                                SubcategoryActivity.class
                        );

                // Only the tapped category's id is passed on.
                intent.putExtra("extra_main_id", ((CategoryItem) item).id);
                fragment.startActivity(intent);
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }

            case 7: {
                VariantAdapter inner = (VariantAdapter) owner;
                VariantRow row = (VariantRow) item;

                // Only rows flagged as disputed react; null rows, undisputed rows and adapters
                // without a row-click handler return silently.
                if (row == null || !row.disputed || inner.onRowClick == null) {
                    return;
                }

                // The concept id comes from the sources activity, not from the row, so every
                // disputed row opens the dispute details of the current concept.
                SourcesActivity act = inner.onRowClick.activity;

                if (act.conceptId != null) {
                    // Any exception while building or starting the intent is swallowed, and the
                    // tap then has no effect.
                    try {
                        android.content.Intent intent =
                                new android.content.Intent(act, DisputeDetailsActivity.class);

                        intent.putExtra("concept_id", act.conceptId);
                        act.startActivity(intent);
                    } catch (Exception ex) {
                    }
                }
                return;
            }

            case 8: {
                // Kind 8 mirrors kind 6 with the same adapter type, but here the listener's host
                // is SubcategoryActivity and the target is the converter.
                Object inner = ((OptionListAdapter) owner).owner;
                ConceptClickListener listener = (ConceptClickListener) inner;

                android.content.Intent intent =
                        new android.content.Intent(
                                (SubcategoryActivity) listener.host,
                                ConverterActivity.class
                        );

                SubcategoryTab subcategory = (SubcategoryTab) item;

                intent.putExtra("extra_category", subcategory.category.name());
                // Unlike kind 4, the system comes from the tapped tab rather than "ALL".
                intent.putExtra("extra_system", subcategory.system);
                intent.putExtra(
                        "extra_subtitle",
                        ((SubcategoryActivity) listener.host).getString(subcategory.titleRes)
                );

                ((SubcategoryActivity) listener.host).startActivity(intent);
                ((SubcategoryActivity) listener.host).overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                );
                return;
            }

            case 9: {
                // Kind 9 opens the sources list for the concept shown on the unit detail screen.
                UnitDetailActivity act = (UnitDetailActivity) owner;
                android.content.Intent intent =
                        new android.content.Intent(act, SourcesActivity.class);

                intent.putExtra("concept_id", ((HistoricalConcept) item).id);
                act.startActivity(intent);
                act.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }

            default: {
                // Every kind above 9 or below 0 lands here, so the owner must be a HistoryAdapter
                // and the item a HistoricalVariant.
                HistoricalVariant variant = (HistoricalVariant) item;
                HistoryAdapter adapter = (HistoryAdapter) owner;

                // A missing listener makes the tap a no-op, and exceptions thrown by
                // onVariantSelected are discarded rather than leaving the click handler.
                if (adapter.listener != null) {
                    try {
                        adapter.listener.onVariantSelected(variant);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
