package velvilin.dalralio.com.velvilin.account;

/**
 * Keys of the Configurator settings map.
 */
public enum ConfigKey {
    API_HOST,
    APPLICATION_CONTEXT,
    CONFIG_READY,
    LOADER_DELAYED,
    HANDLER,
    INTERCEPTOR,
    QQ_APP_ID,
    WE_CHAT_APP_ID,
    WE_CHAT_APP_SECRET,
    ACTIVITY
}
