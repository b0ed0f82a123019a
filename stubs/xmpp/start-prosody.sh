#!/bin/bash
# Starts the test XMPP server: Debian's prosody (installed beforehand: apt-get install -y prosody), configured by
# stubs/xmpp/prosody.cfg.lua for the domain chat-service.example on 127.0.0.1:5222 with TLS on the backend
# stand-in's self-signed certificate (stubs/server/standin.p12, which names these hosts too), and multi-user chat on
# conference.chat-service.example. The test JVM trusts it through
#   -Djavax.net.ssl.trustStore=stubs/server/truststore.jks -Djavax.net.ssl.trustStorePassword=changeit
# Stops a prosody started by an earlier run (and the system's own) first, wipes the data and registers the accounts
# of the seeded users (stubs/server/seed.json).
# Stop it with: stubs/xmpp/start-prosody.sh stop
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
export XMPP_STUB_DIR="${XMPP_STUB_DIR:-/tmp/xmpp-stub}"
CFG="$HERE/prosody.cfg.lua"
DOMAIN=chat-service.example
SEED="$HERE/../server/seed.json"
ctl() { prosodyctl --config "$CFG" "$@"; }

mkdir -p "$XMPP_STUB_DIR"
[ -f "$XMPP_STUB_DIR/prosody.pid" ] && { ctl stop >/dev/null 2>&1 || true; }
(systemctl stop prosody || service prosody stop) >/dev/null 2>&1 || true
[ "${1:-}" = stop ] && exit 0

rm -rf "$XMPP_STUB_DIR"/data "$XMPP_STUB_DIR"/prosody.log
mkdir -p "$XMPP_STUB_DIR/data"
KEYS="$HERE/../server/standin.p12"
openssl pkcs12 -in "$KEYS" -passin pass:changeit -nodes -nocerts -out "$XMPP_STUB_DIR/$DOMAIN.key" 2>/dev/null
openssl pkcs12 -in "$KEYS" -passin pass:changeit -nokeys -clcerts -out "$XMPP_STUB_DIR/$DOMAIN.crt" 2>/dev/null
# prosodyctl run as root switches to the prosody user, who must own the runtime dir
[ "$(id -u)" = 0 ] && chown -R prosody: "$XMPP_STUB_DIR"

# accounts: user id and password of each seeded user ({ "id": "u1", "password": "..." } entries of seed.json)
ACCOUNTS="${XMPP_ACCOUNTS:-$(grep -o '"id": *"[^"]*", *"password": *"[^"]*"' "$SEED" | sed 's/"id": *"\([^"]*\)", *"password": *"\([^"]*\)"/\1:\2/')}"
[ -n "$ACCOUNTS" ] || { echo "no accounts found in $SEED" >&2; exit 1; }
for a in $ACCOUNTS; do
	ctl register "${a%%:*}" "$DOMAIN" "${a#*:}"
done

ctl start
for i in $(seq 1 50); do
	(exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null && { echo "prosody up on 127.0.0.1:5222 ($DOMAIN)"; exit 0; }
	sleep 0.2
done
echo "prosody did not start; see $XMPP_STUB_DIR/prosody.log" >&2
exit 1
