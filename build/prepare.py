#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources) before both compilers.

1. target/src-main: src/main/java less the files named in not-compiled.txt (both compilers read this copy).
2. The AARs that Maven resolved (target/aars.txt): unpacked once into target/aars/, their resources patched
   for Debian's aapt (aapt1), their classes.jar and libs/*.jar unpacked into target/lib-classes.
3. aapt: the app's R.java (target/generated-sources/r), R.txt and the compiled resources (target/resources.ap_).
4. One R class a library package, with the ids of the app's R.txt, compiled into target/lib-classes.
5. target/classes starts each build as a copy of target/lib-classes, so that no class of a file put
   on the list stays behind.
6. com.melrovio.il.BuildConfig (target/generated-sources/r), as Android's build writes it: release build type,
   version from the manifest.
7. Robolectric's test config (com/android/tools/test_config.properties) in target/test-classes.

Usage: prepare.py FRAMEWORK_RES_APK
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
SRC_COPY = os.path.join(TARGET, "src-main")
GEN = os.path.join(TARGET, "generated-sources", "r")
AARS = os.path.join(TARGET, "aars")
LIB_CLASSES = os.path.join(TARGET, "lib-classes")
CLASSES = os.path.join(TARGET, "classes")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
APP_PACKAGE = "com.melrovio.il"


def not_compiled():
    path = os.path.join(ROOT, "not-compiled.txt")
    if not os.path.exists(path):
        return set()
    with open(path) as f:
        return {l.strip() for l in f if l.strip() and not l.startswith("#")}


def sync_sources():
    left_out = not_compiled()
    wanted = set()
    for dirpath, _, files in os.walk(SRC):
        for name in files:
            rel = os.path.relpath(os.path.join(dirpath, name), SRC)
            if rel not in left_out:
                wanted.add(rel)
    for dirpath, _, files in os.walk(SRC_COPY):
        for name in files:
            rel = os.path.relpath(os.path.join(dirpath, name), SRC_COPY)
            if rel not in wanted:
                os.remove(os.path.join(dirpath, name))
    for rel in wanted:
        src, dst = os.path.join(SRC, rel), os.path.join(SRC_COPY, rel)
        with open(src, "rb") as f:
            data = f.read()
        if os.path.exists(dst):
            with open(dst, "rb") as f:
                if f.read() == data:
                    continue
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        with open(dst, "wb") as f:
            f.write(data)


