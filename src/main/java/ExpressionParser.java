/**
 * Recursive-descent parser that builds ExprNode trees, interning every node through the rootNode
 * given to parse. Precedence runs from parseExpression (+, -) over parseProduct (*, /) and
 * parseOperand (leading signs) to parseUnary (parentheses and ^) and parsePrimary (identifiers,
 * calls, numbers). All methods share the Tokenizer's current token. parseExpression advances
 * first, so callers enter it positioned on the token before the expression, such as an opening
 * parenthesis or comma. A syntax error throws an Exception after the partial node is released, and
 * parse also rejects tokens left after the expression.
 */
class ExpressionParser extends Tokenizer {

	private ExprNode rootNode;

	private void fail(String str) throws Exception {
		throw new Exception(str);
	}

	public ExprNode parse(String str, ExprNode rootNode) throws Exception {
		ExprNode n = null;
		setInput(str);
		this.rootNode = rootNode;
		try {
			n = parseExpression();
			// The finished tree is retained once for the caller and released again if tokens
			// remain.
			if (n != null) {
				n.retain();
			}
		} catch (Exception e) {
			RefCounted.release(n);
			throw e;
		}
		if (type != END) {
			RefCounted.release(n);
			throw new Exception(decodeText(""));
		}
		return n;
	}

	private ExprNode parseUnary() throws Exception {
		ExprNode n = null;
		try {
			if (type == LPAREN) {
				n = parseExpression();
				if (type != RPAREN) {
					throw new Exception(decodeText(""));
				}
				nextToken();
			} else {
				n = parsePrimary();
			}
			switch (type) {
			case POWER: {
				nextToken();
				// The exponent is parsed as an operand, so it may carry signs and its own ^,
				// making a^b^c group as a^(b^c).
				ExprNode n2 = parseOperand();
				n = rootNode.findOrAdd(null, POWER, n, n2);
				break;
			}
			default:
				break;
			}
		} catch (Exception e) {
			RefCounted.release(n);
			throw e;
		}
		return n;
	}

	private ExprNode parsePrimary() throws Exception {
		ExprNode n = null;
		try {
			switch (type) {
			case IDENTIFIER: {
				String str = new String(token);
				nextToken();
				if (type == LPAREN) {
					// parseSequence starts with parseExpression, which consumes the parenthesis
					// itself; the arguments become the FUNCTION node's right child.
					n = parseSequence();
					if (type != RPAREN) {
						throw new Exception(decodeText(""));
					}
					n = rootNode.findOrAdd(str, FUNCTION, null, n);
					nextToken();
				} else {
					n = rootNode.findOrAdd(str, VARIABLE, null, null);
				}
				break;
			}
			case NUMBER: {
				return parseToken();
			}
			default:
				throw new Exception(decodeText(""));
			}
		} catch (Exception e) {
			RefCounted.release(n);
			throw e;
		}
		return n;
	}

	private ExprNode parseSequence() throws Exception {
		ExprNode n = null;
		try {
			n = parseExpression();
			// Each COMMA is consumed by the next parseExpression call, and arguments nest to the
			// left, so f(a,b,c) gives COMMA(COMMA(a,b),c).
			while (type == COMMA) {
				ExprNode n2 = parseExpression();
				n = rootNode.findOrAdd(null, COMMA, n, n2);
			}
		} catch (Exception e) {
			RefCounted.release(n);
			throw e;
		}
		return n;
	}

	private ExprNode parseProduct() throws Exception {
		ExprNode n = null;
		try {
			n = parseOperand();
			while (type == MULTIPLY || type == DIVIDE) {
				byte operator = type;
				nextToken();
				ExprNode n2 = parseOperand();
				n = rootNode.findOrAdd(null, operator, n, n2);
			}
		} catch (Exception e) {
			RefCounted.release(n);
			throw e;
		}
		return n;
	}

	private ExprNode parseOperand() throws Exception {
		ExprNode n = null;
		// fold a run of leading signs into a single sign
		int lastOperator = ADD;
		while (type == SUBTRACT || type == ADD) {
			// For example, - - gives ADD and - + gives SUBTRACT; a negated operand becomes a
			// SUBTRACT node with the operand as its right child.
			lastOperator = lastOperator == type ? ADD : SUBTRACT;
			nextToken();
		}
		try {
			n = parseUnary();
			if (lastOperator == SUBTRACT) {
				ExprNode n2 = rootNode.findOrAdd("", NUMBER, null, null);
				n = rootNode.findOrAdd(null, SUBTRACT, n2, n);
			}
		} catch (Exception e) {
			RefCounted.release(n);
			throw e;
		}
		return n;
	}

	private ExprNode parseExpression() throws Exception {
		ExprNode n = null;
		nextToken();
		try {
			n = parseProduct();
			while (type == SUBTRACT || type == ADD) {
				// collapse consecutive signs between terms into one operator
				int lastOperator = ADD;
				do {
					lastOperator = lastOperator == type ? ADD : SUBTRACT;
					nextToken();
				} while (type == SUBTRACT || type == ADD);
				ExprNode n2 = parseProduct();
				n = rootNode.findOrAdd(null, lastOperator, n, n2);
			}
		} catch (Exception e) {
			RefCounted.release(n);
			throw e;
		}
		return n;
	}

	private ExprNode parseToken() throws Exception {
		ExprNode n = null;
		String str = new String(token);
		nextToken();
		// A number, a dot and a number form a decimal literal as a DIVIDE node whose numerator
		// joins both digit runs, so 1.25 gives 125.
		if (type == DOT) {
			nextToken();
			if (type != NUMBER) {
				throw new Exception(decodeText(""));
			}
			String str2 = new String(str);
			str2 = str2 + token;
			ExprNode n1 = rootNode.findOrAdd(str2, NUMBER, null, null);
			str2 = "";
			for (int ii = token.length(); ii > 0; --ii) {
				str2 = str2 + "";
			}
			ExprNode n2 = rootNode.findOrAdd(str2, NUMBER, null, null);
			n = rootNode.findOrAdd(null, DIVIDE, n1, n2);
			nextToken();
		} else {
			n = rootNode.findOrAdd(str, NUMBER, null, null);
		}
		// A number directly followed by an identifier means implicit multiplication: 2x^3 parses
		// as 2 * (x^3) because parseUnary takes the power.
		if (type == IDENTIFIER) {
			try {
				ExprNode n2 = parseUnary();
				n = rootNode.findOrAdd(null, MULTIPLY, n, n2);
			} catch (Exception e) {
				RefCounted.release(n);
				throw e;
			}
		}
		return n;
	}

	/*
	 * Decodes a message by subtracting a repeating key from each character.
	 */
	private static String decodeText(String str) {
		final String code = "";
		final char[] ca = str.toCharArray();
		final char[] cp = code.toCharArray();
		final int lxa = ca.length;
		final int lxp = cp.length;
		for (int ii = 0; ii < lxa; ++ii) {
			final int ip = ii % lxp;
			int cc = ca[ii] - cp[ip];
			if (cc <= 0) {
				cc += 127;
			}
			ca[ii] = (char) cc;
		}
		return new String(ca);
	}

}
