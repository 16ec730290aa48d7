#!/usr/bin/env bash
# Android steps that Maven has no plugin for (run by `mvn` in generate-sources, from the project root):
# unpack the AARs copied to target/aars into the class paths, jetify the SmartRefreshLayout AARs,
# and run Debian's aapt once over the app's and the libraries' resources, which makes R for every
# package and the resource apk that Robolectric reads.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/ids/values"
res_args=() packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  case $name in refresh-*)
    java -cp "$T/jetifier/*" scripts/Jetify.java "$aar" "$T/aar/$name.aar"
    aar="$T/aar/$name.aar" ;;
  esac
  dir="$T/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  dest="$T/classes"
  case $name in monitor-*|espresso-*) dest="$T/test-classes" ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
  done
  rm -f "$dest"/META-INF/MANIFEST.MF "$dest"/META-INF/*.SF "$dest"/META-INF/*.RSA "$dest"/META-INF/*.DSA
  if [ -d "$dir/res" ]; then
    # aapt 1 reads neither <id name=".."/> nor a format on an android: attribute in a styleable.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# Libraries refer to ids with @id before any @+id declares them: declare every id once.
{
  echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$T"/aar/*/res src/main/res | sed -E 's#@\+?id/##' | sort -u |
    sed -E 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$T/ids/values/ids.xml"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res -S "$T/ids" "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# Robolectric's binary resource mode reads the apk through this file.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.welretix.bixin
PROPS
