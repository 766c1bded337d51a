/*
 * Holds the server's JSON field names for the profile as final String fields with constant values.
 * They are instance fields, so code reads them through an object of this class instead of
 * repeating the literal strings.
 */
package velvilin.dalralio.com.velvilin.ec.sign;

/**
 * Keys of the profile entity PersonalInfoConverter builds; each key is the server's JSON name.
 */
public class PersonalInfoFields {
    /**
     * The JSON name utype is read through the Java name userType.
     */
    public final String userType = "utype";
    public final String reviewStatus = "review_status";
    public final String nickname = "nickname";
    public final String realname = "realname";
    public final String email = "email";
    public final String mobile = "mobile";
    public final String token = "token";
    public final String inviteUid = "invite_uid";
    public final String inviteCode = "invite_code";
    public final String agentId = "agent_id";
    public final String avatar = "avatar";
    public final String gender = "gender";
    public final String age = "age";
    public final String birthYear = "birth_year";
    public final String birthMonth = "birth_month";
    public final String birthDay = "birth_day";
    /**
     * The two login account ids are separate keys from the withdrawal names and openids below.
     */
    public final String wechatLoginAccountId = "wechat_login_accountid";
    public final String alipayLoginAccountId = "alipay_login_accountid";
    public final String money = "money";
    public final String freeze = "freeze";
    public final String withdrawWechatName = "withdraw_wechat_name";
    public final String withdrawWechatOpenid = "withdraw_wechat_openid";
    public final String withdrawAlipayName = "withdraw_alipay_name";
    public final String withdrawAlipayOpenid = "withdraw_alipay_openid";
    public final String status = "status";
    public final String expiryTime = "expiry_time";
}
