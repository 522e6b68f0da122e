package app.history.ui;

import com.raldetra.unitraflow.R;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Saves and applies the favorites sort choice. Unchecked events are ignored, so each selection
 * acts once, on the newly checked button.
 */
public final class SortToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final FavoritesFragment fragment;

    public SortToggleListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
       FavoritesFragment fragment = this.fragment;
       //Toggle button işaretiliyor mu bakılıyor.
       if (isChecked) { //Eğer işaretliyse - işaretli değilse bir anlamı yok
           boolean reverseField = checkedId == R.id.btnSortOldest; // İkinci sıralama butonu seçili mi öğreniyoruz
           int newSortOrder = reverseField ? 1 : 0;
           if (newSortOrder != fragment.sortOrder) { //var olan sort order'a göre deęişiklik var mı diye bakıyoruz
               fragment.sortOrder = newSortOrder;
               // Same file and key that FavoritesFragment reads when its view is set up, so the
               // choice survives restarts.
               fragment.requireContext()
                       .getSharedPreferences("uf_ui", 0)
                       .edit()
                       .putInt("fav_sort", fragment.sortOrder)
                       .apply();
               //Favorilere ait verileri yeniliyoruz(refresh)
               fragment.refreshFavorites();
           }
       }
    }
}
