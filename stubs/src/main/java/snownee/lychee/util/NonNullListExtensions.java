// Stand-in for Lychee's NonNullListExtensions.
package snownee.lychee.util;

import java.util.Collection;

import net.minecraft.core.NonNullList;

public final class NonNullListExtensions {
    public static <E> NonNullList<E> copyOf(Collection<E> elements) {
        NonNullList<E> list = new NonNullList<>();
        list.addAll(elements);
        return list;
    }
}
