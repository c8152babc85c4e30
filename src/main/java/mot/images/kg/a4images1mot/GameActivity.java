/*
 * Runs the word puzzle screen. For each word in the words array it shows four images, a row of
 * empty slots as long as the word, and twelve letter buttons holding the word's letters plus
 * random decoys. Tapping a button moves its letter into the first empty slot, and tapping a slot
 * sends the letter back. A full, correct row opens a reward dialog whose OK button advances pos
 * and imageIndex and builds the next board through playGame and then fill. Coins or a rewarded
 * video buy a letter reveal, which switches the slots to revealLetter until one slot is picked.
 * Progress (pos, imageIndex, coins) is kept in SharedPreferences, while the current board's button
 * letters and revealed slot indexes are kept in two database helpers that read restores on the
 * next launch.
 */
package mot.images.kg.a4images1mot;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own SoundPool load listener and its own rewarded-video listener, so sound
 * loading and every ad callback report back into the methods below rather than into separate
 * objects.
 */
public class GameActivity extends AppCompatActivity implements SoundPool.OnLoadCompleteListener, RewardedVideoAdListener {

    /**
     * One rewarded video serves two offers, earning coins and a free reveal; whathelp, set just
     * before the video is shown, decides which one onRewarded pays out.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Shown between levels from the OK handler, but only when already loaded; its close listener
     * requests the next ad so one is usually ready for the following level.
     */
    private InterstitialAd mInterstitialAd;


    /**
     * Name of the private preference file that holds progress; POS, I1 and COIN are the keys that
     * fill and the lifecycle methods write, and onCreate reads them back.
     */
    public static final String mypreference = "mypref";
    public static final String POS = "pos";
    public static final String ISLAM = "islam";
    public static final String I1 = "i1";
    public static final String COIN = "coins";
    SharedPreferences sharedpreferences;
    /**
     * Paired animations for the enlarged image: im1 to im4 are started by anim when one of the
     * four images is tapped, and im11 to im44 by anim2 when the enlarged view is tapped, chosen
     * through animN.
     */
    Animation im1, im2, im3, im4, im11, im22, im33, im44;


    private RelativeLayout layout;
    private FrameLayout frameLayout1;
    RelativeLayout rel, cart, full;
    ImageView fullImage, coins, buy;
    TextView levelshow;

    private TextView coinText;

    LinearLayout li, linnn;


    private Handler handler;


    /**
     * num is set to the word count in playGame; score counts words solved since this activity was
     * created, and when it reaches num the game-over path runs instead of the reward dialog.
     */
    private int num;
    private int displCount;
    private int score;
    private int serialNumber;

    /**
     * Up to five sounds can play at once; the int fields below are the handles returned by load
     * and passed to play.
     */
    final int MAX_STREAMS = 5;
    SoundPool sp;
    int buttonSoundid;
    int correctSoundid;
    int coinSoundid;
    int openletterId;
    int error;

    /**
     * Sets starting values before onCreate reads the preferences; coinNum 200 is what a player has
     * when no coin total has been stored yet.
     */
    public GameActivity() {
        pos = 0;
        isla = 0;
        imageIndex = 0;
        displCount = 0;
        score = 0;
        serialNumber = 0;
        coinNum = 200;
    }

    /**
     * Runs once for each coin that lands, so the reward dialog's five coins add 5 in total. The
     * new total reaches the preferences only at the next fill or lifecycle write.
     */
    private void addItemToCart() {
        coinNum++;
        coinText.setText(String.valueOf(coinNum));

    }

