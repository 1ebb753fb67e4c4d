/**
 * Linked list cell of Values: head holds one value, tail the cells after it.
 */
final class ObjectList {
  protected final Value head;
  protected final ObjectList tail;

  protected ObjectList(Value head, ObjectList tail) {
    this.head = head;
    this.tail = tail;
  }
}
