#!/usr/bin/env bash
# Runs a command with stubs/shop-server (the stand-in for the shop's backend) up, e.g.
#     bash stubs/shop-server/with-server.sh mvn -B test
# From the project root. It builds the server (mvn package; offline when the local repository
# has everything), starts it in the background (log: stubs/shop-server/target/server.log),
# waits until 127.0.0.1 port 80 (http) and 443 (https) answer, runs the command from the
# project root, stops the server on exit, and exits with the command's exit code.
#
# The JVM that runs the app reaches the server with these settings (paths from the root):
#     -Djdk.net.hosts.file=stubs/hosts
#     -Djavax.net.ssl.trustStore=stubs/shop-server/target/truststore.jks
#     -Djavax.net.ssl.trustStorePassword=changeit
# The server makes the trust store (with keytool) at its first start, before its ports answer,
# so it exists when the command runs. SHOP_HTTP_PORT / SHOP_HTTPS_PORT move the ports for local
# use (default 80 and 443; the app's URLs name no port). SHOP_ADDR binds it to another loopback
# address (default 127.0.0.1); a hosts file naming that address is then given to Maven with
# -Dshop.hosts=FILE.
set -u

cd "$(dirname "$0")/../.." || exit 1
SERVER_DIR=stubs/shop-server
POM=$SERVER_DIR/pom.xml
HTTP_PORT=${SHOP_HTTP_PORT:-80}
HTTPS_PORT=${SHOP_HTTPS_PORT:-443}
ADDR=${SHOP_ADDR:-127.0.0.1}

if [ $# -eq 0 ]; then
    echo "usage: bash $SERVER_DIR/with-server.sh <command> [args...]" >&2
    exit 2
fi

# Build: offline first; if the local repository lacks something, once more online.
build_log=$(mktemp)
if ! mvn -q -B -o -f "$POM" package >"$build_log" 2>&1; then
    if ! mvn -q -B -f "$POM" package; then
        echo "shop-server: build failed" >&2
        cat "$build_log" >&2
        rm -f "$build_log"
        exit 1
    fi
fi
rm -f "$build_log"

JAVA=java
if [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/java" ]; then
    JAVA="$JAVA_HOME/bin/java"
fi
"$JAVA" -Dshopserver.dir="$SERVER_DIR" -Dshopserver.addr="$ADDR" -Dshopserver.http.port="$HTTP_PORT" \
    -Dshopserver.https.port="$HTTPS_PORT" -jar "$SERVER_DIR/target/shop-server.jar" \
    >"$SERVER_DIR/target/server.log" 2>&1 &
SERVER_PID=$!

stop_server() {
    if kill -0 "$SERVER_PID" 2>/dev/null; then
        kill "$SERVER_PID" 2>/dev/null
        wait "$SERVER_PID" 2>/dev/null
    fi
}
trap stop_server EXIT
trap 'exit 130' INT
trap 'exit 143' TERM

port_open() {
    (exec 3<>"/dev/tcp/$ADDR/$1") 2>/dev/null
}

ready() {
    grep -q 'listening on' "$SERVER_DIR/target/server.log" \
        && port_open "$HTTP_PORT" && port_open "$HTTPS_PORT"
}

for _ in $(seq 1 600); do
    if ! kill -0 "$SERVER_PID" 2>/dev/null; then
        echo "shop-server: exited before it was ready; its log:" >&2
        cat "$SERVER_DIR/target/server.log" >&2
        exit 1
    fi
    if ready; then
        break
    fi
    sleep 0.1
done
if ! ready; then
    echo "shop-server: ports $HTTP_PORT/$HTTPS_PORT did not answer within 60 s; its log:" >&2
    cat "$SERVER_DIR/target/server.log" >&2
    exit 1
fi

"$@"
exit $?
