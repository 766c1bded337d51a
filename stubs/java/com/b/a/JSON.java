// Stand-in for fastjson's JSON facade under the app's obfuscated package (com.b.a.JSON): hands on to com.alibaba.fastjson 1.2.83.
package com.b.a;

public class JSON {

    public static JSONObject parseObject(String text) {
        return JSONObject.of(com.alibaba.fastjson.JSON.parseObject(text));
    }

    public static String toJSONString(Object o) {
        return com.alibaba.fastjson.JSON.toJSONString(o);
    }
}
