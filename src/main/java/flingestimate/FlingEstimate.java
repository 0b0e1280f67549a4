package flingestimate;

/**
 * The inputs and result of a fling estimate: speeds in px/s, the decay friction, the direction
 * (the sign of the start velocity) and the estimated duration in seconds.
 */
public class FlingEstimate {
    public float startVelocity;
    public float endVelocity;
    public float friction;
    public float direction;
    public float duration;
}
