#!/bin/bash
# Runs in Maven's generate-sources phase, after copy-dependencies has put the AARs in target/aar.
# Unpacks each AAR and puts its classes in target/classes (test AARs in target/test-classes), then
# runs aapt: R classes for the app and for each library that has resources, and the resources apk
# with the assets that Robolectric loads (see src/test/resources/com/android/tools).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar/unpacked
rm -rf "$out"
res=()
packages=()
for scope in main test; do
    classes=target/classes
    [ "$scope" = test ] && classes=target/test-classes
    mkdir -p "$classes"
    for aar in target/aar/"$scope"/*.aar; do
        dir="$out/$(basename "$aar" .aar)"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
        done
        if [ "$scope" = main ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -A src/main/assets -F target/zbtool.ap_
