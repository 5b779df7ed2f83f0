#!/usr/bin/env bash
# Android build steps Maven cannot do. Run by exec-maven-plugin in generate-sources, from the
# project root, after maven-dependency-plugin copied every AAR to target/aars/ (compile scope)
# and target/aars-test/ (test scope):
#  1. unzip each AAR to target/aar/<name>/ and put its classes on the class path
#     (classes.jar and libs/*.jar unzipped into target/classes, or target/test-classes);
#  2. aapt compiles the app's res/ with every AAR's res/ into R.java for the app package and
#     for every library package, and into a resource APK for Robolectric;
#  3. com/android/tools/test_config.properties tells Robolectric where manifest, APK, assets are.
# Needs Debian's packages aapt, android-framework-res and unzip.
set -euo pipefail
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
[ -x "$(command -v aapt)" ] && [ -f $FRAMEWORK ] ||
  { echo "android-res.sh: run apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

manifest_package() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }

# 1. AAR classes onto the class path
for pair in aars:aar:classes aars-test:aar-test:test-classes; do
  IFS=: read -r from to classes <<<"$pair"
  mkdir -p $T/$classes
  for aar in $T/$from/*.aar; do
    [ -f "$aar" ] || continue
    dir=$T/$to/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $T/$classes
    done
  done
done

# 2. resources: the app's res/ first (it wins), then each library's res/ as an overlay
res=(-S src/main/res)
pkgs=()
for dir in $T/aar/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(manifest_package "$dir/AndroidManifest.xml")")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I $FRAMEWORK \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_

# 3. where Robolectric finds the app (binary resources mode)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=$(manifest_package src/main/AndroidManifest.xml)
PROPS
