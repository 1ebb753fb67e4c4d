/**
 * One character read by a cursor, with the index of the next one.
 */
final class CharStep {
  protected final char ch;
  protected final int next;

  protected CharStep(char ch, int next) {
    this.ch = ch;
    this.next = next;
  }
}
