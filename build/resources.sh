#!/usr/bin/env bash
# The resource step of the Maven build (maven-antrun-plugin, generate-sources).
# 1. Unpacks every AAR that Maven copied (target/aar/<artifact>.aar) and puts its classes on the class
#    path: main AARs into
#    target/classes, androidx.test:monitor (brought by Robolectric) into target/test-classes.
# 2. Links src/main/res and the manifest with the AARs' res through Debian's aapt (v1) against the
#    framework-res.apk, writes com.velrivia.goahead.R and each library package's R into
#    target/generated-sources/r, and the resource package Robolectric loads into target/resources.ap_.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"

res_args=(-S "$B/src/main/res")
packages=()
for f in "$T"/aar/*.aar; do
  a=$(basename "$f" .aar)
  d="$T/aar/$a/"
  [ "$d" -nt "$f" ] || { rm -rf "$d"; unzip -qo "$f" -d "$d"; }
  out="$T/classes"
  [ "$a" = monitor ] && out="$T/test-classes"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$out"
  done
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
    res_args+=(-S "${d}res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -n 1)
    # androidx.cardview's R is in the source, with ids pinned by res/values/public.xml
    [ "$p" != androidx.cardview ] && packages+=("$p")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$FRAMEWORK" \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
