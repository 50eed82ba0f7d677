// Stand-in for AE2's inscriber screen: its container holds the inscriber.
package appeng.client.gui.implementations;

import appeng.container.implementations.ContainerInscriber;
import appeng.tile.misc.TileInscriber;

public class GuiInscriber extends GuiUpgradeable {
    private final ContainerInscriber cvc;

    public GuiInscriber(TileInscriber te) {
        super(te, "Inscriber");
        this.cvc = new ContainerInscriber(te);
    }

    @Override
    public void drawFG(int offsetX, int offsetY, int mouseX, int mouseY) {
        // Draws only the unlocalized title here; AE2's inscriber draws a localized title and the
        // inventory label.
        this.drawString(this.getGuiDisplayName("Inscriber"));
    }
}
