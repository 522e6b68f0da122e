package text;

/**
 * String building helpers: each appends its parts to the given builder and returns the text.
 */
public final class TextFormat {

    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        return concat(sb, a, b);
    }

    public static String join(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }
}
