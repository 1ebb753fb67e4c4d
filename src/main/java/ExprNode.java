/*
 * Represents arithmetic expressions as trees of shared, reference-counted nodes whose kind values
 * are Tokenizer's token constants, and evaluates, prints and pattern-matches them. findOrAdd
 * reuses a node from the list reached through head and tail links when one has the same kind, text
 * and child objects; otherwise it creates one, which the constructor splices into that list.
 * unifies matches a pattern tree against a concrete tree and records variable bindings in a
 * NodePairSet. As each binding is made it checks a restriction tree through matches. instantiate
 * then rebuilds the pattern through findOrAdd with those bindings substituted.
 */
import java.awt.Point;

class ExprNode extends ReferencedNode {
    /**
     * Handed to release and RefCounted.release along with the children; the constructor starts it
     * at null.
     */
    public ExprNode next;
    public int width;
    public int height;
    private String text;
    /**
     * instantiate builds FUNCTION nodes with a null left and the argument in right, and evaluate
     * reads only right for them.
     */
    public ExprNode left;
    public ExprNode right;
    /**
     * One of the Tokenizer type constants; it selects the branch taken by every method here.
     */
    public int kind;

    /**
     * Computes the value bottom-up, left operand before right, and passes each result through
     * checkFinite, so DIVIDE(1, 0) yields Infinity and throws instead of propagating.
     */
    public double evaluate() throws Exception {
        switch (kind) {
        case Tokenizer.NUMBER:
            return checkFinite(Double.valueOf(getText())
                    .doubleValue());
        case Tokenizer.CONSTANT:
            return checkFinite(Double.valueOf(getText())
                    .doubleValue());
        // VARIABLE, NEGATE and MODULO have no value here and break out to the final throw.
        case Tokenizer.VARIABLE:
            break;
        case Tokenizer.POWER:
            return checkFinite(Math.pow(left.evaluate(),
                    right.evaluate()));
        case Tokenizer.DIVIDE:
            return checkFinite(left.evaluate() / right.evaluate());
        case Tokenizer.MULTIPLY:
            return checkFinite(left.evaluate() * right.evaluate());
        case Tokenizer.ADD:
            return checkFinite(left.evaluate() + right.evaluate());
        case Tokenizer.SUBTRACT:
            return checkFinite(left.evaluate() - right.evaluate());
        case Tokenizer.NEGATE:
            break;
        case Tokenizer.MODULO:
            break;
        // Each test compares the node text, ignoring case, with a name produced by shiftChars and
        // applies the matching Math function to the argument in right; a name matching none falls
        // through to the throw.
        case Tokenizer.FUNCTION:
            if (shiftChars("").equalsIgnoreCase(getText())) {
                return checkFinite(Math.sin(right.evaluate()));
            }
            if (shiftChars("").equalsIgnoreCase(getText())) {
                return checkFinite(Math.cos(right.evaluate()));
            }
            if (shiftChars("").equalsIgnoreCase(getText())) {
                return checkFinite(Math.tan(right.evaluate()));
            }
            if (shiftChars("").equalsIgnoreCase(getText())) {
                // Divides the cosine by the sine, evaluating the argument twice; where the sine is
                // exactly zero the quotient is infinite and checkFinite throws.
                return checkFinite(Math.cos(right.evaluate()) / Math.sin(right.evaluate()));
            }
            if (shiftChars("").equalsIgnoreCase(getText())) {
                return checkFinite(Math.asin(right.evaluate()));
            }
            if (shiftChars("").equalsIgnoreCase(getText())) {
                return checkFinite(Math.acos(right.evaluate()));
            }
            if (shiftChars("").equalsIgnoreCase(getText())) {
                return checkFinite(Math.atan(right.evaluate()));
            }
            if ("".equalsIgnoreCase(getText())) {
                return checkFinite(Math.log(right.evaluate()));
            }
            if (shiftChars("").equalsIgnoreCase(getText())) {
                return checkFinite(Math.exp(right.evaluate()));
            }
            if (shiftChars("").equalsIgnoreCase(getText())) {
                return checkFinite(Math.sqrt(right.evaluate()));
            }
            if (shiftChars("").equalsIgnoreCase(getText())) {
                // The argument is already finite, so positive gives 1, negative gives -1, and zero
                // or negative zero gives 0.
                double x = right.evaluate();
                if (x > 0.0D) {
                    return 1.0D;
                }
                if (x < 0.0D) {
                    return -1.0D;
                }
                return 0.0D;
            }
            break;
        case Tokenizer.PI:
            if ("".equalsIgnoreCase(getText())) {
                return Math.PI;
            }
            break;
        default:
            break;
        }
        // Reached by every kind and function name that has no returning branch above.
        throw new Exception();
    }

