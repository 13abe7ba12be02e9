#!/usr/bin/env python3
"""Build step run by Maven before javac (see pom.xml).

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars: classes.jar and libs/*.jar go to
   target/classes (Robolectric's own AARs to target/test-classes).
2. Copies each AAR's res with the plain rewrites that Debian's aapt (aapt1) needs, runs aapt over
   src/main/res plus those, writes the app's R and each AAR package's R (from that AAR's R.txt with the ids
   aapt gave), and the resource apk that Robolectric loads (target/resources.ap_).
3. Makes the stand-in server's TLS keystore (target/standin.p12) for the host names in stubs/server/hosts.
"""
import os, re, shutil, subprocess, sys, zipfile, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TEST_AARS = ("androidx.test.",)
# Libraries built on android.support: translated to androidx by build/Jetify.java (jetifier-processor).
JETIFY = ("com.jpardogo.materialtabstrip.", "com.nhaarman.listviewanimations.", "com.nispok.snackbar-")
LSTAR = 0x01010647
# Packages whose code names the app's resources through an R of their own (com.facebook.R: the SDK's R, which an
# Android build would generate from its resources).
EXTRA_R = ("ipart.ad", "lib.image", "com.facebook")


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                data = z.read(name)
                tmp = os.path.join(T, "tmp.jar")
                with open(tmp, "wb") as f:
                    f.write(data)
                with zipfile.ZipFile(tmp) as j:
                    for e in j.namelist():
                        if e.endswith("/") or e.startswith("META-INF/versions") or e.endswith("module-info.class") \
                                or e == "META-INF/MANIFEST.MF":
                            continue
                        out = os.path.join(dest, e)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, "wb") as f:
                            f.write(j.read(e))
                os.remove(tmp)


def rewrite_values(text, macros):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    for name, val in re.findall(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", text, re.S):
        macros[name] = val.strip()
    text = re.sub(r"<macro\s+name=\"[^\"]+\"\s*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>([^<]*%)</dimen>", r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r"<attr\s+name=\"android:lStar\"\s*/>", "", text)
    text = re.sub(r"<attr\b[^>]*name=\"android:[^>]*>", lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), text)

    def dedupe(m):
        seen, out = set(), []
        for line in re.findall(r"<attr\b[^>]*?/>|<attr\b.*?</attr>|[^<]+|<[^>]+>", m.group(0), re.S):
            n = re.match(r"<attr\b[^>]*?\bname=\"([^\"]+)\"", line)
            if n:
                if n.group(1) in seen:
                    continue
                seen.add(n.group(1))
            out.append(line)
        return "".join(out)
    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe, text, flags=re.S)


def copy_res(src, dest, macros):
    for folder in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(src, folder)):
            p = os.path.join(src, folder, f)
            os.makedirs(os.path.join(dest, folder), exist_ok=True)
            q = os.path.join(dest, folder, f)
            if not f.endswith(".xml"):
                shutil.copyfile(p, q)
                continue
            text = open(p, encoding="utf-8").read()
            if folder.startswith("values"):
                text = rewrite_values(text, macros)
            else:
                text = re.sub(r"@id/", "@+id/", text) if folder.startswith("layout") else text
            with open(q, "w", encoding="utf-8") as out:
                out.write(text)


def expand_macros(dirs, macros):
    if not macros:
        return
    pat = re.compile(r"@macro/([A-Za-z0-9_.]+)")
    for d in dirs:
        for p in glob.glob(os.path.join(d, "*", "*.xml")):
            text = open(p, encoding="utf-8").read()
            if "@macro/" in text:
                for _ in range(3):
                    text = pat.sub(lambda m: macros.get(m.group(1), m.group(0)), text)
                open(p, "w", encoding="utf-8").write(text)


def read_symbols(path):
    syms = {}
    for line in open(path):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms


def write_r(package, entries, gen):
    d = os.path.join(gen, *package.split("."))
    os.makedirs(d, exist_ok=True)
    by_type = {}
    for (typ, name), (kind, value) in entries.items():
        by_type.setdefault(typ, []).append((name, kind, value))
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for typ in sorted(by_type):
            f.write("  public static final class %s {\n" % typ)
            for name, kind, value in sorted(by_type[typ]):
                f.write("    public static final %s %s = %s;\n" % (kind, name, value))
            f.write("  }\n")
        f.write("}\n")


