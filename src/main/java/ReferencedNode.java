/**
 * A reference-counted node linked between a head and a tail node; on dispose it unlinks itself by
 * pointing each neighbour at the other.
 */
class ReferencedNode extends RefCounted 
{
	protected ExprNode tail, head;

	public void dispose() {
		if (head != null)
			head.setTail(tail);
		if (tail != null) 
			tail.setHead(head);
	}

	void setHead(final ExprNode nhead) {
		head = nhead;
	}
	
	void setTail(final ExprNode ntail) {
		tail = ntail;
	}
	
	ReferencedNode() {
		tail = null;
		head = null;		
	}
	
	ReferencedNode(final ExprNode head) {
		this.head = head;
		tail = null;		
	}
	
	ReferencedNode(final ExprNode head, final ExprNode tail) {
		this.head = head;
		this.tail = tail;
	}
}