    /**
     * Appends this subtree's infix text to out.text. parentKind is the enclosing node's kind, END
     * at the top or inside a function call, and decides whether this node wraps itself in the
     * strings appended when parentheses is set.
     */
    public void render(TextBuffer out, int parentKind) {
        boolean parentheses = false;
        switch (kind) {
        case Tokenizer.NUMBER:
        case Tokenizer.PI:
            // A NUMBER or PI whose text equals this literal prints nothing as an operand of ADD or
            // SUBTRACT; otherwise the case falls through and prints like a variable.
            if ((getText().equalsIgnoreCase(""))
                    && ((parentKind == Tokenizer.ADD) || (parentKind == Tokenizer.SUBTRACT))) {
                return;
            }
        case Tokenizer.VARIABLE:
            out.text += getSymbol();
            return;
        case Tokenizer.FUNCTION:
            out.text += getSymbol() + "";
            // END as the parent keeps the argument from being wrapped by the rules below.
            right.render(out, Tokenizer.END);
            out.text += "";
            return;
        // A quotient or product is wrapped under any of the four arithmetic operators, e.g.
        // MULTIPLY(a, b) as an operand of ADD.
        case Tokenizer.DIVIDE:
            if ((parentKind == Tokenizer.MULTIPLY) || (parentKind == Tokenizer.DIVIDE)
                    || (parentKind == Tokenizer.ADD) || (parentKind == Tokenizer.SUBTRACT)) {
                parentheses = true;
            }
            break;
        case Tokenizer.MULTIPLY:
            if ((parentKind == Tokenizer.MULTIPLY) || (parentKind == Tokenizer.DIVIDE)
                    || (parentKind == Tokenizer.ADD) || (parentKind == Tokenizer.SUBTRACT)) {
                parentheses = true;
            }
            break;
        // A difference is wrapped under the same four parents, which keeps a - (b - c) distinct
        // from (a - b) - c.
        case Tokenizer.SUBTRACT:
            if ((parentKind == Tokenizer.SUBTRACT) || (parentKind == Tokenizer.ADD)
                    || (parentKind == Tokenizer.MULTIPLY) || (parentKind == Tokenizer.DIVIDE)) {
                parentheses = true;
            }
            break;
        // A sum is wrapped under MULTIPLY, DIVIDE and SUBTRACT but not under ADD, because
        // regrouping a sum keeps its value.
        case Tokenizer.ADD:
            if ((parentKind == Tokenizer.MULTIPLY) || (parentKind == Tokenizer.DIVIDE)) {
                parentheses = true;
            }
            if (parentKind == Tokenizer.SUBTRACT) {
                parentheses = true;
            }
        }

        // Only operator nodes get here, since leaves and functions returned above; any of them
        // under POWER is wrapped.
        if (parentKind == Tokenizer.POWER) {
            parentheses = true;
        }

        if (parentheses) {
            out.text += "";
        }
        // Operands are rendered with this node's kind as their parent, giving left, symbol, right
        // in that order.
        if (left != null) {
            left.render(out, kind);
        }
        out.text += getSymbol();
        if (right != null) {
            right.render(out, kind);
        }
        if (parentheses)
            out.text += "";
    }

