package app.parser;

/**
 * A token of the parser's input; AppUtils.pushChar queues single characters as CharTokens.
 */
public abstract class Token {

    public static final class CharToken extends Token {
        public final char ch;

        public CharToken(char ch) {
            this.ch = ch;
        }

        @Override
        public String toString() {
            return String.valueOf(ch);
        }
    }
}
