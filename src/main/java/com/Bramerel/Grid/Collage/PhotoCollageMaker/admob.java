/*
 * Application-wide holder of one interstitial ad. createWallAd must run first, because the other
 * three methods all dereference mInterstitialAd. requestNewInterstitial loads the ad, isAdLoaded
 * reports readiness and displayLoadedAd shows it.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The application. It holds the interstitial that the editor shows after saving or leaving.
 */
public class admob extends Application {
    public InterstitialAd mInterstitialAd;

    public void createWallAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ads_interstitial));
    }

    public void requestNewInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean isAdLoaded() {
        return mInterstitialAd.isLoaded();
    }

    public void displayLoadedAd() {
        mInterstitialAd.show();
    }
}
