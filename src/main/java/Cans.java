// canned food that can be ordered

class Cans extends Food implements order {
    int count; // cans in the order

    Cans(int costofitem, int count) {
	super(costofitem);
	this.count = count;
    }
}
