package dev.architectury.event;

/**
 * Stand-in for Architectury's EventResult: whether a listener stops the others and, if so, its verdict.
 */
public record EventResult(boolean interruptsFurtherEvaluation, Boolean value) {
    public static EventResult pass() { return new EventResult(false, null); }
    public static EventResult interruptFalse() { return new EventResult(true, false); }

    public boolean isFalse() { return Boolean.FALSE.equals(value); }
}
