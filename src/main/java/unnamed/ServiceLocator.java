/*
 * Abstract registry through which subclasses supply each shared service, one getter per service
 * type, to callers holding only this base.
 */
package unnamed;

public abstract class ServiceLocator extends ServiceBase {
    public abstract AdViewBinder getAnalyticsService();

    public abstract AuthService getAuthService();

    public abstract CacheService getCacheService();

    public abstract LoggerService getLoggerService();

    public abstract SchedulerService getSchedulerService();

    public abstract SessionService getSessionService();

    public abstract StorageService getStorageService();
}
