package app.recent;

/**
 * One saved conversion: when, in which category, and from which unit to which.
 */
public final class RecentEntry {
    public final long timestamp;
    public final String category;
    public final String fromId;
    public final String toId;

    public RecentEntry(long timestamp, String category, String fromId, String toId) {
        this.timestamp = timestamp;
        this.category = category;
        this.fromId = fromId;
        this.toId = toId;
    }
}
