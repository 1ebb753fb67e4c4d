import gimp.Gimp;
import gnu.math.DFloNum;
import gnu.math.IntNum;
import kawa.lang.Environment;
import kawa.lang.Procedure;

/**
 * Script-Fu's part for the land script: runs the module with the GIMP stand-in, prints what it
 * registered, and calls script-fu-land with the registered defaults read as numbers.
 */
public class ScriptFuExample {
  public static void main(String[] args) {
    Gimp.install();
    new land().run(Environment.current());
    Object[] reg = Gimp.registered;
    System.out.println("registered " + reg[0] + " at " + reg[1]);
    Object[] defaults = new Object[(reg.length - 7) / 3];
    for (int i = 0; i < defaults.length; i++) {
      System.out.println("  " + reg[8 + 3 * i] + " = " + reg[9 + 3 * i]);
      String text = reg[9 + 3 * i].toString();
      defaults[i] = text.contains(".") ? DFloNum.make(Double.parseDouble(text)) : IntNum.make(Long.parseLong(text));
    }
    ((Procedure) Environment.lookup_global(reg[0].toString())).applyN(defaults);
  }
}
