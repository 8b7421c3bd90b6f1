#!/usr/bin/env python3
"""Build step that Maven runs in generate-sources (see pom.xml).

1. Copies src/main/java and the stand-ins of stubs/*/src (all but stubs/backend, which is test code), less
   the files named in build/excluded.txt, into target/src, the one source root that kotlinc and javac read;
   likewise src/test/java into target/test-src.
2. Extracts the classes.jar of every AAR that maven-dependency-plugin copied into target/aars into
   target/classes, where kotlinc, javac and the tests find them (Maven puts no AAR on a class path).
3. Links src/main/res and the AARs' res with Debian's aapt (the libraries' value files are first brought to
   what aapt 1 reads), writing R for the app and for every library package that reads its own R, and
   target/resources.ap_, the resource file Robolectric loads (through com/android/tools/test_config.properties).
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

base, out = sys.argv[1], sys.argv[2]
excluded_file = sys.argv[3] if len(sys.argv) > 3 and sys.argv[3] else os.path.join(base, "build", "excluded.txt")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Packages whose R.java stands in the tree already: aapt must not write a second copy.
TREE_R = {"androidx.cardview", "androidx.lifecycle.runtime", "androidx.lifecycle.viewmodel.savedstate",
          "com.veldavan.face.baseverify"}
# The app's own modules whose code reads R through its module package: aapt writes the same R there too.
MODULE_R = ["com.obtenia.trtc", "com.lorritor", "com.welreno.uikit", "com.obtenia.media", "com.welreno.avchatkit",
            "com.tencent.cloud.tuikit.roomkit", "com.netease.nim.uikit", "com.welreno.nimbase", "com.obtenia.im_res",
            "com.obtenia.calendar", "com.jalvitra.im_base", "com.example.flutter_expert"]


def patterns():
    with open(excluded_file, encoding="utf-8") as f:
        return [l.strip() for l in f if l.strip() and not l.lstrip().startswith("#")]


def excluded(rel, pats):
    return any(fnmatch.fnmatch(rel, p) or rel.startswith(p.rstrip("/") + "/") for p in pats)


def copy_sources():
    dst = os.path.join(out, "src")
    shutil.rmtree(dst, ignore_errors=True)
    pats = patterns()
    src = os.path.join(base, "src", "main", "java")
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src).replace(os.sep, "/")
            if excluded(rel, pats):
                continue
            target = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            shutil.copy2(os.path.join(root, name), target)
    # the tests, less those the list names (src/test/java/...): they wait for the code they drive
    tests_dst = os.path.join(out, "test-src")
    shutil.rmtree(tests_dst, ignore_errors=True)
    tests = os.path.join(base, "src", "test", "java")
    for root, _, files in os.walk(tests):
        for name in files:
            path = os.path.join(root, name)
            if not excluded(os.path.relpath(path, base).replace(os.sep, "/"), pats):
                target = os.path.join(tests_dst, os.path.relpath(path, tests))
                os.makedirs(os.path.dirname(target), exist_ok=True)
                shutil.copy2(path, target)
    stubs = os.path.join(base, "stubs")
    for lib in sorted(os.listdir(stubs)) if os.path.isdir(stubs) else []:
        lib_src = os.path.join(stubs, lib, "src")
        if lib == "backend" or not os.path.isdir(lib_src):
            continue
        for root, _, files in os.walk(lib_src):
            for name in files:
                path = os.path.join(root, name)
                # stand-ins are named in the list by their path from the repository's root
                if excluded(os.path.relpath(path, base).replace(os.sep, "/"), pats):
                    continue
                target = os.path.join(dst, os.path.relpath(path, lib_src))
                os.makedirs(os.path.dirname(target), exist_ok=True)
                shutil.copy2(path, target)


def aar_dirs():
    """Unpacks each .aar that maven-dependency-plugin copied into target/aars (once) and returns their folders."""
    found = []
    for root, _, files in os.walk(os.path.join(out, "aars")):
        for name in files:
            if name.endswith(".aar"):
                folder = os.path.join(root, name[:-4])
                if not os.path.isdir(folder):
                    with zipfile.ZipFile(os.path.join(root, name)) as z:
                        z.extractall(folder + ".tmp", [n for n in z.namelist()
                                                       if n in ("classes.jar", "AndroidManifest.xml") or n.startswith("res/")])
                    os.replace(folder + ".tmp", folder)
                found.append(folder)
    return sorted(found)


def extract_classes(libs):
    classes = os.path.join(out, "classes")
    shutil.rmtree(classes, ignore_errors=True)  # no class of a file now excluded may linger
    # javac's list of the classes it wrote last time: it would delete a library's class that a stand-in built before
    shutil.rmtree(os.path.join(out, "maven-status"), ignore_errors=True)
    for lib in libs:
        cj = os.path.join(lib, "classes.jar")
        if os.path.exists(cj):
            with zipfile.ZipFile(cj) as src:
                src.extractall(classes, [n for n in src.namelist()
                                         if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])


def package_of(lib):
    with open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def normalized_res(lib, dst):
    """aapt 1 reads neither <id> tags, nor android: attributes redeclared with a format, nor forward @id/ refs."""
    shutil.copytree(os.path.join(lib, "res"), dst)
    for root, _, files in os.walk(dst):
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(root, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            new = new.replace('"@id/', '"@+id/')
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def link(libs):
    gen = os.path.join(out, "generated-sources", "r")
    libres = os.path.join(out, "libres")
    shutil.rmtree(gen, ignore_errors=True)
    shutil.rmtree(libres, ignore_errors=True)
    os.makedirs(gen)
    args, packages = [], []
    for lib in libs:
        if not os.path.isdir(os.path.join(lib, "res")):
            continue
        pkg = package_of(lib)
        dst = os.path.join(libres, pkg)
        normalized_res(lib, dst)
        args += ["-S", dst]
        if pkg not in TREE_R:
            packages.append(pkg)
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    res = os.path.join(base, "src", "main", "res")
    apk = os.path.join(out, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-J", gen, "-F", apk, "-S", res] + args
    if os.path.isdir(os.path.join(base, "src", "main", "assets")):
        cmd += ["-A", os.path.join(base, "src", "main", "assets")]
    cmd += ["--extra-packages", ":".join(packages + MODULE_R)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in (result.stdout + result.stderr).splitlines() if "libpng warning" not in l and l.strip()]
    if result.returncode != 0:
        sys.exit("aapt failed:\n" + "\n".join(errors))
    for pkg in TREE_R:
        stale = os.path.join(gen, *pkg.split("."), "R.java")
        if os.path.exists(stale):
            os.remove(stale)
    conf = os.path.join(out, "generated-test-resources", "com", "android", "tools")
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.welreno.zj.android\n"
                % (apk, manifest))


libs = aar_dirs()
copy_sources()
extract_classes(libs)
link(libs)
