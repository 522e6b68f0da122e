package audit;

import java.util.ArrayList;
import java.util.HashSet;

/** What the language audit found in the unit packs: resource keys, and literal texts with their files. */
public final class AuditState {
    public final HashSet<String> resourceKeys = new HashSet<>();
    public final HashSet<String> literalFiles = new HashSet<>();
    public final ArrayList<String> literalSamples;
    public int literalCount;

    public AuditState(int capacity) {
        literalSamples = new ArrayList<>(capacity);
    }
}
