/*
 * Base fragment that inflates the layout its subclass names and binds views with ButterKnife. It
 * also offers helpers for device-admin status, checking whether a service is running, the soft
 * keyboard, and uninstalling this app. initDeviceAdmin must run before isDeviceAdminActive,
 * because that method reads the manager and component it sets. The unbinder created in
 * onCreateView is released in onDestroyView.
 */
package com.valnonix.gesturemagic.fragment;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnonix.gesturemagic.activities.MainActivity;
import com.valnonix.gesturemagic.recever.MyDevicePolicyReceiver;

public abstract class DeviceAdminFragment extends Fragment {
    ComponentName adminComponent;
    DevicePolicyManager devicePolicyManager;
    MainActivity mainActivity = null;
    Unbinder unbinder;

    /**
     * Returning null makes onCreateView skip inflation and binding and fall back to the default
     * Fragment view.
     */
    public abstract Integer getLayoutResId();

    /**
     * Needs the fragment attached, since it reads both the activity and the context. The component
     * names the app's device-policy receiver.
     */
    public void initDeviceAdmin() {
        this.devicePolicyManager = (DevicePolicyManager) getActivity().getSystemService(Context.DEVICE_POLICY_SERVICE);
        this.adminComponent = new ComponentName(getContext(), MyDevicePolicyReceiver.class);
    }

    public boolean isServiceRunning(Class<?> cls) {
        // Integer.MAX_VALUE lifts the count limit on the list. Class names are compared exactly,
        // and the method returns true at the first match.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public boolean isDeviceAdminActive() {
        return this.devicePolicyManager.isAdminActive(this.adminComponent);
    }

    public void hideKeyboard(View view) {
        // Any failure, such as a missing context or view, is printed and swallowed, so callers
        // never see an exception.
        try {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 means no hide flags.
     */
    public void toggleKeyboard(View view) {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(view.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    public void uninstallApp() {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // The package: URI carries this app's own package name, so ACTION_DELETE asks to uninstall
        // this app itself.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // getLayoutResId is called twice here, so it must return the same value each time.
        if (getLayoutResId() == null) {
            return super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        View view = layoutInflater.inflate(getLayoutResId(), viewGroup, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unset when onCreateView fell back to the default view for a null layout id.
        if (this.unbinder != null) this.unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
