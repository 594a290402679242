#!/usr/bin/env python3
"""Flatten an Android (AAR) dependency graph into explicit Maven <dependency> lines.

Why: Gradle-published POMs of AndroidX & co. are lossy for Maven: AAR deps often lack
<type>aar</type> (Maven then asks for a .jar that does not exist), KMP root modules
redirect to -android variants, and [x.y.z] exact ranges need maven-metadata that proxies
may not have complete. The Gradle module metadata (.module JSON) is exact, so we walk
that (falling back to the POM where no .module exists), pick the highest requested
version like Gradle does (dependencyConstraints included), and print one <dependency>
per module with the right <type> and a *:* exclusion, between the markers in pom.xml.
Files are fetched with Maven itself (type=module / type=pom deps of a throw-away pom).

usage: tools/gen-android-deps.py pom.xml   (roots are read from the ROOTS block below)
"""
import json, os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
from collections import defaultdict

ROOTS = {  # (group, module, version) -> scope
    'compile': """
org.jetbrains.kotlin:kotlin-stdlib:2.1.0
org.jetbrains.kotlinx:kotlinx-coroutines-android:1.9.0
androidx.compose.ui:ui-android:1.7.6
androidx.compose.foundation:foundation-android:1.7.6
androidx.compose.material3:material3-android:1.3.1
androidx.compose.material:material-icons-core-android:1.7.6
androidx.activity:activity-compose:1.9.3
androidx.navigation:navigation-compose:2.8.5
androidx.lifecycle:lifecycle-viewmodel-compose-android:2.8.7
androidx.lifecycle:lifecycle-runtime-compose-android:2.8.7
androidx.room:room-runtime:2.6.1
androidx.room:room-ktx:2.6.1
androidx.sqlite:sqlite-framework:2.4.0
io.insert-koin:koin-android:4.0.0
io.insert-koin:koin-androidx-compose:4.0.0
com.jakewharton.timber:timber:5.0.1
io.coil-kt:coil-compose:2.7.0
com.squareup.retrofit2:retrofit:2.11.0
com.squareup.retrofit2:converter-gson:2.11.0
com.squareup.retrofit2:converter-simplexml:2.11.0
com.squareup.okhttp3:logging-interceptor:4.12.0
com.google.zxing:core:3.5.3
com.google.android.gms:play-services-base:18.5.0
org.jetbrains.kotlinx:kotlinx-coroutines-play-services:1.9.0
org.jetbrains.kotlinx:kotlinx-datetime-jvm:0.6.1
""",
    'test': """
androidx.compose.ui:ui-test-junit4-android:1.7.6
junit:junit:4.13.2
org.robolectric:robolectric:4.18.1
org.jetbrains.kotlinx:kotlinx-coroutines-test:1.9.0
""",
}
SKIP_GROUPS = ('org.jetbrains.kotlin:kotlin-test', 'stax:', 'xpp3:')  # never runtime deps; Android has its own StAX/XmlPull
M2 = os.path.expanduser('~/.m2/repository')
EXCL = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'


def fpath(g, a, v, ext):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def vkey(v):
    parts = re.split(r'[.\-]', v)
    return [(0, int(p), '') if p.isdigit() else (-1, 0, p) for p in parts] + [(0, 0, 'zzz')]


def clean_version(v):
    if not v:
        return None
    m = re.match(r'^\[([^,\]]+)\]$', v) or re.match(r'^[\[(]([^,]+),', v)
    return m.group(1) if m else v


no_module, absent = set(), set()
# versions the registry here lacks -> next published one (like Gradle's force)
FORCE = {'androidx.fragment:fragment': '1.8.5', 'androidx.fragment:fragment-ktx': '1.8.5',
         'androidx.compose.material:material-ripple': '1.7.6',
         'androidx.compose.material:material-ripple-android': '1.7.6',
         'org.robolectric:nativeruntime-dist-compat': '1.0.19',  # Arm support needs this one
         'com.google.guava:listenablefuture': '1.0'}  # not the empty 9999 one: guava is only a test jar here


