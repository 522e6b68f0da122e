/*
 * An immutable record of one conversion, read by AppLog.stateSnapshot. A null or empty category
 * prints as "?", and a null or empty unit label is left out.
 */
package debugtools;

public final class ConversionEntry
{
    public final String category;
    public final String unitLabel;
    public final String fromValue;
    public final String toValue;

    public ConversionEntry(String category, String unitLabel, String fromValue, String toValue)
    {
        this.category = category;
        this.unitLabel = unitLabel;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }
}
