/**
 * Keeps a preallocated pool of forty node pairs, of which only the first size entries count, and
 * checks those for repeated nodes.
 */
class NodePairSet
{
	public NodePair[] pairs;
	public int size;

	public boolean hasUniqueNodes() {
		for (int i = 0; i < size; ++i) {
			ExprNode second = pairs[i].second;
			ExprNode first = pairs[i].first;
			for (int j = i + 1; j < size; ++j) {
				// Compared by identity; a node repeated on either side fails the check.
				if (second == pairs[j].second)
					return false;
				if (first == pairs[j].first)
					return false;
			}
		}
		return true;
	}
	
	public NodePairSet() {
		pairs = new NodePair[40];
		for (int i = 0; i < 40; ++i)
			pairs[i] = new NodePair();
	}
}
