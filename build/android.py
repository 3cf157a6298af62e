#!/usr/bin/env python3
"""Android steps of the Maven build (generate-sources), in place of the Android Gradle plugin.

1. Unpacks the classes of every AAR dependency (listed by dependency:build-classpath in
   target/aars.txt) into target/classes; androidx.test's own AARs go to target/test-classes.
2. Compiles each AAR's resources and src/main/res with Debian's aapt2 and links them against
   Debian's framework-res.apk (API 29) into target/app-res.apk, with R classes for the app
   (com.ixrilix.cpp) and for every library package. Library resources that name framework
   attributes newer than API 29, and aapt2 macros, are rewritten first (API 30+ folders left
   out), as aapt2 10 and API 29 lack them.
3. Copies src/main/java, less what build/excluded-sources.txt keeps out, and the library
   stand-ins of stubs/ into target/build-src.
4. Writes Robolectric's test_config.properties, as the Android Gradle plugin does. Robolectric
   creates the manifest's receivers before the Application's onCreate, where a phone creates them
   on their first broadcast; the receivers that need the app's Koin graph at construction would
   throw, so the manifest copy Robolectric reads leaves the receivers out.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.ixrilix.cpp"
# Framework attributes outside the API 30+ folders that API 29's framework-res.apk does not hold,
# with their ids in newer frameworks (the SDK that Robolectric runs).
NEWER_ATTR_IDS = {"lStar": 0x01010647}
NEWER_ATTRS = tuple(NEWER_ATTR_IDS)


def run(cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))


def unpack_aars():
    with open(os.path.join(TARGET, "aars.txt")) as f:
        aars = [p for p in f.read().strip().split(os.pathsep) if p.endswith(".aar")]
    # Start from library classes alone, so no class of an earlier build (of a file now kept out)
    # stands in for a missing one.
    for compiled in ("classes", "test-classes"):
        shutil.rmtree(os.path.join(TARGET, compiled), ignore_errors=True)
    libraries = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aars", name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
        classes = os.path.join(TARGET, "test-classes" if "/androidx/test/" in aar else "classes")
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")
                                           or n.startswith("META-INF/services/")
                                           or n.endswith(".kotlin_module")])
        if "/androidx/test/" not in aar:
            libraries.append(out)
    return libraries


def fix_resources(src, dst):
    """Copies a library's res folder, inlining aapt2 macros and dropping newer framework attributes."""
    macros = {}
    for dirpath, _, files in os.walk(src):
        for fn in files:
            if fn.endswith(".xml"):
                text = open(os.path.join(dirpath, fn), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    attrs = "|".join(re.escape(a) for a in NEWER_ATTRS)
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        if re.search(r"-v(3\d|[4-9]\d)\b", rel):
            continue  # resources for API 30 and up name framework resources that API 29 lacks
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for fn in files:
            path, out = os.path.join(dirpath, fn), os.path.join(dst, rel, fn)
            if not fn.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            for _ in range(3):
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'\s*<item name="android:(%s)"[^>]*>[^<]*</item>' % attrs, "", text)
            text = re.sub(r'\s*<attr name="android:(%s)"\s*/>' % attrs, "", text)
            text = re.sub(r'\s+android:(%s)="[^"]*"' % attrs, "", text)
            open(out, "w", encoding="utf-8").write(text)


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)


