/*
 * Runs an editor for a single photo placed in one of eight frame layouts, with optional blurred
 * background, overlays, stickers and text. The "Position" extra picks the layout and whether the
 * background layer is used, and the "Path" extra names a photo that a background task copies into
 * a working JPEG that the zoomable main view shows. Four toolbar cards open panels that share one
 * category grid and one item grid, rebinding their adapters and click handlers each time. Saving
 * draws the frame into a bitmap, writes a JPEG to external storage, tells the media scanner, and
 * opens a share screen, sometimes after an interstitial ad.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.io.FileUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.Bramerel.Grid.Collage.PhotoCollageMaker.MainMenuActivity;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.R;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.ShareActivitySingle;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.TextFormatActivity;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.admob;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.bost.AllStaticData;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.bost.ArrayListForCheckBOSTCatagory;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.bost.ArrayListForCheckBOSTItem;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.bost.ImageAdepterForBOSTCatagory;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.bost.ImageAdepterForBOSTItem;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.gellery_action.GlideImageLoader;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.gellery_action.GlidePauseOnScrollListener;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.new_sticker.StickerView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

/**
 * Implements the colour picker listener so that the colour chosen in the background panel's picker
 * dialog arrives in onColorSelected and fills the background layer.
 */
public class OneCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {
    private ImageView img_select, back, img_blur, Overlay;
    /**
     * Request code for the gallery pick that replaces the background layer; it differs from
     * RequestCodeForImageOne (1000) so that each GalleryFinal callback can check it is handling
     * its own request.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;
    /**
     * Id handed to the colour picker dialog; onColorSelected does not look at it, so any value
     * works while there is only one picker.
     */
    private static final int DIALOG_ID = 0;
    /**
     * Four separate instances of the same jump animation, one per toolbar icon, so several icons
     * can bounce at once without restarting each other. JumpForText also carries the end listener
     * that opens the text screen.
     */
    Animation JumpForSticker, JumpForText, JumpForBackground, JumpForOverlay;
    /**
     * Display height in pixels, filled in onCreate and used by dispatchTouchEvent to turn a screen
     * y into a y inside the sticker layer.
     */
    int Screenheight;
    ImageView bigGear, smallGear;
    SubsamplingScaleImageView img_main;
    /**
     * Each toolbar entry is a pair: index 1 is background, 2 overlay, 3 sticker and 4 text. A
     * visible Select card means that panel is open, and its UnSelect twin is the closed button.
     * cardViewForSelect4 is only ever hidden here, so the text entry never stays open.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4, cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4;
    /**
     * One category grid and one item grid shared by the background, overlay and sticker panels;
     * the Load method that ran last owns their adapters and click listeners.
     */
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    /**
     * Scratch objects reused by the Load loops; each loop pass assigns a new instance here before
     * adding it to the matching capitalised list.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory, arrayListForCheckOCatagory, arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems, arrayListForCheckOItems, arrayListForCheckSItems;
    /**
     * The capitalised lists back the grid adapters. They are emptied when a Load method runs, when
     * a category is tapped, after a text result, and in onResume and onPause.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();
    TextView textViewID;
    RelativeLayout rlout_full_img, processLout, rlout_background;
    ImageView BackgroundBlurLayer, ImageWithoutTextSticker, ImageWithTextSticker, ImageWithoutTextBackground, ImageWithTextBackground, ImageWithoutTextOverlay, ImageWithTextOverlay;
    FrameLayout StickerLayout, TextLayout;
    /**
     * Request code for picking the main photo; set to 1000 in onCreate and compared in
     * mOnHanlderResultCallback.
     */
    Integer RequestCodeForImageOne;
    /**
     * Working copy of the main photo. The start-up copy, the gallery replacement, the blur layer
     * and request 11 all write or read this one path, so it always holds the photo the main view
     * shows.
     */
    String StoredPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg";
    String Path;
    /**
     * Indexed by the same "Position" extra as mLayoutFrame, so both arrays must stay eight long
     * and in the same order. For example, Position 2 gives false: the background container is
     * hidden, no blur is drawn and the long-press menu leaves out the blur option.
     */
    Boolean[] WantBackground = {true, true, false, false, true, false, false, true};
    Boolean BackgroundNeeded;
    private List<PhotoInfo> mPhotoList;
    private AdView mAdView;
    private admob admobApp;
    ThemeConfig theme;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    FunctionConfig functionConfig;
    CoreConfig coreConfig;
    Toolbar toolbar;
    /**
     * Last colour chosen in the picker; onColorSelected sets it along with ColorSelected, and a
     * background photo pick sets ColorSelected back to false.
     */
    int color = 0;
    Boolean ColorSelected = false;
    /**
     * Every StickerView placed on StickerLayout, from text results or the sticker grid. The delete
     * listener removes an entry, and resetStickersFocus and dispatchTouchEvent walk this list.
     */
    List<StickerView> mStickers = new ArrayList<>();
    /**
     * onBackPressed shows its save-or-exit dialog only while this is false.
     */
    Boolean save = false;
    /**
     * Frame layouts chosen by the "Position" extra, default 0. A position outside 0 to 7 throws
     * ArrayIndexOutOfBoundsException in onCreate, and every layout must hold all the ids that
     * initilizeVariables looks up.
     */
    public Integer[] mLayoutFrame = {
            R.layout.one_collage_frame1,
            R.layout.one_collage_frame2,
            R.layout.one_collage_frame3,
            R.layout.one_collage_frame4,
            R.layout.one_collage_frame5,
            R.layout.one_collage_frame6,
            R.layout.one_collage_frame7,
            R.layout.one_collage_frame8
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView adds content, or Android
        // throws, so these calls come before super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
        super.onCreate(savedInstanceState);
        // Chooses the frame layout; this must come before initilizeVariables, because findViewById
        // only finds views once a layout is set.
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position",0)]);
        // Cached so the long-press menu and the post-load blur step do not read the intent again.
        BackgroundNeeded=WantBackground[getIntent().getIntExtra("Position",0)];
        //Toolbar
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        // Makes the toolbar the action bar, so the save item from onCreateOptionsMenu appears in
        // it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");
        // Initializing Variable
        initilizeVariables();
        //OnClick For Layout With Or Without Text
        ClickBost();
        //Load Banner Ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // Banner ad from the Google Mobile Ads library; the listener below only logs each ad event
        // and does not change the editor.
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d("admobtest", "Ads Load");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.d("admobtest", "Failed To Load");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.d("admobtest", "Opened");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.d("admobtest", "LeftApplication");
            }


            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.d("admobtest", "Closed");
            }


        });
        // The application object must be the admob class, or this cast throws ClassCastException.
        // It is asked to prepare an interstitial that the save and back flows check with
        // isAdLoaded.
        admobApp = (admob) getApplication();
        admobApp.createWallAd();
        admobApp.requestNewInterstitial();
        //Get Image Path
        Path = getIntent().getStringExtra("Path");
        RequestCodeForImageOne = 1000;
        // Tapping the background layer clears sticker focus, so a tap on empty space deselects the
        // current sticker.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        // Full display height in pixels, taken once and used by the sticker hit test in
        // dispatchTouchEvent.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Screenheight = displaymetrics.heightPixels;
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetStickersFocus();
            }
        });
        // Layouts whose WantBackground entry is false drop the whole background container, so no
        // blur or background choice shows for them.
        if (!WantBackground[getIntent().getIntExtra("Position",0)]){
            rlout_background.setVisibility(View.GONE);
        }
        // Starts the copy-and-display task; its onPreExecute shows the spinning gears until the
        // main view reports that the image loaded or failed.
        new setImageOnImageView().execute();
        //Hiding Card View
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        //Array List
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();
        // Theme for the GalleryFinal picker screens; it is stored here and used each time a
        // CoreConfig is built before a gallery opens.
        theme = new ThemeConfig.Builder()
                .setEditPhotoBgTexture(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .setPreviewBg(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .setTitleBarTextColor(R.color.transpent)
                .setCropControlColor(R.color.transpent)
                .setTitleBarBgColor(R.color.transpent)
                .setTitleBarTextColor(R.color.white)
                .setIconFolderArrow(R.color.transpent)
                .setCheckSelectedColor(Color.BLACK)
                .build();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        // Shared by the main photo pick and the background pick: camera, edit, crop, rotate and
        // preview are on, edits go to new files instead of replacing the source, and cropping is
        // optional.
        functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .setCropReplaceSource(false)
                .setRotateReplaceSource(false)
                .setForceCrop(false)
                .build();
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // Tapping the placeholder opens a single-photo gallery. GalleryFinal is initialised again
        // with a new CoreConfig before each open, and the result goes to mOnHanlderResultCallback
        // under request code 1000.
        img_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
            }
        });

        /*long press*/
        final GestureDetector gestureDetector=new GestureDetector(this
                ,new GestureDetector.SimpleOnGestureListener(){
            public void onLongPress(MotionEvent e) {
                if (BackgroundNeeded){
                    ShowAlertDialogWithListviewWithBackground(0);
                }
                else{
                    ShowAlertDialogWithListviewWithoutBackground(0);
                }
            }
        });
        img_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hands each touch to the detector; where the detector reports false, the zoomable
                // view's own pan and zoom handling still runs.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Wires the back arrow and all eight toolbar cards, which together form the panel state: at
     * most one of Select 1 to 3 is visible, and the grids show that panel's categories or items.
     */
    private void ClickBost() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only appears over an item grid. It returns to the category grid
                // of whichever panel is open, rebuilding that panel's categories, which also puts
                // back both grid listeners for that panel.
                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemBackground();
                } else if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemOverlay();
                } else if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemSticker();
                }
            }
        });
        // Tapping an open panel's Select card closes it: the icon bounces, every UnSelect card
        // returns, and both grids and the back arrow are hidden.
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextBackground.startAnimation(JumpForBackground);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });
        cardViewForSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });
        cardViewForSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextSticker.startAnimation(JumpForSticker);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });
        // Opens the background panel. Any other panel that is open has its icon bounced and its
        // Select card hidden, so only one panel stays open. Sticker focus is cleared so no sticker
        // stays selected while background choices are shown.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }
                ImageWithTextBackground.startAnimation(JumpForBackground);
                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                // Rebuilds the background categories and rebinds both grid click listeners,
                // replacing whichever panel's listeners were bound before.
                LoadCatagoryAndItemBackground();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);

                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
                resetStickersFocus();
            }
        });
        // Opens the overlay panel the same way as the background panel: other open panels close
        // with a bounce, the category grid shows overlay categories, and sticker focus is cleared.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }
                ImageWithTextOverlay.startAnimation(JumpForOverlay);
                cardViewForUnSelect2.setVisibility(View.GONE);
                cardViewForSelect2.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemOverlay();

                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);

                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
                resetStickersFocus();
            }
        });

        // Opens the sticker panel; LoadCatagoryAndItemSticker binds an item click that places a
        // new sticker for each tap.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithTextSticker.startAnimation(JumpForSticker);
                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                cardViewForUnSelect3.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);

                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
                resetStickersFocus();
            }
        });
        // The text entry waits for its bounce to end before acting. The listener is set just after
        // startAnimation, before the first animation frame is drawn, so it is in place for the end
        // event. Each tap installs a new listener in place of the last one.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardViewForUnSelect4.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Collapses the item grid only when both grids are visible together; then
                        // every other panel is closed and the text screen is opened with getsText.
                        if (gridviewForBOSTItem.getVisibility() == View.VISIBLE && gridviewForBOSTCatagory.getVisibility() == View.VISIBLE) {
                            gridviewForBOSTItem.setVisibility(View.GONE);
                            back.setVisibility(View.GONE);
                            gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                        }
                        cardViewForUnSelect2.setVisibility(View.VISIBLE);
                        cardViewForUnSelect3.setVisibility(View.VISIBLE);
                        cardViewForUnSelect1.setVisibility(View.VISIBLE);
                        cardViewForSelect2.setVisibility(View.GONE);
                        cardViewForSelect3.setVisibility(View.GONE);
                        cardViewForSelect1.setVisibility(View.GONE);
                        getsText();
                        resetStickersFocus();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
    }

    /**
     * Must run after setContentView. Every one_collage_frame layout has to contain all of these
     * ids, because a missing id leaves the field null.
     */
    private void initilizeVariables() {
        img_main = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select = (ImageView) findViewById(R.id.img_main_select);
        Overlay = (ImageView) findViewById(R.id.Overlay);
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);
        back = (ImageView) findViewById(R.id.back);
        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardViewForSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardViewForUnSelect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardViewForUnSelect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        rlout_background = (RelativeLayout) findViewById(R.id.rlout_background);
        TextLayout = (FrameLayout) findViewById(R.id.TextLayout);
        StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);
        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);
        ImageWithoutTextBackground = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground = (ImageView) findViewById(R.id.ImageWithTextBackground);
        ImageWithoutTextOverlay = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay = (ImageView) findViewById(R.id.ImageWithTextOverlay);

    }
    /**
     * Results are handled only when RESULT_OK. Request 1 is the text screen, which returns a
     * bitmap as bytes; request 10 replaces the background layer; request 11 replaces the main
     * photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    resetStickersFocus();
                    // The text screen's result is the encoded bitmap under "Bitmap". If
                    // decodeByteArray returns null, no sticker is added, but the panels are still
                    // reset below.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    if (bitmap != null) {
                        final StickerView stickerView = new StickerView(getApplicationContext());
                        // The sticker view fills the whole sticker layer, so the text image can be
                        // dragged anywhere over the photo.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(stickerView, params);
                        stickerView.setWaterMark(bitmap);
                        // Tracked so focus resets and touch hit tests include it; the delete
                        // listener removes it again so that deleted stickers are no longer hit
                        // tested.
                        mStickers.add(stickerView);
                        stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView stickerView) {
                                if (mStickers.contains(stickerView)) {
                                    mStickers.remove(stickerView);
                                }
                            }
                        });

                    }
                    // The text screen left every panel closed, so all UnSelect cards return, the
                    // adapter lists are emptied and both grids are hidden.
                    cardViewForUnSelect1.setVisibility(View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(View.VISIBLE);
                    cardViewForUnSelect3.setVisibility(View.VISIBLE);
                    cardViewForUnSelect4.setVisibility(View.VISIBLE);
                    ArrayListForCheckBItems.clear();
                    ArrayListForCheckBCatagory.clear();
                    ArrayListForCheckOItems.clear();
                    ArrayListForCheckOCatagory.clear();
                    ArrayListForCheckSItems.clear();
                    ArrayListForCheckSCatagory.clear();
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                }
            } else if (requestCode == 10) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    // Clearing the drawable first makes setImageURI load again even when the
                    // returned URI equals the one already shown, because ImageView skips a reload
                    // for an unchanged URI.
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(ImageUri);

                }
            } else if (requestCode == 11) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    // Copies the returned image over the working file and reloads the main view
                    // from it. A failed copy is only logged, and the earlier working file is then
                    // shown again.
                    File source = new File(ImageUri.getPath());
                    File destination = new File(StoredPath);
                    try {
                        FileUtils.copyFile(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_main.setImage(ImageSource.uri(StoredPath));
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * Save writes the image and then finishes the activity; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret=false;
        switch (item.getItemId()) {
            case R.id.save:
                saveimage();
                ret=false;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    /**
     * Draws the frame container, sticker layer included, into a bitmap and saves it as a JPEG
     * named after the current time. Then it opens the share screen with that path, through an
     * interstitial when one is loaded.
     */
    private void saveimage() {
        // Clears sticker focus so that no sticker is in its focused state when the view is drawn
        // into the bitmap.
        resetStickersFocus();
        try {
            Bitmap bitmap = viewToBitmap(rlout_full_img);
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String FileName = dateFormat.format(date) + ".jpeg";
            // The app name is joined straight to the timestamp with no separator, so the file sits
            // at the storage root with the app name as a prefix, for example appname plus
            // yyyy-MM-dd_HH-mm-ss plus ".jpeg".
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+ this.getResources().getString(R.string.app_name)+ FileName;
            FileOutputStream output = new FileOutputStream(path);
            // Quality 100 keeps JPEG loss as low as it goes; JPEG has no alpha, so any transparent
            // pixels are flattened.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.close();
            File file = new File(path);
            // Asks the media scanner to index the new file so that gallery apps list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

            // Both branches open the share screen with the saved path and finish; the loaded
            // branch first shows the interstitial.
            if (admobApp.isAdLoaded()) {
                admobApp.displayLoadedAd();
                Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
                i.putExtra("ImagePath", path);
                startActivity(i);
                finish();
            } else {
                Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
                i.putExtra("ImagePath", path);
                startActivity(i);
                finish();
            }



        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Back never closes the editor directly because super is not called. While save is false, a
     * dialog offers Save, which writes the image and then offers Share or Not now, or Exit.
     */
    @Override
    public void onBackPressed() {
        if (!save){
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file! Ads will be displayed. ")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            // Repeats the saveimage steps inline, but a file that cannot be opened
                            // ends with an "Image not saved" toast and leaves the dialog open.
                            resetStickersFocus();
                            Bitmap bitmap = viewToBitmap(rlout_full_img);
                            Date date = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            String FileName = dateFormat.format(date) + ".jpeg";
                            final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+ getResources().getString(R.string.app_name)+ FileName;
                            FileOutputStream output = null;
                            try {
                                output = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                            try {
                                output.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File file = new File(path);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(file));
                            sendBroadcast(intent);
                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

                            // The same dialog is reused as a success dialog. Share opens the share
                            // screen and Not now returns to the main menu, each after an
                            // interstitial when one is loaded.
                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image? Ads will be displayed.")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // The editor finishes first; with a loaded ad, the
                                            // share screen starts only from the ad's close event,
                                            // otherwise it starts at once.
                                            finish();
                                            if (admobApp.isAdLoaded()) {
                                                admobApp.displayLoadedAd();
                                                admobApp.mInterstitialAd.setAdListener(new AdListener() {
                                                    public void onAdClosed() {
                                                        sDialog.cancel();
                                                        Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                                        i.putExtra("ImagePath", path);
                                                        startActivity(i);
                                                        Log.d("1111", "มีโฆษณาส่งมา");
                                                    }
                                                });
                                            } else {
                                                sDialog.cancel();
                                                Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                                i.putExtra("ImagePath", path);
                                                startActivity(i);
                                                Log.d("1111", "ไม่มีโฆษณาส่งมา");
                                            }
                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            finish();
                                            if (admobApp.isAdLoaded()) {
                                                admobApp.displayLoadedAd();
                                                admobApp.mInterstitialAd.setAdListener(new AdListener() {
                                                    public void onAdClosed() {
                                                        Intent mainIntent = new Intent(OneCollageFrame.this, MainMenuActivity.class);
                                                        startActivity(mainIntent);
                                                        Log.d("1111", "มีโฆษณาส่งมา");
                                                    }
                                                });
                                            } else {
                                                Intent mainIntent = new Intent(OneCollageFrame.this, MainMenuActivity.class);
                                                startActivity(mainIntent);
                                                Log.d("1111", "ไม่มีโฆษณาส่งมา");
                                            }
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                    .setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Exit discards the edit and goes to the main menu, waiting for the
                            // interstitial to close when one is loaded.
                            finish();
                            if (admobApp.isAdLoaded()) {
                                admobApp.displayLoadedAd();
                                admobApp.mInterstitialAd.setAdListener(new AdListener() {
                                    public void onAdClosed() {
                                        Intent mainIntent = new Intent(OneCollageFrame.this, MainMenuActivity.class);
                                        startActivity(mainIntent);
                                        Log.d("1111", "มีโฆษณาส่งมา");
                                    }
                                });
                            } else {
                                Intent mainIntent = new Intent(OneCollageFrame.this, MainMenuActivity.class);
                                startActivity(mainIntent);
                                Log.d("1111", "ไม่มีโฆษณาส่งมา");
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Renders a laid-out view at its current size. A view of width or height 0 makes createBitmap
     * throw, and ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1080 view takes 4,665,600 bytes.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    /**
     * Long-press menu for layouts with a background: positions 0 Edit (no action), 1 Change, 2
     * blur background, 3 Delete and 4 Rotate. The switch cases must follow the order of the list.
     */
    public void ShowAlertDialogWithListviewWithBackground(final int Index) {
        final List<String> DIALOG = new ArrayList<String>();
        DIALOG.add("Edit");
        DIALOG.add("Change");
        DIALOG.add("Set as blur background");
        DIALOG.add("Delete");
        DIALOG.add("Rotate");
        CharSequence[] Dialog = DIALOG.toArray(new String[DIALOG.size()]);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Choose Option");
        dialogBuilder.setItems(Dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        break;
                    case 1:
                        // Change reopens the single-photo gallery with the main photo request
                        // code, so the result replaces the working file through
                        // mOnHanlderResultCallback.
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                .build();
                        GalleryFinal.init(coreConfig);
                        GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);

                        break;
                    case 2:
                        img_blur.setImageDrawable(null);
                        // Blurs the working file into the background layer with radius 5 and
                        // sampling 5. NO_CACHE makes Picasso read the file again, because the
                        // working file is overwritten in place under the same path.
                        Picasso.with(getApplicationContext())
                                .load(new File(StoredPath))
                                .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(img_blur);
                        break;
                    case 3:
                        // Delete only swaps the photo view for the placeholder; the working file
                        // stays on disk until a new photo overwrites it.
                        img_main.setVisibility(View.GONE);
                        img_select.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        // Turns the photo by a quarter turn, wrapping at 360: 0, 90, 180, 270,
                        // then (270 + 90) % 360 = 0.
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);
                        break;
                }
            }
        });
        AlertDialog alertDialogObject = dialogBuilder.create();
        alertDialogObject.show();
    }

    /**
     * Same menu without the blur option, so the positions shift: 2 is Delete and 3 is Rotate.
     */
    public void ShowAlertDialogWithListviewWithoutBackground(final int Index) {
        final List<String> DIALOG = new ArrayList<String>();
        DIALOG.add("Edit");
        DIALOG.add("Change");
        DIALOG.add("Delete");
        DIALOG.add("Rotate");
        CharSequence[] Dialog = DIALOG.toArray(new String[DIALOG.size()]);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Choose Option");
        dialogBuilder.setItems(Dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        break;
                    case 1:
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                .build();
                        GalleryFinal.init(coreConfig);
                        GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        break;
                    case 2:
                        img_main.setVisibility(View.GONE);
                        img_select.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);
                        break;
                }
            }
        });
        AlertDialog alertDialogObject = dialogBuilder.create();
        alertDialogObject.show();
    }

    /**
     * Request code 1 matches the text branch of onActivityResult, which turns the returned bitmap
     * into a sticker.
     */
    public void getsText() {
        Intent i = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(i, 1);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    //Show Background Catagory according to Click
    private void LoadCatagoryAndItemBackground() {
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();
        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID("" + i);
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                // Category positions: 0 picks a background photo from the gallery, 1 opens the
                // colour picker, and 2 and 3 show built-in image sets. Any other position only
                // empties the item list.
                if (position == 0) {
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    // Uses the background request code and callback, so the picked photo goes to
                    // the background layer instead of the main photo.
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);
                }
                else if ( position == 1 ){
                    // The chosen colour comes back through onColorSelected on this activity, which
                    // the class declaration registers for.
                    ColorPickerDialogFragment f = ColorPickerDialogFragment.newInstance(
                            DIALOG_ID, null, null, Color.BLACK, true);
                    f.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    f.show(getFragmentManager(), "d");

                }

                else if (position == 2) {
                    // Fills the item list from the first image set, pairing each thumbnail with
                    // the full image at the same index, so both arrays must be the same length.
                    // The grids then switch to items and the back arrow shows.
                    for (int j = 0; j < AllStaticData.RBackgtoundOneThumb.length; j++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[j]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[j]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    // Second image set. The adapter is set on each pass, so the last pass leaves
                    // it over the full list; with an empty thumbnail array the category grid stays
                    // on screen.
                    for (int j = 0; j < AllStaticData.RBackgtoundTwoThumb.length; j++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[j]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[j]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Items built here always have type true, so a tap sets the background layer to
                // the full image. Clearing the drawable first forces a reload when the same
                // resource is chosen again.
                if (ArrayListForCheckBItems.get(position).getType() == true) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    //Show Overlay Catagory according to Click
    private void LoadCatagoryAndItemOverlay() {
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();
        for (int i = 0; i < AllStaticData.ROverlayCatagoryThumb.length; i++) {
            arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckOCatagory.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[i]);
            arrayListForCheckOCatagory.setType(true);
            arrayListForCheckOCatagory.setID("" + i);
            ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                // Position 0 sets the overlay to the "none" drawable, clearing it; position 1 does
                // nothing; position 2 lists the built-in overlay set.
                if (position == 0) {
                    Overlay.setImageResource(R.drawable.none);
                } else if (position == 1) {

                } else if (position == 2) {

                    for (int j = 0; j < AllStaticData.ROverlayTwoThumb.length; j++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("1");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[j]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[j]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if (ArrayListForCheckOItems.get(position).getType() == true) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    //Show Sticker Catagory according to Click
    private void LoadCatagoryAndItemSticker() {
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();
        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckSCatagory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
            arrayListForCheckSCatagory.setType(true);
            arrayListForCheckSCatagory.setID("" + i);
            ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if (position == 0) {
                    for (int j = 0; j < AllStaticData.RStickerOneThumb.length; j++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[j]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[j]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("1", "1");
                    }
                } else if (position == 1) {
                    for (int j = 0; j < AllStaticData.RStickerTwoThumb.length; j++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[j]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[j]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");
                    }
                }
            }
        });
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Clears focus on existing stickers so that only the new one can take focus next;
                // then it adds a full-size sticker view to the sticker layer.
                resetStickersFocus();
                final StickerView stickerView = new StickerView(getApplicationContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                StickerLayout.addView(stickerView, params);
                // decodeResource scales the image to the screen density of its drawable folder, so
                // the sticker bitmap can be larger than the thumbnail shown.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal());
                stickerView.setWaterMark(bitmap);
                mStickers.add(stickerView);
                stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    @Override
                    public void onDelete(StickerView stickerView) {
                        if (mStickers.contains(stickerView)) {
                            mStickers.remove(stickerView);
                        }
                    }
                });

            }
        });

    }

    /**
     * Any return to the editor, from the text screen, a gallery or elsewhere, shows the toolbar
     * with every panel closed and the adapter lists empty.
     */
    @Override
    protected void onResume() {
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForUnSelect3.setVisibility(View.VISIBLE);
        cardViewForUnSelect4.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * Closes every panel before the editor leaves the screen, matching onResume, so a panel is
     * never half open after return.
     */
    @Override
    protected void onPause() {
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForUnSelect3.setVisibility(View.VISIBLE);
        cardViewForUnSelect4.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Clearing the drawable lets the background colour show through the layer; the colour is
        // kept in the color field and ColorSelected is set.
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color=color;
        ColorSelected=true;
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }
    //Gallery Outside the Box
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String PathForImage = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == RequestCodeForImageOne && resultList != null) {
                // The picked photo is decoded and re-encoded as JPEG at quality 100 into the
                // working file, so later steps always read a JPEG at StoredPath whatever the
                // source format. mkdir creates only the last folder level. A file that does not
                // decode, or a working file that cannot be opened, leaves the working copy as it was.
                Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                if (bitmap == null) {
                    Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Builds the same directory and file name as StoredPath, so the reload below reads
                // the freshly written JPEG.
                String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                File outDir = new File(path);
                if (!outDir.exists()) {
                    outDir.mkdir();
                }
                File newFile = new File(path + File.separator + "IMG1.jpeg");
                FileOutputStream output = null;
                try {
                    output = new FileOutputStream(newFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                    return;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                img_select.setVisibility(View.GONE);
                img_main.setVisibility(View.VISIBLE);
                // recycle frees the previous image and tiles before the new source is set. If
                // setImageOnImageView has already attached its listener, its onImageLoaded also
                // blurs the background again for the new photo.
                img_main.recycle();
                img_main.setImage(ImageSource.uri(StoredPath));
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles the background photo pick: the picked file goes into the background layer without
     * blur, and ColorSelected goes back to false.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String PathForImage = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == REQUESTCODEFORBACKGROUND && resultList != null) {
                // NO_CACHE makes Picasso read the file from disk each time instead of reusing a
                // cached bitmap for that file.
                Picasso.with(getApplicationContext()).load(new File(PathForImage)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                ColorSelected=false;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();

        }
    };

    //SetImage On ImageView
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the gear spinner, which only the image listener set in onPostExecute hides
            // again, on load success or on error.
            processLout.setVisibility(View.VISIBLE);
            Animation ClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation AntiClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);

            bigGear.startAnimation(ClockWise);
            smallGear.startAnimation(AntiClockWise);
        }

        @Override
        protected Void doInBackground(Void... params) {
            File source = new File(Path);
            File destination = new File(StoredPath);
            try {
                FileUtils.copyFile(source, destination);
            } catch (IOException e) {
                // A failed copy leaves no working file, so onPostExecute does not show an earlier
                // photo and the load error below reports it.
                e.printStackTrace();
                destination.delete();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The view loads the image asynchronously, so the listener attached just below still
            // receives onImageLoaded or onImageLoadError.
            img_main.setImage(ImageSource.uri(StoredPath));
            img_main.setVisibility(View.VISIBLE);
            img_select.setVisibility(View.GONE);
            img_main.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                }

                @Override
                public void onImageLoaded() {
                    // The blur is drawn from the working file only after the photo has loaded, and
                    // only for layouts that show a background layer.
                    if (BackgroundNeeded){
                        Picasso.with(getApplicationContext())
                                .load(new File(StoredPath))
                                .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(img_blur);
                    }
                    bigGear.clearAnimation();
                    smallGear.clearAnimation();
                    processLout.setVisibility(View.GONE);
                }

                @Override
                public void onPreviewLoadError(Exception e) {

                }

                @Override
                public void onImageLoadError(Exception e) {
                    bigGear.clearAnimation();
                    smallGear.clearAnimation();
                    processLout.setVisibility(View.GONE);
                    img_main.setVisibility(View.GONE);
                    img_select.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onTileLoadError(Exception e) {

                }
            });
        }
    }

    /**
     * Sets every tracked sticker to not focusable; it runs before captures, panel switches and new
     * stickers, so that at most the sticker chosen afterwards has focus.
     */
    private void resetStickersFocus() {
        for (StickerView view : mStickers) {
            view.setFocusable(false);
        }
    }

    /**
     * On each finger down, finds the stickers whose content rectangle holds the touch. When
     * several match, each one resets the others in list order, so the last match ends focused and
     * on top.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) ev.getX();
                // The sticker layer is taken to be centred vertically on the screen and to start
                // at its left edge. For example, screen 1920 and layer 1080 give an offset of 960
                // - 540 = 420, so a touch at y 1000 becomes 580.
                int y = (int) ev.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
                for (StickerView stickerView : mStickers) {
                    boolean isContains = stickerView.getContentRect().contains(x, y);
                    if (isContains) {
                        resetStickersFocus();
                        stickerView.setFocusable(true);
                        stickerView.bringToFront();
                    }

                }
                break;
        }
        // The event always goes on to the normal dispatch, so the stickers and other views still
        // get the touch after the focus change.
        return super.dispatchTouchEvent(ev);
    }
}
