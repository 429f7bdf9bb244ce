#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Links the sources chosen by build/sources/*.txt (and every file under stubs/*/) into target/selected-src.
2. Unpacks the AARs that maven-dependency-plugin copied to target/aars and target/test-aars: their classes go to
   target/classes and target/test-classes, their res/ is staged with the rewrites that Debian's aapt (v1) needs.
3. Runs aapt over src/main/res and the staged AAR resources, giving target/resources.ap_ and R.txt, and writes the
   R classes (app packages: every symbol; each AAR package: the symbols of its own R.txt).
4. Writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile
from pathlib import Path

ROOT = Path(__file__).resolve().parent.parent
T = ROOT / 'target'
SRC = ROOT / 'src/main/java'
SEL = T / 'selected-src'
APP_PACKAGES = ['com.brarotia.club', 'com.brarotia.core', 'androidx.media']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def pattern(p):
    rx = ''
    i = 0
    while i < len(p):
        if p.startswith('**/', i):
            rx += '(?:.*/)?'; i += 3
        elif p.startswith('**', i):
            rx += '.*'; i += 2
        elif p[i] == '*':
            rx += '[^/]*'; i += 1
        else:
            rx += re.escape(p[i]); i += 1
    return re.compile(rx + '$')


def select_sources():
    """A file is chosen when a build/sources/*.txt includes it and the same list does not leave it out."""
    lists = []
    for path in sorted((ROOT / 'build/sources').glob('*.txt')):
        inc, exc = [], []
        for line in path.read_text().splitlines():
            line = line.split('#', 1)[0].strip()
            if line.startswith('!'):
                exc.append(pattern(line[1:]))
            elif line:
                inc.append(pattern(line))
        lists.append((inc, exc))
    if SEL.exists():
        shutil.rmtree(SEL)
    chosen = []
    for f in SRC.rglob('*'):
        if f.suffix not in ('.kt', '.java'):
            continue
        rel = f.relative_to(SRC).as_posix()
        if any(any(rx.match(rel) for rx in inc) and not any(rx.match(rel) for rx in exc) for inc, exc in lists):
            chosen.append((rel, f))
    stubs = ROOT / 'stubs'
    if stubs.is_dir():
        for lib in sorted(stubs.iterdir()):
            if lib.is_dir():
                for f in lib.rglob('*'):
                    if f.suffix in ('.kt', '.java'):
                        chosen.append((f.relative_to(lib).as_posix(), f))
    for rel, f in chosen:
        dst = SEL / rel
        dst.parent.mkdir(parents=True, exist_ok=True)
        os.symlink(f, dst)
    print(f'prepare: {len(chosen)} source files selected')


def unpack_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/') or n == 'META-INF/MANIFEST.MF' or n.endswith('module-info.class') \
                    or n.startswith('META-INF/versions/'):
                continue
            z.extract(n, dest)


def unpack_aars():
    """Returns [(package, aar dir)] for the main AARs."""
    out = []
    main_names = set()
    for kind, dest in (('aars', T / 'classes'), ('test-aars', T / 'test-classes')):
        src = T / kind
        if not src.is_dir():
            continue
        dest.mkdir(parents=True, exist_ok=True)
        for aar in sorted(src.glob('*.aar')):
            if kind == 'test-aars' and aar.name in main_names:
                continue
            if kind == 'aars':
                main_names.add(aar.name)
            d = T / 'aar' / aar.stem
            if not (d / '.done').exists():
                with zipfile.ZipFile(aar) as z:
                    z.extractall(d)
                (d / '.done').touch()
            marker = dest / f'.unpacked-{aar.stem}'
            if not marker.exists():
                for jar in [d / 'classes.jar', *sorted((d / 'libs').glob('*.jar'))]:
                    if jar.exists():
                        unpack_jar(jar, dest)
                marker.touch()
            if kind == 'aars':
                m = re.search(r'package="([^"]+)"', (d / 'AndroidManifest.xml').read_text(errors='ignore'))
                out.append((m.group(1), d))
    return out


def stage_res(src, dst):
    """Copies an AAR's res/ to dst with the rewrites that aapt v1 needs (BUILD-NOTES.md)."""
    macros = {}
    for f in src.glob('values*/*.xml'):
        for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text()):
            macros[name] = val.strip()
    for f in src.rglob('*'):
        if f.is_dir():
            continue
        folder = f.parent.name
        if re.search(r'-v(3\d|[4-9]\d)\b', folder):
            continue  # API 30+ qualifiers: framework-res.apk here is API 29
        out = dst / f.relative_to(src)
        out.parent.mkdir(parents=True, exist_ok=True)
        if f.suffix != '.xml':
            shutil.copy(f, out)
            continue
        t = f.read_text()
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'@android:color/system_\w+', '#ff808080', t)
        t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
        if folder.startswith('values'):
            t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<attr name="(android:\w+)" format="[^"]*"', r'<attr name="\1"', t)
            t = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', t)
            t = re.sub(r'<attr name="android:lStar"[^>]*/>', '<attr name="android_lStar"/>', t)
            t = re.sub(r'<item name="android:lStar">[^<]*</item>', '', t)
            t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
        else:
            t = re.sub(r'"@id/', '"@+id/', t)
        out.write_text(t)


