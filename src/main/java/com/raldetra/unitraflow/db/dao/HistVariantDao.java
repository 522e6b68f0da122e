/*
 * Declares bulk upsert, full delete, row count, per-concept listing and a concept-id list for
 * HistVariantEntity rows.
 */
package com.raldetra.unitraflow.db.dao;

import com.raldetra.unitraflow.db.entities.HistVariantEntity;

import java.util.List;

public interface HistVariantDao {
    void upsertAll(List<HistVariantEntity> items);

    void deleteAll();

    int countAll();

    List<HistVariantEntity> listByConcept(String conceptId);

    List<String> listConvertibleConceptIds();
}
