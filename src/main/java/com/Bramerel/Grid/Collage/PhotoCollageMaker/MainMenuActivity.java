/*
 * Shows the app's home menu: a one-column list of nine icons whose taps come back through onClick
 * with the row position. Each tap opens one of seven collage screens, a store page or a further
 * link. A banner ad is loaded on start, and one interstitial ad is kept and reused: adscounter and
 * adsshow make every third collage-screen tap try to show it, and the screen then opens only after
 * the ad closes. A policy text link opens a dialog holding a web view loaded from a string
 * resource.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.Bramerel.Grid.Collage.PhotoCollageMaker.collage.FiveCollageGrid;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.collage.FourCollageGrid;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.collage.OneCollageGrid;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.collage.SixCollageGrid;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.collage.ThreeCollageGrid;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.collage.TwoCollageGrid;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.pip.PIPGrid;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainMenuActivity extends AppCompatActivity implements ItemClickListener {

    Toolbar toolbar;
    /**
     * Shared by all menu branches and by the ad-close callbacks, which assign it just before
     * starting the activity.
     */
    Intent i;
    TextView txt_policy;
    private Button btClose;
    /**
     * Counts collage-screen taps since the last ad attempt, starting at 1; adsshow is the value at
     * which a tap tries the interstitial. With 1 and 3: tap one sees 1 and moves to 2, tap two
     * sees 2 and moves to 3, and tap three sees 3, attempts the ad and resets to 1.
     */
    int adscounter = 1;
    int adsshow = 3;
    private WebView webView;
    private Dialog webViewDialog;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainmenu);

        txt_policy = (TextView) findViewById(R.id.policy);

        txt_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and web view are built on every tap, so each opening loads the page
                // again, and clearing the cache keeps it from coming from a stored copy.
                webViewDialog = new Dialog(MainMenuActivity.this);
                webViewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                webViewDialog.setContentView(R.layout.policy_dialog);
                webViewDialog.setCancelable(true);

                // The close button and web view live in the dialog's own layout, so they are
                // looked up through webViewDialog and only after its setContentView.
                btClose = (Button) webViewDialog.findViewById(R.id.bt_close);
                btClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webViewDialog.dismiss();
                    }
                });
                webView = (WebView) webViewDialog.findViewById(R.id.wb_webview);
                webView.setScrollbarFadingEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setUserAgentString("AndroidWebView");
                webView.clearCache(true);

                webView.loadUrl(getResources().getString(R.string.policy_url));
                webViewDialog.show();
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
        // These callbacks only log ad events under the tag admobtest and don't change the menu.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("admobtest", "Ads Load");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("admobtest", "Failed To Load");
            }

            @Override
            public void onAdOpened() {
                Log.d("admobtest", "Opened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("admobtest", "LeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.d("admobtest", "Closed");
            }
        });

        // The order of this array fixes the positions handled in onClick: 0 to 6 are collage
        // screens, 7 is the rating link and 8 the more-apps link. Reordering or inserting an entry
        // means changing the switch cases to match.
        IconData icons[] = {
                new IconData("PIP Frame", R.drawable.ic_pip),
                new IconData("One Frame", R.drawable.ic_one_collage),
                new IconData("Two Frame", R.drawable.ic_two_collage),
                new IconData("Three Frame", R.drawable.ic_three_collage),
                new IconData("Four Frame", R.drawable.ic_four_collage),
                new IconData("Five Frame", R.drawable.ic_five_collage),
                new IconData("Six Frame", R.drawable.ic_six_collage),
                new IconData("Rate Us", R.drawable.ic_rateus),
                new IconData("More App", R.drawable.ic_moreapp)

        };

        RecyclerView rv = (RecyclerView) findViewById(R.id.recyclerView);
        IconAdapter adapter = new IconAdapter(icons);
        adapter.setClickListener(MainMenuActivity.this);
        rv.setHasFixedSize(true);

        // A span count of 1 lays the icons out as a single column.
        rv.setLayoutManager(new GridLayoutManager(this, 1));
        rv.setAdapter(adapter);

        // The interstitial is loaded once here so it may be ready by the third collage tap; after
        // that it is loaded again only when a shown ad closes.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ads_interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Maps a tapped icon position to an action. Positions 0 to 6 follow the same ad-gated pattern,
     * each with its own target class, and positions 7 and 8 leave the ad counter alone. A position
     * outside 0 to 8 matches no case and does nothing.
     */
    @Override
    public void onClick(View view, int position) {
        Log.d("123456", "position " + position);
        switch (position) {
            // When the counter has reached adsshow the ad is tried, and the counter returns to 1
            // whether or not an ad was shown, so the cycle restarts either way.
            case 0:
                /* PIP GRID*/
                if (adscounter == adsshow) {
                    if (mInterstitialAd.isLoaded()) {
                        // The screen does not open here: it starts from onAdClosed, so it appears
                        // only once the user dismisses the ad. The listener is replaced on every
                        // shown ad, so each close opens the screen chosen for that ad, and the
                        // reload inside the callback prepares an ad for the next cycle.
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            public void onAdClosed() {
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                                i = new Intent(MainMenuActivity.this, PIPGrid.class);
                                startActivity(i);
                            }
                        });
                        adscounter = 1;
                    } else {
                        // With no ad ready, the screen opens at once and this cycle's ad turn is
                        // spent; no new load is requested in this branch.
                        Log.d("admobtest", "The interstitial wasn't loaded yet.");
                        adscounter = 1;
                        i = new Intent(MainMenuActivity.this, PIPGrid.class);
                        startActivity(i);
                    }
                } else {
                    // Below the threshold the counter moves up by one and the screen opens
                    // straight away.
                    adscounter++;
                    i = new Intent(MainMenuActivity.this, PIPGrid.class);
                    startActivity(i);
                }
                break;

            // Same flow as position 0 with OneCollageGrid as the target; the counter is shared, so
            // the ad can land on this tap after taps on other frames.
            case 1:
                /* ONE FRAME*/
                if (adscounter == adsshow) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            public void onAdClosed() {
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                                i = new Intent(MainMenuActivity.this, OneCollageGrid.class);
                                startActivity(i);
                            }
                        });
                        adscounter = 1;
                    } else {
                        Log.d("admobtest", "The interstitial wasn't loaded yet.");
                        adscounter = 1;
                        i = new Intent(MainMenuActivity.this, OneCollageGrid.class);
                        startActivity(i);
                    }
                } else {
                    adscounter++;
                    i = new Intent(MainMenuActivity.this, OneCollageGrid.class);
                    startActivity(i);
                }
                break;

            // Same ad-gated flow, opening TwoCollageGrid.
            case 2:
                /* TWO FRAME*/
                if (adscounter == adsshow) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            public void onAdClosed() {
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                                i = new Intent(MainMenuActivity.this, TwoCollageGrid.class);
                                startActivity(i);
                            }
                        });
                        adscounter = 1;
                    } else {
                        Log.d("admobtest", "The interstitial wasn't loaded yet.");
                        adscounter = 1;
                        i = new Intent(MainMenuActivity.this, TwoCollageGrid.class);
                        startActivity(i);
                    }
                } else {
                    adscounter++;
                    i = new Intent(MainMenuActivity.this, TwoCollageGrid.class);
                    startActivity(i);
                }

                break;

            // Same ad-gated flow, opening ThreeCollageGrid.
            case 3:
                /* THREE FRAME*/
                if (adscounter == adsshow) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            public void onAdClosed() {
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                                i = new Intent(MainMenuActivity.this, ThreeCollageGrid.class);
                                startActivity(i);
                            }
                        });
                        adscounter = 1;
                    } else {
                        Log.d("admobtest", "The interstitial wasn't loaded yet.");
                        adscounter = 1;

                        i = new Intent(MainMenuActivity.this, ThreeCollageGrid.class);
                        startActivity(i);
                    }
                } else {
                    adscounter++;
                    i = new Intent(MainMenuActivity.this, ThreeCollageGrid.class);
                    startActivity(i);
                }
                break;

            // Same ad-gated flow, opening FourCollageGrid.
            case 4:
                 /* FOUR FRAME*/

                if (adscounter == adsshow) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            public void onAdClosed() {
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                i = new Intent(MainMenuActivity.this, FourCollageGrid.class);
                                startActivity(i);
                            }
                        });
                        adscounter = 1;
                    } else {
                        Log.d("admobtest", "The interstitial wasn't loaded yet.");
                        adscounter = 1;

                        i = new Intent(MainMenuActivity.this, FourCollageGrid.class);
                        startActivity(i);
                    }
                } else {
                    adscounter++;
                    i = new Intent(MainMenuActivity.this, FourCollageGrid.class);
                    startActivity(i);
                }
                break;

            // Same ad-gated flow, opening FiveCollageGrid.
            case 5:

                if (adscounter == adsshow) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            public void onAdClosed() {
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                i = new Intent(MainMenuActivity.this, FiveCollageGrid.class);
                                startActivity(i);
                            }
                        });
                        adscounter = 1;
                    } else {
                        Log.d("admobtest", "The interstitial wasn't loaded yet.");
                        adscounter = 1;

                        i = new Intent(MainMenuActivity.this, FiveCollageGrid.class);
                        startActivity(i);
                    }
                } else {
                    adscounter++;
                    i = new Intent(MainMenuActivity.this, FiveCollageGrid.class);
                    startActivity(i);
                }
                break;

            // Same ad-gated flow, opening SixCollageGrid.
            case 6:
                if (adscounter == adsshow) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            public void onAdClosed() {
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                i = new Intent(MainMenuActivity.this, SixCollageGrid.class);
                                startActivity(i);
                            }
                        });
                        adscounter = 1;
                    } else {
                        Log.d("admobtest", "The interstitial wasn't loaded yet.");
                        adscounter = 1;

                        i = new Intent(MainMenuActivity.this, SixCollageGrid.class);
                        startActivity(i);
                    }
                } else {
                    adscounter++;
                    i = new Intent(MainMenuActivity.this, SixCollageGrid.class);
                    startActivity(i);
                }
                break;

            // Opens the store listing for this app's package id through the market scheme first.
            // If no app handles that scheme, ActivityNotFoundException sends it to the same
            // listing as a web URL.
            case 7:
                /* RATE US*/
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                }
                break;

            case 8:
                /* MORE APPS*/
                try {
                    // The link comes from a string resource, so it can change without touching
                    // this code; a direct view is tried first.
                    String data_more_app = getResources().getString(R.string.see_more_app);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data_more_app));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The chooser opens even when no app handles the link, and says so.
                    String data_more_app = getResources().getString(R.string.see_more_app);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data_more_app));
                    startActivity(Intent.createChooser(intent, null));
                }
                break;
        }

    }
}
