/**
 * Pairs two Vector3D references, pivot and position, set once at construction.
 */
final class Shape {
  protected final Vector3D pivot;
  protected final Vector3D position;

  protected Shape(Vector3D pivot, Vector3D position) {
    this.pivot = pivot;
    this.position = position;
  }
}
