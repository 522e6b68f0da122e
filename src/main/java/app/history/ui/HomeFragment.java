/*
 * Builds the explore screen once its layout is inflated. Required child views are looked up by id,
 * the first one not found aborts with an exception naming it, and the found views are wrapped in
 * the binding field. With binding set, onViewCreated fills the containers with programmatically
 * built horizontal card rows, section headers, help items inflated by addItem and a FAQ card row
 * inserted next to the help list, then calls updateAds. The binding field is shared state: it
 * exists only between onViewCreated and onDestroyView, and addItem and updateAds both read it, so
 * they must run inside that window.
 */
package app.history.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ExploreAndUnitsBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.raldetra.unitraflow.R;

import app.ads.load.AdManager;
import app.units.UnitRegistry;
import app.ui.handlers.ActionClickListener;
import app.ui.handlers.FilterWatcher;
import listeners.ButtonClickListener;
import views.ViewLookup;

import java.util.ArrayList;

/**
 * Kesfet ana ekrani: kavram kartlari, tarihsel kutuphane, birim kategorileri,
 * yardim maddeleri ve sik sorulan sorular.
 */
public class HomeFragment extends Fragment {

    /**
     * Holds the views found in onViewCreated; it is null before that call and again after
     * onDestroyView, so every method that reads it needs a live view.
     */
    public ExploreAndUnitsBinding binding;

