#!/usr/bin/env bash
# Unpacks the AAR libraries: their classes go into target/classes, their resources are linked with
# the app's by aapt into R.java (one per library package) and target/resources.ap_.
set -e
cd "$(dirname "$0")"
res=(-S src/main/res) pkgs=(com.mz.module_common)
mkdir -p target/classes
for aar in target/aar/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
  # the androidx AARs (only work-runtime needs them) clash with the support library resources: classes only
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && [[ $dir != */androidx-* ]]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J target/generated-sources/r \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
