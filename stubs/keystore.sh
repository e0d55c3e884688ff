#!/bin/bash
# Self-signed certificate for the result-site stand-in server (server.p12) and a truststore
# holding just that certificate (trust.p12) for the app (-Djavax.net.ssl.trustStore).
set -euo pipefail
dir=$1
[ -f "$dir/trust.p12" ] && exit 0
mkdir -p "$dir"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=www.mizuhobank.co.jp" \
  -ext "SAN=dns:www.mizuhobank.co.jp,dns:economic-fortune.com" \
  -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias standin -keystore "$dir/server.p12" -storepass changeit -file "$dir/standin.pem"
keytool -importcert -noprompt -alias standin -file "$dir/standin.pem" \
  -keystore "$dir/trust.p12" -storetype PKCS12 -storepass changeit
