/**
 * Parses a source string into an ExprNode tree, then simplifies and prints it. setRules installs a
 * RuleTable only while simplifyAll rewrites the tree. For each node, simplifyAll simplifies the
 * children, then applies reassociate and simplify until nothing changes, and caches the result on
 * the node's next field. simplify passes binary kinds to rewriteWith. Nodes are shared through
 * findOrAdd and counted with retain and release.
 */
class Regex
{
	/**
	 * true after parse returns; false, with error holding the exception text, when it throws.
	 */
	private boolean valid;
	public String error;
	
	private static final byte KIND_NONE          = 0;
	private static final byte KIND_ALT           = 2;
	private static final byte KIND_REPEAT        = 1;
	
	/**
	 * Non-null only while setRules runs; simplify and rewriteWith call it.
	 */
	private RuleTable rules;
	private ExprNode tree;

	public String toFlatString() {
		TextBuffer buffer = new TextBuffer();
		tree.render(buffer, 8);
		return buffer.text;
	}
	
	public String toAsciiArt() {
		return TreePrinter.render(tree);
	}
	
	public String toInfixString() {
		TextBuffer buffer = new TextBuffer();
		TreePrinter.appendTo(tree, buffer, false);
		return buffer.text;
	}
	
	void releaseTree() { RefCounted.release(tree); }
	
	/**
	 * Returns a retained replacement, or null when nothing changes. Binary kinds 0 to 3 go through
	 * rewriteWith so the operands are tried first; other kinds go straight to the rules, where
	 * getting the input back means no rule applied.
	 */
	ExprNode simplify(ExprNode expression) 
	{
		switch (expression.kind) {
			default:
				ExprNode temp = rules.transform(expression);
				if (temp != expression) {
					temp.retain();
					return temp;
				}
				return null;
			// binary operator kinds are distributed over their operands first
			case 0:
			case 1:
			case 2:
			case 3:
				temp = rewriteWith(expression.left, expression.kind, expression.right);
				if (temp != null)
					temp.retain();
				return temp;
		}
	}
	
