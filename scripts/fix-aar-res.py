#!/usr/bin/env python3
"""Rewrites the copies of AAR resources under target/ that Debian's aapt (API 29) can't read, and
declares every @id/ name seen in any res folder in one generated ids.xml.
usage: fix-aar-res.py AAR_RES_DIR AAR_DIR IDS_XML [APP_RES_DIR]"""
import os, re, shutil, sys

aar_res, aar_dir, ids_xml = sys.argv[1:4]
app_res = sys.argv[4] if len(sys.argv) > 4 else None
ids = set()
ID_RE = re.compile(r'@(?:\+)?id/([A-Za-z0-9_]+)')


def scan_ids(root):
    for dp, _, fs in os.walk(root):
        for f in fs:
            if f.endswith('.xml'):
                with open(os.path.join(dp, f), encoding='utf-8', errors='replace') as h:
                    ids.update(m.group(1) for m in ID_RE.finditer(h.read()))


for lib in sorted(os.listdir(aar_res)):
    root = os.path.join(aar_res, lib)
    for d in list(os.listdir(root)):
        m = re.search(r'-v(\d+)(?:-|$)', d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(root, d))
    for dp, _, fs in os.walk(root):
        for f in fs:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(dp, f)
            with open(p, encoding='utf-8') as h:
                s = h.read()
            o = s
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
            s = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', s)
            s = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                       r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
            if s != o:
                with open(p, 'w', encoding='utf-8') as h:
                    h.write(s)
    scan_ids(root)
if app_res and os.path.isdir(app_res):
    scan_ids(app_res)
os.makedirs(os.path.dirname(ids_xml), exist_ok=True)
with open(ids_xml, 'w', encoding='utf-8') as h:
    h.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for i in sorted(ids):
        h.write(f'  <item type="id" name="{i}"/>\n')
    h.write('</resources>\n')
