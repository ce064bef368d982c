#!/usr/bin/env python3
"""Recomputes not-compiled.txt: takes the files under the given prefixes (relative to src/main/java; none = all)
off the list, compiles (mvn -o compile), puts every file with an error back on the list, and repeats until the
build compiles. Prints the files that left the list. Logs: target/settle-N.log.
Usage: python3 build/settle.py [PREFIX ...]"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "not-compiled.txt")
prefixes = sys.argv[1:] or [""]
error = re.compile(r"^\[ERROR\] (?:file://)?" + re.escape(ROOT) + r"/target/src-main/(\S+?\.(?:kt|java)):\[?\d")
with open(LIST) as f:
    start = {l.strip() for l in f if l.strip() and not l.startswith("#")}
listed = {p for p in start if not any(p.startswith(x) for x in prefixes)}
for run in range(100):
    with open(LIST, "w") as f:
        f.write("".join(p + "\n" for p in sorted(listed)))
    out = subprocess.run(["mvn", "-B", "-o", "compile"], cwd=ROOT, capture_output=True, text=True).stdout
    with open(os.path.join(ROOT, "target", f"settle-{run}.log"), "w") as f:
        f.write(out)
    if "BUILD SUCCESS" in out:
        break
    failing = {m.group(1) for line in out.splitlines() for m in [error.match(line)] if m}
    if not failing:
        sys.exit(f"the build failed without a file error: see target/settle-{run}.log")
    listed |= failing
    print(f"run {run}: {len(failing)} files put back", flush=True)
for p in sorted(start - listed):
    print("compiles now:", p)
