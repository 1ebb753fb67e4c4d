/*
 * Sets up a Kawa module that defines global command strings and procedures for writing escape
 * sequences to the current output. run first builds esc-string from character code 27. It then
 * puts that string in front of each command fragment to precompute the -str globals, and binds
 * procedure objects that look those strings and the encoders up by name each time they are called.
 * Because of those call-time lookups, run must finish before any procedure is used, and rebinding
 * a global changes what the procedures use.
 */
import gnu.math.IntNum;

import kawa.lang.Environment;
import kawa.lang.FString;
import kawa.lang.Interpreter;
import kawa.lang.ModuleBody;
import kawa.lang.Procedure;

public class tek41 extends ModuleBody
{

  /**
   * Code of the character that esc-string holds; every -str global built in run starts with that
   * character.
   */
  static final IntNum ESCAPE_CODE;
  static final FString INIT_1;
  static final FString INIT_2;
  static final FString INIT_3;
  static final FString INIT_4;
  static final FString INIT_5;
  static final FString INIT_6;
  static final FString INIT_7;
  static final FString INIT_8;
  static final FString INIT_9;
  static final FString INIT_10;
  static final FString RESET_1;
  static final FString RESET_2;
  static final FString RESET_3;
  static final FString GRAPHICS_1;
  /**
   * Code of the extra character that graphics-str places after its second escape.
   */
  static final IntNum GRAPHICS_CHAR_CODE;
  static final FString GRAPHICS_2;
  static final FString TEXT_1;
  static final FString TEXT_2;
  static final FString MOVE_CMD;
  static final FString DRAW_CMD;
  static final FString SET_MARKER_CMD;
  static final FString DRAW_MARKER_CMD;
  static final FString LINE_TYPE_CMD;
  /**
   * Shared zero: the lower bound for marker numbers in tek41:point, the sign test in encode-int
   * and the start index of the test loop.
   */
  static final IntNum ZERO;
  /**
   * Marker numbers are reduced modulo this value, which leaves 0 to 10.
   */
  static final IntNum MARKER_COUNT;
  /**
   * encode-x-y divides by 128 to split off the high part of a coordinate, and uses 4 both to drop
   * its two low bits and to keep them.
   */
  static final IntNum SHIFT_128;
  static final IntNum OFFSET_32;
  static final IntNum FOUR;
  static final IntNum OFFSET_64;
  static final IntNum OFFSET_96;
  /**
   * encode-int divides by 1024 and 16 to split a magnitude into three parts, and adds OFFSET_32 or
   * OFFSET_64 to each part to make a character code.
   */
  static final IntNum DIVISOR_1024;
  static final IntNum SIXTEEN;
  static final IntNum FIFTEEN;
  /**
   * The test procedure draws line i from (200*i+1000, 1000) to (200*i+2000, 2000).
   */
  static final IntNum SPACING;
  static final IntNum BASE_Y;
  static final IntNum DRAW_Y;
  static final IntNum ONE;

