/*
 * On click, closes the given dialog, shows a non-cancelable progress dialog, calls the caller's
 * onStart, then tries a rewarded ad, then the interstitial, then gives up. Each path either hands
 * off to an ad call or calls onAdFlowFinished with the stored position and screen name. The
 * progress dialog is kept in manager.progressDialog, which other AppHelper code reaches too.
 */
package com.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.wallpaper.greetings.Activity.MyApplication;

import rewards.RewardCallback;

public final class InterstitialClickListener implements View.OnClickListener
{
    public final AppHelper manager;
    public final AlertDialog dialog;
    public final int position;
    public final String screenName;

    public InterstitialClickListener(AppHelper manager, AlertDialog dialog, int position, String screenName)
    {
        this.manager = manager;
        this.dialog = dialog;
        this.position = position;
        this.screenName = screenName;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        manager.progressDialog = new ProgressDialog(manager.context, R.style.ProgressDialogStyle);
        manager.progressDialog.setIndeterminate(true);
        manager.progressDialog.setCancelable(false);
        manager.progressDialog.show();
        AppConfig.adFlowFinished = false;
        manager.callback.onStart();
        // In the background no ad is tried: the progress dialog is closed and the flow ends at
        // once.
        if (MyApplication.isAppInForeground)
        {
            if (!AppConfig.skipRewardedAd)
            {
                // A ready rewarded ad is shown with a mode-0 FullScreenAdCallback for its end and
                // a RewardCallback for the reward. The progress dialog is closed first so it does
                // not sit over the ad.
                if (AppConfig.rewardedAd != null && MyApplication.isAppInForeground)
                {
                    if (manager.progressDialog.isShowing())
                    {
                        manager.progressDialog.dismiss();
                    }
                    AppConfig.rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(manager, position, screenName, 0));
                    AppConfig.rewardedAd.show((Activity) manager.context, new RewardCallback(manager, 1));
                }
                else
                {
                    // No rewarded ad is ready, so a new one is requested for next time. With
                    // fallbackEnabled, the interstitial is tried now while the progress dialog is
                    // still showing.
                    manager.loadRewardedAd();
                    if (AppConfig.fallbackEnabled)
                    {
                        manager.showInterstitialAd(position, screenName);
                    }
                    else
                    {
                        if (manager.progressDialog.isShowing())
                        {
                            manager.progressDialog.dismiss();
                        }
                        manager.callback.onAdFlowFinished(position, screenName);
                    }
                }
            }
            else
            {
                // skipRewardedAd goes straight to the interstitial or the finish, without
                // requesting a rewarded ad.
                if (AppConfig.fallbackEnabled)
                {
                    manager.showInterstitialAd(position, screenName);
                }
                else
                {
                    if (manager.progressDialog.isShowing())
                    {
                        manager.progressDialog.dismiss();
                    }
                    manager.callback.onAdFlowFinished(position, screenName);
                }
            }
        }
        else
        {
            if (manager.progressDialog.isShowing())
            {
                manager.progressDialog.dismiss();
            }
            manager.callback.onAdFlowFinished(position, screenName);
        }
    }
}
