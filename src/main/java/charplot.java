import gnu.math.IntNum;
import gnu.text.Char;

import kawa.lang.Environment;
import kawa.lang.Interpreter;
import kawa.lang.List;
import kawa.lang.ModuleBody;
import kawa.lang.Pair;
import kawa.lang.Procedure;
import kawa.lang.Procedure1;
import kawa.lang.Procedure2;

/**
 * Character plotter: charplot:plot draws a list of (x . y) points as a chart of
 * charplot:width columns (the left border included) and charplot:height rows.
 */
public class charplot extends ModuleBody
{
  static final IntNum Lit0 = IntNum.make(60);
  static final IntNum Lit1 = IntNum.make(20);
  static final Char Lit2 = Char.make('-');
  static final Char Lit3 = Char.make('+');
  static final Char Lit4 = Char.make('|');
  static final Char Lit5 = Char.make('*');
  static final Char Lit6 = Char.make(' ');
  static final IntNum Lit7 = IntNum.make(4);
  static final IntNum Lit8 = IntNum.make(10);
  static final IntNum Lit9 = IntNum.make(1);
  static final IntNum Lit10 = IntNum.make(2);
  static final IntNum Lit11 = IntNum.make(3);
  static final IntNum Lit12 = IntNum.make(0);
  /** Added to pos before padding the x axis: nothing, as pos already counts the corner. */
  static final IntNum Lit17 = IntNum.make(0);

  public final Object run (Environment env)
  {
    Environment.define_global("charplot:width", Lit0);
    Environment.define_global("charplot:height", Lit1);
    Environment.define_global("charplot:xborder", Lit2);
    Environment.define_global("charplot:xtick", Lit3);
    Environment.define_global("charplot:yaxchar", Lit4);
    Environment.define_global("charplot:curve1", Lit5);
    Environment.define_global("scale-it", new charplot$scale__it());
    // (charplot:printn! n char) displays char n times.
    Environment.define_global("charplot:printn!", new Procedure2() {
      { sym_name = "charplot:printn!"; }
      public final Object apply2(Object n, Object c) {
        for (Object i = Lit12; call("<", i, n) != Interpreter.falseObject; i = call("+", i, Lit9))
          call("display", c);
        return Interpreter.voidObject; } });
    // (charplot:center-print! str width) displays str centred in width columns.
    Environment.define_global("charplot:center-print!", new Procedure2() {
      { sym_name = "charplot:center-print!"; }
      public final Object apply2(Object str, Object width) {
        Object pad = call("-", width, call("string-length", str));
        Object left = call("quotient", pad, Lit10);
        call("charplot:printn!", left, Lit6);
        call("display", str);
        return call("charplot:printn!", call("-", pad, left), Lit6); } });
    Environment.define_global("charplot:plot", new Plot());
    return Interpreter.voidObject;
  }

  static Object call(String name, Object... args)
  {
    return ((Procedure) Environment.lookup_global(name)).applyN(args);
  }

  /** (charplot:plot points): the chart of a list of (x . y) points on standard output. */
  static class Plot extends Procedure1 {
    Plot() {
      sym_name = "charplot:plot";
    }

    public final Object apply1(Object points) {
      Object width = Environment.lookup_global("charplot:width");
      Object height = Environment.lookup_global("charplot:height");
      Object xs = call("map", Environment.lookup_global("car"), points);
      Object ys = call("map", Environment.lookup_global("cdr"), points);
      // x ratio (width-3 range): columns 0 .. width-2 hold x, even after rounding.
      Object xmin = call("apply", Environment.lookup_global("min"), xs);
      Object ymin = call("apply", Environment.lookup_global("min"), ys);
      Object xratio = Pair.makePair(call("-", width, Lit11), Pair.makePair(span(xs, xmin), List.Empty));
      Object yratio = Pair.makePair(call("-", height, Lit10), Pair.makePair(span(ys, ymin), List.Empty));
      // The offsets are the least scaled values, so that every point lands at column and row 0 or more.
      Object raw = call("map", new charplot$lambda6(new Object[] {Lit12, Lit12, yratio, xratio}), points);
      Object xoff = call("apply", Environment.lookup_global("min"), call("map", Environment.lookup_global("car"), raw));
      Object yoff = call("apply", Environment.lookup_global("min"), call("map", Environment.lookup_global("cdr"), raw));
      Object scaled = call("map", new charplot$lambda6(new Object[] {yoff, xoff, yratio, xratio}), points);
      // Frame of the axis procedures and the rows: [3] half a tick step, [4] the tick step,
      // [6] the column offset the x labels undo, [7] the points left, highest first, [8] x ratio.
      Object[] frame = new Object[9];
      frame[3] = Lit7;
      frame[4] = Lit8;
      frame[6] = call("-", call("-", Lit9, Lit7), xoff);
      Object[] sorted = ((gnu.lists.LList) scaled).toArray();
      java.util.Arrays.sort(sorted, (a, b) -> call(">", call("cdr", a), call("cdr", b)) != Interpreter.falseObject ? -1
          : call("<", call("cdr", a), call("cdr", b)) != Interpreter.falseObject ? 1 : 0);
      frame[7] = List.makeList(sorted, 0);
      frame[8] = xratio;
      for (Object row = call("-", height, Lit9); call("<", row, Lit12) == Interpreter.falseObject; row = call("-", row, Lit9)) {
        Object[] line = new Object[] {null, call("make-string", call("-", width, Lit9), Lit6), row, frame};
        new charplot$lambda3(line).apply0();
        call("display", Environment.lookup_global("charplot:yaxchar"));
        call("display", line[1]);
        call("newline");
      }
      call("display", Environment.lookup_global("charplot:xtick"));
      new charplot$lambda4(frame).apply1(Lit9);
      call("newline");
      call("display", Lit6);
      new charplot$lambda5(frame).apply1(Lit9);
      call("newline");
      return call("force-output");
    }

    /** The exact whole number of units that values, whose least is min, spans: at least 1. */
    private static Object span(Object values, Object min) {
      Object range = call("-", call("apply", Environment.lookup_global("max"), values), min);
      return call("max", Lit9, call("inexact->exact", call("ceiling", range)));
    }
  }
}
