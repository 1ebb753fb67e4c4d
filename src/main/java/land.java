/*
 * A Kawa module body whose run binds script-fu-land to a new procedure object, then calls
 * script-fu-register with its metadata and parameter descriptors. The static Lit fields hold the
 * constants for both that call and the procedure's image steps, where Lit2 (zero) and Lit3 (one)
 * are reused many times.
 */
import gnu.math.DFloNum;
import gnu.math.IntNum;

import kawa.lang.Environment;
import kawa.lang.FString;
import kawa.lang.List;
import kawa.lang.ModuleBody;
import kawa.lang.Pair;
import kawa.lang.Procedure;

public class land extends ModuleBody
{
  public final Object run (Environment env)
  {
    // The procedure is defined before registration, so the name passed in Lit10 already resolves
    // to it when script-fu-register runs.
    Environment.define_global("script-fu-land", new land$script__fu__land());
    // After seven fixed strings come eight triples of SF-VALUE, a label and a default string. They
    // run in the same order as applyN's eight arguments: width, height, seed, detail, land height,
    // sea depth, X scale, Y scale.
    return ((Procedure)Environment.lookup_global("script-fu-register")).applyN(new Object[]{Lit10, Lit11, Lit12, Lit13, Lit14, Lit15, Lit16, Environment.lookup_global("SF-VALUE"), Lit17, Lit18, Environment.lookup_global("SF-VALUE"), Lit19, Lit20, Environment.lookup_global("SF-VALUE"), Lit21, Lit22, Environment.lookup_global("SF-VALUE"), Lit23, Lit24, Environment.lookup_global("SF-VALUE"), Lit25, Lit26, Environment.lookup_global("SF-VALUE"), Lit27, Lit28, Environment.lookup_global("SF-VALUE"), Lit29, Lit30, Environment.lookup_global("SF-VALUE"), Lit31, Lit32});


  }

  static final FString Lit0 = new FString("bottom");
  static final IntNum Lit1 = IntNum.make(100);
  static final IntNum Lit2 = IntNum.make(0);
  static final IntNum Lit3 = IntNum.make(1);
  static final IntNum Lit4 = IntNum.make(-1);
  static final IntNum Lit5 = IntNum.make(190);
  /**
   * Static fields initialize in textual order, so Lit5 must stay declared above this line, or the
   * list would hold nulls.
   */
  static final Pair Lit6 = Pair.makePair(land.Lit5, Pair.makePair(land.Lit5, Pair.makePair(land.Lit5, List.Empty)));
  static final IntNum Lit7 = IntNum.make(55);
  static final DFloNum Lit8 = DFloNum.make(135);
  static final IntNum Lit9 = IntNum.make(35);
  static final FString Lit10 = new FString("script-fu-land");
  static final FString Lit11 = new FString("<Toolbox>/Xtns/Script-Fu/Patterns/Land");
  static final FString Lit12 = new FString("A Topgraphic Map  pattern");
  static final FString Lit13 = new FString("Jane Doe <jane.doe@mail.example>");
  static final FString Lit14 = new FString("Jane Doe");
  static final FString Lit15 = new FString("1997");
  static final FString Lit16 = new FString("");
  static final FString Lit17 = new FString("Image Width");
  static final FString Lit18 = new FString("256");
  static final FString Lit19 = new FString("Image Height");
  static final FString Lit20 = new FString("256");
  static final FString Lit21 = new FString("Random Seed");
  static final FString Lit22 = new FString("32");
  static final FString Lit23 = new FString("Detail Level");
  static final FString Lit24 = new FString("4");
  static final FString Lit25 = new FString("Land height");
  static final FString Lit26 = new FString("60");
  static final FString Lit27 = new FString("Sea depth");
  static final FString Lit28 = new FString("4");
  static final FString Lit29 = new FString("X Scale");
  static final FString Lit30 = new FString("4.0");
  static final FString Lit31 = new FString("Y Scale");
  static final FString Lit32 = new FString("4.0");
}
