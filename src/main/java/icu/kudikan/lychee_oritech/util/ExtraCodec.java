/*
 * Holds a long codec that decodes like Codec.LONG but returns an error result for negatives such
 * as -1, while zero passes.
 */
package icu.kudikan.lychee_oritech.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class ExtraCodec {
    public static final Codec<Long> NON_NEGATIVE_LONG = Codec.LONG.validate(value -> value >= 0
            ? DataResult.success(value)
            : DataResult.error(() -> "Value must be non-negative: " + value));
}
