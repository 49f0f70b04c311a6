#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AAR libraries onto the class paths,
# links the app's and the libraries' resources with Debian's aapt (R classes and the resource APK
# that Robolectric reads) and builds the native library libkeys.so.
# Usage: build-android.sh TARGET_DIR JAVA_HOME
set -euo pipefail
target=$1
java_home=$2
base=$(cd "$(dirname "$0")" && pwd)
aars=$target/aar
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/aapt" "$target/android" "$target/native"

unpack() { # AAR, class folder
    local dir=$aars/x/$(basename "$1" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'; done
    return 0
}

res_args=() packages=()
for aar in "$aars"/main/*.aar; do
    unpack "$aar" "$target/classes"
    dir=$aars/x/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
    fi
done
for aar in "$aars"/test/*.aar; do
    [ -f "$aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
    --extra-packages "$extra" -J "$target/generated-sources/aapt" -F "$target/android/resources.ap_"

gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$target/native/libkeys.so" "$base/src/main/c/keys.c"
