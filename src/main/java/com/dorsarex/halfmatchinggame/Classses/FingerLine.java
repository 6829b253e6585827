/*
 * Lets the player drag a line from one of five left buttons to one of five right buttons on the
 * matching screen, and judges each drop by comparing the texts of the two buttons. onTouchEvent
 * reads the texts under the finger, starts a line on ACTION_DOWN, stretches it on ACTION_MOVE, and
 * on ACTION_UP either keeps it and raises the saved like count, or removes it, shakes the touched
 * right slot and lowers the star rating through StarCount. Match progress is held in five isImge
 * flags, while buttons, counters and the level position come from static fields of ActivityMatch
 * and ActivityLevel. When every flag is set at a matching drop, a dialog offers main menu, retry
 * or next level.
 */
package com.dorsarex.halfmatchinggame.Classses;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorsarex.halfmatchinggame.ActivityLevel;
import com.dorsarex.halfmatchinggame.ActivityMatch;
import com.dorsarex.halfmatchinggame.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class FingerLine extends View {
    /**
     * Static and replaced each time a FingerLine is built; speekout and the ACTION_UP branch speak
     * through it.
     */
    public static TextToSpeech textToSpeech;
    /**
     * The line being stretched during ACTION_MOVE, which is always the last entry of lines.
     */
    Line current;
    Paint paint = null;
    /**
     * Every segment drawn by onDraw; matched lines stay, a failed drop removes the last one, and
     * the completion dialog buttons empty it.
     */
    ArrayList<Line> lines = new ArrayList<>();
    /**
     * CheckButton is the left button the current drag began on, CheckButtonR the last right button
     * the finger crossed during the drag; both are replaced with fresh, never laid-out buttons on
     * each ACTION_DOWN.
     */
    Button CheckButton, CheckButtonR;
    /**
     * Texts of the last left and right buttons under the finger; "Left" and "Right" are the reset
     * values, and they differ so that a reset pair is not taken as a match.
     */
    String leftValue = "Left";
    String rightValue = "Right";
    /**
     * Scratch objects reused by isViewInBounds so that hit tests allocate nothing per touch event.
     */
    Rect outRect = new Rect();
    int[] location = new int[2];
    /**
     * Set when a drag starts from the matching left button and cleared when that drag fails; a set
     * flag also stops a new drag from starting on that button.
     */
    boolean isImge1 = false;
    boolean isImge2 = false;
    boolean isImge3 = false;
    boolean isImge4 = false;
    boolean isImge5 = false;
    /**
     * x1/y1 hold the raw screen point of ACTION_DOWN, starcount counts scored wrong drops,
     * backgroundResource is the star image shown in the completion dialog, and like/dislike mirror
     * the "LikeDislike" preferences.
     */
    int x1 = 0, y1 = 0, starcount = 0, backgroundResource = R.drawable.btnstarfive, like, dislike;
    RelativeLayout view;
    SharedPreferences settings;
    SharedPreferences.Editor editorlike;

    /**
     * Draws with a 7px line, loads the saved like and dislike counts, starts text-to-speech and
     * loads the sound setting into ActivityLevel's static fields.
     */
    public FingerLine(Context context, RelativeLayout view) {
        super(context);

        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.lineColor));
        paint.setStrokeWidth(7f);
        this.view = view;
        //Like Dislike
        settings = getContext().getSharedPreferences("LikeDislike", Context.MODE_PRIVATE);
        editorlike = settings.edit();
        like = settings.getInt("LIKE", 0);
        dislike = settings.getInt("DISLIKE", 0);
        // Engine setup is asynchronous; English at 0.7 speed is applied only once onInit reports
        // success, otherwise a toast is shown.
        textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.ENGLISH);
                    textToSpeech.setSpeechRate(0.7f);
                } else {
                    Toast.makeText(getContext(), "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ActivityLevel.pref = getContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        ActivityLevel.editor = ActivityLevel.pref.edit();
        // When this flag is true the ACTION_UP branch flushes speech instead of speaking, so false
        // (the default) means words are read aloud.
        ActivityLevel.Sound = ActivityLevel.pref.getBoolean("key_name", false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A placeholder line starts and stops at (0,0), so it draws as a single point.
        for (Line l : lines) {
            canvas.drawLine(l.startX, l.startY, l.stopX, l.stopY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used for hit tests against getLocationOnScreen, while
        // event.getX/getY (view-local) are used for line endpoints.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // Runs for every action, so leftValue and rightValue track the buttons under the finger;
        // on ACTION_UP rightValue is re-read at the lift point, so the match is judged by where
        // the finger lifts.
        if (isViewInBounds(ActivityMatch.leftimg1, x, y)) {
            leftValue = ActivityMatch.leftimg1.getText().toString();
        }
        if (isViewInBounds(ActivityMatch.rightimage1, x, y)) {
            rightValue = ActivityMatch.rightimage1.getText().toString();
        }
        if (isViewInBounds(ActivityMatch.leftimg2, x, y)) {
            leftValue = ActivityMatch.leftimg2.getText().toString();
        }
        if (isViewInBounds(ActivityMatch.rightimage2, x, y)) {
            rightValue = ActivityMatch.rightimage2.getText().toString();
        }
        if (isViewInBounds(ActivityMatch.leftimg3, x, y)) {
            leftValue = ActivityMatch.leftimg3.getText().toString();
        }
        if (isViewInBounds(ActivityMatch.rightimage3, x, y)) {
            rightValue = ActivityMatch.rightimage3.getText().toString();
        }
        if (isViewInBounds(ActivityMatch.leftimg4, x, y)) {
            leftValue = ActivityMatch.leftimg4.getText().toString();
        }
        if (isViewInBounds(ActivityMatch.rightimage4, x, y)) {
            rightValue = ActivityMatch.rightimage4.getText().toString();
        }
        if (isViewInBounds(ActivityMatch.leftimg5, x, y)) {
            leftValue = ActivityMatch.leftimg5.getText().toString();
        }
        if (isViewInBounds(ActivityMatch.rightimage5, x, y)) {
            rightValue = ActivityMatch.rightimage5.getText().toString();
        }
        // A drag can start only on a left button whose flag is still false; the else-if chain
        // makes sure at most one line is added per touch-down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // check if first image is touched
            x1 = x;
            y1 = y;
            // A fresh button has no size, so isViewInBounds is false for it; this keeps an earlier
            // drag's buttons from being scored on this one.
            CheckButton = new Button(getContext());
            CheckButtonR = new Button(getContext());
            if (!isImge1 && isViewInBounds(ActivityMatch.leftimg1, x, y)) {
                isImge1 = true;
                lines.add(new Line(event.getX(), event.getY()));
                CheckButton = ActivityMatch.leftimg1;
            } else if (!isImge2 && isViewInBounds(ActivityMatch.leftimg2, x, y)) {
                isImge2 = true;
                lines.add(new Line(event.getX(), event.getY()));
                CheckButton = ActivityMatch.leftimg2;
            } else if (!isImge3 && isViewInBounds(ActivityMatch.leftimg3, x, y)) {
                isImge3 = true;
                lines.add(new Line(event.getX(), event.getY()));
                CheckButton = ActivityMatch.leftimg3;
            } else if (!isImge4 && isViewInBounds(ActivityMatch.leftimg4, x, y)) {
                isImge4 = true;
                lines.add(new Line(event.getX(), event.getY()));
                CheckButton = ActivityMatch.leftimg4;
            } else if (!isImge5 && isViewInBounds(ActivityMatch.leftimg5, x, y)) {
                isImge5 = true;
                lines.add(new Line(event.getX(), event.getY()));
                CheckButton = ActivityMatch.leftimg5;
            } else {
                // A line starting at (0,0) marks a touch-down that missed every free left button;
                // ACTION_MOVE checks for this marker and keeps the line collapsed.
                lines.add(new Line(0, 0));
            }
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Stretches the last line to the finger; a real line that starts at local (0,0) would
            // be treated as the marker.
            if (lines.size() > 0) {
                current = lines.get(lines.size() - 1);
                if (current.startX == 0 && current.startY == 0) {
                    current.stopY = 0;
                    current.stopX = 0;
                    invalidate();
                    return false;
                }
                current.stopX = event.getX();
                current.stopY = event.getY();
                // reset the right value unless the finger is over every right image
                if (isViewInBounds(ActivityMatch.rightimage1, x, y) && isViewInBounds(ActivityMatch.rightimage2, x, y) && isViewInBounds(ActivityMatch.rightimage3, x, y) && isViewInBounds(ActivityMatch.rightimage4, x, y) && isViewInBounds(ActivityMatch.rightimage5, x, y)) {

                } else {
                    rightValue = "Right";
                }
                // CheckButtonR is not cleared when the finger leaves a right button, so it keeps
                // the last right button crossed during the drag.
                if (isViewInBounds(ActivityMatch.rightimage1, x, y)) {
                    CheckButtonR = ActivityMatch.rightimage1;

                } else if (isViewInBounds(ActivityMatch.rightimage2, x, y)) {
                    CheckButtonR = ActivityMatch.rightimage2;

                } else if (isViewInBounds(ActivityMatch.rightimage3, x, y)) {
                    CheckButtonR = ActivityMatch.rightimage3;

                } else if (isViewInBounds(ActivityMatch.rightimage4, x, y)) {
                    CheckButtonR = ActivityMatch.rightimage4;

                } else if (isViewInBounds(ActivityMatch.rightimage5, x, y)) {
                    CheckButtonR = ActivityMatch.rightimage5;

                }
                invalidate();
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // For example, a drag from a left button with text "cat" that lifts on a right button
            // with text "cat" makes the two values equal, so the line stays.
            if (leftValue.equals(rightValue)) {
                leftValue = "Left";
                // A like is counted only if the drag began on a laid-out left button; after a
                // marker touch-down, CheckButton is still the fresh button and fails this test.
                if (isViewInBounds(CheckButton, x1, y1)) {
                    like++;
                    editorlike.putInt("LIKE", like);
                    editorlike.commit();
                    ActivityMatch.txtlike.setText(like + "");

                }
                // Reads aloud the text label of the right slot under the lift point.
                if (!ActivityLevel.Sound) {

                    if (isViewInBounds(ActivityMatch.rightimage1, x, y)) {
                        speekout(ActivityMatch.righttxt1.getText().toString());
                    }
                    if (isViewInBounds(ActivityMatch.rightimage2, x, y)) {
                        speekout(ActivityMatch.righttxt2.getText().toString());
                    }
                    if (isViewInBounds(ActivityMatch.rightimage3, x, y)) {
                        speekout(ActivityMatch.righttxt3.getText().toString());
                    }
                    if (isViewInBounds(ActivityMatch.rightimage4, x, y)) {
                        speekout(ActivityMatch.righttxt4.getText().toString());
                    }
                    if (isViewInBounds(ActivityMatch.rightimage5, x, y)) {
                        speekout(ActivityMatch.righttxt5.getText().toString());
                    }
                } else {
                    // Speaking an empty string with QUEUE_FLUSH stops any speech still in
                    // progress.
                    textToSpeech.speak("",TextToSpeech.QUEUE_FLUSH,null);

                }
                // Flags are set on touch-down and cleared only on failed drops, so all five set at
                // a matching drop means every left button has been matched.
                if (isImge1 && isImge2 && isImge3 && isImge4 && isImge5) {
                    final Dialog dialogs = new Dialog(getContext());
                    dialogs.setContentView(R.layout.completelevel_dialog);
                    dialogs.setCancelable(false);
                    dialogs.setCanceledOnTouchOutside(false);
                    Button btn_mainmenu = dialogs.findViewById(R.id.main_menu);
                    Button btn_nextlevel = dialogs.findViewById(R.id.next_level);
                    Button btn_retrylevel = dialogs.findViewById(R.id.retry_level);
                    // Shows the star image last chosen by StarCount, with a bounce animation.
                    ImageView st = dialogs.findViewById(R.id.completelevel_star);
                    st.setBackgroundResource(backgroundResource);
                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
                    st.setAnimation(anim);

                    btn_mainmenu.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Main menu resets the rating and hands off to DisplayQu, which
                            // finishes the activity, either at once or from its own dialog; the
                            // isImge flags are left as they are.
                            lines.removeAll(lines);
                            ActivityMatch.rate_level.setBackgroundResource(R.drawable.btnstarfive);
                            backgroundResource = R.drawable.btnstarfive;
                            starcount = 0;
                            DisplayQu(getContext());

                            dialogs.dismiss();

                            invalidate();

                        }
                    });

                    btn_retrylevel.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            lines.removeAll(lines);
                            ActivityMatch.rate_level.setBackgroundResource(R.drawable.btnstarfive);
                            backgroundResource = R.drawable.btnstarfive;
                            starcount = 0;
                            // Retry reloads the same level through ActivityMatch.getImages and
                            // clears the flags, so every left button can be dragged again.
                            ActivityMatch.getImages(ActivityMatch.position);
                            isImge1 = false;
                            isImge2 = false;
                            isImge3 = false;
                            isImge4 = false;
                            isImge5 = false;
                            dialogs.dismiss();
                            invalidate();
                        }

                    });

                    btn_nextlevel.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            lines.removeAll(lines);
                            ActivityMatch.rate_level.setBackgroundResource(R.drawable.btnstarfive);
                            backgroundResource = R.drawable.btnstarfive;
                            starcount = 0;
                            // Wraps after the last level; with 10 entries, position 9 goes to 0
                            // and position 8 goes to 9.
                            if (ActivityMatch.position > ActivityMatch.cutArrayList.size() - 2) {
                                ActivityMatch.position = 0;
                            } else {
                                ActivityMatch.position = ActivityMatch.position + 1;
                            }
                            ActivityMatch.getImages(ActivityMatch.position);

                            isImge1 = false;
                            isImge2 = false;
                            isImge3 = false;
                            isImge4 = false;
                            isImge5 = false;
                            dialogs.dismiss();
                            invalidate();
                        }
                    });

                    dialogs.show();

                }

            } else {
                // Mismatch: both values are reset so that the next drag starts with no leftover
                // texts.
                rightValue = "Right";
                leftValue = "Left";

                // Only a drag that began on a laid-out left button clears that button's flag,
                // which frees it for another try.
                if (isViewInBounds(CheckButton, x1, y1)) {
                    if (CheckButton.getText() == ActivityMatch.leftimg1.getText()) {
                        isImge1 = false;
                    } else if (CheckButton.getText() == ActivityMatch.leftimg2.getText()) {
                        isImge2 = false;
                    } else if (CheckButton.getText() == ActivityMatch.leftimg3.getText()) {
                        isImge3 = false;

                    } else if (CheckButton.getText() == ActivityMatch.leftimg4.getText()) {
                        isImge4 = false;

                    } else if (CheckButton.getText() == ActivityMatch.leftimg5.getText()) {
                        isImge5 = false;
                    }
                    // A wrong drop costs stars only if it lifts inside the last right button
                    // crossed during the drag; lifting over empty space costs nothing.
                    if (isViewInBounds(CheckButtonR, x, y)) {
                        StarCount();
                    }


                }
                // Shakes the container of whichever right slot is under the lift point, as
                // feedback.
                if (isViewInBounds(ActivityMatch.rightimage1, x, y)) {
                    animateView(ActivityMatch.rrel1);
                }
                if (isViewInBounds(ActivityMatch.rightimage2, x, y)) {
                    animateView(ActivityMatch.rrel2);
                }
                if (isViewInBounds(ActivityMatch.rightimage3, x, y)) {
                    animateView(ActivityMatch.rrel3);
                }
                if (isViewInBounds(ActivityMatch.rightimage4, x, y)) {
                    animateView(ActivityMatch.rrel4);
                }
                if (isViewInBounds(ActivityMatch.rightimage5, x, y)) {
                    animateView(ActivityMatch.rrel5);
                }

                // Removes the failed attempt's line, or the marker line, so that only matched
                // lines remain drawn.
                if (lines.size() > 0) {
                    lines.remove(lines.size() - 1);
                }
                // Saves dislike, which StarCount may have just raised.
                editorlike.putInt("DISLIKE", dislike);
                editorlike.commit();
            }

            invalidate();
        }
        return true;
    }

    /**
     * Finishes the activity when there are no interstitial entries; otherwise it shuffles them and
     * shows the first one's image in a full-screen dialog.
     */
    public void DisplayQu(Context context1) {
        if (ActivityLevel.modelArrayListInter.size() == 0) {
            ((Activity) getContext()).finish();
        } else {
            final Dialog dialogs = new Dialog(context1, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialogs.setContentView(R.layout.interstital_dialog);

            final ImageView img_intimg, img_close;
            img_intimg = dialogs.findViewById(R.id.img_interstitial);
            img_close = dialogs.findViewById(R.id.img_interstitialClose);

            Collections.shuffle(ActivityLevel.modelArrayListInter);

            Glide.with(context1).load(ActivityLevel.modelArrayListInter.get(0).getQimg()).into(img_intimg);
            img_intimg.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogs.dismiss();
                    ((Activity) getContext()).finish();
                    String link = ActivityLevel.modelArrayListInter.get(0).getQlink();
                    if (!link.startsWith("http://") && !link.startsWith("https://")) {
                        link = "http://" + link;
                    }
                    new Model().DisplayQuAd(link, context1);
                }
            });
            img_close.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Closing the dialog also finishes the activity, so either button leaves the
                    // screen.
                    dialogs.dismiss();
                    ((Activity) getContext()).finish();
                }
            });
            dialogs.show();
        }
    }

    /**
     * QUEUE_FLUSH cuts off any earlier word, so only the most recent drop is heard.
     */
    public void speekout(String speektext) {

        textToSpeech.speak(speektext, TextToSpeech.QUEUE_FLUSH, null); // Text To Spech Method
    }

    /**
     * Plays the shake animation from R.anim.shake on the given view.
     */
    public void animateView(View viewToAnimate) {
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        viewToAnimate.startAnimation(shake);
    }

    /**
     * Called once per scored wrong drop; it raises dislike and starcount, and the caller saves
     * them. For example, counts 1 and 3 keep the current image, 2 gives four stars, 4 gives three,
     * 6 gives two, and 7 or more gives one.
     */
    public void StarCount() {
        dislike++;
        starcount++;
        if (starcount == 2) {
            backgroundResource = R.drawable.btnstarfour;
            ActivityMatch.rate_level.setBackgroundResource(R.drawable.btnstarfour);
        }
        if (starcount == 4) {
            backgroundResource = R.drawable.btnstarthree;
            ActivityMatch.rate_level.setBackgroundResource(R.drawable.btnstarthree);
        }
        if (starcount == 6) {
            backgroundResource = R.drawable.btnstartwo;
            ActivityMatch.rate_level.setBackgroundResource(R.drawable.btnstartwo);
        } else if (starcount > 6) {
            backgroundResource = R.drawable.btnstarone;
            ActivityMatch.rate_level.setBackgroundResource(R.drawable.btnstarone);
        }
        // The on-screen dislike counter is updated here, but it is saved only by the ACTION_UP
        // branch.
        ActivityMatch.txtdislike.setText(dislike + "");
    }

    /**
     * Turns the view's drawing rect into screen coordinates by offsetting it by the view's screen
     * location, then tests it against raw touch coordinates; a view with zero size never contains
     * a point.
     */
    private boolean isViewInBounds(View view, int x, int y) {
        view.getDrawingRect(outRect);
        view.getLocationOnScreen(location);
        outRect.offset(location[0], location[1]);
        return outRect.contains(x, y);
    }

    /**
     * One drawn segment; ACTION_MOVE changes the stop fields as the finger moves.
     */
    public class Line {
        float startX = 0, startY = 0, stopX = 0, stopY = 0;

        public Line(float startX, float startY, float stopX, float stopY) {
            this.startX = startX;
            this.startY = startY;
            this.stopX = stopX;
            this.stopY = stopY;
        }

        /**
         * Starts as a zero-length segment at the touch point until the first move stretches it.
         */
        public Line(float startX, float startY) {
            this(startX, startY, startX, startY);
        }
    }
}
