/**
 * An item priced by its cost, with a country and the languages of its labels. hasEnglishLabel is
 * true only when some label equals "English" exactly, case included.
 */
class Bottle implements cost, foreign {
    int costofitem;
    String country; // where it was made
    String[] labels; // the languages of its label

    Bottle(int costofitem, String country, String[] labels) {
	this.costofitem = costofitem;
	this.country = country;
	this.labels = labels;
    }

    public int price() {
	return costofitem;
    }

    public boolean hasEnglishLabel() {
	for (int i=0; i<labels.length; i++)
	    if (labels[i].equals("English")) return true;
	return false;
    }
}
