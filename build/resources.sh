#!/usr/bin/env bash
# Build step (generate-sources): puts the classes of every AAR library on the class path
# (unzipped into target/classes) and keeps each AAR's res/ for the resource step.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
target=$top/target
mkdir -p "$target/classes" "$target/aar" "$target/generated-sources/r"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
    done
  fi
done
# Resources: the libraries' res/ (rewritten for aapt v1 by libres.py) and src/main/res in one aapt run, app first;
# then the R classes for every package the code takes one from (rclasses.py, build/r-packages.txt).
# While the application class App is not in the build yet, the resource package gets the manifest less its
# android:name (Robolectric reads it from there and would not start without the class).
manifest=$top/src/main/AndroidManifest.xml
if ! ls "$target"/staged/java/com/dorrador/bigbang/ocr/App.* >/dev/null 2>&1; then
  mkdir -p "$target/manifest-without-app"
  sed 's/android:name="\.App"//' "$manifest" > "$target/manifest-without-app/AndroidManifest.xml"
  manifest=$target/manifest-without-app/AndroidManifest.xml
fi
libres=$(python3 "$top/build/libres.py" "$top" | sed 's/^/-S\n/')
mkdir -p "$target/aapt-gen"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$manifest" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$top/src/main/res" $libres -A "$top/src/main/assets" -J "$target/aapt-gen" --output-text-symbols "$target" \
  -F "$target/app.ap_" 2>&1 | { grep -v 'nothing matches overlay' || true; }
test -s "$target/R.txt"
python3 "$top/build/rclasses.py" "$top"
rm -rf "$target/generated-sources/r"; cp -r "$target/generated-sources/r-classes" "$target/generated-sources/r"
# Robolectric finds the manifest and resources through this file on the test class path.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/app.ap_
android_custom_package=com.dorrador.bigbang.ocr
EOF
# Glide's annotation processor writes GlideApp, GlideRequests, GlideRequest and GlideOptions for the app's
# @GlideModule (MyCustomGlideModule), and GeneratedAppGlideModuleImpl, through which Glide applies the module and
# Glide.with() returns GlideRequests. Kotlin compiles before javac, so they are made here, from the module alone.
# $1 is the compile class path (the AARs' classes are in target/classes). GeneratedAppGlideModuleImpl is kept only
# while the module itself is in the build.
glide=$target/generated-sources/glide
rm -rf "$glide"; mkdir -p "$glide"
module=com/dorrador/bigbang/ocr/common/MyCustomGlideModule.java
javac -proc:only -implicit:none -nowarn -processorpath "$target/processors/glide-compiler.jar" \
  -cp "$target/classes:${1:-}" -sourcepath "$top/src/main/java:$target/generated-sources/r" \
  -s "$glide" -d "$glide" "$top/src/main/java/$module" >/dev/null 2>&1 || true
test -f "$glide/com/dorrador/bigbang/ocr/common/GlideRequests.java"
if [ ! -f "$target/staged/java/$module" ]; then rm -f "$glide/com/bumptech/glide/GeneratedAppGlideModuleImpl.java"; fi
# The app's native libraries are not in the tree: their stand-ins (stubs/native/<name>.c, for lib<name>.so) are built
# for this machine, and the tests find them on java.library.path.
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$target/native"
for c in "$top"/stubs/native/*.c; do
  gcc -shared -fPIC -O2 -I "$jdk/include" -I "$jdk/include/linux" -o "$target/native/lib$(basename "$c" .c).so" "$c"
done
