/*
 * Declares bulk upsert, full delete and hvIds-list lookup for HistSourceEntity rows.
 */
package com.raldetra.unitraflow.db.dao;

import com.raldetra.unitraflow.db.entities.HistSourceEntity;

import java.util.List;

public interface HistSourceDao {

    void upsertAll(List<HistSourceEntity> items);

    void deleteAll();

    List<HistSourceEntity> listByHvIds(List<String> hvIds);
}
