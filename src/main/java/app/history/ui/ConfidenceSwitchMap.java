/*
 * Lookup table indexed by HistoricalVariant.Confidence ordinal, giving DISPUTED 1, LOW 2, MEDIUM 3
 * and HIGH 4, so a switch on these small ints can stand in for a switch on the enum.
 */
package app.history.ui;

import com.raldetra.unitraflow.history.HistoricalVariant;

public abstract class ConfidenceSwitchMap {
    public static final int[] $SwitchMap$com$raldetra$unitraflow$history$HistoricalVariant$Confidence = new int[HistoricalVariant.Confidence.values().length];

    static {
        // Each assignment sits in its own try, so a NoSuchFieldError for one absent constant skips
        // only that entry, and its slot keeps the default 0.
        try {
            $SwitchMap$com$raldetra$unitraflow$history$HistoricalVariant$Confidence[HistoricalVariant.Confidence.DISPUTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$com$raldetra$unitraflow$history$HistoricalVariant$Confidence[HistoricalVariant.Confidence.LOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$com$raldetra$unitraflow$history$HistoricalVariant$Confidence[HistoricalVariant.Confidence.MEDIUM.ordinal()] = 3;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$com$raldetra$unitraflow$history$HistoricalVariant$Confidence[HistoricalVariant.Confidence.HIGH.ordinal()] = 4;
        } catch (NoSuchFieldError e) { }
    }
}
