package app.util2;

/**
 * Three-way result of comparing two values.
 */
public enum ComparisonResult {
    FIRST_BIGGER,
    SECOND_BIGGER,
    BOTH_EQUAL
}
