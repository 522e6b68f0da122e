package com.raldetra.unitraflow.db.dao;

import com.raldetra.unitraflow.db.entities.ConceptEntity;

import java.util.List;

public interface ConceptDao {

    void upsertAll(List<ConceptEntity> items);

    /**
     * Returns null when no concept has that id.
     */
    ConceptEntity getById(String id);

    void deleteAll();

    /**
     * Returns at most limit rows.
     */
    List<ConceptEntity> listAll(int limit);

    /**
     * Filtreler:
     * - regionParam: region seçildiyse bölge anahtarı; seçilmediyse '' veya null
     * - eraParam: era seçildiyse dönem anahtarı; seçilmediyse '' veya null
     * - yearFrom/yearTo: year seçildiyse ints; seçilmediyse null
     *
     * Year overlap mantığı:
     *   minYear <= yearTo AND maxYear >= yearFrom
     */
    List<ConceptEntity> listFiltered(
            String regionParam,
            String eraParam,
            Integer yearFrom,
            Integer yearTo,
            int limit
    );

    /**
     * The query goes to an FTS MATCH, so it uses FTS query syntax, not LIKE patterns. Returns at
     * most limit rows.
     */
    List<ConceptEntity> searchFts(String query, int limit);
}
