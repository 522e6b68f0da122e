package app.history.ui;

import com.raldetra.unitraflow.R;

/**
 * Source-type filter of the library. ALL comes first: it is the default and the dropdown's first
 * entry. typeId numbers the source types VariantAdapter tells apart; sourceId 0 means any source.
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
}
