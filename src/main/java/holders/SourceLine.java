package holders;

/**
 * The four parts of a parsed source line (title, author, url, type), handed to its buttons.
 */
public final class SourceLine {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SourceLine(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
