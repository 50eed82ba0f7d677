// Stand-in for AE2's IGridNode; the stand-in network is reached through each machine's proxy.
package appeng.api.networking;

public interface IGridNode {
}
