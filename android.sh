#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar-main (classes into target/classes) and
# target/aar-test (test-only ones into target/test-classes), then makes R and the resource APK
# that Robolectric reads with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/target"
res=(-S ../src/main/res)
pkgs=()
mkdir -p classes test-classes generated-sources/r
for aar in aar-main/*.aar aar-test/*.aar; do
	out=classes
	if [[ $aar == aar-test/* ]]; then
		if [ -e "aar-main/${aar#aar-test/}" ]; then continue; fi
		out=test-classes
	fi
	dir=aar/$(basename "$aar" .aar)
	rm -rf "$dir" && mkdir -p "$dir"
	(cd "$dir" && jar xf "../../$aar")
	for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
		if [ -f "$jar" ]; then (cd "$out" && jar xf "../$jar"); fi
	done
	if [ $out = classes ]; then
		if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
		pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
	fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -J generated-sources/r \
	--extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
