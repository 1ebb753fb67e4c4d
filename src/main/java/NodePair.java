/**
 * Holds two expression nodes, kept together as one matched pair.
 */
class NodePair
{
	public ExprNode first;
	public ExprNode second;
}
