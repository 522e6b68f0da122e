/*
 * Room row for one modern unit variant of a concept with its factor to the concept's base unit;
 * the cascading foreign key on conceptId means deleting a ConceptEntity removes its variants, and
 * their sources through SourceEntity's own cascade.
 */
package com.raldetra.unitraflow.db.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;

/** Modern/standard variants. */
@Entity(
        tableName = "variant",
        primaryKeys = {"variantId"},
        indices = {
                @Index("conceptId"),
                @Index(value = {"conceptId", "unitKey"}, unique = false)
        },
        foreignKeys = @ForeignKey(
                entity = ConceptEntity.class,
                parentColumns = "conceptId",
                childColumns = "conceptId",
                onDelete = ForeignKey.CASCADE
        )
)
public class VariantEntity {
    @NonNull
    public String variantId;

    @NonNull
    public String conceptId;

    /** Birim anahtarı. */
    public String unitKey;

    /** Legacy pack uyumu için: çoğu zaman unitKey ile aynı gelir. */
    public String unitName;

    public Double factorToBase;

    @Ignore
    public Double approxFactorToBase;

    // True when the pack gave no factor or a zero one; factorToBase is then null and
    // disableReasonKey holds the reason.
    public boolean disabled;
    public String disableReasonKey;

    public VariantEntity(@NonNull String variantId, @NonNull String conceptId) {
        this.variantId = variantId;
        this.conceptId = conceptId;
    }
}
