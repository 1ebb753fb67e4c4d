/**
 * Holds the mutable string that ExprNode.render appends to, starting empty.
 */
class TextBuffer {
    public String text = new String();
}
