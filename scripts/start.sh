#!/usr/bin/env bash
# Starts the app: the stub server (in-process, unless one already listens on 127.0.0.1:8089) and then the
# app in Robolectric (AppHost), with steps from a file or standard input.   Usage: scripts/start.sh [steps-file] [png-dir]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test
ARGS=(-Drobolectric.usePreinstrumentedJars=false)
[ -n "${1:-}" ] && ARGS+=(-Dsteps="$(realpath "$1")")
if [ -n "${2:-}" ]; then
  ARGS+=(-Dshots="$(realpath -m "$2")")
  # Robolectric draws for real only where its native runtime exists (linux x86_64 here)
  [ "$(uname -m)" = x86_64 ] && ARGS+=(-Drobolectric.graphicsMode=NATIVE)
fi
exec java "${ARGS[@]}" -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" org.junit.runner.JUnitCore ru.torviza.app.host.AppHost
