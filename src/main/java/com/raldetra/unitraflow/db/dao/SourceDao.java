/*
 * Declares bulk upsert, lookup by variant id and full delete for SourceEntity rows.
 */
package com.raldetra.unitraflow.db.dao;

import com.raldetra.unitraflow.db.entities.SourceEntity;

import java.util.List;

public interface SourceDao {
    void upsertAll(List<SourceEntity> sources);

    List<SourceEntity> getByVariantId(String variantId);

    void deleteAll();
}
