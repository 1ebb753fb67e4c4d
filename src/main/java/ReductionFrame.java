/**
 * Frame holding left and right operands, a result and a link to its parent
 */
class ReductionFrame {
	ExprNode left, right;
	public ExprNode result;
	ReductionFrame parent;
}
