public class Vector3D {
  double x;
  double y;
  double z;

  public Vector3D(double p1, double p2, double p3) {
    // Create a new Vector3D out of the given coordinates
    x=p1;
    y=p2;
    z=p3;
  } // Vector3D()

  public double magnitude() {
    // Return the magnitude of the given Vector3D
    return Math.sqrt(x*x+y*y+z*z);
  } // magnitude()

  public double magnitudeSquared() {
    // Return the square of the magnitude
    return x*x+y*y+z*z;
  } // magnitudeSquared()

  public Vector3D normalized() {
    // Return a normalized Vector3D with magnitude equal to 1
    double mag=Math.sqrt(x*x+y*y+z*z);
    if (FuzzyMath.coreOf(mag)!=0.) {
      return(new Vector3D(x/mag, y/mag, z/mag));
    } else return(new Vector3D(0.,0.,0.));
  } // normalized()

  public void normalize() {
    // Normalize the given Vector3D to have magnitude equal to 1
    double mag=Math.sqrt(x*x+y*y+z*z);
    if (FuzzyMath.coreOf(mag)!=0.) {
      x/=mag;
      y/=mag;
      z/=mag;
    } else {
      x=0.;
      y=0.;
      z=0.;
    }
  } // normalize()

  public void addOn(Vector3D v) {
    // Add v on to the given Vector3D, modifying the original
    x+=v.x;
    y+=v.y;
    z+=v.z;
  } // addOn()

  public void substractOff(Vector3D v) {
    // Subtract v off of the given Vector3D, modifying the original
    x-=v.x;
    y-=v.y;
    z-=v.z;
  } // substractOff()

  public void multiplyBy(double s) {
    // Multiply the given Vector3D by s, modifying the original
    x*=s;
    y*=s;
    z*=s;
  } // multiplyBy()

  public double dotProductWith(Vector3D v) {
    // Return the dot product of the given Vector3D with v
    return x*v.x+y*v.y+z*v.z;
  } // dotProductWith()

  public Vector3D crossProductWith(Vector3D v) {
    // Return the cross product with another Vector3D
    return(new Vector3D(y*v.z-v.y*z,
			 -(x*v.z-v.x*z),
			 x*v.y-v.x*y));
  } // crossProductWith()

  public Vector3D copy() {
    // Return a copy of the Vector3D
    return(new Vector3D(x,y,z));
  } // copy()

  public Vector3D times(double s) {
    // Return the Vector3D times the given scalar
    return(new Vector3D(x*s, y*s, z*s));
  } // times()

  public Vector3D plus(Vector3D v) {
    // Return the sum of this Vector3D with v
    return(new Vector3D(x+v.x, y+v.y, z+v.z));
  } // plus()

  public Vector3D minus(Vector3D v) {
    // Return the difference of this Vector3D and v
    return(new Vector3D(x-v.x, y-v.y, z-v.z));
  } // minus()

  public String toString() {
    // Return a String representation of the Vector3D
    return new StringBuffer("[").append(x).append(", ").append(y).append(", ").append(z).append("]").toString();
  } // toString()
} // Vector3D
