/*
 * Handles clicks for several unrelated buttons in one class, picking the action by the mode number
 * given at construction. The target object's type depends on that mode, and each branch casts it
 * to the type it needs. A wrong mode and target pairing fails with a ClassCastException at click
 * time, not when the listener is built.
 */
package listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.other.OtherAppsActivity;
import com.raldetra.unitraflow.ui.QuickConvertPersonalActivity;

import app.history.ui.FavoritesFragment;
import app.store.RecentStore;

/**
 * One click listener for several buttons, told apart by mode: 4 more apps, 5 help card, 6 close,
 * 7 clear recents, 8 swap units, 10 copy text.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The object the mode acts on: an activity, a card, a fragment or the text to copy, depending
     * on mode.
     */
    public final Object target;

    public ButtonClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 4: {
                // The publisher's apps in the store.
                OtherAppsActivity activity = (OtherAppsActivity) target;
                // Opens a store search for the publisher, built from the brand_name string and
                // URL-encoded so spaces and symbols stay valid.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/search?q=pub:" + Uri.encode(activity.getString(R.string.brand_name)))));
                return;
            }
            case 5: {
                // A help card opens to its whole answer and closes back to four lines.
                MaterialCardView card = (MaterialCardView) target;
                ViewGroup content = (ViewGroup) card.getChildAt(0);
                TextView answer = (TextView) content.getChildAt(content.getChildCount() - 1);
                // Only the last child of the card's first child is treated as the answer. A
                // maxLines of Integer.MAX_VALUE means the answer is currently expanded.
                boolean open = answer.getMaxLines() == Integer.MAX_VALUE;
                answer.setMaxLines(open ? 4 : Integer.MAX_VALUE);
                ViewGroup.LayoutParams lp = card.getLayoutParams();
                // Collapsing sets a fixed height of 160dp converted to pixels, for example 320 at
                // density 2.0. Expanding switches the card back to WRAP_CONTENT so it fits the
                // whole answer.
                lp.height = open ? Math.round(160 * card.getResources().getDisplayMetrics().density) : ViewGroup.LayoutParams.WRAP_CONTENT;
                card.setLayoutParams(lp);
                return;
            }
            case 6:
                ((android.app.Activity) target).finish();
                return;
            case 7: {
                FavoritesFragment fragment = (FavoritesFragment) target;
                RecentStore.clear(fragment.requireContext());
                fragment.refreshRecents();
                return;
            }
            case 8: {
                QuickConvertPersonalActivity activity = (QuickConvertPersonalActivity) target;
                int from = activity.fromIndex;
                activity.fromIndex = activity.toIndex;
                activity.toIndex = from;
                // The indices are swapped even when one is out of range. In that case the labels
                // keep their old text, but the result is still recomputed from the swapped
                // indices.
                if (activity.fromIndex < activity.units.size() && activity.toIndex < activity.units.size()) {
                    ((MaterialAutoCompleteTextView) activity.binding.e).setText(activity.formatUnitLabel(activity.units.get(activity.fromIndex)), false);
                    ((MaterialAutoCompleteTextView) activity.binding.f).setText(activity.formatUnitLabel(activity.units.get(activity.toIndex)), false);
                }
                activity.updateResult();
                return;
            }
            // Mode 10 and any unlisted mode copy target, which must be a String. With no clipboard
            // service nothing is copied and no toast is shown.
            default: {
                Context ctx = view.getContext();
                ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", (String) target));
                    Toast.makeText(ctx, ctx.getString(R.string.copied), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