	/**
	 * Returns the first rewrite of a distOp b that it finds, unretained, or null. Kinds 0/1 and
	 * 2/3 form families: it recurses into a's operands (and into b's for distOp 1 or 3) and
	 * rebuilds around the one that changed. For example, with distOp 0 and a = (L 1 R), it tries L
	 * 0 b giving (ret 1 R), else b 1 R giving (L 0 ret).
	 */
	ExprNode rewriteWith(ExprNode a, int distOp, ExprNode b) {
		switch (distOp) {
			case 0:
				switch (a.kind) {
					case 0: {
						ExprNode ret = rewriteWith(a.left, 0, b);
						if (ret != null)
							return a.findOrAdd(null, 0, ret, a.right);
						ret = rewriteWith(a.right, 0, b);
						if (ret != null)
							return a.findOrAdd(null, 0, a.left, ret);
					} break;
					case 1: {
						ExprNode ret = rewriteWith(a.left, 0, b);
						if (ret != null)
							return a.findOrAdd(null, 1, ret, a.right);
						ret = rewriteWith(b, 1, a.right);
						if (ret != null)
							return a.findOrAdd(null, 0, a.left, ret);
					} break;
				}
				break;

			case 1: {
				switch (a.kind) {
					case 0: {
						ExprNode ret = rewriteWith(a.left, 1, b);
						if (ret != null)
							return a.findOrAdd(null, 0, ret, a.right);
						ret = rewriteWith(a.right, 1, b); 
						if (ret != null)
							return a.findOrAdd(null, 0, a.left, ret);
					} break;
					case 1: {
						ExprNode ret = rewriteWith(a.left, 1, b);
						if (ret != null)
							return a.findOrAdd(null, 1, ret, a.right);
						ret = rewriteWith(a.right, 0, b);
						if (ret != null)
							return a.findOrAdd(null, 1, a.left, ret);
					} break;
				}
				if (b.kind == 0) {
					ExprNode ret = rewriteWith(a, 1, b.left);
					if (ret != null)
						return a.findOrAdd(null, 1, ret, b.right);
					ret = rewriteWith(a, 1, b.right);
					if (ret != null)
						return a.findOrAdd(null, 1, ret, b.left);
				}
			} break;

			case 2: {
				switch (a.kind) {
					case 2: {
						ExprNode ret = rewriteWith(a.left, 2, b);
						if (ret != null)
							return a.findOrAdd(null, 2, ret, a.right);
						ret = rewriteWith(a.right, 2, b);
						if (ret != null)
							return a.findOrAdd(null, 2, a.left, ret);
					} break;
					case 3: {
						ExprNode ret = rewriteWith(a.left, 2, b);
						if (ret != null)
							return a.findOrAdd(null, 3, ret, a.right);
						ret = rewriteWith(b, 3, a.right);
						if (ret != null)
							return a.findOrAdd(null, 2, a.left, ret);
					} break;
				}
			} break;

			case 3: {
				switch (a.kind) {
					case 2: {
						ExprNode ret = rewriteWith(a.left, 3, b);
						if (ret != null)
							return a.findOrAdd(null, 2, ret, a.right);
						ret = rewriteWith(a.right, 3, b);
						if (ret != null)
							return a.findOrAdd(null, 2, a.left, ret);
					} break;
					case 3: {
						ExprNode ret = rewriteWith(a.left, 3, b);
						if (ret != null)
							return a.findOrAdd(null, 3, ret, a.right);
						ret = rewriteWith(a.right, 2, b);
						if (ret != null)
							return a.findOrAdd(null, 3, a.left, ret);
					} break;
				}
				if (b.kind == 2) {
					ExprNode ret = rewriteWith(a, 3, b.left);
					if (ret != null)
						return a.findOrAdd(null, 3, ret, b.right);
					ret = rewriteWith(a, 3, b.right);
					if (ret != null)
						return a.findOrAdd(null, 3, ret, b.left);
				}
			} break;
		}
		// No operand changed, so a distOp b is interned for the rules to try. The temporary retain
		// spans transform and is released on both paths.
		ExprNode ret = a.findOrAdd(null, distOp, a, b);
		ret.retain();
		ExprNode temp = rules.transform(ret);
		if (temp != ret) {
			RefCounted.release(ret);
			return temp;
		}
		RefCounted.release(ret);
		return null;
	}
	
	/**
	 * Rebuilds bottom-up, moving right-nested chains to the left: x 0 (y 0 z) becomes (x 0 z) 0 y,
	 * likewise for kinds 2/3, and a 1 (b 1 c) becomes (a 0 c) 1 b. Returns the node itself if
	 * nothing changed, otherwise an unretained node.
	 */
	static ExprNode reassociate(ExprNode expression) {
		if (expression == null) return null;
		
		ExprNode nleft = reassociate(expression.left);
		ExprNode nright = reassociate(expression.right);
		switch (expression.kind) {
			case 0: {
				while (nright.kind == 0 || nright.kind == 1) {
					nleft = expression.findOrAdd(null, nright.kind, nleft, nright.right);
					nright = nright.left;
				}
			} break;
			case 1: {
				if (nright.kind == 1) {
					ExprNode temp = expression.findOrAdd(null, 0, nleft, nright.right);
					return expression.findOrAdd(null, 1, temp, nright.left);
				}
			} break;
			case 2: {
				while (nright.kind == 2 || nright.kind == 3) {
					nleft = expression.findOrAdd(null, nright.kind, nleft, nright.right);
					nright = nright.left;
				}
			} break;
		}
		if (nleft == expression.left && nright == expression.right)
			return expression;
		
		return expression.findOrAdd(expression.getText(), expression.kind, nleft, nright);
	}

