/*
 * Keeps one process-wide table of unit definitions and converts values between units of the same
 * category. The first call to getAllUnits or findUnit runs loadUnits, which reads a JSON asset
 * through readUnitsJson and fills three shared structures in step: allUnits, unitsByCategory and
 * namesById. When the asset gives nothing, defaultUnits builds hard-coded lists per category
 * instead, and getAllUnits joins those. The convert method routes temperature through Celsius and
 * fuel economy through km/L by unit id. Every other category uses the ratio of the two
 * factorToBase values.
 */
package app.units;

import android.content.Context;
import android.content.res.Resources;

import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.Category;
import com.raldetra.unitraflow.model.SystemTag;
import com.raldetra.unitraflow.model.UnitDef;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
* Birim tanımları ve dönüşüm fonksiyonları.
*
* - Tek bir "ana birim" fikrini kullanıyoruz: UnitDef#factorToBase
* - Lineer kategorilerde: base = value * factorToBase => value * factorToBase(from) / factorToBase(to)
* - Sıcaklık + yakıt tüketimi gibi offset/dikkat isteyen kategorilerde ayrı mantık var.
*/
public abstract class UnitRegistry {

    /**
     * Filled only inside loadUnits under lock, in the same step as allUnits. defaultUnits checks
     * it first, so a category present in the JSON never uses its built-in list.
     */
    public static final HashMap<Category, List<UnitDef>> unitsByCategory = new HashMap<>();
    /**
     * Holds the JSON entries in file order. getAllUnits hands out this list itself, not a copy, so
     * a caller that changes it changes it for every caller.
     */
    public static final ArrayList<UnitDef> allUnits = new ArrayList<>();
    /**
     * Volatile so that the unlocked check in loadUnits and getAllUnits sees true only after the
     * lists written before it are visible.
     */
    public static volatile boolean loaded = false;
    /**
     * The only monitor used for loading. Nothing else in this class locks on it.
     */
    public static final Object lock = new Object();

    // string resource id -> küçük harfli ad (arama için)
    public static final HashMap<Integer, String> namesById = new HashMap<>();

    /**
     * Returns the shared JSON list when loading produced at least one unit. Otherwise it builds a
     * new list on every call, with each Category's built-in units in enum order, so UnitDef
     * instances from two calls are different objects.
     */
    public static ArrayList<UnitDef> getAllUnits(Context context) {
        if (!loaded) loadUnits(context);
        if (!allUnits.isEmpty()) return allUnits;

        // assets boş gelirse fallback
        ArrayList<UnitDef> fallback = new ArrayList<>();
        // allUnits and unitsByCategory are filled together, so when allUnits is empty each
        // defaultUnits call here takes its built-in branch.
        for (Category c : Category.values()) {
            fallback.addAll(defaultUnits(c));
        }
        return fallback;
    }

