/*
 * Room row for one concept in table concept, keyed by conceptId with a non-unique index on
 * nameKey; PackImportWorker fills it from pack JSON and ConceptFts indexes its text columns.
 */
package com.raldetra.unitraflow.db.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** Fiziksel kavram (Length, Mass, ...). */
@Entity(
        tableName = "concept",
        indices = {@Index(value = {"nameKey"}, unique = false)}
)
public class ConceptEntity {
    @PrimaryKey
    @NonNull
    public String conceptId;

    public String displayName;

    public String nameKey;
    public String categoryKey;
    public boolean parametric;
    public String parametricNoteKey;

    /** Filtreleme için. Özet olabilir. */
    public String regionKey;
    public String eraKey;

    // Null unless at least one variant gave a year bound.
    public Integer minYear;
    public Integer maxYear;

    public ConceptEntity(@NonNull String conceptId) {
        this.conceptId = conceptId;
    }
}
