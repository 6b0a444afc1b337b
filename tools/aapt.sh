#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path (target/classes), links the app's, the stubs' and every AAR's
# resources with aapt into R classes and a resource APK, and tells Robolectric where these are.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd); t=$root/target; out=$t/aar-unpacked
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S src/main/res); [ -d stubs/res ] && res+=(-S stubs/res)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
pkgs=()
for aar in "$t"/aars/*.aar; do
  d=$out/$(basename "$aar" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; }
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ "$(basename "$d")" = arouter-api-1.5.2 ] || [ "$(basename "$d")" = jiaozivideoplayer-7.1.0 ]; then
    unzip -Z1 "$d/classes.jar" | grep '\.class$' | sed "s#^#$t/classes/#" | xargs python3 tools/jetify.py
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/resources.ap_" 2>"$t/aapt.log" || { cat "$t/aapt.log"; exit 1; }
{
  echo "android_merged_manifest=$root/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$t/resources.ap_"
  [ -d src/main/assets ] && echo "android_merged_assets=$root/src/main/assets"
  echo "android_custom_package=com.example.newenergy"
} > "$t/test-classes/com/android/tools/test_config.properties"
