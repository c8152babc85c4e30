#!/usr/bin/env bash
# Run by Maven (pom.xml) from the project's root: unzips the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes on the class paths and has Debian's aapt make R and target/resources.ap_.
# $1 is androidx.test:monitor's AAR, whose classes the tests need.
set -e
cd target/aar
res= pkgs=
for f in *.aar; do
  d=${f%.aar}
  rm -rf "$d"; unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d ../classes; fi
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
mkdir -p monitor ../test-classes ../generated-sources/r
unzip -qo "$1" classes.jar -d monitor
unzip -qo monitor/classes.jar -d ../test-classes
aapt package -f -m --auto-add-overlay -J ../generated-sources/r -M ../../src/main/AndroidManifest.xml \
  -S ../../src/main/res $res --extra-packages "${pkgs#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -F ../resources.ap_
