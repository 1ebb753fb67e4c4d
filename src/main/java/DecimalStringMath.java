/**
 * Decimal string integer arithmetic used to reduce constant expressions
 */
class DecimalStringMath {

	/**
	 * Node-kind codes that evaluate matches alongside Tokenizer.SUBTRACT and Tokenizer.POWER.
	 * divide also uses DIVIDE to build its reduced fraction node.
	 */
	private static final byte MULTIPLY = 0;

	private static final byte DIVIDE = 1;

	private static final byte ADD = 2;

	/*****************************************************************************************
	 * Reduce arithmetic expressions
	 *****************************************************************************************/

	public static ExprNode evaluate(ExprNode result) {
		
		char[] digits;
		// Each case folds only when both children are NUMBER leaves, and a null return means the
		// node stays as it is. Digit values are char arrays that end at their first NUL char or at
		// the array's end, as digitLength measures them.
		switch (result.kind) {
		case ADD:
			if (result.left.kind != Tokenizer.NUMBER) { return null; }
			if (result.right.kind != Tokenizer.NUMBER) { return null; }
			digits = addDigits(result.left.getText().toCharArray(), result.right.getText().toCharArray());
			break;
		case DIVIDE:
			if (result.left.kind != Tokenizer.NUMBER) { return null; }
			if (result.right.kind != Tokenizer.NUMBER) { return null; }
			ExprNode divide = divide(result.left.getText().toCharArray(), result.right.getText().toCharArray(), result);
			// When divide hands back the input node itself, that counts as no reduction, the same
			// as its null returns.
			if (divide == result) { return null; }
			return divide;
		case MULTIPLY:
			if (result.left.kind != Tokenizer.NUMBER) { return null; }
			if (result.right.kind != Tokenizer.NUMBER) { return null; }
			digits = multiplyDigits(result.left.getText().toCharArray(), result.right.getText().toCharArray());
			break;
		case Tokenizer.SUBTRACT:
			if (result.left.kind != Tokenizer.NUMBER) { return null; }
			if (result.right.kind != Tokenizer.NUMBER) { return null; }
			return subtract(result.left.getText().toCharArray(), result.right.getText().toCharArray(), result);
		case Tokenizer.POWER:
			if (result.left.kind != Tokenizer.NUMBER) { return null; }
			if (result.right.kind != Tokenizer.NUMBER) { return null; }
			digits = powerDigits(result.left.getText().toCharArray(), result.right.getText().toCharArray());
			break;
		default:
			return null;
		}    
		// digits is null only when powerDigits declines an exponent outside its size limits;
		// otherwise the digit text is interned as a NUMBER node.
		if (digits == null) { return null; }
		return result.findOrAdd(new String(digits, 0, digitLength(digits)), 
				Tokenizer.NUMBER, null, null);
	}

	/*****************************************************************************************
	 * Decimal string arithmetic conversions
	 *****************************************************************************************/

	private static char[] addDigits(char[] ca, char[] cb) {
		char carry = 0;
		int la = digitLength(ca);
		int lb = digitLength(cb);
		int lc = (la > lb) ? la : lb;
		// Room for the longer operand, one carry digit and the NUL terminator at the last index.
		char[] cc = new char[1 + lc + 1];
		int ic = lc + 1;
		cc[ic] = 0;
		// Adds right-aligned from the last digit, and the spare leading slot takes the final
		// carry. For example, 95 + 7: 5+7=12 gives '2' carry 1, 9+1 gives '0' carry 1, and the
		// spare slot gets '1', making 102.
		while (ic-- != 0) {
			cc[ic] = carry;
			if (la != 0) {
				--la;
				cc[ic] += (ca[la] - '0');
			}
			if (lb != 0) {
				--lb;
				cc[ic] += (cb[lb] - '0');
			}
			carry = (char) (cc[ic] / 10);
			cc[ic] = (char) ((cc[ic] % 10) + '0');
		}
		stripLeadingZeros(cc);
		return cc;
	}

