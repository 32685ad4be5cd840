/*
 * Shows a swipeable pager of image files and lets the user send the one on screen to one of three
 * fixed target apps or to any app through a system chooser. The path list arrives in the launching
 * intent, with an optional extra image added at its end, and every share button reads the pager's
 * current item to pick a path from it. A result with request code 0 overwrites the current image
 * file with the bytes of another file. onResume, which runs after that result, resets the pager
 * adapter and position.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Static, so the list is shared by every instance of this activity and is replaced on each
     * onCreate.
     */
    static List<String> FilePath;
    static String[] FileName;
    /**
     * Pager position to show. It is taken from the current extra (default 0), updated on each
     * share tap and applied again in onResume.
     */
    Integer Current;
    ImageView facebook, whatsapp, instagram, more;
    CustomPagerAdapter mCustomPagerAdapter;
    ViewPager mViewPager;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so these calls come before
        // setContentView; together they hide the title and status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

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

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Share");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        facebook = (ImageView) findViewById(R.id.facebook);
        instagram = (ImageView) findViewById(R.id.instagram);
        whatsapp = (ImageView) findViewById(R.id.whatsapp);
        more = (ImageView) findViewById(R.id.more);

        Current=getIntent().getIntExtra("current",0);

        // With ImagePath present, the given paths are copied into a growable ArrayList so the new
        // image can be added as the last page. Without it, the array is only wrapped in a
        // fixed-size list.
        if(getIntent().hasExtra("ImagePath")) {

            String ImagePath = getIntent().getStringExtra("ImagePath");

            /*To Create of new Array */
            FilePath = new ArrayList<>(Arrays.asList(getIntent().getStringArrayExtra("FilePathStrings")));
            /*TO add New Image For ViewPager in Share Activity*/
            FilePath.add(ImagePath);

            FileName = getIntent().getStringArrayExtra("FileNameStrings");

        }else {

            FilePath = Arrays.asList(getIntent().getStringArrayExtra("FilePathStrings"));
            FileName = getIntent().getStringArrayExtra("FileNameStrings");
        }

        // Each share handler reads the pager item at tap time, so the shared file is the page on
        // screen. mViewPager is assigned later in onCreate, which works because clicks can only
        // arrive after onCreate returns.
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Current=mViewPager.getCurrentItem();

                //Converting String to Uri
                File file = new File(FilePath.get(mViewPager.getCurrentItem()));
                Uri share_uri = Uri.fromFile(file);

                String type = "image/*";
                String captionText = "#" + ShareActivity.this.getResources().getString(R.string.app_name);
                createFacebookAppIntent(type, share_uri, captionText);
            }
        });

        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Current=mViewPager.getCurrentItem();

                //Converting String to Uri
                File file = new File(FilePath.get(mViewPager.getCurrentItem()));
                Uri share_uri = Uri.fromFile(file);

                String type = "image/*";
                String captionText = "Made with #" + ShareActivity.this.getResources().getString(R.string.app_name) + " android app";
                createInstagramIntent(type, share_uri, captionText);
            }
        });

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Current=mViewPager.getCurrentItem();

                //Converting String to Uri
                File file = new File(FilePath.get(mViewPager.getCurrentItem()));
                Uri share_uri = Uri.fromFile(file);

                String type = "image/*";
                String captionText = "Made with #" + ShareActivity.this.getResources().getString(R.string.app_name) + " android app";
                createWhatsAppIntent(type,share_uri,captionText);

            }
        });

        // No package is set here, so the chooser lists every app that accepts an image send.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Current=mViewPager.getCurrentItem();

                //Converting String to Uri
                File file = new File(FilePath.get(mViewPager.getCurrentItem()));
                Uri share_uri = Uri.fromFile(file);

                //Sharing option
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, share_uri);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Made with #" + getResources().getString(R.string.app_name) + " android app");
                startActivity(Intent.createChooser(sharingIntent, "Share photo"));


            }
        });

        // The adapter receives FilePath, including any added image, and the pager then moves to
        // Current with a smooth scroll.
        mCustomPagerAdapter = new CustomPagerAdapter(this, FilePath);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        mViewPager.setCurrentItem(Current, true);



    }

    /**
     * Handles only request code 0 with RESULT_OK. It takes the path part of the URI in the
     * ImageUri extra and copies that file's bytes over the file behind the current page, in 1 KB
     * chunks, replacing the old content because append is false. On an IOException a short toast
     * says the image was not updated; the streams are closed in finally and errors while closing
     * are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (resultCode == RESULT_OK) {

                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String SourceFilePath=ImageUri.getPath();

                    BufferedInputStream bis = null;
                    BufferedOutputStream bos = null;

                    try {
                        bis = new BufferedInputStream(new FileInputStream(SourceFilePath));
                        // The target is whichever page is on screen when the result arrives.
                        bos = new BufferedOutputStream(new FileOutputStream(FilePath.get(mViewPager.getCurrentItem()), false));

                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = bis.read(buf)) != -1) {
                            bos.write(buf, 0, len);
                        }

                    } catch (IOException e) {
                        Toast.makeText(getApplicationContext(), "Image not updated", Toast.LENGTH_SHORT).show();
                    } finally {
                        try {
                            if (bis != null) bis.close();
                            if (bos != null) bos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * The toolbar's up arrow ends the activity, returning to whatever started it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds an ACTION_SEND for an image with a text extra and limits it to one package through
     * setPackage, so the chooser offers that app alone.
     */
    private void createInstagramIntent(String type, Uri fileuri, String caption) {
        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type
        share.setType(type);

        // Add the URI and the share text to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, fileuri);
        share.putExtra(android.content.Intent.EXTRA_TEXT, "Made with #" + getResources().getString(R.string.app_name) + " android app");

        // Open the chooser for the target app.
        share.setPackage("com.instagram.android");
        startActivity(Intent.createChooser(share, "Share to"));
    }

    /**
     * Same single-package image send, aimed at another fixed package.
     */
    private void createFacebookAppIntent(String type, Uri fileuri, String caption){
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type
        share.setType(type);

        // Add the URI and the share text to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, fileuri);
        share.putExtra(android.content.Intent.EXTRA_TEXT, "Made with #" + getResources().getString(R.string.app_name) + " android app");

        // Open the chooser for the target app.
        share.setPackage("com.facebook.katana");
        startActivity(Intent.createChooser(share, "Share to"));
    }

    /**
     * Same single-package image send, aimed at a third fixed package.
     */
    private void createWhatsAppIntent(String type, Uri fileuri, String caption){
        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type
        share.setType(type);

        // Add the URI and the caption to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, fileuri);
        share.putExtra(android.content.Intent.EXTRA_TEXT,caption);


        share.setPackage("com.whatsapp");
        startActivity(Intent.createChooser(share, "Share to"));
    }

    /**
     * Runs after onCreate and after any onActivityResult, so setting the adapter again here makes
     * the pager rebuild its pages, including one whose file was just overwritten, before returning
     * to Current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mCustomPagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mCustomPagerAdapter);
        mViewPager.setCurrentItem(Current, true);
    }
}
