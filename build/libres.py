#!/usr/bin/env python3
"""Copies each AAR's res/ (target/aar/*/res) to target/libres/<name>/ with the rewrites Debian's aapt v1 needs:
<id name=../> -> <item type="id" ../>, material's <macro>s inlined, format= dropped on a repeated <attr name="android:..">,
forward @id/ refs in layouts -> @+id/, percent dimens -> <item type="dimen">, android:lStar -> a local attr android_lStar,
and the v31+/v34 files that name @android:color/system_* left out; the support library (com.android.support.*, taken
for its classes only: AndroidX holds the same resources) is skipped. Prints the res dirs, one a line."""
import os, re, shutil, sys
top = sys.argv[1]
src_root, dst_root = os.path.join(top, 'target/aar'), os.path.join(top, 'target/libres')
shutil.rmtree(dst_root, ignore_errors=True)
macros = {}
for lib in sorted(os.listdir(src_root)):
    res = os.path.join(src_root, lib, 'res')
    if not os.path.isdir(res):
        continue
    for d, _, fs in os.walk(res):
        for f in fs:
            if f.endswith('.xml'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(d, f), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2).strip()
def macro(m):
    v = macros.get(m.group(2))
    return m.group(1) + (v if v is not None else m.group(0)[len(m.group(1)):]) + m.group(3)
dirs = []
for lib in sorted(os.listdir(src_root)):
    res = os.path.join(src_root, lib, 'res')
    if lib.startswith('com.android.support.') or not os.path.isdir(res) or not any(fs for _, _, fs in os.walk(res)):
        continue
    out = os.path.join(dst_root, lib)
    for d, _, fs in os.walk(res):
        rel = os.path.relpath(d, res)
        if re.search(r'-v(3[1-9])\b', rel):
            continue
        for f in fs:
            s, t = os.path.join(d, f), os.path.join(out, rel, f)
            os.makedirs(os.path.dirname(t), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(s, t); continue
            x = open(s, encoding='utf-8').read()
            if '@android:color/system_' in x:
                continue
            x = re.sub(r'<id name=', '<item type="id" name=', x)
            x = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', '', x)
            x = re.sub(r'(["> ])@macro/([\w.]+)(["< ])', macro, x)
            x = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r'<attr \1', re.sub(r'(<attr name="android:\w+") format="[^"]*"', r'\1', x))
            x = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', x)
            x = x.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            if rel.startswith('layout'):
                x = re.sub(r'"@id/', '"@+id/', x)
            open(t, 'w', encoding='utf-8').write(x)
    dirs.append(out)
print('\n'.join(dirs))
