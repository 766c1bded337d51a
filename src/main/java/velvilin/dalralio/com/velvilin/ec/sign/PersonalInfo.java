/*
 * Builds a snapshot of the signed-in user's profile from the local greenDAO user table.
 * getInstance constructs a new object, whose constructor runs loadFromDatabase; that method
 * queries the UserEntity rows and copies row values into the private fields, which the getters
 * return unchanged. Nothing is written back, and the fields are set only during construction, so a
 * snapshot reflects the table as it was then; rows saved later by SignHandler show up only in the
 * next getInstance call. Each method first asks the Robust PatchProxy whether a patched version
 * should run instead.
 */
package velvilin.dalralio.com.velvilin.ec.sign;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ec.database.DatabaseManager;
import velvilin.dalralio.com.velvilin.ec.database.UserEntity;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public class PersonalInfo {

    /**
     * Patch redirect handed to every PatchProxy.proxy call in this class; each method runs its own
     * body only when the proxy result is not marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a fresh instance on every call rather than a cached one, so each call repeats the
     * database read; when a patch is supported its result is returned instead.
     */
    public static PersonalInfo getInstance()
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null,changeQuickRedirect,true,3798,new Class[]{},PersonalInfo.class);
        if(proxyResult.isSupported)
        {
            return (PersonalInfo)proxyResult.result;
        }

        return new PersonalInfo();
    }

    /**
     * Private so that instances come only from getInstance; all fields are filled here in one pass
     * over the database.
     */
    private PersonalInfo()
    {
        loadFromDatabase();
    }

    /**
     * Copies the stored profile into the fields and returns early, leaving Java defaults of 0 and
     * null, when the query or its list is null.
     */
    private void loadFromDatabase()
    {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,3799,new Class[]{},Void.TYPE).isSupported)
        {
            return;
        }

        DatabaseManager dbManager = DatabaseManager.getInstance();
        // The query has no where clause or limit, so it returns every row in the table.
        Query<UserEntity> userProfileQuery = dbManager.getUserProfileDao().queryBuilder().build();

        if(userProfileQuery == null)
        {
            return;
        }

        List<UserEntity> list = userProfileQuery.list();
        if (null == list)
        {
            return;
        }

        // Each non-null row overwrites all fields, so the last non-null row in query order wins:
        // with rows A then B the fields end up holding B's values. With no rows, or only null
        // rows, the fields keep 0 for numbers and null for strings.
        for (int i = 0, size = list.size(); i < size; i++)
        {
            UserEntity r = list.get(i);
            if (null == r)
            {
                continue;
            }

            // All fields are assigned from the same row, so a snapshot never mixes values from two
            // rows.
            this.userType = r.getUtype();
            this.reviewStatus = r.getReviewStatus();
            this.nickname = r.getNickname();
            this.realname = r.getRealname();
            this.email = r.getEmail();
            this.mobile = r.getMobile();
            this.token = r.getToken();
            this.inviteUid = r.getInviteUid();
            this.inviteCode = r.getInviteCode();
            this.agentId = r.getAgentId();
            this.avatar = r.getAvatar();
            this.gender = r.getGender();
            this.age = r.getAge();
            this.birthYear = r.getBirthYear();
            this.birthMonth = r.getBirthMonth();
            this.birthDay = r.getBirthDay();
            this.wechatLoginAccountId = r.getWechatLoginAccountid();
            this.alipayLoginAccountId = r.getAlipayLoginAccountid();
            this.money = r.getMoney();
            this.freeze = r.getFreeze();
            this.withdrawWechatName = r.getWithdrawWechatName();
            this.withdrawWechatOpenid = r.getWithdrawWechatOpenid();
            this.withdrawAlipayName = r.getWithdrawAlipayName();
            this.withdrawAlipayOpenid = r.getWithdrawAlipayOpenid();
            this.status = r.getStatus();
            this.expiryTime = r.getExpiryTime();
            // isOk is copied here but, unlike the other fields, does not appear in toString.
            this.isOk=r.getIsOk();
        }
    }

    private int userType;
    private int reviewStatus;                                 //  审核状态
    private String nickname;
    private String realname;
    private String email;
    private String mobile;
    private String token;
    private int inviteUid;
    private String inviteCode;
    private int agentId;
    private String avatar;                              //  头像
    private int gender;
    private int age;
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    private String wechatLoginAccountId;                  //  微信
    private String alipayLoginAccountId;                  //  支付宝
    private double money;                                       //  总余额
    private double freeze;                                      //  冻结余额
    private String withdrawWechatName;
    private String withdrawWechatOpenid;
    private String withdrawAlipayName;
    private String withdrawAlipayOpenid;
    private int status;
    private int expiryTime;      //  token过期时间
    private int isOk;

    public int getUserType() {
        return userType;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public String getBirthMonth() {
        return birthMonth;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getWechatLoginAccountId() {
        return wechatLoginAccountId;
    }

    public String getAlipayLoginAccountId() {
        return alipayLoginAccountId;
    }

    public double getMoney() {
        return money;
    }

    public String getWithdrawWechatOpenid() {
        return withdrawWechatOpenid;
    }

    public String getWithdrawAlipayOpenid() {
        return withdrawAlipayOpenid;
    }

    public int getExpiryTime() {
        return expiryTime;
    }

    public int getIsOk() {
        return isOk;
    }

    @Override
    public String toString() {
        // Lists every field except isOk, with snake_case keys that match the JSON names read by
        // SignHandler and PersonalInfoConverter, such as utype and review_status.
        PatchProxyResult r=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3800,new Class[0],String.class);
        if(r.isSupported)
        {
            return (String)r.result;
        }

        return "PersonalInfo{" +
                ", utype=" + userType +
                ", review_status=" + reviewStatus +
                ", nickname='" + nickname + '\'' +
                ", realname='" + realname + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", token='" + token + '\'' +
                ", invite_uid=" + inviteUid +
                ", invite_code='" + inviteCode + '\'' +
                ", agent_id=" + agentId +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", age=" + age +
                ", birth_year='" + birthYear + '\'' +
                ", birth_month='" + birthMonth + '\'' +
                ", birth_day='" + birthDay + '\'' +
                ", wechat_login_accountid='" + wechatLoginAccountId + '\'' +
                ", alipay_login_accountid='" + alipayLoginAccountId + '\'' +
                ", money=" + money +
                ", freeze=" + freeze +
                ", withdraw_wechat_name='" + withdrawWechatName + '\'' +
                ", withdraw_wechat_openid='" + withdrawWechatOpenid + '\'' +
                ", withdraw_alipay_name='" + withdrawAlipayName + '\'' +
                ", withdraw_alipay_openid='" + withdrawAlipayOpenid + '\'' +
                ", status=" + status +
                ", expiry_time=" + expiryTime +
                '}';
    }
}
