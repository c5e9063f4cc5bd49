#!/usr/bin/env bash
# Starts the app as a user would (see README): the stand-in server with the example data on
# 127.0.0.1, the launcher activity under Robolectric, then each step given as an argument:
#   type:ID=TEXT  click:ID  tap:TEXT  back  wait:MS  drawer  nav:ID  menu:ID
#   allow  deny  pick:PATH  launch   (the device's part: permission dialog, file picker, app icon)
# Prints each screen (with a field's error, the step's toast, the permissions asked, the intents
# sent to other apps) and writes its PNG to target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
steps=$(printf '%s\n' "$@")
rm -rf target/screens
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$steps" -DtrimStackTrace=false \
  | grep -vE '^\[Robolectric\] WARN|^\[0m'
