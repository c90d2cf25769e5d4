#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes beside the app's, and has Debian's aapt
# compile the app's res/ with theirs into R classes and the resource APK that Robolectric reads.
# Called by the build: build-resources.sh AAR_DIR R_DIR
set -euo pipefail
cd "$(dirname "$0")"
aars=$1 rdir=$2 target=target
res=(-S src/main/res) packages=()
rm -rf "$aars/unpacked" "$rdir"
mkdir -p "$rdir" "$target/classes" "$target/test-classes/com/android/tools"
for aar in $(find "$aars/files" -name '*.aar' | sort); do
	dir=$aars/unpacked/$(basename "$aar" .aar)-$(echo "$aar" | md5sum | cut -c1-6)
	mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
	case $aar in
	*/androidx/*) classes=$aars/test-classes ;; # Robolectric's own, on the tests' class path alone
	*)
		classes=$target/classes
		[ -d "$dir/res" ] && res+=(-S "$dir/res")
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
		;;
	esac
	if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$classes"; fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
	-M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J "$rdir" --extra-packages "$extra" -F "$target/resources.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$target/resources.apk
android_custom_package=com.dream.villa.pip.camera
PROPS
