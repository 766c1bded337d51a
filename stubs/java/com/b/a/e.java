// Stand-in for fastjson's JSONObject as obfuscated in the app (com.b.a.e): a thin adapter over com.alibaba.fastjson 1.2.83.
package com.b.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b.a.c.aa;
import com.alibaba.fastjson.serializer.SerializerFeature;
import java.util.List;
import java.util.Map;

public class e extends JSONObject {

    public e() {
    }

    public e(Map<String, Object> map) {
        super(map);
    }

    /** Wraps a fastjson object (sharing its map) so callers get the obfuscated type. */
    static e of(JSONObject o) {
        return o == null || o instanceof e ? (e) o : new e(o.getInnerMap());
    }

    /** parseObject(String) */
    public static e b(String text) {
        return of(JSON.parseObject(text));
    }

    /** toJSONString(Object, SerializerFeature...) */
    public static String a(Object o, aa[] features) {
        SerializerFeature[] f = new SerializerFeature[features.length];
        for (int k = 0; k < f.length; k++) {
            f[k] = features[k].feature;
        }
        return JSON.toJSONString(o, f);
    }

    /** parseArray(String, Class) */
    public static <T> List<T> a(String text, Class<T> type) {
        return JSON.parseArray(text, type);
    }

    /** getString */
    public String j(String key) {
        return getString(key);
    }

    /** getInteger */
    public Integer g(String key) {
        return getInteger(key);
    }

    /** getJSONObject */
    public e d(String key) {
        return of(getJSONObject(key));
    }

    /** getJSONArray */
    public b_2 e(String key) {
        return b_2.of(getJSONArray(key));
    }

    /** getDouble */
    public Double i(String key) {
        return getDouble(key);
    }

    /** getFloatValue */
    public float h(String key) {
        return getFloatValue(key);
    }

    /** getBooleanValue */
    public boolean f(String key) {
        return getBooleanValue(key);
    }

    /** fluentPut */
    public e a(String key, Object value) {
        put(key, value);
        return this;
    }

    /** toJSONString() */
    public String a() {
        return toJSONString();
    }
}
