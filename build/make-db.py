#!/usr/bin/env python3
"""Builds ASSETS_DIR/unitraflow.db, the database Room copies on first use (createFromAsset).

  make-db.py ASSETS_DIR

The schema is the list of statements in UnitraDatabase_Impl.createAllTables, read from the Java
source, so it is the same text Room creates (room_master_table and its identity hash included).
The rows come from ASSETS_DIR/units: units_historical.json, then units_pack_<key>.json for each
enabled pack of packs.json, mapped as PackImportWorker maps them (ids, url, year bounds, the first
region and era of a concept). user_version is the Room schema version; journal mode DELETE keeps
the database in one file.
"""
import json, os, re, sqlite3, sys

IMPL = "src/main/java/com/raldetra/unitraflow/db/UnitraDatabase_Impl.java"
# PackImportWorker's pack order
PACK_ORDER = ["ottoman", "ottoman_istanbul", "ottoman_anatolia", "ottoman_balkans", "rome", "rome_republic",
              "rome_empire", "china", "china_han", "china_tang", "india", "india_maurya", "india_gupta",
              "physics", "chemistry"]
INT_MIN, INT_MAX = -2**31, 2**31 - 1


def schema():
    src = open(IMPL, encoding="utf-8").read()
    body = re.search(r"void createAllTables\(.*?\{(.*?)\n      \}", src, re.S).group(1)
    stmts = re.findall(r'execSql\("(.*?)", db\);', body)
    version = int(re.search(r"new RoomOpenDelegate\((\d+),", src).group(1))
    return stmts, version


def extract_url(s):
    lower = s.lower()
    start = lower.find("http://")
    if start < 0:
        start = lower.find("https://")
    if start < 0:
        return ""
    u = s[start:].strip()
    end = u.find(" ")
    return u[:end] if end > 0 else u


def opt_str(o, key, default=""):
    v = o.get(key, default)
    return default if v is None else (v if isinstance(v, str) else json.dumps(v))


def parse_pack(path):
    concepts, variants, sources, hist_variants, hist_sources = [], [], [], [], []
    for c in json.load(open(path, encoding="utf-8")):
        cid = opt_str(c, "id").strip()
        if not cid:
            continue
        name_key = opt_str(c, "nameKey")
        first_region, first_era = "", ""
        min_year, max_year = INT_MAX, INT_MIN
        for vi, v in enumerate(c.get("variants") or []):
            from_year = int(v["fromYear"]) if "fromYear" in v else INT_MIN
            to_year = int(v["toYear"]) if "toYear" in v else INT_MAX
            if from_year != INT_MIN:
                min_year = min(min_year, from_year)
            if to_year != INT_MAX:
                max_year = max(max_year, to_year)
            unit_id = opt_str(v, "unitId") or "u%d" % vi
            variant_id = "%s__%s__%d" % (cid, unit_id, vi)
            region = opt_str(v, "regionKey").strip() or opt_str(v, "region").strip()
            first_region = first_region or region
            era = opt_str(v, "eraKey").strip() or opt_str(v, "era").strip()
            first_era = first_era or era
            f = float(v["factorToBase"]) if "factorToBase" in v else 0.0
            disabled = f == 0.0
            variants.append((variant_id, cid, unit_id, unit_id, None if disabled else f, None, int(disabled),
                             "uf_disable_reason_missing_factor" if disabled else None))
            texts = [(si, str(s).strip()) for si, s in enumerate(v.get("sources") or [])]
            texts = [(si, s) for si, s in texts if s]
            confidence = opt_str(v, "confidence", "MEDIUM")
            for si, s in texts:
                sources.append(("%s__s%d" % (variant_id, si), variant_id, s, extract_url(s), confidence))
            hv_id = "%s__hv__%s__%d" % (cid, unit_id, vi)
            approx = float(v["approxFactorToBase"]) if "approxFactorToBase" in v else 0.0
            hist_variants.append((hv_id, cid, from_year, to_year, opt_str(v, "region"), opt_str(v, "regionKey"),
                                  opt_str(v, "eraKey"), opt_str(v, "noteKey"), opt_str(v, "unitId"),
                                  f or None, approx or None, confidence))
            for si, s in texts:
                hist_sources.append(("%s__hs%d" % (hv_id, si), hv_id, s, extract_url(s)))
        concepts.append((cid, name_key, name_key, first_region, first_era, opt_str(c, "category"),
                         None if min_year == INT_MAX else min_year, None if max_year == INT_MIN else max_year,
                         1 if c.get("parametric") else 0, opt_str(c, "parametricNoteKey")))
    return concepts, variants, sources, hist_variants, hist_sources


# The INSERT statements of the DAOs' insert adapters
INSERTS = [
    "INSERT OR REPLACE INTO `concepts` (`conceptId`,`nameKey`,`displayName`,`regionKey`,`eraKey`,`categoryKey`,`minYear`,`maxYear`,`parametric`,`parametricNoteKey`) VALUES (?,?,?,?,?,?,?,?,?,?)",
    "INSERT OR REPLACE INTO `variants` (`variantId`,`conceptId`,`unitKey`,`unitName`,`factorToBase`,`approxFactorToBase`,`disabled`,`disableReasonKey`) VALUES (?,?,?,?,?,?,?,?)",
    "INSERT OR REPLACE INTO `sources` (`sourceId`,`variantId`,`sourceText`,`url`,`confidence`) VALUES (?,?,?,?,?)",
    "INSERT OR REPLACE INTO `hist_variants` (`hvId`,`conceptId`,`fromYear`,`toYear`,`region`,`regionKey`,`eraKey`,`noteKey`,`unitId`,`factorToBase`,`approxFactorToBase`,`confidence`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
    "INSERT OR REPLACE INTO `hist_sources` (`hsId`,`hvId`,`sourceText`,`url`) VALUES (?,?,?,?)",
]


def main(assets):
    units = os.path.join(assets, "units")
    try:
        index = json.load(open(os.path.join(units, "packs.json"), encoding="utf-8"))
    except (OSError, ValueError):
        index = []
    enabled = {p.get("key", "").strip() for p in index if p.get("enabled", True)}
    files = ["units_historical.json"] + ["units_pack_%s.json" % k for k in PACK_ORDER if k in enabled]

    out = os.path.join(assets, "unitraflow.db")
    if os.path.exists(out):
        os.remove(out)
    stmts, version = schema()
    db = sqlite3.connect(out)
    db.execute("PRAGMA journal_mode=DELETE")
    db.execute("PRAGMA foreign_keys=ON")
    for s in stmts:
        db.execute(s)
    ids = []
    for f in files:
        rows = parse_pack(os.path.join(units, f))
        ids += [r[0] for r in rows[0]]
        for sql, table in zip(INSERTS, rows):
            db.executemany(sql, table)
    if len(ids) != len(set(ids)):
        # INSERT OR REPLACE of a repeated concept id would cascade-delete the earlier rows
        sys.exit("make-db: repeated concept ids: %s" % sorted({i for i in ids if ids.count(i) > 1}))
    db.execute("PRAGMA user_version=%d" % version)
    db.commit()
    db.close()


if __name__ == "__main__":
    main(sys.argv[1])
