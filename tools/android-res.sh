#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copied every AAR into target/aar/main (compile/runtime) and target/aar/test (test scope).
#   1. unpack each AAR into target/aar/x/{main,test}/<name>/
#   2. put its classes.jar (+ libs/*.jar) on the class path:
#        main AARs -> target/classes, test AARs -> target/test-classes
#      (less BRVAH's provider/BaseItemProvider classes: the project's own class of that name counts)
#   3. rewrite library res that Debian's aapt (v1) rejects:
#        <id name="x"/>                     -> <item type="id" name="x"/>
#        <attr name="android:x" format=".."/> -> <attr name="android:x"/>
#   4. aapt package: app res first, then every library res (overlays), against
#      framework-res.apk (API 29) -> R.java for the app package and, through
#      --extra-packages, for every library package that has an R.txt and for every package
#      listed in src/main/r-packages.txt (one a line: the app's own modules' R packages);
#      plus the resource apk target/resources.ap_
#   5. write target/test-classes/com/android/tools/test_config.properties for Robolectric
# Needs: bash, unzip, aapt, android-framework-res (apt-get install -y aapt android-framework-res)
set -euo pipefail

BASEDIR=$(cd "${1:-.}" && pwd)
TARGET=${2:-$BASEDIR/target}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
GEN=$TARGET/generated-sources/aapt
APK=$TARGET/resources.ap_
X=$TARGET/aar/x
OWN_CLASSES='com/chad/library/adapter/base/provider/BaseItemProvider*'   # library classes the project redefines

command -v aapt >/dev/null || { echo "android-res.sh: aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

pkg_of() { # package attribute of a manifest (first one; some AARs repeat it in a comment)
  grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2
}

mkdir -p "$X" "$TARGET/classes" "$TARGET/test-classes" "$GEN"

# --- 1..3: unpack (only when the set of AAR files changed) ------------------------------------
# target/aar/{main,test} are emptied by maven-clean-plugin before each copy, so they hold exactly
# the current AARs; files an earlier AAR set put into target/(test-)classes are listed and removed.
stamp=$TARGET/aar/.stamp
want=$( (cd "$TARGET/aar" && ls main/*.aar test/*.aar 2>/dev/null) | md5sum | cut -d' ' -f1)
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$want" ]; then
  for kind in main test; do
    dest=$TARGET/classes; [ $kind = test ] && dest=$TARGET/test-classes
    lst=$TARGET/aar/extracted-$kind.lst
    [ -f "$lst" ] && (cd "$dest" && xargs -d '\n' rm -f < "$lst")
    rm -f "$lst"
  done
  rm -rf "$X"; mkdir -p "$X"
  for kind in main test; do
    dest=$TARGET/classes; [ $kind = test ] && dest=$TARGET/test-classes
    lst=$TARGET/aar/extracted-$kind.lst
    : > "$lst"
    for aar in "$TARGET"/aar/$kind/*.aar; do
      [ -e "$aar" ] || continue
      d=$X/$kind/$(basename "$aar" .aar)
      mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -e "$j" ] || continue
        { unzip -Z1 "$j" || true; } | { grep -v -e '/$' -e "^${OWN_CLASSES%\*}" || true; } >> "$lst"
        unzip -q -o "$j" -d "$dest"
      done
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
      fi
    done
    (cd "$dest" && rm -f META-INF/MANIFEST.MF module-info.class $OWN_CLASSES)
  done
  echo "$want" > "$stamp"
fi

# --- 4: aapt ---------------------------------------------------------------------------------
RES_ARGS=(-S "$APP_RES")
PKGS=()
for d in "$X"/main/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "${d}res")
  [ -s "$d/R.txt" ] && PKGS+=("$(pkg_of "$d/AndroidManifest.xml")")
done
APP_PKG=$(pkg_of "$MANIFEST")
if [ -f "$BASEDIR/src/main/r-packages.txt" ]; then   # R classes of the app's own former modules
  while read -r p; do p=${p%%#*}; p=${p//[[:space:]]/}; [ -n "$p" ] && PKGS+=("$p"); done < "$BASEDIR/src/main/r-packages.txt"
fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
ASSET_ARGS=(); [ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" --extra-packages "$EXTRA" \
  -F "$APK"

# --- 5: Robolectric build-system properties ----------------------------------------------------
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF
echo "android-res.sh: linked $((${#RES_ARGS[@]} / 2)) res dirs, R for $APP_PKG + $(echo "$EXTRA" | tr ':' '\n' | grep -c .) extra packages -> $APK"

