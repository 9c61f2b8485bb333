package cn.telvano.guide.redcloudsystem.core;

import android.content.Context;

import cn.telvano.guide.redcloudsystem.data.ConfigStore;
import cn.telvano.guide.redcloudsystem.util.AesHexUtil;

import java.util.UUID;

/**
 * First step of the application start: gives AesHexUtil its key. The key is made once per
 * install and kept in the app's private config, so values encrypted with it (the login token)
 * still read back after a restart.
 */
public class AppInitializer {

    private static final String KEY_SECRET = "secret_key";
    private static final AppInitializer instance = new AppInitializer();

    public static AppInitializer get() {
        return instance;
    }

    public void init(Context context) {
        ConfigStore store = ConfigStore.getInstance(context);
        String key = store.getProperty(KEY_SECRET);
        if (key == null || key.length() != 16) {
            key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            store.setProperty(KEY_SECRET, key);
        }
        AesHexUtil.setSecretKey(key);
    }
}
