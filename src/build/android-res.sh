#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied, puts their classes on the class
# path, writes res/values/public.xml and runs Debian's aapt to make R and the resource package.
set -euo pipefail
B=$1
cd "$(dirname "$0")/../.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/classes" "$B/aar-test/classes" "$B/generated-sources/r"

res_args=()
packages=com.torvimex.le:com.torvimex.benglish:com.torvimex.english
for aar in "$B"/aar/*.aar "$B"/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  d="${aar%.aar}"
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; }
  out="$B/classes"; case "$aar" in "$B"/aar-test/*) out="$B/aar-test/classes";; esac
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [ "$out" = "$B/classes" ]; then
    res_args+=(-S "$d/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done

python3 src/build/public_xml.py src/main/java/com/torvimex/genglish src/main/res

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J "$B/generated-sources/r" -F "$B/resources.ap_" --extra-packages "$packages"