def stage_app_res():
    """Copies src/main/res: navigation graphs become res/xml (aapt v1 has no navigation type)."""
    dst = T / 'app-res'
    if dst.exists():
        shutil.rmtree(dst)
    nav = set()
    src = ROOT / 'src/main/res'
    for f in src.rglob('*') if src.is_dir() else []:
        if f.is_dir():
            continue
        rel = f.relative_to(src)
        if rel.parts[0] == 'navigation':
            nav.add(f.stem)
            rel = Path('xml', *rel.parts[1:])
        out = dst / rel
        out.parent.mkdir(parents=True, exist_ok=True)
        if f.suffix == '.xml':
            out.write_text(f.read_text().replace('@navigation/', '@xml/'))
        else:
            shutil.copy(f, out)
    extra = T / 'extra-res/values'
    extra.mkdir(parents=True, exist_ok=True)
    (extra / 'attrs.xml').write_text('<resources><attr name="android_lStar" format="float"/></resources>\n')
    return dst, nav


def read_symbols(path):
    syms = {}
    for line in path.read_text().splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3])
    return syms


def write_r(package, entries, nav, out_dir):
    by_type = {}
    for (typ, name), (kind, val) in sorted(entries.items()):
        by_type.setdefault(typ, []).append((name, kind, val))
    if nav:
        by_type['navigation'] = [(n, 'int', entries[('xml', n)][1]) for n in sorted(nav) if ('xml', n) in entries]
    lines = [f'package {package};', '', 'public final class R {']
    for typ, items in sorted(by_type.items()):
        lines.append(f'  public static final class {typ} {{')
        for name, kind, val in items:
            if kind == 'int[]':
                lines.append(f'    public static final int[] {name} = {val};')
            else:
                lines.append(f'    public static final int {name} = {val};')
        lines.append('  }')
    lines.append('}')
    d = out_dir / package.replace('.', '/')
    d.mkdir(parents=True, exist_ok=True)
    (d / 'R.java').write_text('\n'.join(lines) + '\n')


def build_resources(aars):
    staged = []
    for pkg, d in aars:
        if (d / 'res').is_dir() and any((d / 'res').iterdir()):
            s = T / 'aar-res' / d.name
            done = s.with_name(s.name + '.done')
            if not done.exists():
                if s.exists():
                    shutil.rmtree(s)
                stage_res(d / 'res', s)
                done.touch()
            staged.append(s)
    app_res, nav = stage_app_res()
    gen = T / 'aapt'
    gen.mkdir(parents=True, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', str(ROOT / 'src/main/AndroidManifest.xml'), '-S', str(app_res), '-S', str(T / 'extra-res')]
    for s in staged:
        cmd += ['-S', str(s)]
    cmd += ['-I', FRAMEWORK, '--min-sdk-version', '21', '--target-sdk-version', '35',
            '-J', str(gen), '--output-text-symbols', str(gen), '-F', str(T / 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write('\n'.join(l for l in (r.stdout + r.stderr).splitlines() if 'ANDROID_AAPT_IGNORE' not in l))
        sys.exit('prepare: aapt failed')
    merged = read_symbols(gen / 'R.txt')
    for pkg in APP_PACKAGES:
        write_r(pkg, merged, nav, SEL)
    done = set(APP_PACKAGES)
    for pkg, d in aars:
        if pkg in done or not (d / 'R.txt').exists():
            continue
        done.add(pkg)
        own = {}
        for key, (kind, val) in read_symbols(d / 'R.txt').items():
            if key in merged:
                own[key] = merged[key]
            else:
                own[key] = (kind, '{}' if kind == 'int[]' else '0')
        write_r(pkg, own, set(), SEL)


def write_test_config():
    d = T / 'test-classes/com/android/tools'
    d.mkdir(parents=True, exist_ok=True)
    (d / 'test_config.properties').write_text(
        f'android_merged_manifest={ROOT / "src/main/AndroidManifest.xml"}\n'
        f'android_resource_apk={T / "resources.ap_"}\n'
        'android_custom_package=com.brarotia.club\n')


if __name__ == '__main__':
    select_sources()
    aars = unpack_aars()
    build_resources(aars)
    write_test_config()
