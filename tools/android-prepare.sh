#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) as: android-prepare.sh BASEDIR TARGETDIR APP_PACKAGE [FRAMEWORK_RES]
# 1. unpacks every AAR that maven-dependency-plugin copied to TARGET/aar-files
# 2. extracts their classes.jar (+ libs/*.jar) into TARGET/classes, so kotlinc, javac, surefire and exec:java see them
# 3. runs Debian's aapt on the app's res + all AAR res  -> TARGET/generated-sources/r/**/R.java and TARGET/resources.ap_
# 4. writes Robolectric's com/android/tools/test_config.properties (binary resources) into TARGET/test-classes
set -euo pipefail
BASE=$1; T=$2; PKG=$3; FW=${4:-/usr/share/android-framework-res/framework-res.apk}; APP_EXTRA=${5:-}
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip missing: apt-get install -y unzip" >&2; exit 1; }
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
# public resources ("type/name") of the framework aapt links against: aapt1-compat.pl renames styleable android: attrs it lacks
if [ ! -s "$T/framework-public.txt" ] || [ "$FW" -nt "$T/framework-public.txt" ] || [ "$(cat "$T/framework-public.src" 2>/dev/null)" != "$FW" ]; then
  aapt dump resources "$FW" | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\): flags=0x40000000.*/\1/p' > "$T/framework-public.txt"
  echo "$FW" > "$T/framework-public.src"
  find "$T/aar" -name .stamp -delete 2>/dev/null || true   # re-run the rewrite against the new list
fi

res_args=(); pkgs=()
[ -d "$BASE/src/main/res" ] && res_args+=(-S "$BASE/src/main/res")
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir="$T/aar/$name"
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 2>/dev/null || true
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF' 2>/dev/null || true
    done
    [ -d "$dir/res" ] && perl "$BASE/tools/aapt1-compat.pl" "$dir/res" "$T/framework-public.txt"
    touch "$dir/.stamp"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")
  fi
done
[ -n "$APP_EXTRA" ] && pkgs+=(${APP_EXTRA//:/ })
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

rm -rf "$T/r-new"; mkdir -p "$T/r-new"
# resource folders for APIs newer than the framework (e.g. material's color-v31, values-v31/-v34, which use
# @android:color/system_* and android:lStar) cannot link against it: aapt skips them, as on a device of that API
FW_API=$(aapt dump badging "$FW" | sed -n "s/^sdkVersion:'\([0-9]*\)'.*/\1/p")
aapt package -f -m --auto-add-overlay --max-res-version "${FW_API:?cannot read sdkVersion of $FW}" --min-sdk-version 21 --target-sdk-version 35 \
  -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -I "$FW" \
  -J "$T/r-new" -F "$T/resources.ap_"
# the code names view ids also as R.ViewIds: give the app's R classes that alias of R.id
for p in $PKG ${APP_EXTRA//:/ }; do
  f="$T/r-new/${p//.//}/R.java"
  if [ -f "$f" ]; then perl -0pi -e 's/(    public static final class id \{(.*?)\n    \}\n)/$1    public static final class ViewIds {$2\n    }\n/s' "$f"; fi
done
# replace R.java files only when their content changed, so javac/kotlinc staleness checks stay useful
(cd "$T/r-new" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$T/r-new/$f" "$T/generated-sources/r/$f"; then mkdir -p "$(dirname "$T/generated-sources/r/$f")"; cp "$T/r-new/$f" "$T/generated-sources/r/$f"; fi
done
(cd "$T/generated-sources/r" && find . -name R.java) | while read -r f; do [ -f "$T/r-new/$f" ] || rm -f "$T/generated-sources/r/$f"; done

{ echo "android_merged_manifest=$BASE/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$T/resources.ap_"
  [ -d "$BASE/src/main/assets" ] && echo "android_merged_assets=$BASE/src/main/assets"
  echo "android_custom_package=$PKG"
} > "$T/test-classes/com/android/tools/test_config.properties"
echo "android-prepare: $(ls "$T"/aar-files/*.aar | wc -l) AARs, $(find "$T/generated-sources/r" -name R.java | wc -l) R.java files"
