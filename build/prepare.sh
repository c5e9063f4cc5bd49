#!/usr/bin/env bash
# Does for Maven what the Android plugin would: unpacks the AARs into target/classes, merges
# their manifests into the app's (target/AndroidManifest.xml), links
# src/main/res with every AAR's resources using Debian's aapt, writes the R classes and the
# resource package that Robolectric loads, and writes the copy of the sources that the build
# compiles: every file of src/main/java except those in build/not-yet-built.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar $T/res-lib $T/res-ids/values $T/generated-sources/r $T/rtxt

for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar/$n
  [ -f "$d/.done" ] && continue
  rm -rf "$d" "$T/res-lib/$n"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  # an outside library still on the old support library is jetified, as the Android build does
  if ! grep -q 'package="androidx' "$d/AndroidManifest.xml" && [ "$(unzip -p "$d/classes.jar" | grep -acE 'android/support/(v4/(app|content)|v7)/')" != 0 ]; then
    [ -f $T/jetifier.cp ] || mvn -B -q -f build/jetifier/pom.xml dependency:build-classpath -Dmdep.outputFile=$T/jetifier.cp
    java -cp "$(cat $T/jetifier.cp)" build/jetifier/Jetify.java "$aar" "$T/$n-jetified.aar" 2> /dev/null
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$T/$n-jetified.aar" -d "$d"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt v1 reads neither <id name=...> in values nor format= on android: attributes in styleables
    cp -r "$d/res" "$T/res-lib/$n"
    find "$T/res-lib/$n" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" \(name="android:[^"]*"\)/<attr \1/g' {} +
  fi
  touch "$d/.done"
done

# every @+id declared up front, so that forward @id/ references link
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $T/res-lib 2>/dev/null | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > $T/res-ids/values/ids.xml

python3 build/merge_manifest.py src/main/AndroidManifest.xml $T/aar $T/AndroidManifest.xml

S_ARGS=(-S src/main/res)
for r in $T/res-lib/*; do S_ARGS+=(-S "$r"); done
S_ARGS+=(-S $T/res-ids)
aapt package -f -m --auto-add-overlay --no-version-vectors -M $T/AndroidManifest.xml "${S_ARGS[@]}" \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_ --output-text-symbols $T/rtxt
python3 build/library_r.py $T/rtxt/R.txt $T/aar $T/generated-sources/r

rm -rf $T/src-build; mkdir -p $T/src-build
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' |
  { grep -vxF -f ../../../build/not-yet-built.txt || true; } | xargs -r cp --parents -p -t "$T/src-build")
