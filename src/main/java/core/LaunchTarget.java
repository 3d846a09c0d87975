package core;

/** The type of ViewUtils.defaultTarget; callers only read it. */
public final class LaunchTarget {
}
