public class TreePrinter {
	
	private static final char ROUND_OPEN = '(';
		
	private static final char SQUARE_OPEN_TOP = '[';
		
	private static final char SQUARE_OPEN_BOTTOM = '[';

	private static final char ROUND_CLOSE = ')';

	private static final char SQUARE_CLOSE_TOP = ']';

	private static final char SQUARE_CLOSE_BOTTOM = ']';

	private static final char PIPE = '|';
		
	private static final char DASH = '-';

	private static char[][] canvas;

	public static void appendTo(ExprNode expression, TextBuffer buffer, boolean parens) {
		if (parens) {
			buffer.text = buffer.text + shiftChars("");
		}
		switch (expression.kind) {
			case 0: {
				buffer.text = buffer.text + "";
				appendTo(expression.left, buffer, needsParens(expression));
				buffer.text = buffer.text + "";
				appendTo(expression.right, buffer, needsRightParens(expression));
				buffer.text = buffer.text + "";
			} break;
			case 1: {
				buffer.text = buffer.text + shiftChars("");
				appendTo(expression.left, buffer, false);
				buffer.text = buffer.text + "";
				appendTo(expression.right, buffer, false);
				buffer.text = buffer.text + "";
			} break;
			case 3: {
				if (expression.left.kind == 14) {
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
			case 24: {
				buffer.text = buffer.text + expression.getSymbol();
				appendTo(expression.right, buffer, true);
			} break;
			case 23:
				buffer.text = buffer.text + expression.getSymbol();
			break;
			case 14:
			case 22:
			case 25:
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
	
	private static void layoutNode(ExprNode expression) {
		int lheight = subtreeHeight(expression.left);
		int rheight = subtreeHeight(expression.right);
		expression.index = lheight > rheight ? lheight : rheight;
		int lbase = expression.left.index - lheight;
		int rbase = expression.right.index - rheight;
		expression.index += lbase > rbase ? lbase : rbase;
	}
	
	private static int subtreeHeight(ExprNode expression) {
		if (expression == null)
			return 0;
		switch (expression.kind) {
			case 14:
			case 22:
			case 23:
			case 25:
				return 1;
			case 1:
				return 1 + expression.left.index;
			case 6:
				return subtreeHeight(expression.left) + expression.right.index;
			case 24:
				return subtreeHeight(expression.right);
		}
		int lheight = subtreeHeight(expression.left);
		int rheight = subtreeHeight(expression.right);
		return lheight > rheight ? lheight : rheight;
	}
	
	private static void drawNode(
			int x, 
			int y, 
			ExprNode expression, 
			boolean brackets) {
		if (expression == null)
			return;
		if (brackets) {
			if (expression.index != 1) {
				canvas[y][x] = SQUARE_OPEN_TOP;
				canvas[y][x + expression.argCount + 1] = SQUARE_CLOSE_TOP;
				for (int i = 1; i < expression.index - 1; ++i) {
					canvas[y + i][x] = PIPE;
					canvas[y + i][x + expression.argCount + 1] = PIPE;
				}
				canvas[y + expression.index - 1][x] = SQUARE_OPEN_BOTTOM;
				canvas[y + expression.index - 1][x + expression.argCount + 1] =
					SQUARE_CLOSE_BOTTOM;
			} else {
				canvas[y][x] = ROUND_OPEN;
				canvas[y][x + expression.argCount + 1] = ROUND_CLOSE;
			}
			++x;
		}
		switch (expression.kind) {
			case 0:
			case 2: {
				boolean parens = needsParens(expression);
				int top = y + subtreeHeight(expression);
				drawNode(
					x,
					top - subtreeHeight(expression.left),
					expression.left,
					parens);
				x += expression.left.argCount + 1;
				if (parens) x += 2;
				if (expression.kind == 2) {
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
			case 1: {
				int left = (expression.argCount - expression.left.argCount) / 2;
				drawNode(x + left, y, expression.left, false);
				y += expression.left.index;
				for (int i = 0; i < expression.argCount; ++i)
					canvas[y][x + i] = DASH;
				++y;
				left = (expression.argCount - expression.right.argCount) / 2;
				drawNode(x + left, y, expression.right, false);
			} break;
			case 14:
			case 22:
			case 23:
			case 25: {
				for (int i = 0; i < expression.getText().length(); ++i) {
					canvas[y][x + i] = expression.getText().charAt(i); 
				}
			} break;
			case 3: {
				if (expression.left.kind != 14 ||
				    expression.left.getText().compareTo("") != 0) {
					boolean parens = needsParens(expression);
					int top = y + subtreeHeight(expression);
					drawNode(
						x,
						top - subtreeHeight(expression.left),
						expression.left,
						parens);
					x += expression.left.argCount + 1;
					if (parens) x += 2; 
				}
				canvas[y + subtreeHeight(expression) - 1][x] = DASH;
				x += 2;
				drawNode(
					x,
					y + subtreeHeight(expression) - subtreeHeight(expression.right),
					expression.right,
					needsRightParens(expression));
			} break;
			// right operand is drawn raised, starting on the top row
			case 6: {
				drawNode(
					x,
					y + expression.right.index,
					expression.left,
					needsParens(expression));
				int right = x + expression.left.argCount;
				if (needsParens(expression)) right += 2;
				drawNode(right, y, expression.right, needsRightParens(expression));
			} break;
			case 24: {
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
			case 9: {
				int top = y + subtreeHeight(expression);
				drawNode(
					x,
					top - subtreeHeight(expression.left),
					expression.left,
					false);
				x += expression.left.argCount + 1; 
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

	private static boolean needsParens(ExprNode expression) {
		if (expression == null)
			return false;
		switch (expression.kind) {
			case 0:
				switch (expression.left.kind) {
					case 2:
					case 3:
						return true;
				}
				return false;
			case 6:
				switch (expression.left.kind) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 6:
						return true;
				}
				return false;
		}
		return false;
	}
	
	private static void layoutSizes(ExprNode expression) {
		if (expression == null)
			return;
		layoutSizes(expression.left);
		layoutSizes(expression.right);
		switch (expression.kind) {
			case 0: {
				layoutNode(expression);
				expression.argCount = expression.right.argCount + expression.left.argCount;
				expression.argCount++;
				if (needsParens(expression)) expression.argCount += 2;
				if (needsRightParens(expression)) expression.argCount += 2;
			} break;
			case 1: {
				expression.argCount = 
					expression.left.argCount > expression.right.argCount ?
					expression.left.argCount : expression.right.argCount;
				expression.index = expression.left.index + expression.right.index + 1;
			} break;
			case 14:
			case 22:
			case 23:
			case 25: {
				expression.argCount = expression.getText().length();
				expression.index = 1;
			} break;
			case 3: {
				layoutNode(expression);
				expression.argCount = expression.right.argCount + expression.left.argCount;
				expression.argCount += 3;
				if (expression.left.kind == 14 &&
				    expression.left.getText().compareTo("") == 0)
					expression.argCount -= 2;
				if (needsParens(expression)) expression.argCount += 2;
				if (needsRightParens(expression)) expression.argCount += 2;
			} break;
			case 6: {
				expression.argCount = expression.left.argCount + expression.right.argCount;
				expression.index = expression.left.index + expression.right.index;
				if (needsParens(expression)) expression.argCount += 2;
				if (needsRightParens(expression)) expression.argCount += 2;
			} break;
			case 24: {
				expression.argCount = 2;
				expression.argCount += expression.getText().length();
				expression.argCount += expression.right.argCount;
				expression.index = expression.right.index;
			} break;
			default: {
				layoutNode(expression);
				expression.argCount = expression.right.argCount + expression.left.argCount;
				expression.argCount += 3;
				if (needsParens(expression)) expression.argCount += 2;
				if (needsRightParens(expression)) expression.argCount += 2;
			} break;
		}
	}

	private static boolean needsRightParens(ExprNode expression) {
		if (expression == null)
			return false;
		switch (expression.kind) {
			case 0:
				switch (expression.right.kind) {
					case 2:
					case 3:
						return true;
				}
			break;
			case 3:
			break;
			case 6:
				if (expression.right.kind == 6)
					return true;
				return false;
			default:
				return false;
		}
		if (expression.right.kind == 3)
			return true;
		if (expression.right.kind == 2)
			return true;
		return false;
	}

	public static String render(ExprNode expression) {
		layoutSizes(expression);
		canvas = new char[expression.index + 1][expression.argCount + 2];
		for (int j = 0, i = 0; i < expression.index; ++i, ++j) {
			for (j = 0; j < expression.argCount + 1; ++j)
				canvas[i][j] = ' ';
			canvas[i][j++] = '\n';
		}
		drawNode(0, 0, expression, false);
		String result = new String(canvas[0]);
		for (int i = 1; i < expression.index; ++i)
			result += new String(canvas[i]);
		return result;
	}
	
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
