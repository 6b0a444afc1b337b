#!/usr/bin/env python3
"""Build step: rewrites the old support-library names in compiled classes to their AndroidX
names, as Android's jetifier does, for the libraries that still use them (ARouter 1.5.2, JiaoZi
player 7.1.0).
Usage: jetify.py CLASS_FILE...  (each file is rewritten in place)"""
import struct
import sys

NAMES = [
    (b'android/support/v4/app/ActivityCompat', b'androidx/core/app/ActivityCompat'),
    (b'android/support/v4/app/ActivityOptionsCompat', b'androidx/core/app/ActivityOptionsCompat'),
    (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment'),
    (b'android/support/annotation/', b'androidx/annotation/'),
    (b'android/support/v7/app/AppCompatActivity', b'androidx/appcompat/app/AppCompatActivity'),
    (b'android/support/v7/view/ContextThemeWrapper', b'androidx/appcompat/view/ContextThemeWrapper'),
]
# Bytes that follow a tag in the constant pool, for the tags other than Utf8 (1).
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out = bytearray(data[:10])
    pos, index = 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in NAMES:
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack('>H', len(text)) + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + SIZES[tag]]
            pos += 1 + SIZES[tag]
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


for path in sys.argv[1:]:
    with open(path, 'rb') as f:
        data = f.read()
    with open(path, 'wb') as f:
        f.write(jetify(data))
