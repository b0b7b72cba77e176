#!/usr/bin/env bash
# Compiles the given sources (and what they reach on the source path) into a throw-away folder.
base=$(cd "$(dirname "$0")/.." && pwd)
out=$(mktemp -d)
javac -nowarn -Xlint:-options -Xmaxerrs 500 -encoding UTF-8 -source 8 -target 8 -proc:none -d "$out" \
    -cp "$(cat "$base/target/classpath.txt"):$base/target/classes" \
    -sourcepath "$base/src/main/java:$base/stubs/libs/java:$base/target/generated-sources/r" "$@"
rc=$?
rm -rf "$out"
exit $rc