    /**
     * Sends one coin image from the dialog toward the coin icon over 500 ms and credits the coin
     * only when the movement ends, so a cancelled movement adds nothing.
     */
    private void makeFlyAnimation(ImageView targetView) {
        ImageView destView = (ImageView) findViewById(R.id.coins);
        new CircleAnimationUtils().attachActivity(this).setTargetView(targetView).setMoveDuration(500).setDestView(destView).setAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                addItemToCart();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).startAnimation();
    }

    /**
     * tempRand holds the last button index drawn in fill; decoys collects the buttons that
     * received a random letter instead of a letter of the word, and playGame empties it for each
     * level.
     */
    private int tempRand;
    ArrayList<TextView> decoys;

    /**
     * Button letters read back from db by read; the OK handler clears the list so a later restore
     * does not mix in the previous board's letters.
     */
    private ArrayList<String> strings;
    LinearLayout root;

    TextView choose;

    Animation shake;
    /**
     * imageIndex is the offset of this level's first image in imgIds, and each level uses four
     * consecutive ids; pos is the index of the current word in eng and of the level shown.
     */
    int imageIndex;
    private int pos = 0;
    int isla = 0;
    LinearLayout wordLayout;
    TextView textView;
    private int textSize;
    int slotTextSize;
    private int screenW;
    /**
     * playersWord is rebuilt from the slots at every check; charArray holds the current word's
     * letters, which fill deals and read indexes into.
     */
    private StringBuilder playersWord;
    private char[] charArray;
    private char[] alphabet;
    /**
     * The twelve letter buttons. The letters list holds them in the order btn1 to btn6, btn8 to
     * btn12, then btn7, the same order that the letter listener and ifbutton search in.
     */
    private TextView btn1;
    private TextView btn2;
    private TextView btn3;
    private TextView btn4;
    private TextView btn5;
    private TextView btn6;
    private TextView btn7;
    private TextView btn8;
    private TextView btn9;
    private TextView btn10;
    private TextView btn11;
    private TextView btn12;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;
    private TextView help1;
    private TextView help2;
    private Random random;
    private ArrayList<TextView> letters;
    /**
     * The answer slots, one TextView per letter of currWord, in left-to-right order; playGame
     * recreates them for each word.
     */
    private ArrayList<TextView> textViewList;
    private String currWord;
    /**
     * Records which offer started the current video or reveal: 1 for the coin offer (reveal costs
     * 50, reward pays 50), 2 for the video hint (free reveal).
     */
    int whathelp;
    /**
     * Which of the four images (1 to 4) is enlarged, so the matching closing animation is chosen.
     */
    int animN;
    Animation zoomin, zoomout;
    private float scale;
    private int coinNum = 200;

    /**
     * Normal-mode listener on every answer slot: it empties the tapped slot and gives its letter
     * back to a hidden button, so the player can undo a placement.
     */
    private View.OnClickListener letter = new View.OnClickListener() {

        @Override
        public void onClick(View v) {


            sp.play(buttonSoundid, 1, 1, 0, 0, 1f);

            // The view id is the slot's position, so it indexes textViewList directly without a
            // search.
            @SuppressLint("ResourceType") int id = v.getId();

            v.setBackgroundResource(R.drawable.textview);
            CharSequence str = textViewList.get(id).getText();
            textViewList.get(id).setText("");
            // Buttons keep their text while hidden, so the first invisible button whose text
            // equals the removed letter takes it back. With two equal letters hidden, whichever
            // comes first in this order reappears, which makes no difference since the texts
            // match.
            if (btn1.getVisibility() == View.INVISIBLE && btn1.getText().equals(str)) {
                btn1.setText(str);
                btn1.setVisibility(View.VISIBLE);

            } else if (btn2.getVisibility() == View.INVISIBLE && btn2.getText().equals(str)) {
                btn2.setText(str);
                btn2.setVisibility(View.VISIBLE);

            } else if (btn3.getVisibility() == View.INVISIBLE && btn3.getText().equals(str)) {
                btn3.setText(str);
                btn3.setVisibility(View.VISIBLE);

            } else if (btn4.getVisibility() == View.INVISIBLE && btn4.getText().equals(str)) {
                btn4.setText(str);
                btn4.setVisibility(View.VISIBLE);

            } else if (btn5.getVisibility() == View.INVISIBLE && btn5.getText().equals(str)) {
                btn5.setText(str);
                btn5.setVisibility(View.VISIBLE);

            } else if (btn6.getVisibility() == View.INVISIBLE && btn6.getText().equals(str)) {

                btn6.setText(str);
                btn6.setVisibility(View.VISIBLE);

            } else if (btn8.getVisibility() == View.INVISIBLE && btn8.getText().equals(str)) {
                btn8.setText(str);
                btn8.setVisibility(View.VISIBLE);

            } else if (btn9.getVisibility() == View.INVISIBLE && btn9.getText().equals(str)) {
                btn9.setText(str);
                btn9.setVisibility(View.VISIBLE);

            } else if (btn10.getVisibility() == View.INVISIBLE && btn10.getText().equals(str)) {
                btn10.setText(str);
                btn10.setVisibility(View.VISIBLE);

            } else if (btn11.getVisibility() == View.INVISIBLE && btn11.getText().equals(str)) {
                btn11.setText(str);
                btn11.setVisibility(View.VISIBLE);

            } else if (btn12.getVisibility() == View.INVISIBLE && btn12.getText().equals(str)) {
                btn12.setText(str);
                btn12.setVisibility(View.VISIBLE);

            } else if (btn7.getVisibility() == View.INVISIBLE && btn7.getText().equals(str)) {
                btn7.setText(str);
                btn7.setVisibility(View.VISIBLE);

            }


        }
    };
    /**
     * Listener that chooseLetterToReveal puts on every slot: the tapped slot gets its correct
     * letter from the current word, is drawn in red and locked, and the row is then checked like a
     * normal placement.
     */
    private View.OnClickListener revealLetter = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Finds the tapped slot's position by matching view ids; if nothing matches, index
            // stays 0 and the first slot is revealed.
            int index = 0;
            for (int i = 0; i < textViewList.size(); i++) {
                if (textViewList.get(i).getId() == v.getId()) {
                    index = i;
                    break;
                }
            }

            // The slot index is stored in db1 so that read can replay this reveal after the screen
            // is reopened.
            db1.insertData(String.valueOf(index));

            // currWord and charArray are taken again from eng[pos], the word playGame set up, so
            // the revealed letter always comes from the word on screen.
            currWord = eng[pos];
            charArray = currWord.toCharArray();
            String g = String.valueOf(currWord.charAt(index));


            cart.setVisibility(View.VISIBLE);
            choose.setVisibility(View.INVISIBLE);
            // Only the coin offer charges: after the video hint whathelp is 2 and the reveal is
            // free. Example: with 120 coins the reveal leaves 70.
            if (whathelp == 1) {
                coinNum = coinNum - 50;

            }
            coinText.setText("" + coinNum);
            li.setVisibility(View.VISIBLE);


            Animation zoom = AnimationUtils.loadAnimation(GameActivity.this, R.anim.zoom);
            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
            zoom.setInterpolator(interpolator);

            // Puts the normal listener back on every slot, which ends selection mode whatever slot
            // was tapped.
            for (int h = 0; h < textViewList.size(); h++) {
                textViewList.get(h).setOnClickListener(null);

                textViewList.get(h).setOnClickListener(letter);

            }
            sp.play(openletterId, 1, 1, 0, 0, 1f);
            // A letter the player placed in this slot goes back to its button before the reveal.
            if (textViewList.get(index).length() != 0) {
                letter.onClick(textViewList.get(index));
            }
            // Red text and a disabled slot mark the reveal; because the slot no longer takes
            // clicks, the letter listener cannot empty it.
            textViewList.get(index).setText(g);
            textViewList.get(index).setTextColor(Color.RED);
            textViewList.get(index).startAnimation(zoom);
            textViewList.get(index).setEnabled(false);

            // Hides a button carrying the revealed letter, so the same letter is not also offered
            // on the button row.
            ifbutton(g);
            playersWord = new StringBuilder("");
            int filledTv = 0;
            // The word is assembled only when the count of non-empty slots equals the slot count.
            // With 5 slots, filledTv can reach 5 only at the last slot and only if every slot is
            // filled.
            for (int i = 0; i < textViewList.size(); i++) {
                if (textViewList.get(i).getText() != "") {
                    filledTv = filledTv + 1;
                    if (filledTv == textViewList.size()) {

                        for (int y = 0; y < textViewList.size(); y++) {

                            playersWord.append(textViewList.get(y).getText());
                        }
                        if (playersWord.toString().equals(currWord)) {
                            score++;
                            // Every button is disabled and drawn black, so no letter can move
                            // while the reward dialog is pending.
                            for (int j = 0; j < letters.size(); j++) {
                                letters.get(j).setTextColor(Color.parseColor("#000000"));
                                letters.get(j).setEnabled(false);
                                letters.get(j).setBackgroundResource(R.drawable.button);
                            }


                            if (score == num) {
                                // The last word is solved, so its board is cleared and pos moves
                                // past it, as the OK handler does.
                                db.deleteAll();
                                db1.deleteAll();
                                pos++;

                                // On this path the screen closes at once, without the final dialog
                                // that letterOnClick shows.
                                finish();
                            } else {
                                // Posting with a 0 ms delay queues the dialog on the main thread,
                                // so it opens after this click handler has returned.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showAlertDialogWithAutoDismiss();
                                    }
                                }, 0);
                            }


                        }
                    }

                }
            }

        }
    };
    /**
     * Listener on help1: asks the player whether to spend coins on a reveal, then either enters
     * selection mode or, when coins are short, opens the earn-coins dialog.
     */
    private View.OnClickListener coinHint = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            sp.play(buttonSoundid, 1, 1, 0, 0, 1f);
            final Dialog dialog = new Dialog(GameActivity.this, R.style.AlertDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.help1);
            Button no = (Button) dialog.findViewById(R.id.no);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sp.play(buttonSoundid, 1, 1, 0, 0, 1f);
                    dialog.dismiss();
                }
            });
            Button yes = (Button) dialog.findViewById(R.id.yes);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the coin offer; revealLetter charges 50 coins when whathelp is 1, and
                    // a video watched from the earn-coins dialog then pays coins.
                    whathelp = 1;

                    sp.play(buttonSoundid, 1, 1, 0, 0, 1f);
                    // With exactly 50 coins the reveal is allowed and leaves 0; with 49 the
                    // earn-coins dialog opens instead.
                    if (coinNum < 50) {
                        dialog.dismiss();
                        earnCoinsDialog();
                    } else {
                        dialog.dismiss();
                        chooseLetterToReveal();
                    }
                }
            });
            dialog.show();
        }
    };

    /**
     * Listener on the twelve letter buttons: moves the tapped letter into the first empty slot,
     * hides the button, and checks the row once it is full.
     */
    private View.OnClickListener letterOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {


            sp.play(buttonSoundid, 1, 1, 0, 0, 1f);
            TextView b = (TextView) view;
            String buttonText = b.getText().toString();
            boolean temp = false;
            // Put the letter into the first empty slot only
            for (int i = 0; i < textViewList.size(); i++) {
                // The while acts as an if: temp turns true inside it, so at most one slot is
                // filled and later empty slots are skipped. When every slot is already full,
                // nothing moves and the button stays visible.
                while (temp == false && textViewList.get(i).getText() == "") {
                    textViewList.get(i).setText("" + buttonText);
                    textViewList.get(i).setBackgroundResource(R.drawable.textview);
                    // The button is hidden but keeps its text, which is how the letter listener
                    // later finds it to give the letter back.
                    view.setVisibility(View.INVISIBLE);
                    temp = true;
                }
            }
            int filledTv = 0;
            playersWord = new StringBuilder("");
            for (int i = 0; i < textViewList.size(); i++) {
                if (textViewList.get(i).getText() != "") {
                    filledTv = filledTv + 1;
                    if (filledTv == textViewList.size()) {

                        for (int y = 0; y < textViewList.size(); y++) {

                            playersWord.append(textViewList.get(y).getText());
                        }
                        // The full row is compared with currWord as a whole; revealed red letters
                        // count the same as letters the player placed.
                        if (playersWord.toString().equals(currWord)) {


                            score++;
                            for (int j = 0; j < letters.size(); j++) {
                                letters.get(j).setTextColor(Color.parseColor("#000000"));
                                letters.get(j).setEnabled(false);
                                letters.get(j).setBackgroundResource(R.drawable.button);
                            }


                            if (score == num) {
                                // The last word is solved, so its board is cleared and pos moves
                                // past it, as the OK handler does.
                                db.deleteAll();
                                db1.deleteAll();
                                pos++;

                                // The final dialog cannot be cancelled, and its one button closes
                                // the screen.
                                Dialog dialog = new Dialog(GameActivity.this, R.style.AlertDialog);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCancelable(false);
                                dialog.setContentView(R.layout.finish1);
                                final Button update = (Button) dialog.findViewById(R.id.update);
                                update.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                });
                                dialog.show();
                            } else {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showAlertDialogWithAutoDismiss();
                                    }
                                }, 0);
                            }
                        } else {

                            // Wrong word: a 300 ms vibration when a vibrator service exists, the
                            // error sound and a shake of the slot row. The letters stay in their
                            // slots for the player to take back.
                            Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            if (vibe != null) {
                                vibe.vibrate(300);
                            }

                            sp.play(error, 1, 1, 0, 0, 1f);
                            wordLayout.startAnimation(shake);
                            shake.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {


                                }
                            });
                        }


                    }

                }
            }


        }

    };
    private String[] eng;
    private Animation animation;
    Cursor c;
    DataBaseHelper db;
    DataBaseHelper1 db1;
    int[] imgIds;
    private static final int LETTER_CLICK_ID = 1;
    private static final int CORRECT_ANSWER_ID = 3;


    /**
     * Sets up ads, both databases, stored progress, sounds, views and sizes, then either shows the
     * final dialog or builds the board. The board step needs eng, the buttons and textViewList,
     * all created earlier in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        // Loading a new ad after each close keeps an interstitial ready for the next level.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);


        // db holds the twelve button letters of the current board and db1 the revealed slot
        // indexes; together they let a board survive the screen being closed.
        db = new DataBaseHelper(this);
        db1 = new DataBaseHelper1(this);

        sharedpreferences = getSharedPreferences(mypreference, MODE_PRIVATE);


        // Check if there is pos on SharedPreferences or not
        if (sharedpreferences.contains(POS)) {
            pos = sharedpreferences.getInt(POS, 0);


        }
        // Check if there is image index
        if (sharedpreferences.contains(I1)) {
            imageIndex = sharedpreferences.getInt(I1, 0);


        }
        // Without a stored total, the 200 set by the constructor stays.
        if (sharedpreferences.contains(COIN)) {
            coinNum = sharedpreferences.getInt(COIN, 0);


        }

        if (sharedpreferences.contains(ISLAM)) {
            isla = sharedpreferences.getInt(ISLAM, 0);


        }

        choose = (TextView) findViewById(R.id.choose);

        fullImage = (ImageView) findViewById(R.id.expanded_image);
        fullImage.setSoundEffectsEnabled(false);

        // Each load returns the sound id later passed to play; the same pool serves every sound on
        // this screen and is released in onDestroy.
        sp = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        sp.setOnLoadCompleteListener(this);
        buttonSoundid = sp.load(this, R.raw.letterclick, 1);
        correctSoundid = sp.load(this, R.raw.win, 1);
        coinSoundid = sp.load(this, R.raw.coin_collect, 1);
        openletterId = sp.load(this, R.raw.openletter, 1);
        error = sp.load(this, R.raw.error, 1);

        // Every word in level order; its length is the number of levels, and pos indexes into it.
        eng = getResources().getStringArray(R.array.words);

        animation = AnimationUtils.loadAnimation(this, R.anim.button);
        full = (RelativeLayout) findViewById(R.id.full);
        im1 = AnimationUtils.loadAnimation(this, R.anim.im1);
        im11 = AnimationUtils.loadAnimation(this, R.anim.im11);
        im2 = AnimationUtils.loadAnimation(this, R.anim.im2);
        im22 = AnimationUtils.loadAnimation(this, R.anim.im22);
        im3 = AnimationUtils.loadAnimation(this, R.anim.im3);
        im33 = AnimationUtils.loadAnimation(this, R.anim.im33);
        im4 = AnimationUtils.loadAnimation(this, R.anim.im4);
        im44 = AnimationUtils.loadAnimation(this, R.anim.im44);
        layout = (RelativeLayout) findViewById(R.id.layout);
        coinText = (TextView) findViewById(R.id.textNotify);


        li = (LinearLayout) findViewById(R.id.lii);


        frameLayout1 = (FrameLayout) findViewById(R.id.container2);
        img1 = (ImageView) findViewById(R.id.img1);


        cart = (RelativeLayout) findViewById(R.id.cartRelativeLayout);

        levelshow = (TextView) findViewById(R.id.levelshow);
        img2 = (ImageView) findViewById(R.id.img2);
        coins = (ImageView) findViewById(R.id.coins);
        linnn = (LinearLayout) findViewById(R.id.linnn);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);
        img1.setSoundEffectsEnabled(false);
        img2.setSoundEffectsEnabled(false);
        img3.setSoundEffectsEnabled(false);
        img4.setSoundEffectsEnabled(false);
        rel = (RelativeLayout) findViewById(R.id.rel);
        root = (LinearLayout) findViewById(R.id.rootcontent);
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);


        // Screen density, used by pixelsToDips to turn pixel sizes into dips.
        scale = getResources().getDisplayMetrics().density;
        // Decoy letters are drawn only from these 23 letters.
        alphabet = "ABCDEFGHIJKLMNOPRSTUXYZ".toCharArray();
        // Letter text size is a fraction of the screen width converted to dips. Example: 1080 px
        // wide at density 3 gives 1080 / 14.5 = 74.48, truncated to 74, then 74 / 3 + 0.5 = 25.17,
        // so 25.
        screenW = getResources().getDisplayMetrics().widthPixels;
        textSize = (int) (screenW / 14.5);
        textSize = pixelsToDips(textSize);

        // Slot text is a little smaller: 1080 / 15.5 = 69.68, truncated to 69, then 69 / 3 + 0.5 =
        // 23.5, so 23 at density 3.
        slotTextSize = (int) (screenW / 15.5);
        slotTextSize = pixelsToDips(slotTextSize);
        zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        btn1 = (TextView) findViewById(R.id.btn1);
        btn2 = (TextView) findViewById(R.id.btn2);
        buy = (ImageView) findViewById(R.id.buycoins);
        btn3 = (TextView) findViewById(R.id.btn3);
        btn4 = (TextView) findViewById(R.id.btn4);
        btn5 = (TextView) findViewById(R.id.btn5);
        btn6 = (TextView) findViewById(R.id.btn6);
        btn8 = (TextView) findViewById(R.id.btn8);
        btn9 = (TextView) findViewById(R.id.btn9);
        btn10 = (TextView) findViewById(R.id.btn10);
        btn11 = (TextView) findViewById(R.id.btn11);
        btn12 = (TextView) findViewById(R.id.btn12);
        btn7 = (TextView) findViewById(R.id.btn7);
        help1 = (TextView) findViewById(R.id.help1);
        help2 = (TextView) findViewById(R.id.help2);

        // help1 offers a reveal paid with coins, and help2, set below, offers one for a video.
        help1.setOnClickListener(coinHint);
        help1.setSoundEffectsEnabled(false);
        help2.setSoundEffectsEnabled(false);


        letters = new ArrayList<>();
        strings = new ArrayList<>();
        letters.add(btn1);
        letters.add(btn2);
        letters.add(btn3);
        letters.add(btn4);
        letters.add(btn5);
        letters.add(btn6);
        letters.add(btn8);
        letters.add(btn9);
        letters.add(btn10);
        letters.add(btn11);
        letters.add(btn12);
        letters.add(btn7);

        serialNumber = 0;

        playersWord = new StringBuilder("");

        handler = new Handler();
        random = new Random();
        currWord = "";


        textViewList = new ArrayList<>();
        wordLayout = (LinearLayout) findViewById(R.id.wordLayout);


        // Each button is an eighth of the screen width wide and width / 7.8 tall; at 1080 px that
        // is 135 by 138.
        LinearLayout.LayoutParams letterParams = new LinearLayout.LayoutParams(screenW / 8, (int) (screenW / 7.8));
        for (int i = 0; i < letters.size(); i++) {
            letters.get(i).setTextSize(textSize);
            letters.get(i).setTypeface(Typeface.DEFAULT_BOLD);
            letters.get(i).setBackgroundResource(R.drawable.button);
            letters.get(i).setSoundEffectsEnabled(false);
            letters.get(i).setOnClickListener(letterOnClick);
            letters.get(i).setTextColor(Color.parseColor("#000000"));
            letters.get(i).setLayoutParams(letterParams);

        }
        // Both help icons are width / 9 square, 120 px at 1080, with 4 px side margins and 2 px
        // above and below.
        LinearLayout.LayoutParams helpParams = new LinearLayout.LayoutParams(screenW / 9, screenW / 9);
        helpParams.setMargins(4, 2, 4, 2);
        help1.setLayoutParams(helpParams);
        help2.setLayoutParams(helpParams);
        // The image area is a square as wide as the screen, and each image is width / 2.1, 514 px
        // at 1080, so two images fit in a row with room to spare.
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(screenW, screenW);
        frameLayout1.setLayoutParams(frameParams);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((int) (screenW / 2.1), (int) (screenW / 2.1));
        img1.setLayoutParams(imageParams);
        img2.setLayoutParams(imageParams);
        img3.setLayoutParams(imageParams);
        img4.setLayoutParams(imageParams);


        // Each image tap enlarges the image with id imageIndex plus 0 to 3 and stores animN so the
        // matching closing animation runs later.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(buttonSoundid, 0.3f, 0.3f, 0, 0, 1f);
                anim(im1);
                animN = 1;
                fullImage.setBackgroundResource(imgIds[imageIndex]);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(buttonSoundid, 0.3f, 0.3f, 0, 0, 1f);
                anim(im2);
                animN = 2;
                fullImage.setBackgroundResource(imgIds[imageIndex + 1]);

            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(buttonSoundid, 0.3f, 0.3f, 0, 0, 1f);
                anim(im3);
                animN = 3;
                fullImage.setBackgroundResource(imgIds[imageIndex + 2]);

            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(buttonSoundid, 0.3f, 0.3f, 0, 0, 1f);
                anim(im4);
                animN = 4;
                fullImage.setBackgroundResource(imgIds[imageIndex + 3]);
            }
        });


        // The enlarged view is disabled until anim2's animation ends, so repeated taps cannot
        // restart the closing animation.
        fullImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullImage.setEnabled(false);
                sp.play(buttonSoundid, 0.3f, 0.3f, 0, 0, 1f);
                if (animN == 1) {
                    anim2(im11);
                } else if (animN == 2) {
                    anim2(im22);

                } else if (animN == 3) {
                    anim2(im33);

                } else if (animN == 4) {
                    anim2(im44);

                }
            }
        });


        // The coin counter row opens the earn-coins dialog.
        linnn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(buttonSoundid, 1, 1, 0, 0, 1f);
                earnCoinsDialog();
            }
        });
        help2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoHint();
            }
        });

        // Starts the 15-second attention loop; onDestroy stops it by removing the handler's
        // callbacks.
        shake();


        // pos equal to the word count means every word has been solved, so only the final dialog
        // is shown and no board is built.
        if (pos == eng.length) {
            Dialog dialog = new Dialog(GameActivity.this, R.style.AlertDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.finish1);
            final Button update = (Button) dialog.findViewById(R.id.update);
            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            dialog.show();
        } else {
            // playGame runs before read because read uses the charArray and textViewList that
            // playGame builds.
            playGame();
            read();


        }
    }

    /**
     * Builds the board for eng[pos]: resolves the image ids, shows the four images starting at
     * imageIndex, and recreates one empty slot per letter. It does not set the buttons; fill or
     * read does that afterwards.
     */
    public void playGame() {
        // Resource ids for drawables named i1 to i700 in order, so imgIds[k] is image i(k+1), and
        // getIdentifier yields 0 for a name with no drawable. Level n (counting from 0) uses
        // indexes 4n to 4n+3; the third level shows i9 to i12.
        imgIds = new int[700];

        int imagecount = 1;
        for (int i = 0; i < 700; i++) {
            imgIds[i] = this.getResources().getIdentifier("i" + imagecount, "drawable", this.getPackageName());
            imagecount++;
        }


        decoys = new ArrayList<>();


        // The level number shown is 1-based, while pos is 0-based.
        levelshow.setText("" + (pos + 1));
        img1.setImageResource(imgIds[imageIndex]);
        img2.setImageResource(imgIds[imageIndex + 1]);
        img3.setImageResource(imgIds[imageIndex + 2]);
        img4.setImageResource(imgIds[imageIndex + 3]);
        coinText.setText("" + coinNum);

        layout.setBackgroundColor(Color.TRANSPARENT);
        img2.startAnimation(zoomout);
        img3.startAnimation(zoomout);
        img4.startAnimation(zoomout);
        img1.startAnimation(zoomout);

        num = eng.length;
        displCount++;
        if (displCount == 3) {
            displCount = 0;
        }


        currWord = eng[pos];
        charArray = currWord.toCharArray();


        // Removes the previous word's slots, so the row always matches the current word's length.
        if (wordLayout.getChildCount() > 0) {


            wordLayout.removeAllViews();
            textViewList.clear();

        }
        // A rewarded video is requested for each new level.
        loadRewardedVideoAd();
        LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(screenW / 11, (int) (screenW / 10.8));
        for (int i = 0; i < charArray.length; i++) {
            textView = new TextView(this);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(slotParams);

            textView.setBackgroundResource(R.drawable.textview);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setSoundEffectsEnabled(false);
            textView.setTextSize(slotTextSize);
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setOnClickListener(letter);
            // The id equals the slot's position; the letter and revealLetter listeners rely on
            // that.
            textView.setId(i);
            textViewList.add(textView);
            wordLayout.addView(textView);
        }

    }


    /**
     * Deals a new board: each letter of the word goes on a random empty button, the remaining
     * buttons get random decoys, the deal is saved to db, and progress is written to the
     * preferences.
     */
    public void fill() {
        for (int i = 0; i < letters.size(); i++) {
            letters.get(i).setText("");
            letters.get(i).setVisibility(View.VISIBLE);
            letters.get(i).setEnabled(true);
        }


        // Example: a 5-letter word fills 5 buttons and leaves 12 - 5 = 7 for decoys. The word must
        // have at most 12 letters, because every letter needs an empty button and the draw repeats
        // until it finds one.
        int amountLett = charArray.length;
        int randomLett = 12 - amountLett;
        for (int i = 0; i < amountLett; i++) {
            boolean temp = false;
            while (temp == false) {
                // Draws random indexes until an empty button turns up, so each draw takes more
                // tries as buttons fill.
                tempRand = random.nextInt(letters.size());

                if (letters.get(tempRand).getText() == "") {
                    letters.get(tempRand).setText("" + charArray[i]);
                    temp = true;
                }

            }
        }


        for (int i = 0; i < randomLett; i++) {
            boolean temp = false;
            while (temp == false) {
                tempRand = random.nextInt(letters.size());

                // A decoy may repeat a letter of the word or another decoy, and a new letter is
                // drawn on every try.
                int randAlphabet = random.nextInt(alphabet.length);
                if (letters.get(tempRand).getText() == "") {
                    letters.get(tempRand).setText("" + alphabet[randAlphabet]);
                    decoys.add(letters.get(tempRand));

                    temp = true;

                }

            }
        }
        // save appends the twelve texts in btn1 to btn12 order, the order that read relies on.
        save();

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(POS, pos);
        editor.putInt(I1, imageIndex);
        editor.putInt(COIN, coinNum);
        editor.apply();
    }


    /**
     * Rounds to the nearest whole dip: 74 px at density 3 is 24.67, plus 0.5 is 25.17, truncated
     * to 25.
     */
    private int pixelsToDips(int pixels) {
        return (int) (pixels / scale + 0.5f);
    }

    /**
     * Damped cosine easing, 1 - e^(-t / amplitude) * cos(frequency * t). It starts at 0,
     * overshoots and swings around 1 with shrinking size; revealLetter uses amplitude 0.2 and
     * frequency 20.
     */
    class MyBounceInterpolator implements Interpolator {
        private double mAmplitude = 1;
        private double mFrequency = 10;

        MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        /**
         * With 0.2 and 20: at t = 0 the value is 0; at t = pi / 20, about 0.157, the cosine is -1
         * and the value peaks near 1 + e^-0.785 = 1.46; at t = 1 it is about 1 - 0.0067 * 0.41 =
         * 0.997.
         */
        @Override
        public float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }

    @Override
    public void onResume() {
        mRewardedVideoAd.resume(this);

        super.onResume();

    }

    /**
     * Progress is also saved here, so coins from landing animations and the current level are kept
     * if the process is ended after a pause.
     */
    @Override
    protected void onPause() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(POS, pos);
        editor.putInt(I1, imageIndex);
        editor.putInt(COIN, coinNum);
        editor.apply();

        mRewardedVideoAd.pause(this);
        super.onPause();

    }

    /**
     * removeCallbacksAndMessages(null) drops every pending runnable, including the shake loop and
     * any queued coin or dialog steps, before the SoundPool is released, so none of them runs
     * against the released pool.
     */
    @Override
    protected void onDestroy() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(POS, pos);
        editor.putInt(I1, imageIndex);
        editor.putInt(COIN, coinNum);
        editor.apply();

        mRewardedVideoAd.destroy(this);
        handler.removeCallbacksAndMessages(null);
        sp.release();
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(POS, pos);
        editor.putInt(I1, imageIndex);
        editor.putInt(COIN, coinNum);
        editor.apply();
        super.onStop();

    }

    /**
     * Required by the listener interface; nothing waits for the sounds to finish loading.
     */
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

    }

    /**
     * Reward dialog after a correct word. Five coin images appear 200 ms apart from 500 ms on;
     * each bounces, then flies to the coin counter and adds one coin as it lands. OK appears after
     * 3000 ms, and the dialog closes only through OK.
     */
    public void showAlertDialogWithAutoDismiss() {
        // An alpha of 0xb3 is 179/255, about 70% black, which dims the board behind the dialog. OK
        // makes it transparent again.
        full.setBackgroundColor(Color.parseColor("#b3000000"));
        sp.play(correctSoundid, 0.3f, 0.3f, 0, 0, 1f);
        final Dialog dialogView = new Dialog(GameActivity.this, R.style.CustomDialog);

        dialogView.setCancelable(false);
        dialogView.setContentView(R.layout.alert_label_editor);
        // Each coin needs its own Animation object, because each one carries a listener that names
        // its own image.
        final Animation an1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce1);
        final Animation an2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce1);
        final Animation an3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce1);
        final Animation an4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce1);
        final Animation an5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce1);
        Animation zoo = AnimationUtils.loadAnimation(this, R.anim.zoomin4);
        final ImageView im1 = (ImageView) dialogView.findViewById(R.id.im1);
        final ImageView im2 = (ImageView) dialogView.findViewById(R.id.im2);
        final ImageView im3 = (ImageView) dialogView.findViewById(R.id.im3);
        final ImageView im4 = (ImageView) dialogView.findViewById(R.id.im4);
        final ImageView im5 = (ImageView) dialogView.findViewById(R.id.im5);
        final Button ok = (Button) dialogView.findViewById(R.id.ok);
        TextView cong = (TextView) dialogView.findViewById(R.id.cong);
        Animation zoomin1 = AnimationUtils.loadAnimation(this, R.anim.zoomin1);
        cong.startAnimation(zoomin1);


        zoo.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // When a coin's bounce ends, its flight toward the counter starts.
        an1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {

                makeFlyAnimation(im1);


            }
        });

        an2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {

                makeFlyAnimation(im2);

            }
        });
        an3.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {

                makeFlyAnimation(im3);

            }
        });

        an4.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {

                makeFlyAnimation(im4);

            }
        });

        an5.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {

                makeFlyAnimation(im5);

            }
        });

        // The coin sound plays with loop 1, so it sounds twice, alongside the first coin at 500
        // ms; the other coins follow at 700, 900, 1100 and 1300 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                sp.play(coinSoundid, 1f, 1f, 0, 1, 1f);
                im1.setVisibility(View.VISIBLE);
                im1.startAnimation(an1);
            }
        }, 500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                im2.setVisibility(View.VISIBLE);
                im2.startAnimation(an2);
            }
        }, 700);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                im3.setVisibility(View.VISIBLE);
                im3.startAnimation(an3);
            }
        }, 900);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                im4.setVisibility(View.VISIBLE);
                im4.startAnimation(an4);
            }
        }, 1100);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                im5.setVisibility(View.VISIBLE);
                im5.startAnimation(an5);
            }
        }, 1300);


        // OK stays hidden until 3000 ms, 1700 ms after the last coin starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                ok.setVisibility(View.VISIBLE);
            }
        }, 3000);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(buttonSoundid, 1, 1, 0, 0, 1f);
                // The order matters here: imageIndex and pos move on, and the old board's rows are
                // cleared before playGame builds the new word and fill deals and saves it, so the
                // saved progress and the saved board stay in step.
                imageIndex = imageIndex + 4;
                dialogView.dismiss();
                db.deleteAll();
                db1.deleteAll();
                strings.clear();
                full.setBackgroundColor(Color.TRANSPARENT);
                pos++;
                // After the last word the final dialog is shown instead of a new board.
                if (pos == eng.length) {
                    Dialog dialog = new Dialog(GameActivity.this, R.style.AlertDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.finish1);
                    final Button update = (Button) dialog.findViewById(R.id.update);
                    update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    dialog.show();

                } else {

                    levelshow.setText("" + (pos + 1));

                    // The interstitial is shown only if it has loaded; otherwise the level
                    // continues without it.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }


                    playGame();

                    fill();


                }

            }
        });

        dialogView.show();
    }

    /**
     * Offers 50 coins for a rewarded video; whathelp 1 makes onRewarded pay coins. When no video
     * is loaded, the dialog stays open and a short toast appears.
     */
    private void earnCoinsDialog() {

        final Dialog dialog = new Dialog(GameActivity.this, R.style.AlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.earncoin);
        Button exit = (Button) dialog.findViewById(R.id.exit);
        Button ad = (Button) dialog.findViewById(R.id.ad);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whathelp = 1;
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                    dialog.dismiss();
                } else {
                    Toast.makeText(GameActivity.this, "Слабый интернет...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();


    }

    /**
     * Offers a free reveal for a rewarded video, reusing the help1 layout with another title.
     */
    private void videoHint() {

        final Dialog dialog = new Dialog(GameActivity.this, R.style.AlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.help1);
        final TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(R.string.help3);
        Button no = (Button) dialog.findViewById(R.id.no);
        Button yes = (Button) dialog.findViewById(R.id.yes);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks this video as the free-reveal offer, so onRewarded calls
                // chooseLetterToReveal.
                whathelp = 2;
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                    dialog.dismiss();
                } else {
                    Toast.makeText(GameActivity.this, "Слабый интернет...", Toast.LENGTH_SHORT).show();
                }

            }
        });
        dialog.show();


    }

    /**
     * Enters selection mode, where the next slot tapped is revealed by revealLetter. The cart and
     * coin row stay hidden and the prompt stays shown until then.
     */
    private void chooseLetterToReveal() {
        for (int i = 0; i < textViewList.size(); i++) {
            textViewList.get(i).setOnClickListener(revealLetter);

        }
        cart.setVisibility(View.INVISIBLE);
        choose.setVisibility(View.VISIBLE);
        li.setVisibility(View.INVISIBLE);

    }

    /**
     * Plays an opening animation on rel, the container of the enlarged image, and leaves rel
     * visible when it ends.
     */
    private void anim(Animation animation) {

        rel.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rel.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Closing counterpart of anim: hides rel when the animation ends and re-enables the enlarged
     * image that its own tap disabled.
     */
    private void anim2(Animation animation) {


        rel.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rel.setVisibility(View.INVISIBLE);
                fullImage.setEnabled(true);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Restores a saved board when db has rows, otherwise deals a new one through fill. It runs
     * after playGame has built the slots and charArray for eng[pos].
     */
    public void read() {

        c = db.getAllData();
        if (c.getCount() == 0) {
            fill();


        } else {
            // The first pass of the outer loop drains the cursor, so later passes add nothing and
            // strings ends with one entry per row.
            for (int i = 0; i < letters.size(); i++) {
                while (c.moveToNext()) {

                    String t1 = c.getString(1);
                    strings.add(t1);
                }
            }

            // Rows come back in the btn1 to btn12 order that save wrote; at least 12 rows are
            // needed, and only the first 12 are used.
            btn1.setText(strings.get(0));
            btn2.setText(strings.get(1));
            btn3.setText(strings.get(2));
            btn4.setText(strings.get(3));
            btn5.setText(strings.get(4));
            btn6.setText(strings.get(5));
            btn7.setText(strings.get(6));
            btn8.setText(strings.get(7));
            btn9.setText(strings.get(8));
            btn10.setText(strings.get(9));
            btn11.setText(strings.get(10));
            btn12.setText(strings.get(11));


            Cursor cursor = db1.getAllData();
            if (cursor.getCount() != 0) {

                // Each db1 row is a slot index stored by revealLetter. The letter is taken from the
                // current word, so the rows only fit while the same word is shown, and the OK
                // handler clears db1 before moving on.
                while (cursor.moveToNext()) {

                    // Letters the player had placed without revealing are not stored, so after a
                    // restore they are back on their buttons and their slots start empty.
                    String opened = cursor.getString(1);

                    String let = String.valueOf(charArray[Integer.parseInt(opened)]);

                    textViewList.get(Integer.parseInt(opened)).setText(let);
                    textViewList.get(Integer.parseInt(opened)).setTextColor(Color.RED);
                    textViewList.get(Integer.parseInt(opened)).setEnabled(false);
                    ifbutton(let);

                }

            }
            cursor.close();

        }
        c.close();
    }

    /**
     * Appends one row per button, empty texts included; db is cleared by the OK handler and by the
     * last-word paths before the next deal.
     */
    private void save() {
        db.insertData(btn1.getText().toString());
        db.insertData(btn2.getText().toString());
        db.insertData(btn3.getText().toString());
        db.insertData(btn4.getText().toString());
        db.insertData(btn5.getText().toString());
        db.insertData(btn6.getText().toString());
        db.insertData(btn7.getText().toString());
        db.insertData(btn8.getText().toString());
        db.insertData(btn9.getText().toString());
        db.insertData(btn10.getText().toString());
        db.insertData(btn11.getText().toString());
        db.insertData(btn12.getText().toString());

    }

    /**
     * li and cart both showing means normal play, and Back leaves for Initial. Otherwise selection
     * mode is on, and Back cancels it by restoring the normal layout and slot listener without
     * charging any coins.
     */
    @Override
    public void onBackPressed() {
        if (li.getVisibility() != View.INVISIBLE && cart.getVisibility() != View.INVISIBLE) {
            super.onBackPressed();
            choose.setVisibility(View.INVISIBLE);
            Intent intent = new Intent(GameActivity.this, Initial.class);
            startActivity(intent);
            finish();

        } else {
            cart.setVisibility(View.VISIBLE);
            li.setVisibility(View.VISIBLE);
            choose.setVisibility(View.INVISIBLE);
            for (int i = 0; i < textViewList.size(); i++) {


                textViewList.get(i).setOnClickListener(letter);

            }
        }

    }

    /**
     * Hides the first button whose text equals g, searching in the same order as the letters list;
     * with no match nothing changes.
     */
    private void ifbutton(String g) {
        if (btn1.getText().equals(g)) {
            btn1.setVisibility(View.INVISIBLE);

        } else if (btn2.getText().equals(g)) {
            btn2.setVisibility(View.INVISIBLE);

        } else if (btn3.getText().equals(g)) {
            btn3.setVisibility(View.INVISIBLE);

        } else if (btn4.getText().equals(g)) {
            btn4.setVisibility(View.INVISIBLE);

        } else if (btn5.getText().equals(g)) {
            btn5.setVisibility(View.INVISIBLE);

        } else if (btn6.getText().equals(g)) {
            btn6.setVisibility(View.INVISIBLE);

        } else if (btn8.getText().equals(g)) {
            btn8.setVisibility(View.INVISIBLE);

        } else if (btn9.getText().equals(g)) {
            btn9.setVisibility(View.INVISIBLE);

        } else if (btn10.getText().equals(g)) {
            btn10.setVisibility(View.INVISIBLE);

        } else if (btn11.getText().equals(g)) {
            btn11.setVisibility(View.INVISIBLE);

        } else if (btn12.getText().equals(g)) {
            btn12.setVisibility(View.INVISIBLE);

        } else if (btn7.getText().equals(g)) {
            btn7.setVisibility(View.INVISIBLE);

        }
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000002",
                new AdRequest.Builder().build());
    }


    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * A new video is requested after each close, so the next offer can be shown.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();

    }

    /**
     * Pays out according to whathelp: 1 adds 50 coins (30 becomes 80), and 2 enters selection mode
     * for a free reveal. Any other value pays nothing.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        if (whathelp == 1) {
            coinNum = coinNum + 50;
            coinText.setText("" + coinNum);
        } else if (whathelp == 2) {
            chooseLetterToReveal();

        }
        loadRewardedVideoAd();


    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Every 15 seconds it wiggles the hint and buy icons and schedules itself again, so the loop
     * runs until onDestroy removes the handler's callbacks.
     */
    private void shake() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation shake1 = AnimationUtils.loadAnimation(GameActivity.this, R.anim.shake1);
                help1.startAnimation(shake1);
                buy.startAnimation(shake);

                shake();

            }
        }, 15000);
    }

}
