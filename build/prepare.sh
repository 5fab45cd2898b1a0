#!/usr/bin/env bash
# Run by Maven (generate-sources), from the project's root. It
#  1. copies src/main/java to target/src, less the files named in excluded-sources.txt;
#  2. puts each AAR's classes.jar (and libs/*.jar) on the class paths: target/classes for the
#     compile-scoped AARs, target/test-classes for the test-only ones;
#  3. links one resource table with Debian's aapt2 (src/main/res over the AARs' res/), with the
#     ids of the fixed R classes in the tree pinned, and writes R.java for the packages that
#     have none in the tree;
#  4. tells Robolectric where the table, the manifest and the assets are;
#  5. compiles the stand-ins of the native libraries cloudsave_sdk and bifrost with the machine's gcc.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.ralbelia.yuanqu
# Packages whose R stands in the tree with fixed ids: aapt2 must not write one for them.
FIXED_R="com/ralbelia/yuanqu/R\$drawable.java com/taptap/sdk/relation/R.java
com/taptap/sdk/profile/support/R.java com/taptap/sdk/components/androidx/R.java"
# Packages of the tree that get a generated R (the first one is the custom package).
R_PACKAGES="com.plugin com.taptap.sdk.relation.lite com.taptap.sdk.common com.taptap.sdk.components.support com.taptap.sdk.moment com.taptap.sdk.leaderboard.androidx"

# 1. sources
rm -rf $T/src && mkdir -p $T && cp -r src/main/java $T/src
while read -r path _; do
    case "$path" in ''|'#'*) continue ;; esac
    [ -e "$T/src/$path" ] || { echo "excluded-sources.txt: no such file: $path" >&2; exit 1; }
    rm -f "$T/src/$path"
done < excluded-sources.txt

# The SDK's start finds the modules' task and service factories of the build in this list.
(cd $T/src && ls com/taptap/sdk/initialize/*.java com/taptap/sdk/services/*.java 2>/dev/null
 cd ../../stubs && ls com/taptap/sdk/initialize/*.java com/taptap/sdk/services/*.java 2>/dev/null || true) |
    sed 's/\.java$//; s|/|.|g' > $T/factories.txt

# 2. AAR classes; collect resource dirs and packages on the way
rm -rf $T/aar-x $T/res $T/classes $T/test-classes && mkdir -p $T/aar-x $T/res $T/classes $T/test-classes
extra=""
libflats=()
for aar in $T/aar/*.aar $T/aar-test/*.aar; do
    name=$(basename "$aar" .aar)
    case "$aar" in $T/aar-test/*) [ -e "$T/aar/$name.aar" ] && continue; dest=$T/test-classes ;; *) dest=$T/classes ;; esac
    x=$T/aar-x/$name
    unzip -q -o "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
        aapt2 compile --dir "$x/res" -o "$T/res/$name.zip"
        libflats+=("$T/res/$name.zip")
    fi
    if [ -s "$x/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
        extra="$extra:$pkg"
    fi
done

mkdir -p $T/classes/com/taptap/sdk && cp $T/factories.txt $T/classes/com/taptap/sdk/

# 3. resources: ids of the fixed R classes become aapt2's stable ids
for f in $FIXED_R; do
    awk -v pkg=$APP_PACKAGE -v top="$(basename "$f" .java)" '
        /class [a-z]+ *\{/ { match($0, /class [a-z]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
        /static final int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+);/ {
            if (top ~ /\$/) type = substr(top, index(top, "$") + 1)
            if (type == "styleable") next
            match($0, /int [A-Za-z0-9_]+/); n = substr($0, RSTART + 4, RLENGTH - 4)
            match($0, /= *[0-9a-fA-Fx]+/); v = substr($0, RSTART, RLENGTH); gsub(/[= ]/, "", v)
            if (v !~ /^0x/) v = sprintf("0x%08x", v)
            printf "%s:%s/%s = %s\n", pkg, type, n, tolower(v)
        }' "src/main/java/$f"
done | sort -u > $T/res/stable-ids.txt
aapt2 compile --dir src/main/res -o $T/res/app.zip
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
first=${R_PACKAGES%% *}
rest=$(echo "${R_PACKAGES#$first}$extra" | tr ' ' ':' | sed 's/^:*//')
aapt2 link -o $T/res/resources.apk -I $FW --manifest src/main/AndroidManifest.xml \
    --stable-ids $T/res/stable-ids.txt --auto-add-overlay --no-version-vectors \
    --java $T/generated-sources/r --custom-package "$first" --extra-packages "$rest" \
    "${libflats[@]}" -R $T/res/app.zip

# 4. Robolectric's view of the app
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/res/resources.apk
android_merged_assets=$PWD/src/main/assets
EOF

# 5. the native libraries' stand-ins, for this machine's processor, in target/native (java.library.path)
jdk=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
mkdir -p $T/native
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" stubs/native/cloudsave_sdk.c -o $T/native/libcloudsave_sdk.so
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" stubs/native/bifrost.c -o $T/native/libbifrost.so
