/*
 * Marker class typed as an InstanceSource of ResourceRegistry entries that declares no members of
 * its own.
 */
package unnamed;

public final class ResultCallback implements InstanceSource<ResourceRegistry.Entry> {}
