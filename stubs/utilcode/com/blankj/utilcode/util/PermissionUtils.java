// Stand-in for AndroidUtilCode 1.x PermissionUtils: permission(...).callback(...).rationale(...).theme(...).request().
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Permissions already granted (on a device, or through the shadow application under Robolectric)
 * are reported at once; the others are asked for through a headless fragment on the activity on
 * top, and its result is reported to the callback.
 */
public final class PermissionUtils {

    private static final int REQUEST_CODE = 0x7E57;
    private static final String FRAGMENT_TAG = "PermissionUtils.request";

    private final List<String> mPermissions;
    private FullCallback mFullCallback;
    private OnRationaleListener mOnRationaleListener;
    private ThemeCallback mThemeCallback;

    private PermissionUtils(String... permissions) {
        mPermissions = new ArrayList<>(new LinkedHashSet<>(Arrays.asList(permissions)));
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    /** Opens this app's page in the system settings, where permissions can be turned on by hand. */
    public static void launchAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + Utils.getApp().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    public PermissionUtils callback(FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        mOnRationaleListener = listener;
        return this;
    }

    /** Kept for the builder chain: the theme is meant for a helper screen, and this stand-in opens none. */
    public PermissionUtils theme(ThemeCallback callback) {
        mThemeCallback = callback;
        return this;
    }

    public void request() {
        final List<String> denied = deniedOf(mPermissions);
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (mFullCallback != null) {
                mFullCallback.onGranted(new ArrayList<>(mPermissions));
            }
            return;
        }
        final Activity top = Utils.getTopActivity();
        if (mOnRationaleListener != null && top != null && needsRationale(top, denied)) {
            mOnRationaleListener.rationale(new OnRationaleListener.ShouldRequest() {
                @Override
                public void again(boolean again) {
                    if (again) {
                        ask(top, denied);
                    } else {
                        report(top);
                    }
                }
            });
        } else {
            ask(top, denied);
        }
    }

    private void ask(Activity top, List<String> denied) {
        // When the top activity is not a FragmentActivity, or its state is already saved, nothing
        // is asked and the current state is reported at once; the library instead opens its own
        // transparent activity to make the request.
        if (!(top instanceof FragmentActivity) || ((FragmentActivity) top).getSupportFragmentManager().isStateSaved()) {
            report(top);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        fragment.asked = denied.toArray(new String[0]);
        ((FragmentActivity) top).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    /** Reports the current state of the requested permissions to the callback. */
    private void report(Activity activity) {
        if (mFullCallback == null) {
            return;
        }
        List<String> granted = new ArrayList<>(mPermissions);
        List<String> denied = deniedOf(mPermissions);
        granted.removeAll(denied);
        if (denied.isEmpty()) {
            mFullCallback.onGranted(granted);
            return;
        }
        List<String> deniedForever = new ArrayList<>();
        for (String permission : denied) {
            if (activity == null || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                deniedForever.add(permission);
            }
        }
        mFullCallback.onDenied(deniedForever, denied);
    }

    private static List<String> deniedOf(List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static boolean needsRationale(Activity activity, List<String> denied) {
        for (String permission : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** A view-less fragment that asks for the permissions and hands the answer back. */
    public static class RequestFragment extends Fragment {
        PermissionUtils owner;
        String[] asked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null) {
                // Recreated by the system without its request: nothing to ask for.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(asked, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || owner == null) {
                return;
            }
            PermissionUtils request = owner;
            owner = null;
            Activity activity = getActivity();
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            request.report(activity);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface ThemeCallback {
        void onActivityCreate(Activity activity);
    }
}
