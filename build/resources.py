#!/usr/bin/env python3
"""Builds the app's resources with Debian's aapt2 (the build's generate-sources step).

1. Copies each unpacked AAR's res/ to target/res-libs/, rewritten where this aapt (API 29)
   (Android 10) can't read it: a forward @id/x in a layout becomes @+id/x; format is dropped from android:
   attrs redeclared in a declare-styleable; <id name="x"/> becomes <item type="id" .../>; a
   percent <dimen> becomes a fraction item; android:lStar (API 31) is dropped; an aapt2
   <macro> is written in where it is used; res folders qualified -v30 and above are left out.
2. Runs aapt2 over src/main/res and the libraries' res: the resource APK that Robolectric loads
   (target/resources.ap_), the manifest it reads (target/AndroidManifest.xml) and R.txt.
3. Writes R.java, with the same ids, for com.branelor.app (every resource), for each library
   package (the names in its own R.txt) and for every other package whose R the code names
   (the names that code uses). ColorStateListItem gets android:lStar back (core reads it); a
   layout alias gets the id of the layout it names.

Usage: resources.py <project root>
"""
import glob
import os
import re
import shutil
import subprocess
import sys

ROOT = os.path.abspath(sys.argv[1])
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aar")
LIB_RES = os.path.join(TARGET, "res-libs")
GEN = os.path.join(TARGET, "generated-sources", "r")
SRC = os.path.join(ROOT, "src", "main", "java")
APP_RES = os.path.join(ROOT, "src", "main", "res")
APP_PACKAGE = "com.branelor.app"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LSTAR = 0x0101064E


def too_new(folder):
    m = re.search(r"-v(\d+)$", folder)
    return m is not None and int(m.group(1)) >= 30


def rewrite_values(text):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*(-?[0-9.]+%)\s*</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r"<attr\s[^<>]*name=\"android:[^<>]*>",
                  lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), text)
    text = re.sub(r"\s*<macro\s+name=\"[^\"]+\"\s*>[^<]*</macro>", "", text)
    text = re.sub(r"\s*<attr\s+name=\"android:lStar\"\s*/>", "", text)
    text = re.sub(r"\s*<item\s+name=\"android:lStar\">[^<]*</item>", "", text)
    return text


def library_macros():
    """Material's <macro> values (aapt2-only), to be written in where @macro/x is used."""
    macros = {}
    for lib in os.listdir(AARS):
        values = os.path.join(AARS, lib, "res", "values", "values.xml")
        if os.path.isfile(values):
            text = open(values, encoding="utf-8").read()
            macros.update(re.findall(r"<macro\s+name=\"([^\"]+)\"\s*>([^<]*)</macro>", text))
    return macros


def copy_library_res():
    shutil.rmtree(LIB_RES, ignore_errors=True)
    macros = library_macros()
    dirs = []
    for lib in sorted(os.listdir(AARS)):
        res = os.path.join(AARS, lib, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out = os.path.join(LIB_RES, lib)
        for folder in sorted(os.listdir(res)):
            if too_new(folder):
                continue
            for name in os.listdir(os.path.join(res, folder)):
                src = os.path.join(res, folder, name)
                dst = os.path.join(out, folder, name)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if not name.endswith(".xml"):
                    shutil.copyfile(src, dst)
                    continue
                text = open(src, encoding="utf-8").read()
                while "@macro/" in text:
                    text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)].strip(), text)
                if folder.startswith("values"):
                    text = rewrite_values(text)
                elif folder.startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                open(dst, "w", encoding="utf-8").write(text)
        dirs.append(out)
    return dirs


def library_packages():
    packages = {}
    for lib in sorted(os.listdir(AARS)):
        manifest = os.path.join(AARS, lib, "AndroidManifest.xml")
        symbols = os.path.join(AARS, lib, "R.txt")
        if not os.path.isfile(manifest) or not os.path.isfile(symbols):
            continue
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        names = set()
        for line in open(symbols, encoding="utf-8"):
            parts = line.split()
            if len(parts) >= 3:
                names.add((parts[1], parts[2]))
        if m and names:
            packages.setdefault(m.group(1), set()).update(names)
    return packages


def processed_manifest():
    text = open(os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), encoding="utf-8").read()
    text = text.replace("${applicationId}", APP_PACKAGE)
    # The one manifest-merger instruction the app uses: drop an element marked tools:node="remove".
    text = re.sub(r"\s*<[\w-]+[^<>]*tools:node=\"remove\"[^<>]*/>", "", text)
    open(os.path.join(TARGET, "AndroidManifest.xml"), "w", encoding="utf-8").write(text)
    # aapt2 here knows API 29, which has no <queries> (API 30): the copy it reads goes without.
    out = os.path.join(TARGET, "aapt-manifest", "AndroidManifest.xml")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w", encoding="utf-8").write(re.sub(r"\s*<queries>.*?</queries>", "", text, flags=re.S))
    return out


