/**
 * Tests whether an entity of kind 33 is near the entity of kind 34 (at most 3.0 apart), and hands
 * a world through a stage and a branch.
 */
public class SceneExample {
  public static void main(String[] args) {
    Transform identity = new Transform(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0);
    Entity target = new Entity(34, identity, new Shape(new Vector3D(0, 0, 0), new Vector3D(0, 0, 0)));
    Entity near = new Entity(33, new Transform(1, 0, 0, 2, 0, 1, 0, 2, 0, 0, 1, 1), new Shape(new Vector3D(0, 0, 0), new Vector3D(0, 0, 0)));
    Entity far = new Entity(33, identity, new Shape(new Vector3D(0, 0, 0), new Vector3D(5, 0, 0)));
    World world = new World(new Entity[] { target, near, far }, new int[0]);
    DistanceTestFactory factory = new DistanceTestFactory();
    System.out.println("near: " + factory.bind(near).test(world));
    System.out.println("far: " + factory.bind(far).test(world));
    Branch32 branch = new Branch32();
    Stage34 stage = new Stage34();
    stage.next = branch;
    World after = stage.run(world);
    System.out.println("codes: " + java.util.Arrays.toString(after.codes));
  }
}
