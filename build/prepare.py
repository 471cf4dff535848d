#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
unpacks the AARs that maven-dependency-plugin copied into target/aar/{main,test} and puts their classes on the
class path, rewrites a copy of each library's res/ into a form that Debian's aapt (v1) accepts, runs aapt over the
app's res/ and the libraries' into app R and resources.ap_, writes and compiles R for every library package, and
merges the app's and the libraries' assets, and writes the test_config.properties that Robolectric reads to find the resources."""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar, dest, classes):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(dest, name)
    if not os.path.exists(os.path.join(out, ".done")):
        shutil.rmtree(out, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(out)
        jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
        for jar in jars:
            if os.path.exists(jar):
                zipfile.ZipFile(jar).extractall(classes)
        open(os.path.join(out, ".done"), "w").close()
    return out


def fix_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    macros.update({"@dimen/" + n: "@fraction/" + n for n in re.findall(r'<dimen name="([^"]+)">[0-9.]+%</dimen>', text)})
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    return text, macros


def fix_res(src, dst, macros):
    shutil.copytree(src, dst)
    for path in glob.glob(os.path.join(dst, "*", "*.xml")):
        folder = os.path.basename(os.path.dirname(path))
        text = open(path, encoding="utf-8").read()
        orig = text
        for name, value in macros.items():
            text = text.replace(name if name.startswith("@") else "@macro/" + name, value)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="fraction" name="\1">\2</item>', text)
        text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
        text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)
        if folder.startswith("values"):
            def styleable(m):
                seen, lines = set(), []
                for line in m.group(0).split("\n"):
                    a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
                    if a:
                        n = a.group(1)
                        if n == "android:lStar":
                            line = line.replace('name="android:lStar"', 'name="android_lStar" format="float"')
                            n = "android_lStar"
                        elif n.startswith("android:"):
                            line = re.sub(r'\s+format="[^"]*"', "", line)
                        if n in seen and line.strip().endswith("/>"):
                            continue
                        seen.add(n)
                    lines.append(line)
                return "\n".join(lines)
            text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
        if folder.startswith("layout"):
            text = text.replace('"@id/', '"@+id/')
        if text != orig:
            open(path, "w", encoding="utf-8").write(text)


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)


def main():
    classes, test_classes = os.path.join(T, "classes"), os.path.join(T, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    main_aars = sorted(glob.glob(os.path.join(T, "aar", "main", "*.aar")))
    names = {os.path.basename(a) for a in main_aars}
    libs = [unpack(a, os.path.join(T, "aars"), classes) for a in main_aars]
    for a in sorted(glob.glob(os.path.join(T, "aar", "test", "*.aar"))):
        if os.path.basename(a) not in names:
            unpack(a, os.path.join(T, "aars-test"), test_classes)

    libres = os.path.join(T, "libres")
    shutil.rmtree(libres, ignore_errors=True)
    macros = {}
    for lib in libs:
        for values in glob.glob(os.path.join(lib, "res", "values*", "*.xml")):
            macros.update(fix_values(open(values, encoding="utf-8").read())[1])
    res_dirs = []
    for lib in libs:
        res = os.path.join(lib, "res")
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(libres, os.path.basename(lib))
            fix_res(res, dst, macros)
            for values in glob.glob(os.path.join(dst, "values*", "*.xml")):
                text = open(values, encoding="utf-8").read()
                if "<macro" in text:
                    open(values, "w", encoding="utf-8").write(fix_values(text)[0])
            res_dirs.append(dst)

    assets = os.path.join(T, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    for src in [os.path.join(ROOT, "src/main/assets")] + [os.path.join(lib, "assets") for lib in libs]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)

    gen, aapt_out = os.path.join(T, "generated-sources", "r"), os.path.join(T, "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(aapt_out, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--max-res-version", "29",
           "--min-sdk-version", "24", "--target-sdk-version", "35", "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-A", assets, "-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-J", gen, "--output-text-symbols", aapt_out, "-F", os.path.join(aapt_out, "resources.ap_")]
    subprocess.run(cmd, check=True)

    merged = {}
    for line in open(os.path.join(aapt_out, "R.txt"), encoding="utf-8"):
        kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
        merged[(rtype, name)] = (kind, value)
    for lib in libs:
        rtxt, manifest = os.path.join(lib, "R.txt"), os.path.join(lib, "AndroidManifest.xml")
        if not (os.path.exists(rtxt) and os.path.exists(manifest)):
            continue
        pkg = package_of(manifest)
        if pkg == "app.gohere.core":
            continue
        types = {}
        for line in open(rtxt, encoding="utf-8"):
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) < 4:
                continue
            kind, rtype, name, _ = parts
            value = merged.get((rtype, name), (kind, "{ }" if kind == "int[]" else "0"))[1]
            types.setdefault(rtype, {})[name] = (kind, value)
        path = os.path.join(gen, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w", encoding="utf-8") as f:
            f.write(f"package {pkg};\npublic final class R {{\n")
            for rtype, fields in types.items():
                f.write(f"  public static final class {rtype} {{\n")
                for name, (kind, value) in fields.items():
                    f.write(f"    public static final {kind} {name} = {value};\n")
                f.write("  }\n")
            f.write("}\n")
    sources = glob.glob(os.path.join(gen, "**", "R.java"), recursive=True)
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + sources, check=True)

    props = os.path.join(test_classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, "w") as f:
        f.write(f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n"
                f"android_merged_resources={ROOT}/src/main/res\n"
                f"android_merged_assets={assets}\n"
                f"android_resource_apk={aapt_out}/resources.ap_\n"
                "android_custom_package=app.gohere.core\n")


if __name__ == "__main__":
    sys.exit(main())