def mvn_get(gavs, ext):
    """Resolve <ext> artifacts of gavs with Maven; return the set that does not exist."""
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>{ext}</type>{EXCL}</dependency>\n' for g, a, v in gavs)
    d = tempfile.mkdtemp()
    open(f'{d}/pom.xml', 'w').write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
        f'<groupId>gen</groupId><artifactId>gen</artifactId><version>1</version><dependencies>{deps}'
        '</dependencies></project>')
    out = subprocess.run(['mvn', '-B', '-q', '-f', f'{d}/pom.xml', 'dependency:resolve'],
                         capture_output=True, text=True).stdout
    missing = set(re.findall(r'([\w.\-]+):([\w.\-]+):' + ext + r':([\w.\-]+)', out)) & set(gavs)
    if 'ERROR' in out and not missing:
        sys.exit(out[-3000:])
    return missing


def fetch(gavs):
    """Download .module (or, where none is published, .pom) for the given GAVs."""
    todo = sorted({x for x in gavs if x not in no_module and not os.path.exists(fpath(*x, 'module'))})
    if todo:
        no_module.update(mvn_get(todo, 'module'))
    poms = sorted({x for x in gavs if x in no_module and not os.path.exists(fpath(*x, 'pom'))})
    if poms:
        absent.update(mvn_get(poms, 'pom'))


def read(g, a, v):
    """-> (redirect (g,a,v) or None, file ext or None, [(g,a,v)] deps, [(g,a,v)] constraints)"""
    mf = fpath(g, a, v, 'module')
    if os.path.exists(mf):
        d = json.load(open(mf))
        cands = []
        for var in d['variants']:
            at = var.get('attributes', {})
            if at.get('org.gradle.usage') != 'java-runtime' or at.get('org.gradle.category') != 'library':
                continue
            plat = at.get('org.jetbrains.kotlin.platform.type')
            env = at.get('org.gradle.jvm.environment')
            if plat not in (None, 'androidJvm', 'jvm') or env == 'standard-jvm' and any(
                    w.get('attributes', {}).get('org.gradle.jvm.environment') == 'android' for w in d['variants']):
                continue
            score = (plat == 'androidJvm') * 4 + (plat == 'jvm') * 2 + ('release' in var['name'].lower())
            cands.append((score, var))
        if not cands:
            return None, None, [], []
        var = max(cands, key=lambda c: c[0])[1]
        if 'available-at' in var:
            r = var['available-at']
            return (r['group'], r['module'], r['version']), None, [], []
        files = [f['url'] for f in var.get('files', [])]
        ext = files[0].rsplit('.', 1)[1] if files else None

        def gav(x):
            ver = x.get('version', {})
            return x['group'], x['module'], ver.get('strictly') or ver.get('requires') or ver.get('prefers')
        is_plat = lambda x: x.get('attributes', {}).get('org.gradle.category') in ('platform', 'enforced-platform')
        deps = [gav(x) for x in var.get('dependencies', []) if not is_plat(x)]  # version may be None (from a BOM)
        cons = [gav(x) for x in var.get('dependencyConstraints', [])]
        for bom in [gav(x) for x in var.get('dependencies', []) if is_plat(x)]:  # BOM: its constraints pin versions
            fetch([bom])
            if os.path.exists(fpath(*bom, 'module')):
                cons += [gav(c) for v in json.load(open(fpath(*bom, 'module')))['variants']
                         for c in v.get('dependencyConstraints', [])]
            else:
                ns = {'m': 'http://maven.apache.org/POM/4.0.0'}
                for d in ET.parse(fpath(*bom, 'pom')).getroot().findall('m:dependencyManagement/m:dependencies/m:dependency', ns):
                    cons.append(tuple(d.findtext(f'm:{n}', '', ns).strip() for n in ('groupId', 'artifactId', 'version')))
        return None, ext, deps, [x for x in cons if x[2]]
    # POM fallback
    ns = {'m': 'http://maven.apache.org/POM/4.0.0'}
    root = ET.parse(fpath(g, a, v, 'pom')).getroot()
    t = lambda e, n: (e.findtext(f'm:{n}', None, ns) or '').strip()
    props = {p.tag.split('}')[1]: (p.text or '').strip() for p in root.findall('m:properties/*', ns)}
    props['project.version'] = v
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    pack = t(root, 'packaging') or 'jar'
    deps = []
    for dep in root.findall('m:dependencies/m:dependency', ns):
        if t(dep, 'scope') in ('test', 'provided', 'system') or t(dep, 'optional') == 'true':
            continue
        ver = clean_version(sub(t(dep, 'version')))
        if ver and '$' not in ver:
            deps.append((sub(t(dep, 'groupId')), t(dep, 'artifactId'), ver))
    return None, {'bundle': 'jar', 'pom': None}.get(pack, pack), deps, []


