// Stand-in for fastjson's SerializerFeature as obfuscated in the app (com.b.a.c.aa): maps to com.alibaba.fastjson 1.2.83.
package com.b.a.c;

import com.alibaba.fastjson.serializer.SerializerFeature;

public enum aa {
    WriteClassName(SerializerFeature.WriteClassName);

    public final SerializerFeature feature;

    aa(SerializerFeature feature) {
        this.feature = feature;
    }
}
