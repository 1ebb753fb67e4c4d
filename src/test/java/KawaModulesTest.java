/*
 * Loads the compiled Scheme modules tek41 and land in Kawa, then checks the text tek41 writes and
 * the calls land makes on the Gimp class. tek41 is run once before all tests, so its global
 * procedures can be looked up by name. written routes Scheme's default output to an in-memory port
 * for one call and restores it even if the call throws. The land tests check both registration
 * data and the exact sequence of image and plug-in calls.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gimp.Gimp;
import gnu.kawa.io.CharArrayOutPort;
import gnu.kawa.io.OutPort;
import gnu.math.DFloNum;
import gnu.math.IntNum;
import kawa.lang.Environment;
import kawa.lang.Procedure;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class KawaModulesTest {
  @BeforeAll
  static void runModules() {
    // Running the module body defines its globals, such as tek41:encode-int, in the current
    // environment.
    new tek41().run(Environment.current());
  }

  /** What the global name writes to Scheme's output when called with args. */
  static String written(String name, Object... args) {
    OutPort old = OutPort.outDefault();
    CharArrayOutPort port = new CharArrayOutPort();
    OutPort.setOutDefault(port);
    try {
      ((Procedure) Environment.lookup_global(name)).applyN(args);
    } finally {
      // Restored in finally so a failing call does not leave later output going to this port.
      OutPort.setOutDefault(old);
    }
    return port.toString();
  }

  /**
   * Scheme procedures take Kawa integers, so each long is turned into an IntNum.
   */
  static Object[] ints(long... values) {
    Object[] nums = new Object[values.length];
    for (int i = 0; i < values.length; i++)
      nums[i] = IntNum.make(values[i]);
    return nums;
  }

  @Test
  void tek41TestWritesEveryLineType() throws Exception {
    // The expected output is a header, then sixteen rounds that each select a line type and do a
    // move and a draw, then a trailer.
    StringBuilder expected = new StringBuilder("\033%!0\033MN0\033MCB7C;\033MQ1\033MT1\033MG1\033RK!\033SK!\033LZ\033%!1"
        + "\033%!0\033LZ\033%!1\033%!0\033\014\033LV0");
    String[] lineTypes = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ":", ";", "<", "=", ">", "?"};
    String[] moveX = {"'Z", ")L", "*^", ",P", ".B", "/T", "1F", "2X", "4J", "5\\", "7N", "9@", ":R", "<D", "=V", "?H"};
    String[] drawX = {"/T", "1F", "2X", "4J", "5\\", "7N", "9@", ":R", "<D", "=V", "?H", "@Z", "BL", "C^", "EP", "GB"};
    for (int i = 0; i < 16; i++)
      expected.append("\033MV").append(lineTypes[i]).append("\033LF'`z").append(moveX[i]).append("\033LG/`t").append(drawX[i]);
    expected.append("\033LV1\033%!1");
    // RunModule is given the module name and "test" in a separate JVM, and must also exit with 0.
    Run run = Run.main("RunModule", "tek41", "test");
    assertEquals(expected.toString(), run.out);
    assertEquals(0, run.status);
  }

  @Test
  void encodeIntWritesMagnitudeAndSign() {
    // The encodings grow with magnitude: one character for 0 and -5, two for 100 and three for
    // -2000.
    assertEquals("0", written("tek41:encode-int", ints(0)));
    assertEquals("%", written("tek41:encode-int", ints(-5)));
    assertEquals("F4", written("tek41:encode-int", ints(100)));
    assertEquals("A} ", written("tek41:encode-int", ints(-2000)));
  }

  @Test
  void encodeXYAndTheCommandsThatUseIt() {
    assertEquals("'`z'Z", written("tek41:encode-x-y", ints(1000, 1000)));
    assertEquals(" `` @", written("tek41:encode-x-y", ints(0, 0)));
    assertEquals(" `` _", written("tek41:encode-x-y", ints(-4, 0)));
    assertEquals(" i` X", written("tek41:encode-x-y", ints(97, 2)));
    // move and draw put their own escape command in front of the encode-x-y output.
    assertEquals("\033LF'`z'Z", written("tek41:move", ints(1000, 1000)));
    assertEquals("\033LG'`z'Z", written("tek41:draw", ints(1000, 1000)));
    // point first writes an MM command chosen from its third argument, then LH with the encoded
    // position.
    assertEquals("\033MM2\033LH `` @", written("tek41:point", ints(0, 0, 13)));
    assertEquals("\033MM0\033LH `` @", written("tek41:point", ints(0, 0, -3)));
  }

  @Test
  void landRegistersAndRunsUnderTheGimpStandIn() throws Exception {
    // This run uses its own JVM, so it checks the printed registration and the first and last
    // calls.
    Run run = Run.main("ScriptFuExample");
    assertTrue(run.out.contains("registered script-fu-land at <Toolbox>/Xtns/Script-Fu/Patterns/Land\n"
        + "  Image Width = 256\n  Image Height = 256\n  Random Seed = 32\n  Detail Level = 4\n"
        + "  Land height = 60\n  Sea depth = 4\n  X Scale = 4.0\n  Y Scale = 4.0\n"), run.out);
    assertTrue(run.out.contains("\ngimp-image-new 256 256 0\n"), run.out);
    assertTrue(run.out.endsWith("\ngimp-image-enable-undo 1\n"), run.out);
  }

  @Test
  void landCarriesItsArgumentsIntoTheCalls() {
    // Here land runs in the test JVM, and the Gimp class keeps its calls in static lists, so the
    // list is cleared first.
    Gimp.install();
    Gimp.calls.clear();
    new land().run(Environment.current());
    Object[] reg = Gimp.registered;
    // The registration has 7 leading fields and then a type, label and default for each of 8
    // parameters. Parameter i's label is at 8 + 3i and its default at 9 + 3i: the sixth label is
    // "Sea depth" and the eighth default is 4.0.
    assertEquals(7 + 3 * 8, reg.length);
    assertEquals("script-fu-land", reg[0].toString());
    assertEquals("Sea depth", reg[8 + 3 * 5].toString());
    assertEquals("4.0", reg[9 + 3 * 7].toString());
    Gimp.calls.clear();
    // The ids this call will get are predicted from the record count: the image is image, its
    // first layer image+1 and the copied layer image+2.
    int image = Gimp.records.size() + 1;
    ((Procedure) Environment.lookup_global("script-fu-land")).applyN(new Object[] {IntNum.make(64), IntNum.make(32),
        IntNum.make(7), IntNum.make(3), IntNum.make(50), IntNum.make(9), DFloNum.make(2.5), DFloNum.make(1.5)});
    String img = String.valueOf(image), one = String.valueOf(image + 1), two = String.valueOf(image + 2);
    // The arguments reach the calls as given: 64 and 32 size the image, 7, 3, 2.5 and 1.5 go to
    // solid-noise, and 50 and 9 go to the two bump maps.
    assertEquals(java.util.List.of(
        "gimp-image-new 64 32 0",
        "gimp-layer-new " + img + " 64 32 0 \"bottom\" 100 0",
        "gimp-image-disable-undo " + img,
        "gimp-image-add-layer " + img + " " + one + " 0",
        "plug-in-solid-noise 1 " + img + " " + one + " 1 0 7 3 2.5 1.5",
        "plug-in-c-astretch 1 " + img + " " + one,
        "gimp-layer-copy " + one + " 1",
        "gimp-image-add-layer " + img + " " + two + " -1",
        "gimp-image-set-active-layer " + img + " " + two,
        "plug-in-gradmap 1 " + img + " " + two,
        "gimp-by-color-select " + img + " " + one + " (190 190 190) 55 2 0 0 0 0",
        "plug-in-bump-map 1 " + img + " " + two + " " + one + " 135.0 35 50 0 0 0 0 1 0 0",
        "gimp-selection-invert " + img,
        "plug-in-bump-map 1 " + img + " " + two + " " + one + " 135.0 35 9 0 0 0 0 1 0 0",
        "gimp-selection-none " + img,
        "gimp-display-new " + img,
        "gimp-image-enable-undo " + img), Gimp.calls);
    assertEquals("gimp-layer-copy", Gimp.records.get(image + 2)[0]);
  }
}
