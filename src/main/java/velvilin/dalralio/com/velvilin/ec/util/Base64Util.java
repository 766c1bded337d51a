package velvilin.dalralio.com.velvilin.ec.util;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Util {

    /**
     * Decodes Base64 text (such as an Alipay auth result) to a UTF-8 string.
     */
    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), Charset.forName("UTF-8"));
    }
}
