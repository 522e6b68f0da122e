package app.history.ui;

/**
 * One row of NoteAdapter: a title, a body and an optional suffix shown after the body.
 */
public final class NoteEntry {
    public final String title;
    public final String body;
    public final String suffix;

    public NoteEntry(String title, String body, String suffix) {
        this.title = title;
        this.body = body;
        this.suffix = suffix;
    }
}
