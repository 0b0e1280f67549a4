package config;

/**
 * A spring's tension (stiffness) and friction (damping), for a unit mass.
 */
public class SpringConfig {
    public double tension;
    public double friction;

    public SpringConfig() {
    }

    public SpringConfig(double tension, double friction) {
        this.tension = tension;
        this.friction = friction;
    }
}
