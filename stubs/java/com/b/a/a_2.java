// Stand-in for fastjson's JSON facade as obfuscated in the app (com.b.a.a_2): a thin adapter over com.alibaba.fastjson 1.2.83.
package com.b.a;

import com.alibaba.fastjson.JSON;

public class a_2 {

    /** parseObject(String) */
    public static e b(String text) {
        return e.of(JSON.parseObject(text));
    }

    /** toJSONString(Object) */
    public static String a(Object o) {
        return JSON.toJSONString(o);
    }
}