    /**
     * Passing the layout id to the Fragment constructor lets the framework inflate
     * fragment_home_explorer itself, so the view handed to onViewCreated is that layout's root.
     */
    public HomeFragment() {
        super(R.layout.fragment_home_explorer);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Zorunlu gorunumler sirayla aranir; ilk eksik olanin kimligiyle hata firlatilir.
        int missingId;
        // Labeled block: any failed lookup breaks out to the throw below it, while the success
        // path ends with an explicit return, so the throw is reached only when a required view is
        // absent.
        bind:
        {
            // missingId is set before each lookup, so at a break it still holds the id that
            // returned null; for example, if the third lookup fails, the message names that third
            // id and not the one after it.
            missingId = 2131296334;
            // The cast runs before the null check, so a view that exists under this id but has
            // another type throws ClassCastException instead of reaching the missing-view message.
            FrameLayout adContainer = (FrameLayout) ViewLookup.findChildViewById(view, missingId);
            if (adContainer == null) break bind;
            missingId = 2131296391;
            if ((MaterialButton) ViewLookup.findChildViewById(view, missingId) == null) break bind;
            missingId = 2131296392;
            if ((MaterialButton) ViewLookup.findChildViewById(view, missingId) == null) break bind;
            missingId = 2131296406;
            MaterialButton btnClearFilters = (MaterialButton) ViewLookup.findChildViewById(view, missingId);
            if (btnClearFilters == null) break bind;
            missingId = 2131296423;
            LinearLayout subCategories = (LinearLayout) ViewLookup.findChildViewById(view, missingId);
            if (subCategories == null) break bind;
            missingId = 2131296472;
            if ((MaterialAutoCompleteTextView) ViewLookup.findChildViewById(view, missingId) == null) break bind;
            missingId = 2131296473;
            if ((MaterialAutoCompleteTextView) ViewLookup.findChildViewById(view, missingId) == null) break bind;
            missingId = 2131296475;
            if ((MaterialAutoCompleteTextView) ViewLookup.findChildViewById(view, missingId) == null) break bind;
            missingId = 2131296522;
            if ((TextInputEditText) ViewLookup.findChildViewById(view, missingId) == null) break bind;
            missingId = 2131296523;
            TextInputEditText searchInput = (TextInputEditText) ViewLookup.findChildViewById(view, missingId);
            if (searchInput == null) break bind;
            missingId = R.id.fabOpenConverters;
            if ((FloatingActionButton) ViewLookup.findChildViewById(view, missingId) == null) break bind;
            missingId = 2131296533;
            LinearLayout singleCategories = (LinearLayout) ViewLookup.findChildViewById(view, missingId);
            if (singleCategories == null) break bind;
            missingId = 2131296563;
            LinearLayout termsContainer = (LinearLayout) ViewLookup.findChildViewById(view, missingId);
            if (termsContainer == null) break bind;
            missingId = 2131296603;
            if ((LinearLayout) ViewLookup.findChildViewById(view, missingId) == null) break bind;
            missingId = 2131296604;
            if ((TextView) ViewLookup.findChildViewById(view, missingId) == null) break bind;
            missingId = 2131296605;
            LinearLayout searchRow = (LinearLayout) ViewLookup.findChildViewById(view, missingId);
            if (searchRow == null) break bind;
            missingId = 2131296644;
            MaterialButtonToggleGroup quickCompareGroup = (MaterialButtonToggleGroup) ViewLookup.findChildViewById(view, missingId);
            if (quickCompareGroup == null) break bind;
            missingId = 2131296768;
            if ((RecyclerView) ViewLookup.findChildViewById(view, missingId) == null) break bind;
            missingId = 2131296785;
            TextView countBadge = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (countBadge == null) break bind;
            missingId = 2131296786;
            LinearLayout selectedCategories = (LinearLayout) ViewLookup.findChildViewById(view, missingId);
            if (selectedCategories == null) break bind;
            missingId = 2131296943;
            if ((TextView) ViewLookup.findChildViewById(view, missingId) == null) break bind;
            missingId = 2131296948;
            if ((TextView) ViewLookup.findChildViewById(view, missingId) == null) break bind;
            CoordinatorLayout root = (CoordinatorLayout) view;
            // The binding is built only after every required view has passed, and everything below
            // reads the views through it, so this assignment must stay ahead of the setup steps.
            binding = new ExploreAndUnitsBinding(adContainer, btnClearFilters, subCategories, searchInput,
                    singleCategories, termsContainer, searchRow, quickCompareGroup, countBadge,
                    selectedCategories);

            // The same listener class serves both controls, told apart only by the integer
            // argument: 0 for the clear-filters button and 1 for the floating button.
            btnClearFilters.setOnClickListener(new NavClickListener(this, 0));
            // This second lookup goes through view.findViewById and is null-guarded, so the
            // listener is attached only when that search also finds the button.
            View fabOpenConverters = (FloatingActionButton) view.findViewById(R.id.fabOpenConverters);
            if (fabOpenConverters != null) {
                fabOpenConverters.setOnClickListener(new NavClickListener(this, 1));
            }

            ((MaterialButtonToggleGroup) binding.h).setVisibility(View.GONE);
            ((LinearLayout) binding.g).setVisibility(View.GONE);
            UnitRegistry.loadUnits(requireContext());
            ((LinearLayout) binding.i).removeAllViews();

            ((TextView) binding.a).setText(getString(R.string.home_guide_all_subtitle));
            TextInputEditText inputSearch = (TextInputEditText) binding.d;
            // The keyboard action key is set to search, and the FilterWatcher created with code 3
            // is registered for every text change of this field.
            inputSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            inputSearch.addTextChangedListener(new FilterWatcher(3, this));

            // === ÜST KARTLAR (Keşif — temel kavramlar) ===
            ArrayList<ConceptCard> topCards = new ArrayList<>();
            // Each ConceptCard takes a title resource, a description resource, an ARGB color as a
            // long and an icon string; the seven cards appear left to right in the order they are
            // added here.
            topCards.add(new ConceptCard(
                    R.string.home_card_parmak_title,
                    R.string.home_card_parmak_sub,
                    -7643914L,
                    "\uD83D\uDC46"
            ));
            topCards.add(new ConceptCard(
                    R.string.home_card_ayak_title,
                    R.string.home_card_ayak_sub,
                    -680437L,
                    "\u26A1"
            ));
            topCards.add(new ConceptCard(
                    R.string.home_card_inch_title,
                    R.string.home_card_inch_sub,
                    -12877066L,
                    "\uD83C\uDDFA\uD83C\uDDF8\uD83C\uDDEC\uD83C\uDDE7"
            ));
            topCards.add(new ConceptCard(
                    R.string.home_card_nominal_title,
                    R.string.home_card_nominal_sub,
                    -14498466L,
                    "\uD83D\uDCF4"
            ));
            topCards.add(new ConceptCard(
                    R.string.home_card_decimal_title,
                    R.string.home_card_decimal_sub,
                    -1292135L,
                    "\uD83D\uDCDA"
            ));
            topCards.add(new ConceptCard(
                    R.string.home_card_metric_title,
                    R.string.home_card_metric_sub,
                    -15419226L,
                    "\uD83C\uDF0D"
            ));
            topCards.add(new ConceptCard(
                    R.string.home_card_meter_title,
                    R.string.home_card_meter_sub,
                    -429290L,
                    "\u2B50"
            ));

            ((LinearLayout) binding.e).removeAllViews();
            ((LinearLayout) binding.e).addView(createCardRow(topCards));

            // === TARİHSEL KÜTÜPHANE ===
            ArrayList<ConceptCard> legacyCards = new ArrayList<>();
            // Four legacy cards form a second row. It goes into the same container as the top row,
            // after the section header, so once its earlier children are cleared the container
            // holds the top row, the header and the legacy row in that order.
            legacyCards.add(new ConceptCard(
                    R.string.legacy_card_olympic,
                    R.string.olympic_desc,
                    -7644672L,
                    "\uD83C\uDFDB"
            ));
            legacyCards.add(new ConceptCard(
                    R.string.legacy_card_incubus,
                    R.string.incubus_desc,
                    -7643914L,
                    "\uD83D\uDD4C"
            ));
            legacyCards.add(new ConceptCard(
                    R.string.legacy_card_earp,
                    R.string.earp_desc,
                    -14498466L,
                    "\u2696\uFE0F"
            ));
            legacyCards.add(new ConceptCard(
                    R.string.legacy_card_wol,
                    R.string.wol_desc,
                    -12877066L,
                    "\uD83C\uDF10"
            ));

            // Bölüm başlığı ekle
            LinearLayout legacySectionHeader = createSectionHeader("🗺 Tarihsel Kütüphane");
            ((LinearLayout) binding.e).addView(legacySectionHeader);

            // Kart satırını ekle
            ((LinearLayout) binding.e).addView(createCardRow(legacyCards));

            // === ALT KARTLAR (Birim Kategorileri) ===
            ArrayList<ConceptCard> unitCards = new ArrayList<>();
            // Twelve unit category cards fill a separate container, which is also cleared before
            // the row is added; like the other rows, they scroll sideways inside one
            // HorizontalScrollView.
            unitCards.add(new ConceptCard(
                    R.string.unit_length_title,
                    R.string.history_cat_reference_units_title,
                    -7643914L,
                    "\uD83D\uDCCF"
            ));
            unitCards.add(new ConceptCard(
                    R.string.unit_area_title,
                    R.string.history_cat_standards_measurement_stack_title,
                    -14498466L,
                    "\uD83D\uDDFA"
            ));
            unitCards.add(new ConceptCard(
                    R.string.unit_volume_title,
                    R.string.history_cat_waste_loss_systems_title,
                    -12877066L,
                    "\uD83E\uDDEA"
            ));
            unitCards.add(new ConceptCard(
                    R.string.unit_mass_title,
                    R.string.unit_mass_desc,
                    -680437L,
                    "\u2696\uFE0F"
            ));
            unitCards.add(new ConceptCard(
                    R.string.unit_temp_title,
                    R.string.history_cat_summary_title,
                    -1096636L,
                    "\uD83C\uDF21"
            ));
            unitCards.add(new ConceptCard(
                    R.string.unit_speed_title,
                    R.string.history_cat_treaties_title,
                    -7644672L,
                    "\uD83D\uDE97"
            ));
            unitCards.add(new ConceptCard(
                    R.string.unit_time_title,
                    R.string.history_cat_local_control_title,
                    -15419226L,
                    "\u23F1"
            ));
            unitCards.add(new ConceptCard(
                    R.string.unit_pressure_title,
                    R.string.convert_origin_houndsfield_scale_unified,
                    -10262799L,
                    "\uD83D\uDCA8"
            ));
            unitCards.add(new ConceptCard(
                    R.string.unit_energy_title,
                    R.string.unit_energy_desc,
                    -429290L,
                    "\u26A1"
            ));
            unitCards.add(new ConceptCard(
                    R.string.unit_power_title,
                    R.string.unit_power_desc,
                    -1292135L,
                    "\u2699\uFE0F"
            ));
            unitCards.add(new ConceptCard(
                    R.string.unit_fuel_title,
                    R.string.unit_fuel_desc,
                    -15681151L,
                    "\u26FD"
            ));
            unitCards.add(new ConceptCard(
                    R.string.unit_data_title,
                    R.string.unit_data_desc,
                    -9735552L,
                    "\uD83C\uDF0A"
            ));
            ((LinearLayout) binding.c).removeAllViews();
            ((LinearLayout) binding.c).addView(createCardRow(unitCards));

            ((LinearLayout) binding.f).removeAllViews();
            // Help items are appended by addItem in call order, after the container was emptied
            // just above; each call needs binding to be set, as it is at this point.
            addItem(R.string.help_item_1_title, R.string.help_item_1_text);
            addItem(R.string.help_item_2_title, R.string.help_item_2_text);
            addItem(R.string.help_item_3_title, R.string.help_item_3_text);
            addItem(R.string.help_item_4_title, R.string.help_item_4_text);

            // === SIK SORULAN SORULAR ===
            // Terim listesinin ebeveyninde, listenin hemen ardına "Sık Sorulan Sorular"
            // başlığı + yatay scroll FAQ kartları ekle
            ViewGroup parent = (ViewGroup) ((LinearLayout) binding.f).getParent();
            // The FAQ block is inserted into the parent of the help list rather than into the list
            // itself; with no parent, nothing is added and the method goes straight to the ad
            // setup.
            if (parent != null) {
                int tsiIndex = -1;
                // Scans the parent's children by identity for the help list; tsiIndex becomes the
                // slot just after it, so a list at child index 2 gives tsiIndex 3.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (parent.getChildAt(i) == (LinearLayout) binding.f) {
                        tsiIndex = i + 1; // terim listesinden hemen sonra
                        break;
                    }
                }
                // tsiIndex stays -1 only if the scan never meets the list, and in that case
                // neither the header nor the FAQ row is added.
                if (tsiIndex >= 0) {
                    // Başlık
                    LinearLayout header = createSectionHeader("❓ Sık Sorulan Sorular");
                    // Inserting the header at tsiIndex shifts later children up by one, so the FAQ
                    // row goes to tsiIndex + 1 and lands directly under the header; in the example
                    // above, the header goes to 3 and the FAQ row to 4.
                    parent.addView(header, tsiIndex);
                    int faqIndex = tsiIndex + 1;

                    // SSS verileri
                    int[][] faqData = {
                            {R.string.faq_q1, R.string.faq_a1},
                            {R.string.faq_q2, R.string.faq_a2},
                            {R.string.faq_q3, R.string.faq_a3},
                            {R.string.faq_q4, R.string.faq_a4},
                            {R.string.faq_q5, R.string.faq_a5},
                            {R.string.faq_q6, R.string.faq_a6},
                    };
                    // Six accent colors for six questions; the index fi % cardColors.length wraps,
                    // so a seventh question would reuse the first color instead of running past
                    // the array.
                    int[] cardColors = {
                            -7643914, -14498466, -680437,
                            -12877066, -1292135, -15419226
                    };

                    // Yatay kaydırmalı kart görünümü
                    HorizontalScrollView faqScroll = new HorizontalScrollView(requireContext());
                    // The scroll bar is hidden, and the inner row lays the cards out horizontally
                    // with 4 dp padding on three sides and 8 dp at the bottom.
                    faqScroll.setHorizontalScrollBarEnabled(false);
                    LinearLayout faqRow = new LinearLayout(requireContext());
                    faqRow.setOrientation(LinearLayout.HORIZONTAL);
                    faqRow.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(8));

                    for (int fi = 0; fi < faqData.length; fi++) {
                        String q = getString(faqData[fi][0]);
                        String a = getString(faqData[fi][1]);
                        int accent = cardColors[fi % cardColors.length];

                        MaterialCardView faqCard = new MaterialCardView(requireContext(), null);
                        // Every FAQ card has a fixed 220 by 160 dp size and a 10 dp end margin;
                        // only the first card also gets a 4 dp start margin.
                        LinearLayout.LayoutParams fp = new LinearLayout.LayoutParams(
                                dpToPx(220), dpToPx(160));
                        fp.setMarginEnd(dpToPx(10));
                        if (fi == 0) fp.setMarginStart(dpToPx(4));
                        faqCard.setLayoutParams(fp);
                        faqCard.setRadius(dpToPx(16));
                        faqCard.setCardElevation(dpToPx(2));
                        // setStrokeWidth takes raw pixels and this value is not passed through
                        // dpToPx, so the border is one physical pixel at every density.
                        faqCard.setStrokeWidth(1);
                        faqCard.setStrokeColor(requireContext().getResources().getColor(R.color.surface_stroke, null));
                        faqCard.setCardBackgroundColor(requireContext().getResources().getColor(R.color.surface_card, null));

                        LinearLayout cardContent = new LinearLayout(requireContext());
                        cardContent.setOrientation(LinearLayout.VERTICAL);
                        cardContent.setPadding(dpToPx(14), dpToPx(14), dpToPx(14), dpToPx(14));
                        cardContent.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                        // Renk çizgisi
                        View accentLine = new View(requireContext());
                        // A 36 by 4 dp bar in the card's accent color, with 10 dp of space below
                        // it, sits above the question.
                        LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(dpToPx(36), dpToPx(4));
                        alp.bottomMargin = dpToPx(10);
                        accentLine.setLayoutParams(alp);
                        accentLine.setBackgroundColor(accent);
                        cardContent.addView(accentLine);

                        // Soru
                        TextView tvQ = new TextView(requireContext());
                        tvQ.setText(q);
                        tvQ.setTextSize(13);
                        tvQ.setTextColor(requireContext().getResources().getColor(R.color.text_primary, null));
                        tvQ.setTypeface(Typeface.DEFAULT_BOLD);
                        LinearLayout.LayoutParams qlp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        qlp.bottomMargin = dpToPx(6);
                        tvQ.setLayoutParams(qlp);
                        cardContent.addView(tvQ);

                        // Cevap
                        TextView tvA = new TextView(requireContext());
                        tvA.setText(a);
                        tvA.setTextSize(11);
                        tvA.setTextColor(requireContext().getResources().getColor(R.color.text_secondary, null));
                        tvA.setMaxLines(4);
                        tvA.setEllipsize(TextUtils.TruncateAt.END);
                        tvA.setLineSpacing(0, 1.3f);
                        // The answer gets height 0 with weight 1, so it takes whatever height the
                        // fixed card leaves after the bar and the question; longer answers are cut
                        // to four lines ending in an ellipsis.
                        LinearLayout.LayoutParams alp2 = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
                        tvA.setLayoutParams(alp2);
                        cardContent.addView(tvA);

                        faqCard.addView(cardContent);
                        // The click listener receives the card view itself together with the code
                        // 5.
                        faqCard.setOnClickListener(new ButtonClickListener(5, faqCard));
                        faqRow.addView(faqCard);
                    }

                    faqScroll.addView(faqRow);
                    LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rowLp.bottomMargin = dpToPx(8);
                    faqScroll.setLayoutParams(rowLp);
                    // The finished scroll view is added at faqIndex with match-parent width and an
                    // 8 dp bottom margin.
                    parent.addView(faqScroll, faqIndex);
                }
            }

            // The banner is set up last, once binding exists; onResume calls updateAds again, so
            // the first showing runs it twice.
            updateAds();
            return;
        }
        // Reached only by a break out of the labeled block; getResourceName turns the stored id
        // into its resource name for the message, and it throws Resources.NotFoundException if the
        // id is unknown.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Inflates one help item against the help list with attachToRoot false, so the parent's layout
     * params apply but the view is placed only by the explicit addView at the end. The item layout
     * must contain tvTermName, tvTermDesc and cardTermRoot, since the results are used without
     * null checks.
     */
    public final void addItem(int title, int text) {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        View itemView = inflater.inflate(R.layout.item_info_term, (LinearLayout) binding.f, false);

        TextView tvTerm = itemView.findViewById(R.id.tvTermName);
        TextView tvDesc = itemView.findViewById(R.id.tvTermDesc);

        tvTerm.setText(getString(title));
        tvDesc.setText(getString(text));

        // The description starts hidden, and the card's click listener receives this TextView
        // along with the fragment and code 3.
        tvDesc.setVisibility(View.GONE);
        tvDesc.setLineSpacing(0, 1.5f);

        MaterialCardView card = itemView.findViewById(R.id.cardTermRoot);
        card.setOnClickListener(new ActionClickListener(this, 3, tvDesc));

        ((LinearLayout) binding.f).addView(itemView);
    }

    public final void updateAds() {
        Resources res = requireContext().getResources();
        // A boolean resource decides whether banners appear; when it is false, the ad container is
        // hidden and AdManager is never called, and otherwise the container is made visible before
        // showBanner fills it.
        if (!res.getBoolean(R.bool.show_banner_ads)) {
            ((FrameLayout) binding.b).setVisibility(View.GONE);
            return;
        }
        ((FrameLayout) binding.b).setVisibility(View.VISIBLE);
        AdManager.showBanner(requireActivity(), (FrameLayout) binding.b);
    }

    // Görünüm yok edilince bağlamayı bırak
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // From here until the next onViewCreated, binding stays null, so addItem and updateAds
        // must not run in that gap.
        binding = null;
    }

    // Ekrana dönüldüğünde reklam alanını yenile
    @Override
    public final void onResume() {
        // onResume follows onViewCreated in the fragment lifecycle, so the ad container that
        // updateAds reads is already bound here.
        super.onResume();
        updateAds();
    }

    // ── Programatik kart üretimi ──

    public final int dpToPx(int dp) {
        // Converts density-independent pixels to pixels by scaling with the display density and
        // rounding to the nearest int; at density 2.75, for example, 4 dp gives 11 px, and 10 dp
        // gives 27.5, which rounds to 28.
        return Math.round(dp * requireContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Builds one sideways-scrolling row of concept cards in list order, and an empty list yields
     * an empty row inside the scroll view. Each card is a fixed 200 by 135 dp box that stacks an
     * accent bar, an icon, a bold title and a muted description cut to three lines.
     */
    public final HorizontalScrollView createCardRow(ArrayList<ConceptCard> cards) {
        HorizontalScrollView scroll = new HorizontalScrollView(requireContext());
        scroll.setHorizontalScrollBarEnabled(false);

        LinearLayout row = new LinearLayout(requireContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(8));

        for (int i = 0; i < cards.size(); i++) {
            ConceptCard card = cards.get(i);
            MaterialCardView cv = new MaterialCardView(requireContext(), null);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(dpToPx(200), dpToPx(135));
            p.setMarginEnd(dpToPx(10));
            // Only the first card receives a 4 dp start margin, while every card gets a 10 dp end
            // margin, the last one included.
            if (i == 0) p.setMarginStart(dpToPx(4));
            cv.setLayoutParams(p);
            cv.setRadius(dpToPx(16));
            cv.setCardElevation(dpToPx(2));
            cv.setStrokeWidth(1);
            cv.setStrokeColor(requireContext().getResources().getColor(R.color.surface_stroke, null));
            cv.setCardBackgroundColor(requireContext().getResources().getColor(R.color.surface_card, null));

            LinearLayout cardContent = new LinearLayout(requireContext());
            cardContent.setOrientation(LinearLayout.VERTICAL);
            cardContent.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(14));

            // Renk çizgisi
            View accentLine = new View(requireContext());
            LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(dpToPx(28), dpToPx(3));
            alp.bottomMargin = dpToPx(8);
            accentLine.setLayoutParams(alp);
            // The long color narrows to int; every color passed in this file fits in int range, so
            // -7643914L, for example, stays -7643914 and keeps its ARGB bits.
            accentLine.setBackgroundColor((int) card.color);
            cardContent.addView(accentLine);

            // İkon metin (emoji)
            TextView cdTc = new TextView(requireContext());
            cdTc.setText(card.icon);
            cdTc.setTextSize(22);
            cardContent.addView(cdTc);

            // Başlık
            TextView tvTitle = new TextView(requireContext());
            tvTitle.setText(getString(card.titleRes));
            tvTitle.setTextSize(13);
            tvTitle.setTextColor(requireContext().getResources().getColor(R.color.text_primary, null));
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tp.topMargin = dpToPx(4);
            tvTitle.setLayoutParams(tp);
            cardContent.addView(tvTitle);

            // Açıklama
            TextView tvDesc = new TextView(requireContext());
            tvDesc.setText(getString(card.descRes));
            tvDesc.setTextSize(11);
            tvDesc.setTextColor(requireContext().getResources().getColor(R.color.text_muted, null));
            tvDesc.setMaxLines(3);
            tvDesc.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dp.topMargin = dpToPx(3);
            tvDesc.setLayoutParams(dp);
            cardContent.addView(tvDesc);

            cv.addView(cardContent);
            row.addView(cv);
        }

        scroll.addView(row);
        return scroll;
    }

    /**
     * Bölüm başlığı oluşturur (ör: "🗺 Tarihsel Kütüphane").
     */
    public final LinearLayout createSectionHeader(String title) {
        // Builds a horizontal wrapper that holds one bold 16 sp title, with 16 dp above it, 6 dp
        // below and an 8 dp start margin; these margins are LinearLayout params, so they take
        // effect inside a LinearLayout parent.
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.topMargin = dpToPx(16);
        p.bottomMargin = dpToPx(6);
        p.setMarginStart(dpToPx(8));
        layout.setLayoutParams(p);

        TextView tv = new TextView(requireContext());
        tv.setText(title);
        tv.setTextSize(16);
        tv.setTextColor(requireContext().getResources().getColor(R.color.text_primary, null));
        tv.setTypeface(Typeface.DEFAULT_BOLD);

        layout.addView(tv);
        return layout;
    }

}
