/**
 * The scene: its entities, and the codes of the stages it has been handed through.
 */
final class World {
  protected final Entity[] entities;
  protected final int[] codes;

  protected World(Entity[] entities, int[] codes) {
    this.entities = entities;
    this.codes = codes;
  }
}
