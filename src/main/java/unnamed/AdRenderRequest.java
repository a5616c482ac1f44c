/*
 * Each request owns exactly one AdComponents, created empty and filled through AdComponents.bind.
 */
package unnamed;

public final class AdRenderRequest {
    public final AdComponents components = new AdComponents();

    public static AdComponents getComponents(AdRenderRequest request) {
        return request.components;
    }
}