def patch_res(res):
    """Makes an AAR's aapt2-era resources readable by aapt1."""
    for name in os.listdir(res):
        m = re.search(r"-v(\d+)", name)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, name))
    for dirpath, _, files in os.walk(res):
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(dirpath, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
            new = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", new)
            new = re.sub(r"<attr format=\"[^\"]*\"\s+(name=\"android:[^\"]+\")", r"<attr \1", new)
            new = re.sub(r"<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                         r'<item type="dimen" name="\1" format="fraction">\2</item>', new)
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def unpack_aars():
    """Returns [(aar dir, package)] of the AARs in target/aars.txt."""
    with open(os.path.join(TARGET, "aars.txt")) as f:
        files = sorted({m.group(1) for m in re.finditer(r":aar:[^:]+:[a-z]+:(\S+\.aar)", f.read())})
    result = []
    for aar in files:
        out = os.path.join(AARS, os.path.basename(aar)[:-4])
        if not os.path.exists(os.path.join(out, ".done")):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            subprocess.run(["unzip", "-q", "-o", aar, "-d", out], check=True)
            if os.path.isdir(os.path.join(out, "res")):
                patch_res(os.path.join(out, "res"))
                ids = os.path.join(out, "R.txt")
                if os.path.exists(ids):
                    with open(ids) as f:
                        names = re.findall(r"^int id (\S+) ", f.read(), re.M)
                    values = os.path.join(out, "res", "values", "values.xml")
                    if os.path.exists(values):
                        with open(values, encoding="utf-8") as f:
                            declared = set(re.findall(r'<item (?:type="id" name="([^"]+)"|name="([^"]+)" type="id")', f.read()))
                        declared = {a or b for a, b in declared}
                        names = [n for n in names if n not in declared]
                    os.makedirs(os.path.join(out, "res", "values"), exist_ok=True)
                    with open(os.path.join(out, "res", "values", "aar-ids.xml"), "w") as f:
                        f.write("<resources>\n" + "".join(f'  <item type="id" name="{n}"/>\n' for n in names)
                                + "</resources>\n")
            open(os.path.join(out, ".done"), "w").close()
        with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        result.append((out, package))
    return result


def aapt(framework_res, aars):
    os.makedirs(GEN, exist_ok=True)
    symbols = os.path.join(TARGET, "r-txt")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-S", RES]
    for out, _ in aars:
        if os.path.isdir(os.path.join(out, "res")):
            cmd += ["-S", os.path.join(out, "res")]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    cmd += ["-I", framework_res, "-J", GEN, "--output-text-symbols", symbols,
            "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(cmd, check=True)
    return os.path.join(symbols, "R.txt")


def library_r_classes(aars, r_txt):
    """One R class a library package, holding the symbols of its R.txt with the app's ids."""
    app = {}
    with open(r_txt) as f:
        for line in f:
            kind, type_, name, value = line.rstrip("\n").split(" ", 3)
            app[(type_, name)] = (kind, value)
    rdir = os.path.join(TARGET, "lib-r")
    shutil.rmtree(rdir, ignore_errors=True)
    sources = []
    for out, package in aars:
        lib_r = os.path.join(out, "R.txt")
        if package == APP_PACKAGE or not os.path.exists(lib_r):
            continue
        by_type = {}
        with open(lib_r) as f:
            for line in f:
                parts = line.split(" ", 3)
                if len(parts) == 4 and (parts[1], parts[2]) in app:
                    by_type.setdefault(parts[1], {})[parts[2]] = app[(parts[1], parts[2])]
        if not by_type:
            continue
        body = [f"package {package};\n\npublic final class R {{\n"]
        for type_, fields in sorted(by_type.items()):
            body.append(f"  public static final class {type_} {{\n")
            for name, (kind, value) in sorted(fields.items()):
                body.append(f"    public static {kind} {name} = {value};\n")
            body.append("  }\n")
        body.append("}\n")
        path = os.path.join(rdir, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write("".join(body))
        sources.append(path)
    if sources:
        subprocess.run(["javac", "-nowarn", "-d", LIB_CLASSES, *sources], check=True)


def lib_classes(aars, r_txt):
    """Rebuilds target/lib-classes when the AARs or the app's resource ids change."""
    with open(r_txt, "rb") as f:
        stamp = hashlib.sha1(f.read() + "\n".join(o for o, _ in aars).encode()).hexdigest()
    stamp_file = os.path.join(LIB_CLASSES, ".stamp")
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp:
        return
    shutil.rmtree(LIB_CLASSES, ignore_errors=True)
    os.makedirs(LIB_CLASSES)
    for out, _ in aars:
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                subprocess.run(["unzip", "-q", "-o", jar, "-x", "META-INF/MANIFEST.MF", "-d", LIB_CLASSES], check=True)
    library_r_classes(aars, r_txt)
    with open(stamp_file, "w") as f:
        f.write(stamp)


def build_config():
    with open(MANIFEST) as f:
        manifest = f.read()
    code = re.search(r'android:versionCode="(\d+)"', manifest).group(1)
    name = re.search(r'android:versionName="([^"]*)"', manifest).group(1)
    path = os.path.join(GEN, *APP_PACKAGE.split("."), "BuildConfig.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"package {APP_PACKAGE};\n\n"
                "public final class BuildConfig {\n"
                "    public static final boolean DEBUG = false;\n"
                f"    public static final String APPLICATION_ID = \"{APP_PACKAGE}\";\n"
                "    public static final String BUILD_TYPE = \"release\";\n"
                f"    public static final int VERSION_CODE = {code};\n"
                f"    public static final String VERSION_NAME = \"{name}\";\n"
                "}\n")


def test_config():
    path = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n"
                f"android_resource_apk={os.path.join(TARGET, 'resources.ap_')}\n"
                f"android_custom_package={APP_PACKAGE}\n")


def main():
    os.makedirs(TARGET, exist_ok=True)
    sync_sources()
    aars = unpack_aars()
    r_txt = aapt(sys.argv[1], aars)
    lib_classes(aars, r_txt)
    build_config()
    shutil.rmtree(CLASSES, ignore_errors=True)
    shutil.copytree(LIB_CLASSES, CLASSES, ignore=shutil.ignore_patterns(".stamp"))
    test_config()


if __name__ == "__main__":
    main()
