#!/bin/bash
# Run by Maven in generate-sources: puts each AAR's classes on the classpath (Maven puts no AAR
# there; test-only ones go to target/test-aar-classes, which Surefire adds), compiles the
# resources with Debian's aapt into R and target/resources.ap_, and tells Robolectric where they
# are.
set -e
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar" "$t/tmp"
res=() packages=com.aigestudio.wheelpicker
for aar in $(tr ':' ' ' < "$t/aar-test.txt"); do
  dir=$t/aar/$(basename "$aar" .aar)
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  if grep -qF "$aar" "$t/aar-main.txt"; then
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/classes"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  else
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/test-aar-classes"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$packages"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=br.com.dorvifen
PROPERTIES
