/*
 * Configures a ConvenientBanner in one chained call, passing a BannerHolderCreator with the string
 * data, the normal and focused dot drawables, the caller's listener, the value 3000L, and looping
 * enabled.
 */
package velvilin.dalralio.com.velvilin.ui.banner;

import com.bigkoo.convenientbanner.ConvenientBanner;

import velvilin.dalralio.com.velvilin.R;

import java.util.ArrayList;

/**
 * Banner 配置类
 */
public class BannerHelper {
    public static void setupBanner(ConvenientBanner<String> convenientBanner,ArrayList<String> data,com.bigkoo.convenientbanner.c.b_2 listener){
        convenientBanner
                .a(new BannerHolderCreator(), data).a(new int[]{R.drawable.dot_normal, R.drawable.dot_focus})
                .a(ConvenientBanner.b_2.CENTER_HORIZONTAL)
                .a(listener).a(new com.a.a.a.b_2()).a(3*1000L)
                .setCanLoop(true);
    }
}
