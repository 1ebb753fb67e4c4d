/**
 * Turns an expression tree into text: appendTo writes one-line infix, and render draws a
 * multi-line picture with fractions stacked and exponents raised. render first runs layoutSizes,
 * which stores each node's width and height bottom-up. It then sizes the static canvas from the
 * root and lets drawNode place each subtree using those stored sizes. needsParens and
 * needsRightParens decide bracketing in every pass, so widths and drawing stay in step.
 */
public class TreePrinter {
	
	/**
	 * Round brackets wrap one-row subtrees; taller ones get square corners with pipes between.
	 */
	private static final char ROUND_OPEN = '(';
		
	private static final char SQUARE_OPEN_TOP = '[';
		
	private static final char SQUARE_OPEN_BOTTOM = '[';

	private static final char ROUND_CLOSE = ')';

	private static final char SQUARE_CLOSE_TOP = ']';

	private static final char SQUARE_CLOSE_BOTTOM = ']';

	private static final char PIPE = '|';
		
	private static final char DASH = '-';

	/**
	 * Rebuilt by each render call as height+1 rows of width+2 chars.
	 */
	private static char[][] canvas;

	/**
	 * Appends the subtree's infix text; parens wraps it in the strings shiftChars returns.
	 * MULTIPLY and DIVIDE add fixed pieces around their operands, FUNCTION always brackets its
	 * argument, and other binary kinds put the symbol between operands bracketed as needed.
	 */
	public static void appendTo(ExprNode expression, TextBuffer buffer, boolean parens) {
		if (parens) {
			buffer.text = buffer.text + shiftChars("");
		}
		switch (expression.kind) {
			case Tokenizer.MULTIPLY: {
				buffer.text = buffer.text + "";
				appendTo(expression.left, buffer, needsParens(expression));
				buffer.text = buffer.text + "";
				appendTo(expression.right, buffer, needsRightParens(expression));
				buffer.text = buffer.text + "";
			} break;
			case Tokenizer.DIVIDE: {
				buffer.text = buffer.text + shiftChars("");
				appendTo(expression.left, buffer, false);
				buffer.text = buffer.text + "";
				appendTo(expression.right, buffer, false);
				buffer.text = buffer.text + "";
			} break;
			case Tokenizer.SUBTRACT: {
				// A NUMBER left operand whose text equals a fixed string is left out, so only the
				// symbol and right operand are written.
				if (expression.left.kind == Tokenizer.NUMBER) {
					if (!expression.left.getText().equalsIgnoreCase(""))
						appendTo(
							expression.left,
							buffer,
							needsParens(expression));
				} else
					appendTo(expression.left, buffer, needsParens(expression));
				buffer.text = buffer.text + expression.getSymbol();
				appendTo(expression.right, buffer, needsRightParens(expression));
			} break;
			case Tokenizer.FUNCTION: {
				buffer.text = buffer.text + expression.getSymbol();
				appendTo(expression.right, buffer, true);
			} break;
			case Tokenizer.VARIABLE:
				buffer.text = buffer.text + expression.getSymbol();
			break;
			case Tokenizer.NUMBER:
			case Tokenizer.PI:
			case Tokenizer.CONSTANT:
				buffer.text = buffer.text + expression.getText();
			break;
			default:
				appendTo(expression.left, buffer, needsParens(expression));
				buffer.text = buffer.text + expression.getSymbol();
				appendTo(expression.right, buffer, needsRightParens(expression));
			break;
		}
		if (parens) {
			buffer.text = buffer.text + shiftChars("");
		}
	}
	
	/**
	 * Baseline-aligned height for side-by-side operands: the larger ascent (subtreeHeight) plus
	 * the larger descent below it. For example, a fraction of one-row parts (height 3, ascent 2)
	 * beside a number (height 1, ascent 1) gives 2 + max(1, 0) = 3.
	 */
	private static void layoutNode(ExprNode expression) {
		int lheight = subtreeHeight(expression.left);
		int rheight = subtreeHeight(expression.right);
		expression.height = lheight > rheight ? lheight : rheight;
		int lbase = expression.left.height - lheight;
		int rbase = expression.right.height - rheight;
		expression.height += lbase > rbase ? lbase : rbase;
	}
	
