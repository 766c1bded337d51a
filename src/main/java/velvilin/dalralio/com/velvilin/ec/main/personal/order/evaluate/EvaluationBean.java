/*
 * Holds one product's review (goods id, star rating, text and image paths) as a plain data object;
 * OrderEvaluateDelegate.onSubmit copies each getter's value into a map for the request body. The
 * image list has no setter, so callers fill it through getImages().
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order.evaluate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class EvaluationBean {

    public static ChangeQuickRedirect quickRedirect;

    //商品id
    private int goodsId;
    /*评论星级*/
    private float star;
    /*评论内容*/
    private String content;
    /*评论图片*/
    private List<String> images;

    /**
     * The field is null on every new instance, so this check always creates the list, and images
     * is never null after construction.
     */
    public EvaluationBean() {
        if (images == null) {
            images = new ArrayList<>();
        }
    }

    public float getStar() {

        return star;
    }

    public void setStar(float evaluatinStar) {
        this.star = evaluatinStar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the live list rather than a copy, so adding paths to it changes this bean.
     */
    public List<String> getImages() {
        return images;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public String toString() {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // built string and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3092, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return "EvaluationBean{" +
                "evaluatinStar=" + star +
                ", evaluationContent='" + content + '\'' +
                ", evaluationImages=" + images +
                ", goodsId=" + goodsId +
                '}';
    }
}
