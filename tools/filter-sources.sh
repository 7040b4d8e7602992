#!/usr/bin/env bash
# Copies the source tree SRC to DEST, leaving out every path named in LIST (one path a line,
# relative to SRC; a folder leaves out all below it; '#' starts a comment). LIST is the one place
# that names the files not yet in the build.
# Usage: filter-sources.sh SRC DEST LIST
set -euo pipefail
src=$1 dest=$2 list=$3
patterns=$(mktemp)
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' -e 's#^#./#' "$list" > "$patterns"
rm -rf "$dest"; mkdir -p "$dest"
tar -C "$src" --anchored --exclude-from="$patterns" -cf - . | tar -C "$dest" -xf -
rm -f "$patterns"
