#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt (v1): src/main/res first, then the res/ folder of each unpacked
AAR (android-libs/target/aar), against Debian's framework-res.apk. Writes the R classes of the app's package, of
every other package that the code imports R from, and of each library package into TARGET/generated-sources/r,
the resource apk into TARGET/resources.apk, and the Robolectric config that points at them.
Usage: link-resources.py SRC_MAIN AAR_DIR TARGET"""
import os, re, subprocess, sys

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# The R classes that the code imports besides the manifest's package.
CODE_R_PACKAGES = ['app', 'app.hotsale.ranking', 'app.resources', 'app.ui', 'com.torlanix.base',
                   'com.torlanix.module.coupon', 'com.torlanix.resources', 'common', 'core', 'design',
                   'promotion', 'resources']

src_main, aar_dir, target = (os.path.abspath(a) for a in sys.argv[1:4])
manifest = os.path.join(src_main, 'AndroidManifest.xml')
app_package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
packages, res_dirs = list(CODE_R_PACKAGES), [os.path.join(src_main, 'res')]
for root, dirs, files in sorted(os.walk(aar_dir)):
    if 'AndroidManifest.xml' in files:
        dirs.clear()
        res = os.path.join(root, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
            lib_manifest = open(os.path.join(root, 'AndroidManifest.xml'), encoding='utf-8').read()
            packages.append(re.search(r'package="([^"]+)"', lib_manifest).group(1))
config = os.path.join(target, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
os.makedirs(os.path.dirname(config), exist_ok=True)
with open(config, 'w', encoding='utf-8') as f:
    f.write(f'android_resource_apk={os.path.join(target, "resources.apk")}\nandroid_merged_manifest={manifest}\nandroid_custom_package={app_package}\n')
r_dir = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'resources.apk')
inputs = [manifest, __file__] + [os.path.join(r, f) for d in res_dirs for r, _, fs in os.walk(d) for f in fs]
if os.path.exists(apk) and os.path.getmtime(apk) > max(os.path.getmtime(i) for i in inputs):
    sys.exit(0)  # up to date
os.makedirs(r_dir, exist_ok=True)
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK,
           '-J', r_dir, '-F', apk, '--extra-packages', ':'.join(sorted(set(packages) - {app_package}))]
for res in res_dirs:
    command += ['-S', res]
if subprocess.run(command).returncode:
    sys.exit('aapt failed')
