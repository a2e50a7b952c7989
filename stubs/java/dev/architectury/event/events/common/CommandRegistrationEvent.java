package dev.architectury.event.events.common;

import com.mojang.brigadier.CommandDispatcher;

import dev.architectury.event.Event;

import net.minecraft.class_2168;

/**
 * Stand-in for Architectury's CommandRegistrationEvent: fired with the server's dispatcher when it starts (the
 * registry and selection are passed through untyped; the stand-in game gives null for both).
 */
public interface CommandRegistrationEvent {
    Event<CommandRegistrationEvent> EVENT = new Event<>();

    void register(CommandDispatcher<class_2168> dispatcher, Object registry, Object selection);
}
