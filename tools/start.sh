#!/usr/bin/env bash
# Starts the program: the backend stand-in, then the app under Robolectric from its launcher activity
# through the guide and splash to the main tabs; prints each screen and writes target/screen-main.png.
set -euo pipefail
cd "$(dirname "$0")/.."
exec mvn -q -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false "$@"
