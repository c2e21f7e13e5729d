#!/usr/bin/env bash
# Starts the app against the back-end stand-in: the server (stubs/server/server.py) on a free port
# of 127.0.0.1, then the app in Robolectric (its host here) from its launcher intent, printing each
# screen it reaches with its visible texts. The server's output (its SMS codes) stays visible.
# The server is stopped when this script ends.
set -euo pipefail
cd "$(dirname "$0")/.."

out=$(mktemp)
python3 -u stubs/server/server.py --port 0 > >(tee "$out") 2>&1 &
server=$!
trap 'kill "$server" 2>/dev/null || true; wait "$server" 2>/dev/null || true; rm -f "$out"' EXIT

base=
for _ in $(seq 100); do
  base=$(sed -n 's|^listening on \(http://127\.0\.0\.1:[0-9]*/\)$|\1|p' "$out")
  [ -n "$base" ] && break
  kill -0 "$server" 2>/dev/null || { echo "the server did not start" >&2; exit 1; }
  sleep 0.1
done
[ -n "$base" ] || { echo "the server printed no port" >&2; exit 1; }

MAVEN_OPTS="${MAVEN_OPTS:-} -Dfile.encoding=UTF-8" \
  mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dkhrc.api.base="$base"
