// Stand-in for GeckoLib's GeoModel (not served here): the bones read from a geo JSON, by name.
package software.bernie.geckolib3.geo.render.built;

import java.util.Map;
import java.util.Optional;

public class GeoModel {
    private final Map<String, GeoBone> bones;

    public GeoModel(Map<String, GeoBone> bones) {
        this.bones = bones;
    }

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(bones.get(name));
    }
}
