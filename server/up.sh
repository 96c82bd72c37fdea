#!/usr/bin/env bash
# Starts a throwaway PostgreSQL 15 cluster and the Parse Server on 127.0.0.1 (port 1337, mount
# /parse), with the app id and client key of extras.Config. server/down.sh stops both.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
. "$here/env.sh"
if [ -f "$STATE" ]; then "$here/down.sh"; fi
run=$(mktemp -d /tmp/kerala-results.XXXXXX)
chmod 755 "$run"
mkdir -p "$run/db" "$run/sock" "$run/logs"
chown postgres "$run/db" "$run/sock"
echo "RUN=$run" > "$STATE"
cd /tmp
pg() { runuser -u postgres -- "/usr/lib/postgresql/15/bin/$@"; }
pg initdb -D "$run/db" -A trust -U postgres >/dev/null
pg pg_ctl -D "$run/db" -l "$run/sock/postgres.log" -w \
    -o "-p $PG_PORT -k $run/sock -c listen_addresses=127.0.0.1" start >/dev/null
psql -h 127.0.0.1 -p "$PG_PORT" -U postgres -q \
    -c "CREATE ROLE parse LOGIN PASSWORD 'parse'" -c "CREATE DATABASE parse OWNER parse"
node "$here/node_modules/parse-server/bin/parse-server" --appId "$APP_ID" --clientKey "$CLIENT_KEY" \
    --masterKey "$MASTER_KEY" --databaseURI "postgres://parse:parse@127.0.0.1:$PG_PORT/parse" \
    --serverURL "$SERVER_URL" --mountPath /parse --host 127.0.0.1 --port 1337 \
    --logsFolder "$run/logs" > "$run/logs/server.out" 2>&1 &
echo "PARSE_PID=$!" >> "$STATE"
for _ in $(seq 1 120); do
    if curl -sf "$SERVER_URL/health" | grep -q '"ok"'; then exit 0; fi
    sleep 0.5
done
echo "The Parse Server did not start; see $run/logs/server.out" >&2
exit 1
