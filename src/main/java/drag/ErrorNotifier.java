package drag;

import android.content.Context;

import java.util.ArrayList;

/** The bundled pack ids, as MainActivity's pack version check reads them (see packs.ErrorNotifier). */
public final class ErrorNotifier {
    private ErrorNotifier() {
    }

    public static ArrayList<String> listPackIds(Context ctx) {
        return packs.ErrorNotifier.installedPacks(ctx);
    }
}
