/*
 * Defines one unit: its id, display name, symbol, category, system and a factor to the category's
 * base unit. Separate constructors cover resource names, raw names and temperature units, and
 * label builds the text shown for the unit.
 */
package com.raldetra.unitraflow.model;

import android.content.Context;

public class UnitDef {
    public final String id;
    public final int nameRes;
    public final String nameRaw;
    public final String symbol;
    public final Category category;
    public final SystemTag system;
    public final double factorToBase;
    public final boolean isTemperature;
    public final String[] tags;

    public UnitDef(String id, int nameRes, String symbol, Category category, SystemTag system, double factorToBase) {
        this(id, nameRes, symbol, category, system, factorToBase, new String[0]);
    }

    public UnitDef(String id, int nameRes, String symbol, Category category, SystemTag system, double factorToBase, String[] tags) {
        this.id = id; this.nameRes = nameRes; this.nameRaw = null;
        this.symbol = symbol; this.category = category; this.system = system;
        this.factorToBase = factorToBase; this.isTemperature = false;
        this.tags = tags == null ? new String[0] : tags;
    }

    /**
     * With a raw name, a null name falls back to the id, and nameRes 0 marks that no string
     * resource is used.
     */
    public UnitDef(String id, String name, String symbol, Category category, SystemTag system, double factorToBase) {
        this.id = id; this.nameRes = 0; this.nameRaw = name != null ? name : id;
        this.symbol = symbol; this.category = category; this.system = system;
        this.factorToBase = factorToBase; this.isTemperature = false;
        this.tags = new String[0];
    }

    /**
     * The only constructor that sets isTemperature; it fixes the category to TEMPERATURE and the
     * factor to 1.0 for every such unit.
     */
    public UnitDef(String id, int nameRes, String symbol, SystemTag system) {
        this.id = id; this.nameRes = nameRes; this.nameRaw = null;
        this.symbol = symbol; this.category = Category.TEMPERATURE;
        this.system = system; this.factorToBase = 1.0; this.isTemperature = true;
        this.tags = new String[0];
    }

    public String label(Context c) {
        // The name comes from the resource when nameRes is nonzero, else from the raw name, else
        // from the id. A non-blank symbol is appended, so the name Meter with symbol m gives Meter
        // (m).
        String base = nameRes != 0 ? c.getString(nameRes) : (nameRaw != null ? nameRaw : id);
        return symbol != null && !symbol.trim().isEmpty() ? base + " (" + symbol + ")" : base;
    }
}
