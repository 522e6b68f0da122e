/*
 * FTS4 table mirroring ConceptEntity's text columns through contentEntity, tokenized with the
 * Porter stemmer so searches match English word stems.
 */
package com.raldetra.unitraflow.db.entities;

import androidx.room.Entity;
import androidx.room.Fts4;
import androidx.room.FtsOptions;

@Entity(tableName = "concept_fts")
@Fts4(contentEntity = ConceptEntity.class, tokenizer = FtsOptions.TOKENIZER_PORTER)
public class ConceptFts {
    public String nameKey;
    public String displayName;
    public String regionKey;
    public String eraKey;
    public String categoryKey;
}
