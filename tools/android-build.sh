#!/usr/bin/env bash
# Build step that Maven lacks for Android: unpacks the AARs that the dependency plugin copied,
# puts their classes on the class path, links the app's and the libraries' resources with
# Debian's aapt, and writes R for the app and for each library package from the linked ids.
# Usage: android-build.sh <target dir>
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/android
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work/aar" "$work/test-aar" "$work/res" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # aar file, unpack dir, classes dir
  local dir
  dir=$2/$(basename "$1" .aar)
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$3"
  done
  return 0
}
for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$work/aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do unpack "$aar" "$work/test-aar" "$target/test-classes"; done

# aapt v1 rejects some syntax that newer library resources use: rewrite copies of them.
resargs=()
for dir in "$work"/aar/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  out=$work/res/$name
  cp -r "$dir/res" "$out"
  for sub in "$out"/*-v*; do
    v=${sub##*-v}; v=${v%%-*}
    [[ "$v" =~ ^[0-9]+$ ]] && [ "$v" -gt 29 ] && rm -rf "$sub"
  done
  find "$out" -name '*.xml' -path '*/values*' -exec perl -0pi -e '
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/<attr format="[^"]*" name="(android:[^"]+)"\s*\/>/<attr name="$1"\/>/g;
    s/<attr name="(android:[^"]+)" format="[^"]*"\s*\/>/<attr name="$1"\/>/g;
    s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
  ' {} +
  find "$out" -name '*.xml' -path '*/layout*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  resargs+=(-S "$out")
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resargs[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --output-text-symbols "$work" \
  -F "$work/resources.ap_"

# One R a library package, holding the linked values of the names its own R.txt lists.
for dir in "$work"/aar/*/; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(perl -ne 'print $1 and exit if /package="([^"]+)"/' "$dir/AndroidManifest.xml")
  case "$pkg" in ""|divya.games.android|androidx.lifecycle.runtime) continue;; esac
  file=$target/generated-sources/r/${pkg//.//}/R.java
  [ -f "$file" ] && continue
  mkdir -p "$(dirname "$file")"
  awk -v pkg="$pkg" '
    NR == FNR { key = $2 " " $3; want[key] = 1; next }
    ($2 " " $3) in want {
      type = $2; name = $3; $1 = $2 = $3 = ""; value = substr($0, 4)
      if (value ~ /^\{/) { gsub(/[{}]/, "", value); value = "{" value "}"; kind = "int[]" } else kind = "int"
      body[type] = body[type] "    public static " kind " " name " = " value ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in body) print "  public static final class " t " {\n" body[t] "  }"
      print "}"
    }' "$dir/R.txt" "$work/R.txt" > "$file"
done
