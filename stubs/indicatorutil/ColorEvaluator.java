// Stand-in for the MagicIndicator library (its ARGB evaluator, under the name the app uses).
package indicatorutil;

public class ColorEvaluator {
    /** The colour fraction of the way from start to end, per ARGB channel. */
    public static int evaluate(float fraction, int start, int end) {
        int a = channel(fraction, start >>> 24, end >>> 24);
        int r = channel(fraction, (start >> 16) & 0xFF, (end >> 16) & 0xFF);
        int g = channel(fraction, (start >> 8) & 0xFF, (end >> 8) & 0xFF);
        int b = channel(fraction, start & 0xFF, end & 0xFF);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int channel(float fraction, int from, int to) {
        return (from + (int) ((to - from) * fraction)) & 0xFF;
    }
}
