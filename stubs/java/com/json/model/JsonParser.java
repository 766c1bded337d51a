// Stand-in for the JSON library the app names com.json.model (fastjson-shaped): parses with com.alibaba.fastjson 1.2.83.
package com.json.model;

public class JsonParser {

    public static JsonObject parseObject(String text) {
        return JsonObject.of(com.alibaba.fastjson.JSON.parseObject(text));
    }
}
