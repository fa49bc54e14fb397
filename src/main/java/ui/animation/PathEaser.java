/*
 * Approximates an easing curve by sampling a Path from (0,0) to (1,1) into parallel arrays of x
 * and y at evenly spaced arc lengths. Each query is answered by a binary search on x and a linear
 * interpolation between the two neighbouring samples. The search assumes xs rises along the path.
 */
package ui.animation;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

/** 沿路径采样实现的缓动插值器 */
public class PathEaser implements Interpolator {
  public static final float STEP_LENGTH = 0.002f;

  public final float xs[];
  public final float ys[];

  public PathEaser(final float controlX1, final float controlY1) {
    this(quadPath(controlX1, controlY1));
  }

  public PathEaser(final float controlX1, final float controlY1, final float controlX2,
      final float controlY2) {
    this(cubicPath(controlX1, controlY1, controlX2, controlY2));
  }

  public PathEaser(final Path path) {
    final PathMeasure measure = new PathMeasure(path, false);
    final float length = measure.getLength();
    // A diagonal from (0,0) to (1,1) has length about 1.4142, giving (int)(707.1)+1 = 708 samples,
    // spaced length/707 apart so the last sample lands exactly on the end.
    final int stepCount = (int) (length / STEP_LENGTH) + 1;

    xs = new float[stepCount];
    ys = new float[stepCount];
    final float[] position = new float[2];

    for (int i = 0; i < stepCount; ++i) {
      measure.getPosTan(i * length / (stepCount - 1), position, null);
      xs[i] = position[0];
      ys[i] = position[1];
    }
  }

  public static Path cubicPath(
      final float controlX1, final float controlY1,
      final float controlX2, final float controlY2) {
    final Path path = new Path();
    path.moveTo(0, 0);
    path.cubicTo(controlX1, controlY1, controlX2, controlY2, 1, 1);
    return path;
  }

  public static Path quadPath(final float controlX1, final float controlY1) {
    final Path path = new Path();
    path.moveTo(0, 0);
    path.quadTo(controlX1, controlY1, 1, 1);
    return path;
  }

  @Override
  public float getInterpolation(final float v) {
    if (v <= 0) {
      return 0;
    } else if (v >= 1) {
      return 1;
    }

    int lower = 0;
    int upper = xs.length - 1;

    // Keeps xs[lower] <= v < xs[upper]; for the diagonal and v = 0.5 it settles on samples 353 and
    // 354.
    while (upper - lower > 1) {
      final int middle = (lower + upper) / 2;
      if (v < xs[middle]) {
        upper = middle;
      } else {
        lower = middle;
      }
    }

    final float distanceBetweenSteps = xs[upper] - xs[lower];
    // Equal x values, as on a vertical stretch, would divide by zero, so the lower y is returned.
    if (distanceBetweenSteps == 0) {
      return ys[lower];
    } else {
      final float progressBetweenSteps = (v - xs[lower]) / distanceBetweenSteps;
      return ys[lower] + progressBetweenSteps * (ys[upper] - ys[lower]);
    }
  }
}