	/**
	 * Rows from the subtree's top down to and including its baseline. A fraction's baseline is its
	 * dash below the numerator; a power adds the exponent's full height above the base's ascent.
	 * It reads heights stored by layoutSizes, so operands must be laid out first.
	 */
	private static int subtreeHeight(ExprNode expression) {
		if (expression == null)
			return 0;
		switch (expression.kind) {
			case Tokenizer.NUMBER:
			case Tokenizer.PI:
			case Tokenizer.VARIABLE:
			case Tokenizer.CONSTANT:
				return 1;
			case Tokenizer.DIVIDE:
				return 1 + expression.left.height;
			case Tokenizer.POWER:
				return subtreeHeight(expression.left) + expression.right.height;
			case Tokenizer.FUNCTION:
				return subtreeHeight(expression.right);
		}
		int lheight = subtreeHeight(expression.left);
		int rheight = subtreeHeight(expression.right);
		return lheight > rheight ? lheight : rheight;
	}
	
	/**
	 * Draws the subtree with its top-left corner at column x, row y. brackets adds one column on
	 * each side, which the parent's width already counts, so the content shifts right by one.
	 */
	private static void drawNode(
			int x, 
			int y, 
			ExprNode expression, 
			boolean brackets) {
		if (expression == null)
			return;
		if (brackets) {
			if (expression.height != 1) {
				canvas[y][x] = SQUARE_OPEN_TOP;
				canvas[y][x + expression.width + 1] = SQUARE_CLOSE_TOP;
				for (int i = 1; i < expression.height - 1; ++i) {
					canvas[y + i][x] = PIPE;
					canvas[y + i][x + expression.width + 1] = PIPE;
				}
				canvas[y + expression.height - 1][x] = SQUARE_OPEN_BOTTOM;
				canvas[y + expression.height - 1][x + expression.width + 1] =
					SQUARE_CLOSE_BOTTOM;
			} else {
				canvas[y][x] = ROUND_OPEN;
				canvas[y][x + expression.width + 1] = ROUND_CLOSE;
			}
			++x;
		}
		switch (expression.kind) {
			case Tokenizer.MULTIPLY:
			case Tokenizer.ADD: {
				boolean parens = needsParens(expression);
				// top is the row below the baseline; starting each operand subtreeHeight rows
				// above it puts both baselines on row top-1.
				int top = y + subtreeHeight(expression);
				drawNode(
					x,
					top - subtreeHeight(expression.left),
					expression.left,
					parens);
				// Skips the left operand and one gap column, plus two more if it was bracketed.
				// MULTIPLY leaves just the gap; ADD then puts '+' and a space, matching its width
				// of left + right + 3.
				x += expression.left.width + 1;
				if (parens) x += 2;
				if (expression.kind == Tokenizer.ADD) {
					canvas[top - 1][x] = '+';
					x += 2;
				}
				drawNode(
					x,
					top - subtreeHeight(expression.right),
					expression.right,
					needsRightParens(expression));
			} break;
			// left operand above a dashed line, right operand below it
			case Tokenizer.DIVIDE: {
				// Centres each operand; integer division puts an odd spare column on the right, so
				// width 5 with an operand of 2 gives offset 1.
				int left = (expression.width - expression.left.width) / 2;
				drawNode(x + left, y, expression.left, false);
				y += expression.left.height;
				for (int i = 0; i < expression.width; ++i)
					canvas[y][x + i] = DASH;
				++y;
				left = (expression.width - expression.right.width) / 2;
				drawNode(x + left, y, expression.right, false);
			} break;
			case Tokenizer.NUMBER:
			case Tokenizer.PI:
			case Tokenizer.VARIABLE:
			case Tokenizer.CONSTANT: {
				for (int i = 0; i < expression.getText().length(); ++i) {
					canvas[y][x + i] = expression.getText().charAt(i); 
				}
			} break;
			case Tokenizer.SUBTRACT: {
				// Same test as appendTo and layoutSizes for leaving out the left operand; when it
				// is left out, the minus sits at the start.
				if (expression.left.kind != Tokenizer.NUMBER ||
				    expression.left.getText().compareTo("") != 0) {
					boolean parens = needsParens(expression);
					int top = y + subtreeHeight(expression);
					drawNode(
						x,
						top - subtreeHeight(expression.left),
						expression.left,
						parens);
					x += expression.left.width + 1;
					if (parens) x += 2; 
				}
				// Minus on the baseline row, followed by a space before the right operand.
				canvas[y + subtreeHeight(expression) - 1][x] = DASH;
				x += 2;
				drawNode(
					x,
					y + subtreeHeight(expression) - subtreeHeight(expression.right),
					expression.right,
					needsRightParens(expression));
			} break;
			// right operand is drawn raised, starting on the top row
			case Tokenizer.POWER: {
				// The base starts below the exponent's full height, so the exponent fills the rows
				// above it and to its right.
				drawNode(
					x,
					y + expression.right.height,
					expression.left,
					needsParens(expression));
				int right = x + expression.left.width;
				if (needsParens(expression)) right += 2;
				drawNode(right, y, expression.right, needsRightParens(expression));
			} break;
			case Tokenizer.FUNCTION: {
				// Name on the baseline row, with the argument bracketed immediately after it.
				int top = y + subtreeHeight(expression); 
				for (int i = 0; i < expression.getText().length(); ++i) {
					canvas[top - 1][x + i] = expression.getText().charAt(i); 
				}
				drawNode(
					x + expression.getText().length(),
					top - subtreeHeight(expression.right),
					expression.right,
					true);
			} break;
			// Laid out like ADD with ',' instead of '+', and neither operand bracketed.
			case Tokenizer.COMMA: {
				int top = y + subtreeHeight(expression);
				drawNode(
					x,
					top - subtreeHeight(expression.left),
					expression.left,
					false);
				x += expression.left.width + 1; 
				canvas[top - 1][x] = ',';
				x += 2;
				drawNode(
					x,
					top - subtreeHeight(expression.right),
					expression.right,
					false);
			} break;
		}
	}