    /**
     * Tests a restriction tree against the bindings in pairs. An ADD node acts as a conjunction of
     * its two sides; any other node picks a condition by the first character of its text and
     * applies it to whatever its right child, a pattern variable, is bound to.
     */
    private boolean matches(NodePairSet pairs) {
        ExprNode prev = null;

        if (kind == Tokenizer.ADD) {
            if (!right.matches(pairs))
                return false;
            return left.matches(pairs);
        }
        int i;
        // Pairs store the pattern variable as second and the bound node as first.
        for (i = 0; i < pairs.size; i++) {
            if (pairs.pairs[i].second != right)
                continue;
            prev = pairs.pairs[i].first;
            break;
        }

        // An unbound variable passes for now; unifies calls this again after each later binding.
        if (prev == null)
            return true;
        switch (getText().charAt(0)) {
        case 'v':
            if (prev.kind != Tokenizer.VARIABLE)
                return false;
            break;
        // Rejects a NUMBER with this exact text and accepts a VARIABLE or PI; any other binding
        // must be free of variables.
        case 'u':
            if (prev.kind == Tokenizer.NUMBER) {
                if (prev.getText().equalsIgnoreCase(""))
                    return false;
            } else if ((prev.kind == Tokenizer.VARIABLE)
                    || (prev.kind == Tokenizer.PI))
                // ignore variable restrictions
                break;
            else if (!prev.canEvaluate())
                return false;
            break;
        case 'c':
            return prev.canEvaluate();
        // Accepts an evaluable binding; otherwise the binding must be a VARIABLE, and
        // pairs.hasUniqueNodes decides.
        case 'h':
            if (prev.canEvaluate()) {
                break;
            }
            if (prev.kind != Tokenizer.VARIABLE) {
                return false;
            }
            return pairs.hasUniqueNodes();
        case 'z':
            if (prev.kind != Tokenizer.NUMBER
                    && prev.kind != Tokenizer.CONSTANT)
                return false;
            break;
        // Any other leading character fails the restriction.
        default:
            return false;
        }

        return true;
    }

    /**
     * Turns infinity or NaN into an Exception, e.g. Math.log(0) gives negative infinity and
     * throws.
     */
    private static double checkFinite(double d) throws Exception {
        if ((Double.isInfinite(d)) || (Double.isNaN(d)))
            throw new Exception();
        return d;
    }

    private Point zeroPoint() {
        return new Point(0, 0);
    }

    /**
     * Operator kinds print as fixed literals; every other kind, including FUNCTION and the leaves,
     * prints its own text.
     */
    public String getSymbol() {
        switch (kind) {
        case Tokenizer.MULTIPLY:
            return "";
        case Tokenizer.DIVIDE:
            return "";
        case Tokenizer.ADD:
            return "";
        case Tokenizer.SUBTRACT:
            return "";
        case Tokenizer.POWER:
            return "";
        case Tokenizer.COMMA:
            return "";
        }
        return getText();
    }

    /**
     * Searches from this node along head links, then from tail along tail links, and creates a
     * node only if none matches. Leaves compare by text ignoring case, FUNCTION by text and the
     * identical argument object, and every other kind by the identical left and right objects, so
     * sharing depends on the children being shared nodes themselves.
     */
    public ExprNode findOrAdd(String text, int kind, ExprNode left, ExprNode right) {
        // A VARIABLE whose text equals this literal is stored and looked up as PI.
        if ((kind == Tokenizer.VARIABLE) && (text.equalsIgnoreCase("")))
            kind = Tokenizer.PI;
        for (ExprNode node = this; node != null; node = node.head) {
            if (node.kind == kind) {
                if ((kind == Tokenizer.NUMBER) || (kind == Tokenizer.PI)
                        || (kind == Tokenizer.VARIABLE)
                        || (kind == Tokenizer.CONSTANT)) {
                    if (node.getText().equalsIgnoreCase(text))
                        return node;
                }
                else if (kind == Tokenizer.FUNCTION) {
                    if ((node.right == right) && (node.getText().equalsIgnoreCase(text))) {
                        return node;
                    }
                }
                else if ((node.left == left) && (node.right == right)) {
                    return node;
                }
            }
        }

        for (ExprNode node = tail; node != null; node = node.tail) {
            if (node.kind == kind) {
                if ((kind == Tokenizer.NUMBER) || (kind == Tokenizer.PI)
                        || (kind == Tokenizer.VARIABLE)
                        || (kind == Tokenizer.CONSTANT)) {
                    if (node.getText().equalsIgnoreCase(text))
                        return node;
                }
                else if (kind == Tokenizer.FUNCTION) {
                    if ((node.right == right) && (node.getText().equalsIgnoreCase(text))) {
                        return node;
                    }
                }
                else if ((node.left == left) && (node.right == right)) {
                    return node;
                }
            }

        }

        // The new node takes a reference on each child, which dispose gives back; a node found
        // above is returned without any retain.
        if (left != null) {
            left.retain();
        }
        if (right != null) {
            right.retain();
        }

        // The constructor places the new node directly after this one, so later searches find it
        // along tail links.
        return new ExprNode(text, kind, left, right, this);
    }

