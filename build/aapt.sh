#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar/{main,test}, makes their resources readable for
# Debian's aapt (v1), and links them with the app's: target/shooter.ap_ for Robolectric, and the R
# classes of com.tallefen.util and of the libraries in target/generated-sources/r (the app's own R is
# kept by hand, so aapt's copy is deleted).
set -eu
cd "$(dirname "$0")/../target"
rm -rf aars generated-sources/r ids
mkdir -p generated-sources/r ids/values aars/main aars/test
for aar in aar/*/*.aar; do
  dir=aars/${aar#aar/}; dir=${dir%.aar}
  unzip -qo "$aar" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$dir" 2>/dev/null || [ $? = 11 ]
done
res=(); packages=com.tallefen.util
for dir in aars/main/*; do
  [ -d "$dir/res" ] || continue
  # aapt v1 knows no API level past 29, nor these forms of the newer build tools.
  find "$dir/res" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  find "$dir/res" -path '*/values*/*.xml' -exec perl -pi -e '
    s/<id name=/<item type="id" name=/g;
    s/<attr format="[^"]*" (name="android:)/<attr $1/g;
    s#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g' {} +
  res+=(-S "$dir/res")
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -aq "${package//.//}/R\\$"; then
    packages+=":$package"
  fi
done
# Material's layouts name ids before they are declared: declare every id of the libraries up front.
{ echo '<resources>'; cat aars/main/*/R.txt | awk '$2 == "id" { print "<item type=\"id\" name=\"" $3 "\"/>" }' | sort -u
  echo '</resources>'; } > ids/values/ids.xml
aapt package -f -m --auto-add-overlay --no-crunch -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" -S ids \
  -J generated-sources/r --extra-packages "$packages" -F shooter.ap_
rm generated-sources/r/com/fensator/shooter/R.java
