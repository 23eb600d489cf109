#!/usr/bin/env bash
# Run by the Maven build (generate-sources). Turns the AARs that Maven copied to
# target/android/aars into what kotlinc, javac and Robolectric read: each classes.jar (and
# libs/*.jar) in target/android/jars, the app's and the libraries' resources linked by Debian's
# aapt into one resource APK with the libraries' R classes, Robolectric's test_config.properties,
# and the Compose compiler plugin remapped for kotlin-maven-plugin.
set -euo pipefail
cd "$(dirname "$0")/.."
out=$PWD/target/android
gen=$PWD/target/generated-sources/aapt
rm -rf "$out/aar" "$out/jars" "$gen"
mkdir -p "$out/aar" "$out/jars" "$gen" "$out/config/com/android/tools"

res_args=(-S src/main/res)
packages=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/aar/$name
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then cp "$dir/classes.jar" "$out/jars/$name.jar"; fi
  for lib in "$dir"/libs/*.jar; do
    if [ -f "$lib" ]; then cp "$lib" "$out/jars/$name-$(basename "$lib")"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 10 reads neither <id name="x"/> nor android:lStar (API 31, newer than its framework-res).
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

aapt package -f --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$out/resources.ap_" -m -J "$gen"
# The app's own R is the committed R.java.
rm -f "$gen/com/jaltalix/memeMaker/R.java"

cat > "$out/config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.jaltalix.memeMaker
PROPS

jars=("$out"/jars/*.jar)
(IFS=:; echo -n "${jars[*]}") > "$out/jars.classpath"
(IFS=,; echo -n "${jars[*]},$out/config") > "$out/jars.list"

java -cp "$out/tools/asm.jar:$out/tools/asm-commons.jar" scripts/RemapComposePlugin.java \
  "$out/tools/kotlin-compose-compiler-plugin-embeddable.jar" "$out/compose-plugin.jar"
