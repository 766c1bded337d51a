/*
 * Mutable record of the signed-in user's profile, registered by UserProfileDaoSession under its
 * UserProfileDao. Instances come either from the no-argument constructor followed by setters, or
 * from the all-fields constructor, whose parameters follow the field order. Every accessor reads
 * or writes one field directly, so the object holds exactly what was last set, with nothing
 * derived or checked.
 */
package velvilin.dalralio.com.velvilin.ec.database;

/**
 * Row of table "user_profile" (see UserProfileDao): the signed-in user's profile, one field per
 * column in column order.
 */
public class UserEntity {

    private int utype;
    private int reviewStatus;
    private String nickname;
    private String realname;
    private String email;
    private String mobile;
    private String token;
    /**
     * The invite data is a numeric uid plus a separate string code, and this class does not tie
     * the two together.
     */
    private int inviteUid;
    private String inviteCode;
    private int agentId;
    private String avatar;
    private int gender;
    private int age;
    /**
     * The birth date is three separate strings next to the int age, so nothing here checks that
     * they form a real date or agree with age.
     */
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    /**
     * There is one login account id per sign-in channel, WeChat and Alipay; each stays null until
     * it is set.
     */
    private String wechatLoginAccountid;
    private String alipayLoginAccountid;
    /**
     * Money and freeze are doubles, so any arithmetic on them is binary floating point: 0.1 + 0.2
     * gives 0.30000000000000004. Round before comparing or showing amounts.
     */
    private double money;
    private double freeze;
    /**
     * The withdrawal targets come as name/openid pairs, one pair per channel. Each field is set on
     * its own, so one half of a pair can be present without the other.
     */
    private String withdrawWechatName;
    private String withdrawWechatOpenid;
    private String withdrawAlipayName;
    private String withdrawAlipayOpenid;
    private int status;
    /**
     * Held as an int; this class fixes neither its unit nor its range.
     */
    private int expiryTime;
    private int isOk;

    /**
     * Leaves every field at its Java default (0, 0.0 or null), so an object built this way reads
     * as an empty profile until the setters fill it.
     */
    public UserEntity() {
    }

    /**
     * Takes all 27 fields in declaration order. Many neighbouring parameters share a type
     * (nickname, realname, email and mobile are all String; money and freeze are both double), so
     * swapping two of them still compiles and stores the values in the wrong fields.
     */
    public UserEntity(int utype, int reviewStatus, String nickname, String realname, String email,
                      String mobile, String token, int inviteUid, String inviteCode, int agentId,
                      String avatar, int gender, int age, String birthYear, String birthMonth,
                      String birthDay, String wechatLoginAccountid, String alipayLoginAccountid,
                      double money, double freeze, String withdrawWechatName,
                      String withdrawWechatOpenid, String withdrawAlipayName,
                      String withdrawAlipayOpenid, int status, int expiryTime, int isOk) {
        this.utype = utype;
        this.reviewStatus = reviewStatus;
        this.nickname = nickname;
        this.realname = realname;
        this.email = email;
        this.mobile = mobile;
        this.token = token;
        this.inviteUid = inviteUid;
        this.inviteCode = inviteCode;
        this.agentId = agentId;
        this.avatar = avatar;
        this.gender = gender;
        this.age = age;
        this.birthYear = birthYear;
        this.birthMonth = birthMonth;
        this.birthDay = birthDay;
        this.wechatLoginAccountid = wechatLoginAccountid;
        this.alipayLoginAccountid = alipayLoginAccountid;
        this.money = money;
        this.freeze = freeze;
        this.withdrawWechatName = withdrawWechatName;
        this.withdrawWechatOpenid = withdrawWechatOpenid;
        this.withdrawAlipayName = withdrawAlipayName;
        this.withdrawAlipayOpenid = withdrawAlipayOpenid;
        this.status = status;
        this.expiryTime = expiryTime;
        this.isOk = isOk;
    }

    /**
     * Every getter and setter below reads or writes a single field directly, with no validation,
     * conversion or copying.
     */
    public int getUtype() {
        return utype;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getInviteUid() {
        return inviteUid;
    }

    public void setInviteUid(int inviteUid) {
        this.inviteUid = inviteUid;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public String getBirthMonth() {
        return birthMonth;
    }

    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getWechatLoginAccountid() {
        return wechatLoginAccountid;
    }

    public void setWechatLoginAccountid(String wechatLoginAccountid) {
        this.wechatLoginAccountid = wechatLoginAccountid;
    }

    public String getAlipayLoginAccountid() {
        return alipayLoginAccountid;
    }

    public void setAlipayLoginAccountid(String alipayLoginAccountid) {
        this.alipayLoginAccountid = alipayLoginAccountid;
    }

    public double getMoney() {
        return money;
    }

    /**
     * Any double is accepted here, including negative values and NaN; no bound is enforced.
     */
    public void setMoney(double money) {
        this.money = money;
    }

    public double getFreeze() {
        return freeze;
    }

    public void setFreeze(double freeze) {
        this.freeze = freeze;
    }

    public String getWithdrawWechatName() {
        return withdrawWechatName;
    }

    public void setWithdrawWechatName(String withdrawWechatName) {
        this.withdrawWechatName = withdrawWechatName;
    }

    public String getWithdrawWechatOpenid() {
        return withdrawWechatOpenid;
    }

    public void setWithdrawWechatOpenid(String withdrawWechatOpenid) {
        this.withdrawWechatOpenid = withdrawWechatOpenid;
    }

    public String getWithdrawAlipayName() {
        return withdrawAlipayName;
    }

    public void setWithdrawAlipayName(String withdrawAlipayName) {
        this.withdrawAlipayName = withdrawAlipayName;
    }

    public String getWithdrawAlipayOpenid() {
        return withdrawAlipayOpenid;
    }

    public void setWithdrawAlipayOpenid(String withdrawAlipayOpenid) {
        this.withdrawAlipayOpenid = withdrawAlipayOpenid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(int expiryTime) {
        this.expiryTime = expiryTime;
    }

    public int getIsOk() {
        return isOk;
    }

    /**
     * Any int is stored; the setter does not limit it to particular flag values.
     */
    public void setIsOk(int isOk) {
        this.isOk = isOk;
    }
}
