// Stand-in helper for SuperTextView 2.x: reads this library's XML attributes by name (their ids live in the app's R).
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.Arrays;

final class Attrs {

    private final TypedArray mArray;
    private final int[] mIds;

    private Attrs(TypedArray array, int[] ids) {
        mArray = array;
        mIds = ids;
    }

    static Attrs obtain(Context context, AttributeSet set, String... names) {
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
        }
        Arrays.sort(ids);
        return new Attrs(context.obtainStyledAttributes(set, ids), ids);
    }

    private int index(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? -1 : Arrays.binarySearch(mIds, id);
    }

    String getString(Context context, String name) {
        int i = index(context, name);
        return i < 0 ? null : mArray.getString(i);
    }

    int getResourceId(Context context, String name) {
        int i = index(context, name);
        return i < 0 ? 0 : mArray.getResourceId(i, 0);
    }

    boolean has(Context context, String name) {
        int i = index(context, name);
        return i >= 0 && mArray.hasValue(i);
    }

    int getColor(Context context, String name, int def) {
        int i = index(context, name);
        return i < 0 ? def : mArray.getColor(i, def);
    }

    int getDimensionPixelSize(Context context, String name, int def) {
        int i = index(context, name);
        return i < 0 ? def : mArray.getDimensionPixelSize(i, def);
    }

    boolean getBoolean(Context context, String name, boolean def) {
        int i = index(context, name);
        return i < 0 ? def : mArray.getBoolean(i, def);
    }

    void recycle() {
        mArray.recycle();
    }
}
