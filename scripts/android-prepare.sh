#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts every AAR's classes on the class path
# (extracted into target/classes, test-only AARs into target/test-classes), then runs Debian's
# aapt over src/main/res and the AARs' res to write R classes (final ids) and target/resources.ap_,
# and writes velvilin.dalralio.com.velvilin.ec.R2 as a copy of ec.R.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/tmp"

explode() { # $1 aar, $2 destination of its classes
  local aar=$1 dest=$2 name dir
  name=$(echo "$aar" | sed 's|.*/repository/||; s|/|_|g')
  dir="$T/aars/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  if [ ! -f "$dir/.extracted-$(basename "$dest")" ]; then
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || true; done
    touch "$dir/.extracted-$(basename "$dest")"
  fi
  echo "$dir"
}

main_aars=$(tr ':' '\n' < "$T/aars-main.txt" | grep -v '^$' || true)
res_args=() pkgs="velvilin.dalralio.com.velvilin:velvilin.dalralio.com.velvilin.ec:velvilin.dalralio.com.velvilin.ui"
for aar in $main_aars; do
  dir=$(explode "$aar" "$T/classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs="$pkgs:$pkg"
  fi
done
for aar in $(tr ':' '\n' < "$T/aars-test.txt" | grep -v '^$' || true); do
  echo "$main_aars" | grep -qxF "$aar" || explode "$aar" "$T/test-classes" >/dev/null
done

gen="$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -J "$gen" -F "$T/resources.ap_" --extra-packages "$pkgs"
ec="$gen/velvilin/dalralio/com/velvilin/ec"
sed 's/^public final class R {/public final class R2 {/' "$ec/R.java" > "$ec/R2.java"
