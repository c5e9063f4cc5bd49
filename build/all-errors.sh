#!/usr/bin/env bash
# The build mode that ignores build/not-yet-built.txt: compiles every Kotlin and Java file of
# src/main/java (Kotlin first, then Java against its classes) and prints every error, no cap.
# Output: target/all-errors/kotlin.txt, java.txt, and a count of errors per file.
# Runs `mvn compile` first for the libraries, the R classes and the class path.
set -uo pipefail
cd "$(dirname "$0")/.."
# BUILD_DIR picks the build folder (default target), as -Dbuild.dir does for Maven.
T=${BUILD_DIR:-$PWD/target}
[ "${SKIP_MVN:-}" = 1 ] || mvn -B -q compile -Dfail.on.error=false -Dbuild.dir="$T" > /dev/null
 O=$T/all-errors; rm -rf $O; mkdir -p $O/kotlin $O/java
M=${M2_REPO:-$HOME/.m2/repository}
KV=2.2.10
KC=$M/org/jetbrains/kotlin/kotlin-compiler-embeddable/$KV/kotlin-compiler-embeddable-$KV.jar
for j in org/jetbrains/kotlin/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar \
         org/jetbrains/kotlin/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar \
         org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar \
         org/jetbrains/kotlin/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV.jar \
         org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar \
         org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar org/jetbrains/annotations/13.0/annotations-13.0.jar; do KC=$KC:$M/$j; done
CP=$T/classes:$(cat $T/classpath.txt)
SRC=${SRC:-src/main/java}
find $SRC -name '*.kt' > $O/kt.list; find $SRC stubs/java -name '*.java' > $O/java.list
java -Xmx2g -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 \
  -Xnullability-annotations=@android.annotation:warn -cp "$CP" -d $O/kotlin \
  $(cat $O/kt.list) $(cat $O/java.list) $(find $T/generated-sources/r -name '*.java') > $O/kotlin.txt 2>&1
# STOP_ON_KOTLIN_ERRORS=1: no javac run while Kotlin fails (its classes are missing then)
[ "${STOP_ON_KOTLIN_ERRORS:-}" = 1 ] && grep -qE '(^error: |: error:|^exception: )' $O/kotlin.txt && : > $O/java.txt ||
javac -J-Xmx2g -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -d $O/java -cp "$O/kotlin:$CP" \
  $(cat $O/java.list) $(find $T/generated-sources/r -name '*.java') > $O/java.txt 2>&1
{ grep -oE '^(error: )?[^ :]+\.kt:[0-9]+' $O/kotlin.txt | sed -E 's/^error: //; s/:[0-9]+$//'
  grep -oE '^[^ :]+\.java:[0-9]+: error' $O/java.txt | sed -E 's/:[0-9]+: error$//'; } |
  sed -e "s#^$(realpath "$SRC")/##" -e "s#^$(realpath --relative-to=. "$SRC")/##" | sort | uniq -c | sort -rn > $O/per-file.txt
echo "kotlin errors: $(grep -cE '(^error: |: error:|^exception: )' $O/kotlin.txt)  java errors: $(grep -c ': error:' $O/java.txt)  files with errors: $(wc -l < $O/per-file.txt)"
