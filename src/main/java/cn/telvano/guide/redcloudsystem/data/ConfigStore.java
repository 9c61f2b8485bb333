/*
 * Holds fixed storage paths under external storage and one shared instance that reads and writes
 * key-value settings in a private properties file. Each read or write loads the whole file afresh,
 * and each change writes the whole set back, so every call sees the last saved state. getInstance
 * must be given a context before any property access.
 */
package cn.telvano.guide.redcloudsystem.data;

import android.content.Context;
import android.os.Environment;

import cn.telvano.guide.redcloudsystem.app.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class ConfigStore {

    /**
     * Computed once when the class loads; each path ends with a separator so file names can be
     * appended directly.
     */
    public static final String downloadPath = Environment.getExternalStorageDirectory() + File.separator+ "RCSystem" + File.separator + "download" + File.separator;
    public static final String docPath =Environment.getExternalStorageDirectory() + File.separator+ "RCSystem" + File.separator + "doc" + File.separator;
    public static final String instantPath =Environment.getExternalStorageDirectory() + File.separator+ "RCSystem" + File.separator + "即时通" + File.separator;
    public static final String sharedDataPath =Environment.getExternalStorageDirectory() + File.separator+ "RCSystem" + File.separator + "资料共享" + File.separator;

    private Context context;
    private static ConfigStore instance = null;

    /**
     * Only the first call's context is kept; later calls return the same instance whatever context
     * they pass.
     */
    public static ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore();
            instance.context = context;
        }
        return instance;
    }

    public String getProperty(String key) {
        String res = null;
        Properties props = loadProperties();
        if (props != null) res = props.getProperty(key);
        return res;
    }

    /**
     * Load, change and save are separate steps, so a key written elsewhere between this load and
     * this save is lost when this save runs.
     */
    public void setProperty(String key, String value) {
        Properties props = loadProperties();
        props.setProperty(key, value);
        saveProperties(props);
    }

    public void removeProperties(String... key) {
        Properties props = loadProperties();
        for (String k : key) {
            props.remove(k);
        }
        saveProperties(props);
    }

    /**
     * Reads the file "config" inside the app's private "config" directory. A missing or unreadable
     * file is only logged and gives an empty Properties, never null, so the first setProperty
     * creates a file holding just that key.
     */
    public Properties loadProperties() {
        Properties properties = new Properties();
        FileInputStream inputStream = null;
        try {
            File fileDir = context.getDir("config", Context.MODE_PRIVATE);
            String filePath = fileDir.getPath() + File.separator + "config";
            inputStream = new FileInputStream(filePath);
            properties.load(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return properties;
    }

    /**
     * Rewrites the file completely. Write failures are only logged, so callers cannot tell whether
     * the save took place.
     */
    private void saveProperties(Properties properties) {
        FileOutputStream outputStream = null;
        try {
            File fileDir = context.getDir("config", Context.MODE_PRIVATE);
            File confFile = new File(fileDir, "config");
            outputStream = new FileOutputStream(confFile);
            properties.store(outputStream, null);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the application-wide context from AppContext, not the context stored on the instance.
     */
    public static File getCacheDirectory() {
        return AppContext.getInstance().getCacheDir();
    }
}
