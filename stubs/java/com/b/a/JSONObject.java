// Stand-in for fastjson's JSONObject under the app's obfuscated package (com.b.a.JSONObject): a thin subclass of com.alibaba.fastjson 1.2.83's.
package com.b.a;

import java.util.Map;

public class JSONObject extends com.alibaba.fastjson.JSONObject {

    public JSONObject(Map<String, Object> map) {
        super(map);
    }

    static JSONObject of(com.alibaba.fastjson.JSONObject o) {
        return o == null || o instanceof JSONObject ? (JSONObject) o : new JSONObject(o.getInnerMap());
    }

    @Override
    public JSONObject getJSONObject(String key) {
        return of(super.getJSONObject(key));
    }

    @Override
    public JSONArray getJSONArray(String key) {
        return JSONArray.of(super.getJSONArray(key));
    }
}
