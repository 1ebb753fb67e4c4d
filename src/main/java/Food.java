/**
 * Food priced by the cost given at construction, which price returns.
 */
class Food implements cost {
    int costofitem;

    Food(int costofitem) {
	this.costofitem = costofitem;
    }

    public int price() {
	return costofitem;
    }
}