    public void release() {
        if (left != null) {
            left.release();
        }

        if (right != null) {
            right.release();
        }

        RefCounted.release(next);
    }

    /**
     * True only for trees built from PI, NUMBER, CONSTANT and the five binary operators. A
     * VARIABLE, NEGATE, MODULO or FUNCTION node anywhere makes it false, even though evaluate
     * handles FUNCTION nodes.
     */
    private boolean canEvaluate() {
        switch (kind) {
        case Tokenizer.PI:
            return true;
        case Tokenizer.VARIABLE:
            return false;
        case Tokenizer.NUMBER:
        case Tokenizer.CONSTANT:
            return true;
        case Tokenizer.MULTIPLY:
        case Tokenizer.DIVIDE:
        case Tokenizer.ADD:
        case Tokenizer.SUBTRACT:
        case Tokenizer.POWER:
            if (left.canEvaluate()) {
                return right.canEvaluate();
            }
            return false;
        case Tokenizer.NEGATE:
            return false;
        case Tokenizer.MODULO:
            return false;
        }
        return false;
    }

    /**
     * Gives back the references held on left, right and next after the superclass disposal,
     * balancing the retain calls findOrAdd made for the children.
     */
    public void dispose() {
        super.dispose();
        RefCounted.release(left);
        RefCounted.release(right);
        RefCounted.release(next);
    }

    /**
     * Visits the whole subtree but discards the children's results. It returns a point at the
     * origin for null or a PI, NUMBER or VARIABLE node, and null for every other kind.
     */
    public static Point toPoint(ExprNode node) {
        if (node == null) {
            return new Point(0, 0);
        }
        toPoint(node.left);
        toPoint(node.right);

        switch (node.kind) {
        case Tokenizer.PI:
        case Tokenizer.NUMBER:
        case Tokenizer.VARIABLE:
            return new Point(0, 0);
        }

        return null;
    }

    /**
     * Matches this pattern against node, binding each pattern VARIABLE to a concrete subtree
     * recorded in pairs, and returns true when the whole subtree matches.
     */
    public boolean unifies(ExprNode node, ExprNode restriction, NodePairSet pairs) {
        if (node == null) {
            return false;
        }

        switch (kind) {
        case Tokenizer.PI:
        case Tokenizer.NUMBER:
            if (node.kind != kind) {
                return false;
            }
            return node.getText().equalsIgnoreCase(getText());
        case Tokenizer.VARIABLE:
            // A COMMA node is never bound to a variable.
            if (node.kind == Tokenizer.COMMA) {
                return false;
            }
            int k;
            // A variable already bound matches only the very same object, so x + x matches a + a
            // only when both operands are one shared node.
            for (k = 0; k < pairs.size; k++) {
                if (pairs.pairs[k].second != this)
                    continue;
                if (pairs.pairs[k].first == node)
                    return true;
                return false;
            }
            // add the pair
            pairs.pairs[k].second = this;
            pairs.pairs[k].first = node;
            pairs.size += 1;
            // test the new restriction
            if (restriction == null) {
                return true;
            }
            // Checking at each new binding prunes a failing attempt early; conditions on variables
            // not yet bound pass for now.
            return restriction.matches(pairs);
        case Tokenizer.MULTIPLY:
        case Tokenizer.ADD:
            if (node.kind != kind) {
                return false;
            }

            // Saved so each failed pairing can be undone by truncating pairs.size back to it.
            int point = pairs.size;
            // order of operands doesn't affect value
            // 4 possible pairings in a 2 branch tree
            if (right.unifies(node.left, restriction, pairs)) {
                if (left.unifies(node.right, restriction, pairs))
                    return true;
            }
            pairs.size = point;
            if (left.unifies(node.right, restriction, pairs)) {
                if (right.unifies(node.left, restriction, pairs))
                    return true;
            }
            pairs.size = point;
            if (right.unifies(node.right, restriction, pairs)) {
                if (left.unifies(node.left, restriction, pairs))
                    return true;
            }
            pairs.size = point;
            if (left.unifies(node.left, restriction, pairs)) {
                if (right.unifies(node.right, restriction, pairs))
                    return true;
            }
            return false;
        default:
            if (node.kind != kind) {
                return false;
            }

            // Non-commutative operators keep left with left and right with right; the retry
            // changes only the binding order.
            point = pairs.size;
            if ((left.unifies(node.left, restriction, pairs))
                    && (right.unifies(node.right, restriction, pairs))) {
                return true;
            }
            pairs.size = point;
            if (right.unifies(node.right, restriction, pairs)) {
                if (left.unifies(node.left, restriction, pairs))
                    return true;
            }
            return false;
        // A function matches only one with the same name, ignoring case, and then its argument
        // must match.
        case Tokenizer.FUNCTION:
            if (node.kind != kind) {
                return false;
            }
            if (!node.getText().equalsIgnoreCase(getText())) {
                return false;
            }
            return right.unifies(node.right, restriction, pairs);
        }
    }