	private static ExprNode divide(char[] left, char[] right, ExprNode result) {
		stripLeadingZeros(right);
		// A zero divisor yields null (no fold), a zero numerator folds to 0, and a gcd of 1 means
		// the fraction is already reduced. Otherwise both parts are divided by the gcd, so 84/36
		// (gcd 12) becomes the DIVIDE node 7/3.
		if (compareStrings(digitsToString(right), "0") == 0) {
			return null;
		}
		stripLeadingZeros(left);
		if (compareStrings(digitsToString(left), "0") == 0) {
			return result.findOrAdd("0", Tokenizer.NUMBER, null, null);
		}
		char[] factor = gcdDigits(left, right);
		if (compareStrings(digitsToString(factor), "1") == 0) {
			return null;
		}
		int la = digitLength(left);
		int lb = digitLength(right);
		int lc = (la > lb) ? la : lb;
		lc += 1;
		// ca holds each operand in turn because divideInto overwrites its numerator with the
		// remainder; the extra slot holds the terminator.
		char[] ca = new char[lc];
		copyDigits(ca, left);
		char[] cc = new char[lc];
		// factor divides left exactly, so cc receives left/gcd. divideInto pads factor and then
		// shortens it back to its own digits, so it can be reused for right.
		divideInto(cc, ca, factor);
		ExprNode div1 = result.findOrAdd(digitsToString(cc), Tokenizer.NUMBER, null, null);
		copyDigits(ca, right);
		divideInto(cc, ca, factor);
		ExprNode div2 = result.findOrAdd(digitsToString(cc), Tokenizer.NUMBER, null, null);
		return result.findOrAdd(null, DIVIDE, div1, div2);
	}

	private static char[] multiplyDigits(char[] left, char[] right) {
		char carry = 0;
		final char zero = '0';
		int ix = 0;
		int ll = digitLength(left);
		int lr = digitLength(right);
		// lw = ll + lr digit slots hold any product, with index 0 most significant, plus a
		// terminator slot.
		int lw = ll + lr;
		char[] work = new char[lw + 1];
		// preset the scratch work area
		for (ix = 0; ix < lw; ++ix) {
			work[ix] = zero;
		}
		work[ix] = 0;
		// multiplicate with carry
		ix = 0;
		// For each multiplier digit from the right, the partial product lands at positions
		// lr+1..lr+ll and its last carry at work[lr], which no earlier row has touched. A zero
		// digit leaves ix at 0 from the previous row, so the inner loop is skipped. For example,
		// 12*34: row 4 gives 0048, row 3 gives 0408, which is stripped to 408.
		while (lr-- != 0) {
			char right01 = (char) (right[lr] - zero);
			if (right01 != 0) {
				ix = ll;
			}
			while (ix != 0) {
				char left01 = (char) (left[ix - 1] - zero);
				char work01 = (char) (work[lr + ix] - zero);
				work01 = (char) (work01 + (char) (left01 * right01) + carry);
				carry = (char) (work01 / 10);
				work01 = (char) ((work01 % 10) + zero);
				work[lr + ix] = work01;
				--ix;
			}
			if (carry != 0) {
				work[lr] = (char) (work[lr] + carry);
				carry = 0;
			}
		}
		stripLeadingZeros(work);
		return work;
	}

	private static char[] powerDigits(char[] left, char[] right) {
		char[] work = null;
		stripLeadingZeros(left);
		stripLeadingZeros(right);
		int lr = digitLength(right);
		// Exponents 0 and 1 short-circuit to 1 and to a copy of the base; other single digits fall
		// through to the size check.
		switch (lr) {
		case(1):
			if (right[0] == '0') {
				return toDigits("1");
			}
			if (right[0] == '1') {
				return toDigits(digitsToString(left));
			}
		}
		int ll = digitLength(left);
		// Folds only exponents of at most four digits whose digit count times the base's digit
		// count is at most 10. Anything larger returns null, so evaluate leaves the node alone.
		if (lr <= 4 && ll*lr <= 10) {
			
			// iterative exponentiation
			
			work = new char[ll+1];
			copyDigits(work, left);
			// remaining counts down in decimal like an odometer; this first decrement accounts for
			// work already holding one factor of the base.
			char[] remaining = new char[lr+1];
			copyDigits(remaining, right);
			for (int ir = lr-1; ir > -1; --ir) {
				if (remaining[ir] == '0') {
					remaining[ir] = '9';
				}
				else {
					--remaining[ir];
					break;
				}
			}
			// Each pass decrements remaining and multiplies once. When remaining was all zeros,
			// the borrow runs off the front (ir is -1) and the loop stops. For example, 3^4:
			// remaining goes 3 to 2, 2 to 1, 1 to 0, giving 9, 27, 81, and then 0 underflows.
			for (;;) {
				int ir = lr-1;
				while (ir > -1) {
					if (remaining[ir] == '0') {
						remaining[ir] = '9';
						--ir;
					}
					else {
						--remaining[ir];
						break;
					}
				}
				if (ir <= -1) { break; }
				work = multiplyDigits(work, left);
			}
			return work;
		}
		return null;
	}

