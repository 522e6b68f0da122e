#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs onto the class path, links the app's and the
# libraries' resources with Debian's aapt2 against framework-res.apk, writes R.java for every package
# and the test_config.properties that hands the linked resources to Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T="${1:-$PWD/target}"
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/flat $T/assets $T/generated-sources/r
mkdir -p $T/aar $T/flat $T/assets $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar)
  unzip -qo "$aar" -d $T/aar/$n
  [ -f $T/aar/$n/classes.jar ] && unzip -qo $T/aar/$n/classes.jar -d $T/classes
  for j in $T/aar/$n/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
done
rm -rf $T/classes/META-INF $T/classes/module-info.class

python3 build/fixres.py prep $FW $T/aar/*

[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
[ -f build/make-db.py ] && python3 build/make-db.py $T/assets
# LanguageAuditActivity reads the base strings from assets/i18n/values (there are no translations)
mkdir -p $T/assets/i18n/values && { echo '<resources>'; sed '/<?xml\|<\/\?resources>/d' src/main/res/values/strings*.xml; echo '</resources>'; } > $T/assets/i18n/values/strings.xml

libs=()
for d in $T/aar/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o $T/flat/$n.zip
    libs+=(-R $T/flat/$n.zip)
  fi
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link -o $T/app.ap_ -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${libs[@]}" -R $T/flat/app.zip --stable-ids src/main/stable-ids.txt \
  -A $T/assets --java $T/generated-sources/r --output-text-symbols $T/R.txt

python3 build/fixres.py rjava $T/R.txt $T/generated-sources/r $T/aar/*

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.raldetra.unitraflow
EOF
