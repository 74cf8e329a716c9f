/*
 * Looks up resources in the context's own package by name rather than by generated id, and holds
 * the context weakly. A failed lookup gives 0 or the given default instead of throwing.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import java.lang.ref.WeakReference;

/**
 * 资源访问逻辑
 */
public final class ResourceHelper {

    private final WeakReference<Context> contextRef;

    public ResourceHelper(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * A missing string comes back as an empty string.
     */
    public String getString(String name) {
        return getStringOrDefault(name, "");
    }

    private int getStringId(String name) {
        return getIdentifier(ResourceType.STRING, name);
    }

    public int getViewId(String name) {
        return getIdentifier(ResourceType.ID, name);
    }

    private int getDimenId(String name) {
        return getIdentifier(ResourceType.DIMEN, name);
    }

    /**
     * Returns 0 when the context is gone or when no resource of that type and name exists.
     */
    public int getIdentifier(ResourceType type, String name) {
        Context context = this.contextRef.get();
        if (context == null) {
            return 0;
        }

        Resources res = context.getResources();
        return res.getIdentifier(name, type.typeName, context.getPackageName());
    }

    public String getStringOrDefault(String name, String def) {
        String str = def;
        try {
            int id = getStringId(name);
            Context context = this.contextRef.get();
            // A collected context or an unknown name (id 0) throws here; the catch leaves str as
            // def.
            str = context.getString(id);
        } catch (Throwable ignored) {

        }
        return str;
    }

    public int getDimenSize(String name) {
        int size = 0;
        try {
            Context context = this.contextRef.get();
            Resources res = context.getResources();
            int dimenId = getDimenId(name);
            // For example, an unknown dimen name gives id 0, this call throws, and the size stays
            // 0.
            size = res.getDimensionPixelSize(dimenId);
        } catch (Throwable ignored) {

        }
        return size;
    }

    /**
     * Each constant holds the resource type name that getIdentifier expects.
     */
    public enum ResourceType {
        ID("id"),
        INTEGER("integer"),
        STRING("string"),
        COLOR("color"),
        DIMEN("dimen"),
        DRAWABLE("drawable"),
        MIMAP("mipmap"),
        LAYOUT("layout"),
        STYLE("style"),
        ANIM("anim"),
        ANIMATOR("animator"),
        ARRAY("array"),
        BOOL("bool");

        private final String typeName;

        ResourceType(String typeName) {
            this.typeName = typeName;
        }
    }
}
