#!/usr/bin/env python3
"""Shrinks not-yet-built.txt: takes the paths named in the file given (default: none) off the list, then, round by
round, runs `mvn -o -q -B clean compile` and puts back every file with an error, until the build passes. Run at the root."""
import re, subprocess, sys, os
LIST='not-yet-built.txt'
def read(): return [l.strip() for l in open(LIST) if l.strip()] if os.path.exists(LIST) else []
cur=set(read())
if len(sys.argv)>1:
    cand=set(l.strip() for l in open(sys.argv[1]) if l.strip())
    cur-=cand
pat=re.compile(r'(?:file://)?/[^\s:]*/target/staged/java/([^\s:]+\.(?:kt|java))')
for rnd in range(60):
    open(LIST,'w').write(''.join(p+'\n' for p in sorted(cur)))
    r=subprocess.run(['mvn','-o','-q','-B','clean','compile'],capture_output=True,text=True)
    out=r.stdout+r.stderr
    bad=set()
    for line in out.splitlines():
        if line.startswith('[ERROR]') or line.startswith('e:'):
            m=pat.search(line)
            if m: bad.add(m.group(1))
    print(f'round {rnd}: rc={r.returncode} new bad={len(bad)} list={len(cur)}',flush=True)
    if r.returncode==0: break
    if not bad:
        print(out[-3000:]); break
    cur|=bad
open(LIST,'w').write(''.join(p+'\n' for p in sorted(cur)))
