/*
 * Defines test, which calls the drawing procedures in order: init, reset and graphics, then
 * sixteen lines with line types 0 to 15, then text. The loop is an anonymous procedure stored in a
 * one-slot array and then called with 0.
 */
import kawa.lang.Environment;
import kawa.lang.Interpreter;
import kawa.lang.Procedure;
import kawa.lang.Procedure0;
import kawa.lang.Procedure1;

public class tek41Test extends Procedure0 {

    public tek41Test() {
	super();
	this.sym_name = "test";
    }

    public final Object apply0() {
	Object[] heapFrame = new Object[1];

	((Procedure )Environment.lookup_global("tek41:init")).apply0();
	((Procedure )Environment.lookup_global("tek41:reset")).apply0();
	((Procedure )Environment.lookup_global("tek41:graphics")).apply0();
	heapFrame[0] = Interpreter.undefinedObject;
	heapFrame[0] = new Procedure1() {

	    private final Object[] staticLink = heapFrame; // For static link

	    // Draws one line per line type from i up to 15.
	    public final Object apply1(Object i) {
		// Loops while i is not above 15, so a start of 0 draws 16 lines. i=0 moves to (1000,1000)
		// and draws to (2000,2000); i=15 goes from (4000,1000) to (5000,2000).
		while (((Procedure )Environment.lookup_global(">")).apply2(i, tek41.FIFTEEN) == Interpreter.falseObject) {
		    ((Procedure )Environment.lookup_global("tek41:linetype")).apply1(i);
		    ((Procedure )Environment.lookup_global("tek41:move")).apply2(((Procedure )Environment.lookup_global("+")).apply2(((Procedure )Environment.lookup_global("*")).apply2(tek41.SPACING, i), tek41.BASE_Y), tek41.BASE_Y);
		    ((Procedure )Environment.lookup_global("tek41:draw")).apply2(((Procedure )Environment.lookup_global("+")).apply2(((Procedure )Environment.lookup_global("*")).apply2(tek41.SPACING, i), tek41.DRAW_Y), tek41.DRAW_Y);
		    // i is advanced only here, so the loop ends after i reaches 15.
		    i = ((Procedure )Environment.lookup_global("+")).apply2(tek41.ONE, i);
		}
		return Interpreter.voidObject;
	    }
	};
	((Procedure )heapFrame[0]).apply1(tek41.ZERO);
	// Switches to text after the lines and returns that procedure's result.
	return ((Procedure )Environment.lookup_global("tek41:text")).apply0();
    }
}