	private static ExprNode subtract(char[] left, char[] right, ExprNode result) {
		stripLeadingZeros(left);
		stripLeadingZeros(right);
		// A zero left operand yields null, which also keeps the 0 - x form built below for
		// negative results from being folded again. A zero right operand reduces to the left node.
		if (compareStrings(digitsToString(left), "0") == 0) {
			return null;
		}
		if (compareStrings(digitsToString(right), "0") == 0) {
			return result.left;
		}
		boolean negative = false;
		int ll = digitLength(left);
		int lr = digitLength(right);
		int lw = 0;
		// compareDigits answers 1 when left < right. The operands are then swapped so the larger
		// is the minuend, and the sign returns as 0 - difference, so 3 - 10 becomes 0 - 7.
		switch (compareDigits(left, right)) {
		case(0):
			break;
		case(1):
			negative = true;
			lw = ll;
			ll = lr;
			lr = lw;
			char[] swap = left;
			left = right;
			right = swap;
			break;
		case(2):
			negative = false;
			break;
		}
		// One slot per minuend digit, plus the terminator that subtractDigits writes at index ll.
		char[] work = new char[1 + ll];
		subtractDigits(work, left, ll, right, lr);
		ExprNode subt = result.findOrAdd(digitsToString(work), Tokenizer.NUMBER, null, null);
		if (negative) {
			ExprNode zero = result.findOrAdd("0", Tokenizer.NUMBER, null, null);
			return result.findOrAdd(null, Tokenizer.SUBTRACT, zero, subt);
		}
		return subt;
	}

	/*****************************************************************************************
	 * Decimal string arithmetic utilities
	 *****************************************************************************************/

	private static int borrow(char[] left, int ix) {
		// Decrements the decimal number ending at ix by one, turning trailing '0's into '9's.
		// Returns the index decremented, or -1 when every digit was '0'.
		while (ix > -1) {
			if (left[ix] == '0') {
				left[ix] = '9';
				--ix;
			}
			else {
				--left[ix];
				break;
			}
		}
		return ix;
	}

	private static void divideInto(char[] result, char[] numerator, char[] divisor) {
		int ln = digitLength(numerator);
		int ld = digitLength(divisor);
		// Long division by repeated subtraction. divisor is padded with '0's to the numerator's
		// length, or one digit fewer if that exceeds the numerator, so it needs room for the
		// numerator's length plus a terminator. The numerator must be at least the divisor.
		int ix = ln - ld;
		int ir = 0;
		for (int ii = 0; ii < ix; ++ii) {
			divisor[ld+ii] = '0';
		}
		divisor[ld+ix] = 0;
		if (compareDigits(numerator, divisor) == 1) {
			--ix;
			divisor[ld+ix] = 0;
		}
		result[0] = '0';
		// Each pass subtracts the shifted divisor in place and counts it in the current quotient
		// digit. Once numerator is smaller, divisor drops a '0' and a new quotient digit starts,
		// leaving numerator as the remainder. For example, 84/6: 84-60 gives digit 1, then 24
		// takes 6 four times, giving 14 with remainder 0.
		next: for (;;) {
			subtractDigits(numerator, numerator, ln, divisor, (ld+ix));
			result[ir] += 1;
			ln = digitLength(numerator);
			if (compareDigits(numerator, divisor) == 1) {
				while (ix-- > 0) {
					divisor[ld+ix] = 0;
					++ir;
					result[ir] = '0';
					if (compareDigits(numerator, divisor) != 1) { continue next; }
				}
				result[ir+1] = 0;
				return;
			}
		}
	}

