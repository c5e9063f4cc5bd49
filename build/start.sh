#!/usr/bin/env bash
# Starts the app as a user would (see README): the stand-in server with the example data on
# 127.0.0.1, the launcher activity under Robolectric, then each step given as an argument:
#   type:ID=TEXT  click:ID  tap:TEXT  back  wait:MS  drawer  nav:ID  menu:ID
#   allow  deny  pick:PATH  launch   (the device's part: permission dialog, file picker, app icon)
# Prints each screen (with a field's error, the step's toast, the permissions asked, the intents
# sent to other apps) and writes its PNG to target/screens/; a step that can't be done ends the run
# with the reason.
set -euo pipefail
cd "$(dirname "$0")/.."
steps=$(printf '%s\n' "$@")
rm -rf target/screens && mkdir -p target
# Maven's colour resets (some land mid-line) are dropped; standard error (Robolectric's messages)
# goes to target/start-log.txt, and is shown, less those messages, only when the build fails
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$steps" -DtrimStackTrace=false \
  2> target/start-log.txt | sed -u 's/\x1b\[[0-9;]*m//g' ||
  { sed 's/\x1b\[[0-9;]*m//g' target/start-log.txt | grep -vE '^\[Robolectric\] WARN|^Invalid ID' >&2; exit 1; }
