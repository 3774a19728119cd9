#!/usr/bin/env bash
# Android build steps that plain Maven lacks. Args: <basedir> <build dir> <app package> <framework-res.apk>
#  1. unpack every AAR copied by maven-dependency-plugin (target/aar-files, target/aar-files-test)
#  2. explode each AAR's classes.jar and libs/*.jar: main ones into target/classes,
#     test-only ones into target/test-classes (so both compilers and surefire see them)
#  3. aapt: R.java for the app package and, via --extra-packages, for every AAR package
#     (AAR classes.jar files carry no R classes), plus a resource apk (resources.arsc)
#  4. Robolectric's com/android/tools/test_config.properties -> merged manifest + resource apk
#  5. copy src/main/java to target/main-src, less the sources listed in arg 5 (the core exclusions)
set -euo pipefail
BASE="$1"; TARGET="$2"; PKG="$3"; FW="$4"; EXCLUDES="${5:-}"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
RES="$BASE/src/main/res"
AARS="$TARGET/aars"
GEN="$TARGET/generated-sources/r"
APK="$TARGET/resources.ap_"
CLASSES="$TARGET/classes"
TEST_CLASSES="$TARGET/test-classes"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$AARS" "$CLASSES" "$TEST_CLASSES"

unpack() { # <aar file> <dir for classes>
  local aar="$1" dest="$2" name dir j
  name=$(basename "$aar" .aar)
  dir="$AARS/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$dest" && jar xf "$j")
    done
    rm -rf "$dest/META-INF"          # the jars' manifests are not ours
    # classes.jar entries carry mtime 0 (1970-01-01); javac/javap/kotlinc then treat those
    # class files as absent ("class not found", Kotlin: "Cannot access ... supertype").
    find "$dest" -type f ! -newermt '1990-01-01' -exec touch {} +
    touch "$dir/.done"
  fi
}

main_names=" "
for aar in "$TARGET"/aar-files/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "$CLASSES"
  main_names+="$(basename "$aar") "
done
for aar in "$TARGET"/aar-files-test/*.aar; do
  [ -f "$aar" ] || continue
  case "$main_names" in *" $(basename "$aar") "*) continue ;; esac
  unpack "$aar" "$TEST_CLASSES"
done

# aapt: the app's res first (the first -S wins), then each main AAR's res.
args=()
[ -d "$RES" ] && args+=(-S "$RES")
extra=()
for aar in "$TARGET"/aar-files/*.aar; do
  [ -f "$aar" ] || continue
  d="$AARS/$(basename "$aar" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$PKG" ]; then extra+=("$p"); fi
  fi
done
extras=""
if [ ${#extra[@]} -gt 0 ]; then extras=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -); fi

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" "${args[@]}" \
  -J "$GEN" -F "$APK" \
  ${extras:+--extra-packages "$extras"}

CFG="$TEST_CLASSES/com/android/tools"
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$PKG
EOF
SRC="$TARGET/main-src"
rm -rf "$SRC"; cp -rp "$BASE/src/main/java" "$SRC"
for f in $EXCLUDES; do rm -f "$SRC/$f"; done

echo "android-prep: R.java for $PKG${extras:+ and $extras}; resource apk $APK"
