package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.class_3218;

/**
 * Stand-in for Architectury's TickEvent: after each server tick of a level.
 */
public interface TickEvent {
    Event<ServerLevelTick> SERVER_LEVEL_POST = new Event<>();

    interface ServerLevelTick {
        void tick(class_3218 level);
    }
}
