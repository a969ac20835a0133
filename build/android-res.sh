#!/usr/bin/env bash
# Called by Maven in generate-sources: unpacks the AARs, makes R.java and the resources apk with
# Debian's aapt, writes Robolectric's test_config.properties and the back end stand-in's TLS files.
set -euo pipefail
base=$1 target=$2
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $fw ] || ! command -v unzip >/dev/null; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

aars=$target/aar-files
mkdir -p $target/classes $target/generated-sources/r $target/assets
res_args=() packages=()
for aar in $aars/*.aar; do
  dir=${aar%.aar}
  [ -d $dir ] || unzip -qo $aar -d $dir
  for jar in $dir/classes.jar $dir/libs/*.jar; do
    [ -f $jar ] && unzip -qo $jar -d $target/classes
  done
  if [ -d $dir/res ] && [ -n "$(ls -A $dir/res)" ]; then
    res_args+=(-S $dir/res)
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml | head -1))
  fi
done

aapt package -f -m --auto-add-overlay -M $base/src/main/AndroidManifest.xml -S $base/src/main/res \
  "${res_args[@]}" -I $fw -J $target/generated-sources/r -F $target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" 2>&1 | grep -v 'Invalid ID 0x00000000' || true
[ -f $target/resources.ap_ ]

mkdir -p $target/test-classes/com/android/tools
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.prineza.quizgo
PROPS

net=$target/test-net
if [ ! -f $net/truststore.p12 ]; then
  mkdir -p $net
  keytool -genkeypair -keystore $net/server.p12 -storetype PKCS12 -storepass changeit -alias backend \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=quiz-backend.example \
    -ext SAN=dns:quiz-backend.example,dns:quizgo-data.example,dns:quizapp.example,dns:localhost,ip:127.0.0.1
  keytool -exportcert -keystore $net/server.p12 -storepass changeit -alias backend -file $net/server.cer
  keytool -importcert -noprompt -keystore $net/truststore.p12 -storetype PKCS12 -storepass changeit \
    -alias backend -file $net/server.cer
fi
echo "127.0.0.1 localhost quiz-backend.example quizgo-data.example quizapp.example" > $net/hosts
