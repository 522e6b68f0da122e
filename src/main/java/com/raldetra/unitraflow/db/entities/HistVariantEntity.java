/*
 * Room row for one historical or regional variant of a concept, carrying its year range, region
 * and era keys, and factor to the base unit; no foreign key ties conceptId to ConceptEntity.
 */
package com.raldetra.unitraflow.db.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;

/** Historical/regional variants. */
@Entity(
        tableName = "histvariant",
        primaryKeys = {"hvId"},
        indices = {
                @Index("conceptId"),
                @Index(value = {"conceptId", "region"}, unique = false)
        }
)
public class HistVariantEntity {
    @NonNull
    public String hvId;

    @NonNull
    public String conceptId;

    public String region;
    public String regionKey;
    public String eraKey;

    public int fromYear;
    public int toYear;

    public Double factorToBase;

    // @Ignore keeps this field out of the table, so it is never stored or loaded.
    @Ignore
    public Double approxFactorToBase;

    public String noteKey;
    public String confidence;

    public String unitId;

    public HistVariantEntity(@NonNull String hvId, @NonNull String conceptId) {
        this.hvId = hvId;
        this.conceptId = conceptId;
    }
}
