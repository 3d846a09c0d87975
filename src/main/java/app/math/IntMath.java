package app.math;

public final class IntMath {

    private IntMath() {
    }

    /** a * b / c + d in int maths, e.g. a radius as a percentage of width plus an offset. */
    public static int scaleAndOffset(int a, int b, int c, int d) {
        return a * b / c + d;
    }
}
