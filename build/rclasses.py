#!/usr/bin/env python3
"""Writes the R classes from aapt's R.txt (target/R.txt) into target/generated-sources/r-classes:
- the whole R (nested classes; ids non-final like aapt's --non-constant-id, styleable indexes final) in every package
  build/r-packages.txt names with "R", less a nested class whose top-level twin R$<type> is in the build
  (target/staged/java/<package>/R$<type>.java): one copy of each class is built, the tree's copy where built code
  names it that way;
- R2 (every field final, for ButterKnife annotations) where "R2" is named;
- top-level R$<type> classes where code names only those ("R$" lines), unless the tree's copy is in the build;
- a nested class under a second name where the tree's own R names it so ("alias" lines: login's R.java calls its id
  class ViewIds, and the login code reads R.ViewIds);
- each AAR library's R (only the names in its own R.txt) for its package (the libraries' code reads them at run time).
Skips a class whose copy is in the build already (target/staged/java or stubs/)."""
import os, re, sys, collections
top = sys.argv[1]
target = os.path.join(top, 'target')
out = os.path.join(target, 'generated-sources', 'r-classes')
staged = os.path.join(target, 'staged', 'java')
types = collections.OrderedDict()
arrays = {}
for line in open(os.path.join(target, 'R.txt')):
    p = line.split(None, 3)
    if p[0] == 'int[]':
        arrays[p[2]] = p[3].strip()
        types.setdefault('styleable', collections.OrderedDict())[p[2]] = None
    else:
        types.setdefault(p[1], collections.OrderedDict())[p[2]] = p[3].strip()
def body(t, names, final):
    rows = []
    for n, v in names.items():
        if v is None:
            rows.append(f'        public static final int[] {n} = {arrays[n].replace(" ", "")};')
        else:
            f = 'final ' if final or t == 'styleable' else ''
            rows.append(f'        public static {f}int {n} = {v};')
    return '\n'.join(rows)
def write(pkg, cls, text):
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, cls + '.java'), 'w').write(f'package {pkg};\n\n{text}')
aliases = collections.defaultdict(list)
for line in open(os.path.join(top, 'build', 'r-packages.txt')):
    p = line.split()
    if p and p[0] == 'alias':
        aliases[p[1]].append((p[2], p[3]))
def nested(pkg, cls, final, only=None):
    parts = []
    for t, names in types.items():
        if built(pkg, f'R${t}'):
            continue
        if only is not None:
            names = collections.OrderedDict((n, v) for n, v in names.items() if (t, n) in only or (t == 'styleable' and v is not None and (t, n) in only))
            if not names:
                continue
        parts.append(f'    public static final class {t} {{\n        private {t}() {{}}\n{body(t, names, final)}\n    }}')
        for a, of in aliases[pkg] if only is None else ():
            if of == t:
                parts.append(f'    public static final class {a} {{\n        private {a}() {{}}\n{body(t, names, final)}\n    }}')
    write(pkg, cls, f'public final class {cls} {{\n    private {cls}() {{}}\n' + '\n'.join(parts) + '\n}\n')
def built(pkg, cls):
    return any(os.path.exists(os.path.join(d, *pkg.split('.'), cls + '.java')) for d in (staged, os.path.join(top, 'stubs')))
import shutil
shutil.rmtree(out, ignore_errors=True)
done = set()
for line in open(os.path.join(top, 'build', 'r-packages.txt')):
    p = line.split()
    if not p or p[0].startswith('#'):
        continue
    kind, pkg = p[0], p[1]
    if kind == 'alias':
        continue
    if kind in ('R', 'R2') and not built(pkg, kind):
        nested(pkg, kind, kind == 'R2')
        done.add(pkg)
    elif kind == 'R$':
        for t in p[2:]:
            if t in types and not built(pkg, 'R$' + t):
                write(pkg, 'R$' + t, f'public final class R${t} {{\n    private R${t}() {{}}\n' + body(t, types[t], False).replace('        ', '    ') + '\n}\n')
for lib in sorted(os.listdir(os.path.join(target, 'aar'))):
    d = os.path.join(target, 'aar', lib)
    rtxt, man = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(rtxt) or not os.path.exists(man) or os.path.getsize(rtxt) == 0:
        continue
    pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
    if pkg in done:
        continue
    only = set()
    for l in open(rtxt):
        q = l.split()
        if len(q) > 2 and q[1] in types and q[2] in types[q[1]]:
            only.add((q[1], q[2]))
    if only:
        nested(pkg, 'R', False, only)
        done.add(pkg)
