package app.history.ui;

import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.ui.SourcesActivity;

/**
 * Source-type filter of the library. ALL comes first: it is the default and the dropdown's first
 * entry. typeId numbers the source types VariantAdapter tells apart; sourceId 0 means any source.
 * A concept passes a type when one of its variants has a source of that type.
 */
public enum SourceFilter {
    ALL(R.string.lib_filter_all, 0, 0),
    ACADEMIC(R.string.source_type_academic, 0, 1),
    BOOK(R.string.source_type_book, 0, 2),
    ARCHIVE(R.string.source_type_archive, 0, 3),
    ENCYCLOPEDIA(R.string.source_type_encyclopedia, 0, 4),
    OTHER(R.string.source_type_other, 0, 5);

    public final int titleRes;
    public final int sourceId;
    public final int typeId;

    SourceFilter(int titleRes, int sourceId, int typeId) {
        this.titleRes = titleRes;
        this.sourceId = sourceId;
        this.typeId = typeId;
    }

    /** The filter with this typeId; ALL for 0 or an unknown one. */
    public static SourceFilter ofType(int typeId) {
        for (SourceFilter f : values()) {
            if (f.typeId == typeId) return f;
        }
        return ALL;
    }

    /**
     * Whether the Sources screen shows this source with this type: its row as the screen builds it
     * (the stored url, else one taken from the text), typed by VariantAdapter's rule.
     */
    public boolean matches(String sourceText, String url) {
        if (url == null || url.trim().isEmpty()) url = SourcesActivity.extractUrl(sourceText);
        VariantRow row = new VariantRow(SourcesActivity.buildSourceLabel(sourceText, url), url, null, false, null, null, 0);
        return name().equalsIgnoreCase(VariantAdapter.sourceParts(row)[3].trim());
    }
}
