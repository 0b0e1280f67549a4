package app.parser;

/**
 * A named symbol of the parser; AppUtils builds them from plain names.
 */
public class Symbol {
    public final String name;

    public Symbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
