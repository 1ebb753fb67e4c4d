/**
 * A scene entity: its kind, transform and shape, fixed at creation. Kernel.find picks entities by
 * kind.
 */
final class Entity {
  protected final int kind;
  protected final Transform transform;
  protected final Shape shape;

  protected Entity(int kind, Transform transform, Shape shape) {
    this.kind = kind;
    this.transform = transform;
    this.shape = shape;
  }
}
