/*
 * Room row for one source string of a historical variant; hvId points at a HistVariantEntity
 * through an index only, since no foreign key is declared, so nothing cascades.
 */
package com.raldetra.unitraflow.db.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;

/** Historical per-variant sources. */
@Entity(
        tableName = "histvariant_source",
        primaryKeys = {"hsId"},
        indices = {@Index("hvId")}
)
public class HistSourceEntity {
    @NonNull
    public String hsId;

    @NonNull
    public String hvId;

    public String sourceText;
    public String url;

    public HistSourceEntity(@NonNull String hsId, @NonNull String hvId) {
        this.hsId = hsId;
        this.hvId = hvId;
    }
}
