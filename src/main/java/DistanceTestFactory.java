/**
 * Builds a DistanceTest for a given entity, sharing this factory's next step.
 */
final class DistanceTestFactory extends Step {
 protected DistanceTestFactory(){
 }
 protected Step next;
 protected final Step bind(Entity entity){
  DistanceTest test=new DistanceTest();
  test.entity=entity;
  test.next=next;
  return test;
 }
}
