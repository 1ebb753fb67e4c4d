// a manufacturer

class Mfg {
	int employees;
}
