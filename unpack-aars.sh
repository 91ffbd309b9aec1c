#!/bin/bash
# Puts the AARs that copy-dependencies left in target/aars on the class path (their classes.jar
# and libs/*.jar go into target/classes), runs aapt once over the app's and the AARs' resources to
# write R, and tells Robolectric where the resources are.
set -e
cd "$(dirname "$0")"
rm -rf target/aar
mkdir -p target/aar target/classes/com/android/tools target/generated-sources/r
res=()
packages=()
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > target/classes/com/android/tools/test_config.properties <<PROPERTIES
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.privator.cookme
PROPERTIES
