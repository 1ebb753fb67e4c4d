/**
 * Tests whether an entity stays near another entity found through the next step, comparing
 * world-space points from their transforms.
 */
final class DistanceTest extends Step {
 protected DistanceTest(){
 }
 protected Step next;
 protected Entity entity;
 // Yields 1 unless the entity has kind 33 and its transformed point lies more
 // than 3.0 away from the transformed point of the entity found for 34.
 protected final int test(World world){
  Entity entity=this.entity;
  int kind=entity.kind;
  Transform transform=entity.transform;
  Shape shape=entity.shape;
  Step next=this.next;
  // Entities of any other kind pass without a lookup.
  if(kind!=33){
   return 1;
  }
  // Kernel.find supplies the entity for code 34 through next; its shape's pivot is used, while
  // this entity's shape position is used.
  Entity other=Kernel.find(next,34,world);
  Transform otherTransform=other.transform;
  Vector3D otherPoint=Kernel.transformPoint(otherTransform.m00,otherTransform.m01,otherTransform.m02,otherTransform.m03,otherTransform.m10,otherTransform.m11,otherTransform.m12,otherTransform.m13,otherTransform.m20,otherTransform.m21,otherTransform.m22,otherTransform.m23,other.shape.pivot);
  Vector3D ownPoint=Kernel.transformPoint(transform.m00,transform.m01,transform.m02,transform.m03,transform.m10,transform.m11,transform.m12,transform.m13,transform.m20,transform.m21,transform.m22,transform.m23,shape.position);
  double dx=otherPoint.x-ownPoint.x;
  double dy=otherPoint.y-ownPoint.y;
  double dz=otherPoint.z-ownPoint.z;
  // Example: points (0,0,0) and (2,2,1) are sqrt(9) = 3.0 apart, which still passes because the
  // bound is inclusive.
  if(Math.sqrt(dx*dx+dy*dy+dz*dz)<=3.0){
   return 1;
  }
  return 0;
 }
}
