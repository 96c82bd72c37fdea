#!/usr/bin/env bash
# The start command: runs the app in Robolectric, its host here, against the local Parse Server,
# which first gets one sample draw. Screenshots of the home list, one lottery's detail and the
# notification settings are saved to target/.
set -uo pipefail
cd "$(dirname "$0")"
bash build/setup.sh || exit 1
trap 'bash server/down.sh' EXIT
bash server/up.sh || exit 1
here=server
. server/env.sh
curl -sf -X POST "$SERVER_URL/classes/Pournami" \
    -H "X-Parse-Application-Id: $APP_ID" -H "X-Parse-Master-Key: $MASTER_KEY" \
    -H "Content-Type: application/json" --data @server/sample-draw.json >/dev/null || exit 1
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
