/*
 * Shows a RecyclerView list of option cards in one of two modes, chosen by kind. Kind 0 binds
 * CategoryItem rows with a fixed subtitle resource. Any other kind binds SubcategoryTab rows with
 * their own subtitle. Both modes inflate their own card layout, attach an ActionClickListener that
 * carries the adapter, a mode code and the row's item, and fade and slide rows in the first time
 * they appear. lastAnimatedPosition is the only state shared between binds.
 */
package app.history.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.raldetra.unitraflow.R;

import java.util.List;

import app.ui.handlers.ActionClickListener;
import databinding.ItemBinding;
import androidx.recyclerview.widget.RecyclerView;
import screens.CategoryItem;
import views.ViewFinder;

public final class OptionListAdapter extends RecyclerView.Adapter {
    public final int kind;
    /**
     * Highest position already animated; -1 means none yet, so position 0 animates on its first
     * bind.
     */
    public int lastAnimatedPosition = -1;
    /**
     * Holds CategoryItem objects for kind 0 and SubcategoryTab objects otherwise; onBindViewHolder
     * casts each element to match.
     */
    public final List items;
    public final Object owner;

    public OptionListAdapter(List items, Object owner, int i) {
        this.kind = i;
        this.items = items;
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        // Both modes count the same list.
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.kind) {
            case 0:
                ConfigHolder configHolder = (ConfigHolder) holder;
                CategoryItem categoryItem = (CategoryItem) this.items.get(i);
                ItemBinding itemBinding = configHolder.config;
                itemBinding.titleView.setText(categoryItem.title);
                itemBinding.subtitleView.setText(2131886218);
                itemBinding.iconView.setImageResource(categoryItem.iconRes);
                itemBinding.root.setOnClickListener(new ActionClickListener(this, 6, categoryItem));
                // Only positions above every earlier animated one get the entrance animation, so
                // scrolling back up doesn't replay it. The delay grows 20 ms per position and is
                // capped at position 10, so row 3 waits 60 ms and row 15 waits 200 ms.
                if (i > this.lastAnimatedPosition) {
                    itemBinding.root.setAlpha(0.0f);
                    itemBinding.root.setTranslationY(40.0f);
                    itemBinding.root.animate().alpha(1.0f).translationY(0.0f).setDuration(260L).setStartDelay(Math.min(i, 10) * 20L).setInterpolator(new DecelerateInterpolator()).start();
                    this.lastAnimatedPosition = i;
                    return;
                } else {
                    // A recycled view can still hold the start values or be part-way through the
                    // animation, so a row that doesn't animate is reset to fully shown and in
                    // place.
                    itemBinding.root.setAlpha(1.0f);
                    itemBinding.root.setTranslationY(0.0f);
                    return;
                }
            default:
                BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
                SubcategoryTab conceptItem = (SubcategoryTab) this.items.get(i);
                ItemBinding itemBinding2 = bindingViewHolder.binding;
                itemBinding2.titleView.setText(conceptItem.title);
                itemBinding2.subtitleView.setText(conceptItem.subtitle);
                itemBinding2.iconView.setImageResource(conceptItem.iconRes);
                itemBinding2.root.setOnClickListener(new ActionClickListener(this, 8, conceptItem));
                // Same entrance rule as kind 0, with the same shared lastAnimatedPosition.
                if (i > this.lastAnimatedPosition) {
                    itemBinding2.root.setAlpha(0.0f);
                    itemBinding2.root.setTranslationY(40.0f);
                    itemBinding2.root.animate().alpha(1.0f).translationY(0.0f).setDuration(260L).setStartDelay(Math.min(i, 10) * 20L).setInterpolator(new DecelerateInterpolator()).start();
                    this.lastAnimatedPosition = i;
                    return;
                } else {
                    // Resets reused views that skip the animation, as in kind 0.
                    itemBinding2.root.setAlpha(1.0f);
                    itemBinding2.root.setTranslationY(0.0f);
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemBinding itemBinding;
        switch (this.kind) {
            case 0:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131492941, viewGroup, false);
                // i always holds the ID of the view being looked up, so if one is missing the
                // exception names that ID.
                int i = R.id.iconView;
                ImageView imageView = ViewFinder.findChildViewById(inflate, R.id.iconView);
                if (imageView != null) {
                    i = R.id.subtitleView;
                    TextView textView = ViewFinder.findChildViewById(inflate, R.id.subtitleView);
                    if (textView != null) {
                        i = R.id.titleView;
                        TextView textView2 = ViewFinder.findChildViewById(inflate, R.id.titleView);
                        if (textView2 != null) {
                            // The layout's root is cast to MaterialCardView, so the layout must
                            // have a card at its root.
                            itemBinding = new ItemBinding((MaterialCardView) inflate, imageView, textView, textView2);
                            return new ConfigHolder(itemBinding);
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                // Same lookup as kind 0, with a different layout and a different holder type.
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131492950, viewGroup, false);
                int i2 = R.id.iconView;
                ImageView imageView2 = ViewFinder.findChildViewById(inflate2, R.id.iconView);
                if (imageView2 != null) {
                    i2 = R.id.subtitleView;
                    TextView textView3 = ViewFinder.findChildViewById(inflate2, R.id.subtitleView);
                    if (textView3 != null) {
                        i2 = R.id.titleView;
                        TextView textView4 = ViewFinder.findChildViewById(inflate2, R.id.titleView);
                        if (textView4 != null) {
                            itemBinding = new ItemBinding((MaterialCardView) inflate2, imageView2, textView3, textView4);
                            return new BindingViewHolder(itemBinding);
                        }
                    }
                }
                String resourceName2 = inflate2.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
    }
}
