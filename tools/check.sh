#!/usr/bin/env bash
# Compile check for helpers: javac over the given files/dirs with the project sources on -sourcepath.
cd "$(dirname "$0")/.." || exit 1
out=$(mktemp -d /tmp/check.XXXX)
files=$(for f in "$@"; do if [ -d "$f" ]; then find "$f" -name '*.java'; else echo "$f"; fi; done)
javac -proc:none -nowarn -encoding UTF-8 --release 8 -Xmaxerrs 500 -d "$out" \
  -cp "target/classes:$(cat target/compile-cp.txt):$(cat target/test-cp.txt)" \
  -sourcepath "src/main/java:stubs/java:target/generated-sources/r:stubs/server/java" $files
rc=$?; rm -rf "$out"; exit $rc