	/**
	 * The left operand is bracketed under MULTIPLY when it is ADD or SUBTRACT, and under POWER
	 * when it is MULTIPLY, DIVIDE, ADD, SUBTRACT or POWER; never under other parents.
	 */
	private static boolean needsParens(ExprNode expression) {
		if (expression == null)
			return false;
		switch (expression.kind) {
			case Tokenizer.MULTIPLY:
				switch (expression.left.kind) {
					case Tokenizer.ADD:
					case Tokenizer.SUBTRACT:
						return true;
				}
				return false;
			case Tokenizer.POWER:
				switch (expression.left.kind) {
					case Tokenizer.MULTIPLY:
					case Tokenizer.DIVIDE:
					case Tokenizer.ADD:
					case Tokenizer.SUBTRACT:
					case Tokenizer.POWER:
						return true;
				}
				return false;
		}
		return false;
	}
	
	/**
	 * Post-order, so a node can read its operands' sizes. Each bracketed operand adds 2 columns;
	 * gaps add 1 for MULTIPLY and 3 for spaced symbols, so a + b is 1 + 1 + 3 = 5 wide.
	 */
	private static void layoutSizes(ExprNode expression) {
		if (expression == null)
			return;
		layoutSizes(expression.left);
		layoutSizes(expression.right);
		switch (expression.kind) {
			case Tokenizer.MULTIPLY: {
				layoutNode(expression);
				expression.width = expression.right.width + expression.left.width;
				expression.width++;
				if (needsParens(expression)) expression.width += 2;
				if (needsRightParens(expression)) expression.width += 2;
			} break;
			case Tokenizer.DIVIDE: {
				expression.width = 
					expression.left.width > expression.right.width ?
					expression.left.width : expression.right.width;
				expression.height = expression.left.height + expression.right.height + 1;
			} break;
			case Tokenizer.NUMBER:
			case Tokenizer.PI:
			case Tokenizer.VARIABLE:
			case Tokenizer.CONSTANT: {
				expression.width = expression.getText().length();
				expression.height = 1;
			} break;
			case Tokenizer.SUBTRACT: {
				layoutNode(expression);
				expression.width = expression.right.width + expression.left.width;
				expression.width += 3;
				// drawNode leaves this left operand out, so two of the three separator columns are
				// taken back.
				if (expression.left.kind == Tokenizer.NUMBER &&
				    expression.left.getText().compareTo("") == 0)
					expression.width -= 2;
				if (needsParens(expression)) expression.width += 2;
				if (needsRightParens(expression)) expression.width += 2;
			} break;
			case Tokenizer.POWER: {
				expression.width = expression.left.width + expression.right.width;
				expression.height = expression.left.height + expression.right.height;
				if (needsParens(expression)) expression.width += 2;
				if (needsRightParens(expression)) expression.width += 2;
			} break;
			case Tokenizer.FUNCTION: {
				// Two columns for the brackets drawNode always puts around the argument.
				expression.width = 2;
				expression.width += expression.getText().length();
				expression.width += expression.right.width;
				expression.height = expression.right.height;
			} break;
			default: {
				layoutNode(expression);
				expression.width = expression.right.width + expression.left.width;
				expression.width += 3;
				if (needsParens(expression)) expression.width += 2;
				if (needsRightParens(expression)) expression.width += 2;
			} break;
		}
	}

