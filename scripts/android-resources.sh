#!/usr/bin/env bash
# Turns the AARs that Maven resolved into what javac, kotlinc and Robolectric need.
#
# Usage: android-resources.sh BASEDIR BUILD_DIR APP_PACKAGE[:MORE_PACKAGES] FRAMEWORK_RES_APK ["g:a g:a ..."]
#   APP_PACKAGE is the manifest's package; packages after it (colon-separated) get an R class too,
#   as in an app whose Gradle modules were merged into one source tree (com.foo.R, com.foo.login.R);   the optional last argument names pre-AndroidX AARs whose classes are "jetified" (their
#   android.support.* references renamed to androidx.*, with scripts/Remap.java and the ASM jars
#   that the POM copies to BUILD_DIR/kotlin-plugins) before they are unpacked.
#
# Reads BUILD_DIR/android/aars.txt, written just before by
#   maven-dependency-plugin:list (includeTypes=aar, outputAbsoluteArtifactFilename=true):
#   one line per AAR, "group:artifact:aar:version:scope:/abs/path/file.aar", in the order of
#   Maven's dependency tree (a library comes before the libraries it depends on).
# Then:
#  1. unpacks each AAR under BUILD_DIR/android/aars/, and the classes of its classes.jar and
#     libs/*.jar into BUILD_DIR/classes (scope compile/runtime/provided) or BUILD_DIR/test-classes
#     (scope test): Maven puts no AAR on a class path, but both directories are on it;
#  2. merges the AAR manifests into src/main/AndroidManifest.xml (scripts/MergeManifests.java);
#  3. runs aapt (v1) once over src/main/res and every AAR's res/ against the framework-res.apk:
#     R.java for the app package and, with --extra-packages, for every library package that has
#     resources -> BUILD_DIR/generated-sources/aapt; the resource APK for Robolectric
#     -> BUILD_DIR/android/resources.ap_; R.txt -> BUILD_DIR/android/R.txt;
#  4. writes com/android/tools/test_config.properties (the keys Robolectric reads) into
#     BUILD_DIR/generated-test-resources/android, which the POM adds as a test resource directory.
set -euo pipefail

BASEDIR=$1
BUILD=$2
APP_PKGS=$3
APP_PKG=${APP_PKGS%%:*}
FRAMEWORK=$4
JETIFY=" ${5:-} "   # group:artifact of pre-AndroidX AARs whose classes get android.support -> androidx

OUT=$BUILD/android
LIST=$OUT/aars.txt
EXPLODED=$OUT/aars
GEN=$BUILD/generated-sources/aapt
TESTRES=$BUILD/generated-test-resources/android
APP_MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }
[ -f "$LIST" ] || { echo "$LIST not found (maven-dependency-plugin:list runs first)" >&2; exit 1; }

JAVA=${JAVA_HOME:+$JAVA_HOME/bin/}java
ASM_CP=$BUILD/kotlin-plugins/asm.jar:$BUILD/kotlin-plugins/asm-commons.jar:$BUILD/kotlin-plugins/asm-tree.jar

rm -rf "$EXPLODED" "$GEN" "$TESTRES"
mkdir -p "$EXPLODED" "$GEN" "$TESTRES/com/android/tools" "$BUILD/classes" "$BUILD/test-classes"

# aapt v1 predates some forms that aapt2-era AARs use; these rewrites keep the meaning:
#  - <id name="x"/> (savedstate 1.1, lifecycle 2.4 ...): written <item type="id" name="x"/> instead;
#  - a format on a framework attribute inside a declare-styleable (constraintlayout:
#    <attr format="float" name="android:alpha"/>): aapt v1 takes it for a redefinition.
sanitize_values() {
  local f
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="\([^"]*\)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' "$f"
  done
}

manifest_package() {
  # the package attribute of an AAR's manifest (AGP 7.3+ still writes its namespace there)
  tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'
}

res_args=(-S "$APP_RES")
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args+=(-A "$APP_ASSETS")
lib_manifests=()
extra_pkgs=()
IFS=: read -r -a more_app_pkgs <<<"${APP_PKGS#"$APP_PKG"}"
for pkg in "${more_app_pkgs[@]}"; do [ -n "$pkg" ] && extra_pkgs+=("$pkg"); done
n=0 n_main=0 n_test=0

