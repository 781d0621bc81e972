#!/bin/bash
# Build step run by Maven in generate-sources:
#  1. unzips every AAR copied to target/aar-files, puts its classes.jar and libs/*.jar into target/classes;
#  2. copies each AAR's res to target/aar-res/<name>, rewriting what Debian's aapt can't read;
#  3. runs aapt over src/main/res and every AAR's res, generating R for the app and each library package
#     into target/generated-sources/r and the resource table into target/app.ap_.
set -e
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/aar" "$t/aar-res" "$t/generated-sources/r" "$t/extra-res/values"

stamp=$t/aar/.done
if [ ! -f "$stamp" ] || [ -n "$(find "$t/aar-files" -newer "$stamp" -name '*.aar' 2>/dev/null)" ]; then
  rm -rf "$t/aar" "$t/aar-res"; mkdir -p "$t/aar" "$t/aar-res"
  for f in "$t"/aar-files/*.aar; do
    n=$(basename "$f" .aar)
    mkdir -p "$t/aar/$n"
    unzip -q -o "$f" -d "$t/aar/$n"
    [ -f "$t/aar/$n/classes.jar" ] && unzip -q -o "$t/aar/$n/classes.jar" -d "$t/classes"
    for j in "$t/aar/$n"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes"; done
    if [ -d "$t/aar/$n/res" ] && [ -n "$(ls -A "$t/aar/$n/res")" ]; then
      cp -r "$t/aar/$n/res" "$t/aar-res/$n"
    fi
  done
  python3 "$base/scripts/fix-aar-res.py" "$t/aar-res" "$t/aar" "$t/extra-res/values/ids.xml" "$base/src/main/res"
  touch "$stamp"
fi

args=()
pkgs=()
for d in "$t"/aar-res/*; do
  [ -d "$d" ] || continue
  n=$(basename "$d")
  args+=(-S "$d")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aar/$n/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# Packages of the project whose R is imported by the code.
pkgs+=(net.torrilor.davinci net.torrilor.roundview cj.mobile cj.mobile.wm.appsdkdex com.beizi.ad com.meltavik.adx.sdk.lz)
extra=$(IFS=:; echo "${pkgs[*]}")

res=()
[ -d "$base/src/main/res" ] && res+=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && res+=(-A "$base/src/main/assets")
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f --no-crunch -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res[@]}" -S "$t/extra-res" "${args[@]}" \
  -I "$framework" \
  -J "$t/generated-sources/r" \
  --custom-package com.kproduce.weight \
  --extra-packages "$extra" \
  -F "$t/app.ap_"
