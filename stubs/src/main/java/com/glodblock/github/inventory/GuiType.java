// Stand-in for ae2fc's screen kinds.
package com.glodblock.github.inventory;

public enum GuiType {
    DUAL_ITEM_INTERFACE, DUAL_FLUID_INTERFACE
}