	/**
	 * Kinds 14, 22 and 23 skip rewriting; other nodes reuse the end of their next chain if there
	 * is one. A changed result comes back retained and is cached in the input's next field. An
	 * unchanged node returns without an extra reference, so callers compare against the input
	 * before releasing.
	 */
	ExprNode simplifyAll(ExprNode expression)
	{
		if (expression == null) return null;
		ExprNode ret = expression;
		// 0: still the caller's node, 1: children simplified, 2: rewritten at this level
		int stage = 0;
		while (true) {
			switch (expression.kind) {
				case 14:
				case 22:
				case 23:
					break;
					
				default:
					if (expression.next != null) {
						do {
							expression = expression.next;
						} while (expression.next != null);
						expression.retain();
						return expression;
					}
					// Children are redone after each rewrite at this level (stage 2), but not
					// twice running (stage 1).
					if (stage != 1) {
						ExprNode temp = simplifyChildren(expression);
						if (temp != expression) {
							// The caller's node (stage 0) is never released here, only
							// intermediates made by this loop.
							if (stage != 0)
								RefCounted.release(expression);
							stage = 1;
							expression = temp;
						}
					}
					ExprNode temp2;
					if ((temp2 = reassociate(expression)) != expression) {
						temp2.retain();
						if (stage != 0)
							RefCounted.release(expression);
						stage = 2;
						expression = temp2;
					} else if ((temp2 = simplify(expression)) != null) {
						if (stage != 0)
							RefCounted.release(expression);
						stage = 2;
						expression = temp2;
					} else
						break;
					continue;
			}
			// A kind 24 node with matching text folds into a kind 25 node whose text is the right
			// operand's evaluated Double; any exception leaves it unchanged.
			if (expression.kind == 24 && 
			    expression.getText().equalsIgnoreCase(shiftChars(""))) {
				try {
					ExprNode temp2 = 
						expression.findOrAdd(
							(new Double(expression.right.evaluate())).toString(),
							25, 
							null, 
							null);
					if (ret != expression)
						RefCounted.release(expression);
					temp2.retain();
					expression = temp2;
				} catch (Exception ex) { }
			}
			// next holds its own reference, and any earlier cached result is released.
			if (ret != expression) {
				expression.retain();
				RefCounted.release(ret.next);
				ret.next = expression;
			}
			return expression;
		}
	}
	
	/**
	 * If either operand simplifies to a different node, returns a retained node with the same text
	 * and kind over the new operands and releases the operand references; otherwise returns the
	 * input.
	 */
	private ExprNode simplifyChildren(ExprNode expression) {
		ExprNode left = simplifyAll(expression.left);
		if (left != expression.left) {
			ExprNode right = simplifyAll(expression.right);
			ExprNode restructured = 
				expression.findOrAdd(
					expression.getText(),
					expression.kind,
					left,
					right);
			restructured.retain();
			if (right != expression.right)
				RefCounted.release(right);
			RefCounted.release(left);
			return restructured;
		} else {
			ExprNode right = simplifyAll(expression.right);
			if (right != expression.right) {
				ExprNode restructured = 
					expression.findOrAdd(
						expression.getText(),
						expression.kind,
						left,
						right);
				restructured.retain();
				RefCounted.release(right);
				return restructured;
			}
		}
		return expression;
	}

	/**
	 * Replaces and releases the old root only if simplification changed it; clearing rules
	 * afterwards limits them to this call.
	 */
	public void setRules(RuleTable rules) {
		this.rules = rules;
		ExprNode temp;
		if ((temp = simplifyAll(tree)) != tree) {
			RefCounted.release(tree);
			tree = temp;
		}
		this.rules = null;
	}

	/**
	 * The constructor's reference to the fresh kind-14 node is released in finally either way; on
	 * failure the exception is rethrown.
	 */
	public Regex(String source, ExpressionParser parser) throws Exception
	{
		ExprNode curNode = null;
		try {
			curNode = new ExprNode("", 14, null, null, null);
			if (curNode != null)
				curNode.retain();
			tree = parser.parse(source, curNode);
			valid = true;
		} catch (Exception e) {
			error = new String(e.toString());
			tree = null;
			valid = false;
			throw e;
		} finally {
			RefCounted.release(curNode);
		}
	}
	
	public boolean isValid() { return valid; }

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
