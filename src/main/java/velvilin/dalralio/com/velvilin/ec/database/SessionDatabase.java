package velvilin.dalralio.com.velvilin.ec.database;

/**
 * The signed-in merchant's store record, kept through DatabaseUtil (one per app) and read back by
 * TokenStore through PreferenceUtil.get. The store-info constructor sets no token, so both token
 * getters return null until a record carrying them is stored.
 */
public class SessionDatabase {
    private String logo;
    private String nickname;
    private String mobile;
    private int provinceId;
    private int cityId;
    private int areaId;
    private String address;
    private double longitude;
    private double latitude;
    private int status;
    private String orderClinch;
    private String fans;
    private String token;
    private String refreshToken;

    public SessionDatabase(String logo, String nickname, String mobile, int provinceId, int cityId,
                           int areaId, String address, double longitude, double latitude,
                           int status, String orderClinch, String fans) {
        this.logo = logo;
        this.nickname = nickname;
        this.mobile = mobile;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.status = status;
        this.orderClinch = orderClinch;
        this.fans = fans;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
