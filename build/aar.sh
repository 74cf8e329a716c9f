#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that maven-dependency-plugin copied
# into target/aar (compile scope into target/classes, test scope into target/test-classes), then
# makes R and the resource apk for Robolectric with Debian's aapt.
set -euo pipefail
out=target
work=$out/aar-unpacked
rm -rf "$work"
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res=(-S src/main/res)
packages=app.util
for scope in compile test; do
    dest=$out/classes
    [ "$scope" = test ] && dest=$out/test-classes
    for aar in "$out/aar/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$work/$scope/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
        done
        if [ "$scope" = compile ]; then
            if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
            packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
    --extra-packages "$packages" -F "$out/resources.ap_"
