package velvilin.dalralio.com.velvilin.ec.main.personal.profile;

/**
 * Told by UserProfileDelegate when the nickname or avatar has been saved.
 */
public interface ProfileUpdateListener {
    void updateUserInfo(String nickName, String avatarUrl);
}
