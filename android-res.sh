#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has
# copied every .aar dependency (transitive ones too) to target/aar/.
#  1. unzips each aar; its classes.jar (and libs/*.jar) go into target/classes
#  2. Debian's aapt (v1) compiles the app's and all aars' res/ against the API-29
#     framework-res: R.java for the app package and every aar package, plus
#     target/resources.ap_ (binary resources + manifest + assets) for Robolectric
#  3. compiles the R classes into target/classes (with the JDK given as $1, Maven's java.home)
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  echo "android-res.sh: needs Debian's aapt: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
T=target
rm -rf $T/r && mkdir -p $T/classes $T/r
res=(-S src/main/res) assets=() pkgs=()
if [ -d src/main/assets ]; then assets+=(-A src/main/assets); fi
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -d "$d"/res ]; then
    res+=(-S "$d"/res)
    # aapt v1 does not know aapt2's short form <id name="x"/>
    find "$d"/res -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
  if [ -d "$d"/assets ]; then assets+=(-A "$d"/assets); fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d"/AndroidManifest.xml | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I $FW \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -J $T/r -F $T/resources.ap_
"${1:+$1/bin/}javac" -nowarn -encoding UTF-8 -d $T/classes $(find $T/r -name R.java)
