// Stand-in for AE2's screen of an upgradeable machine. Drawing is the renderer's: drawFG keeps the title it
// draws, which it gets from getGuiDisplayName.
package appeng.client.gui.implementations;

public class GuiUpgradeable {
    protected final Object bc;
    private final String stockTitle;
    private String drawnTitle;

    public GuiUpgradeable(Object host, String stockTitle) {
        this.bc = host;
        this.stockTitle = stockTitle;
    }

    public void drawFG(int offsetX, int offsetY, int mouseX, int mouseY) {
        this.drawString(this.getGuiDisplayName(this.stockTitle));
    }

    protected String getGuiDisplayName(String in) {
        return in;
    }

    protected void drawString(String text) {
        this.drawnTitle = text;
    }

    public String getDrawnTitle() {
        return this.drawnTitle;
    }
}
