#!/usr/bin/env bash
# Runs at generate-sources (maven-antrun-plugin). Input: target/aar-files/{main,test}/*.aar
# (copied there by maven-dependency-plugin:copy-dependencies in initialize).
#  1. unpack each main AAR to target/aars/<group.artifact>/ (classes.jar, libs/, res/, AndroidManifest.xml)
#  2. unzip every classes.jar (+ libs/*.jar) into target/classes; test AARs into target/test-aar-classes
#  3. aapt: app res + all AAR res -> target/generated-sources/r/**/R.java and target/resources.ap_
# usage: build/android-prep.sh <basedir> <build dir>
set -euo pipefail
base=$1
out=$2
fw=/usr/share/android-framework-res/framework-res.apk
for t in aapt unzip; do
  command -v $t >/dev/null || { echo "missing $t: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$fw" ] || { echo "missing $fw: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip exits 11 when nothing matched (e.g. support-v4's empty classes.jar): not an error here
unz() {
  local rc=0 err
  err=$(unzip -q -o "$@" 2>&1) || rc=$?
  if [ $rc -ne 0 ] && [ $rc -ne 11 ]; then echo "unzip $* failed ($rc): $err" >&2; return 1; fi
}

classes=$out/classes
test_classes=$out/test-aar-classes
mkdir -p "$classes" "$test_classes"

rm -rf "$out/aars"
mkdir -p "$out/aars"
res_args=(-S "$base/src/main/res")
pkgs=()
for aar in "$out"/aar-files/main/*.aar; do
  name=$(basename "$aar" .aar)
  d=$out/aars/$name
  mkdir -p "$d"
  unz "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unz "$j" -x 'META-INF/*' -d "$classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && pkgs+=("$p")
done
if [ -d "$out/aar-files/test" ]; then
  for aar in "$out"/aar-files/test/*.aar; do
    tmp=$(mktemp -d)
    unz "$aar" 'classes.jar' 'libs/*' -d "$tmp"
    for j in "$tmp/classes.jar" "$tmp"/libs/*.jar; do
      if [ -f "$j" ]; then unz "$j" -x 'META-INF/*' -d "$test_classes"; fi
    done
    rm -rf "$tmp"
  done
fi

extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$fw" \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" \
  -F "$out/resources.ap_"
echo "android-prep: $(( ${#res_args[@]} / 2 )) res dirs, R.java for app + ${#pkgs[@]} library packages"
