// Stand-in for fastjson's JSONArray as obfuscated in the app (com.b.a.b_2): a thin adapter over com.alibaba.fastjson 1.2.83.
package com.b.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import java.util.List;

public class b_2 extends JSONArray {

    public b_2(List<Object> list) {
        super(list);
    }

    /** Wraps a fastjson array (sharing its list) so callers get the obfuscated type. */
    static b_2 of(JSONArray a) {
        return a == null || a instanceof b_2 ? (b_2) a : new b_2(a);
    }

    /** parseArray(String) */
    public static b_2 c(String text) {
        return of(JSON.parseArray(text));
    }

    /** getJSONObject(int) */
    public e a(int index) {
        return e.of(getJSONObject(index));
    }

    /** getString(int) */
    public String b(int index) {
        return getString(index);
    }
}
