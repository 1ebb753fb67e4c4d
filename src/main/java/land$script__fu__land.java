/*
 * A Kawa procedure that takes eight arguments and builds a landscape image by calling global
 * procedures, each looked up by name in the Environment on every use. It creates an image and a
 * layer, fills the layer with solid noise and stretches it, then copies it into a global named
 * layer-two and applies a gradient map there. It then selects by color on the first layer and
 * bump-maps layer-two twice: once with landheight on the selection, then with seadepth on the
 * inverted selection. Finally it clears the selection, opens a display and re-enables undo. Its
 * numeric and string constants come from the static Lit fields of land.
 */
import kawa.lang.Environment;
import kawa.lang.Procedure;
import kawa.lang.ProcedureN;

public class land$script__fu__land extends ProcedureN
{
  public land$script__fu__land ()
  {
    this.sym_name = "script-fu-land";
  }

  public int numArgs ()
  {
    // Kawa packs the maximum argument count above bit 12 and the minimum in the low bits; both are
    // 8 here, so exactly eight arguments are accepted.
    return ((8) << 12) | 8;
  }

  public final Object applyN (Object[] args) 
  {
    // Throws unless args.length matches numArgs, so indexes 0 to 7 below exist.
    Procedure.checkArgCount(this, args.length);
    Object width = args[0];
    Object height = args[1];
    Object seed = args[2];
    Object detail = args[3];
    Object landheight = args[4];
    Object seadepth = args[5];
    Object xscale = args[6];
    Object yscale = args[7];

    // gimp-image-new's result goes through car, and its first element becomes img; the layer on
    // the next line is unwrapped the same way.
    Object img = ((Procedure)Environment.lookup_global("car")).apply1(((Procedure)Environment.lookup_global("gimp-image-new")).apply3(width, height, Environment.lookup_global("RGB")));

    Object layer__one = ((Procedure)Environment.lookup_global("car")).apply1(((Procedure)Environment.lookup_global("gimp-layer-new")).applyN(new Object[]{img, width, height, Environment.lookup_global("RGB"), land.Lit0, land.Lit1, Environment.lookup_global("NORMAL")}));

    ((Procedure)Environment.lookup_global("gimp-image-disable-undo")).apply1(img);
    ((Procedure)Environment.lookup_global("gimp-image-add-layer")).apply3(img, layer__one, land.Lit2);
    ((Procedure)Environment.lookup_global("plug-in-solid-noise")).applyN(new Object[]{land.Lit3, img, layer__one, Environment.lookup_global("TRUE"), Environment.lookup_global("FALSE"), seed , detail , xscale , yscale });
    ((Procedure)Environment.lookup_global("plug-in-c-astretch")).apply3(land.Lit3, img, layer__one);
    // The copy is bound as a global rather than a local, so the steps below re-read it by name,
    // and each call overwrites the previous binding.
    Environment.define_global("layer-two", ((Procedure)Environment.lookup_global("car")).apply1(((Procedure)Environment.lookup_global("gimp-layer-copy")).apply2(layer__one, Environment.lookup_global("TRUE"))));
    ((Procedure)Environment.lookup_global("gimp-image-add-layer")).apply3(img, Environment.lookup_global("layer-two"), land.Lit4);
    ((Procedure)Environment.lookup_global("gimp-image-set-active-layer")).apply2(img, Environment.lookup_global("layer-two"));
    ((Procedure)Environment.lookup_global("plug-in-gradmap")).apply3(land.Lit3, img, Environment.lookup_global("layer-two"));
    ((Procedure)Environment.lookup_global("gimp-by-color-select")).applyN(new Object[]{img, layer__one, land.Lit6, land.Lit7, Environment.lookup_global("REPLACE"), Environment.lookup_global("FALSE"), Environment.lookup_global("FALSE"), land.Lit2, Environment.lookup_global("FALSE")});
    ((Procedure)Environment.lookup_global("plug-in-bump-map")).applyN(new Object[]{land.Lit3, img, Environment.lookup_global("layer-two"), layer__one, land.Lit8, land.Lit9, landheight , land.Lit2, land.Lit2, land.Lit2, land.Lit2, Environment.lookup_global("TRUE"), Environment.lookup_global("FALSE"), land.Lit2});
    ((Procedure)Environment.lookup_global("gimp-selection-invert")).apply1(img);
    ((Procedure)Environment.lookup_global("plug-in-bump-map")).applyN(new Object[]{land.Lit3, img, Environment.lookup_global("layer-two"), layer__one, land.Lit8, land.Lit9, seadepth , land.Lit2, land.Lit2, land.Lit2, land.Lit2, Environment.lookup_global("TRUE"), Environment.lookup_global("FALSE"), land.Lit2});
    ((Procedure)Environment.lookup_global("gimp-selection-none")).apply1(img);
    ((Procedure)Environment.lookup_global("gimp-display-new")).apply1(img);
    // The procedure's result is whatever gimp-image-enable-undo returns.
    return ((Procedure)Environment.lookup_global("gimp-image-enable-undo")).apply1(img);
  }
}
