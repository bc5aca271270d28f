#!/bin/bash
# Turns the AARs that maven-dependency-plugin copied to target/aar/{main,test}/ into
#  - plain classes in target/classes (main) / target/test-classes (test-only AARs),
#  - R.java for the app and every library package + target/resources.ap_ (Debian's aapt).
# Usage: aar-prep.sh <absolute basedir>      Needs: aapt, android-framework-res, perl; unzip (or the JDK's jar)
set -euo pipefail
BASE=${1:?basedir}; T=$BASE/target
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

unz() { # unzip if there, else the JDK's jar tool
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi
}

explode() { # $1=dir with *.aar, $2=where class files go
  local a d
  mkdir -p "$2" "$1/x"
  for d in "$1"/x/*/; do [ -e "$1/$(basename "$d").aar" ] || rm -rf "$d"; done   # AARs no longer depended on
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d="$1/x/$(basename "$a" .aar)"
    if [ ! -d "$d" ]; then   # names carry the version: an existing dir is up to date
      rm -rf "$d"; mkdir -p "$d"; unz "$a" "$d"; touch "$d"
      [ "$1" = "$T/aar/main" ] && patch_res "$d/res"
    fi
    [ -e "$2/.aar-stamps/${d##*/}" ] && continue   # classes already unpacked there
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unz "$j" "$2"   # keep META-INF: *.kotlin_module files matter to kotlinc
    done
    mkdir -p "$2/.aar-stamps"; touch "$2/.aar-stamps/${d##*/}"
  done
  return 0
}

patch_res() { # make AGP/aapt2-era library resources digestible for aapt 1 (Android 10 = API 29)
  [ -d "$1" ] || return 0
  # resources for API 30+ use framework attrs/colors that API 29's framework-res lacks: drop them
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v([3-9][0-9]|[1-9][0-9]{2,})' -exec rm -rf {} +
  # aapt1 wants ids declared before use: make every @id/ in layouts etc. an @+id/
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0r perl -pi -e 's{"\@id/}{"\@+id/}g'
  # framework attrs newer than API 29 (e.g. android:lStar): in a styleable, swap in a local attr "android_X"
  # (keeps the R.styleable.Foo_android_X field the library code reads; declared in compat-res below);
  # drop them from styles and XML files
  [ -s "$T/aar/framework-attrs.txt" ] || aapt dump resources "$FRAMEWORK" |
    sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x40000000/\1/p' > "$T/aar/framework-attrs.txt"
  find "$1" -name '*.xml' -print0 | xargs -0r perl -0pi -e '
    BEGIN{ local $/ = "\n"; open my $f, "<", "'"$T/aar/framework-attrs.txt"'"; while(<$f>){ chomp; $ok{$_}=1 } }
    s{<attr\s+(?:format="[^"]*"\s+)?name="android:(\w+)"[^>]*/>}{ $ok{$1} ? $& : do { print STDERR "COMPAT_ATTR $1\n"; "<attr name=\"android_$1\"/>" } }ge;
    s{\s*<item\s+name="android:(\w+)"\s*>[^<]*</item>}{ $ok{$1} ? $& : "" }ge;
    s{\s+android:(\w+)="[^"]*"}{ $ok{$1} ? $& : "" }ge;' 2>&1 | sed -n 's/^COMPAT_ATTR //p' >> "$T/aar/compat-attrs.txt"
  # <macro name="x">v</macro> (aapt2 only): inline v wherever @macro/x is used, then drop the macros
  local macros; macros=$(mktemp)
  values() { find "$1" -path '*/values*/*.xml' -print0; }
  values "$1" | xargs -0r perl -0ne 'while(/<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/gs){print "$1\t$2\n"}' > "$macros"
  if [ -s "$macros" ]; then
    grep -rl '@macro/' "$1" | xargs -r perl -pi -e '
      BEGIN{ open my $f, "<", "'"$macros"'"; while(<$f>){ chomp; my ($k,$v)=split /\t/,$_,2; $m{$k}=$v } }
      1 while s{\@macro/([\w.]+)}{$m{$1} // die "unknown macro $1"}ge;'
    values "$1" | xargs -0r perl -0pi -e 's{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs'
  fi
  rm -f "$macros"
  values "$1" | xargs -0r perl -0pi -e '
    # aapt1 knows only <item type="id" .../>, not <id .../>
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    # aapt1 allows a fraction (30%) in a dimen only when declared as such
    s{<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    # aapt1: no format on framework attrs, no repeated attr inside one declare-styleable
    s{(<declare-styleable\b.*?</declare-styleable>)}{
      my $b = $1; my %seen;
      $b =~ s{<attr\s+format="[^"]*"\s+(name="android:)}{<attr $1}g;
      $b =~ s{(<attr\s+name="android:[^"]+")\s+format="[^"]*"}{$1}g;
      $b =~ s{(\s*<attr\b[^>]*?\bname="([^"]+)"[^>]*?(/>|>))}{ ($seen{$2}++ && $3 eq "/>") ? "" : $1 }ge;
      $b }gse;
  '
}

explode "$T/aar/main" "$T/classes"
explode "$T/aar/test" "$T/test-classes"

# local stand-ins for the framework attrs API 29 lacks (see patch_res)
mkdir -p "$T/aar/compat-res/values"
{ echo '<resources>'; sort -u "$T/aar/compat-attrs.txt" 2>/dev/null | sed 's/.*/  <attr name="android_&"\/>/'; echo '</resources>'; } > "$T/aar/compat.tmp"
cmp -s "$T/aar/compat.tmp" "$T/aar/compat-res/values/attrs.xml" && rm "$T/aar/compat.tmp" || mv "$T/aar/compat.tmp" "$T/aar/compat-res/values/attrs.xml"

# aapt: app res first (wins), then every library res; an R class for each library whose R.txt is not empty
S=(); PKGS=()
for d in "$T"/aar/main/x/*/; do
  [ -s "$d/R.txt" ] || continue
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] && S+=(-S "$d/res")
done
# nothing changed since the last aapt run: keep R.java as they are (so javac need not recompile them)
if [ -s "$T/resources.ap_" ] && [ -d "$T/generated-sources/aapt" ] &&
   [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/assets" "$BASE/src/main/AndroidManifest.xml" "$T/aar/main/x" "$T/aar/compat-res" -newer "$T/resources.ap_" -print -quit)" ]; then
  echo "aar-prep: resources up to date"; exit 0
fi
rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
# packages of the app's own code that name an R class of their own
PKGS+=(app.resources resources com.selvivan.henner.core app.res.ids com.yalantis.ucrop)
IFS=: ; EXTRA="${PKGS[*]}"; unset IFS
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${S[@]}" -S "$T/aar/compat-res" -A "$BASE/src/main/assets" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
