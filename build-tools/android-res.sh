#!/usr/bin/env bash
# Android step of the Maven build, bound to generate-sources by exec-maven-plugin.
#
# Input:  target/aar-files/main/*.aar   compile+runtime AARs, copied by maven-dependency-plugin (initialize)
#         target/aar-files/test/*.aar   all AARs incl. test scope (e.g. androidx.test:monitor from Robolectric)
# Output: target/aars/<name>/           each AAR unzipped (res/ patched for aapt v1, see sanitize_res)
#         target/aar-classes/           classes.jar + libs/*.jar of every main AAR, extracted (Kotlin's class path)
#         target/classes/               a copy of target/aar-classes (javac's and surefire's class path)
#         target/test-aar-classes/      classes of the test-only AARs (androidx.test:monitor ...), and a copy
#                                       in target/test-classes
#         target/generated-sources/r/   R.java for the app package and for every library whose R.txt is not empty
#         target/android/resources.ap_  compiled resources + binary manifest: what Robolectric loads
#         target/android/R.txt          the symbol table
#
# usage: android-res.sh <basedir> <builddir> <app-package> <minSdk> <targetSdk> <framework-res.apk> [<more R packages, a:b>]
set -euo pipefail

BASE=$1 OUT=$2 PKG=$3 MIN_SDK=$4 TARGET_SDK=$5 FRAMEWORK=$6 OWN_EXTRA=${7:-}
AARS=$OUT/aars
GEN=$OUT/generated-sources/r
WORK=$OUT/android
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  echo "[android-res] needs Debian's aapt and framework-res.apk: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
mkdir -p "$AARS" "$WORK/stamps" "$OUT/aar-classes" "$OUT/classes" "$OUT/test-aar-classes" "$OUT/test-classes"

# Rewrite what aapt2 accepts but Android 10's aapt (v1) rejects, keeping the meaning:
#  - <id name="x"/> in values files        -> <item type="id" name="x"/>
#  - <attr format=".." name="android:x"/>  -> <attr name="android:x"/>  (aapt v1: "already been defined")
#  - "@id/x" in layouts etc.               -> "@+id/x"  (aapt v1 rejects a reference placed before the @+id/x)
sanitize_res() {
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -E -i \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

# Extract jar $1 into directory $2 (jar manifest and signatures dropped).
extract() {
  local rc=0
  unzip -qo "$1" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
    'META-INF/versions/*' 'module-info.class' || rc=$?
  [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "[android-res] unzip $1 failed ($rc)" >&2; exit 1; }  # 11: nothing left to extract
}

# Unzip AAR $1 (if new or changed) and put its classes into $2; prints the unzipped dir.
unpack() {
  local aar=$1 classes=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$AARS/$name
  if [ ! -f "$WORK/stamps/$name" ] || [ "$aar" -nt "$WORK/stamps/$name" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    sanitize_res "$dir/res"
    [ -f "$dir/classes.jar" ] && extract "$dir/classes.jar" "$classes"
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && extract "$jar" "$classes"
    done
    touch "$WORK/stamps/$name"
  fi
  echo "$dir"
}

res_args=(-S "$APP_RES")
packages=()
[ -n "$OWN_EXTRA" ] && IFS=: read -r -a packages <<< "$OWN_EXTRA"
main=()
for aar in "$OUT"/aar-files/main/*.aar; do
  [ -f "$aar" ] || continue
  main+=("$(basename "$aar")")
  dir=$(unpack "$aar" "$OUT/aar-classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  # every library whose R.txt is not empty refers to its own <package>.R
  if [ -s "$dir/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && packages+=("$p")
  fi
done
ntest=0
for aar in "$OUT"/aar-files/test/*.aar; do
  [ -f "$aar" ] || continue
  case " ${main[*]} " in *" $(basename "$aar") "*) continue ;; esac
  unpack "$aar" "$OUT/test-aar-classes" >/dev/null
  ntest=$((ntest + 1))
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
# kotlin-maven-plugin (in-process) cannot see nested classes (Foo$Bar) of library classes that sit in its
# own output directory ("Supertypes of the following classes cannot be resolved"), so Kotlin gets
# target/aar-classes on its -classpath while javac and the tests get the copy in target/classes.
cp -au "$OUT/aar-classes/." "$OUT/classes/"
cp -au "$OUT/test-aar-classes/." "$OUT/test-classes/"

# aapt runs again only when an input is newer than its output
ap=$WORK/resources.ap_
if [ -f "$ap" ] && [ -f "$WORK/extra-packages.txt" ] && [ "$(cat "$WORK/extra-packages.txt")" = "$extra" ] \
   && [ -z "$(find "$APP_RES" "$MANIFEST" "$WORK/stamps" $( [ -d "$APP_ASSETS" ] && echo "$APP_ASSETS") -newer "$ap" -print -quit)" ]; then
  echo "[android-res] up to date (${#main[@]} AARs, $ntest test-only AARs)"
  exit 0
fi

rm -rf "$GEN" && mkdir -p "$GEN"
assets=()
[ -d "$APP_ASSETS" ] && assets=(-A "$APP_ASSETS")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  "${res_args[@]}" "${assets[@]}" \
  -J "$GEN" --extra-packages "$extra" --output-text-symbols "$WORK" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  -F "$ap.tmp"
mv "$ap.tmp" "$ap"
echo "$extra" > "$WORK/extra-packages.txt"
echo "[android-res] ${#main[@]} AARs ($ntest test-only); R.java for $PKG and $(echo "$extra" | tr ':' '\n' | grep -c .) library packages"
