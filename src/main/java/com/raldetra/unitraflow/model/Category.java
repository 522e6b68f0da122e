/*
 * Lists the measurement categories a unit can belong to. Each constant carries the string resource
 * id used as its display title.
 */
package com.raldetra.unitraflow.model;

import com.raldetra.unitraflow.R;

public enum Category {
    LENGTH(R.string.cat_length),
    AREA(R.string.cat_area),
    VOLUME(R.string.cat_volume),
    MASS(R.string.cat_mass),
    TEMPERATURE(R.string.cat_temperature),
    SPEED(R.string.cat_speed),
    TIME(R.string.cat_time),
    PRESSURE(R.string.cat_pressure),
    ENERGY(R.string.cat_energy),
    POWER(R.string.cat_power),
    DATA(R.string.cat_data),
    FUEL_ECONOMY(R.string.cat_fuel_economy),
    FLOW_RATE(R.string.cat_flow_rate);

    public final int titleRes;
    Category(int titleRes) { this.titleRes = titleRes; }
}
