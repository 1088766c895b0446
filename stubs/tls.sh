#!/bin/bash
# Makes the school API stand-in's TLS key (target/tls/server.p12, for api.school-app.example) and
# the trust store that the app's JVM is given (target/tls/trust.p12). Run by Maven; kept out of git.
set -euo pipefail
cd "$(dirname "$0")/.."
K="${1:+$1/bin/}keytool"
T=target/tls
[ -f $T/trust.p12 ] && exit 0
mkdir -p $T
"$K" -genkeypair -alias api -keyalg RSA -keysize 2048 -dname "CN=api.school-app.example" \
  -ext "SAN=dns:api.school-app.example" -validity 3650 -keystore $T/server.p12 -storetype PKCS12 \
  -storepass changeit -keypass changeit
"$K" -exportcert -alias api -keystore $T/server.p12 -storetype PKCS12 -storepass changeit -rfc -file $T/api.pem
"$K" -importcert -noprompt -alias api -file $T/api.pem -keystore $T/trust.p12 -storetype PKCS12 -storepass changeit
