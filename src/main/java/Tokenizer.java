/**
 * Splits an input string into lower-cased tokens one at a time, keeping the latest text in token
 * and its code in type. setInput must be called first: it resets the position and loads one
 * character of lookahead into current. Each nextToken call consumes characters from that lookahead
 * and classifies the result. The byte constants serve both as token types here and as ExprNode
 * kind values.
 */
class Tokenizer {

    protected String input; /* The input string */

    private int length; /* The length of the input string */

    private int position;/* The position in the input string */

    /**
     * One-character lookahead, already lower-cased; it becomes NUL_CHAR once the input is used up.
     */
    private char current;/* The next input character */

    public static final int BUFFER_SIZE = 256;

    /**
     * Only the letters of an identifier count against this limit.
     */
    public static final byte MAX_IDENT_LENGTH = 80;

    /**
     * INITIAL after setInput, END once the input is exhausted, otherwise the code chosen by
     * classify.
     */
    public byte type; /* The token type */

    public String token; /* The token string */

    public final static char NUL_CHAR = 0;

    public final static byte INITIAL = 7;

    public final static byte END = 8;

    public final static byte MULTIPLY = 0;

    public final static byte DIVIDE = 1;

    public final static byte ADD = 2;

    public final static byte SUBTRACT = 3;

    public final static byte MODULO = 4;

    public final static byte POWER = 6;

    public final static byte NEGATE = 5;

    public final static byte COMMA = 9;

    public final static byte DOT = 13;

    public final static byte IDENTIFIER = 10;

    public final static byte SEMICOLON = 12;

    public final static byte OTHER = 16;

    public final static byte NUMBER = 14;

    public final static byte CONSTANT = 25;

    public final static byte VARIABLE = 23;

    public final static byte FUNCTION = 24; 

    public final static byte PI = 22;

    public final static byte QUOTE = 15;

    public final static byte LPAREN = 17;

    public final static byte RPAREN = 18;

    public final static byte EQUALS = 19;

    public final static byte GREATER = 20;

    public final static byte LESS = 21;

    /**
     * Reads the next token from the input.
     */
    public void nextToken() {
        // Skips only the space character, then reads either an alphanumeric run or a single other
        // character. At the end of the input, type becomes END with an empty token, so further
        // calls keep returning END.
        token = "";
        while (current == ' ') {
            current = (position < length ? Character.toLowerCase(input
                    .charAt(position++)) : NUL_CHAR);
        }

        if (current == NUL_CHAR) {
            type = END;
        } else if (Tokenizer.isLetter(current) || Tokenizer.isDigit(current)) {
            // Letters come first and digits after, so "x12" is one token, while "2x" yields "2"
            // and leaves "x" for the next call. The digit loop compares count without advancing
            // it.
            int count = 0;
            while (Tokenizer.isLetter(current)) {
                if (count++ < MAX_IDENT_LENGTH) /*
                                                 * If identifier too long, skip
                                                 */
                    token += (current);
                current = (position < length ? Character.toLowerCase(input
                        .charAt(position++)) : NUL_CHAR);
            }
            while (Tokenizer.isDigit(current)) {
                if (count < MAX_IDENT_LENGTH) /*
                                                 * If identifier too long, skip
                                                 */
                    token += (current);
                current = (position < length ? Character.toLowerCase(input
                        .charAt(position++)) : NUL_CHAR);
            }
            type = classify(token);
            return;
        } else {
            // Any other character is a token on its own, so ">=" arrives as two tokens and "1.5"
            // as NUMBER, DOT, NUMBER.
            token = (token += current);
            current = (position < length ? Character.toLowerCase(input
                    .charAt(position++)) : NUL_CHAR);
            type = classify(token);
        }
    }

    /**
     * Reads the next character from the input, lower-cased.
     */
    private char readChar() {
        if (position < length)
            return Character.toLowerCase(input.charAt(position++));
        else
            return NUL_CHAR;
    }

    /**
     * Accepts only letters that upper-case into the range A to Z.
     */
    protected static boolean isLetter(char c) {
        if ((Character.toUpperCase(c) >= 'A' && Character.toUpperCase(c) <= 'Z'))
            return true;
        else
            return false;
    }

    /**
     * Determines if a string consists only of digits
     * 
     * @param ident
     *            the String to test
     * @return boolean true if string contains only digits
     */
    private static boolean isAllDigits(String ident) {
        // Scans from the last character back and stops at the first non-digit; Character.isDigit
        // also accepts non-ASCII decimal digits.
        int i;
        boolean allDigits = true;
        for (i = ident.length(); (i > 0) && allDigits; i--)
            if (!Character.isDigit(ident.charAt(i - 1))) {
                allDigits = false;
            }
        return allDigits;
    }

    protected static boolean isDigit(char c) {
        return Character.isDigit(c);
    }

    protected static boolean isSpace(char c) {
        if (c == ' ')
            return true;
        else
            return false;
    }

    protected static boolean isLetterOrDigit(char c) {
        if (((Character.toUpperCase(c) >= 'A' && Character.toUpperCase(c) <= 'Z'))
                || Character.isDigit(c))
            return true;
        else
            return false;
    }

    /**
     * Determines the type of an identifier.
     */
    private byte classify(String ident) {
        // A single character maps by symbol, letter or digit, with unlisted symbols such as '%'
        // giving OTHER. A longer string is NUMBER only when every character is a digit, and
        // IDENTIFIER otherwise. It never returns NEGATE, MODULO, VARIABLE, CONSTANT, FUNCTION or
        // PI.
        char firstChar;
        if (ident.length() == 1) {
            switch (ident.charAt(0)) {
            case '"':
                return QUOTE;
            case '(':
                return LPAREN;
            case ')':
                return RPAREN;
            case '=':
                return EQUALS;
            case '<':
                return LESS;
            case '>':
                return GREATER;
            case '*':
                return MULTIPLY;
            case '/':
                return DIVIDE;
            case '+':
                return ADD;
            case '-':
                return SUBTRACT;
            case '.':
                return DOT;
            case ',':
                return COMMA;
            case ';':
                return SEMICOLON;
            case '^':
                return POWER;
            default:
                firstChar = ident.charAt(0);
                if ((Character.toUpperCase(firstChar) >= 'A')
                        && ((Character.toUpperCase(firstChar) <= 'Z')))
                    return IDENTIFIER;
                else if ( Character.isDigit(ident.charAt(0)) )
                    return NUMBER;
                else
                    return OTHER;
            }
        }

        if (isAllDigits(ident.toUpperCase()))
            return NUMBER;
        else
            return IDENTIFIER;
    }

    /**
     * Must precede nextToken; it loads the first lower-cased character, or NUL_CHAR for an empty
     * string.
     */
    public void setInput(String input) {
        type = INITIAL;
        this.input = input;
        position = 0;
        length = input.length();
        current = (position < length ? Character.toLowerCase(this.input
                .charAt(position++)) : NUL_CHAR);
    }

    /**
     * Puts MULTIPLY and DIVIDE on one level; isAdditiveOp does the same for ADD and SUBTRACT.
     */
    public static boolean isMultiplicativeOp(int type) {

        if ((type == MULTIPLY) || (type == DIVIDE))
            return true;
        return false;
    }

    public static boolean isAdditiveOp(int type) {
        if ((type == ADD) || (type == SUBTRACT))
            return true;
        return false;
    }
}
