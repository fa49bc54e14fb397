# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path and
# builds the app's resources with every library's res/ into target/resources.ap_ and R.java.
set -e
S=""; PK=""
for f in target/aars/*.aar; do
  d=target/aar/$(basename $f .aar); mkdir -p $d; unzip -q -o $f -d $d
  [ -f $d/classes.jar ] && unzip -qq -o $d/classes.jar -d target/classes -x 'META-INF/*' >/dev/null 2>&1
  for j in $d/libs/*.jar; do [ -f $j ] && unzip -qq -o $j -d target/classes -x 'META-INF/*' >/dev/null 2>&1; done
  # The support library AARs are there for their classes (SmartRefreshLayout 2.0.5 is built on
  # them); their resources are androidx's under the same names, so they are left out.
  [ -d $d/res ] && [[ $(basename $d) != com.android.support.* ]] || continue; S="$S -S $d/res"; PK="$PK:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S --auto-add-overlay --extra-packages ${PK#:} -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
