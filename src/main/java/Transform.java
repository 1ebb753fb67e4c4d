/**
 * A 3x4 affine matrix: rows m0x, m1x, m2x, with the translation in the last column.
 */
final class Transform {
  protected final double m00, m01, m02, m03;
  protected final double m10, m11, m12, m13;
  protected final double m20, m21, m22, m23;

  protected Transform(double m00, double m01, double m02, double m03,
                      double m10, double m11, double m12, double m13,
                      double m20, double m21, double m22, double m23) {
    this.m00 = m00; this.m01 = m01; this.m02 = m02; this.m03 = m03;
    this.m10 = m10; this.m11 = m11; this.m12 = m12; this.m13 = m13;
    this.m20 = m20; this.m21 = m21; this.m22 = m22; this.m23 = m23;
  }
}
