#!/usr/bin/env bash
# Maven's generate-sources step: unpacks the AARs that Maven copied under target/, then runs aapt
# for R (the app's and each library's) and for the resources.ap_ that Robolectric loads.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/gen" "$T/generated-sources/r" "$T/test-aar-classes"
mkdir -p "$T/aar" "$T/gen" "$T/generated-sources/r" "$T/classes" "$T/test-aar-classes/com/android/tools"

res=()
pkgs=()
unpack() { # aar, classes folder
  local d="$T/aar/$(basename "$1" .aar)"
  mkdir -p "$d"
  unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -n 1 | cut -d '"' -f 2)")
  fi
  return 0
}
for a in "$T"/aar-main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aar-test/*.aar; do unpack "$a" "$T/test-aar-classes"; done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J "$T/gen" --extra-packages "$extra" -F "$T/resources.ap_"

# Only the R classes: aapt's Manifest.java would clash with norrilor/alma/Manifest.java.
(cd "$T/gen" && find . -name R.java -exec cp --parents {} ../generated-sources/r/ \;)
echo "android_resource_apk=$(pwd)/$T/resources.ap_" > "$T/test-aar-classes/com/android/tools/test_config.properties"
