// Stand-in for GeckoLib's GeoBone (not served here): a named bone of a geo model, shown or hidden.
package software.bernie.geckolib3.geo.render.built;

import software.bernie.geckolib3.core.processor.IBone;

public class GeoBone implements IBone {
    private boolean hidden;

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }
}
