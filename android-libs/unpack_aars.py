#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to TARGET/aar-files: each one into TARGET/aar/<group path>/<artifact>/, its
classes.jar (and libs/*.jar) into TARGET/classes, and rewrites what Debian's aapt (v1) can't read in its res/:
<id name=".."/> becomes <item type="id" name=".."/>, Android 12's android:lStar is dropped (a styleable
keeps its index under a local android_lStar attribute, so code that reads it finds the field), each <macro> is put in
place of its @macro/ uses, and an attribute given twice in one declare-styleable is kept once; an android: attribute gets no format of its own, and a layout's @id/ is
written @+id/ (aapt v1 takes no id before it is made), a percent dimen is written as
a fraction item, and a res/*-vN folder above the framework's API level is dropped (but for layouts)."""
import glob, io, os, re, shutil, sys, zipfile

FRAMEWORK_API = 29  # Debian's framework-res.apk, which aapt links against
target = sys.argv[1]
files, out, classes = (os.path.join(target, d) for d in ('aar-files', 'aar', 'classes'))


def dedupe_attrs(body):
    seen = set()
    def keep_first(match):
        name = re.search(r'name="([^"]+)"', match.group(0)).group(1)
        if name in seen:
            return ''
        seen.add(name)
        return match.group(0)
    return re.sub(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', keep_first, body, flags=re.S)


shutil.rmtree(out, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
for root, _, names in os.walk(files):
    for name in names:
        if not name.endswith('.aar'):
            continue
        artifact_dir = os.path.dirname(os.path.relpath(os.path.join(root, name), files))  # g/a/v
        dest = os.path.join(out, os.path.dirname(artifact_dir))
        with zipfile.ZipFile(os.path.join(root, name)) as aar:
            aar.extractall(dest)
            for entry in aar.namelist():
                if entry == 'classes.jar' or re.fullmatch(r'libs/[^/]+\.jar', entry):
                    with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                        for member in jar.namelist():
                            if member.endswith('/') or member == 'module-info.class' or re.fullmatch(r'META-INF/[^/]+\.(SF|RSA|DSA|MF)', member):
                                continue
                            path = os.path.join(classes, member)
                            if not os.path.exists(path):
                                os.makedirs(os.path.dirname(path), exist_ok=True)
                                with open(path, 'wb') as f:
                                    f.write(jar.read(member))
        for res_sub in glob.glob(os.path.join(dest, 'res', '*-v[0-9]*')):
            # layouts above it name only older attributes, and code reads their R fields (Glance's)
            if int(re.search(r'-v(\d+)', res_sub).group(1)) > FRAMEWORK_API and not os.path.basename(res_sub).startswith('layout-'):
                shutil.rmtree(res_sub)
        res_paths = [os.path.join(r, f) for r, _, fs in os.walk(os.path.join(dest, 'res')) for f in fs if f.endswith('.xml')]
        texts = {path: open(path, encoding='utf-8').read() for path in res_paths}
        macros = {}
        for path, text in texts.items():
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
            texts[path] = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        for path, text in texts.items():
            fixed = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
            fixed = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', fixed)
            fixed = re.sub(r'\s*android:lStar="[^"]*"', '', fixed)
            if '/values' not in path:
                fixed = fixed.replace('"@id/', '"@+id/')
            fixed = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', fixed)
            fixed = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', fixed)
            fixed = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], fixed)
            fixed = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)',
                           lambda m: m.group(1) + dedupe_attrs(m.group(2)) + m.group(3), fixed, flags=re.S)
            if fixed != open(path, encoding='utf-8').read():
                open(path, 'w', encoding='utf-8').write(fixed)
