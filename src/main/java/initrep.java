/**
 * Reads clinitrep.x twice during class initialization, into z then q.
 */
class initrep {
    static int z;

    static {
	z = clinitrep.x;
    }
    static int q = clinitrep.x;
}
