package velvilin.dalralio.com.velvilin.ec.database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session of the profile schema: it holds the one UserProfileDao, built from a copy of
 * the master's config with this session's identity scope.
 */
public class UserProfileDaoSession extends AbstractDaoSession {

    private final UserProfileDao userProfileDao;

    public UserProfileDaoSession(Database db, IdentityScopeType type,
                                 Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        DaoConfig config = daoConfigMap.get(UserProfileDao.class).clone();
        config.initIdentityScope(type);
        userProfileDao = new UserProfileDao(config, this);
        registerDao(UserEntity.class, userProfileDao);
    }

    public UserProfileDao getUserProfileDao() {
        return userProfileDao;
    }
}
