/*
 * Shared predicate that accepts an id only when the resource registry's lookup returns non-null.
 */
package unnamed;

public final class ResourceCheck implements IdPredicate {
   public static final IdPredicate INSTANCE = new ResourceCheck();

   @Override
   public final boolean isValidCode(int id) {
      return ResourceRegistry.registry.lookup(id) != null;
   }
}
