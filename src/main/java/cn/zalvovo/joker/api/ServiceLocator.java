/*
 * Lazily creates and caches one instance per BaseApi subclass behind static getters. getInstance
 * builds the locator with double-checked locking on a volatile field, and getOrCreate is
 * synchronized, so two threads cannot both create and store an API object for the same class.
 */
package cn.zalvovo.joker.api;

import java.util.HashMap;

public class ServiceLocator {


    private static volatile ServiceLocator sInstance;

    private HashMap<Class<? extends BaseApi>, BaseApi> services;

    public ServiceLocator() {
        services = new HashMap<Class<? extends BaseApi>, BaseApi>();
    }

    /**
     * Uses reflection, so each API class needs an accessible no-argument constructor. If creation
     * fails, the error is logged, nothing is cached, null is returned and the next call tries
     * again.
     */
    private synchronized BaseApi getOrCreate( Class<? extends BaseApi> apiClass) {
        BaseApi svc = services.get(apiClass);
        if (svc == null) {
            try {
                svc = apiClass.newInstance();
                services.put(apiClass, svc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return svc;
    }

    public static UserApi getUserApi(){
        // The cast lets a null from getOrCreate through to the caller.
        return ((UserApi) getInstance().getOrCreate(UserApi.class));
    }

    public static FeedbackApi getFeedbackApi(){
        return ((FeedbackApi) getInstance().getOrCreate(FeedbackApi.class));
    }

    public static ShowApi getShowApi(){
        return ((ShowApi) getInstance().getOrCreate(ShowApi.class));
    }

    public static JokeApi getJokeApi(){
        return ((JokeApi) getInstance().getOrCreate(JokeApi.class));
    }


    private static ServiceLocator getInstance() {
        if (sInstance == null) {
            synchronized (ServiceLocator.class) {
                if (sInstance == null) {
                    sInstance = new ServiceLocator();
                }
            }
        }
        return sInstance;
    }


}
