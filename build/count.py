#!/usr/bin/env python3
"""Counts the first commit's source files that the build compiles: those that still stand in src/main/java
and are not on not-compiled.txt (the build compiles every other file, or fails)."""
import os, subprocess

root = subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True, check=True).stdout.strip()
os.chdir(root)
first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True,
                       check=True).stdout.split()[-1]
files = [p for p in subprocess.run(["git", "ls-tree", "-r", "--name-only", first, "src/main/java"],
                                   capture_output=True, text=True, check=True).stdout.splitlines()
         if p.endswith((".kt", ".java"))]
with open("not-compiled.txt") as f:
    left_out = {"src/main/java/" + l.strip() for l in f if l.strip() and not l.startswith("#")}
# A file moved to another folder since the first commit counts under its new path.
moved = dict(l.split("\t")[1:3] for l in subprocess.run(["git", "diff", "-M", "--name-status", "--diff-filter=R", first,
                                                         "--", "src/main/java"], capture_output=True, text=True,
                                                        check=True).stdout.splitlines()
             if os.path.basename(l.split("\t")[1]) == os.path.basename(l.split("\t")[2]))
compiled = [p for p in (moved.get(p, p) for p in files) if os.path.exists(p) and p not in left_out]
print(f"compiled: {len(compiled)} of {len(files)} source files of the first commit")
