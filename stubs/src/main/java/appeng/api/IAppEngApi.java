// Stand-in for AE2's API entry.
package appeng.api;

import appeng.api.parts.IPartHelper;
import appeng.api.parts.IPartModels;

/**
 * Declares only two of AE2's API entries.
 */
public interface IAppEngApi {
    IPartHelper partHelper();

    Registries registries();

    interface Registries {
        IPartModels partModels();
    }
}
