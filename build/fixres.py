#!/usr/bin/env python3
"""Build helper for the AAR resources (Debian's aapt2 2.19 links against the API 29 framework-res.apk).

  prep  FRAMEWORK_APK AAR_DIR...      rewrite AAR res in place so aapt2 2.19 accepts it
  rjava R_TXT OUT_DIR AAR_DIR...      write each library's R.java with the final ids
"""
import os, re, shutil, subprocess, sys


def public_framework_attrs(apk):
    out = subprocess.run(["aapt", "dump", "resources", apk], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+): flags=0x40000000", out))


def prep(apk, aars):
    public = public_framework_attrs(apk)
    for aar in aars:
        res = os.path.join(aar, "res")
        if not os.path.isdir(res):
            continue
        for d in os.listdir(res):
            m = re.search(r"-v(\d+)$", d)
            if m and int(m.group(1)) > 29:
                shutil.rmtree(os.path.join(res, d))
        macros = {}
        for root, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                    text = open(os.path.join(root, f), encoding="utf-8").read()
                    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[name] = value.strip()
        for root, _, files in os.walk(res):
            for f in files:
                if not f.endswith(".xml"):
                    continue
                path = os.path.join(root, f)
                text = open(path, encoding="utf-8").read()
                new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                for _ in range(5):
                    new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
                drop = lambda m: m.group(0) if m.group(1) in public else ""
                if os.path.basename(root).startswith("values"):
                    new = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>', drop, new)
                    new = re.sub(r'\s*<attr name="android:(\w+)"[^>]*/>', drop, new)
                else:
                    new = re.sub(r'\s+android:(\w+)="[^"]*"', drop, new)
                if new != text:
                    open(path, "w", encoding="utf-8").write(new)


def read_rtxt(path):
    rows = []
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            rows.append(parts)
    return rows


def rjava(final_txt, out_dir, aars):
    final = {(t, n): v.strip() for _, t, n, v in read_rtxt(final_txt)}
    for aar in aars:
        rtxt, manifest = os.path.join(aar, "R.txt"), os.path.join(aar, "AndroidManifest.xml")
        if not os.path.isfile(rtxt) or not os.path.isfile(manifest):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        rows = read_rtxt(rtxt)
        if not rows or pkg == "com.raldetra.unitraflow":
            continue
        types, arrays, members = {}, {}, {}
        for kind, t, n, v in rows:
            types.setdefault(t, [])
            if t != "styleable":
                types[t].append((n, final.get((t, n), v.strip())))
            elif kind == "int[]":
                arrays[n] = [x.strip() for x in v.strip().strip("{}").split(",") if x.strip()]
                members[n] = []
        for kind, t, n, v in rows:
            if t == "styleable" and kind == "int":
                base = max((b for b in arrays if n.startswith(b + "_")), key=len, default=None)
                if base is None:
                    continue
                attr, idx = n[len(base) + 1:], int(v)
                if attr.startswith("android_"):
                    value = int(arrays[base][idx], 16) if idx < len(arrays[base]) else 0
                else:
                    value = int(final.get(("attr", attr), "0"), 16)
                members[base].append((attr, value))
        lines = ["package %s;" % pkg, "", "public final class R {"]
        for t, items in types.items():
            lines.append("  public static final class %s {" % t)
            lines += ["    public static int %s = %s;" % item for item in items]
            if t == "styleable":
                for base, attrs in members.items():
                    attrs.sort(key=lambda a: a[1])
                    lines.append("    public static int[] %s = { %s };" % (base, ", ".join("0x%08x" % v for _, v in attrs)))
                    lines += ["    public static int %s_%s = %d;" % (base, a, i) for i, (a, _) in enumerate(attrs)]
            lines.append("  }")
        lines.append("}")
        d = os.path.join(out_dir, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")


if __name__ == "__main__":
    if sys.argv[1] == "prep":
        prep(sys.argv[2], sys.argv[3:])
    elif sys.argv[1] == "rjava":
        rjava(sys.argv[2], sys.argv[3], sys.argv[4:])