    /**
     * Kategoriye göre iki birim arasında dönüşüm.
     *
     * @param value Kullanıcının girdiği değer (örn: 1 m)
     * @param from Kaynak birim (örn: m)
     * @param to Hedef birim (örn: ft)
     */
    public static double convert(Category category, UnitDef from, UnitDef to, double value) {
        // Temperature ignores factorToBase. Any id other than "f" or "k" counts as Celsius.
        // Example: 212 °F becomes (212 - 32) * 5/9 = 100 °C, and to "k" that is 100 + 273.15 =
        // 373.15.
        if (category == Category.TEMPERATURE) {
            // önce Celsius'a, sonra hedef birime
            String fromId = from.id;
            String toId = to.id;
            // The multiplier is 5/9 written as a double, and the 1.8 below is its inverse, 9/5.
            if (fromId.equals("f")) value = (value - 32.0) * 0.5555555555555556;
            else if (fromId.equals("k")) value -= 273.15;

            // The conversion into the target unit runs after the value is in Celsius, so the two
            // steps must stay in this order.
            if (toId.equals("f")) value = value * 1.8 + 32.0;
            else if (toId.equals("k")) value += 273.15;
            return value;
        }

        // Fuel economy is matched by id, because litres per 100 km is a reciprocal of distance per
        // litre and cannot be expressed as a single factor. The mpg divisors give the mpg value of
        // one km/L, so 30 mpg (US) becomes 30 / 2.352145833 ≈ 12.75 km/L.
        if (category == Category.FUEL_ECONOMY) {
            // ara birim: km/L
            switch (from.id) {
                case "mpg_uk":
                    value /= 2.824809363;
                    break;
                case "mpg_us":
                    value /= 2.352145833;
                    break;
                case "l100":
                    // An input of 0 L/100km gives 0 instead of a division by zero that would
                    // produce infinity. Example: 8 L/100km becomes 100 / 8 = 12.5 km/L.
                    value = value == 0.0 ? 0.0 : 100.0 / value;
                    break;
                // "kml" and any unknown id are taken as already being km/L.
                default:
                    break;
            }
            // This second switch converts from km/L to the target unit, so 12.5 km/L to "l100"
            // gives 100 / 12.5 = 8.
            switch (to.id) {
                case "mpg_uk":
                    value *= 2.824809363;
                    break;
                case "mpg_us":
                    value *= 2.352145833;
                    break;
                case "l100":
                    // The same zero guard applies on the way out, so a km/L value of 0 becomes 0
                    // L/100km.
                    value = value != 0.0 ? 100.0 / value : 0.0;
                    break;
                default:
                    break;
            }
            // Returning here keeps fuel economy away from the factor ratio, where its built-in
            // factors, all 1.0, would leave the value unchanged. Other categories use the ratio: 5
            // mi to km is 5 * 1609.344 / 1000.0 = 8.04672.
            return value;
        }

        // Standart dönüşüm
        return value * from.factorToBase / to.factorToBase;
    }

    /**
     * Returns null for a null or blank id. Otherwise it trims the id and does a case-sensitive
     * linear search over getAllUnits, which may trigger the load.
     */
    public static UnitDef findUnit(Context context, String id) {
        if (id == null) return null;

        String p = id.trim();
        if (p.isEmpty()) return null;

        // Ids are compared across all categories and the first match wins, so ids must be unique
        // across categories. The built-in time unit uses "ms_time" because "ms" is already the
        // speed id.
        for (UnitDef unit : getAllUnits(context)) {
            if (p.equals(unit.id)) return unit;
        }
        return null;
    }


    // -------------------- JSON load --------------------

