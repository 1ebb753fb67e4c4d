/*
 * Maps a point pair (x . y) to a new pair. x goes through scale-it with ratio frame[3] and is then
 * shifted by frame[1]; y uses ratio frame[2] and shift frame[0].
 */
import kawa.lang.Environment;
import kawa.lang.Procedure;
import kawa.lang.Procedure1;

public class charplot$lambda6 extends Procedure1 {
  Object[] frame;

  public charplot$lambda6(Object[] frame) {
    this.frame = frame;
  }
  
  public final Object apply1(Object point) {
    Object[] frame = this.frame;
    Object x = ((Procedure) Environment.lookup_global("car")).apply1(point);
    Object tmp = ((Procedure) Environment.lookup_global("scale-it")).apply2(x, frame[3]);
    // Example: point (7 . 4) with x ratio (2 3) and frame[1] = 1 gives x = 4 − 1 = 3.
    x = ((Procedure) Environment.lookup_global("-")).apply2(tmp, frame[1]);
    tmp = ((Procedure) Environment.lookup_global("cdr")).apply1(point);
    Object y = ((Procedure) Environment.lookup_global("scale-it")).apply2(tmp, frame[2]);
    y = ((Procedure) Environment.lookup_global("-")).apply2(y, frame[0]);
    return ((Procedure) Environment.lookup_global("cons")).apply2(x, y); } }
