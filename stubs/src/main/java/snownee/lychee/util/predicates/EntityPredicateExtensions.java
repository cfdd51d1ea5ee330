// Stand-in for Lychee's EntityPredicateExtensions.
package snownee.lychee.util.predicates;

import java.util.Optional;

import net.minecraft.advancements.critereon.EntityPredicate;

public final class EntityPredicateExtensions {
    // The same predicate less its entity types (recipe types key recipes by those).
    public static EntityPredicate withoutType(EntityPredicate predicate) {
        return new EntityPredicate(Optional.empty());
    }
}
