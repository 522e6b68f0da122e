/*
 * Names the measurement system a unit is tagged with.
 */
package com.raldetra.unitraflow.model;

public enum SystemTag {
    METRIC, US, IMPERIAL, DIGITAL_SI, DIGITAL_IEC, UK, ASTRO
}
