#!/usr/bin/env python3
"""Build step (run by the pom in generate-sources): puts the AARs' classes on the class path, fits
their res/ for Debian's aapt (v1, API 29), and makes R and the resource package Robolectric loads.

usage: android_res.py <build dir>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.sybenex.android.buff'

build = os.path.abspath(sys.argv[1])
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))


def unpack_classes(aar, dest):
    """The AAR's classes.jar and libs/*.jar, unzipped into dest."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                tmp = os.path.join(build, 'aars', 'jar.tmp')
                with open(tmp, 'wb') as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(tmp) as j:
                    for entry in j.namelist():
                        if not entry.endswith('/') and not entry.endswith('module-info.class'):
                            j.extract(entry, dest)
                os.remove(tmp)


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+)', out))


def fit_values(text, known):
    text = re.sub(r'<id\s+name=("[^"]*")\s*/>', r'<item type="id" name=\1/>', text)
    text = re.sub(r'<id\s+name=("[^"]*")\s*>\s*</id>', r'<item type="id" name=\1/>', text)
    text = re.sub(r'(<attr\b[^>]*?)\btype=', r'\1format=', text)
    # framework attrs API 29 lacks
    def drop(m):
        return '' if m.group(2) not in known else m.group(0)
    text = re.sub(r'<item\s+name="(android:)(\w+)"[^>]*?(/>|>.*?</item>)', drop, text, flags=re.S)
    text = re.sub(r'<attr\b[^>]*?\bname="(android:)(\w+)"[^>]*?(/>|>.*?</attr>)', drop, text, flags=re.S)
    # a framework attr is referenced, never given a format again
    text = re.sub(r'(<attr\b[^>]*?)\bformat="[^"]*"([^>]*?\bname="android:)', r'\1\2', text)
    text = re.sub(r'(<attr\b[^>]*?\bname="android:\w+")\s*format="[^"]*"', r'\1', text)
    # percentages are no dimens for aapt v1
    text = re.sub(r'(<dimen\b[^>]*>)\s*-?[\d.]+%\s*(</dimen>)', r'\g<1>0dp\2', text)
    text = re.sub(r'(<item\b[^>]*type="dimen"[^>]*>)\s*-?[\d.]+%\s*(</item>)', r'\g<1>0dp\2', text)

    # one <attr> of a name per declare-styleable
    def dedupe(m):
        seen = set()
        def one(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        body = re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', one, m.group(2), flags=re.S)
        return m.group(1) + body + m.group(3)
    text = re.sub(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', dedupe, text, flags=re.S)
    return text


def fit_other(text, known):
    text = text.replace('"@id/', '"@+id/')
    return re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in known else '', text)


def fit_res(src, dest, known):
    """A copy of one library's res/ that aapt v1 reads."""
    macros = {}
    for path in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(path, encoding='utf-8').read(), re.S):
            macros[name] = value.strip()
    for folder in os.listdir(src):
        m = re.search(r'-v(\d+)$', folder)
        if m and int(m.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dest, folder, f)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)
            text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
            text = fit_values(text, known) if folder.startswith('values') else fit_other(text, known)
            open(d, 'w', encoding='utf-8').write(text)


def declare_missing_attrs(dirs):
    """Attributes that styles name (app attrs, no prefix) but no library declares, declared once."""
    declared, used = set(), set()
    for d in dirs:
        for path in glob.glob(os.path.join(d, 'values*', '*.xml')):
            text = open(path, encoding='utf-8').read()
            declared.update(re.findall(r'<attr\s+name="(\w+)"[^>]*format=', text))
            declared.update(re.findall(r'<attr\s+name="(\w+)"[^/]*?>\s*<(?:enum|flag)', text))
            used.update(re.findall(r'<item\s+name="(\w+)"', text))
    return sorted(n for n in used if n.startswith('flow_') and n not in declared)


# Framework attrs newer than API 29 that library styleables name (dropped for aapt), with their
# public ids; the runtime (Robolectric, SDK 35) has them and library code reads their indexes.
NEWER_ATTRS = {'lStar': 0x01010647}


