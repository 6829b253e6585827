/*
 * Runs the game's category menu: each category button shuffles its paired title and image arrays
 * in place and opens ActivityMatch with them in a bundle, while the share, rate, privacy and exit
 * buttons open other screens or the exit dialog. A sound flag kept in shared preferences decides
 * whether Mediastartstop plays the click sound, and toggling it saves the flag and restarts this
 * activity so onCreate rebuilds the buttons from the saved value. In the background a handler
 * polls for a network connection every 3 seconds, then GetAppDetails fetches ad entries once,
 * sorts them into banner and interstitial lists and shows a random banner image that opens its
 * link when tapped. onBackPressed and onDestroy clear the pending poll, and onDestroy also
 * releases the player and queue this instance made.
 */
package com.dorsarex.halfmatchinggame;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsarex.halfmatchinggame.Classses.GlobalVariable;
import com.dorsarex.halfmatchinggame.Classses.GlobleFun;
import com.dorsarex.halfmatchinggame.Classses.Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLevel extends AppCompatActivity {

    Button btnanimal, btnfooditem, btnvehicle, btnshapes, btnfruitandveg, btnshare, btnrate, btnprivacy, btnexit, btnsoundout, btnsoundon;
    RelativeLayout main_relative;
    /**
     * Holds the stored sound flag; while it is true, Mediastartstop stops the player instead of
     * starting it. It is static and is reloaded from preferences in every onCreate.
     */
    public static boolean Sound;
    public static SharedPreferences pref;
    public GlobalVariable globalVariable;
    public static SharedPreferences.Editor editor;
    /**
     * Static and replaced in every onCreate, so it refers to the newest instance's player;
     * createdPlayer keeps this instance's own reference for release in onDestroy.
     */
    public static MediaPlayer mplyerbutton;
    Handler handler;
    // The player and the request queue that this instance made, released in onDestroy.
    MediaPlayer createdPlayer;
    RequestQueue queue;
    ImageView bannerImgView;
    /**
     * Static lists filled by GetAppDetails; onCreate recreates both empty, so a restarted instance
     * has no ads until its own fetch succeeds.
     */
    public static ArrayList<Model> modelArrayListBanner;
    public static ArrayList<Model> modelArrayListInter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_level);

        btnanimal = findViewById(R.id.btnanimal);
        btnfooditem = findViewById(R.id.btnfooditem);
        btnfruitandveg = findViewById(R.id.btnfruitandveg);
        btnvehicle = findViewById(R.id.btnvehicle);
        btnshapes = findViewById(R.id.btnshapes);
        btnshare = findViewById(R.id.btnshare);
        btnrate = findViewById(R.id.btnrate);
        btnprivacy = findViewById(R.id.btnprivacy);
        btnexit = findViewById(R.id.btnexit);
        btnsoundon = findViewById(R.id.btnsoundon);
        btnsoundout = findViewById(R.id.btnsoundof);
        main_relative = findViewById(R.id.main_relative);


        globalVariable = new GlobalVariable();
        bannerImgView = findViewById(R.id.bannerImgView);
        modelArrayListBanner = new ArrayList<>();
        modelArrayListInter = new ArrayList<>();

        handler = new Handler();

        // Retry every 3 seconds until a network connection is available, then load the ad details once
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (GlobleFun.isNetworkConnectionAvailable(getApplicationContext())) {
                        GetAppDetails();
                        // Clearing the handler drops any pending poll, so one poll chain calls
                        // GetAppDetails at most once.
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        handler.postDelayed(this, 3000);
                    }
                } catch (Exception e) {
                    // An exception is only logged and no new poll is posted, so the chain ends
                    // here.
                    Log.e("Exception : ", e.toString());
                }
            }
        }, 3000);

        bannerImgView.setOnClickListener(v -> {
            // The banner list stays empty until the fetch succeeds, so taps before then do
            // nothing; afterwards item 0 is the banner whose image was shown, because onResponse
            // shuffles before loading it.
            if (modelArrayListBanner.size() != 0) {
                String link = modelArrayListBanner.get(0).getQlink();
                if (!link.startsWith("http://") && !link.startsWith("https://")) {
                    link = "http://" + link;
                }

                Model model = new Model();
                model.DisplayQuAd(link, getApplicationContext());
            }
        });

        pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = pref.edit();

        // Defaults to false when the key has never been written, so on first run the click sound
        // plays and btnsoundon is shown.
        Sound = pref.getBoolean("key_name", false);
        mplyerbutton = MediaPlayer.create(getApplicationContext(), R.raw.msc_colorbutton);
        createdPlayer = mplyerbutton;

        if (Sound == false) {
            btnsoundout.setVisibility(View.GONE);
            btnsoundon.setVisibility(View.VISIBLE);
        } else {
            btnsoundout.setVisibility(View.VISIBLE);
            btnsoundon.setVisibility(View.GONE);
        }

        btnsoundon.setOnClickListener(view -> {
            Mediastartstop();
            // commit writes synchronously before the restart below, so the new instance's onCreate
            // reads the updated flag and sets the button visibility from it.
            editor.putBoolean("key_name", true);
            editor.commit();
            btnsoundout.setVisibility(View.VISIBLE);
            btnsoundon.setVisibility(View.INVISIBLE);
            // Starting a new instance and finishing this one with overridePendingTransition(0, 0)
            // swaps screens without an animation; finishing this one runs its onDestroy cleanup.
            Intent intent = new Intent(getApplicationContext(), ActivityLevel.class);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        });

        btnsoundout.setOnClickListener(view -> {
            Mediastartstop();
            editor.putBoolean("key_name", false);
            editor.commit();
            btnsoundout.setVisibility(View.INVISIBLE);
            btnsoundon.setVisibility(View.VISIBLE);
            Intent intent = new Intent(getApplicationContext(), ActivityLevel.class);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        });

        btnanimal.setOnClickListener(view -> {
            Mediastartstop();
            // Shuffles globalVariable's arrays in place before they are bundled, so each tap sends
            // a new order, and each title keeps the same index as its image.
            ShuffleArray(globalVariable.animalTitle, globalVariable.animalImage);
            Bundle bundle = new Bundle();
            bundle.putString("Title", "Learn Animal");
            bundle.putStringArray("ImgTitle", globalVariable.animalTitle);
            bundle.putIntArray("Image", globalVariable.animalImage);
            Intent intent = new Intent(getApplicationContext(), ActivityMatch.class);
            intent.putExtras(bundle);
            startActivity(intent);

        });

        btnfooditem.setOnClickListener(view -> {
            Mediastartstop();
            ShuffleArray(globalVariable.fooditemTitle, globalVariable.fooditemImage);
            Bundle bundle = new Bundle();
            bundle.putString("Title", "Learn FoodItem");
            bundle.putStringArray("ImgTitle", globalVariable.fooditemTitle);
            bundle.putIntArray("Image", globalVariable.fooditemImage);
            Intent intent = new Intent(getApplicationContext(), ActivityMatch.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        btnvehicle.setOnClickListener(view -> {
            Mediastartstop();
            ShuffleArray(globalVariable.vehicleTitle, globalVariable.vehicleImage);
            Bundle bundle = new Bundle();
            bundle.putString("Title", "Learn Vehicle");
            bundle.putStringArray("ImgTitle", globalVariable.vehicleTitle);
            bundle.putIntArray("Image", globalVariable.vehicleImage);
            Intent intent = new Intent(getApplicationContext(), ActivityMatch.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        btnshapes.setOnClickListener(view -> {
            Mediastartstop();
            ShuffleArray(globalVariable.shapeTitle, globalVariable.shapeImage);
            Bundle bundle = new Bundle();
            bundle.putString("Title", "Learn Shape");
            bundle.putStringArray("ImgTitle", globalVariable.shapeTitle);
            bundle.putIntArray("Image", globalVariable.shapeImage);
            Intent intent = new Intent(getApplicationContext(), ActivityMatch.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        btnfruitandveg.setOnClickListener(view -> {
            Mediastartstop();
            ShuffleArray(globalVariable.fruitandvegTitle, globalVariable.fruitandvegImage);
            Bundle bundle = new Bundle();
            bundle.putString("Title", "Learn Fruit & Veg.");
            bundle.putStringArray("ImgTitle", globalVariable.fruitandvegTitle);
            bundle.putIntArray("Image", globalVariable.fruitandvegImage);
            Intent intent = new Intent(getApplicationContext(), ActivityMatch.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // Reuses onBackPressed, so the exit button shows the same confirmation dialog as the back
        // key.
        btnexit.setOnClickListener(view -> {
            Mediastartstop();
            onBackPressed();
        });

        btnprivacy.setOnClickListener(view -> {
            Mediastartstop();
            Intent intent = new Intent(getApplicationContext(), PrivacyActivity.class);
            startActivity(intent);
        });

        btnshare.setOnClickListener(view -> {
            Mediastartstop();
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "2131558427");
                String shareMessage = "\nLet me recommend you to Download this application\n\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.dorsarex.halfmatchinggame" + "\n\n";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(sendIntent, "choose one"));
            } catch (Exception e) {
            }
        });

        btnrate.setOnClickListener(view -> {
            Mediastartstop();
            // The market scheme needs an app that handles it; without one startActivity throws
            // ActivityNotFoundException and a toast is shown instead.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "App Not Available", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches a JSON array of ad entries with Volley and, on the main thread, splits it into the
     * two static lists by type, then shows one random banner with Glide.
     */
    public void GetAppDetails() {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("https://ads.example/Qureka/qureka-api.php", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        Model model = new Model();
                        // Each entry goes to at most one list according to its Qadtype, and any
                        // other type is dropped; a missing key throws JSONException, which skips
                        // only that entry.
                        if (jsonObject.getString("Qadtype").equals("Banner")) {
                            model.setQadtype(jsonObject.getString("Qadtype"));
                            model.setQlink(jsonObject.getString("Qlink"));
                            model.setQimg(jsonObject.getString("Qimg"));
                            model.setQid(jsonObject.getString("Qid"));
                            modelArrayListBanner.add(model);
                        }
                        if (jsonObject.getString("Qadtype").equals("Interstitial")) {
                            model.setQadtype(jsonObject.getString("Qadtype"));
                            model.setQlink(jsonObject.getString("Qlink"));
                            model.setQimg(jsonObject.getString("Qimg"));
                            model.setQid(jsonObject.getString("Qid"));
                            modelArrayListInter.add(model);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Shuffling picks a random banner for this display, and that first element also
                // becomes the target of the banner click listener.
                if (modelArrayListBanner.size() != 0) {
                    Collections.shuffle(modelArrayListBanner);
                    Glide.with(getApplicationContext()).load(modelArrayListBanner.get(0).getQimg()).into(bannerImgView);
                }
            }
        }, new Response.ErrorListener() {
        // Errors are ignored, leaving both lists empty and the banner view unchanged for this
        // instance.
        @Override
        public void onErrorResponse(VolleyError error) {

        }
    });

        // A new RequestQueue is created on each call. GetAppDetails runs once per successful
        // connection check, and onDestroy stops the queue.
        queue = Volley.newRequestQueue(this);
        queue.add(jsonArrayRequest);
}

    /**
     * Swaps both arrays at the same indices, so title s[i] stays with image a[i]; s must be at
     * least as long as a. For example, with length 3, if k=0 draws m=2, a[0] and a[2] swap and so
     * do s[0] and s[2]; a draw where m equals k leaves both arrays unchanged.
     */
    public void ShuffleArray(String s[], int a[]) {
        Random random = new Random();
        for (int k = 0; k < a.length; ++k) {
            int m = random.nextInt(a.length);
            int temp = a[m];
            String st = s[m];
            a[m] = a[k];
            a[k] = temp;
            s[m] = s[k];
            s[k] = st;
        }
    }

    /**
     * Starts the shared click player only while Sound is false; when Sound is true it calls stop
     * on that player instead.
     */
    public void Mediastartstop() {
        if (Sound) {
            mplyerbutton.stop();
        } else {
            mplyerbutton.start();
        }
    }

    @Override
    public void onBackPressed() {
        // Stops a poll that is still waiting, so GetAppDetails does not fire after this point; it
        // is not restarted if the dialog is dismissed with the no button.
        handler.removeCallbacksAndMessages(null);
        // super.onBackPressed is not called, so the back key always shows this dialog instead of
        // closing the screen.
        Dialog dialogs = new Dialog(ActivityLevel.this);
        dialogs.setContentView(R.layout.exit_dialog);
        ImageView no_txt = dialogs.findViewById(R.id.no_txt);
        ImageView yes_txt = dialogs.findViewById(R.id.yes_txt);

        no_txt.setOnClickListener(view -> {
            dialogs.dismiss();
        });
        yes_txt.setOnClickListener(view -> {
            dialogs.dismiss();
            // finishAffinity closes this activity and those below it in the same task, and finish
            // is then called on this one as well.
            finishAffinity();
            finish();
        });
        dialogs.show();
    }

    @Override
    protected void onDestroy() {
        // A restart by the sound buttons makes a new instance with its own check, player and queue.
        handler.removeCallbacksAndMessages(null);
        // MediaPlayer.create gives null when the sound cannot be made.
        if (createdPlayer != null) {
            createdPlayer.release();
        }
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }
}
