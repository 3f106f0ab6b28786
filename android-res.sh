#!/usr/bin/env bash
# Build step (called by pom.xml in phase initialize): unpacks the AARs that Maven copied to
# <target>/aars, puts their classes on the class path (<target>/classes), and links the app's
# resources with theirs through Debian's aapt 1, which writes R (for the app and every library
# package) and the resource apk that Robolectric loads.
# Usage: android-res.sh <target dir> <framework-res.apk> <app package>
set -euo pipefail
target=$1; framework=$2; package=$3
cd "$(dirname "$0")"
mkdir -p "$target/aar" "$target/aar-res" "$target/classes" "$target/generated-sources/r" src/main/assets
extra="com.zendesk.sdk"
res_args=(-S src/main/res)
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  for lib in "$dir"/libs/*.jar; do
    [ -f "$lib" ] && unzip -q -o "$lib" -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    copy="$target/aar-res/$name"
    rm -rf "$copy"; cp -r "$dir/res" "$copy"
    # aapt 1 does not read three forms that aapt 2 accepts: rewrite them in the copy.
    find "$copy" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$copy" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$copy")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$package" ] && extra="$extra:$pkg"
  fi
done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  "${res_args[@]}" -A src/main/assets --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
