/*
 * Keeps a list that, in mode 1, holds Box children to size and write out, and that also collects
 * the String values it is visited with when driven as a ClearSearchIntent visitor. visit appends
 * each String, and visitEnd hands everything collected to the subclass's applyArgs as a String
 * array, so every visit call must come before visitEnd. Only mode 1 creates the list in the
 * constructor; any other mode needs boxes assigned before use.
 */
package boxes;

import visitors.ClearSearchIntent;

import visitors.FeatureConfigManager;

import names.ClassId;

import names.Name;

import app.flow.ClassLiteralData;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Iterator;

// Holds either child boxes or, when used as a visitor, the string values it is given.
public abstract class BoxContainer implements ClearSearchIntent {
    /**
     * Chosen once at construction; it decides whether the constructor creates the list and which
     * format toString uses.
     */
    public final int mode;
    public ArrayList boxes;

    public BoxContainer(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                // Only mode 1 starts with its own list.
                this.boxes = new ArrayList<>();
                return;
            default:
                return;
        }
    }

    /**
     * Replaces the list with a grown copy rather than adding in place, so an iterator already
     * running over the old list, as in writeBoxes, is not disturbed; a null box is ignored.
     */
    public void addBox(Box box) {
        if (box != null) {
            ArrayList copy = new ArrayList<>(this.boxes);
            this.boxes = copy;
            copy.add(box);
        }
    }

    public abstract void applyArgs(String[] args);

    /**
     * Sums each child's getSize: children of size 8 and 16 give 24, and an empty list gives 0.
     */
    public long getTotalSize() {
        long totalSize = 0L;
        for (int i = 0; i < this.boxes.size(); i++) {
            totalSize += ((Box) this.boxes.get(i)).getSize();
        }
        return totalSize;
    }

    /**
     * Each child writes itself through its own getBox, in list order.
     */
    public void writeBoxes(WritableByteChannel writableChannel) throws IOException {
        Iterator<Box> it = this.boxes.iterator();
        while (it.hasNext()) {
            it.next().getBox(writableChannel);
        }
    }

    @Override
    public void visitEnd() {
        applyArgs((String[]) this.boxes.toArray(new String[0]));
    }

    @Override
    public FeatureConfigManager visitAnnotation(ClassId classId) {
        return null;
    }

    @Override
    public void visitEnum(ClassId classId, Name name) {
    }

    @Override
    public void visitClassLiteral(ClassLiteralData classLiteralData) {
    }

    /**
     * Non-String values are ignored.
     */
    @Override
    public void visit(Object obj) {
        if (obj instanceof String) {
            this.boxes.add((String) obj);
        }
    }

    @Override
    public String toString() {
        // Mode 0 prints the simple class name and the elements joined by ';', for example
        // "Foo[a;b]"; every other mode falls back to Object.toString.
        switch (mode) {
            case 0: {
                StringBuilder output = new StringBuilder();
                output.append(getClass().getSimpleName()).append("[");
                for (int i = 0; i < this.boxes.size(); i++) {
                    if (i > 0) {
                        output.append(";");
                    }
                    output.append(this.boxes.get(i));
                }
                return output.append("]").toString();
            }
            default:
                return super.toString();
        }
    }
}
