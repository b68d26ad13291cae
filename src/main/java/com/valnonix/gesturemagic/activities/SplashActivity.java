/*
 * Splash screen that shows the app version, loads an interstitial ad and starts a 15-second
 * countdown with 1-second ticks. SplashAdListener and SplashCountDownTimer, both given this
 * activity, call back into showAdOrContinue, cancelTimer and navigateToMain. Navigation needs the
 * storage permissions, requested with BaseActivity's code; a denial offers the app settings or
 * exit. The navigated flag makes this instance launch MainActivity at most once, however many of
 * these paths reach navigateToMain.
 */
package com.valnonix.gesturemagic.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;

import butterknife.BindView;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.preferences.AppPreferences;
import com.valnonix.gesturemagic.utils.AppConstants;
import com.valnonix.gesturemagic.utils.DialogHelper;
import com.valnonix.gesturemagic.utils.PermissionUtils;
import com.valnonix.gesturemagic.utils.SystemHelper;
import com.valnonix.gesturemagic.utils.view.CustomTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.tvAppVersion)
    CustomTextView tvAppVersion;
    /**
     * Set just before MainActivity is launched, and checked by showAdOrContinue and
     * navigateToMain.
     */
    boolean navigated = false;
    /**
     * Set when the user leaves for the app settings from the denial dialog; onResume then retries
     * from then on.
     */
    boolean openedSettings = false;
    InterstitialAd interstitialAd;
    CountDownTimer countDownTimer;


    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupAds();
    }

    private void setupAds() {
        showAppVersion();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intestial_ad_unit_id));

        interstitialAd.setAdListener(new SplashAdListener(this));
        loadAdRequest();
        // 15000 ms in total with a 1000 ms interval; start returns the timer itself, which is kept
        // for cancelTimer.
        countDownTimer = new SplashCountDownTimer(this, 15000, 1000).start();
    }

    private void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * With the permissions granted and no navigation yet, adLoaded true shows the ad only if it is
     * still loaded and otherwise waits for another call, while false navigates at once. Without
     * the permissions it requests them, and the flow continues in onRequestPermissionsResult.
     */
    final void showAdOrContinue(boolean adLoaded) {
        if (storagePermissions.length > 0) {
            if (PermissionUtils.hasPermissions(this, storagePermissions)) {
                if (!navigated) {
                    if (adLoaded) {
                        if (interstitialAd.isLoaded())
                            interstitialAd.show();
                    } else {
                        navigateToMain();
                    }
                }

            } else {
                requestAppPermissions(storagePermissions, permissionRequestCode);
            }
        }else{
            if (!navigated) {
                if (adLoaded) {
                    if (interstitialAd.isLoaded())
                        interstitialAd.show();
                } else {
                    navigateToMain();
                }
            }
        }
    }

    /**
     * Nulling the timer makes later calls no-ops.
     */
    final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {

            // Only the first grant result is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (interstitialAd.isLoaded())
                    interstitialAd.show();
                else {
                    navigateToMain();
                }

            } else {
                // One button opens the app settings; the other dismisses the dialog and ends the
                // process.
                DialogHelper.showDialog(this, "Permission", "Storage permission is require To use this application", "Permission", "Finish"
                        , true, false, (dialog, which) -> openAppSettings(dialog, which), (dialog, which) -> {
                            dialog.dismiss();
                            System.exit(0);

                        });
            }


        }
    }

    void openAppSettings(DialogInterface dialog, int which) {
        openedSettings = true;
        SystemHelper.openAppSettings(this, getPackageName());
        dialog.dismiss();
    }

    @Override
    protected void onResume() {

        // Runs on every resume after the settings visit, since the flag is never reset. It
        // rechecks the permissions and requests them again if they are still missing; navigated
        // stops a second launch.
        if (openedSettings) {
            showAdOrContinue(interstitialAd.isLoaded());
        }
        super.onResume();
    }


    final void navigateToMain() {
        // On first run, "firstTime" is missing or false, so it is set and the lists directory is
        // deleted. File.delete removes a directory only if it is empty.
        if (!AppPreferences.getInstance(this).getBoolean("firstTime", false)) {
            AppPreferences.getInstance(this).putBoolean("firstTime", true);
            if (AppConstants.listsDir.exists()) {
                AppConstants.listsDir.delete();
            }
        }
        if (!navigated) {
            navigated = true;
            launch(new Intent(this, MainActivity.class), true);
        }
    }

    private void showAppVersion() {
        // The displayed text is the app_version string followed by "1.1".
        tvAppVersion.setText(getString(R.string.app_version).concat("1.1"));
    }

}
