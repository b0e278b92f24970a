#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of each AAR on the class path and
# has Debian's aapt make R (for the app and every library package) and the resource package that
# Robolectric loads.
set -euo pipefail
base=$1; target=$2
aars=$target/aar
extract() { # jar into folder, once per jar version
  local jar=$1 out=$2 stamp=$2/.$(echo "$1" | md5sum | cut -c1-12)
  [ -f "$stamp" ] && [ "$stamp" -nt "$jar" ] && return 0
  mkdir -p "$out" && (cd "$out" && jar xf "$jar") && touch "$stamp"
}
for f in "$aars"/main/*.aar "$aars"/test/*.aar; do extract "$f" "${f%.aar}"; done
for d in "$aars"/main/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && extract "$j" "$target/classes"; done
done
for d in "$aars"/test/*/; do
  [ -f "$d/classes.jar" ] && extract "$d/classes.jar" "$target/aar-test-classes"
done
rm -f "$target"/classes/META-INF/*.SF "$target"/classes/META-INF/*.RSA
res=(-S "$base/src/main/res")
pkgs="com.evvovo:cmj.app_news:cmj.app_square:cmj.app_mine:cmj.baselibrary"
for d in "$aars"/main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$pkgs"