	private static void stripLeadingZeros(char[] array) {
		int ma = digitLength(array) - 1;
		// A single-digit value is left as is, so 0 stays 0.
		if (ma == 0) { return; }
		int ix;
		// The scan stops at the last digit so at least one digit survives: 000 becomes 0 and 0050
		// becomes 50.
		for (ix = 0;; ++ix) {
			if (array[ix] != '0') { break; }
			if (ix >= ma) { break; }
		}
		if (ix > 0) {
			int id = ix;
			for (ix = 0;; ++ix) {
				if (ix + id > ma) {
					break;
				}
				array[ix] = array[(ix + id)];
			}
			array[ix] = 0;
			return;
		}
	}

	private static char[] gcdDigits(char[] left, char[] right) {
		int ll = digitLength(left);
		int lr = digitLength(right);
		int lz = (ll > lr) ? ll : lr;
		lz++;
		// Euclid's algorithm runs on copies sized for the longer operand plus a terminator, and
		// the quotient is discarded. For example, 84 and 36: 84 mod 36 = 12, then 36 mod 12 = 0,
		// so the result is 12.
		char[] remainder1 = new char[lz];
		copyDigits(remainder1, left);
		char[] remainder2 = new char[lz];
		copyDigits(remainder2, right);
		char[] quotient = new char[lz];
		for (;;) {
			// order the remainders to keep divide simply subtractive
			if (compareDigits(remainder1, remainder2) == 1) {
			    char[] swap = remainder1;
			    remainder1 = remainder2;
			    remainder2 = swap;
			}
			// reduce remainder1 modulo remainder2
			divideInto(quotient, remainder1, remainder2);
			// repeat until remainder1 is zero
			if (compareStrings(digitsToString(remainder1), "0") == 0) {
					break;
			}
		}
		return remainder2;
	}

	private static String digitsToString(char[] ca) {
		return new String(ca, 0, digitLength(ca));
	}

	private static void subtractDigits(char[] cc, char[] cl, int lc, char[] cr, int lr) {
		int ic = lc;
		cc[ic] = 0;
		int borrow = 0;
		// Works right-aligned, adding 10 to each minuend digit so that a result under 10 signals a
		// borrow into the next digit. Reading cl[ic] before writing cc[ic] lets cc and cl be the
		// same array, as divideInto uses it. For example, 52 - 7: 2+10-7=5 borrows, then 5+10-1=14
		// gives 4, so 45.
		while (ic-- != 0) {
			cc[ic] = (char) (cl[ic] - '0');
			cc[ic] += (char) (10 - borrow);
			if (lr > 0) {
				--lr;
				cc[ic] -= (cr[lr] - '0');
			}
			if (cc[ic] < 10) {
				borrow = 1;
				cc[ic] += '0';
			}
			else {
				borrow = 0;
				cc[ic] += ('0' - 10);
			}
		}
		stripLeadingZeros(cc);
	}

	private static int compareStrings(String first, String other) {
		// Plain String ordering; callers only test it for equality with "0" or "1".
		return first.compareTo(other);
	}

	public static void copyDigits(char[] destination, char[] source) {
		// The destination needs one slot beyond the source's digits for the terminator.
		int ix = digitLength(source);
		int ii = 0;
		while (ii < ix) {
			destination[ii] = source[ii];
			++ii;
		}
		destination[ii] = 0;
	}

	public static int digitLength(char[] digits) {
		int ii = 0;
		try {
			// Arrays without a terminator, such as those from toDigits, are measured in full when
			// the index runs past the end.
			while (digits[ii] != 0) { ++ii; }
		} catch(ArrayIndexOutOfBoundsException e) { }
		return ii;
	}

	private static int compareDigits(char[] left, char[] right) {
		int ll = digitLength(left);
		int lr = digitLength(right);
		// Returns 1 for left < right, 2 for left > right and 0 for equal; comparing lengths first
		// assumes no leading zeros.
		if (ll < lr) { return 1; }
		if (ll > lr) { return 2; }
		int ii = 0;
		while (ii < ll) {
			if (left[ii] < right[ii]) { return 1; }
			if (left[ii] > right[ii]) { return 2; }
			++ii;
		}
		return 0;
	}

	private static char[] toDigits(String str) {
		return str.toCharArray();
	}

}
