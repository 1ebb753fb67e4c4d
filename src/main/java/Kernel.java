/**
 * The run-time functions that the scene steps call.
 */
final class Kernel {
  private Kernel() {}

  /** The matrix applied to p. */
  static Vector3D transformPoint(double m00, double m01, double m02, double m03,
      double m10, double m11, double m12, double m13,
      double m20, double m21, double m22, double m23, Vector3D p) {
    return new Vector3D(m00 * p.x + m01 * p.y + m02 * p.z + m03,
        m10 * p.x + m11 * p.y + m12 * p.z + m13,
        m20 * p.x + m21 * p.y + m22 * p.z + m23);
  }

  /** The first entity of kind in the world that next hands on (world itself when next is null). */
  static Entity find(Step next, int kind, World world) {
    World w = next == null ? world : next.run(world);
    for (Entity e : w.entities)
      if (e.kind == kind)
        return e;
    return null;
  }

  /**
   * STAND-IN for the kernel's stage step, which none of these files shows: hands the world on,
   * with the stage's two codes added, to next.
   */
  static World advance(Step next, Transform leftTransform,
      Vector3D l0, Vector3D l1, Vector3D l2, Vector3D l3, Vector3D l4,
      Vector3D l5, Vector3D l6, Vector3D l7, Vector3D l8, Vector3D l9,
      Transform rightTransform,
      Vector3D r0, Vector3D r1, Vector3D r2, Vector3D r3, Vector3D r4,
      Vector3D r5, Vector3D r6, Vector3D r7, Vector3D r8, Vector3D r9,
      Transform midTransform, Context context, Transform baseTransform,
      Vector3D b0, Vector3D b1, Vector3D b2, Vector3D b3, Vector3D b4,
      int code, int nextCode, World world) {
    return handOn(next, code, nextCode, world);
  }

  /**
   * STAND-IN for the kernel's branch, which none of these files shows: hands the world on, with
   * the branch's two codes added, to next.
   */
  static World branch(Step next, Rule rule, int code, int nextCode, World world) {
    return handOn(next, code, nextCode, world);
  }

  private static World handOn(Step next, int code, int nextCode, World world) {
    int[] codes = java.util.Arrays.copyOf(world.codes, world.codes.length + 2);
    codes[codes.length - 2] = code;
    codes[codes.length - 1] = nextCode;
    World w = new World(world.entities, codes);
    return next == null ? w : next.run(w);
  }
}