def run_aapt(manifest, lib_dirs):
    """aapt2: each res folder compiled on its own, then linked, the app's own res last (it wins)."""
    flat = os.path.join(TARGET, "res-flat")
    shutil.rmtree(flat, ignore_errors=True)
    os.makedirs(flat)
    inputs = []
    for i, d in enumerate(lib_dirs + [APP_RES]):
        out = os.path.join(flat, "%03d.zip" % i)
        run(["aapt2", "compile", "--dir", d, "-o", out])
        inputs += ["-R", out]
    symbols = os.path.join(TARGET, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    run(["aapt2", "link", "--auto-add-overlay", "--manifest", manifest, "-I", FRAMEWORK,
         "-o", os.path.join(TARGET, "resources.ap_"), "--java", symbols,
         "--output-text-symbols", os.path.join(symbols, "R.txt")] + inputs + assets())
    return os.path.join(symbols, "R.txt")


def assets():
    """The libraries' assets (data files such as phone-number metadata), packed as they are."""
    dirs = sorted(glob.glob(os.path.join(AARS, "*", "assets")))
    return [arg for d in dirs for arg in ("-A", d)]


def run(cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(cmd[0] + " failed")


def read_symbols(path):
    table = {}  # (type, name) -> value text ("0x7f..." or "{ ... }")
    for line in open(path, encoding="utf-8"):
        m = re.match(r"(int\[\]|int) (\w+) (\w+) (.*)", line.strip())
        if m:
            table[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return table


def restore_lstar(table):
    key = ("styleable", "ColorStateListItem")
    if key not in table:
        return
    ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", table[key][1])]
    if LSTAR in ids:
        return
    fields = {n: ids[int(v[1])] for (t, n), v in table.items()
              if t == "styleable" and n.startswith("ColorStateListItem_")}
    fields["ColorStateListItem_android_lStar"] = LSTAR
    ids = sorted(ids + [LSTAR])
    table[key] = ("int[]", "{ " + ", ".join("0x%08x" % i for i in ids) + " }")
    for name, attr in fields.items():
        table[("styleable", name)] = ("int", str(ids.index(attr)))


def layout_aliases(table):
    """A layout alias (<item type="layout" name="a">@layout/b</item>) gets b's id in R: a screen
    that inflates R.layout.a then binds through the mapper entry for b."""
    values = os.path.join(APP_RES, "values")
    for name in sorted(os.listdir(values)) if os.path.isdir(values) else []:
        text = open(os.path.join(values, name), encoding="utf-8").read()
        for m in re.finditer(r"<item\s+[^>]*>\s*@layout/(\w+)\s*</item>", text):
            tag = m.group(0)
            alias = re.search(r'name="(\w+)"', tag)
            if 'type="layout"' in tag and alias and ("layout", m.group(1)) in table:
                table[("layout", alias.group(1))] = table[("layout", m.group(1))]


def used_names():
    """(R class -> set of (type, name)) for every R that the code names, as the compiler resolves it."""
    uses = {}
    ref = re.compile(r"(?<![\w.])R\.(\w+)\.(\w+)")
    qualified = re.compile(r"\b((?:[a-z_]\w*\.)+)R\.(\w+)\.(\w+)")
    for folder, _, files in os.walk(SRC):
        for name in files:
            if not name.endswith((".kt", ".java")):
                continue
            text = open(os.path.join(folder, name), encoding="utf-8", errors="replace").read()
            pkg = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
            own = pkg.group(1) if pkg else ""
            imported = re.search(r"^\s*import\s+([\w.]+)\.R\s*;?\s*$", text, re.M)
            r_class = imported.group(1) if imported else own
            for t, n in ref.findall(text):
                uses.setdefault(r_class, set()).add((t, n))
            for p, t, n in qualified.findall(text):
                uses.setdefault(p.rstrip("."), set()).add((t, n))
    uses.pop("android", None)
    return uses


def write_r(package, table, names):
    by_type = {}
    for (t, n), v in sorted(table.items()):
        if names is None or (t, n) in names or (t == "styleable" and (t, n.split("_")[0]) in names):
            by_type.setdefault(t, []).append((n, v))
    lines = ["/* Generated by build/resources.py from the merged resource table. */",
             "package %s;" % package, "", "public final class R {"]
    for t in sorted(by_type):
        lines.append("  public static final class %s {" % t)
        for n, (kind, value) in by_type[t]:
            if kind == "int[]":
                lines.append("    public static final int[] %s = %s;" % (n, value))
            else:
                lines.append("    public static final int %s = %s;" % (n, value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(GEN, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    lib_dirs = copy_library_res()
    table = read_symbols(run_aapt(processed_manifest(), lib_dirs))
    restore_lstar(table)
    layout_aliases(table)
    shutil.rmtree(GEN, ignore_errors=True)
    write_r(APP_PACKAGE, table, None)
    libs = library_packages()
    for package, names in libs.items():
        if package != APP_PACKAGE:
            write_r(package, table, names | {("styleable", "ColorStateListItem_android_lStar")})
    for package, names in used_names().items():
        if package not in libs and package != APP_PACKAGE and package:
            write_r(package, table, names)


if __name__ == "__main__":
    main()
