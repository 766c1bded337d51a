// Stand-in for the JSON library the app names com.json.core (fastjson-shaped): parses with com.alibaba.fastjson 1.2.83.
package com.json.core;

public class JsonParser {

    public static JsonObject parseObject(String text) {
        return JsonObject.of(com.alibaba.fastjson.JSON.parseObject(text));
    }

    public static JsonObject parse(String text) {
        return JsonObject.of(com.alibaba.fastjson.JSON.parseObject(text));
    }
}
