/*
 * Checks the stack operators dup, color, print and raytrace on linked StackCell stacks, and a
 * scene pipeline of distance tests, stages and branches that pass a World along. stack builds a
 * stack whose first argument is the top. Each test gets its own temporary directory for the dump
 * files. Operator errors are IllegalArgumentExceptions whose message lists the operands found, top
 * first.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StackSceneTest {
  @TempDir
  File dir;

  static StackCell stack(Value... values) {
    StackCell s = null;
    // Built from the last value back, so values[0] ends up as the head.
    for (int i = values.length - 1; i >= 0; i--)
      s = new StackCell(values[i], s);
    return s;
  }

  @Test
  void stackExampleRunsEachOperator() throws Exception {
    File dump = new File(dir, "scene.dump");
    Run run = Run.main("StackExample", dump.getPath());
    // The dump is a 47-byte header plus 512 * 512 * 3 pixel bytes, 786479 in all; the last line is
    // print failing on an empty stack.
    assertEquals("2.5\n2.5\ncolor(1.0, 0.5, 0.0)\nwrote " + dump.getPath() + ", 786479 bytes\nerror: print: bad operands []\n", run.out);
  }

  @Test
  void dupPushesTheSameValueAgain() {
    Value top = new RealValue(1);
    // dup pushes the same object again rather than a copy.
    StackCell s = new DupOp().wrapExpr(stack(top, new StringValue("x")));
    assertSame(top, s.head);
    assertSame(top, s.tail.head);
    assertEquals("x", s.tail.tail.head.toString());
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new DupOp().wrapExpr((StackCell) null));
    // A null stack is empty, so the message lists no operands.
    assertEquals("dup: bad operands []", e.getMessage());
  }

  @Test
  void colorTakesThreeRealsFromTheTop() {
    Value rest = new StringValue("below");
    // The top three reals become red, green and blue, from the top down; alpha is 1, and the value
    // below them stays on the stack.
    StackCell s = new ColorOp().wrapExpr(stack(new RealValue(0.1), new RealValue(0.2), new RealValue(0.3), rest));
    ColorValue c = (ColorValue) s.head;
    assertEquals(0.1, c.red);
    assertEquals(0.3, c.blue);
    assertEquals(1, c.alpha);
    assertSame(rest, s.tail.head);
    assertEquals("color: bad operands [1.0, 2.0]",
        assertThrows(IllegalArgumentException.class, () -> new ColorOp().wrapExpr(stack(new RealValue(1), new RealValue(2)))).getMessage());
    // A non-real among the three fails too, and all operands found are listed.
    assertEquals("color: bad operands [1.0, name, 3.0]",
        assertThrows(IllegalArgumentException.class,
            () -> new ColorOp().wrapExpr(stack(new RealValue(1), new StringValue("name"), new RealValue(3)))).getMessage());
  }

  @Test
  void printPopsAndPrintsTheTop() {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    PrintOp print = new PrintOp();
    // The output is checked right after the calls without the test flushing this buffer.
    print.stream = new BufferedOutputStream(bytes);
    Value below = new RealValue(2);
    StackCell s = print.wrapExpr(stack(new StringValue("hello"), below));
    assertSame(below, s.head);
    // Popping the last value leaves a null stack.
    assertNull(print.wrapExpr(s));
    assertEquals("hello\n2.0\n", bytes.toString());
    assertThrows(IllegalArgumentException.class, () -> print.wrapExpr((StackCell) null));
  }

  @Test
  void raytraceWritesTheHeaderAndThePixels() throws Exception {
    File out = new File(dir, "image.dump");
    // The output path is on top and the color below it.
    StackCell s = stack(new StringValue(out.getPath()), new ColorValue(1, 0, 0.5, 1));
    assertNull(new RaytraceOp().wrapExpr(s));
    byte[] data = Files.readAllBytes(out.toPath());
    String header = "TYPE=dump\nWINDOW=0 0 512 512\nNCHAN=3\nCHAN=rgb\n\n";
    assertEquals(header.length() + 512 * 512 * 3, data.length);
    assertEquals(header, new String(data, 0, header.length(), "ISO-8859-1"));
    // The last pixel of color (1, 0, 0.5) is written as 255, 0, 128.
    assertArrayEquals(new byte[] {(byte) 255, 0, (byte) 128}, java.util.Arrays.copyOfRange(data, data.length - 3, data.length));
    // A path in a missing directory cannot be opened, and the IoError names openOut.
    IoError e = assertThrows(IoError.class, () -> new RaytraceOp().wrapExpr(stack(new StringValue(new File(dir, "no/such/dir").getPath()))));
    assertEquals("openOut", e.getMessage());
    assertThrows(IllegalArgumentException.class, () -> new RaytraceOp().wrapExpr(stack(new RealValue(1))));
  }

  static Entity entity(int kind, double x, double y, double z) {
    // Identity rotation and a translation to (x, y, z), with a shape whose two vectors are zero.
    Transform move = new Transform(1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z);
    return new Entity(kind, move, new Shape(new Vector3D(0, 0, 0), new Vector3D(0, 0, 0)));
  }

  @Test
  void sceneExample() throws Exception {
    assertEquals("near: 1\nfar: 0\ncodes: [34, 35, 32, 31]\n", Run.main("SceneExample").out);
  }

  @Test
  void distanceTestBoundAnEntity() {
    Entity other = entity(34, 1, 1, 1);
    DistanceTestFactory factory = new DistanceTestFactory();
    World world = new World(new Entity[] {entity(12, 0, 0, 0), other}, new int[0]);
    // dx=2, dy=2, dz=1 is exactly 3.0 away: near
    assertEquals(1, factory.bind(entity(33, 3, 3, 2)).test(world));
    assertEquals(0, factory.bind(entity(33, 3, 3, 2.01)).test(world));
    // For kind 35 the test gives 1 even for an entity 50 away.
    assertEquals(1, factory.bind(entity(35, 50, 0, 0)).test(world));
    // the other entity is found in the world that next hands on
    Stage36 stage = new Stage36();
    factory.next = stage;
    assertEquals(0, factory.bind(entity(33, 3, 3, 2.01)).test(world));
    // The rows (0, -1, 0, 5), (1, 0, 0, 0) and (0, 0, 2, 1) map (1, 2, 3) to (-2 + 5, 1, 6 + 1) =
    // (3, 1, 7).
    Vector3D p = Kernel.transformPoint(0, -1, 0, 5, 1, 0, 0, 0, 0, 0, 2, 1, new Vector3D(1, 2, 3));
    assertEquals("[3.0, 1.0, 7.0]", p.toString());
  }

  @Test
  void stagesAndBranchesHandTheWorldOn() {
    World world = new World(new Entity[0], new int[] {1});
    Stage34 s34 = new Stage34();
    Stage35 s35 = new Stage35();
    Stage36 s36 = new Stage36();
    Stage37 s37 = new Stage37();
    Stage38 s38 = new Stage38();
    Branch32 b32 = new Branch32();
    Branch33 b33 = new Branch33();
    // A chain from Stage34 through Stage38 and Branch33 to Branch32; run on the first hands the
    // world along to the end.
    s34.next = s35;
    s35.next = s36;
    s36.next = s37;
    s37.next = s38;
    s38.next = b33;
    b33.next = b32;
    World after = s34.run(world);
    // The world's code 1 comes first and the stages add to it in order. The entities array is
    // passed along as the same object.
    assertArrayEquals(new int[] {1, 34, 35, 35, 36, 36, 37, 37, 38, 38, 39, 33, 32, 32, 31}, after.codes);
    assertSame(world.entities, after.entities);
  }
}
