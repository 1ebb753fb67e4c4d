/*
 * Runs the charplot module and builds a Scheme list of (x . y) pairs from arguments such as 3,4 or
 * 1.5,2. It then passes that list to the global charplot:plot.
 */
import gnu.math.DFloNum;
import gnu.math.IntNum;
import gnu.math.RealNum;
import kawa.lang.Environment;
import kawa.lang.List;
import kawa.lang.Pair;
import kawa.lang.Procedure;

/**
 * Kawa's part for charplot: runs the module and plots the points given as x,y arguments.
 */
public class CharplotExample {
  public static void main(String[] args) {
    new charplot().run(Environment.current());
    Object points = List.Empty;
    // Walking from the last argument to the first and consing each pair onto the front keeps the
    // list in argument order.
    for (int i = args.length - 1; i >= 0; i--) {
      String[] xy = args[i].split(",");
      points = Pair.makePair(Pair.makePair(number(xy[0]), number(xy[1])), points);
    }
    ((Procedure) Environment.lookup_global("charplot:plot")).apply1(points);
  }

  static RealNum number(String text) {
    // A dot picks DFloNum, and anything else must parse as a long, so "2" gives an IntNum and
    // "2.0" a DFloNum.
    return text.contains(".") ? DFloNum.make(Double.parseDouble(text)) : IntNum.make(Long.parseLong(text));
  }
}
