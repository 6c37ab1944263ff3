#!/usr/bin/env python3
"""Rewrites the unpacked libraries' res/ folders so that Debian's aapt 1 (API 29 framework) reads them.
Idempotent. usage: aapt1-compat.py AAPT FRAMEWORK_RES RES_DIR...
- res/*-vNN folders with NN > framework API are dropped;
- <macro>s are inlined, <id name> becomes <item type="id">, percent dimens become fractions;
- android: attrs unknown to the framework: local attrs in styleables, dropped from styles and XML;
- an android: attr declared twice or with a format inside one styleable loses the repeat or format;
- each @id/x used (aapt 1 reads no forward reference) gets an <item type="id"> in values/aapt1-ids.xml."""
import os, re, shutil, subprocess, sys

aapt, fwres, dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
dump = subprocess.run([aapt, "dump", "resources", fwres], capture_output=True, text=True).stdout
fw_attrs = set(re.findall(r" android:attr/(\w+):", dump))
badging = subprocess.run([aapt, "dump", "badging", fwres], capture_output=True, text=True).stdout
m = re.search(r"platformBuildVersionCode='(\d+)'", badging) or re.search(r"sdkVersion:'(\d+)'", badging)
api = int(m.group(1)) if m else 29
stats = {"dropped": 0, "files": 0, "macros": 0, "ids": 0}


ANY = "reference|string|color|dimension|boolean|integer|float|fraction"


def unknown(name):
    return name not in fw_attrs


for res in dirs:
    if not os.path.isdir(res):
        continue
    for d in os.listdir(res):
        v = re.search(r"-v(\d+)(?:-|$)", d)
        if v and int(v.group(1)) > api:
            shutil.rmtree(os.path.join(res, d))
            stats["dropped"] += 1
    files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
    texts = {f: open(f, encoding="utf-8").read() for f in files}
    macros = {}
    for f, t in texts.items():
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t):
            macros[name] = value.strip()
    used = set()
    for f, t in texts.items():
        if not f.endswith("aapt1-ids.xml"):
            used.update(re.findall(r'@id/([\w.]+)', t))
    for f, t in texts.items():
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", t)
        for _ in range(3):
            new = re.sub(r"@macro/([\w.]+)", lambda mm: macros.get(mm.group(1), mm.group(0)), new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<dimen name="([^"]+)">([-\d.]+%p?)</dimen>',
                     r'<item type="dimen" format="fraction" name="\1">\2</item>', new)

        def styleable(sm):
            body, seen = sm.group(2), set()

            def attr(am):
                name = am.group(1)
                if name.startswith("android:"):
                    if unknown(name[8:]):
                        return '<attr name="android_%s" format="%s"/>' % (name[8:], ANY)
                    if name in seen:
                        return ""
                    seen.add(name)
                    return '<attr name="%s"/>' % name
                return am.group(0)
            body = re.sub(r'<attr\b[^>]*?\bname="([\w:]+)"[^>]*?(?:/>|>.*?</attr>)', attr, body, flags=re.S)
            return sm.group(1) + body + sm.group(3)
        new = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, new, flags=re.S)
        new = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                     lambda im: "" if unknown(im.group(1)) else im.group(0), new)
        new = re.sub(r'\s+android:(\w+)="[^"]*"',
                     lambda am: "" if unknown(am.group(1)) and not am.group(1).startswith("tools") else am.group(0), new)
        if new != t:
            open(f, "w", encoding="utf-8").write(new)
            stats["files"] += 1
    stats["macros"] += len(macros)
    missing = sorted(used)
    if missing:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "aapt1-ids.xml"), "w") as out:
            out.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in missing) + "</resources>\n")
        stats["ids"] += len(missing)
print("aapt1-compat: %(dropped)d folders dropped, %(files)d files rewritten, %(macros)d macros inlined, "
      "%(ids)d ids declared" % stats)
