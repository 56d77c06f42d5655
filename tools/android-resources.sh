#!/usr/bin/env bash
# Android resources for a Maven build without the Android SDK; run by maven-antrun-plugin in
# generate-sources after the AARs were copied to BUILD/aar/main (compile+runtime) and BUILD/aar/test.
#  1. unpacks each X.aar into X/ (the pom then unzips X/classes.jar into target/classes);
#  2. rewrites the aapt2-only forms of the AARs' res that Debian's aapt (aapt1) rejects;
#  3. one aapt run: resources.ap_ for Robolectric, R.java (final ids) for the manifest's package and
#     each of EXTRA_PACKAGES, and R.txt;
#  4. per AAR package an R.java with the symbols of the AAR's R.txt, ids from step 3 (as Gradle does);
#  5. com/android/tools/test_config.properties, which Robolectric reads from the test class path.
# usage: android-resources.sh BASEDIR BUILD_DIR EXTRA_PACKAGES(':' separated, may be empty)
set -euo pipefail
basedir=$1 build=$2 extra_app_packages=${3:-}
framework_res=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$framework_res" ]; then
  echo "android-resources.sh: run  apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
manifest=$basedir/src/main/AndroidManifest.xml app_res=$basedir/src/main/res assets=$basedir/src/main/assets
gen=$build/generated-sources/aapt out=$build/android cfg=$build/generated-test-resources/aapt/com/android/tools

# 1. unpack (jar comes with every JDK; names absent from an AAR are skipped)
for aar in "$build"/aar/main/*.aar "$build"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  dir=${aar%.aar}; rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar" AndroidManifest.xml R.txt classes.jar libs res assets)
done

# 2. aapt2-only forms:  <id name="x"/> (savedstate 1.1, lifecycle 2.3) -> <item type="id" .../>;
#    <attr format=".." name="android:x"/> in a declare-styleable (constraintlayout 2.1) -> no format;
#    <dimen name="x">30%</dimen> (material 1.9) -> <item type="dimen" format="fraction">
find "$build"/aar/main/*/res -path '*/values*' -name '*.xml' -print0 2>/dev/null | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
#    <macro name="m">v</macro> (material 1.6+): every @macro/m becomes v, the definitions go
macros=$build/aar/macros.sed
find "$build"/aar/main/*/res -path '*/values*' -name '*.xml' -print0 2>/dev/null |
  xargs -0 -r sed -n -E 's#.*<macro name="([^"]+)">([^<]*)</macro>.*#s|@macro/\1\\b|\2|g#p' > "$macros"
if [ -s "$macros" ]; then
  echo '/<macro name=/d' >> "$macros"
  find "$build"/aar/main/*/res -name '*.xml' -print0 | xargs -0 -r grep -lZ -e '@macro/' -e '<macro ' |
    xargs -0 -r sed -i -E -f "$macros"
fi
#    a layout naming an id before the @+id that declares it (material): "@id/ -> "@+id/
find "$build"/aar/main/*/res -name '*.xml' -not -path '*/values*' -print0 2>/dev/null |
  xargs -0 -r grep -lZ '"@id/' | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
#    folders for API 30+ name framework resources that API 29's framework-res lacks (android:lStar,
#    @android:color/system_*): dropped
find "$build"/aar/main/*/res -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
  -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +

# 3. aapt; with several -S the first wins: the app's res first
manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
app_package=$(manifest_package "$manifest")
res_args=(-S "$app_res") app_packages=() lib_dirs=()
if [ -n "$extra_app_packages" ]; then IFS=: read -r -a app_packages <<< "$extra_app_packages"; fi
for aar in "$build"/aar/main/*/; do
  [ -f "$aar/AndroidManifest.xml" ] || continue
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then res_args+=(-S "${aar%/}/res"); fi
  if [ -f "$aar/R.txt" ]; then lib_dirs+=("${aar%/}")
  else app_packages+=("$(manifest_package "$aar/AndroidManifest.xml")"); fi   # no R.txt: a full R
done
extra=$(printf '%s\n' "${app_packages[@]}" | grep -v -x -F "$app_package" | grep . | sort -u | paste -s -d: - || true)
rm -rf "$gen" "$out"; mkdir -p "$gen" "$out" "$cfg"
opt_args=()
if [ -d "$assets" ]; then opt_args+=(-A "$assets"); fi
if [ -n "$extra" ]; then opt_args+=(--extra-packages "$extra"); fi
set -x
aapt package -f -m --auto-add-overlay --no-crunch -M "$manifest" "${res_args[@]}" \
  -I "$framework_res" -J "$gen" "${opt_args[@]}" --output-text-symbols "$out" -F "$out/resources.ap_"
{ set +x; } 2>/dev/null

# 4. an AAR's R: the symbols of its R.txt (ids 0x0 there) with the ids aapt gave them (R.txt of step 3)
for dir in "${lib_dirs[@]}"; do
  pkg=$(manifest_package "$dir/AndroidManifest.xml"); java=$gen/${pkg//.//}/R.java
  if [ "$pkg" = "$app_package" ] || [ -f "$java" ]; then continue; fi   # app package, or done already
  mkdir -p "${java%/R.java}"
  awk -v pkg="$pkg" '
    NR == FNR { full[$2 " " $3] = $0; next }
    { k = $2 " " $3
      if (!(k in full) || (k in done)) next
      done[k] = 1; line = full[k]; split(line, f, " ")
      if (!(f[2] in body)) { types[++n] = f[2]; body[f[2]] = "" }
      if (f[1] == "int[]") {
        v = substr(line, index(line, "{")); sub(/[ \t\r]+$/, "", v)
        body[f[2]] = body[f[2]] "    public static final int[] " f[3] " = " v ";\n"
      } else body[f[2]] = body[f[2]] "    public static final int " f[3] " = " f[4] ";\n" }
    END {
      printf "/* generated by tools/android-resources.sh */\npackage %s;\n\npublic final class R {\n  private R() {}\n", pkg
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", types[i], types[i], body[types[i]]
      print "}" }' "$out/R.txt" "$dir/R.txt" > "$java"
done

# 5. Robolectric: resources.ap_ (binary resources mode, parsed as the app's APK) and the manifest
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_merged_resources=$app_res
android_merged_assets=$assets
android_resource_apk=$out/resources.ap_
android_custom_package=$app_package
EOF
echo "android-resources.sh: R classes for $(find "$gen" -name R.java | wc -l) packages"
