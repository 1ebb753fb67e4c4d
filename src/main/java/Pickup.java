class Pickup extends Truck {
	boolean iscamper; // does it carry a camper
}
