package dev.architectury.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Architectury's Event: the registered listeners, which the stand-in game calls in order.
 */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) { listeners.add(listener); }

    /** Stand-in only: the listeners, for the game that fires the event. */
    public List<T> listeners() { return listeners; }
}
