#!/usr/bin/env bash
# Runs Debian's aapt (v1) over an app's resources plus the res/ folders of exploded AARs.
# Usage: aapt-package.sh MANIFEST APP_RES ASSETS GEN_DIR APK_OUT EXTRA_APP_PACKAGES AARS_DIR [AARS_DIR...]
#   EXTRA_APP_PACKAGES: colon-separated extra R packages for the app itself ("" for none).
#   AARS_DIR: a folder of exploded AARs (<name>/AndroidManifest.xml, <name>/res).
# Writes R.java for the manifest package, every extra package and every AAR's package into GEN_DIR,
# and the binary resource apk (resources.arsc + compiled manifest + res/ + assets/) to APK_OUT.
set -euo pipefail
manifest=$1 app_res=$2 assets=$3 gen=$4 apk=$5 extra_app=$6; shift 6
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

main_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
res_args=(-S "$app_res")
pkgs=()
IFS=: read -r -a app_extra <<< "$extra_app"
pkgs+=("${app_extra[@]}")
# Library res folders go after the app's (leftmost -S wins); order: the libraries named first in
# PRIORITY, then the rest alphabetically.
PRIORITY=${AAR_RES_PRIORITY:-"com.android.support.design com.android.support.appcompat-v7"}
ordered=()
for aars in "$@"; do
  for p in $PRIORITY; do [ -d "$aars/$p" ] && ordered+=("$aars/$p"); done
  for d in "$aars"/*/; do
    d=${d%/}; skip=
    for p in $PRIORITY; do [ "$(basename "$d")" = "$p" ] && skip=1; done
    [ -z "$skip" ] && ordered+=("$d")
  done
done
for d in "${ordered[@]}"; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v -x -e "$main_pkg" -e '' | sort -u | paste -sd: -)

asset_args=()
[ -d "$assets" ] && asset_args=(-A "$assets")
rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  -J "$gen" -F "$apk" \
  --extra-packages "$extra"
set +x
# ButterKnife's library R (R2): the same names and values as the package's R, for each package in R2_PACKAGES.
for p in ${R2_PACKAGES:-}; do
  d="$gen/${p//.//}"
  sed -e 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
