package com.drarovik.main.chaosw.interceptor;

import android.content.Context;
import android.content.Intent;

/**
 * A gate in front of a screen: when it is not valid, the target intent is opened instead.
 */
public abstract class Interceptor {
    public abstract boolean isValid(Context context);

    public abstract Intent getTargetIntent(Context context);
}
