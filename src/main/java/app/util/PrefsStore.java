/*
 * Base for named SharedPreferences wrappers. Each subclass supplies the file name. A static
 * registry allows only one instance per name for the life of the process.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局的SharedPreferences管理类，用于存储特定key
 */
public abstract class PrefsStore {

    private static final Map<String, PrefsStore> instances;

    static {
        instances = new HashMap<>();
    }

    private SharedPreferences prefs;

    public PrefsStore(Context context, int mode) {
        // Called during construction, before subclass fields are set, so the name must not depend
        // on instance state.
        String name = getPrefsName();
        if (instances.containsKey(name)) {
            throw new RuntimeException("shared prefs repeat name: " + name);
        }

        this.prefs = context.getSharedPreferences(name, mode);
        instances.put(name, this);
    }

    protected abstract String getPrefsName();

    public String getString(String key, String defVal) {
        return this.prefs.getString(key, defVal);
    }

    public boolean getBoolean(String key, boolean defVal) {
        return this.prefs.getBoolean(key, defVal);
    }

    public void putBoolean(String key, boolean value) {
        this.putBooleanSync(key, value, false);
    }

    /**
     * commit writes to disk before it returns; apply updates memory at once and writes in the
     * background.
     */
    public void putBooleanSync(String key, boolean value, boolean sync) {
        if (sync) {
            this.prefs.edit().putBoolean(key, value).commit();
        } else {
            this.prefs.edit().putBoolean(key, value).apply();
        }
    }
}
