/*
 * Holds one public compile-time boolean constant, set to true.
 */
package com.raldetra.unitraflow.db;

public class DbFeatureFlags {
    public static final boolean USE_ROOM_DB_DEFAULT = true;
}
