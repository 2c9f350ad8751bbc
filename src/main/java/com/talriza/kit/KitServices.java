/*
 * Holds one shared object carrying the KitConfig and the HTTP and image-loading services its flags
 * enable. getInstance builds it on first call; the constructor fetches the config before calling
 * initServices, which reads it.
 */
package com.talriza.kit;

import com.talriza.kit.utils.file.CacheStore;
import com.talriza.kit.utils.file.ImageLoader;
import com.talriza.kit.utils.http.HttpClient;

/**
 * The single instance holds the kit config and the services built from its flags.
 */
public class KitServices {
    public static KitServices instance = null;
    public KitConfig config = null;
    public ImageLoader fileLoader = null;
    public HttpClient httpClient = null;
    public CacheStore cacheStore = new CacheStore();

    private KitServices(){
        config = KitConfig.getInstance();
        initServices();
    }
    public static KitServices getInstance(){
        if(instance == null)
            instance = new KitServices();
        return instance;
    }
    /**
     * Each call rebuilds both services from the current flags, setting a service to null when its
     * flag is off; cacheStore is created regardless of flags.
     */
    public void initServices(){
        if(config.isEnabled(KitConfig.CONFIG.HTTP_INIT))
            httpClient = HttpClient.getInstance();
        else
            httpClient = null;
        if(config.isEnabled(KitConfig.CONFIG.FILELODER_INIT))
            fileLoader = ImageLoader.getInstance();
        else
            fileLoader = null;
    }
}
