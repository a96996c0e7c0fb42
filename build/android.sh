#!/usr/bin/env bash
# Unpacks the AARs that Maven fetched, links all resources with Debian's aapt (R classes for the
# app, me.hz.framework, com.zhihu.matisse and every AAR package) and merges the AARs' classes.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/android
gen=target/generated-sources/r
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/unpacked" "$gen" target/test-classes/com/android/tools
res_args=() packages=me.hz.framework:com.zhihu.matisse
for aar in "$out"/aar/*.aar; do
  dir="$out/unpacked/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # Debian's aapt takes <item type="id"/> but not <id/> in values files.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
  fi
  # material-dialogs and ucrop are only compiled against; their resources are not linked.
  case "$dir" in */core-0.9.6.0|*/ucrop-2.2.0) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
if [ ! -f "$out/aar-classes.jar" ] || [ -n "$(find "$out/aar" -newer "$out/aar-classes.jar")" ]; then
  rm -rf "$out/classes" && mkdir -p "$out/classes"
  for jar in "$out"/unpacked/*/classes.jar "$out"/unpacked/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
  done
  rm -rf "$out/classes/META-INF"
  (cd "$out/classes" && jar cf ../aar-classes.jar .)
fi
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --extra-packages "$packages" -I "$fw" -F "$out/resources.ap_"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.ixdebex.android.inscription
PROPS
