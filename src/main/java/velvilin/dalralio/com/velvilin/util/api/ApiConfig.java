package velvilin.dalralio.com.velvilin.util.api;

/**
 * Endpoint paths, relative to the API host like the other request URLs.
 */
public final class ApiConfig {

    /** Nearby tab category grid: data[]{id,name,image_url}. */
    public static final String NEARBY_CLASSIFY = "v1/store/nearbyCategory";
    /** Merchant order badges, token: data{pay,deliver,receiving}. */
    public static final String STORE_ORDER_COUNT = "v1/order/storeOrderCount";
    /** Replies to the member's problem reports, token,size,page. */
    public static final String PROBLEM_REPLY_LIST = "v1/member/problemList";

    private ApiConfig() {
    }
}
