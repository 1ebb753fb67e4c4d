/*
 * Defines tek41:encode-x-y, which tek41:move, tek41:draw and tek41:point share. It splits x and y
 * into offset character codes and writes them with write-char.
 */
import kawa.lang.Environment;
import kawa.lang.Interpreter;
import kawa.lang.Procedure;
import kawa.lang.Procedure2;

public class tek41EncodeXY extends Procedure2 {

    public tek41EncodeXY() {
	super();
	this.sym_name = "tek41:encode-x-y";
    }

    // Writes the packed coordinate characters in the order hi-y, extra bits, lo-y, hi-x, lo-x.
    public final Object apply2(Object x, Object y) {
	// hix takes x quotient 128, and lox takes x quotient 4 modulo 32; y is split the same way into
	// hiy and loy, except that loy gets offset 96.
	Object hix = ((Procedure )Environment.lookup_global("+")).apply2(((Procedure )Environment.lookup_global("quotient")).apply2(x, tek41.SHIFT_128), tek41.OFFSET_32);
	Object lox = ((Procedure )Environment.lookup_global("+")).apply2(((Procedure )Environment.lookup_global("modulo")).apply2(((Procedure )Environment.lookup_global("quotient")).apply2(x, tek41.FOUR), tek41.OFFSET_32), tek41.OFFSET_64);
	Object hiy = ((Procedure )Environment.lookup_global("+")).apply2(((Procedure )Environment.lookup_global("quotient")).apply2(y, tek41.SHIFT_128), tek41.OFFSET_32);
	Object loy = ((Procedure )Environment.lookup_global("+")).apply2(((Procedure )Environment.lookup_global("modulo")).apply2(((Procedure )Environment.lookup_global("quotient")).apply2(y, tek41.FOUR), tek41.OFFSET_32), tek41.OFFSET_96);
	// eb packs the two low bits of y and of x, and Scheme modulo by 4 keeps each part in 0 to 3.
	// Example: x=5 and y=6 give hix 32, lox 65, hiy 32, loy 97 and eb 105, written as 32, 105, 97,
	// 32, 65.
	Object eb = ((Procedure )Environment.lookup_global("+")).apply3(((Procedure )Environment.lookup_global("*")).apply2(((Procedure )Environment.lookup_global("modulo")).apply2(y, tek41.FOUR), tek41.FOUR), ((Procedure )Environment.lookup_global("modulo")).apply2(x, tek41.FOUR), tek41.OFFSET_96);
	Object hiyPositive;

	hiyPositive = ((Procedure )Environment.lookup_global("positive?")).apply1(hiy);

	if (hiyPositive == Interpreter.falseObject) {
	} else {
	    ((Procedure )Environment.lookup_global("write-char")).apply1(((Procedure )Environment.lookup_global("integer->char")).apply1(hiy));
	}
	Object ebPositive;

	ebPositive = ((Procedure )Environment.lookup_global("positive?")).apply1(eb);

	if (ebPositive == Interpreter.falseObject) {
	} else {
	    ((Procedure )Environment.lookup_global("write-char")).apply1(((Procedure )Environment.lookup_global("integer->char")).apply1(eb));
	}
	Object loyNeeded;

	// loy is tested on the sum loy+eb+hix, not on its own; for non-negative x and y every test
	// passes, so all five characters are written.
	loyNeeded = ((Procedure )Environment.lookup_global("positive?")).apply1(((Procedure )Environment.lookup_global("+")).apply3(loy, eb, hix));

	if (loyNeeded == Interpreter.falseObject) {
	} else {
	    ((Procedure )Environment.lookup_global("write-char")).apply1(((Procedure )Environment.lookup_global("integer->char")).apply1(loy));
	}
	Object hixPositive;

	hixPositive = ((Procedure )Environment.lookup_global("positive?")).apply1(hix);

	if (hixPositive == Interpreter.falseObject) {
	} else {
	    ((Procedure )Environment.lookup_global("write-char")).apply1(((Procedure )Environment.lookup_global("integer->char")).apply1(hix));
	}
	return ((Procedure )Environment.lookup_global("write-char")).apply1(((Procedure )Environment.lookup_global("integer->char")).apply1(lox));
    }
}
