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
			if (n != null) {
				n.retain();
			}
		} catch (Exception e) {
			RefCounted.release(n);
			throw e;
		}
		if (type != 8) {
			RefCounted.release(n);
			throw new Exception(decodeText(""));
		}
		return n;
	}

	private ExprNode parseUnary() throws Exception {
		ExprNode n = null;
		try {
			if (type == 17) {
				n = parseExpression();
				if (type != 18) {
					throw new Exception(decodeText(""));
				}
				nextToken();
			} else {
				n = parsePrimary();
			}
			switch (type) {
			case 6: {
				nextToken();
				ExprNode n2 = parseOperand();
				n = rootNode.findOrAdd(null, 6, n, n2);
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
			case 10: {
				String str = new String(token);
				nextToken();
				if (type == 17) {
					n = parseSequence();
					if (type != 18) {
						throw new Exception(decodeText(""));
					}
					n = rootNode.findOrAdd(str, 24, null, n);
					nextToken();
				} else {
					n = rootNode.findOrAdd(str, 23, null, null);
				}
				break;
			}
			case 14: {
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
			while (type == 9) {
				ExprNode n2 = parseExpression();
				n = rootNode.findOrAdd(null, 9, n, n2);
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
			while (type == 0 || type == 1) {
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
		int lastOperator = 2;
		while (type == 3 || type == 2) {
			lastOperator = lastOperator == type ? 2 : 3;
			nextToken();
		}
		try {
			n = parseUnary();
			if (lastOperator == 3) {
				ExprNode n2 = rootNode.findOrAdd("", 14, null, null);
				n = rootNode.findOrAdd(null, 3, n2, n);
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
			while (type == 3 || type == 2) {
				// collapse consecutive signs between terms into one operator
				int lastOperator = 2;
				do {
					lastOperator = lastOperator == type ? 2 : 3;
					nextToken();
				} while (type == 3 || type == 2);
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
		if (type == 13) {
			nextToken();
			if (type != 14) {
				throw new Exception(decodeText(""));
			}
			String str2 = new String(str);
			str2 = str2 + token;
			ExprNode n1 = rootNode.findOrAdd(str2, 14, null, null);
			str2 = "";
			for (int ii = token.length(); ii > 0; --ii) {
				str2 = str2 + "";
			}
			ExprNode n2 = rootNode.findOrAdd(str2, 14, null, null);
			n = rootNode.findOrAdd(null, 1, n1, n2);
			nextToken();
		} else {
			n = rootNode.findOrAdd(str, 14, null, null);
		}
		if (type == 10) {
			try {
				ExprNode n2 = parseUnary();
				n = rootNode.findOrAdd(null, 0, n, n2);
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
