package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for Brigadier's command tree node: a literal word, or a typed argument when type is set, with its
 * children, its command, who may use it and, for an argument, its own suggestions.
 */
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Command<S> command;
    private final Predicate<S> requirement;
    private final SuggestionProvider<S> suggestions;
    private final List<CommandNode<S>> children;

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement,
                       SuggestionProvider<S> suggestions, List<CommandNode<S>> children) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.requirement = requirement;
        this.suggestions = suggestions;
        this.children = children;
    }

    public void addChild(CommandNode<S> child) { children.add(child); }

    private Object parse(StringReader reader) throws CommandSyntaxException {
        if (type != null) return type.parse(reader);
        String rest = reader.getRemaining();
        if (!rest.startsWith(name) || (rest.length() > name.length() && rest.charAt(name.length()) != ' ')) {
            throw new CommandSyntaxException("Incorrect argument for command");
        }
        reader.setCursor(reader.getCursor() + name.length());
        return name;
    }

    /**
     * The command at the end of the line below this node, recording the arguments on the way; null when there is
     * none. The first argument that does not parse is kept in error[0].
     */
    public Command<S> find(StringReader reader, CommandContext<S> context, CommandSyntaxException[] error) {
        int start = reader.getCursor();
        for (CommandNode<S> child : children) {
            if (!child.requirement.test(context.getSource())) continue;
            try {
                Object value = child.parse(reader);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                }
                if (child.type != null) context.putArgument(child.name, value);
                if (!reader.canRead()) {
                    if (child.command != null) return child.command;
                } else if (reader.getRemaining().length() > 1) {
                    reader.skip();
                    Command<S> found = child.find(reader, context, error);
                    if (found != null) return found;
                }
            } catch (CommandSyntaxException e) {
                if (child.type != null && error[0] == null) error[0] = e;
            }
            reader.setCursor(start);
        }
        return null;
    }

    /** Adds what each usable child offers for the unfinished last word, going below the children the line passed. */
    public void suggest(StringReader reader, CommandContext<S> context, List<String> out) {
        int start = reader.getCursor();
        for (CommandNode<S> child : children) {
            if (!child.requirement.test(context.getSource())) continue;
            try {
                Object value = child.parse(reader);
                if (reader.canRead() && reader.peek() == ' ') {
                    if (child.type != null) context.putArgument(child.name, value);
                    reader.skip();
                    child.suggest(reader, context, out);
                    reader.setCursor(start);
                    continue;
                }
            } catch (CommandSyntaxException unfinished) {
                // the word being typed: offered below
            }
            reader.setCursor(start);
            SuggestionsBuilder builder = new SuggestionsBuilder(reader.getString(), start);
            if (child.type == null) {
                if (child.name.startsWith(builder.getRemaining().toLowerCase())) out.add(child.name);
            } else if (child.suggestions != null) {
                try {
                    out.addAll(child.suggestions.getSuggestions(context, builder).join().getList());
                } catch (CommandSyntaxException e) {
                    // no suggestions from this argument
                }
            }
        }
    }
}
