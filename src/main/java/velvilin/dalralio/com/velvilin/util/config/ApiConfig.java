package velvilin.dalralio.com.velvilin.util.config;

/**
 * Endpoint paths, relative to the API host like the other request URLs, and the WeChat binding
 * page the WebView opens.
 */
public final class ApiConfig {

    /** Member order badges, token: data{pay,deliver,receiving,evaluate}. */
    public static final String ORDER_COUNTS_URL = "v1/order/orderCount";
    /** Goods of a third-level category: cate_id,level,size,page. */
    public static final String THREE_CLASSIFY_GOODS = "v1/goods/categoryGoods";
    /** Problem report, POST token,type,content,contact,image_url. */
    public static final String SUBMIT_PROBLEM = "v1/member/problemSubmit";
    /**
     * WeChat binding web page (loaded in a WebView, so absolute, on the host the page sends as its
     * Referer); callers append "token=...".
     */
    public static final String WECHAT_BIND_URL = "https://www.shop.example/pay/wechatBind?";

    private ApiConfig() {
    }
}
