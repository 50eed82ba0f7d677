// Stand-in for Forge's TRSRTransformation; only the identity.
package net.minecraftforge.common.model;

public final class TRSRTransformation implements IModelState {
    private static final TRSRTransformation IDENTITY = new TRSRTransformation();

    public static TRSRTransformation identity() {
        return IDENTITY;
    }
}