  public final Object run (Environment env)
  {
    // esc-string must be defined first, because every later definition here looks it up.
    Environment.define_global("esc-string",((Procedure)Environment.lookup_global("string")).apply1(((Procedure)Environment.lookup_global("integer->char")).apply1(tek41.ESCAPE_CODE)));
    // Joins ten fragments, each preceded by esc-string, once into the string that tek41:init
    // writes.
    Environment.define_global("tek41:init-str",((Procedure)Environment.lookup_global("string-append")).applyN(new Object[] {Environment.lookup_global("esc-string"), tek41.INIT_1, Environment.lookup_global("esc-string"), tek41.INIT_2, Environment.lookup_global("esc-string"), tek41.INIT_3, Environment.lookup_global("esc-string"), tek41.INIT_4, Environment.lookup_global("esc-string"), tek41.INIT_5, Environment.lookup_global("esc-string"), tek41.INIT_6, Environment.lookup_global("esc-string"), tek41.INIT_7, Environment.lookup_global("esc-string"), tek41.INIT_8, Environment.lookup_global("esc-string"), tek41.INIT_9, Environment.lookup_global("esc-string"), tek41.INIT_10}));
    Environment.define_global("tek41:init",new tek41Init());
    // The reset string is built once here by calling the procedure directly, and tek41:reset
    // writes this stored value.
    Environment.define_global("tek41:reset-str",new tek41Reset().apply0());
    Environment.define_global("tek41:reset",new tek41ResetOutput());
    // Three escape sequences, where the middle one is the escape followed by the character with
    // code 12.
    Environment.define_global("tek41:graphics-str",((Procedure)Environment.lookup_global("string-append")).applyN(new Object[] {Environment.lookup_global("esc-string"), tek41.GRAPHICS_1, Environment.lookup_global("esc-string"), ((Procedure)Environment.lookup_global("string")).apply1(((Procedure)Environment.lookup_global("integer->char")).apply1(tek41.GRAPHICS_CHAR_CODE)), Environment.lookup_global("esc-string"), tek41.GRAPHICS_2}));
    Environment.define_global("tek41:graphics",new tek41Graphics());
    Environment.define_global("tek41:text-str",((Procedure)Environment.lookup_global("string-append")).apply4(Environment.lookup_global("esc-string"), tek41.TEXT_1, Environment.lookup_global("esc-string"), tek41.TEXT_2));
    Environment.define_global("tek41:text",new tek41Text());
    Environment.define_global("tek41:move-str",((Procedure)Environment.lookup_global("string-append")).apply2(Environment.lookup_global("esc-string"), tek41.MOVE_CMD));
    Environment.define_global("tek41:move",new tek41Move());
    Environment.define_global("tek41:draw-str",((Procedure)Environment.lookup_global("string-append")).apply2(Environment.lookup_global("esc-string"), tek41.DRAW_CMD));
    Environment.define_global("tek41:draw",new tek41Draw());
    Environment.define_global("tek41:set-marker-str",((Procedure)Environment.lookup_global("string-append")).apply2(Environment.lookup_global("esc-string"), tek41.SET_MARKER_CMD));
    Environment.define_global("tek41:draw-marker-str",((Procedure)Environment.lookup_global("string-append")).apply2(Environment.lookup_global("esc-string"), tek41.DRAW_MARKER_CMD));
    Environment.define_global("tek41:point",new tek41Point());
    Environment.define_global("tek41:linetype-str",((Procedure)Environment.lookup_global("string-append")).apply2(Environment.lookup_global("esc-string"), tek41.LINE_TYPE_CMD));
    Environment.define_global("tek41:linetype",new tek41LineType());
    // The encoders are bound after move, draw and point, which call them; this works because
    // callers look them up only when invoked.
    Environment.define_global("tek41:encode-x-y",new tek41EncodeXY());
    Environment.define_global("tek41:encode-int",new tek41EncodeInt());
    Environment.define_global("test",new tek41Test());
    return Interpreter.voidObject;
  }

  static 
  {
    // The class initializer sets these constants before run can read them, and no constant here
    // refers to another, so their order does not matter.
    ONE = IntNum.make(1);
    INIT_1 = new FString("%!0");
    INIT_2 = new FString("MN0");
    INIT_3 = new FString("MCB7C;");
    INIT_4 = new FString("MQ1");
    INIT_5 = new FString("MT1");
    INIT_6 = new FString("MG1");
    INIT_7 = new FString("RK!");
    INIT_8 = new FString("SK!");
    INIT_9 = new FString("LZ");
    INIT_10 = new FString("%!1");
    RESET_1 = new FString("%!0");
    RESET_2 = new FString("LZ");
    RESET_3 = new FString("%!1");
    GRAPHICS_CHAR_CODE = IntNum.make(12);
    GRAPHICS_1 = new FString("%!0");
    GRAPHICS_2 = new FString("LV0");
    TEXT_2 = new FString("%!1");
    TEXT_1 = new FString("LV1");
    MOVE_CMD = new FString("LF");
    DRAW_CMD = new FString("LG");
    SET_MARKER_CMD = new FString("MM");
    DRAW_MARKER_CMD = new FString("LH");
    LINE_TYPE_CMD = new FString("MV");
    ZERO = IntNum.make(0);
    MARKER_COUNT = IntNum.make(11);
    SHIFT_128 = IntNum.make(128);
    OFFSET_32 = IntNum.make(32);
    FOUR = IntNum.make(4);
    OFFSET_64 = IntNum.make(64);
    OFFSET_96 = IntNum.make(96);
    DIVISOR_1024 = IntNum.make(1024);
    SIXTEEN = IntNum.make(16);
    FIFTEEN = IntNum.make(15);
    SPACING = IntNum.make(200);
    BASE_Y = IntNum.make(1000);
    DRAW_Y = IntNum.make(2000);
    ESCAPE_CODE = IntNum.make(27);
  }
}