    public static void loadUnits(Context context) {
        // Fast path without the lock once loading has finished.
        if (loaded) return;

        synchronized (lock) {
            // Checked again after the lock is taken, so a thread that waited does not parse a
            // second time and add every unit twice.
            if (loaded) return;
            // The flag is set once parsing ends, so other threads wait on the lock until the lists
            // are full. A load that fails or finds no asset is never retried for the life of the
            // process. If an exception stops the loop partway, the units added before it stay.
            try {
                String json = readUnitsJson(context);
                // Returning here still runs the finally block, so a missing or blank asset leaves
                // the lists empty and the fallback in effect.
                if (json == null || json.trim().isEmpty()) return;

                // The asset must be a top-level JSON array. Anything else throws, the outer catch
                // handles it, and nothing is added.
                JSONArray arr = new JSONArray(json);
                Resources res = context.getResources();
                String pkg = context.getPackageName();

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject o = arr.getJSONObject(i);

                    // optString gives "" for missing keys, so a missing category or nameKey
                    // surfaces below as a skipped entry.
                    String id = o.optString("id", "").trim();
                    String nameKey = o.optString("nameKey", "").trim();
                    String symbol = o.optString("symbol", "");
                    String catStr = o.optString("category", "").trim();
                    String systemStr = o.optString("system", "").trim();

                    // eğer "system" yok ise systems[0] dene
                    if (systemStr.isEmpty() && o.has("systems")) {
                        JSONArray sys = o.optJSONArray("systems");
                        if (sys != null && sys.length() > 0) systemStr = String.valueOf(sys.opt(0)).trim();
                    }
                    if (systemStr.isEmpty()) systemStr = "METRIC";

                    // toBase / factorToBase
                    double factorToBase = 1.0;
                    // "factorToBase" wins over "toBase". With neither key, or with a value
                    // optDouble cannot read as a number, the factor is 1.0.
                    if (o.has("factorToBase")) factorToBase = o.optDouble("factorToBase", 1.0);
                    else if (o.has("toBase")) factorToBase = o.optDouble("toBase", 1.0);

                    Category category;
                    // valueOf needs the exact enum constant name, so a category that is unknown,
                    // empty or in another case skips the whole entry.
                    try {
                        category = Category.valueOf(catStr);
                    } catch (Exception ex) {
                        continue;
                    }

                    SystemTag systemTag;
                    try {
                        // NAUTICAL is mapped to UK and ASTRONOMICAL to ASTRO before the lookup. A
                        // name that still matches no SystemTag becomes METRIC instead of dropping
                        // the unit.
                        if ("NAUTICAL".equalsIgnoreCase(systemStr)) systemStr = "UK";
                        else if ("ASTRONOMICAL".equalsIgnoreCase(systemStr)) systemStr = "ASTRO";
                        else if ("ASTRO".equalsIgnoreCase(systemStr)) systemStr = "ASTRO";

                        // Locale.ROOT makes "imperial" become "IMPERIAL" on every device, whatever
                        // the locale's casing rules.
                        systemTag = SystemTag.valueOf(systemStr.toUpperCase(Locale.ROOT));
                    } catch (Exception ignore) {
                        systemTag = SystemTag.METRIC;
                    }

                    // nameKey -> strings.xml
                    int resId = res.getIdentifier(nameKey, "string", pkg);
                    // getIdentifier returns 0 when no string resource has this name, including an
                    // empty nameKey. Skipping such entries means every loaded unit has a real name
                    // resource.
                    if (resId == 0) continue;

                    // Defaults to an empty array rather than null. Each element is turned into
                    // text with String.valueOf, so numeric tags become strings.
                    String[] tags = new String[0];
                    if (o.has("tags")) {
                        JSONArray t = o.optJSONArray("tags");
                        if (t != null && t.length() > 0) {
                            tags = new String[t.length()];
                            for (int k = 0; k < t.length(); k++) tags[k] = String.valueOf(t.opt(k));
                        }
                    }

                    UnitDef unit = new UnitDef(
                            id,
                            resId,
                            symbol,
                            category,
                            systemTag,
                            factorToBase,
                            tags
                    );

                    // arama için name cache
                    String displayName = context.getString(resId);
                    // The name is resolved in the language active at load time and lower-cased
                    // with the default locale. Two entries sharing a resId leave the later name in
                    // the map.
                    namesById.put(resId, displayName.toLowerCase());

                    // The unit is added to allUnits and to its category list in the same
                    // iteration, which keeps the two in step for getAllUnits and defaultUnits.
                    allUnits.add(unit);

                    // Each category's list is created on first use, so only categories with at
                    // least one parsed unit get a key.
                    List<UnitDef> list = unitsByCategory.get(category);
                    if (list == null) {
                        list = new ArrayList<>();
                        unitsByCategory.put(category, list);
                    }
                    list.add(unit);
                }

            } catch (Exception ignore) {
                // load fail ise empty kalır, fallback çalışır
            } finally {
                // Set whether parsing succeeded, failed or returned early, which is what makes a
                // failed load final.
                loaded = true;
            }
        }
    }

    /**
     * Reads the whole asset into memory in 4 KB chunks and returns null on any exception, such as
     * a missing file.
     */
    public static String readUnitsJson(Context context) {
        try (InputStream is = context.getAssets().open("units/units_core.json")) {
            java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int r;
            while ((r = is.read(buf)) > 0) bos.write(buf, 0, r);
            // The text is decoded as UTF-8 only after all bytes are collected, so a multi-byte
            // character split across two chunks still decodes correctly.
            return bos.toString(java.nio.charset.StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return null;
        }
    }

    // -------------------- fallback units --------------------

    public static List<UnitDef> defaultUnits(Category category) {
        // eğer JSON'dan geldiyse onu döndür
        List<UnitDef> list = unitsByCategory.get(category);
        // Returns the shared JSON list itself. The switch below builds a new list on every call.
        if (list != null && !list.isEmpty()) return list;

        // ---- fallback (JSON boş gelirse) ----
        switch (category) {
            // Length factors are metres per unit, so 1 ft to in is 0.3048 / 0.0254 = 12.
            case LENGTH: {
                ArrayList<UnitDef> units = new ArrayList<>();
                // Metric
                units.add(new UnitDef("m",   R.string.units_m,    "m",   Category.LENGTH, SystemTag.METRIC, 1.0));
                units.add(new UnitDef("km",  R.string.units_km,   "km",  Category.LENGTH, SystemTag.METRIC, 1000.0));
                units.add(new UnitDef("cm",  R.string.units_cm,   "cm",  Category.LENGTH, SystemTag.METRIC, 0.01));
                units.add(new UnitDef("mm",  R.string.units_mm,   "mm",  Category.LENGTH, SystemTag.METRIC, 0.001));
                // US / Imperial (inch bazlı)
                units.add(new UnitDef("in",  R.string.units_inch, "in",  Category.LENGTH, SystemTag.US, 0.0254));
                units.add(new UnitDef("ft",  R.string.units_ft,   "ft",  Category.LENGTH, SystemTag.US, 0.3048));
                units.add(new UnitDef("yd",  R.string.units_yd,   "yd",  Category.LENGTH, SystemTag.US, 0.9144));
                units.add(new UnitDef("mi",  R.string.units_mi,   "mi",  Category.LENGTH, SystemTag.US, 1609.344));
                // Çok küçük mesafeler
                units.add(new UnitDef("nm", R.string.units_nm, "nm", Category.LENGTH, SystemTag.METRIC, 1e-9));    // nanometre
                units.add(new UnitDef("um", R.string.units_um, "\u03bcm", Category.LENGTH, SystemTag.METRIC, 1e-6));    // mikrometre
                units.add(new UnitDef("pm", R.string.units_pm, "pm", Category.LENGTH, SystemTag.METRIC, 1e-12));   // pikometre
                units.add(new UnitDef("ang", R.string.units_ang, "\u00c5", Category.LENGTH, SystemTag.METRIC, 1e-10)); // angstrom
                units.add(new UnitDef("dm", R.string.units_dm, "dm", Category.LENGTH, SystemTag.METRIC, 0.1));     // desimetre

                // Denizcilik (Nautical)
                units.add(new UnitDef("nmi", R.string.units_nmi, "nmi", Category.LENGTH, SystemTag.UK, 1852.0));   // deniz mili
                // The fathom is tagged UK, the same tag the JSON loader gives the NAUTICAL alias.
                units.add(new UnitDef("ftm", R.string.units_ftm, "ftm", Category.LENGTH, SystemTag.UK, 1.8288));   // kulaç (fathom)

                // Astronomi (Astronomical)
                units.add(new UnitDef("au", R.string.units_au, "AU", Category.LENGTH, SystemTag.ASTRO, 1.496e11));          // astronomik birim
                units.add(new UnitDef("ly", R.string.units_ly, "ly", Category.LENGTH, SystemTag.ASTRO, 9.461e15));          // ışık yılı
                units.add(new UnitDef("pc", R.string.units_pc, "pc", Category.LENGTH, SystemTag.ASTRO, 3.0857e16));         // parsec (yaklaşık)
                return units;
            }
            // Area factors are square metres per unit, so 1 ha to m² gives 10,000.
            case AREA: {
                ArrayList<UnitDef> units = new ArrayList<>();
                // Metric
                units.add(new UnitDef("m2",  R.string.units_m2,   "m²",  Category.AREA, SystemTag.METRIC, 1.0));
                units.add(new UnitDef("km2", R.string.units_km2,  "km²", Category.AREA, SystemTag.METRIC, 1_000_000.0));
                units.add(new UnitDef("cm2", R.string.units_cm2,  "cm²", Category.AREA, SystemTag.METRIC, 1e-4));
                units.add(new UnitDef("mm2", R.string.units_mm2, "mm²",  Category.AREA, SystemTag.METRIC, 1e-6));
                units.add(new UnitDef("ha",  R.string.units_ha,   "ha",   Category.AREA, SystemTag.METRIC, 10_000.0));
                // US
                units.add(new UnitDef("acre", R.string.units_acre, "ac", Category.AREA, SystemTag.US, 4046.8564224));
                units.add(new UnitDef("ft2",  R.string.units_ft2,  "ft²", Category.AREA, SystemTag.US, 0.09290304));
                units.add(new UnitDef("in2",  R.string.units_in2,  "in²", Category.AREA, SystemTag.US, 0.00064516));
                return units;
            }
            // The volume base is the litre, not the cubic metre, so "m3" carries 1000.0 and "ml"
            // carries 0.001.
            case VOLUME: {
                ArrayList<UnitDef> units = new ArrayList<>();
                // Metric
                units.add(new UnitDef("l",  R.string.units_l,   "L",   Category.VOLUME, SystemTag.METRIC, 1.0));
                units.add(new UnitDef("ml", R.string.units_ml,  "mL",  Category.VOLUME, SystemTag.METRIC, 0.001));
                units.add(new UnitDef("m3", R.string.units_m3, "m³",   Category.VOLUME, SystemTag.METRIC, 1000.0));
                // US
                units.add(new UnitDef("us_gal",  R.string.units_us_gal,  "gal (US)",  Category.VOLUME, SystemTag.US, 3.785411784));
                units.add(new UnitDef("us_qt",   R.string.units_us_qt,   "qt (US)",   Category.VOLUME, SystemTag.US, 0.946352946));
                units.add(new UnitDef("us_pt",   R.string.units_us_pt,   "pt (US)",   Category.VOLUME, SystemTag.US, 0.473176473));
                units.add(new UnitDef("us_floz", R.string.units_us_floz, "fl oz (US)", Category.VOLUME, SystemTag.US, 0.0295735295625));
                // UK/Imperial
                units.add(new UnitDef("uk_gal",  R.string.units_uk_gal,  "gal (UK)",  Category.VOLUME, SystemTag.IMPERIAL, 4.54609));
                units.add(new UnitDef("uk_pt",   R.string.units_uk_pt,   "pt (UK)",   Category.VOLUME, SystemTag.IMPERIAL, 0.56826125));
                units.add(new UnitDef("uk_floz", R.string.units_uk_floz, "fl oz (UK)", Category.VOLUME, SystemTag.IMPERIAL, 0.0284130625));
                return units;
            }
            // Mass factors are kilograms per unit, so 1 lb to g is 0.45359237 / 0.001 = 453.59237.
            case MASS: {
                ArrayList<UnitDef> units = new ArrayList<>();
                // Metric
                units.add(new UnitDef("kg", R.string.units_kg, "kg", Category.MASS, SystemTag.METRIC, 1.0));
                units.add(new UnitDef("g",  R.string.units_g,  "g",  Category.MASS, SystemTag.METRIC, 0.001));
                units.add(new UnitDef("mg", R.string.units_mg, "mg", Category.MASS, SystemTag.METRIC, 1e-6));
                // US
                units.add(new UnitDef("lb", R.string.units_lb, "lb", Category.MASS, SystemTag.US, 0.45359237));
                units.add(new UnitDef("oz", R.string.units_oz, "oz", Category.MASS, SystemTag.US, 0.028349523125));
                return units;
            }
            // Power factors are watts per unit, so 1 kW to hp is 1000 / 745.699872 ≈ 1.341.
            case POWER: {
                ArrayList<UnitDef> units = new ArrayList<>();
                // Metric
                units.add(new UnitDef("w",  R.string.units_w,  "W",  Category.POWER, SystemTag.METRIC, 1.0));
                units.add(new UnitDef("kw", R.string.units_kw, "kW", Category.POWER, SystemTag.METRIC, 1000.0));
                // US
                units.add(new UnitDef("hp", R.string.units_hp, "hp", Category.POWER, SystemTag.US, 745.699872));
                return units;
            }
            // Energy factors are joules per unit, so 1 kWh to kJ is 3,600,000 / 1000 = 3600.
            case ENERGY: {
                ArrayList<UnitDef> units = new ArrayList<>();
                // Metric (SI)
                units.add(new UnitDef("j",  R.string.units_j,  "J",  Category.ENERGY, SystemTag.METRIC, 1.0));
                units.add(new UnitDef("kj", R.string.units_kj, "kJ", Category.ENERGY, SystemTag.METRIC, 1000.0));
                // US
                units.add(new UnitDef("cal",  R.string.units_cal,  "cal",  Category.ENERGY, SystemTag.US, 4.184));
                units.add(new UnitDef("kcal", R.string.units_kcal, "kcal", Category.ENERGY, SystemTag.US, 4184.0));
                // Imperial
                units.add(new UnitDef("wh",  R.string.units_wh,  "Wh",  Category.ENERGY, SystemTag.IMPERIAL, 3600.0));
                units.add(new UnitDef("kwh", R.string.units_kwh, "kWh", Category.ENERGY, SystemTag.IMPERIAL, 3_600_000.0));
                return units;
            }
            // Pressure factors are pascals per unit, so 1 atm to bar is 101,325 / 100,000 =
            // 1.01325.
            case PRESSURE: {
                ArrayList<UnitDef> units = new ArrayList<>();
                // Metric (SI)
                units.add(new UnitDef("pa",  R.string.units_pa,  "Pa",  Category.PRESSURE, SystemTag.METRIC, 1.0));
                units.add(new UnitDef("kpa", R.string.units_kpa, "kPa", Category.PRESSURE, SystemTag.METRIC, 1000.0));
                units.add(new UnitDef("mpa", R.string.units_mpa, "MPa", Category.PRESSURE, SystemTag.METRIC, 1_000_000.0));
                units.add(new UnitDef("bar", R.string.units_bar, "bar", Category.PRESSURE, SystemTag.METRIC, 100_000.0));
                units.add(new UnitDef("atm", R.string.units_atm, "atm", Category.PRESSURE, SystemTag.METRIC, 101_325.0));
                // US
                units.add(new UnitDef("psi",  R.string.units_psi,  "psi",  Category.PRESSURE, SystemTag.US, 6894.757293));
                units.add(new UnitDef("mmhg", R.string.units_mmhg, "mmHg", Category.PRESSURE, SystemTag.US, 133.322387415));
                units.add(new UnitDef("torr", R.string.units_torr, "Torr", Category.PRESSURE, SystemTag.US, 133.322368421)); // 760 Torr = 1 atm
                return units;
            }
            // Time factors are seconds per unit, so 1 day to h is 86400 / 3600 = 24.
            case TIME: {
                ArrayList<UnitDef> units = new ArrayList<>();
                // Metric / SI
                units.add(new UnitDef("s",  R.string.units_s,   "s",   Category.TIME, SystemTag.METRIC, 1.0));
                units.add(new UnitDef("ms_time", R.string.units_unit_ms, "ms", Category.TIME, SystemTag.METRIC, 0.001));
                units.add(new UnitDef("min", R.string.units_unit_min, "min", Category.TIME, SystemTag.METRIC, 60.0));
                units.add(new UnitDef("h",  R.string.units_unit_h,  "h",   Category.TIME, SystemTag.METRIC, 3600.0));
                units.add(new UnitDef("day", R.string.units_unit_day, "day", Category.TIME, SystemTag.METRIC, 86400.0));
                return units;
            }
            // Speed factors are m/s per unit. The km/h factor is 1000/3600 rounded, so 36 km/h to
            // m/s gives about 10.
            case SPEED: {
                ArrayList<UnitDef> units = new ArrayList<>();
                // Metric (SI-based)
                units.add(new UnitDef("ms",  R.string.units_ms,  "m/s",  Category.SPEED, SystemTag.METRIC, 1.0));
                units.add(new UnitDef("kmh", R.string.units_kmh, "km/h", Category.SPEED, SystemTag.METRIC, 0.2777777778));
                // US
                units.add(new UnitDef("mph", R.string.units_mph, "mph",  Category.SPEED, SystemTag.US, 0.44704));
                // Imperial
                units.add(new UnitDef("knot", R.string.units_knot, "kn", Category.SPEED, SystemTag.IMPERIAL, 0.5144444444));
                return units;
            }
            // Byte-based factors: SI units step by 1000 and IEC units by 1024. So 1 GiB to GB is
            // 1,073,741,824 / 1,000,000,000 = 1.073741824.
            case DATA: {
                ArrayList<UnitDef> units = new ArrayList<>();
                // SI (ondalık)
                units.add(new UnitDef("b",  R.string.units_b,  "B",  Category.DATA, SystemTag.DIGITAL_SI, 1.0));

                units.add(new UnitDef("kb", R.string.units_kb, "kB", Category.DATA, SystemTag.DIGITAL_SI, 1000.0));
                units.add(new UnitDef("mb", R.string.units_mb, "MB", Category.DATA, SystemTag.DIGITAL_SI, 1_000_000.0));
                units.add(new UnitDef("gb", R.string.units_gb, "GB", Category.DATA, SystemTag.DIGITAL_SI, 1_000_000_000.0));
                units.add(new UnitDef("tb", R.string.units_tb, "TB", Category.DATA, SystemTag.DIGITAL_SI, 1_000_000_000_000.0));

                // IEC (ikili)
                units.add(new UnitDef("kib", R.string.units_kib, "KiB", Category.DATA, SystemTag.DIGITAL_IEC, 1024.0));
                units.add(new UnitDef("mib", R.string.units_mib, "MiB", Category.DATA, SystemTag.DIGITAL_IEC, 1_048_576.0));
                units.add(new UnitDef("gib", R.string.units_gib, "GiB", Category.DATA, SystemTag.DIGITAL_IEC, 1_073_741_824.0));
                units.add(new UnitDef("tib", R.string.units_tib, "TiB", Category.DATA, SystemTag.DIGITAL_IEC, 1_099_511_627_776.0));

                return units;
            }
            // Uses the shorter UnitDef constructor with no category or factor, which is enough
            // because convert handles temperature by id alone.
            case TEMPERATURE: {
                ArrayList<UnitDef> units = new ArrayList<>();
                units.add(new UnitDef("c",  R.string.units_c, "°C", SystemTag.METRIC));
                units.add(new UnitDef("f",  R.string.units_f, "°F", SystemTag.US));
                units.add(new UnitDef("k",  R.string.units_k, "K",  SystemTag.METRIC));
                return units;
            }
            // Every factor here is 1.0 and none is read, because convert returns before the factor
            // ratio for this category.
            case FUEL_ECONOMY: {
                ArrayList<UnitDef> units = new ArrayList<>();
                // Metric
                units.add(new UnitDef("kml",   R.string.units_kml,   "km/L",    Category.FUEL_ECONOMY, SystemTag.METRIC, 1.0));
                units.add(new UnitDef("l100", R.string.units_l100, "L/100km", Category.FUEL_ECONOMY, SystemTag.METRIC, 1.0));
                // US
                units.add(new UnitDef("mpg_us", R.string.units_mpg_us, "mpg (US)", Category.FUEL_ECONOMY, SystemTag.US, 1.0));
                // UK
                units.add(new UnitDef("mpg_uk", R.string.units_mpg_uk, "mpg (UK)", Category.FUEL_ECONOMY, SystemTag.IMPERIAL, 1.0));
                return units;
            }
            // Flow factors are litres per second, so 60 L/min is 60 * (1/60) = 1 L/s, and 1 m³/h
            // is 1000/3600 ≈ 0.2778 L/s.
            case FLOW_RATE: {
                ArrayList<UnitDef> units = new ArrayList<>();
                // Metric
                units.add(new UnitDef("lps",  R.string.units_lps,  "L/s",   Category.FLOW_RATE, SystemTag.METRIC, 1.0));
                units.add(new UnitDef("lpm",  R.string.units_lpm,  "L/min", Category.FLOW_RATE, SystemTag.METRIC, 0.016666666666666666));
                units.add(new UnitDef("m3s",  R.string.units_m3s,  "m³/s",  Category.FLOW_RATE, SystemTag.METRIC, 1000.0));
                units.add(new UnitDef("m3h",  R.string.units_m3h,  "m³/h",  Category.FLOW_RATE, SystemTag.METRIC, 0.2777777777777778));

                // US
                units.add(new UnitDef("gpm",  R.string.units_gpm,  "gpm (US)", Category.FLOW_RATE, SystemTag.US, 0.06309019639999999));
                return units;
            }
            // Categories without a case get an immutable empty list, so they add nothing to the
            // fallback list built in getAllUnits.
            default:
                return Collections.emptyList();
        }
    }
}
