#!/usr/bin/env bash
# The Android build step (maven-antrun, generate-sources): unpacks the AARs, merges the manifests,
# compiles the resources with Debian's aapt into R.java and the resource package Robolectric loads,
# writes each library's R and Robolectric's test_config.properties.
# args: basedir target aapt framework-res min-sdk target-sdk merger-classpath package extra-packages
set -euo pipefail
base=$1 target=$2 aapt=$3 fwres=$4 minsdk=$5 targetsdk=$6 mergercp=$7 pkg=$8 extra=$9
here=$(dirname "$(readlink -f "$0")")
out=$target/android
gen=$target/generated-sources/aapt
cfg=$target/generated-test-resources/android/com/android/tools
mkdir -p "$out/aar" "$gen" "$cfg" "$target/classes" "$target/test-classes"

for tool in "$aapt" unzip java python3; do
  command -v "$tool" >/dev/null || { echo "android-resources: $tool missing (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$fwres" ] || { echo "android-resources: $fwres missing (apt-get install android-framework-res)" >&2; exit 1; }

# 1. Up-to-date check over the AAR lists, the scripts and every resource file.
stamp=$( { cat "$out/aars-all.txt" "$out/aars-compile.txt" "$here"/*; echo "$minsdk $targetsdk $pkg $extra";
  find "$base/src/main/AndroidManifest.xml" "$base/src/main/res" "$base/src/main/assets" -type f -printf '%p %T@ %s\n' 2>/dev/null | sort || true; } | sha256sum | cut -d' ' -f1)
if [ -f "$out/stamp" ] && [ "$(cat "$out/stamp")" = "$stamp" ] && [ -f "$out/resources.ap_" ]; then
  echo "android-resources: up to date"; exit 0
fi

# 2. Unpack each AAR; its classes go where javac (compile scope) or surefire (test scope) sees them.
tr ':' '\n' < "$out/aars-compile.txt" | grep . > "$out/compile.lst" || true
tr ':' '\n' < "$out/aars-all.txt" | grep . > "$out/all.lst" || true
dirs=() manifests=() libr=()
while read -r aar; do
  name=$(basename "$aar" .aar)
  d=$out/aar/$name
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  fi
  if grep -qxF "$aar" "$out/compile.lst"; then dest=$target/classes; manifests+=("$d/AndroidManifest.xml"); else dest=$target/test-classes; fi
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qq -o "$jar" -x 'META-INF/*' 'module-info.class' -d "$dest" 2>/dev/null || [ $? -eq 11 ]  # 11: nothing excluded
  done
  [ -d "$d/res" ] && dirs+=("$d")
  [ -s "$d/R.txt" ] && libr+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)=$d/R.txt")
done < "$out/all.lst"

# 3. Manifest merge (AGP's merger; its main always exits, so it runs in its own JVM).
libs=$(IFS=:; echo "${manifests[*]:-}")
java -cp "$mergercp" com.android.manifmerger.Merger --main "$base/src/main/AndroidManifest.xml" \
  ${libs:+--libs "$libs"} --property PACKAGE="$pkg" --property MIN_SDK_VERSION="$minsdk" \
  --property TARGET_SDK_VERSION="$targetsdk" --remove-tools-declarations --log WARNING \
  --out "$out/AndroidManifest.xml"

# 4. Rewrite what aapt 1 (API 29) can't read in the libraries' resources.
python3 "$here/aapt1-compat.py" "$aapt" "$fwres" "${dirs[@]/%//res}"

# 5. aapt: app resources first, then each library before its dependencies.
args=(package -f -m --auto-add-overlay -M "$out/AndroidManifest.xml" -I "$fwres" -S "$base/src/main/res")
for d in "${dirs[@]}"; do args+=(-S "$d/res"); done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
args+=(--extra-packages "$extra" -J "$gen" --output-text-symbols "$out" -F "$out/resources.ap_")
echo "$aapt ${args[*]}" > "$out/aapt-command.txt"
"$aapt" "${args[@]}"

# 6. Each library's R, with the ids aapt gave.
python3 "$here/lib-r.py" "$out/R.txt" "$gen" "$pkg:$extra" "${libr[@]}"

# 7. Robolectric's configuration.
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$out/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
EOF
echo "$stamp" > "$out/stamp"
echo "android-resources: done"
