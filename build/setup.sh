#!/usr/bin/env bash
# Installs what the build and the local Parse Server need and this machine lacks.
set -euo pipefail
here=$(cd "$(dirname "$0")/.." && pwd)
missing=()
command -v aapt >/dev/null || missing+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
[ -x /usr/lib/postgresql/15/bin/initdb ] || missing+=(postgresql)
command -v unzip >/dev/null || missing+=(unzip)
command -v curl >/dev/null || missing+=(curl)
if [ ${#missing[@]} -gt 0 ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}" >/dev/null
fi
[ -d "$here/server/node_modules/parse-server" ] || (cd "$here/server" && npm ci --no-audit --no-fund --loglevel=error)
