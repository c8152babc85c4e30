/*
 * Drives the game only through clicks and the main looper. start follows the launch intent to
 * Initial, taps Play and sets up whatever that started, and the helpers read the answer slots, the
 * twelve letter buttons and the latest dialog. Preferences and databases start empty in each test,
 * so save must seed values before start, and restart shows what survives within one test. Delayed
 * work such as the solve sequence, the picture zoom or the icon shake runs only when a test idles
 * the paused main looper.
 */
package mot.images.kg.a4images1mot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Plays the game from its launcher activity, as a person would: one test a job of
 * ../shared/JOBS.md, then the rules that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The ids are in on-screen order, so letters() turns a deal into one comparable string.
     */
    private static final int[] BUTTONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5,
            R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn10, R.id.btn11, R.id.btn12};
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<Activity> controller;
    private GameActivity game;

    /**
     * Opens the activity that the launch intent names, taps Play and opens what that starts.
     */
    private void start() throws Exception {
        Activity initial = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).get();
        initial.findViewById(R.id.play).performClick();
        // The click only records the intent, because Robolectric does not start the activity, so
        // the game is built here from that intent.
        controller = open(shadowOf(initial).getNextStartedActivity());
        game = (GameActivity) controller.get();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, and setup runs create, start, postCreate,
        // resume and visible in that order.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /**
     * Leaves the game and opens it again.
     */
    private void restart() throws Exception {
        // The old game goes through pause, stop and destroy before a fresh Initial and game are
        // opened, as when a person leaves and returns.
        controller.pause().stop().destroy();
        start();
    }

    private void save(String key, int value) {
        // commit writes at once, so the value is stored before start reads it.
        context.getSharedPreferences(GameActivity.mypreference, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private TextView slot(int index) {
        return (TextView) game.wordLayout.getChildAt(index);
    }

    private String slots() {
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < game.wordLayout.getChildCount(); i++) {
            // A bar follows every slot, so an empty three-letter word reads "|||" and E in the
            // first slot reads "E|||".
            word.append(slot(i).getText()).append('|');
        }
        return word.toString();
    }

    private String letters() {
        StringBuilder all = new StringBuilder();
        for (int id : BUTTONS) {
            // Hidden buttons keep their text, so used letters still count and a deal compares
            // equal however many letters were tapped.
            all.append(text(id));
        }
        return all.toString();
    }

    private TextView button(char letter) {
        for (int id : BUTTONS) {
            TextView button = game.findViewById(id);
            // A tapped letter's button goes invisible but keeps its text, so only visible buttons
            // are offered. With a letter dealt twice, the first one in BUTTONS order wins.
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(String.valueOf(letter))) {
                return button;
            }
        }
        throw new AssertionError("no letter button shows " + letter);
    }

    private int shown(char letter) {
        int count = 0;
        for (int id : BUTTONS) {
            View button = game.findViewById(id);
            // Counts visible copies, so an untouched letter dealt twice gives 2, and tests compare
            // counts before and after a hint.
            count += button.getVisibility() == View.VISIBLE && text(id).equals(String.valueOf(letter)) ? 1 : 0;
        }
        return count;
    }

    private void type(String word) {
        for (char letter : word.toCharArray()) {
            // Fails through button() as soon as a letter has no visible button left.
            button(letter).performClick();
        }
    }

    private static void idle(long millis) {
        // Advances the paused looper's clock by millis and runs every task that falls due on the
        // way.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Dialog dialog() {
        // Returns the last dialog shown, even after it is dismissed, which is why tests check
        // isShowing; it is null when none was shown.
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(int id) {
        dialog().findViewById(id).performClick();
    }

    private int picture(int id) {
        return shadowOf(((ImageView) game.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void assertSelectionMode(boolean on) {
        // Selection mode means choose shows while cart and li are hidden, and all three must
        // agree.
        assertEquals(on, game.choose.getVisibility() == View.VISIBLE);
        assertEquals(on, game.cart.getVisibility() == View.INVISIBLE);
        assertEquals(on, game.li.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void launcherOpensTheGameAtLevelOneWith200Coins() throws Exception {
        start();
        assertEquals("1", text(R.id.levelshow));
        assertEquals("200", text(R.id.textNotify));
    }

    @Test
    public void boardShowsFourPicturesAnEmptySlotPerLetterAndTwelveLetters() throws Exception {
        start();
        int[] pictures = {R.drawable.i1, R.drawable.i2, R.drawable.i3, R.drawable.i4};
        int[] views = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};
        for (int i = 0; i < 4; i++) {
            assertEquals(pictures[i], picture(views[i]));
        }
        // The first answer, RED, has three letters, so there are three empty slots.
        assertEquals("|||", slots());
        // The pattern allows A to P, R to U, X, Y and Z, so a dealt Q, V or W fails.
        assertTrue(letters(), letters().matches("[A-PR-UXYZ]{12}"));
        assertTrue(shown('R') > 0 && shown('E') > 0 && shown('D') > 0);
    }

    @Test
    public void letterButtonFillsTheFirstEmptySlot() throws Exception {
        start();
        TextView e = button('E');
        e.performClick();
        assertEquals("E|||", slots());
        assertEquals(View.INVISIBLE, e.getVisibility());
    }

    @Test
    public void tappedSlotGivesItsLetterBack() throws Exception {
        start();
        TextView e = button('E');
        e.performClick();
        slot(0).performClick();
        assertEquals("|||", slots());
        assertEquals(View.VISIBLE, e.getVisibility());
    }

    @Test
    public void wrongWordVibratesBeepsAndShakesAndKeepsTheLetters() throws Exception {
        start();
        // DER has the right letters in the wrong order.
        type("DER");
        assertEquals(300, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(shadowOf(game.sp).wasResourcePlayed(R.raw.error));
        assertNotNull(game.wordLayout.getAnimation());
        assertEquals("D|E|R|", slots());
        assertNull(dialog());
    }

    @Test
    public void solvedWordEarnsFiveCoinsAndOkDealsAndStoresTheNextLevel() throws Exception {
        start();
        // Read by reflection to watch the stub's loaded flag around the ok tap.
        Field field = GameActivity.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(game);
        type("RED");
        for (int id : BUTTONS) {
            assertFalse(game.findViewById(id).isEnabled());
        }
        // At 2 s the ok button is still hidden. By 4 s the coins have gone from 200 to 205, ok
        // shows, and the stub's posted load has run.
        idle(2000);
        assertEquals(View.INVISIBLE, dialog().findViewById(R.id.ok).getVisibility());
        idle(2000);
        assertEquals("205", text(R.id.textNotify));
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.ok).getVisibility());
        assertTrue(interstitial.isLoaded());
        // Showing the interstitial uses it up in the stub, and the game moves to level 2, with
        // four slots and the letters B, L, U and E dealt.
        tap(R.id.ok);
        assertFalse(interstitial.isLoaded());
        assertFalse(dialog().isShowing());
        assertEquals("2", text(R.id.levelshow));
        assertEquals(R.drawable.i5, picture(R.id.img1));
        assertEquals("||||", slots());
        assertTrue(shown('B') > 0 && shown('L') > 0 && shown('U') > 0 && shown('E') > 0);
        String dealt = letters();
        // Reopening must restore the level, the coins and the same twelve letters rather than deal
        // again.
        restart();
        assertEquals("2", text(R.id.levelshow));
        assertEquals("205", text(R.id.textNotify));
        assertEquals(dealt, letters());
    }

    @Test
    public void lastWordShowsTheFinishDialogWhoseButtonClosesTheGame() throws Exception {
        // Seeded before start so the board opens on GREEN, the last word.
        save(GameActivity.POS, 2);
        save(GameActivity.I1, 8);
        start();
        type("GREEN");
        idle(4000);
        // ok leads to the finish dialog, whose update button finishes the activity.
        tap(R.id.ok);
        tap(R.id.update);
        assertTrue(game.isFinishing());
        // Reopening after the end shows the finish dialog again at once.
        restart();
        assertNotNull(dialog().findViewById(R.id.update));
    }

    @Test
    public void hintSpends50CoinsToShowTheTappedSlotsLetterInRed() throws Exception {
        start();
        int shownD = shown('D');
        int shownE = shown('E');
        // Traced: R fills slot 0 and D fills slot 1. The hint on slot 1 puts the right E there in
        // red, gives D back and uses up one E button, and coins drop from 200 to 150.
        type("RD");
        game.findViewById(R.id.help1).performClick();
        tap(R.id.yes);
        assertSelectionMode(true);
        slot(1).performClick();
        assertSelectionMode(false);
        assertEquals("R|E||", slots());
        assertEquals(Color.RED, slot(1).getCurrentTextColor());
        // Disabled, so tapping the revealed slot cannot give its letter back.
        assertFalse(slot(1).isEnabled());
        assertEquals("150", text(R.id.textNotify));
        assertEquals(shownE - 1, shown('E'));
        assertEquals(shownD, shown('D'));
    }

    @Test
    public void hintWithFewerThan50CoinsOffersCoinsAndNoCloses() throws Exception {
        save(GameActivity.COIN, 49);
        start();
        game.findViewById(R.id.help1).performClick();
        tap(R.id.yes);
        // With one coin short, yes opens the coin dialog instead of selection mode.
        assertNotNull(dialog().findViewById(R.id.ad));
        assertSelectionMode(false);
        game.findViewById(R.id.help1).performClick();
        tap(R.id.no);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void hintThatCompletesTheWordSolvesIt() throws Exception {
        start();
        // R and E are typed, and the hint puts D in slot 2, completing RED, so coins go 200 − 50 +
        // 5 = 155.
        type("RE");
        game.findViewById(R.id.help1).performClick();
        tap(R.id.yes);
        slot(2).performClick();
        idle(4000);
        assertFalse(game.findViewById(R.id.btn1).isEnabled());
        assertEquals("155", text(R.id.textNotify));
        assertNotNull(dialog().findViewById(R.id.ok));
    }

    @Test
    public void videoHintShowsALetterForFreeAndToastsWhileNoVideoIsLoaded() throws Exception {
        start();
        game.findViewById(R.id.help2).performClick();
        assertEquals(context.getString(R.string.help3), ((TextView) dialog().findViewById(R.id.title)).getText().toString());
        // The stub's video has loaded by now and plays through at once, so slot 0 gets R without
        // spending coins.
        tap(R.id.yes);
        assertSelectionMode(true);
        slot(0).performClick();
        assertEquals("R|||", slots());
        assertEquals("200", text(R.id.textNotify));
        // Showing used the video up and none has loaded since, so the second try only toasts.
        game.findViewById(R.id.help2).performClick();
        tap(R.id.yes);
        assertEquals("Слабый интернет...", ShadowToast.getTextOfLatestToast());
        assertSelectionMode(false);
    }

    @Test
    public void coinRowOffersAVideoFor50CoinsAndExitCloses() throws Exception {
        start();
        game.linnn.performClick();
        // The stub plays the video through at once, adding 50 coins and closing the dialog.
        tap(R.id.ad);
        assertEquals("250", text(R.id.textNotify));
        assertFalse(dialog().isShowing());
        game.linnn.performClick();
        tap(R.id.exit);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void tappedPictureOpensLargeAndTappingItCloses() throws Exception {
        start();
        game.findViewById(R.id.img3).performClick();
        // The picture opens after a one-second wait, with i3 as fullImage's background, and
        // tapping it hides rel after another second.
        idle(1000);
        assertEquals(View.VISIBLE, game.rel.getVisibility());
        assertEquals(R.drawable.i3, shadowOf(game.fullImage.getBackground()).getCreatedFromResId());
        game.fullImage.performClick();
        idle(1000);
        assertEquals(View.INVISIBLE, game.rel.getVisibility());
    }

    @Test
    public void backCancelsSelectionModeAndOtherwiseReturnsToInitial() throws Exception {
        start();
        type("R");
        game.findViewById(R.id.help1).performClick();
        tap(R.id.yes);
        // Back here only cancels selection mode: the later slot tap returns R as an ordinary tap,
        // and no coins are spent.
        game.onBackPressed();
        assertSelectionMode(false);
        slot(0).performClick();
        assertEquals("|||", slots());
        assertEquals("200", text(R.id.textNotify));
        game.onBackPressed();
        assertEquals(Initial.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void reopenedGameShowsTheSameLettersRedLettersLevelAndCoins() throws Exception {
        start();
        game.findViewById(R.id.help1).performClick();
        tap(R.id.yes);
        // A hint on an empty slot reveals D with nothing typed.
        slot(2).performClick();
        String dealt = letters();
        int shownD = shown('D');
        restart();
        assertEquals(dealt, letters());
        // After reopening, D stays in slot 2 in red, its button stays used up, and the 150 coins
        // are kept.
        assertEquals("||D|", slots());
        assertEquals(Color.RED, slot(2).getCurrentTextColor());
        assertEquals(shownD, shown('D'));
        assertEquals("1", text(R.id.levelshow));
        assertEquals("150", text(R.id.textNotify));
    }

    @Test
    public void hintAndBuyIconsShakeEvery15Seconds() throws Exception {
        start();
        View help1 = game.findViewById(R.id.help1);
        ShadowLooper looper = shadowOf(getMainLooper());
        // idle runs only what is due now without advancing the clock, and no shake is due yet.
        looper.idle();
        assertNull(help1.getAnimation());
        assertNull(game.buy.getAnimation());
        // runOneTask runs the next queued task and moves the clock to it: the first shake, which
        // sets the shared shake animation on buy and an animation on help1.
        looper.runOneTask();
        long first = SystemClock.uptimeMillis();
        assertNotNull(help1.getAnimation());
        assertEquals(game.shake, game.buy.getAnimation());
        looper.idle();
        assertNull(help1.getAnimation());
        assertNull(game.buy.getAnimation());
        looper.runOneTask();
        // The next shake falls 15000 ms after the first, within 20 ms.
        assertEquals(first + 15000, SystemClock.uptimeMillis(), 20);
        assertNotNull(help1.getAnimation());
        // After destroy no shake runs again: 15 s later the animation's start time is unchanged.
        controller.pause().stop().destroy();
        looper.idle();
        long shaken = game.shake.getStartTime();
        idle(15000);
        assertEquals(shaken, game.shake.getStartTime());
    }
}
