/*
 * Declares bulk upsert, lookup by concept id and full delete for VariantEntity rows.
 */
package com.raldetra.unitraflow.db.dao;

import com.raldetra.unitraflow.db.entities.VariantEntity;

import java.util.List;

public interface VariantDao {
    void upsertAll(List<VariantEntity> variants);

    List<VariantEntity> getByConceptId(String conceptId);

    void deleteAll();
}
