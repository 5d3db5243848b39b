#!/usr/bin/env bash
# Makes R (the app's, com.telrivel.common's and each library's that uses its own) and the resource package with
# Debian's aapt, and the Robolectric config that points at them.  aapt.sh <project root> <target dir> <unpacked AARs>
set -euo pipefail
ROOT="$1"; OUT="$2"; AAR="$3"
GEN="$OUT/generated-sources/aapt"; rm -rf "$GEN"; mkdir -p "$GEN"
res=(-S "$ROOT/src/main/res"); pkgs="com.telrivel.common"
for d in "$AAR"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$ROOT/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -J "$GEN" -F "$OUT/resources.ap_"
CFG="$OUT/generated-test-resources/aapt/com/android/tools"; mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<EOT
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.telrivel.itpmonitor
EOT