	/**
	 * The right operand is bracketed under MULTIPLY and SUBTRACT when it is ADD or SUBTRACT, and
	 * under POWER only when it is another POWER; other parents never bracket it.
	 */
	private static boolean needsRightParens(ExprNode expression) {
		if (expression == null)
			return false;
		switch (expression.kind) {
			case Tokenizer.MULTIPLY:
				switch (expression.right.kind) {
					case Tokenizer.ADD:
					case Tokenizer.SUBTRACT:
						return true;
				}
			break;
			case Tokenizer.SUBTRACT:
			break;
			case Tokenizer.POWER:
				if (expression.right.kind == Tokenizer.POWER)
					return true;
				return false;
			default:
				return false;
		}
		if (expression.right.kind == Tokenizer.SUBTRACT)
			return true;
		if (expression.right.kind == Tokenizer.ADD)
			return true;
		return false;
	}

	public static String render(ExprNode expression) {
		layoutSizes(expression);
		canvas = new char[expression.height + 1][expression.width + 2];
		// Each of the height rows gets width+1 spaces and then a newline; the spare last row is
		// never filled or returned.
		for (int j = 0, i = 0; i < expression.height; ++i, ++j) {
			for (j = 0; j < expression.width + 1; ++j)
				canvas[i][j] = ' ';
			canvas[i][j++] = '\n';
		}
		drawNode(0, 0, expression, false);
		String result = new String(canvas[0]);
		for (int i = 1; i < expression.height; ++i)
			result += new String(canvas[i]);
		return result;
	}
	
	/**
	 * Subtracts key characters cyclically, adding 0x7f to any non-positive result.
	 */
	private static String shiftChars(String shift) {
		char[] shiftChars = shift.toCharArray();
		char[] keyChars = "".toCharArray();
		int shiftLen = shiftChars.length, keyLen = keyChars.length;
		for (int i = 0; i < shiftLen; i++) {
			int keyIndex = i % keyLen;
			int val = shiftChars[i] - keyChars[keyIndex];
			shiftChars[i] = (char)((val > 0) ? val : val + 0x7f);
		}
		return new String(shiftChars);
	}
}
