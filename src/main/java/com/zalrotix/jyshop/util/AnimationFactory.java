package com.zalrotix.jyshop.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Fold animations for the detail panels that open below a toggle row: the panel grows from or
 * shrinks to its top edge (height only).
 */
public class AnimationFactory {

    private static final long DURATION = 300;

    /**
     * The panel unfolds downward from its top edge.
     */
    public static ScaleAnimation createShowAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * The panel folds up into its top edge.
     */
    public static ScaleAnimation createHideAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * Same as {@link #createShowAnimation()}.
     */
    public static ScaleAnimation createExpandAnimation() {
        return createShowAnimation();
    }

    /**
     * Same as {@link #createHideAnimation()}.
     */
    public static ScaleAnimation createCollapseAnimation() {
        return createHideAnimation();
    }
}
