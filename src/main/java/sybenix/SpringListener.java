package sybenix;

/**
 * Told about a spring as it moves; override what is wanted.
 */
public abstract class SpringListener {
    public void onAnimationUpdate(Spring spring) {
    }

    public void onSpringActivate(Spring spring) {
    }

    public void onSpringAtRest(Spring spring) {
    }
}
