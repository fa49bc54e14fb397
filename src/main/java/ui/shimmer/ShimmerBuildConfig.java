/*
 * Fixed build constants for the shimmer library; as static final primitives and strings, they are
 * inlined wherever they are read.
 */
package ui.shimmer;

public final class ShimmerBuildConfig {

  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.supercharge.shimmerlayout";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "0.1.0";
}