def link_resources(libraries):
    flat = os.path.join(TARGET, "res-flat")
    os.makedirs(flat, exist_ok=True)
    overlays, packages = [], []
    for lib in libraries:
        res = os.path.join(lib, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        name = os.path.basename(lib)
        zipped = os.path.join(flat, name + ".zip")
        if not os.path.exists(zipped):
            fixed = os.path.join(lib, "res-fixed")
            shutil.rmtree(fixed, ignore_errors=True)
            fix_resources(res, fixed)
            run(["aapt2", "compile", "--dir", fixed, "-o", zipped])
        overlays.append(zipped)
        package = package_of(os.path.join(lib, "AndroidManifest.xml"))
        if package not in packages:
            packages.append(package)
    app = os.path.join(flat, "app.zip")
    if os.path.exists(app):
        os.remove(app)
    run(["aapt2", "compile", "--dir", os.path.join(ROOT, "src/main/res"), "-o", app])
    rdir = os.path.join(TARGET, "r-gen")
    shutil.rmtree(rdir, ignore_errors=True)
    cmd = ["aapt2", "link", "-I", FRAMEWORK, "--manifest", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-o", os.path.join(TARGET, "app-res.apk"), "--java", rdir, "--auto-add-overlay",
           "--no-version-vectors", "--stable-ids", os.path.join(ROOT, "build/stable-ids.txt")]
    cmd += ["--output-text-symbols", os.path.join(TARGET, "R.txt")]
    for zipped in overlays + [app]:
        cmd += ["-R", zipped]
    cmd += ["-A", os.path.join(ROOT, "src/main/assets")]  # the app's bundled data files
    run(cmd)
    write_library_r(libraries, rdir)
    return rdir


def read_symbols(path):
    """Reads an R.txt: {(type, name): (java type, value)}."""
    symbols = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.split(" ", 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def restore_newer_attrs(own, final):
    """A library's styleables that name a newer framework attribute lost it in the link: their
    arrays get its id back (in sorted place) and every index of them follows."""
    out = {}
    newer = re.compile(r"(\w+)_android_(%s)$" % "|".join(NEWER_ATTRS))
    for kind, name in own:
        m = newer.match(name)
        if kind != "styleable" or not m or (kind, name) in final or (kind, m.group(1)) not in final:
            continue
        base, attr = m.groups()
        old = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", final[(kind, base)][1])]
        ids = sorted(old + [NEWER_ATTR_IDS[attr]])
        out[(kind, base)] = "{ %s }" % ", ".join("0x%08x" % i for i in ids)
        out[(kind, name)] = str(ids.index(NEWER_ATTR_IDS[attr]))
        for index in own:
            if index[0] == kind and index[1].startswith(base + "_") and index in final:
                out[index] = str(ids.index(old[int(final[index][1])]))
    return out


def write_library_r(libraries, rdir):
    """Writes each library package's R with the final ids of its own symbols, as Gradle does."""
    final = read_symbols(os.path.join(TARGET, "R.txt"))
    done = set()
    for lib in libraries:
        rtxt = os.path.join(lib, "R.txt")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        package = package_of(os.path.join(lib, "AndroidManifest.xml"))
        if package in done or package == APP_PACKAGE:
            continue
        done.add(package)
        classes = {}
        own = read_symbols(rtxt)
        restored = restore_newer_attrs(own, final)
        for (kind, name) in own:
            if (kind, name) in restored or (kind, name) in final:
                value = restored.get((kind, name)) or final[(kind, name)][1]
                classes.setdefault(kind, []).append("        public static %s %s = %s;\n" % (
                    "int[]" if value.startswith("{") else "int", name, value.replace("{", "new int[]{")))
        out = os.path.join(rdir, *package.split("."))
        os.makedirs(out, exist_ok=True)
        with open(os.path.join(out, "R.java"), "w", encoding="utf-8") as f:
            f.write("package %s;\n\npublic final class R {\n" % package)
            for kind, fields in sorted(classes.items()):
                f.write("    public static final class %s {\n%s    }\n" % (kind, "".join(fields)))
            f.write("}\n")


def copy_sources(rdir):
    excluded = set()
    with open(os.path.join(ROOT, "build/excluded-sources.txt")) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                excluded.add(line)
    out = os.path.join(TARGET, "build-src")
    shutil.rmtree(out, ignore_errors=True)
    src = os.path.join(ROOT, "src/main/java")
    for dirpath, _, files in os.walk(src):
        for fn in files:
            rel = os.path.relpath(os.path.join(dirpath, fn), src)
            if rel in excluded or any(rel.startswith(e) for e in excluded if e.endswith("/")):
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copyfile(os.path.join(dirpath, fn), os.path.join(out, rel))
    # Stand-ins for libraries that no registry serves (stubs/), compiled with the app.
    for stub in ("stubs/firebase-config", "stubs/recyclerviewenhanced", "stubs/showcase", "stubs/scrollingpagerindicator"):
        shutil.copytree(os.path.join(ROOT, stub), out, dirs_exist_ok=True)
    shutil.copytree(rdir, out, dirs_exist_ok=True)


def write_test_config():
    config = os.path.join(TARGET, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(ROOT, "src/main/AndroidManifest.xml")) as f:
        manifest = re.sub(r"\s*<receiver\b[^>]*?(/>|>.*?</receiver>)", "", f.read(), flags=re.S)
    with open(os.path.join(TARGET, "robolectric-manifest.xml"), "w") as f:
        f.write(manifest)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "app-res.apk"))
        f.write("android_merged_manifest=%s\n" % os.path.join(TARGET, "robolectric-manifest.xml"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    copy_sources(link_resources(unpack_aars()))
    write_test_config()
