#!/usr/bin/env python3
"""Writes res/values/public.xml: every resource that res/ defines and whose name stands in the first
commit's R$*.java keeps the id written there, so numeric ids in the code still resolve. All ids of
R$id are declared, as aapt needs a declared name for each public id."""
import glob, os, re, sys
from collections import Counter

rdir, res = sys.argv[1], sys.argv[2]
ids = {}      # type -> {field: id}
for path in glob.glob(os.path.join(rdir, 'R$*.java')):
    kind = path.rsplit('$', 1)[1][:-5]
    if kind == 'styleable':
        continue
    ids[kind] = {m.group(1): int(m.group(2), 16) for m in
                 re.finditer(r'int (\w+) = (0x[0-9a-fA-F]+);', open(path, encoding='utf-8').read())}

defined = {}  # type -> set of names
def add(kind, name):
    defined.setdefault(kind, set()).add(name)
VALUE_TAGS = {'string': 'string', 'color': 'color', 'style': 'style', 'array': 'array',
              'string-array': 'array', 'integer-array': 'array', 'attr': 'attr', 'dimen': 'dimen',
              'drawable': 'drawable'}
for d in os.listdir(res):
    kind = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        path = os.path.join(res, d, f)
        if kind == 'values':
            if f == 'public.xml':
                continue
            text = open(path, encoding='utf-8').read()
            for tag, name in re.findall(r'<([\w-]+)\s[^>]*?name="([^"]+)"', text):
                if tag in VALUE_TAGS:
                    add(VALUE_TAGS[tag], name)
                elif tag == 'item':
                    m = re.search(r'<item\s[^>]*?name="%s"[^>]*?type="(\w+)"|<item\s[^>]*?type="(\w+)"[^>]*?name="%s"'
                                  % (re.escape(name), re.escape(name)), text)
                    if m:
                        add(m.group(1) or m.group(2), name)
        else:
            add(kind, f.split('.')[0])

lines = ['<?xml version="1.0" encoding="utf-8"?>',
         '<!-- Written by src/build/android-res.sh from R$*.java; do not edit. -->', '<resources>']
for kind in sorted(ids):
    fields = ids[kind]
    if not fields:
        continue
    tb = Counter(v >> 16 for v in fields.values()).most_common(1)[0][0]
    names = defined.get(kind, set()) | (set(fields) if kind == 'id' else set())
    for name in sorted(names):
        value = fields.get(name.replace('.', '_'))
        if value is None or value >> 16 != tb:
            continue
        if kind == 'id':
            lines.append('    <item type="id" name="%s"/>' % name)
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value))
lines.append('</resources>')
out = os.path.join(res, 'values', 'public.xml')
os.makedirs(os.path.dirname(out), exist_ok=True)
text = '\n'.join(lines) + '\n'
if not os.path.exists(out) or open(out, encoding='utf-8').read() != text:
    open(out, 'w', encoding='utf-8').write(text)
