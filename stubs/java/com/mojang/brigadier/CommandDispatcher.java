package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Brigadier's CommandDispatcher: the registered command trees, run from a typed line (without its
 * slash) or asked what completes it.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true, null, new ArrayList<>());

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Runs the line; an unknown or incomplete command, or an argument that does not parse, throws. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        CommandSyntaxException[] error = new CommandSyntaxException[1];
        Command<S> command = root.find(new StringReader(input), context, error);
        if (command == null) {
            throw error[0] != null ? error[0] : new CommandSyntaxException("Unknown or incomplete command");
        }
        return command.run(context);
    }

    /** Stand-in only: the completions offered for the last word of a partly typed line. */
    public List<String> getCompletionSuggestions(String input, S source) {
        List<String> out = new ArrayList<>();
        root.suggest(new StringReader(input), new CommandContext<>(source), out);
        return out;
    }
}
