// Stand-in for brigadier (stubs/), not the real library.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.put(command.literal, command);
    }

    /**
     * Walks the literals of the line, each one's requirement tested on the source, and runs the
     * last one's command. A missing, refused or incomplete command throws.
     */
    public int execute(String input, S source) {
        Map<String, LiteralArgumentBuilder<S>> nodes = roots;
        LiteralArgumentBuilder<S> node = null;
        for (String word : input.trim().split(" +")) {
            node = nodes.get(word);
            if (node == null || !node.requirement.test(source)) {
                node = null;
                break;
            }
            nodes = node.children;
        }
        if (node == null || node.command == null) {
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.command.run(new CommandContext<>(source));
    }
}
