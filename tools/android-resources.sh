#!/usr/bin/env bash
# Unpacks each AAR's classes.jar into one folder and builds the R classes and the
# resource package (resources.ap_) that Robolectric loads, with Debian's aapt.
#   usage: tools/android-resources.sh <maven target folder>
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
classes=$target/aar-classes
mkdir -p "$classes" "$target/aar-res" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" classes.jar -d "$target/aar-tmp" 2>/dev/null && unzip -qo "$target/aar-tmp/classes.jar" -d "$classes" && rm "$target/aar-tmp/classes.jar"
  listing=$(unzip -l "$aar" 'res/*' 2>/dev/null || true)
  if grep -q 'res/.*/' <<<"$listing"; then
    rm -rf "$target/aar-res/$name"
    unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$target/aar-res/$name"
    res_args+=(-S "$target/aar-res/$name/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$target/aar-res/$name/AndroidManifest.xml" | head -1)")
  fi
done
# the obfuscated code reads the app's ids also through unnamed.R
packages+=(unnamed)
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"
