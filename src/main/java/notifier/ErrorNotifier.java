package notifier;

import android.content.Context;

import java.util.ArrayList;

/**
 * The enabled packs, which the pack import loads, as the smoke test checks them (see
 * packs.ErrorNotifier).
 */
public final class ErrorNotifier {
    private ErrorNotifier() {
    }

    public static ArrayList<String> pending(Context ctx) {
        return packs.ErrorNotifier.getEnabledPackKeys(ctx);
    }
}
