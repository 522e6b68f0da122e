/*
 * Stores the favourites screen's views as plain View fields set once by the constructor. Users
 * cast each field to its widget type.
 */
package bindings;

import android.view.View;

/**
 * Views of fragment_favorites that FavoritesFragment uses, in its constructor's order.
 */
public final class FavoritesBinding {
    public final View bannerContainer;
    public final View clearButton;
    public final View searchInput;
    /**
     * These fields carry a binding_ prefix while their constructor parameters do not, so a search
     * by parameter name won't find where they are read.
     */
    public final View binding_favoritesList;
    public final View binding_recentsList;
    public final View binding_sortGroup;
    public final View binding_favoritesEmptyView;
    public final View binding_recentsEmptyView;

    /**
     * The two lists and their two empty views are adjacent parameters of the same type. The caller
     * must pass favourites before recents in both pairs.
     */
    public FavoritesBinding(View bannerContainer, View clearButton, View searchInput, View favoritesList,
                            View recentsList, View sortGroup, View favoritesEmptyView, View recentsEmptyView) {
        this.bannerContainer = bannerContainer;
        this.clearButton = clearButton;
        this.searchInput = searchInput;
        this.binding_favoritesList = favoritesList;
        this.binding_recentsList = recentsList;
        this.binding_sortGroup = sortGroup;
        this.binding_favoritesEmptyView = favoritesEmptyView;
        this.binding_recentsEmptyView = recentsEmptyView;
    }
}
