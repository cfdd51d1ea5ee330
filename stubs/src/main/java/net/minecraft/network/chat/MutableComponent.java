// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final boolean translatable;

    MutableComponent(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    @Override
    public String getString() {
        if (!translatable) {
            return text;
        }
        // Uses String.format; Minecraft parses only %s and %n$s itself.
        return String.format(Language.getOrDefault(text), Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }
}
