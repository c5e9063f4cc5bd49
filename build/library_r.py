"""Writes an R class for each AAR package that has resources: the AAR's own R.txt names,
with the final values that aapt gave them in the app's R.txt."""
import os, re, sys

app_txt, aar_dir, out_dir = sys.argv[1:4]
values = {}
for line in open(app_txt):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    values[(typ, name)] = (kind, value)

packages = {}
for lib in sorted(os.listdir(aar_dir)):
    r_txt = os.path.join(aar_dir, lib, 'R.txt')
    manifest = os.path.join(aar_dir, lib, 'AndroidManifest.xml')
    if not os.path.isfile(r_txt) or os.path.getsize(r_txt) == 0:
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    names = packages.setdefault(package, set())
    for line in open(r_txt):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            names.add((parts[1], parts[2]))

for package, names in packages.items():
    if package == 'com.selmetec.iss':
        continue
    by_type = {}
    for typ, name in sorted(names):
        if (typ, name) in values:
            by_type.setdefault(typ, []).append((name,) + values[(typ, name)])
    path = os.path.join(out_dir, *package.split('.'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w') as out:
        out.write('package %s;\n\npublic final class R {\n' % package)
        for typ, fields in sorted(by_type.items()):
            out.write('  public static final class %s {\n' % typ)
            for name, kind, value in fields:
                if kind == 'int[]':
                    out.write('    public static final int[] %s = %s;\n' % (name, value))
                else:
                    out.write('    public static final int %s = %s;\n' % (name, value))
            out.write('  }\n')
        out.write('}\n')
