// Stand-in for the JSON library the app names com.json.core (fastjson-shaped): a thin subclass of com.alibaba.fastjson 1.2.83's JSONArray.
package com.json.core;

import java.util.List;

public class JsonArray extends com.alibaba.fastjson.JSONArray {

    public JsonArray(List<Object> list) {
        super(list);
    }

    static JsonArray of(com.alibaba.fastjson.JSONArray a) {
        return a == null || a instanceof JsonArray ? (JsonArray) a : new JsonArray(a);
    }

    public JsonObject getJsonObject(int index) {
        return JsonObject.of(getJSONObject(index));
    }
}
