package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * Stand-in for Architectury's PlayerEvent: a player joining, and a player hitting an entity (the hand and hit
 * result are passed through untyped; the stand-in game gives null for both).
 */
public interface PlayerEvent {
    Event<PlayerJoin> PLAYER_JOIN = new Event<>();
    Event<AttackEntity> ATTACK_ENTITY = new Event<>();

    interface PlayerJoin {
        void join(class_3222 player);
    }

    interface AttackEntity {
        EventResult attack(class_1657 player, class_1937 level, class_1297 target, Object hand, Object hitResult);
    }
}