def fix_lstar(syms):
    """aapt drops android:lStar (absent from the API 29 framework): put it back in ColorStateListItem."""
    key = ("styleable", "ColorStateListItem")
    if key not in syms:
        return
    kind, value = syms[key]
    old = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", value)]
    if LSTAR not in old:
        ids = sorted(old + [LSTAR])
        syms[key] = (kind, "{ " + ", ".join("0x%08x" % i for i in ids) + " }")
        names = [n for (t, n) in syms if t == "styleable" and n.startswith("ColorStateListItem_")]
        for n in names:
            idx = int(syms[("styleable", n)][1])
            syms[("styleable", n)] = ("int", str(ids.index(old[idx])))
        syms[("styleable", "ColorStateListItem_android_lStar")] = ("int", str(ids.index(LSTAR)))


def aapt(res_dirs, packages):
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symdir = os.path.join(T, "r")
    os.makedirs(symdir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", gen, "--output-text-symbols", symdir, "-F", os.path.join(T, "resources.ap_")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    syms = read_symbols(os.path.join(symdir, "R.txt"))
    fix_lstar(syms)
    for package in ("com.privofen.android",) + EXTRA_R:
        write_r(package, syms, gen)
    next_id = 0x7fff0000
    for package, rtxts in packages.items():
        entries = {}
        for key, (kind, value) in [i for r in rtxts for i in read_symbols(r).items()]:
            if key in syms:
                entries[key] = syms[key]
            elif kind == "int" and key[0] != "styleable":
                entries[key] = (kind, "0x%08x" % next_id)
                next_id += 1
            else:
                entries[key] = (kind, value if key[0] == "styleable" and kind == "int" else "{ }")
        write_r(package, entries, gen)


def fork_hosts(net):
    """One hosts file per test JVM (surefire's fork number N): the app's host names on <net>.N, where that JVM's
    stand-in server listens, so that test JVMs (and builds of several checkouts) can run side by side."""
    text = open(os.path.join(ROOT, "stubs/server/hosts")).read()
    for n in range(1, 65):
        with open(os.path.join(T, "hosts-%d" % n), "w") as f:
            f.write(re.sub(r"(?m)^127\.0\.0\.1", "%s.%d" % (net, n), text))


def keystore():
    ks = os.path.join(T, "standin.p12")
    hosts = os.path.join(ROOT, "stubs/server/hosts")
    if not os.path.exists(hosts) or (os.path.exists(ks) and os.path.getmtime(ks) >= os.path.getmtime(hosts)):
        return
    if os.path.exists(ks):
        os.remove(ks)  # a name was added to the hosts: the certificate must name it too
    names = []
    for line in open(hosts):
        parts = line.split()
        if parts and not parts[0].startswith("#"):
            names += [n for n in parts[1:] if n not in names]
    subprocess.run(["keytool", "-genkeypair", "-keystore", ks, "-storetype", "PKCS12", "-storepass", "standin",
                    "-keypass", "standin", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=standin",
                    "-ext", "SAN=" + ",".join("dns:" + n for n in names)], check=True)


def main():
    classes = os.path.join(T, "classes")
    test_classes = os.path.join(T, "test-classes")
    res_root = os.path.join(T, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    res_dirs, packages, macros = [os.path.join(ROOT, "src/main/res")], {}, {}
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        base = os.path.basename(aar)[:-4]
        if base.startswith(JETIFY):
            out = os.path.join(T, "jetified", base + ".aar")
            if not os.path.exists(out):
                os.makedirs(os.path.dirname(out), exist_ok=True)
                subprocess.run(["java", "-cp", os.path.join(T, "jetifier", "*"), os.path.join(ROOT, "build", "Jetify.java"),
                                aar, out], check=True)
            aar = out
        unpack_classes(aar, test_classes if base.startswith(TEST_AARS) else classes)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r"package=\"([^\"]+)\"", manifest).group(1)
            if any(n.startswith("res/") and not n.endswith("/") for n in names):
                d = os.path.join(T, "aar-raw", base)
                shutil.rmtree(d, ignore_errors=True)
                z.extractall(d, [n for n in names if n.startswith("res/")])
                dest = os.path.join(res_root, base)
                copy_res(os.path.join(d, "res"), dest, macros)
                res_dirs.append(dest)
            if "R.txt" in names and z.read("R.txt").strip() and package != "com.privofen.android":
                rtxt = os.path.join(T, "aar-raw", base + ".R.txt")
                os.makedirs(os.path.dirname(rtxt), exist_ok=True)
                open(rtxt, "wb").write(z.read("R.txt"))
                packages.setdefault(package, []).append(rtxt)
    expand_macros(res_dirs[1:], macros)
    aapt(res_dirs, packages)
    keystore()
    fork_hosts(sys.argv[1] if len(sys.argv) > 1 else "127.0.0")


if __name__ == "__main__":
    main()
