/*
 * Factory whose a() returns a new BannerImageHolder on every call, by way of createHolder.
 */
package velvilin.dalralio.com.velvilin.ui.banner;

public class BannerHolderCreator implements com.bigkoo.convenientbanner.b.a_2 {

    @Override
    public Object a() {
        return createHolder();
    }

    public BannerImageHolder createHolder() {
        return new BannerImageHolder();
    }
}
