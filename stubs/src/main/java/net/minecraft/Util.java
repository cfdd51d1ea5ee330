// Stand-in for Minecraft's Util (the game itself is not rebuilt).
package net.minecraft;

import java.util.function.Consumer;

public final class Util {
    public static <T> T make(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }
}
