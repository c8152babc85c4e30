/*
 * Setters store the activity, the image to fly, the destination, a duration and a listener, each
 * returning this so calls chain, and startAnimation uses all of them. It places a copy at the
 * target's spot in the decor view and animates the copy's X and Y to the destination. One listener
 * removes the copy when the move ends, and the caller's listener hears the same events.
 */
package mot.images.kg.a4images1mot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Flies a copy of the target's image, in the attached activity's window, from the target's place
 * on screen to the dest view's place. The target is hidden and the copy is removed when it lands.
 */
public class CircleAnimationUtils {
    private Activity activity;
    private ImageView targetView;
    private View destView;
    private int moveDuration;
    private Animator.AnimatorListener animationListener;

    public CircleAnimationUtils attachActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public CircleAnimationUtils setTargetView(ImageView targetView) {
        this.targetView = targetView;
        return this;
    }

    public CircleAnimationUtils setMoveDuration(int moveDuration) {
        this.moveDuration = moveDuration;
        return this;
    }

    public CircleAnimationUtils setDestView(View destView) {
        this.destView = destView;
        return this;
    }

    public CircleAnimationUtils setAnimationListener(Animator.AnimatorListener animationListener) {
        this.animationListener = animationListener;
        return this;
    }

    public void startAnimation() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] origin = new int[2];
        int[] from = new int[2];
        int[] to = new int[2];
        // Screen positions become decor-relative ones by subtracting the decor's origin, because
        // the copy's X and Y are measured inside the decor: a target at (120, 400) under a decor
        // at (0, 48) puts the copy at (120, 352).
        decor.getLocationOnScreen(origin);
        targetView.getLocationOnScreen(from);
        destView.getLocationOnScreen(to);

        final ImageView copy = new ImageView(activity);
        copy.setImageDrawable(targetView.getDrawable().getConstantState().newDrawable());
        // The copy takes the target's laid-out size, so a target not yet measured gives a
        // zero-sized copy.
        decor.addView(copy, new FrameLayout.LayoutParams(targetView.getWidth(), targetView.getHeight()));
        copy.setX(from[0] - origin[0]);
        copy.setY(from[1] - origin[1]);
        // Nothing in this class makes the target visible again.
        targetView.setVisibility(View.INVISIBLE);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(copy,
                PropertyValuesHolder.ofFloat(View.X, to[0] - origin[0]),
                PropertyValuesHolder.ofFloat(View.Y, to[1] - origin[1]));
        animator.setDuration(moveDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                decor.removeView(copy);
            }
        });
        // It is added after the removal listener, so the caller's onAnimationEnd runs once the
        // copy has already left the decor.
        animator.addListener(animationListener);
        animator.start();
    }
}
