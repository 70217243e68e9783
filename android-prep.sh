#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied the AARs.
# 1. unpacks each AAR: classes.jar + libs/*.jar into target/classes (test-only AARs: target/test-classes)
# 2. links app res + all AAR res with Debian's aapt (v1) against framework-res.apk (API 29) into one
#    resource apk, after making the AAR res digestible for that old aapt
# 3. writes the app R (from aapt) and one R per library package (names from the AAR's R.txt,
#    ids from the merged table) and compiles them into target/classes
# 4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
T=$(realpath "${1:-target}"); APP_PKG=${2:-com.renlaren.moscow2025}
FW=/usr/share/android-framework-res/framework-res.apk
W=$T/android; rm -rf "$W"; mkdir -p "$W/x" "$W/r-src" "$W/assets" "$T/classes" "$T/test-classes"

RES=()
for f in "$T"/aars-all/*.aar; do
  n=$(basename "$f" .aar); d=$W/x/$n; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  out=$T/classes; [ -f "$T/aars-main/$n.aar" ] || out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [ -d "$d/res" ] && RES+=(-S "$d/res")
done

# old aapt: no <id name=".."/> shorthand, no android: attrs newer than its framework-res (API 29)
find "$W/x" -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
aapt dump resources "$FW" | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\).*#\1#p' | sort -u > "$W/fw-attrs"
grep -rhoE 'android:[A-Za-z0-9_]+' --include='*.xml' "$W/x" | cut -d: -f2 | sort -u | comm -23 - "$W/fw-attrs" |
  while read -r a; do grep -rlE "android:$a\b" --include='*.xml' "$W/x" | xargs -r sed -z -i -E \
    "s#<attr name=\"android:$a\"[^>]*/>##g; s#<item name=\"android:$a\"[^>]*>[^<]*</item>##g; s# android:$a=\"[^\"]*\"##g"; done

APP_RES=(); [ -d src/main/res ] && APP_RES=(-S src/main/res)
[ -d src/main/assets ] && cp -r src/main/assets/. "$W/assets/"
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -A "$W/assets" "${APP_RES[@]}" "${RES[@]}" \
  -F "$W/resources.ap_" -J "$W/r-src" --output-text-symbols "$W"

# library R classes: every symbol the AAR's R.txt names, with the value from the merged R.txt
for d in "$W"/x/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && cat "$d/R.txt" >> "$W/lib-$pkg.txt"
done
for lib in "$W"/lib-*.txt; do
  pkg=$(basename "$lib" .txt); pkg=${pkg#lib-}; mkdir -p "$W/r-src/${pkg//.//}"
  awk -v pkg="$pkg" '
    function val(l) { sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", l); return l }
    FNR == NR { M[$2 " " $3] = val($0); next }
    !seen[$2 " " $3]++ {
      v = ($2 " " $3 in M) ? M[$2 " " $3] : val($0)
      if ($1 == "int[]") { gsub(/[{}]/, "", v); body[$2] = body[$2] "    public static int[] " $3 " = new int[] {" v "};\n" }
      else body[$2] = body[$2] "    public static int " $3 " = " v ";\n"
    }
    END { printf "package %s;\npublic final class R {\n", pkg
          for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]; print "}" }
  ' "$W/R.txt" "$lib" > "$W/r-src/${pkg//.//}/R.java"
done
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$W/r-src" -name R.java)

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_merged_assets=$W/assets
android_resource_apk=$W/resources.ap_
android_custom_package=$APP_PKG
EOF
