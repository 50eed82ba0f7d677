/*
 * Rewrites the bytecode of selected AE2 classes as they load. The crafting CPU cluster gains
 * weighted coprocessor counting and a call into CraftingHooks after each task decrement, two
 * machine GUIs route their title lookup through GuiNameHooks, and the molecular assembler's power
 * method is replaced by a delegation to AssemblerPowerHooks. Each rewrite parses the class into an
 * ASM tree, looks for a narrow instruction pattern, edits it in place and reserializes. When no
 * pattern matches or any step throws, the unmodified bytes are returned.
 */
package com.openai.ae2overclocked.core;

import java.util.List;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public final class CraftingCPUTransformer implements IClassTransformer {
    private static final String CPU_CLASS = "appeng.me.cluster.implementations.CraftingCPUCluster";
    private static final String CPU_INTERNAL = "appeng/me/cluster/implementations/CraftingCPUCluster";
    private static final String GUI_CLASS = "appeng.client.gui.implementations.GuiUpgradeable";
    private static final String INSCRIBER_GUI_CLASS = "appeng.client.gui.implementations.GuiInscriber";
    private static final String ASSEMBLER_CLASS = "appeng.tile.crafting.TileMolecularAssembler";
    private static final String GUI_INTERNAL = "appeng/client/gui/implementations/GuiUpgradeable";
    private static final String TILE_DESC = "(Lappeng/tile/crafting/TileCraftingTile;)V";

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        if (basicClass == null) {
            return null;
        }

        // Falls back to the raw name when no transformed name is given; every check below also
        // tests the raw name, so a match on either form triggers the patch.
        String className = transformedName == null ? name : transformedName;
        if (CPU_CLASS.equals(className) || CPU_CLASS.equals(name)) {
            return transformCraftingCpu(basicClass);
        }

        if (GUI_CLASS.equals(className) || GUI_CLASS.equals(name)
                || INSCRIBER_GUI_CLASS.equals(className) || INSCRIBER_GUI_CLASS.equals(name)) {
            return transformNamedGui(basicClass);
        }

        if (ASSEMBLER_CLASS.equals(className) || ASSEMBLER_CLASS.equals(name)) {
            return transformMolecularAssembler(basicClass);
        }

        return basicClass;
    }

    private byte[] transformCraftingCpu(byte[] basicClass) {
        try {
            ClassReader reader = new ClassReader(basicClass);
            ClassNode classNode = new ClassNode(Opcodes.ASM5);
            reader.accept(classNode, 0);

            boolean patchedWeight = patchWeightedCoprocessors(classNode.methods);
            boolean patchedPostAccounting = patchPostAccountingWork(classNode.methods);

            // The class is rewritten when at least one of the two patches matched; with neither,
            // the original bytes are returned without reserializing.
            if (!patchedWeight && !patchedPostAccounting) {
                System.err.println("[AE2 Overclocked] No compatible CraftingCPUCluster patterns were found; using safe fallback behavior.");
                return basicClass;
            }

            // COMPUTE_MAXS makes ASM recompute maximum stack depth and local count, which the
            // inserted loads and calls raise.
            ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
            classNode.accept(writer);
            System.out.println("[AE2 Overclocked] Crafting CPU patches: weighted=" + patchedWeight + ", safeAssemblerCompletion=" + patchedPostAccounting);
            return writer.toByteArray();
        } catch (Throwable t) {
            System.err.println("[AE2 Overclocked] Failed to patch CraftingCPUCluster; continuing with ordinary AE2 ticking.");
            t.printStackTrace();
            return basicClass;
        }
    }

    // Replaces the constant 1 in "accelerator + 1" inside addTile with CoprocessorHooks.getWeight(tile).
    private boolean patchWeightedCoprocessors(List<MethodNode> methods) {
        // Only the first matching site in addTile is patched, after which true is returned;
        // without that sequence, addTile is left untouched and false is returned.
        for (MethodNode method : methods) {
            if (!"addTile".equals(method.name) || !TILE_DESC.equals(method.desc)) {
                continue;
            }

            for (AbstractInsnNode insn : method.instructions.toArray()) {
                if (insn.getOpcode() != Opcodes.ICONST_1) {
                    continue;
                }

                // Neighbours are found with previousReal and nextReal, so labels and line-number
                // markers between GETFIELD, ICONST_1 and IADD do not break the match.
                AbstractInsnNode previous = previousReal(insn);
                AbstractInsnNode next = nextReal(insn);
                if (!(previous instanceof FieldInsnNode) || next == null || next.getOpcode() != Opcodes.IADD) {
                    continue;
                }

                FieldInsnNode field = (FieldInsnNode) previous;
                // Requires a read of this class's int field accelerator, so other additions of 1
                // in addTile are left alone.
                if (field.getOpcode() != Opcodes.GETFIELD
                        || !CPU_INTERNAL.equals(field.owner)
                        || !"accelerator".equals(field.name)
                        || !"I".equals(field.desc)) {
                    continue;
                }

                // Slot 1 holds the TileCraftingTile argument of addTile, and slot 0 holds this.
                // Loading the tile before the constant and then swapping the constant for the
                // static call leaves accelerator and the tile's weight on the stack for the
                // existing IADD. A coprocessor of weight 4 therefore raises accelerator by 4
                // instead of 1.
                method.instructions.insertBefore(insn, new VarInsnNode(Opcodes.ALOAD, 1));
                method.instructions.set(insn, new MethodInsnNode(
                        Opcodes.INVOKESTATIC,
                        "com/openai/ae2overclocked/core/CoprocessorHooks",
                        "getWeight",
                        "(Lappeng/tile/crafting/TileCraftingTile;)I",
                        false));
                return true;
            }
        }
        return false;
    }

    // Inserts a call to CraftingHooks.afterSuccessfulPush right after the task-progress decrement in executeCrafting.
    private boolean patchPostAccountingWork(List<MethodNode> methods) {
        // Matches executeCrafting by name alone, with any descriptor, and patches the first call
        // to the TaskProgress accessor that takes a TaskProgress and returns a long.
        for (MethodNode method : methods) {
            if (!"executeCrafting".equals(method.name)) {
                continue;
            }

            for (AbstractInsnNode insn : method.instructions.toArray()) {
                if (!(insn instanceof MethodInsnNode)) {
                    continue;
                }

                MethodInsnNode call = (MethodInsnNode) insn;
                if (!(CPU_INTERNAL + "$TaskProgress").equals(call.owner)
                        || !"access$010".equals(call.name)
                        || !("(L" + CPU_INTERNAL + "$TaskProgress;)J").equals(call.desc)) {
                    continue;
                }

                // The decrement returns a long, so its result is discarded with POP2.
                AbstractInsnNode popInstruction = nextReal(insn);
                if (popInstruction == null || popInstruction.getOpcode() != Opcodes.POP2) {
                    continue;
                }

                // The hook goes before whatever node follows POP2, even a label, so it runs
                // directly after the decrement on that path, once the long has been popped.
                AbstractInsnNode anchor = popInstruction.getNext();
                if (anchor == null) {
                    continue;
                }

                // Pushes this and the references in local slots 5 and 7 as the cpu, task progress
                // and target arguments. The hook takes Object parameters, so any reference type in
                // those slots passes verification, but the slot numbers must match the loaded
                // method's local layout.
                method.instructions.insertBefore(anchor, new VarInsnNode(Opcodes.ALOAD, 0));
                method.instructions.insertBefore(anchor, new VarInsnNode(Opcodes.ALOAD, 5));
                method.instructions.insertBefore(anchor, new VarInsnNode(Opcodes.ALOAD, 7));
                method.instructions.insertBefore(anchor, new MethodInsnNode(
                        Opcodes.INVOKESTATIC,
                        "com/openai/ae2overclocked/core/CraftingHooks",
                        "afterSuccessfulPush",
                        "(Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;)V",
                        false));
                return true;
            }
        }
        return false;
    }

    private byte[] transformNamedGui(byte[] basicClass) {
        try {
            ClassReader reader = new ClassReader(basicClass);
            ClassNode classNode = new ClassNode(Opcodes.ASM5);
            reader.accept(classNode, 0);
            boolean patched = false;
            for (MethodNode method : classNode.methods) {
                // Only drawFG(IIII)V is searched, and within it the first call to any
                // getGuiDisplayName(String)String is redirected.
                if (!"drawFG".equals(method.name) || !"(IIII)V".equals(method.desc)) {
                    continue;
                }
                for (AbstractInsnNode insn : method.instructions.toArray()) {
                    if (insn instanceof MethodInsnNode) {
                        MethodInsnNode call = (MethodInsnNode) insn;
                        if ("getGuiDisplayName".equals(call.name)
                                && "(Ljava/lang/String;)Ljava/lang/String;".equals(call.desc)) {
                            // The original instance call consumes a receiver and a String from the
                            // stack. The static replacement takes (Object, String), so the same
                            // two values become its arguments and the receiver reaches
                            // GuiNameHooks first.
                            method.instructions.set(call, new MethodInsnNode(
                                    Opcodes.INVOKESTATIC,
                                    "com/openai/ae2overclocked/client/GuiNameHooks",
                                    "getGuiDisplayName",
                                    "(Ljava/lang/Object;Ljava/lang/String;)Ljava/lang/String;",
                                    false));
                            patched = true;
                            // This break ends only the instruction scan for this method; the outer
                            // loop continues through the remaining methods.
                            break;
                        }
                    }
                }
            }
            if (!patched) {
                return basicClass;
            }
            ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
            classNode.accept(writer);
            System.out.println("[AE2 Overclocked] Applied tier-specific machine GUI title patch.");
            return writer.toByteArray();
        } catch (Throwable t) {
            System.err.println("[AE2 Overclocked] GUI title patch failed; AE2's generic title will be used.");
            t.printStackTrace();
            return basicClass;
        }
    }

    private byte[] transformMolecularAssembler(byte[] basicClass) {
        try {
            ClassReader reader = new ClassReader(basicClass);
            ClassNode classNode = new ClassNode(Opcodes.ASM5);
            reader.accept(classNode, 0);
            boolean patched = false;
            for (MethodNode method : classNode.methods) {
                if (!"userPower".equals(method.name) || !"(IID)I".equals(method.desc)) {
                    continue;
                }
                // Replace the whole body with a delegation to AssemblerPowerHooks.userPower.
                method.instructions.clear();
                // Clearing the instructions also drops the labels that try-catch ranges and
                // local-variable entries point to, so those tables are emptied too; otherwise
                // writing the class would reference missing labels.
                method.tryCatchBlocks.clear();
                if (method.localVariables != null) {
                    method.localVariables.clear();
                }
                if (method.visibleLocalVariableAnnotations != null) {
                    method.visibleLocalVariableAnnotations.clear();
                }
                if (method.invisibleLocalVariableAnnotations != null) {
                    method.invisibleLocalVariableAnnotations.clear();
                }
                method.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
                method.instructions.add(new VarInsnNode(Opcodes.ILOAD, 1));
                method.instructions.add(new VarInsnNode(Opcodes.ILOAD, 2));
                method.instructions.add(new VarInsnNode(Opcodes.DLOAD, 3));
                method.instructions.add(new MethodInsnNode(
                        Opcodes.INVOKESTATIC,
                        "com/openai/ae2overclocked/core/AssemblerPowerHooks",
                        "userPower",
                        "(Lappeng/tile/crafting/TileMolecularAssembler;IID)I",
                        false));
                // The new body is straight-line code, so it needs no stack map frames; the old
                // frame nodes were removed along with the old instructions.
                method.instructions.add(new InsnNode(Opcodes.IRETURN));
                patched = true;
                break;
            }
            if (!patched) {
                System.err.println("[AE2 Overclocked] Molecular Assembler power hook was not found; original AE2 power use remains active.");
                return basicClass;
            }
            ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
            classNode.accept(writer);
            System.out.println("[AE2 Overclocked] Applied capped Molecular Assembler power accounting.");
            return writer.toByteArray();
        } catch (Throwable t) {
            System.err.println("[AE2 Overclocked] Molecular Assembler power patch failed; original AE2 power use remains active.");
            t.printStackTrace();
            return basicClass;
        }
    }

    /**
     * Walks backwards past pseudo-instructions such as labels, line numbers and frames, whose
     * getOpcode is -1, and returns the nearest real instruction, or null at the start of the list.
     */
    private static AbstractInsnNode previousReal(AbstractInsnNode node) {
        AbstractInsnNode cursor = node.getPrevious();
        while (cursor != null && cursor.getOpcode() < 0) {
            cursor = cursor.getPrevious();
        }
        return cursor;
    }

    /**
     * Forward counterpart of previousReal; returns null when only pseudo-instructions, or nothing,
     * follow.
     */
    private static AbstractInsnNode nextReal(AbstractInsnNode node) {
        AbstractInsnNode cursor = node.getNext();
        while (cursor != null && cursor.getOpcode() < 0) {
            cursor = cursor.getNext();
        }
        return cursor;
    }
}
