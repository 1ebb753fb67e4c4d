package calrarex;

@SuppressWarnings("all")
public class calrarex_2 extends _any {
	// ***************** root class: the two grids
	public array2OintegerF world1;
	public array2OintegerF world2;
}
