"""Merges the AARs' manifests into the app's, as the Android build does: each library's
<application> components (with their meta-data) and permissions join the app's, ${applicationId}
becomes the app's package, one element per name, tools: attributes dropped."""
import os, re, sys
import xml.etree.ElementTree as ET

app_manifest, aar_dir, out = sys.argv[1:4]
A = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1])

def strip_tools(e):
    for k in [k for k in e.attrib if k.startswith(TOOLS)]:
        del e.attrib[k]
    for c in e:
        strip_tools(c)

tree = ET.parse(app_manifest)
root = tree.getroot()
package = root.get('package')
app = root.find('application')
have = {(c.tag, c.get(A + 'name')): c for c in app}
perms = {c.get(A + 'name') for c in root.findall('uses-permission')}

for lib in sorted(os.listdir(aar_dir)):
    path = os.path.join(aar_dir, lib, 'AndroidManifest.xml')
    if not os.path.isfile(path):
        continue
    text = open(path, encoding='utf-8').read().replace('${applicationId}', package)
    lib_root = ET.fromstring(text)
    for p in lib_root.findall('uses-permission'):
        if p.get(A + 'name') not in perms:
            strip_tools(p)
            perms.add(p.get(A + 'name'))
            root.insert(list(root).index(app), p)
    lib_app = lib_root.find('application')
    if lib_app is None:
        continue
    for c in lib_app:
        strip_tools(c)
        key = (c.tag, c.get(A + 'name'))
        if key in have:
            names = {(g.tag, g.get(A + 'name')) for g in have[key]}
            for g in c:
                if (g.tag, g.get(A + 'name')) not in names or g.tag == 'intent-filter':
                    have[key].append(g)
        else:
            have[key] = c
            app.append(c)

tree.write(out, encoding='utf-8', xml_declaration=True)
