package com.mojang.brigadier.suggestion;

import java.util.List;

/**
 * Stand-in for Brigadier's Suggestions: the completions offered, as text.
 */
public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = list;
    }

    public List<String> getList() { return list; }
}
