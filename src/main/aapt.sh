# Packs src/main/res into target/resources.ap_ with Debian's aapt, each resource at the id that R.java gives it,
# through a public.xml derived from R.java, and no R of its own. $1: the android-all jar to link against.
# $2: androidx.test:monitor's aar, whose classes.jar the tests need on their class path.
set -e
rm -rf target/res && mkdir -p target
cp -r src/main/res target/res
awk 'BEGIN { print "<resources>" }
  /final class/ { type = $5 }
  /= 0x/ { name = $4; if (type == "style") gsub("_", ".", name)
    print "<public type=\"" type "\" name=\"" name "\" id=\"" substr($6, 1, 10) "\"/>" }
  END { print "</resources>" }' src/main/java/cl/sytador/progresopos/movil/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/resources.ap_
unzip -p "$2" classes.jar > target/monitor.jar