def add_newer_attrs(gen, x_dirs):
    """Puts each dropped android: attr back into the generated styleable arrays and indexes."""
    wanted = {}
    for d in x_dirs:
        for path in glob.glob(os.path.join(d, 'res', 'values*', '*.xml')):
            text = open(path, encoding='utf-8').read()
            for name, body in re.findall(r'<declare-styleable\s+name="([^"]+)"[^>]*>(.*?)</declare-styleable>', text, re.S):
                for a in re.findall(r'<attr\s+name="android:(\w+)"', body):
                    if a in NEWER_ATTRS:
                        wanted.setdefault(name.replace('.', '_'), set()).add(a)
    for path in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(path, encoding='utf-8').read()
        for name, attrs in wanted.items():
            m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\})' % name, text)
            if not m or ('int %s_android_%s ' % (name, sorted(attrs)[0])) in text:
                continue
            ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
            new = sorted(ids + [NEWER_ATTRS[a] for a in attrs])
            text = text[:m.start()] + m.group(1) + ', '.join('0x%08x' % v for v in new) + m.group(3) + text[m.end():]
            def shift(c):
                return '%s_%s = %d;' % (name, c.group(1), new.index(ids[int(c.group(2))]))
            text = re.sub(r'\b%s_(\w+) = (\d+);' % name, shift, text)
            decl = re.search(r'\n( *)public static final int %s_\w+ = \d+;' % name, text)
            text = text[:decl.start()] + ''.join('\n%spublic static final int %s_android_%s = %d;' % (
                decl.group(1), name, a, new.index(NEWER_ATTRS[a])) for a in sorted(attrs)) + text[decl.start():]
        open(path, 'w', encoding='utf-8').write(text)


def main():
    classes = os.path.join(build, 'classes')
    test_classes = os.path.join(build, 'test-classes')
    stamp = os.path.join(build, 'aars', 'unpacked')
    known_file = os.path.join(build, 'aars', 'framework-attrs.txt')
    libs = []  # (package, fitted res dir)
    if not os.path.exists(stamp):
        known = framework_attrs()
        open(known_file, 'w').write('\n'.join(sorted(known)))
        for aar in sorted(glob.glob(os.path.join(build, 'aars', 'main', '*.aar'))):
            unpack_classes(aar, classes)
        for aar in sorted(glob.glob(os.path.join(build, 'aars', 'test', '*.aar'))):
            unpack_classes(aar, test_classes)
        for aar in sorted(glob.glob(os.path.join(build, 'aars', 'main', '*.aar'))):
            name = os.path.basename(aar)[:-4]
            x = os.path.join(build, 'aars', 'x', name)
            with zipfile.ZipFile(aar) as z:
                z.extractall(x)
            if os.path.isdir(os.path.join(x, 'res')) and os.listdir(os.path.join(x, 'res')):
                fit_res(os.path.join(x, 'res'), os.path.join(build, 'aars', 'res', name), known)
        dirs = sorted(glob.glob(os.path.join(build, 'aars', 'res', '*')))
        missing = declare_missing_attrs(dirs)
        if missing:
            extra = os.path.join(build, 'aars', 'res', 'zz-declared', 'values', 'attrs.xml')
            os.makedirs(os.path.dirname(extra), exist_ok=True)
            open(extra, 'w').write('<resources>\n' + ''.join(
                '  <attr name="%s" format="reference"/>\n' % n for n in missing) + '</resources>\n')
        open(stamp, 'w').write('ok')

    packages, res_dirs = [], []
    for d in sorted(glob.glob(os.path.join(build, 'aars', 'res', '*'))):
        manifest = os.path.join(build, 'aars', 'x', os.path.basename(d), 'AndroidManifest.xml')
        if os.path.exists(manifest):
            pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
            if pkg != APP_PACKAGE and pkg not in packages:
                packages.append(pkg)
        res_dirs.append(d)

    gen = os.path.join(build, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    ap = os.path.join(build, 'resources.ap_')
    manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-S', os.path.join(root, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(root, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(packages), '-J', gen, '-F', ap]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)

    add_newer_attrs(gen, glob.glob(os.path.join(build, 'aars', 'x', '*')))

    app_r = os.path.join(build, 'generated-sources', 'r-app', *APP_PACKAGE.split('.'))
    os.makedirs(app_r, exist_ok=True)
    shutil.copyfile(os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java'), os.path.join(app_r, 'R.java'))

    config = os.path.join(test_classes, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, 'w').write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                            % (ap, manifest, APP_PACKAGE))


main()
