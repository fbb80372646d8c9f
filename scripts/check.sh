#!/usr/bin/env bash
# Compile check for work in progress: stubs/java plus the named source files, against the class path
# that the last Maven run resolved (target/cp.txt), into a throw-away folder. Prints javac's errors.
cd "$(dirname "$0")/.." || exit 1
[ -f target/cp.txt ] || { echo "target/cp.txt missing: the lead has not run Maven yet"; exit 2; }
out=$(mktemp -d)
find stubs/java -name '*.java' > "$out/files" 2>/dev/null
find target/generated-sources/r -name '*.java' >> "$out/files" 2>/dev/null
for f in "$@"; do echo "$f" >> "$out/files"; done
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -d "$out/classes" \
  -cp "target/classes:$(cat target/cp.txt)" -sourcepath "" @"$out/files" 2>&1 | grep -v '^Note:'
rc=${PIPESTATUS[0]}
rm -rf "$out"
exit $rc
