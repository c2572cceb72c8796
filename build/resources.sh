#!/usr/bin/env bash
# Maven generate-sources step (see pom.xml). maven-dependency-plugin has copied the AARs to
# target/aar. This unpacks them, puts their classes on the class path, makes their res folders
# readable by aapt v1, and runs one aapt package for the resource table and every R class.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
gen=$t/generated-sources/aapt
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf "$t/aar-x" "$gen"
mkdir -p "$t/aar-x" "$gen" "$t/classes" "$t/test-classes/com/android/tools"

res=()
pkgs=com.google.android.setupdesign:com.android.settingslib
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d=$t/aar-x/$name
  unzip -q -o "$aar" -d "$d"
  case $name in
    monitor-*|tracing-*|espresso-*) out=$t/test-classes ;;  # test-only AARs
    *) out=$t/classes ;;
  esac
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$out"; fi
  [ "$out" = "$t/classes" ] || continue
  if [ -d "$d/res" ]; then
    # aapt v1 rejects: <id name=".."/>, format= on android: attrs in declare-styleable, "@id/..".
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' \
      -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=:$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  fi
done

aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res[@]}" \
  --auto-add-overlay --extra-packages "$pkgs" -I "$fw" -F "$t/docksetup.ap_"

# Robolectric finds the app's resources and manifest through this file on the test class path.
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/docksetup.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.google.android.docksetup
PROPS
