#!/usr/bin/env bash
# The test command: installs what is missing, starts PostgreSQL and the Parse Server on 127.0.0.1,
# runs the tests in Robolectric, and stops the servers.
set -uo pipefail
cd "$(dirname "$0")"
bash build/setup.sh || exit 1
trap 'bash server/down.sh' EXIT
bash server/up.sh || exit 1
mvn -B test "$@"
