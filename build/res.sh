#!/usr/bin/env bash
# Resources step of the build (Maven's generate-sources): unpacks the AARs that Maven fetched into target/aars
# (classes.jar and libs/*.jar into target/aar-classes, res/ for aapt), then runs Debian's aapt over
# src/main/res and the AARs' res to make R.java (the app, the module packages and each library with resources)
# and the resource package that Robolectric loads (target/app.ap_, named in test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=${T:-target}
rm -rf $T/aar $T/aar-classes $T/generated-sources/r
mkdir -p $T/aar $T/aar-classes $T/generated-sources/r $T/test-classes/com/android/tools

# AARs that only the tests use (androidx.test): their classes go on the tests' class path
rm -rf $T/test-aar-classes; mkdir -p $T/test-aar-classes
for aar in $T/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  unzip -qo "$aar" classes.jar -d $T/test-aars/x && unzip -qo $T/test-aars/x/classes.jar -d $T/test-aar-classes -x 'META-INF/*'
done

# native libraries that the code loads and that can't be had: plain stand-ins from stubs/native (java.library.path)
mkdir -p $T/native
for c in stubs/native/*.c; do
  [ -e "$c" ] || continue
  gcc -shared -fPIC -o $T/native/lib$(basename "$c" .c).so "$c"
done

APP_PKG=com.tt.education.pad
# packages of the project's own code that import R from a package other than the manifest's
EXTRA=com.xy.basics:com.xy.zuoyebao:cn.briretix.prtcw:com.briretix.plasoliveclassandroidsdk
RES_ARGS=()
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/aar-classes -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 reads <id name=".."/> only in its long form
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
    RES_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && EXTRA="$EXTRA:$pkg"
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -I "$FRAMEWORK" -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/app.ap_

# ButterKnife's R2 for the live-class library module: a copy of its R.
r=$T/generated-sources/r/com/briretix/plasoliveclassandroidsdk/R.java
[ -f "$r" ] && sed 's/public final class R {/public final class R2 {/' "$r" > "${r%R.java}R2.java"

ROOT=$(pwd)
TABS=$(cd $T && pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_custom_package=$APP_PKG
android_resource_apk=$TABS/app.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
EOF
