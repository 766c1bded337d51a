// Stand-in for fastjson's JSONArray under the app's obfuscated package (com.b.a.JSONArray): a thin subclass of com.alibaba.fastjson 1.2.83's.
package com.b.a;

import java.util.List;

public class JSONArray extends com.alibaba.fastjson.JSONArray {

    public JSONArray(List<Object> list) {
        super(list);
    }

    static JSONArray of(com.alibaba.fastjson.JSONArray a) {
        return a == null || a instanceof JSONArray ? (JSONArray) a : new JSONArray(a);
    }

    public static JSONArray parseArray(String text) {
        return of(com.alibaba.fastjson.JSON.parseArray(text));
    }

    @Override
    public JSONObject getJSONObject(int index) {
        return JSONObject.of(super.getJSONObject(index));
    }
}
