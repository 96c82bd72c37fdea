# The local Parse Server's settings; the app id and client key are those of extras.Config.
APP_ID=keralaResults
CLIENT_KEY=keralaResultsClientKey
MASTER_KEY=keralaResultsMasterKey
SERVER_URL=http://127.0.0.1:1337/parse
PG_PORT=54329
STATE=$here/.state