    /**
     * Builds a concrete copy of this pattern in buffer's list, replacing each bound variable by
     * its binding. Children are instantiated left before right, and every node goes through
     * findOrAdd, so equal nodes are shared.
     */
    ExprNode instantiate(ExprNode buffer, NodePairSet pairs) {
        switch (kind) {
        case Tokenizer.PI:
        case Tokenizer.NUMBER:
            return buffer.findOrAdd(getText(), kind, null, null);
        case Tokenizer.VARIABLE:
            for (int i = 0; i < pairs.size; i++) {
                if (pairs.pairs[i].second == this) {
                    // Passes the bound node's text, kind and children, so findOrAdd returns an
                    // equal node from the buffer's list or creates one.
                    return buffer.findOrAdd(pairs.pairs[i].first.getText(), pairs.pairs[i].first.kind, pairs.pairs[i].first.left, pairs.pairs[i].first.right);
                }
            }
            // An unbound variable is copied as itself with its own children.
            return buffer.findOrAdd(getText(), kind, left, right);
        case Tokenizer.FUNCTION:
            return buffer.findOrAdd(getText(), kind, null, right.instantiate( buffer,  pairs));
        }
        return buffer.findOrAdd(getText(), kind, left.instantiate( buffer,  pairs), right.instantiate( buffer,  pairs));
    }

    /**
     * Compares ignoring case; s1 must not be null.
     */
    public static boolean sameText( String s1,  String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public String getText() {
        return text;
    }

    /**
     * Passes tail and tail's current successor to the superclass, then splices this node between
     * them by making it the successor's head and tail's tail. The text is copied into a new
     * String, and null stays null.
     */
    public ExprNode( String text,  int kind,  ExprNode left,
             ExprNode right,  ExprNode tail) {
        super(tail, tail == null ? null : tail.tail);

        this.left = left;
        this.right = right;

        next = null;

        if (tail != null) {
            if (tail.tail != null) {
                tail.tail.head = this;
            }
            tail.tail = this;
        }

        this.kind = kind;

        if (text == null) {
            this.text = null;
        } else {
            this.text = new String(text);
        }
    }

    // Shifts each character down by the matching character of a repeating key.
    private static String shiftChars( String s) {
        char[] charArray = s.toCharArray();
        char[] keyArray = "".toCharArray();
        
        int charArrayLength = charArray.length;
        int keyArrayLength = keyArray.length;
        
        for (int i = 0;i < charArrayLength;i++) {
           // The key character is taken at the index modulo the key length, and a difference of
           // zero or less wraps by adding 127, e.g. 'a' (97) minus 'b' (98) is -1, which becomes
           // 126.
           int shifted = charArray[i] - keyArray[(i%keyArrayLength)];
           if (shifted <= 0) {
              shifted += 127;
           }
           charArray[i] = (char) shifted;
        }
        
        return new String(charArray);

    }
}
