/*
 * Runs one screen of a half-matching game: each image is cut in two, and left and right halves are
 * dealt out in separate random orders so they must be paired up. onCreate reads a title, an array
 * of titles and an array of drawable resource ids from the launching intent. setImages pairs them
 * into MatchObjects, getChunkList splits them into rounds of up to five, and getImages fills the
 * five rows for the round at index position. The views, data lists and position are static, so the
 * static methods only work after onCreate has bound them. A banner and a back-press interstitial
 * draw on ActivityLevel's ad lists.
 */
package com.dorsarex.halfmatchinggame;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dorsarex.halfmatchinggame.Classses.FingerLine;
import com.dorsarex.halfmatchinggame.Classses.GlobleFun;
import com.dorsarex.halfmatchinggame.Classses.MatchObject;
import com.dorsarex.halfmatchinggame.Classses.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ActivityMatch extends AppCompatActivity {
    /**
     * Set to the application context in onCreate; the static getImages uses it to decode
     * drawables, so getImages must not run before onCreate.
     */
    private static Context context;
    public static int[] ImageArray;
    public static String[] TitleArray;
    /**
     * Every MatchObject, built in the same order as the intent's title and image arrays.
     */
    public static ArrayList<MatchObject> arrayList;
    /**
     * Consecutive groups of at most five items; each group is a subList view backed by arrayList,
     * so arrayList must not be structurally changed while these are in use.
     */
    public static ArrayList<List<MatchObject>> cutArrayList;
    /**
     * Five left-half buttons, one per row; the matching leftimg11 to leftimg55 buttons get the
     * same left-half image without a title.
     */
    public static Button leftimg1, leftimg2, leftimg3, leftimg4, leftimg5;
    /**
     * Five right-half buttons; rightimg11 to rightimg55 repeat the same right half, and righttxt1
     * to righttxt5 repeat its title.
     */
    public static Button rightimage1, rightimage2, rightimage3, rightimage4, rightimage5;
    public static Button rightimg11, rightimg22, rightimg33, rightimg44, rightimg55;
    public static Button leftimg11, leftimg22, leftimg33, leftimg44, leftimg55;
    public static RelativeLayout rrel1, rrel2, rrel3, rrel4, rrel5;
    public static TextView righttxt1, righttxt2, righttxt3, righttxt4, righttxt5;
    public static TextView txtlike, txtdislike, txttitle;
    public static RelativeLayout mainRelative;
    SharedPreferences settings;
    /**
     * Index into cutArrayList of the round on screen; it starts at 0 and getImages reads whatever
     * index it is passed.
     */
    public static int position;
    public static FingerLine fingerLine;
    public static ImageView rate_level;
    ImageView bannerImgViewmatch;
    Handler handler;
    public static RelativeLayout adMobViewPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_match);
        // Stored in a static field, so getImages can run without an activity instance.
        context = getApplicationContext();
        mainRelative      =   findViewById(R.id.mrelative);
        rrel1             =   findViewById(R.id.rrel1);
        rrel2             =   findViewById(R.id.rrel2);
        rrel3             =   findViewById(R.id.rrel3);
        rrel4             =   findViewById(R.id.rrel4);
        rrel5             =   findViewById(R.id.rrel5);
        leftimg1          =   findViewById(R.id.leftimg1);
        leftimg2          =   findViewById(R.id.leftimg2);
        leftimg3          =   findViewById(R.id.leftimg3);
        leftimg4          =   findViewById(R.id.leftimg4);
        leftimg5          =   findViewById(R.id.leftimg5);
        leftimg11         =   findViewById(R.id.leftimg11);
        leftimg22         =   findViewById(R.id.leftimg22);
        leftimg33         =   findViewById(R.id.leftimg33);
        leftimg44         =   findViewById(R.id.leftimg44);
        leftimg55         =   findViewById(R.id.leftimg55);
        rightimage1       =   findViewById(R.id.rightimg1);
        rightimage2       =   findViewById(R.id.rightimg2);
        rightimage3       =   findViewById(R.id.rightimg3);
        rightimage4       =   findViewById(R.id.rightimg4);
        rightimage5       =   findViewById(R.id.rightimg5);
        rightimg11        =   findViewById(R.id.rightimg11);
        rightimg22        =   findViewById(R.id.rightimg22);
        rightimg33        =   findViewById(R.id.rightimg33);
        rightimg44        =   findViewById(R.id.rightimg44);
        rightimg55        =   findViewById(R.id.rightimg55);
        righttxt1         =   findViewById(R.id.righttxt1);
        righttxt2         =   findViewById(R.id.righttxt2);
        righttxt3         =   findViewById(R.id.righttxt3);
        righttxt4         =   findViewById(R.id.righttxt4);
        righttxt5         =   findViewById(R.id.righttxt5);
        txtlike           =   findViewById(R.id.txtlike);
        txtdislike        =   findViewById(R.id.txtdislike);
        txttitle          =   findViewById(R.id.txttitle);
        rate_level        =   findViewById(R.id.rate_level);
        bannerImgViewmatch =  findViewById(R.id.bannerImgViewmatch);

        // Retry every 3 seconds until a network connection is available, then show a banner
        handler=new Handler();
        // The first check runs after 3000 ms. While offline, the runnable reposts itself every
        // 3000 ms. Once online, it shows a random banner if there is one and stops.
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    if (GlobleFun.isNetworkConnectionAvailable(getApplicationContext())) {
                        if (ActivityLevel.modelArrayListBanner.size()!=0) {
                            Collections.shuffle(ActivityLevel.modelArrayListBanner);
                            // Shuffling first makes get(0) a random entry, and the click listener
                            // later opens the link of whatever entry is at index 0.
                            Glide.with(getApplicationContext()).load(ActivityLevel.modelArrayListBanner.get(0).getQimg()).into(bannerImgViewmatch);
                        }
                        // Clears every pending post on this handler, including any copy of this
                        // runnable, so the polling ends.
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        handler.postDelayed(this, 3000);
                    }
                } catch (Exception ex){
                    // When an exception occurs before the repost, nothing is scheduled again, so
                    // the retries end after it is logged.
                    Log.e("Exception : ", ex.toString());
                }
            }
        }, 3000);
        bannerImgViewmatch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ActivityLevel.modelArrayListBanner.size()!=0) {
                    String url = ActivityLevel.modelArrayListBanner.get(0).getQlink();
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "http://" + url;
                    }
                    Model model = new Model();
                    model.DisplayQuAd(url, getApplicationContext());
                }
            }
        });
        settings = getSharedPreferences("LikeDislike", Context.MODE_PRIVATE);
        // Missing keys read as 0, so a first run shows both counts as 0.
        int Likevalue = settings.getInt("LIKE", 0);
        int DisLiKeValue = settings.getInt("DISLIKE", 0);
        txtlike.setText(Likevalue+"");
        txtdislike.setText(DisLiKeValue+"");

        // The extras must hold Title, ImgTitle and Image; ImgTitle sets the item count and Image
        // must be at least as long.
        Bundle bundle   =   getIntent().getExtras();
        txttitle.setText(bundle.getString("Title"));
        TitleArray  =   bundle.getStringArray("ImgTitle");
        ImageArray  =   bundle.getIntArray("Image");

        // Both lists must exist before setImages appends to arrayList and before getChunkList
        // splits it.
        arrayList               =   new ArrayList<>();
        cutArrayList            =   new ArrayList<>();
        setImages();
        // The chunk size of 5 matches the five rows of views; for example, 12 items give rounds of
        // 5, 5 and 2.
        cutArrayList            =   getChunkList(arrayList, 5);
        position = 0;
        getImages(position);
        // Created after the first round is drawn and added last to mainRelative, so it is layered
        // above the rows.
        fingerLine = new FingerLine(this,mainRelative);
        mainRelative.addView(fingerLine);

    }
    /**
     * Fills up to five rows for round pos. When a round has fewer than five items, the higher rows
     * keep whatever they showed before. pos must be a valid index into cutArrayList.
     */
    public static void getImages(int pos){
        Integer[] numbers   =   new Integer[cutArrayList.get(pos).size()];
        for(int i = 0; i < numbers.length ; i++){
            numbers[i]      =   i;
        }
        // Arrays.asList is backed by the array, so this shuffles numbers in place and gives a
        // random order for the left halves.
        Collections.shuffle(Arrays.asList(numbers));

        // A second, independent permutation for the right halves, so row i's right half usually
        // comes from a different item than its left half.
        Integer[] numbers1   =   new Integer[cutArrayList.get(pos).size()];
        for(int i = 0; i < numbers1.length ; i++){
            numbers1[i]      =   i;
        }
        Collections.shuffle(Arrays.asList(numbers1));

        for(int i=0; i<cutArrayList.get(pos).size(); i++){
            List<MatchObject> list = cutArrayList.get(pos);
            if(i == 0){
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), list.get(numbers[i]).getImage());
                // Keeps columns 0 to width/2 - 1. For a width of 301 both halves are 150 px wide:
                // the right half starts at x = 150, so the last column is in neither half.
                Bitmap leftImg = Bitmap.createBitmap(bitmap, 0,0,bitmap.getWidth()/2,bitmap.getHeight());
                Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), list.get(numbers1[i]).getImage());
                Bitmap rightImg = Bitmap.createBitmap(bitmap1, bitmap1.getWidth() / 2, 0, bitmap1.getWidth() / 2, bitmap1.getHeight());
                leftimg1.setBackground(new BitmapDrawable(context.getResources(), leftImg));
                // The twin button gets its own drawable but shares the cropped bitmap.
                leftimg11.setBackground(new BitmapDrawable(context.getResources(), leftImg));
                leftimg1.setText(list.get(numbers[i]).getTitle());

                rightimage1.setBackground(new BitmapDrawable(context.getResources(), rightImg));
                rightimage1.setText(list.get(numbers1[i]).getTitle());
                rightimg11.setBackground(new BitmapDrawable(context.getResources(), rightImg));
                // The right half's title is written both on the button and in the row's text view.
                righttxt1.setText(list.get(numbers1[i]).getTitle());
            }
            if(i == 1){
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), list.get(numbers[i]).getImage());
                Bitmap leftImg = Bitmap.createBitmap(bitmap, 0,0,bitmap.getWidth()/2, bitmap.getHeight());
                Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), list.get(numbers1[i]).getImage());
                Bitmap rightImg = Bitmap.createBitmap(bitmap1, bitmap1.getWidth() / 2, 0, bitmap1.getWidth() / 2, bitmap1.getHeight());
                leftimg2.setBackground(new BitmapDrawable(context.getResources(), leftImg));
                leftimg2.setText(list.get(numbers[i]).getTitle());
                leftimg22.setBackground(new BitmapDrawable(context.getResources(), leftImg));
                rightimage2.setBackground(new BitmapDrawable(context.getResources(), rightImg));
                rightimg22.setBackground(new BitmapDrawable(context.getResources(), rightImg));
                rightimage2.setText(list.get(numbers1[i]).getTitle());
                righttxt2.setText(list.get(numbers1[i]).getTitle());
            }
            if(i == 2){
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), list.get(numbers[i]).getImage());
                Bitmap leftImg = Bitmap.createBitmap(bitmap, 0,0,bitmap.getWidth()/2, bitmap.getHeight());
                Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), list.get(numbers1[i]).getImage());
                Bitmap rightImg = Bitmap.createBitmap(bitmap1, bitmap1.getWidth() / 2, 0, bitmap1.getWidth() / 2, bitmap1.getHeight());
                leftimg3.setBackground(new BitmapDrawable(context.getResources(), leftImg));
                leftimg3.setText(list.get(numbers[i]).getTitle());
                leftimg33.setBackground(new BitmapDrawable(context.getResources(), leftImg));
                rightimage3.setBackground(new BitmapDrawable(context.getResources(), rightImg));
                rightimg33.setBackground(new BitmapDrawable(context.getResources(), rightImg));
                rightimage3.setText(list.get(numbers1[i]).getTitle());
                righttxt3.setText(list.get(numbers1[i]).getTitle());
            }
            if(i == 3){
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), list.get(numbers[i]).getImage());
                Bitmap leftImg = Bitmap.createBitmap(bitmap, 0,0,bitmap.getWidth()/2, bitmap.getHeight());
                Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), list.get(numbers1[i]).getImage());
                Bitmap rightImg = Bitmap.createBitmap(bitmap1, bitmap1.getWidth() / 2, 0, bitmap1.getWidth() / 2, bitmap1.getHeight());
                leftimg4.setBackground(new BitmapDrawable(context.getResources(), leftImg));
                leftimg4.setText(list.get(numbers[i]).getTitle());
                leftimg44.setBackground(new BitmapDrawable(context.getResources(), leftImg));
                rightimage4.setBackground(new BitmapDrawable(context.getResources(), rightImg));
                rightimage4.setText(list.get(numbers1[i]).getTitle());
                rightimg44.setBackground(new BitmapDrawable(context.getResources(), rightImg));
                righttxt4.setText(list.get(numbers1[i]).getTitle());
            }
            if(i == 4){
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), list.get(numbers[i]).getImage());
                Bitmap leftImg = Bitmap.createBitmap(bitmap, 0,0,bitmap.getWidth()/2, bitmap.getHeight());
                Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), list.get(numbers1[i]).getImage());
                Bitmap rightImg = Bitmap.createBitmap(bitmap1, bitmap1.getWidth() / 2, 0, bitmap1.getWidth() / 2, bitmap1.getHeight());
                leftimg5.setBackground(new BitmapDrawable(context.getResources(), leftImg));
                leftimg5.setText(list.get(numbers[i]).getTitle());
                leftimg55.setBackground(new BitmapDrawable(context.getResources(), leftImg));
                rightimage5.setBackground(new BitmapDrawable(context.getResources(), rightImg));
                rightimage5.setText(list.get(numbers1[i]).getTitle());
                rightimg55.setBackground(new BitmapDrawable(context.getResources(), rightImg));
                righttxt5.setText(list.get(numbers1[i]).getTitle());
            }
        }
    }
    /**
     * Returns a new w by h RGB_565 bitmap with the source centred on it. A larger source is
     * trimmed evenly on each side; a smaller one sits in the middle and the border is left
     * undrawn.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int h, int w) {

        Bitmap output = Bitmap.createBitmap(w,
                h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(output);
        final Rect source =
                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        final Rect target = new Rect(0, 0, w, h);

        // Center the source over the target, cropping or padding as needed
        int dx = (source.width() - target.width()) / 2;
        int dy = (source.height() - target.height()) / 2;

        // For a 400x300 source and a 200x200 target, dx = 100 and dy = 50, so the source shrinks
        // to (100,50)-(300,250). For a 100x100 source, dx = -50, so only the target shrinks, to
        // (50,50)-(150,150).
        source.inset(Math.max(0, dx), Math.max(0, dy));
        target.inset(Math.max(0, -dx), Math.max(0, -dy));

        canvas.drawBitmap(bitmap, source, target, null);
        // The input bitmap is recycled here, so a caller must not draw or reuse it after this
        // call.
        bitmap.recycle();
        return output;
    }

    public static void setImages(){
        // Walks TitleArray's length and indexes ImageArray with the same i, so item i pairs the
        // i-th title with the i-th image, appended after whatever arrayList already holds.
        for(int i=0; i<TitleArray.length; i++){
            MatchObject matchObject = new MatchObject();
            matchObject.setImage(ImageArray[i]);
            matchObject.setTitle(TitleArray[i]);
            arrayList.add(matchObject);
        }
    }

    public static ArrayList<List<MatchObject>> getChunkList(ArrayList<MatchObject> cList, int chunkSize) {
        if(chunkSize <= 0) {
            throw new IllegalArgumentException("Invalid chunk size: " + chunkSize);
        }
        // The capacity is only a sizing hint, using floor division: 12 items with a chunk size of
        // 5 give 2, yet 3 chunks are added.
        ArrayList<List<MatchObject>> chunkList = new ArrayList<>(cList.size() / chunkSize);
        for(int i = 0; i < cList.size(); i += chunkSize) {
            // The end index is clamped to the list size: for 12 items and a chunk size of 5, the
            // views are [0,5), [5,10) and [10,12). An empty list yields no chunks.
            chunkList.add(cList.subList(i, i + chunkSize >= cList.size() ? cList.size() : i + chunkSize));
        }
        return chunkList;
    }

    @Override
    public void onBackPressed() {
        // Stops the banner polling first, whichever branch follows.
        handler.removeCallbacksAndMessages(null);
        // With no interstitial entries the activity closes straight away; otherwise a dialog is
        // shown and the close happens only when one of its two images is tapped.
        if (ActivityLevel.modelArrayListInter.size()==0) {
            super.onBackPressed();
        } else {
            final Dialog dialogs = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialogs.setContentView(R.layout.interstital_dialog);
            ImageView img_interstitial = dialogs.findViewById(R.id.img_interstitial);
            ImageView img_interstitialClose = dialogs.findViewById(R.id.img_interstitialClose);
            // Shuffled so index 0 is random; the image click reads index 0 again to get the
            // matching link.
            Collections.shuffle(ActivityLevel.modelArrayListInter);
            Glide.with(getApplicationContext()).load(ActivityLevel.modelArrayListInter.get(0).getQimg()).into(img_interstitial);

            img_interstitial.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialogs.dismiss();
                    // The activity's own back handling runs before the link opens, and the link is
                    // opened with the application context.
                    ActivityMatch.super.onBackPressed();
                    String url = ActivityLevel.modelArrayListInter.get(0).getQlink();
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "http://" + url;
                    }
                    Model model = new Model();
                    model.DisplayQuAd(url, getApplicationContext());
                }
            });

            // Closing the dialog finishes the back action without opening any link.
            img_interstitialClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialogs.dismiss();
                    ActivityMatch.super.onBackPressed();
                }
            });
            dialogs.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the banner retry, then shuts down the shared static text-to-speech instance used by
        // FingerLine before the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        FingerLine.textToSpeech.shutdown();
        super.onDestroy();
    }

}
