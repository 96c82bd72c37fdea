#!/usr/bin/env bash
# Stops what server/up.sh started and removes its data.
here=$(cd "$(dirname "$0")" && pwd)
. "$here/env.sh"
[ -f "$STATE" ] || exit 0
. "$STATE"
[ -n "${PARSE_PID:-}" ] && kill "$PARSE_PID" 2>/dev/null
[ -n "${RUN:-}" ] && (cd /tmp && runuser -u postgres -- /usr/lib/postgresql/15/bin/pg_ctl -D "$RUN/db" -m fast -w stop >/dev/null 2>&1)
[ -n "${RUN:-}" ] && rm -rf "$RUN"
rm -f "$STATE"
exit 0
