/*
 * Builds Android PathInterpolator instances from a quadratic curve, a cubic curve or an arbitrary
 * Path. Each public method forwards to the nested API-21 holder class, whose @DoNotInline methods
 * keep the PathInterpolator references out of the callers' bytecode; no SDK check happens here, so
 * callers must already run on API 21 or later.
 */
package ui.animation;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/** 用于创建插值器实例的工厂。 */
public final class InterpolatorFactory {
  /**
   * 创建一个沿二次贝塞尔曲线插值的插值器，曲线起点为(0,0)，终点为(1,1)。
   *
   * @param controlX1 x坐标的控制点
   * @param controlY1 y坐标的控制点
   */
  @NonNull
  public static Interpolator createQuad(final float controlX1, final float controlY1) {
    return PathInterpolatorApi21.createQuad(controlX1, controlY1);
  }

  /**
   * 创建一个沿三次贝塞尔曲线插值的插值器，曲线起点为(0,0)，终点为(1,1)。
   *
   * @param controlX1 x坐标的第一个控制点
   * @param controlY1 y坐标的第一个控制点
   * @param controlX2 x坐标的第二个控制点
   * @param controlY2 第二个控制点的y坐标
   */
  @NonNull
  public static Interpolator createCubic(
      final float controlX1, final float controlY1, final float controlX2, final float controlY2) {
    return PathInterpolatorApi21.createCubic(controlX1, controlY1, controlX2, controlY2);
  }

  /**
   * 创建一个沿指定路径插值的插值器。
   *
   * @param path  指定插值曲线的路径
   */
  @NonNull
  public static Interpolator createPath(@NonNull final Path path) {
    // PathInterpolator throws IllegalArgumentException for a path that does not start at (0,0),
    // does not end at (1,1), or whose x ever moves backwards.
    return PathInterpolatorApi21.createPath(path);
  }

  @RequiresApi(21)
  public static class PathInterpolatorApi21 {
    @DoNotInline
    public static PathInterpolator createQuad(
        final float controlX1,
        final float controlY1) {
      // The two-argument PathInterpolator constructor takes a single quadratic control point.
      return new PathInterpolator(controlX1, controlY1);
    }

    @DoNotInline
    public static PathInterpolator createCubic(
        final float controlX1,
        final float controlY1,
        final float controlX2,
        final float controlY2) {
      return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
    }

    @DoNotInline
    public static PathInterpolator createPath(
        final Path path) {
      return new PathInterpolator(path);
    }
  }
}
