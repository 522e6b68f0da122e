/*
 * Packs a string list into one '|'-joined string and splits it back; a null list gives null, while
 * null or blank text gives a new empty list.
 */
package com.raldetra.unitraflow.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class Converters {

    public static String fromStringList(List<String> list) {
        if (list == null) return null;
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = list.iterator();
        if (it.hasNext()) {
            while (true) {
                String s = it.next();
                sb.append(s);
                if (!it.hasNext()) break;
                sb.append('|');
            }
        }
        return sb.toString();
    }

    public static List<String> toStringList(String s) {
        if (s == null || s.trim().isEmpty()) return new ArrayList<>();
        // Limit -1 keeps trailing empty parts: "a||" gives ["a","",""].
        String[] parts = s.split("\\|", -1);
        return new ArrayList<>(Arrays.asList(parts));
    }
}
