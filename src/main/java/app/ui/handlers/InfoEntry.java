/*
 * Holds one library entry's texts and its start and end years, and formats those years as the era
 * range shown on the cards and sent to the detail screen.
 */
package app.ui.handlers;

/**
 * Lightweight model for history info entries (eras, periods, etc.).
 */
public final class InfoEntry {
    public String id;
    public String title;
    public String subtitle;
    public String body;
    public String type;
    public String eraLabel;
    public String region;
    public int startYear;
    public int endYear;

    public String formatEra() {
        // Both years zero means no era; a negative year takes the "MÖ" prefix with its absolute
        // value, and an end year above 2000 becomes "Günümüz", so -500 and 2020 give "MÖ 500 –
        // Günümüz".
        if (startYear == 0 && endYear == 0) return "";
        StringBuilder sb = new StringBuilder();
        if (startYear < 0) sb.append("MÖ ").append(Math.abs(startYear));
        else sb.append("MS ").append(startYear);
        sb.append(" – ");
        if (endYear < 0) sb.append("MÖ ").append(Math.abs(endYear));
        else if (endYear > 2000) sb.append("Günümüz");
        else sb.append("MS ").append(endYear);
        return sb.toString();
    }
}
