// Stand-in for Minecraft 1.20.1 (stubs/), not the real game.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTab {
    public Component title;
    public Supplier<ItemStack> icon;
    public List<ResourceKey<CreativeModeTab>> tabsBefore = List.of();
    private DisplayItemsGenerator generator;

    public static Builder builder() {
        return new Builder();
    }

    /** The tab's items in the order its generator accepts them. */
    public List<Item> items() {
        List<Item> items = new ArrayList<>();
        // Runs the generator with empty parameters; the game passes enabled features and a
        // permission flag.
        generator.accept(new ItemDisplayParameters(), items::add);
        return items;
    }

    public static class ItemDisplayParameters {
    }

    public interface Output {
        void m_246326_(Item item);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private final CreativeModeTab tab = new CreativeModeTab();

        public Builder m_257941_(Component title) {
            tab.title = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            tab.icon = icon;
            return this;
        }

        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) {
            tab.tabsBefore = List.of(tabs);
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) {
            tab.generator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() {
            // Each call returns the same tab here, where the game builds a new one.
            return tab;
        }
    }
}