while IFS= read -r line; do
  line=${line#"${line%%[![:space:]]*}"}          # trim leading blanks
  [[ $line == *:aar:* ]] || continue
  IFS=: read -r group artifact _type version scope path <<<"$line"
  path=${path%% *}                                # drop anything after the path
  [ -f "$path" ] || { echo "missing AAR $path" >&2; exit 1; }
  n=$((n + 1))
  dir=$EXPLODED/$(printf '%03d' "$n")-$group-$artifact-$version
  mkdir -p "$dir"
  unzip -q -o "$path" -d "$dir"

  if [ "$scope" = test ]; then dest=$BUILD/test-classes; n_test=$((n_test + 1))
  else dest=$BUILD/classes; n_main=$((n_main + 1)); fi
  if [[ $JETIFY == *" $group:$artifact "* ]]; then
    "$JAVA" -cp "$ASM_CP" "$BASEDIR/scripts/Remap.java" "$dir/classes.jar" "$dir/classes-jetified.jar" \
      android/support/v4/app/ActivityCompat=androidx/core/app/ActivityCompat \
      android/support/v4/app/ActivityOptionsCompat=androidx/core/app/ActivityOptionsCompat \
      android/support/v4/app/Fragment=androidx/fragment/app/Fragment \
      android/support/annotation/=androidx/annotation/ \
      android/support/design/widget/AppBarLayout=com/google/android/material/appbar/AppBarLayout \
      android/support/design/widget/CoordinatorLayout=androidx/coordinatorlayout/widget/CoordinatorLayout \
      android/support/v4/content/ContextCompat=androidx/core/content/ContextCompat \
      android/support/v4/view/ViewPager=androidx/viewpager/widget/ViewPager \
      android/support/v4/view/=androidx/core/view/ \
      android/support/v4/widget/NestedScrollView=androidx/core/widget/NestedScrollView \
      android/support/v7/widget/RecyclerView=androidx/recyclerview/widget/RecyclerView
    mv "$dir/classes-jetified.jar" "$dir/classes.jar"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
  done
  sanitize_values "$dir"

  [ -f "$dir/AndroidManifest.xml" ] && lib_manifests+=("$dir/AndroidManifest.xml")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [[ " ${extra_pkgs[*]:-} " != *" $pkg "* ]]; then
      extra_pkgs+=("$pkg")
    fi
  fi
  [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ] && asset_args+=(-A "$dir/assets")
done <"$LIST"

# what must not stay on the class path from the jars' META-INF
for d in "$BUILD/classes" "$BUILD/test-classes"; do
  rm -rf "$d/META-INF/MANIFEST.MF" "$d"/META-INF/*.SF "$d"/META-INF/*.RSA "$d"/META-INF/*.DSA \
    "$d/module-info.class" "$d/META-INF/versions"
done
echo "[android] $n AARs: classes of $n_main into target/classes, of $n_test into target/test-classes"

"$JAVA" "$BASEDIR/scripts/MergeManifests.java" "$APP_MANIFEST" "$OUT/AndroidManifest.xml" "$APP_PKG" \
  ${lib_manifests[@]+"${lib_manifests[@]}"}

# aapt v1 assigns an id when it first meets "@+id/x"; a layout that names "@id/x" before the
# "@+id/x" further down (material's time picker does) fails. aapt2 has no such order, so declare
# every id of every res folder up front, in a folder of lowest priority.
IDS=$OUT/ids-res
mkdir -p "$IDS/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for ((i = 1; i < ${#res_args[@]}; i += 2)); do
    grep -rhoE '@\+id/[A-Za-z0-9_]+' "${res_args[$i]}" --include='*.xml' 2>/dev/null || true
  done | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} >"$IDS/values/ids.xml"
res_args+=(-S "$IDS")

extra=$(IFS=:; echo "${extra_pkgs[*]:-}")
echo "[android] aapt: $(( ${#res_args[@]} / 2 )) res folders, R for $APP_PKG and ${#extra_pkgs[@]} library packages"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  -F "$OUT/resources.ap_" \
  --output-text-symbols "$OUT" \
  ${extra:+--extra-packages "$extra"} \
  "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"}

# Robolectric 4.18 reads android_merged_manifest, android_resource_apk and android_custom_package;
# android_merged_assets is kept for older versions (4.18 takes assets from the resource APK).
{
  echo "android_merged_manifest=$OUT/AndroidManifest.xml"
  echo "android_resource_apk=$OUT/resources.ap_"
  echo "android_custom_package=$APP_PKG"
  [ -d "$APP_ASSETS" ] && echo "android_merged_assets=$APP_ASSETS"
} >"$TESTRES/com/android/tools/test_config.properties"
echo "[android] wrote $TESTRES/com/android/tools/test_config.properties"
