package sybenix;

/**
 * Where a spring is and how fast it moves.
 */
public class SpringState {
    public double position;
    public double velocity;
}
