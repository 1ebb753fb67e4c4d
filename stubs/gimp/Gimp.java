// STAND-IN for GIMP and its Script-Fu host, which are not rebuilt here: the procedures and
// constants that the land script calls. Images and layers are kept as plain records; each call
// prints one line with its name and arguments; a call that makes an image or layer returns its
// fresh id in a one-element list, and the others return the empty list.
package gimp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import gnu.lists.LList;
import gnu.math.IntNum;
import kawa.lang.Environment;
import kawa.lang.ProcedureN;

public class Gimp extends ProcedureN
{
  /** The arguments of the last script-fu-register call. */
  public static Object[] registered;
  /** Every image and layer made, by id: its kind and the arguments that made it. */
  public static final Map<Integer, Object[]> records = new LinkedHashMap<Integer, Object[]> ();
  /** One line per call, in order. */
  public static final java.util.List<String> calls = new ArrayList<String> ();

  private static final String[] PROCEDURES = {
    "gimp-image-new", "gimp-layer-new", "gimp-layer-copy", "gimp-image-disable-undo",
    "gimp-image-enable-undo", "gimp-image-add-layer", "gimp-image-set-active-layer",
    "gimp-by-color-select", "gimp-selection-invert", "gimp-selection-none", "gimp-display-new",
    "plug-in-solid-noise", "plug-in-c-astretch", "plug-in-gradmap", "plug-in-bump-map",
    "script-fu-register"
  };

  /** Defines the procedures and constants as globals. */
  public static void install ()
  {
    for (String name : PROCEDURES)
      Environment.define_global (name, new Gimp (name));
    Environment.define_global ("RGB", IntNum.make (0));
    Environment.define_global ("NORMAL", IntNum.make (0));
    Environment.define_global ("FALSE", IntNum.make (0));
    Environment.define_global ("TRUE", IntNum.make (1));
    Environment.define_global ("REPLACE", IntNum.make (2));
    Environment.define_global ("SF-VALUE", IntNum.make (6));
  }

  private Gimp (String name)
  {
    sym_name = name;
  }

  public Object applyN (Object[] args)
  {
    StringBuilder line = new StringBuilder (sym_name);
    for (Object arg : args)
      line.append (' ').append (arg instanceof CharSequence ? "\"" + arg + "\"" : String.valueOf (arg));
    calls.add (line.toString ());
    System.out.println (line);
    if (sym_name.equals ("script-fu-register"))
      registered = args;
    if (sym_name.equals ("gimp-image-new") || sym_name.equals ("gimp-layer-new") || sym_name.equals ("gimp-layer-copy"))
      {
        int id = records.size () + 1;
        Object[] record = new Object[args.length + 1];
        record[0] = sym_name;
        System.arraycopy (args, 0, record, 1, args.length);
        records.put (id, record);
        return LList.list1 (IntNum.make (id));
      }
    return LList.Empty;
  }
}
