/**
 * A symbol table entry: a name, its one-character symbol, and the term a leaf of that symbol
 * stands for; next is the following entry.
 */
final class Entry {
  protected final String name;
  protected final char symbol;
  protected final Expr term;
  protected final Entry next;

  protected Entry(String name, char symbol, Expr term, Entry next) {
    this.name = name;
    this.symbol = symbol;
    this.term = term;
    this.next = next;
  }
}
