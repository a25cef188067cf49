#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (jetifying the two built on the old support library), puts
# their classes beside ours, makes R with aapt, and writes Robolectric's test config.
# Usage: build/android-resources.sh JETIFIER_CLASSPATH
set -euo pipefail
target=$PWD/target
aars=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
res=() packages=()
for scope in main test; do
  classes=$target/classes
  [ $scope = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  for aar in "$aars/$scope"/*.aar; do
    dir=${aar%.aar}
    case $aar in
      *materialprogressbar*|*material-dialogs*)
        java -cp "$1" build/Jetify.java "$aar" "$aars/jetified/${aar##*/}"
        aar=$aars/jetified/${aar##*/} ;;
    esac
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
    done
    if [ $scope = main ]; then
      [ -d "$dir/res" ] && res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$PWD/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$PWD/src/main/res" "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.albevo.terypos
PROPS
