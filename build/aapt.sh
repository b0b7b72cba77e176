#!/usr/bin/env bash
# Unpacks each AAR (its classes.jar into the class output, androidx.test's into the test output),
# makes every R.java and the resource apk with Debian's aapt (the project's res first, then each
# AAR's), and writes where they are for Robolectric. Run by the pom in generate-sources.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
gen=$t/generated-sources/r
cfg=$t/test-classes/com/android/tools
mkdir -p "$gen" "$cfg" "$t/classes"
for a in "$t"/aars/*.aar; do
    d=${a%.aar}
    [ -d "$d" ] && continue
    unzip -q -o "$a" -d "$d"
    out=$t/classes
    case $(basename "$a") in androidx.test*) out=$t/test-classes ;; esac
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$out"
    done
done
res=(-S "$base/src/main/res")
pkgs=com.belvoro.cssj.common:com.belvoro.cssj.finance:com.belvoro.cssj.home:com.belvoro.cssj.others
pkgs=$pkgs:com.belvoro.cssj.personal:com.belvoro.cssj.seek:com.belvoro.cssj.sources:com.raltedor.photoselector
while read -r m; do
    d=$(dirname "$m")
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n 1)
    fi
done < <(find "$t/aars" -name AndroidManifest.xml | sort)
# car.db, made from its SQL text (src/main/db/car.sql), goes into the apk's assets.
rm -rf "$t/assets" && mkdir -p "$t/assets"
python3 -c 'import sqlite3, sys; c = sqlite3.connect(sys.argv[2]); c.executescript(open(sys.argv[1], encoding="utf-8").read()); c.commit()' \
    "$base/src/main/db/car.sql" "$t/assets/car.db"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -A "$t/assets" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$t/resources.ap_" --extra-packages "$pkgs"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.belvoro.cssj
PROPS
