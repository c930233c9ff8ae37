#!/usr/bin/env bash
# Builds the resource apk and the R classes with aapt2 from src/main/res and each aar's res,
# unpacks each aar's classes into target/classes, and points Robolectric at the result.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar" "$target/res" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/res" "$target/generated-sources/r" "$target/classes/com/android/tools"
packages=com.norrilio.common
zips=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$target/aar/$name"
  if [ -f "$target/aar/$name/classes.jar" ]; then
    unzip -qq -o "$target/aar/$name/classes.jar" -d "$target/classes"
  fi
  if [ -d "$target/aar/$name/res" ] && [ -n "$(ls -A "$target/aar/$name/res")" ]; then
    aapt2 compile --dir "$target/aar/$name/res" -o "$target/res/$name.zip"
    zips+=(-R "$target/res/$name.zip")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$target/aar/$name/AndroidManifest.xml" | head -1)"
  fi
done
aapt2 compile --dir "$root/src/main/res" -o "$target/res/app.zip"
aapt2 link -o "$target/app.apk" --manifest "$root/src/main/AndroidManifest.xml" -I "$framework" \
  "${zips[@]}" -R "$target/res/app.zip" --auto-add-overlay -A "$root/src/main/assets" \
  --java "$target/generated-sources/r" --extra-packages "$packages"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$target/app.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.norrilio.hhc
PROPERTIES
