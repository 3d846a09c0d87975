package app.math;

public final class IntMath {

    private IntMath() {
    }

    /** value * numerator / denominator + offset in int maths, e.g. a radius as a percentage of width plus an offset. */
    public static int scaleAndOffset(int value, int numerator, int denominator, int offset) {
        return value * numerator / denominator + offset;
    }
}
