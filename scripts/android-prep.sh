#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin copied the AARs to
#   target/aar/main (compile scope) and target/aar/all (test scope = everything).
# 1. unpacks every AAR; its classes.jar (+ libs/*.jar) is extracted into target/classes
#    (main AARs) or target/test-classes (test-only AARs such as androidx.test:monitor),
#    because Maven never puts an AAR on a class path and target/classes is on every class path
#    (kotlinc, javac, surefire).
# 2. runs Debian's aapt (API 29 framework-res) over the app's res/ + every AAR's res/:
#    -> target/generated-sources/aapt/**/R.java (app package + one R per library package)
#    -> target/robolectric/resources.ap_ (binary resources for Robolectric)
# 3. writes target/android/AndroidManifest.xml (package/uses-sdk injected if missing), BuildConfig.java (if the
#    sources have none) and target/test-classes/com/android/tools/test_config.properties for Robolectric.
# Env (optional): APP_PACKAGE, MIN_SDK, TARGET_SDK, VERSION_CODE, VERSION_NAME, AAPT, FRAMEWORK_RES, STRIP_RES_DIRS
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T="${2:-$BASE/target}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
# resource folders that use attributes newer than API 29 (aapt 10 cannot link them)
STRIP_RES_DIRS=${STRIP_RES_DIRS:-"values-v30 values-v31 values-v32 values-v33 values-v34 values-night-v31 layout-v31 drawable-v31 color-v31"}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

UNP="$T/aar/unpacked"; GEN="$T/generated-sources/aapt"; RAPK="$T/robolectric"
STAMP="$T/aar/.stamp"
rm -rf "$UNP" "$GEN" "$RAPK"; mkdir -p "$UNP" "$GEN" "$RAPK" "$T/classes" "$T/test-classes"

unpack() { # aar dest-classes-dir
  local aar="$1" out="$2" n; n=$(basename "$aar" .aar)
  mkdir -p "$UNP/$n"; unzip -q -o "$aar" -d "$UNP/$n"
  for j in "$UNP/$n/classes.jar" "$UNP/$n"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi   # keep META-INF/*.kotlin_module (Kotlin top-level fns)
  done
  rm -f "$out/META-INF/MANIFEST.MF"
}
shopt -s nullglob
for aar in "$T"/aar/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar/all/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

# resource dirs and packages of main AARs that carry resources
RES_ARGS=(); RES_DIRS=(); PKGS=()
for aar in "$T"/aar/main/*.aar; do
  d="$UNP/$(basename "$aar" .aar)"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  for s in $STRIP_RES_DIRS; do rm -rf "$d/res/$s"; done
  RES_ARGS+=(-S "$d/res"); RES_DIRS+=("$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# aapt2-isms -> aapt1 (<id> tags, duplicate attrs in a declare-styleable)
java "$(dirname "$0")/AarResFix.java" "${RES_DIRS[@]}"
# plus any package whose R class is referenced from AAR bytecode but has no res/ of its own
while read -r ref; do [ -n "$ref" ] && [ "$ref" != android ] && PKGS+=("$ref"); done < <(
  grep -raoh -E '([a-z][a-z0-9_]*/)+R\$[a-z]+' "$T/classes" "$T/test-classes" | sed 's|/R\$.*||' | sort -u | tr / .)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

# Manifest for aapt and Robolectric: aapt 1 needs package="..." and Robolectric reads targetSdkVersion
# from the plain XML, so inject them when the source manifest (AGP "namespace" style) lacks them.
MAN="$T/android/AndroidManifest.xml"; mkdir -p "$T/android"
cp "$BASE/src/main/AndroidManifest.xml" "$MAN"
if ! grep -q 'package="' "$MAN"; then
  [ -n "${APP_PACKAGE:-}" ] || { echo "manifest has no package=\"...\": set APP_PACKAGE" >&2; exit 1; }
  sed -i "0,/<manifest /s//<manifest package=\"$APP_PACKAGE\" /" "$MAN"
fi
if ! grep -q '<uses-sdk' "$MAN"; then
  sed -i "0,/<application/s//<uses-sdk android:minSdkVersion=\"${MIN_SDK:-21}\" android:targetSdkVersion=\"${TARGET_SDK:-35}\" \/>\n    <application/" "$MAN"
fi
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MAN" | head -1)
EXTRA=$(echo "$EXTRA" | tr : '\n' | grep -vxF "$APP_PKG" | paste -sd: -)

ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
# app res first = highest priority; libraries overlay (--auto-add-overlay). Constant ids (no --non-constant-id):
# AAR bytecode reads R fields with getstatic, and app Java code may switch on R.id.*
AAPT_CMD=("$AAPT" package -f -m --auto-add-overlay
  -M "$MAN"
  -I "$FRAMEWORK_RES"
  -S "$BASE/src/main/res" -S "$BASE/stubs/res" "${RES_ARGS[@]}" "${ASSETS[@]}"
  --extra-packages "$EXTRA"
  -J "$GEN"
  -F "$RAPK/resources.ap_")
printf '%s\n' "${AAPT_CMD[*]}" > "$T/android/aapt-command.txt"
"${AAPT_CMD[@]}"

# BuildConfig (AGP would generate it) unless the sources carry one
if ! find "$BASE/src/main" -name 'BuildConfig.java' -o -name 'BuildConfig.kt' | grep -q .; then
  d="$GEN/$(echo "$APP_PKG" | tr . /)"; mkdir -p "$d"
  cat > "$d/BuildConfig.java" <<JAVA
package $APP_PKG;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "$APP_PKG";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = ${VERSION_CODE:-1};
  public static final String VERSION_NAME = "${VERSION_NAME:-1.0}";
}
JAVA
fi

# Robolectric (binary resources): DefaultManifestFactory in 4.18.1 reads exactly these three keys
mkdir -p "$T/test-classes/com/android/tools"
{
  echo "android_merged_manifest=$MAN"
  echo "android_resource_apk=$RAPK/resources.ap_"
  echo "android_custom_package=$APP_PKG"
} > "$T/test-classes/com/android/tools/test_config.properties"
echo "android-prep: $(ls "$T"/aar/main/*.aar | wc -l) main AARs, R.java files: $(find "$GEN" -name R.java | wc -l)"
