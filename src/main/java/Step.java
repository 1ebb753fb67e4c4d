/**
 * A step of the scene kernel; every method here throws NullPointerException unless a subclass
 * overrides it.
 */
class Step {
  protected Step() {}

  protected World run(World world) { throw null; }

  protected int test(World world) { throw null; }

  protected Step bind(Entity entity) { throw null; }
}
