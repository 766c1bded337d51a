/*
 * Maps UserEntity objects to rows of the user_profile SQLite table for greenDAO. createTable
 * builds the 27-column schema. The two bind methods write an entity's fields into statement
 * parameters 1 to 27, and createEntity and readEntityValues read them back from cursor columns
 * offset+0 to offset+26. The table has no primary key, so the key type is Void and every key
 * method returns null or false. The AbstractDao overrides only forward to public helpers;
 * createTable, the bind helpers and the read helpers first offer the call to PatchProxy and return
 * early when it reports the call as supported. Column order in the CREATE statement, bind indices,
 * cursor offsets and Properties ordinals must stay in step.
 */
package velvilin.dalralio.com.velvilin.ec.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "user_profile".
 */
public class UserProfileDao extends AbstractDao<UserEntity, Void> {

    /**
     * Shared by all instances and by the static createTable. Each guarded method passes it to
     * PatchProxy.proxy with its own id number (251, 253 to 256) and its argument types, so ids
     * must stay distinct per method.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Must match the quoted table name inside createTable's SQL, since the two are written
     * separately.
     */
    public static final String TABLENAME = "user_profile";
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Two overloads exist because greenDAO may hand either its own DatabaseStatement wrapper or
     * Android's SQLiteStatement. Both delegate to helpers with identical binding logic, so any
     * column change must be made in both helpers.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, UserEntity entity) {
        bindDatabaseStatement(stmt, entity);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, UserEntity entity) {
        bindSqliteStatement(stmt, entity);
    }

    /**
     * Returns null for every row because the table has no key column; the offset argument is
     * ignored.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return keyFromCursor(cursor, offset);
    }
    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        return createEntity(cursor, offset);
    }
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        readEntityValues(cursor, entity, offset);
    }

    /**
     * Always null: there is no key column to read.
     */
    public Void keyFromCursor(final Cursor cursor, final int offset) {
        return null;
    }
    @Override
    public Void getKey(UserEntity entity) {
        return keyFromEntity(entity);
    }

    /**
     * The SQLite rowId is discarded and no field of the entity changes, because the entity has no
     * key property to receive it.
     */
    @Override
    public Void updateKeyAfterInsert(UserEntity entity, long rowId) {
        return keyAfterInsert(entity, rowId);
    }

    public final Void keyAfterInsert(UserEntity entity, long rowId) {
        return null;
    }

    /**
     * Always null whatever entity is passed, including null.
     */
    public Void keyFromEntity(UserEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        return entityHasKey(entity);
    }

    /**
     * Reports false for every entity, consistent with the Void key type.
     */
    public boolean entityHasKey(UserEntity entity) {
        return false;

    }


    /**
     * Both arguments go straight to AbstractDao; this class keeps no state of its own beyond the
     * static fields.
     */
    public UserProfileDao(DaoConfig config, UserProfileDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {

        // The boolean is boxed as a Byte, 1 or 0, so it fits the Object[] argument array. When the
        // proxy result reports isSupported, the table is not created by this method at all.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, redirect, true, 251, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "user_profile", so
        // calling it on an existing table is a no-op. With false, SQLite raises an error if the
        // table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // int fields become INTEGER NOT NULL, doubles REAL NOT NULL and Strings nullable TEXT.
        // This matches the binders, which always bind primitives but bind strings only when
        // non-null.
        db.execSQL("CREATE TABLE " + constraint + "\"user_profile\" (" +
                "\"UTYPE\" INTEGER NOT NULL ," + // 0: utype
                "\"REVIEW_STATUS\" INTEGER NOT NULL ," + // 1: reviewStatus
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"REALNAME\" TEXT," + // 3: realname
                "\"EMAIL\" TEXT," + // 4: email
                "\"MOBILE\" TEXT," + // 5: mobile
                "\"TOKEN\" TEXT," + // 6: token
                "\"INVITE_UID\" INTEGER NOT NULL ," + // 7: inviteUid
                "\"INVITE_CODE\" TEXT," + // 8: inviteCode
                "\"AGENT_ID\" INTEGER NOT NULL ," + // 9: agentId
                "\"AVATAR\" TEXT," + // 10: avatar
                "\"GENDER\" INTEGER NOT NULL ," + // 11: gender
                "\"AGE\" INTEGER NOT NULL ," + // 12: age
                "\"BIRTH_YEAR\" TEXT," + // 13: birthYear
                "\"BIRTH_MONTH\" TEXT," + // 14: birthMonth
                "\"BIRTH_DAY\" TEXT," + // 15: birthDay
                "\"WECHAT_LOGIN_ACCOUNTID\" TEXT," + // 16: wechatLoginAccountid
                "\"ALIPAY_LOGIN_ACCOUNTID\" TEXT," + // 17: alipayLoginAccountid
                "\"MONEY\" REAL NOT NULL ," + // 18: money
                "\"FREEZE\" REAL NOT NULL ," + // 19: freeze
                "\"WITHDRAW_WECHAT_NAME\" TEXT," + // 20: withdrawWechatName
                "\"WITHDRAW_WECHAT_OPENID\" TEXT," + // 21: withdrawWechatOpenid
                "\"WITHDRAW_ALIPAY_NAME\" TEXT," + // 22: withdrawAlipayName
                "\"WITHDRAW_ALIPAY_OPENID\" TEXT," + // 23: withdrawAlipayOpenid
                "\"STATUS\" INTEGER NOT NULL ," + // 24: status
                "\"EXPIRY_TIME\" INTEGER NOT NULL ," + // 25: expiryTime
                "\"IS_OK\" INTEGER NOT NULL );"); // 26: isOk
    }

    /**
     * SQL parameters are numbered from 1 while the schema comments count from 0, so column n binds
     * at index n+1. For example, nickname (column 2) binds at 3 and isOk (column 26) at 27.
     */
    public final void bindDatabaseStatement(DatabaseStatement stmt, UserEntity entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, redirect, false, 253, new Class[]{DatabaseStatement.class, UserEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first matters when the statement is reused. A null string from this entity then
        // leaves its parameter NULL instead of keeping the value bound for the previous entity.
        stmt.clearBindings();

        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(1, entity.getUtype());
        stmt.bindLong(2, entity.getReviewStatus());

        // A null string is simply not bound, so after clearBindings its parameter stays NULL and
        // the TEXT column stores NULL.
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }

        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(4, realname);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7, token);
        }
        stmt.bindLong(8, entity.getInviteUid());

        String inviteCode = entity.getInviteCode();
        if (inviteCode != null) {
            stmt.bindString(9, inviteCode);
        }
        stmt.bindLong(10, entity.getAgentId());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(11, avatar);
        }
        stmt.bindLong(12, entity.getGender());
        stmt.bindLong(13, entity.getAge());

        String birthYear = entity.getBirthYear();
        if (birthYear != null) {
            stmt.bindString(14, birthYear);
        }

        String birthMonth = entity.getBirthMonth();
        if (birthMonth != null) {
            stmt.bindString(15, birthMonth);
        }

        String birthDay = entity.getBirthDay();
        if (birthDay != null) {
            stmt.bindString(16, birthDay);
        }

        String wechatLoginAccountid = entity.getWechatLoginAccountid();
        if (wechatLoginAccountid != null) {
            stmt.bindString(17, wechatLoginAccountid);
        }

        String alipayLoginAccountid = entity.getAlipayLoginAccountid();
        if (alipayLoginAccountid != null) {
            stmt.bindString(18, alipayLoginAccountid);
        }
        // money and freeze go through bindDouble into the REAL columns at indices 19 and 20.
        stmt.bindDouble(19, entity.getMoney());
        stmt.bindDouble(20, entity.getFreeze());

        String withdrawWechatName = entity.getWithdrawWechatName();
        if (withdrawWechatName != null) {
            stmt.bindString(21, withdrawWechatName);
        }

        String withdrawWechatOpenid = entity.getWithdrawWechatOpenid();
        if (withdrawWechatOpenid != null) {
            stmt.bindString(22, withdrawWechatOpenid);
        }

        String withdrawAlipayName = entity.getWithdrawAlipayName();
        if (withdrawAlipayName != null) {
            stmt.bindString(23, withdrawAlipayName);
        }

        String withdrawAlipayOpenid = entity.getWithdrawAlipayOpenid();
        if (withdrawAlipayOpenid != null) {
            stmt.bindString(24, withdrawAlipayOpenid);
        }
        stmt.bindLong(25, entity.getStatus());
        stmt.bindLong(26, entity.getExpiryTime());
        stmt.bindLong(27, entity.getIsOk());
    }

    /**
     * Same column-to-parameter mapping as bindDatabaseStatement, including clearing bindings first
     * and skipping null strings, but on Android's SQLiteStatement and with patch id 254.
     */
    public final void bindSqliteStatement(SQLiteStatement stmt, UserEntity entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, redirect, false, 254, new Class[]{SQLiteStatement.class, UserEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();

        stmt.bindLong(1, entity.getUtype());
        stmt.bindLong(2, entity.getReviewStatus());

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }

        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(4, realname);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7, token);
        }
        stmt.bindLong(8, entity.getInviteUid());

        String inviteCode = entity.getInviteCode();
        if (inviteCode != null) {
            stmt.bindString(9, inviteCode);
        }
        stmt.bindLong(10, entity.getAgentId());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(11, avatar);
        }
        stmt.bindLong(12, entity.getGender());
        stmt.bindLong(13, entity.getAge());

        String birthYear = entity.getBirthYear();
        if (birthYear != null) {
            stmt.bindString(14, birthYear);
        }

        String birthMonth = entity.getBirthMonth();
        if (birthMonth != null) {
            stmt.bindString(15, birthMonth);
        }

        String birthDay = entity.getBirthDay();
        if (birthDay != null) {
            stmt.bindString(16, birthDay);
        }

        String wechatLoginAccountid = entity.getWechatLoginAccountid();
        if (wechatLoginAccountid != null) {
            stmt.bindString(17, wechatLoginAccountid);
        }

        String alipayLoginAccountid = entity.getAlipayLoginAccountid();
        if (alipayLoginAccountid != null) {
            stmt.bindString(18, alipayLoginAccountid);
        }
        stmt.bindDouble(19, entity.getMoney());
        stmt.bindDouble(20, entity.getFreeze());

        String withdrawWechatName = entity.getWithdrawWechatName();
        if (withdrawWechatName != null) {
            stmt.bindString(21, withdrawWechatName);
        }

        String withdrawWechatOpenid = entity.getWithdrawWechatOpenid();
        if (withdrawWechatOpenid != null) {
            stmt.bindString(22, withdrawWechatOpenid);
        }

        String withdrawAlipayName = entity.getWithdrawAlipayName();
        if (withdrawAlipayName != null) {
            stmt.bindString(23, withdrawAlipayName);
        }

        String withdrawAlipayOpenid = entity.getWithdrawAlipayOpenid();
        if (withdrawAlipayOpenid != null) {
            stmt.bindString(24, withdrawAlipayOpenid);
        }
        stmt.bindLong(25, entity.getStatus());
        stmt.bindLong(26, entity.getExpiryTime());
        stmt.bindLong(27, entity.getIsOk());
    }


    /**
     * Reads one row starting at offset, in schema order, and passes the values positionally to the
     * UserEntity constructor, so argument order must match column order. With offset 3, utype
     * comes from column 3 and isOk from column 29.
     */
    public UserEntity createEntity(Cursor cursor, int offset) {
        // When a redirect handles the call, its result is cast to UserEntity and returned in place
        // of a cursor read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, redirect, false, 255, new Class[]{Cursor.class, Integer.TYPE}, UserEntity.class);
        if (proxy.isSupported) {
            return (UserEntity) proxy.result;
        }
        // Text columns are checked with isNull so SQL NULL becomes Java null rather than a string.
        // Numeric columns are read directly because their schema declares them NOT NULL.
        UserEntity entity = new UserEntity(
                cursor.getInt(offset + 0), // utype
                cursor.getInt(offset + 1), // reviewStatus
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // realname
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // token
                cursor.getInt(offset + 7), // inviteUid
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // inviteCode
                cursor.getInt(offset + 9), // agentId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // avatar
                cursor.getInt(offset + 11), // gender
                cursor.getInt(offset + 12), // age
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // birthYear
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // birthMonth
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // birthDay
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // wechatLoginAccountid
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // alipayLoginAccountid
                cursor.getDouble(offset + 18), // money
                cursor.getDouble(offset + 19), // freeze
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // withdrawWechatName
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // withdrawWechatOpenid
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // withdrawAlipayName
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // withdrawAlipayOpenid
                cursor.getInt(offset + 24), // status
                cursor.getInt(offset + 25), // expiryTime
                cursor.getInt(offset + 26) // isOk
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance in place, using the same offsets as
     * createEntity, instead of allocating a new entity. Fields not present in the row cannot
     * survive, since all 27 setters run.
     */
    public void readEntityValues(Cursor cursor, UserEntity entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, redirect, false, 256, new Class[]{Cursor.class, UserEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        entity.setUtype(cursor.getInt(offset + 0));
        entity.setReviewStatus(cursor.getInt(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRealname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInviteUid(cursor.getInt(offset + 7));
        entity.setInviteCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAgentId(cursor.getInt(offset + 9));
        entity.setAvatar(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGender(cursor.getInt(offset + 11));
        entity.setAge(cursor.getInt(offset + 12));
        entity.setBirthYear(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBirthMonth(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBirthDay(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWechatLoginAccountid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAlipayLoginAccountid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMoney(cursor.getDouble(offset + 18));
        entity.setFreeze(cursor.getDouble(offset + 19));
        entity.setWithdrawWechatName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWithdrawWechatOpenid(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setWithdrawAlipayName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setWithdrawAlipayOpenid(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setStatus(cursor.getInt(offset + 24));
        entity.setExpiryTime(cursor.getInt(offset + 25));
        entity.setIsOk(cursor.getInt(offset + 26));
    }


    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are: ordinal, which equals the cursor offset and is one less than the
         * bind index; Java type; property name; primary-key flag, false for all 27 here; and the
         * SQL column name that QueryBuilder uses.
         */
        public final static Property utype = new Property(0, int.class, "utype", false, "UTYPE");
        public final static Property reviewStatus = new Property(1, int.class, "review_status", false, "REVIEW_STATUS");
        public final static Property nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property realname = new Property(3, String.class, "realname", false, "REALNAME");
        public final static Property email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property token = new Property(6, String.class, "token", false, "TOKEN");
        public final static Property inviteUid = new Property(7, int.class, "invite_uid", false, "INVITE_UID");
        public final static Property inviteCode = new Property(8, String.class, "invite_code", false, "INVITE_CODE");
        public final static Property agentId = new Property(9, int.class, "agent_id", false, "AGENT_ID");
        public final static Property avatar = new Property(10, String.class, "avatar", false, "AVATAR");
        public final static Property gender = new Property(11, int.class, "gender", false, "GENDER");
        public final static Property age = new Property(12, int.class, "age", false, "AGE");
        public final static Property birthYear = new Property(13, String.class, "birth_year", false, "BIRTH_YEAR");
        public final static Property birthMonth = new Property(14, String.class, "birth_month", false, "BIRTH_MONTH");
        public final static Property birthDay = new Property(15, String.class, "birth_day", false, "BIRTH_DAY");
        public final static Property wechatLoginAccountid = new Property(16, String.class, "wechat_login_accountid", false, "WECHAT_LOGIN_ACCOUNTID");
        public final static Property alipayLoginAccountid = new Property(17, String.class, "alipay_login_accountid", false, "ALIPAY_LOGIN_ACCOUNTID");
        public final static Property money = new Property(18, double.class, "money", false, "MONEY");
        public final static Property freeze = new Property(19, double.class, "freeze", false, "FREEZE");
        public final static Property withdrawWechatName = new Property(20, String.class, "withdraw_wechat_name", false, "WITHDRAW_WECHAT_NAME");
        public final static Property withdrawWechatOpenid = new Property(21, String.class, "withdraw_wechat_openid", false, "WITHDRAW_WECHAT_OPENID");
        public final static Property withdrawAlipayName = new Property(22, String.class, "withdraw_alipay_name", false, "WITHDRAW_ALIPAY_NAME");
        public final static Property withdrawAlipayOpenid = new Property(23, String.class, "withdraw_alipay_openid", false, "WITHDRAW_ALIPAY_OPENID");
        public final static Property status = new Property(24, int.class, "status", false, "STATUS");
        public final static Property expiryTime = new Property(25, int.class, "expiry_time", false, "EXPIRY_TIME");
        /**
         * isOk is the last ordinal, 26. A new column would need ordinal 27, bind index 28 and
         * cursor offset+27, plus a matching CREATE clause.
         */
        public final static Property isOk = new Property(26, int.class, "is_ok", false, "IS_OK");
    }

}
