/*
 * Defines tek41:encode-int, which tek41:point uses for the marker number. It writes an integer as
 * one to three characters through write-char.
 */
import kawa.lang.Environment;
import kawa.lang.Interpreter;
import kawa.lang.Procedure;
import kawa.lang.Procedure1;

public class tek41EncodeInt extends Procedure1 {

    public tek41EncodeInt() {
	super();
	this.sym_name = "tek41:encode-int";
    }

    // Writes the magnitude as up to three characters; the sign is carried in the low character.
    public final Object apply1(Object number) {
	Object mag = ((Procedure )Environment.lookup_global("abs")).apply1(number);
	// hi1 is mag quotient 1024 plus 64, so it equals 64 exactly when mag is below 1024; hi2 holds
	// the next six bits plus 64; lo holds the low four bits plus 32.
	Object hi1 = ((Procedure )Environment.lookup_global("+")).apply2(((Procedure )Environment.lookup_global("quotient")).apply2(mag, tek41.DIVISOR_1024), tek41.OFFSET_64);
	Object hi2 = ((Procedure )Environment.lookup_global("+")).apply2(((Procedure )Environment.lookup_global("modulo")).apply2(((Procedure )Environment.lookup_global("quotient")).apply2(mag, tek41.SIXTEEN), tek41.OFFSET_64), tek41.OFFSET_64);
	Object lo = ((Procedure )Environment.lookup_global("+")).apply2(((Procedure )Environment.lookup_global("modulo")).apply2(mag, tek41.SIXTEEN), tek41.OFFSET_32);
	Object nonNegative = ((Procedure )Environment.lookup_global(">=")).apply2(number, tek41.ZERO);

	if (nonNegative == Interpreter.falseObject) {
	} else {
	    // Zero and positive numbers add 16 to lo, so 5 gives 53 and -5 gives 37.
	    lo = ((Procedure )Environment.lookup_global("+")).apply2(lo, tek41.SIXTEEN);
	}
	Object hi1Needed;

	hi1Needed = ((Procedure )Environment.lookup_global("not")).apply1(((Procedure )Environment.lookup_global("=")).apply2(hi1, tek41.OFFSET_64));

	if (hi1Needed == Interpreter.falseObject) {
	} else {
	    ((Procedure )Environment.lookup_global("write-char")).apply1(((Procedure )Environment.lookup_global("integer->char")).apply1(hi1));
	}
	Object hi2Nonzero;

	hi2Nonzero = ((Procedure )Environment.lookup_global("not")).apply1(((Procedure )Environment.lookup_global("=")).apply2(hi2, tek41.OFFSET_64));
	Object hi2Needed;

	// hi2 is also written whenever hi1 was, even when hi2 is 64, so a zero in the middle is kept:
	// 2000 writes 65, 125, 48, while 100 writes only 70, 52.
	if (hi2Nonzero == Interpreter.falseObject) {
	    hi2Needed = ((Procedure )Environment.lookup_global("not")).apply1(((Procedure )Environment.lookup_global("=")).apply2(hi1, tek41.OFFSET_64));
	} else {
	    hi2Needed = hi2Nonzero;
	}

	if (hi2Needed == Interpreter.falseObject) {
	} else {
	    ((Procedure )Environment.lookup_global("write-char")).apply1(((Procedure )Environment.lookup_global("integer->char")).apply1(hi2));
	}
	// lo is always written, so zero still produces one character, code 48.
	return ((Procedure )Environment.lookup_global("write-char")).apply1(((Procedure )Environment.lookup_global("integer->char")).apply1(lo));
    }
}
