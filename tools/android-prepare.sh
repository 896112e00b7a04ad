#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied every AAR of the build to target/aar/main/*.aar (compile/runtime scope)
# and target/aar/test/*.aar (test scope only).
#   1. AAR classes (classes.jar + libs/*.jar) -> target/classes (main), target/aar-test-classes (test)
#   2. aapt -> target/generated-sources/r/**/R.java (app + every library package with resources)
#              and target/resources.ap_ (the resource package Robolectric loads)
# usage: android-prepare.sh <basedir> <build-dir> <framework-res.apk>
set -euo pipefail
BASE=$1; OUT=$2; FRAMEWORK_RES=$3
cd "$BASE"

command -v aapt >/dev/null 2>&1 || { echo "android-prepare: aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# explode each .aar into target/aar/<scope>/<name>/ and its classes into <dest>
explode() { # <scope> <dest>
  local aar dir jar
  mkdir -p "$2"
  for aar in "$OUT/aar/$1"/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$2"
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

# ---- 1. classes ------------------------------------------------------------
explode main "$OUT/classes"
explode test "$OUT/aar-test-classes"

# ---- 2. resources ----------------------------------------------------------
# app first, then the AARs: with several -S (or -A) aapt lets the first definition win
res_args=(-S src/main/res)
asset_args=()
if [ -d src/main/assets ]; then asset_args=(-A src/main/assets); fi
packages=()
for aar in "$OUT"/aar/main/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  if [ -n "$(ls -A "$d/assets" 2>/dev/null)" ]; then asset_args+=(-A "$d/assets"); fi
  # a library needs its own R class when its R.txt lists symbols
  if [ -s "$d/R.txt" ]; then
    pkg=$(awk 'match($0, /package="[^"]*"/) { print substr($0, RSTART + 9, RLENGTH - 10); exit }' "$d/AndroidManifest.xml")
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  fi
done
extra_args=()
if [ ${#packages[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
fi

gen="$OUT/aapt-r"          # aapt writes here ...
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$gen" "${extra_args[@]}" \
  -F "$OUT/resources.ap_"

# ... and only R.java files that changed are copied to the source root that Maven
# compiles, so an unchanged R.java keeps its timestamp and javac does not rebuild everything
src="$OUT/generated-sources/r"
(cd "$gen" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$gen/$f" "$src/$f"; then
    mkdir -p "$(dirname "$src/$f")"
    cp "$gen/$f" "$src/$f"
  fi
done
