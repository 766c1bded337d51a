// Stand-in for the JSON library the app names com.json.parser (fastjson-shaped): parses with com.alibaba.fastjson 1.2.83.
package com.json.parser;

public class JsonParser {

    public static JsonObject parse(String text) {
        return JsonObject.of(com.alibaba.fastjson.JSON.parseObject(text));
    }
}
