package com.raldetra.unitraflow.history;

import android.content.Context;

/** Text of a data key: the string resource of that name, else the key itself ("" for none). */
public final class TextKeys {

    public static String resolve(Context ctx, String key) {
        if (key == null) return "";
        int id = ctx.getResources().getIdentifier(key, "string", ctx.getPackageName());
        return id != 0 ? ctx.getString(id) : key;
    }
}
