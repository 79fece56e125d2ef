#!/usr/bin/env bash
# Compile step of the build (Maven's compile phase): compiles src/main/java, stubs/ and the generated R with
# ecj into target/classes, leaving out the files that the pom's build.exclude names. Files under the pom's
# parts.pending (the parts not yet brought in) are compiled with their errors tolerated (-proceedOnError);
# an error in any other file fails the build. Then the AARs' classes are copied beside the app's.
set -uo pipefail
cd "$(dirname "$0")/.."
EXCLUDE=($1)
PENDING=($2)
T=${T:-target}
# PASS=2 runs after the Kotlin bridge (kotlin-maven-plugin, cn/briretix/bridge and cn/briretix/server) is compiled
# into $T/classes: the Java files that name it are compiled again against it, and their errors are judged there
# (pass 1 tolerates them, as it cannot see the Kotlin classes yet).
PASS=${PASS:-1}
mkdir -p $T/classes
matches() { # path, patterns...
  local p=$1; shift
  for g in "$@"; do [[ $p == $g ]] && return 0; done
  return 1
}
: > $T/sources.txt
for root in src/main/java stubs $T/generated-sources/r; do
  [ -d $root ] || continue
  while IFS= read -r f; do
    rel=${f#$root/}
    matches "$rel" "${EXCLUDE[@]}" && continue
    echo "$f" >> $T/sources.txt
  done < <(find $root -name '*.java' | sort)
done
ALL=$(tr ":" "\n" < $T/classpath.txt | grep android-all)
# android-all carries libcore's java.* and javax.* classes, which clash with the JDK's modules: compile against a copy
# without them (javax.microedition stays).
API=$T/tools/android-api.jar
if [ ! -f $API ]; then
  cp "$ALL" $API && zip -qd $API 'java/*' 'javax/annotation/*' 'javax/crypto/*' 'javax/net/*' 'javax/security/*' 'javax/sql/*' 'javax/xml/*' 'res/*' > /dev/null
fi
CP="$API:$(tr ":" "\n" < $T/classpath.txt | grep -v android-all | paste -sd:):$T/aar-classes"
# the Java files that name the Kotlin bridge
grep -lE 'cn\.briretix\.(bridge|server)\b' $(cat $T/sources.txt) | sed "s|^|$(pwd)/|" > $T/sources-kt.txt || true
LOG=$T/ecj.log; ERR=$T/ecj-errors.txt; SRC=$T/sources.txt
if [ $PASS = 2 ]; then
  LOG=$T/ecj-kt.log; ERR=$T/ecj-kt-errors.txt; SRC=$T/sources-kt.txt; CP="$CP:$T/classes"
  [ -s $SRC ] || { : > $ERR; exit 0; }
fi
java -jar $T/tools/ecj.jar -17 -proceedOnError -nowarn -proc:none -encoding UTF-8 -preserveAllLocals \
  -cp "$CP" -d $T/classes -log $LOG @$SRC > /dev/null 2>&1
[ $PASS = 1 ] && cp -r $T/aar-classes/. $T/classes/

# errors per file, from ecj's log ("N. ERROR in /path/File.java (at line L)")
grep -oE '^[0-9]+\. ERROR in [^ ]+' $LOG | sed 's/^[0-9]*\. ERROR in //' | sort | uniq -c > $ERR || true
bad=0; pend=0; : > $T/ecj-bad.txt
while read -r n f; do
  rel=$f
  for root in src/main/java/ stubs/ $T/generated-sources/r/; do rel=${rel#$(pwd)/}; rel=${rel#$root}; done
  if matches "$rel" "${PENDING[@]}" || { [ $PASS = 1 ] && grep -qxF "$f" $T/sources-kt.txt; }; then pend=$((pend + n)); else echo "$f" >> $T/ecj-bad.txt; bad=1; fi
done < $ERR
echo "ecj (pass $PASS): $(wc -l < $SRC) files; $pend errors tolerated in parts not yet brought in or judged after Kotlin (see $LOG)"
if [ $bad = 1 ]; then
  # print the log's entries for the files that are in the build
  awk -v list=$T/ecj-bad.txt 'BEGIN { while ((getline l < list) > 0) bad[l] = 1 }
    /^[0-9]+\. ERROR in / { f = $4; show = (f in bad) } show { print }' $LOG | head -300
  echo "compile errors in files that are in the build:"; cat $T/ecj-bad.txt
  exit 1
fi