def main(pom):
    requested = defaultdict(set)  # (g,a) -> versions
    scope_of = {}
    roots = []
    for scope, block in ROOTS.items():
        for line in block.split():
            g, a, v = line.split(':')
            roots.append(((g, a), scope))
            requested[(g, a)].add(v)
    for _ in range(20):
        sel = {ga: max(vs, key=vkey) for ga, vs in requested.items()}
        sel.update({tuple(k.split(':')): v for k, v in FORCE.items()})
        seen, info, frontier = {}, {}, list(roots)
        while frontier:
            fetch([(*ga, sel[ga]) for ga, _ in frontier])
            nxt = []
            for ga, scope in frontier:
                if ga in seen and (seen[ga] == 'compile' or scope == 'test'):
                    continue
                seen[ga] = scope
                if (*ga, sel[ga]) in absent:
                    info[ga] = None
                    continue
                red, ext, deps, cons = read(*ga, sel[ga])
                info[ga] = ext
                for g, a, v in cons:
                    requested[(g, a)].add(v)
                for g, a, v in ([red] if red else []) + deps:
                    if f'{g}:{a}'.startswith(SKIP_GROUPS):
                        continue
                    if v:
                        requested[(g, a)].add(v)
                    elif not requested[(g, a)]:
                        sys.exit(f'no version for {g}:{a} (needed by {ga})')
                    sel.setdefault((g, a), FORCE.get(f'{g}:{a}') or max(requested[(g, a)], key=vkey))
                    nxt.append(((g, a), scope))
            frontier = nxt
        want = lambda ga: FORCE.get(':'.join(ga)) or max(requested[ga], key=vkey)
        changed = {ga: (sel[ga], want(ga)) for ga in seen if sel[ga] != want(ga)}
        print(f'pass: {len(seen)} modules, {len(changed)} upgraded {changed}', file=sys.stderr)
        if not changed:
            break
    gone = sorted((*ga, sel[ga]) for ga in seen if (*ga, sel[ga]) in absent)
    if gone:
        sys.exit(f'not in the registry (add to FORCE): {gone}')
    lines = []
    for (g, a), scope in sorted(seen.items()):
        ext = info[(g, a)]
        if not ext:
            continue
        typ = '' if ext == 'jar' else f'<type>{ext}</type>'
        sc = '' if scope == 'compile' else f'<scope>{scope}</scope>'
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'
                     f'<version>{sel[(g, a)]}</version>{typ}{sc}{EXCL}</dependency>')
    text = open(pom).read()
    begin, end = '<!-- BEGIN generated by tools/gen-android-deps.py -->', '<!-- END generated -->'
    new = re.sub(re.escape(begin) + '.*?' + re.escape(end),
                 lambda m: begin + '\n' + '\n'.join(lines) + '\n    ' + end, text, flags=re.S)
    open(pom, 'w').write(new)
    print(f'{len(lines)} dependencies written ({sum("<type>aar" in l for l in lines)} aar)')


if __name__ == '__main__':
    main(sys.argv[1] if len(sys.argv) > 1 else 'pom.xml')
