#!/usr/bin/env bash
# Maven puts no AAR on a class path and does not link Android resources. This step, run by the build
# before compiling: puts each AAR's classes on the class path (target/classes), links the app's and
# the libraries' resources with Debian's aapt into R classes and a resource apk, and tells Robolectric
# where they are (com/android/tools/test_config.properties on the test class path).
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
aars=$target/aar
libres=$target/aar-res
gen=$target/generated-sources/r
mkdir -p "$aars" "$libres" "$gen" "$target/classes" "$target/assets" "$target/test-classes/com/android/tools"

packages=()
resdirs=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$aars/$name
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF'
        done
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt 10 reads an older form of three constructs that newer libraries write.
        if [ ! -d "$libres/$name" ]; then
            mkdir -p "$libres/$name"
            cp -r "$dir/res" "$libres/$name/res"
            find "$libres/$name/res" -path '*/values*/*.xml' -exec perl -pi -e \
                's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g' {} +
            find "$libres/$name/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
        fi
        resdirs+=(-S "$libres/$name/res")
    fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=com.lorveren.elitemaids
PROPS
