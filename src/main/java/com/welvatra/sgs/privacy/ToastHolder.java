/*
 * Static holder for the toast manager used for the deny warning; it is set when constructed during
 * initialize.
 */
package com.welvatra.sgs.privacy;

import android.content.Context;

import app.util.ToastManager;

class ToastHolder {

    private static ToastManager manager;

    public ToastHolder(Context context) {
        manager = new ToastManager(context);
    }

    static ToastManager getManager() {
        return manager;
    }

}
