#!/usr/bin/env bash
# Unzips each AAR into target/aar/<name>/ and its classes into target/classes (packed into this module's jar).
set -euo pipefail
OUT="$1"; AAR="$OUT/aar"
rm -rf "$AAR"; mkdir -p "$AAR" "$OUT/classes"
for f in "$OUT"/aar-files/*.aar; do
  n=$(basename "$f" .aar); mkdir -p "$AAR/$n"
  unzip -q -o "$f" -d "$AAR/$n" 'classes.jar' 'AndroidManifest.xml' 'R.txt' 'res/*' 'libs/*' 2>/dev/null || true
  if [ "${n%%-*}" = caldroid ]; then   # Jetifier's job: support-library names to AndroidX
    T="$OUT/tools"; java -cp "$T/asm.jar:$T/asm-commons.jar:$T/asm-tree.jar" "$(dirname "$0")/Remap.java" \
      "$AAR/$n/classes.jar" "$AAR/$n/classes-x.jar" android/support/annotation/=androidx/annotation/ \
      android/support/v4/app/=androidx/fragment/app/ android/support/v4/view/=androidx/viewpager/widget/
    mv "$AAR/$n/classes-x.jar" "$AAR/$n/classes.jar"
  fi
  for j in "$AAR/$n/classes.jar" "$AAR/$n"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$OUT/classes" -x 'META-INF/*'; fi
  done
  if [ -d "$AAR/$n/res" ]; then   # old aapt rejects <id name="x"/> ("Found tag id where item is expected")
    find "$AAR/$n/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
  fi
done
