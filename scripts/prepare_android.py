#!/usr/bin/env python3
"""Android build step for Maven: unpacks the AARs that dependency:list wrote to target/aars.txt,
compiles the resources with aapt into R classes and resources.apk, and tells Robolectric where they are.

Usage: prepare_android.py TARGET_DIR (run from the project's root)
"""
import os, re, subprocess, sys, zipfile

APP_PACKAGE = "com.galviria.crypto"
EXTRA_PACKAGES = ["com.mixs.market", "org.soldevia.adapter"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LINE = re.compile(r"^\s*([^:\s]+):([^:\s]+):aar:([^:\s]+):(\w+):(\S+\.aar)")

target = os.path.abspath(sys.argv[1])
root = os.getcwd()
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
android_dir = os.path.join(target, "android")
r_dir = os.path.join(target, "generated-sources/r")
os.makedirs(android_dir, exist_ok=True)
os.makedirs(r_dir, exist_ok=True)


def extract_jar(jar, into):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith(".class"):
                z.extract(name, into)


aars = []
for line in open(os.path.join(target, "aars.txt")):
    m = LINE.match(line)
    if m:
        aars.append((m.group(1), m.group(4), m.group(5)))

res_dirs, symbols = [], []
for group, scope, path in aars:
    out = os.path.join(android_dir, "aars", group + "-" + os.path.basename(path)[:-4])
    if not os.path.isdir(out):
        zipfile.ZipFile(path).extractall(out)
    classes = os.path.join(target, "test-classes" if scope == "test" else "classes")
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            extract_jar(jar, classes)
    if scope == "test":
        continue
    if os.path.isdir(os.path.join(out, "res")):
        res_dirs.append(os.path.join(out, "res"))
    r_txt = os.path.join(out, "R.txt")
    if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read()).group(1)
        symbols.append((package, r_txt))

command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
           "-S", os.path.join(root, "src/main/res")]
for res in res_dirs:
    command += ["-S", res]
command += ["-J", r_dir, "--output-text-symbols", android_dir, "-F", os.path.join(android_dir, "resources.apk"),
            "--extra-packages", ":".join(EXTRA_PACKAGES)]
subprocess.run(command, check=True)

# The libraries' own code reads R of its own package: write each from its symbols, with the app's values.
values = {}
for line in open(os.path.join(android_dir, "R.txt")):
    kind, group, name, value = line.rstrip("\n").split(" ", 3)
    values[(group, name)] = (kind, value)

done = {APP_PACKAGE, *EXTRA_PACKAGES}
for package, r_txt in symbols:
    if package in done:
        continue
    done.add(package)
    groups = {}
    for line in open(r_txt):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in values:
            groups.setdefault(parts[1], set()).add(parts[2])
    out = os.path.join(r_dir, *package.split("."))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "R.java"), "w") as java:
        java.write("package %s;\n\npublic final class R {\n" % package)
        for group in sorted(groups):
            java.write("    public static final class %s {\n" % group)
            for name in sorted(groups[group]):
                kind, value = values[(group, name)]
                java.write("        public static %s %s = %s;\n" % (kind, name, value))
            java.write("    }\n")
        java.write("}\n")

config = os.path.join(target, "test-classes/com/android/tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as properties:
    properties.write("android_merged_manifest=%s\n" % manifest)
    properties.write("android_resource_apk=%s\n" % os.path.join(android_dir, "resources.apk"))
    properties.write("android_custom_package=%s\n" % APP_PACKAGE)
