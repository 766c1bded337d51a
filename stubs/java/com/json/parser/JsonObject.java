// Stand-in for the JSON library the app names com.json.parser (fastjson-shaped): a thin subclass of com.alibaba.fastjson 1.2.83's JSONObject.
package com.json.parser;

import java.util.Map;

public class JsonObject extends com.alibaba.fastjson.JSONObject {

    public JsonObject(Map<String, Object> map) {
        super(map);
    }

    static JsonObject of(com.alibaba.fastjson.JSONObject o) {
        return o == null || o instanceof JsonObject ? (JsonObject) o : new JsonObject(o.getInnerMap());
    }

    public JsonObject getJsonObject(String key) {
        return of(getJSONObject(key));
    }

    public int getInt(String key) {
        return getIntValue(key);
    }
}
