/**
 * One cell of the operand stack: head is the top value, tail the stack below it (null when empty).
 */
final class StackCell {
  protected final Value head;
  protected final StackCell tail;

  protected StackCell(Value head, StackCell tail) {
    this.head = head;
    this.tail = tail;
  }
}
