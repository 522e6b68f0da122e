/*
 * Room row for one source string of a modern variant; the cascading foreign key on variantId means
 * deleting a VariantEntity removes its sources.
 */
package com.raldetra.unitraflow.db.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

/** Sources attached to a variant. */
@Entity(
        tableName = "variant_source",
        primaryKeys = {"sourceId"},
        indices = {@Index("variantId")},
        foreignKeys = @ForeignKey(
                entity = VariantEntity.class,
                parentColumns = "variantId",
                childColumns = "variantId",
                onDelete = ForeignKey.CASCADE
        )
)
public class SourceEntity {
    // Built by the worker as variantId plus __s and the source index.
    @NonNull
    public String sourceId;

    @NonNull
    public String variantId;

    public String sourceText; // raw string from pack (kept)
    public String url;        // extracted from sourceText
    // The worker copies the variant's confidence into each of its sources, defaulting to MEDIUM.
    public String confidence; // HIGH / MEDIUM / LOW

    public SourceEntity(@NonNull String sourceId, @NonNull String variantId) {
        this.sourceId = sourceId;
        this.variantId = variantId;
    }
}
