/*
 * Static holder for the resource helper that resolves views, strings, dimensions and animators by
 * name.
 */
package com.welvatra.sgs.privacy;

import android.content.Context;

import app.util.ResourceHelper;

class ResourceHolder {

    private static ResourceHelper manager;

    public ResourceHolder(Context context) {
        // Constructed in initialize. The last construction wins, and getManager returns null
        // before the first.
        manager = new ResourceHelper(context);
    }

    static ResourceHelper getManager() {
        return manager;
    }

}
