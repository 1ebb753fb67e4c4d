/**
 * Holds one stage of state for Kernel.advance: four transforms, ten left, ten right and five base
 * vectors, and a context. The constructor sets nothing, so every field must be filled in from
 * outside before run is called. run passes them all with codes 37 and 38 and returns the resulting
 * World.
 */
final class Stage37 extends Step {
 protected Stage37(){
 }
 protected Step next;
 protected Transform leftTransform;
 protected Transform rightTransform;
 protected Transform midTransform;
 protected Transform baseTransform;
 protected Vector3D base0;
 protected Vector3D base1;
 protected Vector3D base2;
 protected Vector3D base3;
 protected Vector3D base4;
 /**
  * left0 to left9 follow leftTransform in the call and right0 to right9 follow rightTransform;
  * reordering them changes what Kernel.advance receives.
  */
 protected Vector3D left0;
 protected Vector3D left1;
 protected Vector3D left2;
 protected Vector3D left3;
 protected Vector3D left4;
 protected Vector3D left5;
 protected Vector3D left6;
 protected Vector3D left7;
 protected Vector3D left8;
 protected Vector3D left9;
 protected Vector3D right0;
 protected Vector3D right1;
 protected Vector3D right2;
 protected Vector3D right3;
 protected Vector3D right4;
 protected Vector3D right5;
 protected Vector3D right6;
 protected Vector3D right7;
 protected Vector3D right8;
 protected Vector3D right9;
 protected Context context;
 // Hands the captured state to the kernel with this stage's pair of codes.
 protected final World run(World world){
  return Kernel.advance(next,leftTransform,left0,left1,left2,left3,left4,left5,left6,left7,left8,left9,rightTransform,right0,right1,right2,right3,right4,right5,right6,right7,right8,right9,midTransform,context,baseTransform,base0,base1,base2,base3,base4,37,38,world);
 }
}
