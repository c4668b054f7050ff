#!/bin/sh
# Run by the pom: unpacks each AAR in target/aar (classes into target/classes), then Debian's aapt
# writes every R.java to target/generated-sources/r and the resource apk to target/resources.ap_.
set -e
cd target
res= packages=
for aar in aar/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
mkdir -p generated-sources/r
aapt package -f -m -J generated-sources/r -F resources.ap_ -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res $res --auto-add-overlay --extra-packages "${packages#:}" \
    -I /usr/share/android-framework-res/framework-res.apk
